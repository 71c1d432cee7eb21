/*
 * Fills the single letter field of PinyinAdapter.LetterViewHolder from the header row view and
 * releases it on unbind.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class PinyinAdapter$LetterViewHolder_ViewBinding implements Unbinder {
    private PinyinAdapter.LetterViewHolder holder;

    @UiThread
    public PinyinAdapter$LetterViewHolder_ViewBinding(PinyinAdapter.LetterViewHolder holder, View
            source) {
        // findRequiredViewAsType throws IllegalStateException if the header layout has no TextView
        // with the id letter.
        this.holder = holder;
        holder.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the holder reference was already cleared by the first.
        PinyinAdapter.LetterViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.letter = null;
    }
}
