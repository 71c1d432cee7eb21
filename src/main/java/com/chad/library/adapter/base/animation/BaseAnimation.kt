/*
 * Contract for item-view animations: each call returns the animators to run on a given view.
 */
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.view.View

/**
 * Creates the animators played on an item view.
 */
interface BaseAnimation {
    fun createAnimators(view: View): Array<Animator>
}
