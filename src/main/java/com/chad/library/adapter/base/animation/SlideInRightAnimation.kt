/*
 * Slides an item view in from the right with one 400 ms animator decelerating by factor 1.8.
 */
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * create animator
 *
 * Slide in from the right animation
 *
 */
class SlideInRightAnimation : BaseAnimation {

    override fun createAnimators(view: View): Array<Animator> {
        // The offset is the root view's width: on a 1080-pixel-wide root the item starts at
        // translationX 1080 and ends at 0.
        val animator = ObjectAnimator.ofFloat(
                view,
                "translationX",
                view.rootView.width.toFloat(),
                0f
        )
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf(animator)
    }
}
