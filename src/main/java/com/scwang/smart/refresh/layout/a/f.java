/*
 * Exposes a non-null ViewGroup and four f-returning methods that allow call chaining.
 */
package com.scwang.smart.refresh.layout.a;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface f {

    @NonNull ViewGroup getLayout();

    f a();

    f b();

    f c();

    f d(boolean enabled);
}
