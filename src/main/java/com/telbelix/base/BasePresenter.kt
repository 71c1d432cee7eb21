/*
 * Presenter tied to either an activity or a fragment, chosen by which constructor runs. It
 * resolves a Context from that host, reports whether the host activity is destroyed, and opens the
 * login screen when onDone is called.
 */
package com.telbelix.base

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment
import com.talromex.base.BasicActivity
import com.talromex.hb.cloud.LoginActivity
import com.wellanex.apt_annotation.ActivityViewInit
import com.wellanex.apt_annotation.FragmentViewInit
import com.wellanex.expand.lifecycle.Finishable
import com.wellanex.mvpuse.base.ViewCallback

abstract class BasePresenter<V : BasePresenter<V>>: ViewCallback,Finishable {
    /**
     * Depends on getContext, so it throws when no context, fragment or activity is available.
     */
    override fun onDone() {
        val intent = Intent(getContext(), LoginActivity::class.java)
        getContext().startActivity(intent)
    }
    /**
     * The screens take their results through the typed view methods, so untyped data is dropped.
     */
    override fun onData(data: Any?) {
    }
    private var context: Context? = null
    private var activity: BasicActivity? = null
    private var fragment: Fragment? = null

    /**
     * It checks the activity first, then the fragment's activity. It returns true when neither is
     * reachable, for example for a fragment that is no longer attached.
     */
    override fun isFinished(): Boolean {
        val a = activity
        if (a != null) {
            return if (Build.VERSION.SDK_INT >= 17) {
                a.isDestroyed
            } else {
                a.isDestroyed
            }
        }
        val c = fragment
        if (c != null) {
            val act = c.activity
            if (act != null) {
                return if (Build.VERSION.SDK_INT >= 17) {
                    act.isDestroyed
                } else {
                    act is BasicActivity && act.isDestroyed
                }
            }
        }
        return true
    }


    @ActivityViewInit
    constructor(activity: BasicActivity) {
        this.activity = activity
    }

    @FragmentViewInit
    constructor(fragment: Fragment) {
        this.fragment = fragment
    }


    /**
     * The lookup order is the context field, then the fragment's activity through requireActivity,
     * which throws if the fragment is detached, then the activity, where !! throws if none of them
     * was set.
     */
    open fun getContext(): Context {
        var context = this.context
        if (context != null) {
            return context
        } else {
            val fragment = this.fragment
            if (fragment != null) {
                context = fragment.requireActivity()
                return context
            } else {
                return this.activity!!
            }
        }
    }
}
