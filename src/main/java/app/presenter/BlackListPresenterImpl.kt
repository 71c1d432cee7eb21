/*
 * Connects the call-list screen to BlackListModelImpl. phoneAllCallList sends the query through
 * the model with an inline observer. That observer either passes the list to PhoneCallListView or
 * turns the outcome into an Outcome error id.
 */
package app.presenter

import android.content.Context
import app.model.BlackListModelImpl
import app.view.PhoneCallListView
import com.annotation.mvp.model.BlackListModel
import com.annotation.mvp.presenter.BlackListPresenter
import com.talromex.entity.mvpResponse.PhoneAllCallList
import com.talromex.hunan.cloud.all.R
import com.wellanex.mvpuse.base.BasePresenter
import com.wellanex.mvpuse.observer.BaseObserver
import com.wellanex.mvpuse.result.Outcome
import com.wellanex.mvpuse.task.ListenerProvider

class BlackListPresenterImpl(context: Context, view: PhoneCallListView, task: ListenerProvider?) :
        BasePresenter<BlackListModel, PhoneCallListView>(context, view, task), BlackListPresenter {


    override fun createModel(context: Context): BlackListModel = BlackListModelImpl(context, task)

    override fun phoneAllCallList(phone: String?, pageNum: Int, pageSize: Int) {
        model.phoneAllCallList(phone, pageNum, pageSize, object : BaseObserver<PhoneAllCallList>() {

            override fun onNext(t: PhoneAllCallList) {
                // The list is shown only when callList is non-null and the view is still live;
                // every other case goes to the no-list error id.
                if (null != t.callList && !isViewDead)
                    view.showPhoneCallList(t)
                else
                    view.showError(Outcome(R.id.error_phone_all_call_no_list))
            }

            // Every failure becomes the same fixed error id and the throwable is dropped; because
            // super.onError is not called, BaseObserver's own error handling does not run.
            override fun onError(e: Throwable) {
                view.showError(Outcome(R.id.error_phone_all_call_list))
            }
        })
    }
}
