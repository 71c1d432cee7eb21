/*
 * Slides an item view up into place from below with one 400 ms animator decelerating by factor
 * 1.3.
 */
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * create animator
 *
 * Slide in from the bottom animation
 */
class SlideInBottomAnimation : BaseAnimation {

    override fun createAnimators(view: View): Array<Animator> {

        // The start offset equals the measured height, so a 120-pixel-tall item starts 120 px
        // below its place. An unmeasured view has height 0 and does not move.
        val animator = ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f)
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator(1.3f)
        return arrayOf(animator)
    }

}
