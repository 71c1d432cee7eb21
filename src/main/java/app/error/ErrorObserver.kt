/*
 * An error-reporting observer that first runs the inherited BaseObserver error handling, then
 * shows the failure through showError with the application context.
 */
package app.error

import android.app.Application
import com.talromex.global.Global
import com.wellanex.mvpuse.observer.BaseObserver
import com.wellanex.mvpuse.util.showError

open class ErrorObserver<T> : BaseObserver<T>() {


    override fun onError(e: Throwable) {
        super.onError(e)
        e.showError(Global.getGlobal().application)
    }

}
