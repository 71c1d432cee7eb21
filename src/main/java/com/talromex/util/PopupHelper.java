/*
 * Wraps a focusable PopupWindow around a view the caller supplies, and closes it on the back key
 * or on a touch delivered to that view. show and dismiss both check isShowing first, so repeated
 * calls do nothing.
 */
package com.talromex.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public class PopupHelper {

    private PopupWindow popupWindow;

    public PopupHelper(Context context, View contentView) {
       // -2 is WRAP_CONTENT for both width and height.
       this(context, contentView, -2, -2);
    }

    public PopupHelper(Context context, View contentView, int width, int height) {
        initPopup(context, contentView, width, height);
    }

    private void initPopup(Context context, View contentView, int width, int height) {
        // The content view has to be focusable for its key listener to receive the back key while
        // the popup holds focus.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setFocusable(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Any touch that reaches this listener while the popup is showing dismisses it and
        // consumes the event.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show(View parentView, int gravity, int x,int y){
        if(popupWindow.isShowing()){
            return;
        }
        popupWindow.showAtLocation(parentView, gravity, x, y);
    }

}
