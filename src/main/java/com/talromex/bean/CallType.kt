/*
 * Annotation kept at runtime; its companion holds the two string values for the call type.
 */
package com.talromex.bean

@Retention(AnnotationRetention.RUNTIME)
annotation class CallType {
    companion object {
        const val DIRECT_CALL = "online"
        const val CALL_BACK = "callBack"
    }
}
