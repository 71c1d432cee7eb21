/*
 * Connects clicks for a seven-slot option popup: each slot button passes its view, its item text
 * and its index to a single ItemClickListener, then dismisses the popup. setBackgroundAlpha is a
 * static helper that dims or restores the host activity's window around the popup.
 */
package com.talromex.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class OptionPopup {

    private PopupWindow popupWindow;
    private List<String> items;
    /**
     * Kept parallel to items: button i stands for items.get(i).
     */
    private TextView[] buttons;

    public OptionPopup(PopupWindow popupWindow, List<String> items, TextView[] buttons) {
        this.popupWindow = popupWindow;
        this.items = items;
        this.buttons = buttons;
    }

    /**
     * Sets the alpha of the whole activity window; 0.5f dims it behind a popup and 1.0f restores
     * it. The value lasts until it is set again.
     */
    public static void setBackgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Expects buttons to hold at least seven non-null views. The item is read from items at click
     * time, not when the listener is set, so tapping a button whose index is past the list's end
     * throws IndexOutOfBoundsException. The popup is dismissed after the listener returns.
     */
    public void setListener(final ItemClickListener listener) {
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(buttons[0], items.get(0), 0);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(buttons[1], items.get(1), 1);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        buttons[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(buttons[2], items.get(2), 2);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        buttons[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(buttons[3], items.get(3), 3);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        buttons[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(buttons[4], items.get(4), 4);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        buttons[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(buttons[5], items.get(5), 5);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        buttons[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(buttons[6], items.get(6), 6);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(View view, String item, int position);
    }

}
