/*
 * The app's session state as the MVP request layer sees it. user.state 0 holds back every request
 * (RetrofitObserver drops it and ends its observer); any other value lets requests through. It
 * starts at 1, and nothing in the app sets it to 0.
 */
package com.wellanex.expand.user.session

import android.content.Context

class UserSession private constructor() {

    val user = User()

    class User {
        @Volatile
        var state: Int = 1
    }

    companion object {
        private val session by lazy { UserSession() }

        @JvmStatic
        fun getInstance(context: Context): UserSession = session
    }
}
