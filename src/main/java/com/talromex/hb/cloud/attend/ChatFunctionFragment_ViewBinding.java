/*
 * Hooks the photo and photograph views of a ChatFunctionFragment to its onClick method and removes
 * those hooks on unbind. Both listeners pass on the clicked view, so onClick can switch on its id.
 * No view fields are assigned on the fragment, so the two saved views are all that unbind has to
 * clean up.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class ChatFunctionFragment_ViewBinding implements Unbinder {
    private ChatFunctionFragment target;

    /**
     * Held only so that unbind can detach the listeners later.
     */
    private View photoView;
    private View photographView;

    @UiThread
    public ChatFunctionFragment_ViewBinding(final ChatFunctionFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.chat_function_photo, "method 'onClick'");
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_function_photograph, "method 'onClick'");
        photographView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the views are cleaned up makes a second unbind throw instead of
        // running again.
        target = null;

        photoView.setOnClickListener(null);
        photoView = null;
        photographView.setOnClickListener(null);
        photographView = null;
    }
}
