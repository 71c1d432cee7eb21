/*
 * Base of the OkHttp interceptors that add common parameters to every request; subclasses give
 * the form parameters and do the rewriting in intercept.
 */
package com.wellanex.mvpuse.http

import okhttp3.Interceptor

abstract class BaseParamsInterceptor : Interceptor {
    abstract fun getFormBodyParamMap(): Map<String, String>?
}
