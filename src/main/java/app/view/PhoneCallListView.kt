/*
 * Declares the view callback that receives a PhoneAllCallList. It carries @View, and @Unity names
 * BasePresenter as its baseClass.
 */
package app.view

import com.telbelix.base.BasePresenter
import com.talromex.entity.mvpResponse.PhoneAllCallList
import com.wellanex.apt_annotation.Unity
import com.wellanex.apt_annotation.View
import com.wellanex.mvpuse.base.ViewCallback

@Unity(baseClass = BasePresenter::class)
@View
interface PhoneCallListView : ViewCallback {
    fun showPhoneCallList(phoneCallList: PhoneAllCallList)
}
