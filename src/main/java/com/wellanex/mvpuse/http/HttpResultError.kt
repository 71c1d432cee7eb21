/*
 * Failure reply of the server: the respCode (errorCodeStr) and the respDesc as the message.
 */
package com.wellanex.mvpuse.http

class HttpResultError(val errorCodeStr: String, message: String) : RuntimeException(message)
