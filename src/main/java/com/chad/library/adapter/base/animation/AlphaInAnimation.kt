/*
 * Fades an item view in with a single 300 ms linear animator that takes alpha from mFrom up to 1.
 */
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * create animator
 *
 * Animation from transparent to opaque.
 */
class AlphaInAnimation @JvmOverloads constructor(private val mFrom: Float = DEFAULT_ALPHA_FROM) :
    BaseAnimation {

    override fun createAnimators(view: View): Array<Animator> {
        // mFrom defaults to 0, fully transparent. With mFrom 0.4 the view starts 40% opaque and
        // becomes fully opaque after 300 ms. Each call builds a fresh animator.
        val anim = ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f)
        anim.duration = 300
        anim.interpolator = LinearInterpolator()
        return arrayOf(anim)
    }

    companion object {
        private const val DEFAULT_ALPHA_FROM = 0f
    }

}
