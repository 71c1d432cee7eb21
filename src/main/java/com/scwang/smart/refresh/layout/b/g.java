/*
 * Callback interface whose one method, i, receives a non-null f holder.
 */
package com.scwang.smart.refresh.layout.b;

import androidx.annotation.NonNull;

public interface g {
    void i(@NonNull com.scwang.smart.refresh.layout.a.f holder);
}
