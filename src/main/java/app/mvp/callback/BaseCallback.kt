/*
 * Callback base of the call-list screen (@View PhoneCallListView on the com.telbelix.base
 * presenter): a page of calls arrives as onCallListLoaded and an error as onError.
 */
package app.mvp.callback

import app.view.PhoneCallListView
import com.talromex.base.BasicActivity
import com.talromex.entity.mvpResponse.PhoneAllCallList

abstract class BaseCallback<V : com.telbelix.base.BasePresenter<V>>(activity: BasicActivity) :
    com.telbelix.base.BasePresenter<V>(activity), PhoneCallListView {

    abstract fun onCallListLoaded(phoneAllCallList: PhoneAllCallList)

    abstract fun onError(error: Any)

    override fun showPhoneCallList(phoneCallList: PhoneAllCallList) = onCallListLoaded(phoneCallList)

    override fun showError(error: Any) = onError(error)
}
