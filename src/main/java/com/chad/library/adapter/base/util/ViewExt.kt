/*
 * Inflates a layout using this group for layout params, without attaching it to the group.
 */
package com.chad.library.adapter.base.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

internal fun ViewGroup.inflate(@LayoutRes layoutResId : Int) = LayoutInflater.from(context).inflate(layoutResId,this,false)
