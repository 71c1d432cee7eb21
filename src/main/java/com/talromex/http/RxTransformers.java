/*
 * Stream helpers of the presenters. ioMainTransformer runs the request on the io scheduler and
 * delivers on the main thread; errorResumeTransformer turns any failure (no connection, HTTP
 * error, unreadable reply) into a ResponseThrowable whose message the view shows. The reply's own
 * respCode is left for the view to judge. The other names are the same two helpers.
 */
package com.talromex.http;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

public class RxTransformers {

    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> errorResumeTransformer() {
        return upstream -> upstream.onErrorResumeNext((Throwable t) -> Observable.error(toResponseThrowable(t)));
    }

    public static <T> ObservableTransformer<T, T> ioTransformer() {
        return ioMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> errorTransformer() {
        return errorResumeTransformer();
    }

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return ioMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return errorResumeTransformer();
    }

    static ResponseThrowable toResponseThrowable(Throwable t) {
        if (t instanceof ResponseThrowable) {
            return (ResponseThrowable) t;
        }
        if (t instanceof HttpException) {
            int code = ((HttpException) t).code();
            return new ResponseThrowable(t, code, "服务器错误(" + code + ")");
        }
        if (t instanceof ConnectException || t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
            return new ResponseThrowable(t, -1, "网络异常，请检查网络");
        }
        if (t instanceof JsonParseException) {
            return new ResponseThrowable(t, -1, "数据解析错误");
        }
        return new ResponseThrowable(t, -1, t.getMessage() != null ? t.getMessage() : t.toString());
    }
}
