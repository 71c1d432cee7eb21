/*
 * Activity base that creates its presenter on the first read of presenter through createPresenter
 * and caches it. Subclasses must override createPresenter, because the default throws.
 */
package com.telbelix.base

import com.talromex.base.BasicActivity

abstract class MvpActivity<V : BasePresenter<V>>:BasicActivity() {

    private var mPresenter: V? = null

    protected open fun createPresenter():V{
        throw RuntimeException("Stub")
    }

    // Created on first access and cached afterwards
    val presenter: V
        get() {
            var presenter = mPresenter
            if (presenter == null) {
                presenter = createPresenter()
                mPresenter = presenter
            }
            return presenter
        }
}
