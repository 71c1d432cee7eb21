/*
 * View callback that receives a LoginUser through two methods, plus an integer count.
 */
package app.view

import com.talromex.entity.LoginUser
import com.wellanex.apt_annotation.View
import com.wellanex.mvpuse.base.ViewCallback

@View
interface LoginView : ViewCallback {
    fun showLoginUser(data: LoginUser)
    fun changeEnt(data: LoginUser)
    fun showCount(count: Int)
}
