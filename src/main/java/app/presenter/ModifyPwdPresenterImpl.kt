/*
 * Connects the password-change screen to ModifyPwdModelImpl. Each presenter call passes its
 * arguments and a new inline BaseObserver to the model. The observer sends the GetModifyPwdCode
 * result or the throwable to ModifyPwdView.
 */
package app.presenter

import android.content.Context
import app.model.ModifyPwdModelImpl
import app.view.ModifyPwdView
import com.annotation.mvp.model.ModifyPwdModel
import com.annotation.mvp.presenter.ModifyPwdPresenter
import com.talromex.entity.mvpResponse.GetModifyPwdCode
import com.wellanex.mvpuse.base.BasePresenter
import com.wellanex.mvpuse.observer.BaseObserver
import com.wellanex.mvpuse.task.ListenerProvider

class ModifyPwdPresenterImpl(context: Context, view: ModifyPwdView, task: ListenerProvider?) :
    BasePresenter<ModifyPwdModel, ModifyPwdView>(context, view, task), ModifyPwdPresenter {

    override fun createModel(context: Context): ModifyPwdModel = ModifyPwdModelImpl(context, task)


    override fun modifyPwd(password: String?, msgCode: String?, msgToken: String?) {
        // The observer passed here is never null, so the model's null check does not skip the
        // request on this path.
        model.modifyPwd(password, msgCode, msgToken, object : BaseObserver<GetModifyPwdCode>() {

            override fun onNext(t: GetModifyPwdCode) {
                view.showModifyPwdCode(t)
            }

            override fun onError(e: Throwable) {
                view.showError(e)
            }
        })
    }
    override fun modifyPwdGetCode(mobilePhone: String?, lang: String?) {
        // A successful code request goes to view.getCode, and the password change itself goes to
        // showModifyPwdCode; both receive the same response type.
        model.modifyPwdGetCode(mobilePhone, lang, object : BaseObserver<GetModifyPwdCode>() {

            override fun onNext(t: GetModifyPwdCode) {
                view.getCode(t)
            }

            override fun onError(e: Throwable) {
                view.showError(e)
            }
        })
    }
}
