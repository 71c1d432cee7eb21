/*
 * Single-method callback that is handed a non-null f holder.
 */
package com.scwang.smart.refresh.layout.b;

import androidx.annotation.NonNull;

public interface e {
    void s(@NonNull com.scwang.smart.refresh.layout.a.f holder);
}
