/*
 * Builds Retrofit clients for ApiUrls.baseApiUrl. It also adds Observable helpers that subscribe
 * on the io scheduler, deliver on the main thread, and subscribe through RetrofitObserver.
 * cachedRetrofit reuses one instance per base URL, while createRetrofit builds a new instance with
 * its own HTTP client on every call.
 */
package app.http

import android.util.LruCache
import com.annotation.http.HttpUtils
import com.talromex.http.ApiUrls
import com.wellanex.mvpuse.task.ListenerProvider
import com.wellanex.mvpuse.task.RequestTask
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {

/**
 * Holds at most four base URLs, and the least recently used one is evicted first.
 */
private val retrofitCache = LruCache<String, Retrofit>(4)

val cachedRetrofit: Retrofit
    get() {
        // The URL is read on every access, so a changed base URL is looked up separately and gets
        // its own instance.
        val url = ApiUrls.baseApiUrl
        val cache = retrofitCache[url]
        return cache ?: kotlin.run {
            val builder = Retrofit.Builder()
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            builder.addConverterFactory(GsonConverterFactory.create())
            builder.baseUrl(url)
            HttpUtils.addInterceptors(builder)
            builder.build().run {
                retrofitCache.put(url, this)
                this
            }
        }
    }

fun createRetrofit(): Retrofit {
    val url = ApiUrls.baseApiUrl
    val builder = Retrofit.Builder()
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    builder.addConverterFactory(GsonConverterFactory.create())
    builder.baseUrl(url)
    builder.client(HttpUtils.getPrivaceVersionHttpClient())
    return builder.build()
}

fun <T> Observable<T>.applySchedulers(): Observable<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.subscribeWithObserver(
    observer: Observer<T>,
    provider: ListenerProvider? = null,
    transform: ((RequestTask) -> RequestTask)? = null/*任务变换,留给上层用*/
) {
    // provider and transform default to null, so a plain subscribeWithObserver(observer) call
    // passes no listener and no task transform.
    this.subscribe(RetrofitObserver(provider, transform, observer))
}
}
