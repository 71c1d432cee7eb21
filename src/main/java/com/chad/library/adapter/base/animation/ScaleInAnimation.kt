/*
 * Grows an item view from a smaller size to full size. Two animators, one for scaleX and one for
 * scaleY, each run 300 ms with deceleration from mFrom to 1.
 */
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * create animator
 */
class ScaleInAnimation @JvmOverloads constructor(private val mFrom: Float = DEFAULT_SCALE_FROM) :
    BaseAnimation {

    override fun createAnimators(view: View): Array<Animator> {
        // Both axes share the same start, duration and interpolator, so the growth stays uniform.
        // With the default mFrom 0.5, a half-size view grows to full size.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f)
        scaleX.duration = 300
        scaleX.interpolator = DecelerateInterpolator()

        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f)
        scaleY.duration = 300
        scaleY.interpolator = DecelerateInterpolator()
        return arrayOf(scaleX, scaleY)
    }

    companion object {
        private const val DEFAULT_SCALE_FROM = .5f
    }

}
