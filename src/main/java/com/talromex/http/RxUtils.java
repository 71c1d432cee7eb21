/*
 * The scheduler and error helpers under the names some presenters use; same as RxTransformers.
 */
package com.talromex.http;

import io.reactivex.ObservableTransformer;

public class RxUtils {

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return RxTransformers.ioMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return RxTransformers.errorResumeTransformer();
    }
}
