/*
 * Base for network services that create Retrofit implementations of apiClass and cache one per
 * base URL. getCachedApi serves a cached instance or builds one through createRetrofit, which
 * starts from the subclass's default Retrofit. The listener provider is held weakly and exposed as
 * task.
 */
package com.wellanex.mvpuse.base

import android.content.Context
import com.wellanex.mvpuse.task.ListenerProvider
import retrofit2.Retrofit
import java.lang.ref.WeakReference

abstract class BaseApiService<API>(context: Context, provider: ListenerProvider?):  WeakContextHolder(context) {

    private var taskRef: WeakReference<ListenerProvider>? = null
    private val apiCache = HashMap<String, API>()
    protected fun getCachedApi(url: String?): API {
        // All null URLs share one cache slot, filled from the unmodified default Retrofit.
        val key = url ?: ""
        val cached = apiCache[key]
        if (cached != null) {
            return cached
        }
        val created = createRetrofit(url).create(getApiClass())
        apiCache[key] = created
        return created
    }

    protected val task: ListenerProvider?
        get() = if (taskRef?.get() != null) taskRef?.get() else null

    init {
        if (provider != null)
            taskRef = WeakReference(provider)
    }

    abstract fun getApiClass(): Class<API>

    private fun createRetrofit(baseUrl: String?): Retrofit {
        if (baseUrl == null) {
            return createDefaultRetrofit()
        }
        // Copies the default Retrofit's configuration and replaces only its base URL.
        val builder = createDefaultRetrofit().newBuilder()
        builder.baseUrl(baseUrl)
        return builder.build()
    }

    protected abstract fun createDefaultRetrofit(): Retrofit
}
