/*
 * A bottom-anchored popup with a title, up to seven text buttons each paired with a divider line,
 * and a cancel button. The constructor inflates and binds the views once. setData fills and
 * reveals as many slots as there are items, setListener sends slot clicks to one
 * ButtonClickListener, and show displays the popup. While it is open the activity window is dimmed
 * to half alpha, and the dismiss listener restores full alpha.
 */
package com.talromex.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class BottomPopup {

    private Activity activity;
    private TextView titleView;
    private TextView[] buttons;
    private View[] dividers;
    private PopupWindow popupWindow;
    private List<String> items;

    /**
     * The arrays must exist before initPopup runs, because bindViews writes into them.
     */
    public BottomPopup(Activity activity) {
        this.buttons = new TextView[7];
        this.dividers = new View[7];
        this.activity = activity;
        initPopup();
    }

    /**
     * Binds views by fixed resource IDs into positions 0–6, so buttons[i] and dividers[i] always
     * belong to the same slot. Cancel only dismisses and never calls the listener.
     */
    private void bindViews(View contentView) {
        titleView = contentView.findViewById(R.id.tv_popup_title);
        buttons[0] = contentView.findViewById(R.id.tv_btn_1);
        buttons[1] = contentView.findViewById(R.id.tv_btn_2);
        buttons[2] = contentView.findViewById(R.id.tv_btn_3);
        buttons[3] = contentView.findViewById(R.id.tv_btn_4);
        buttons[4] = contentView.findViewById(R.id.tv_btn_5);
        buttons[5] = contentView.findViewById(R.id.tv_btn_6);
        buttons[6] = contentView.findViewById(R.id.tv_btn_7);
        dividers[0] = contentView.findViewById(R.id.line1);
        dividers[1] = contentView.findViewById(R.id.line2);
        dividers[2] = contentView.findViewById(R.id.line3);
        dividers[3] = contentView.findViewById(R.id.line4);
        dividers[4] = contentView.findViewById(R.id.line5);
        dividers[5] = contentView.findViewById(R.id.line6);
        dividers[6] = contentView.findViewById(R.id.line7);
        Button cancelText = contentView.findViewById(R.id.btn_cancle);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void initPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_bottom, null);
        bindViews(contentView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full window width, with the height fitted
        // to the content.
        popupWindow = new PopupWindow(contentView, -1, -2);
        // A non-null background together with focusable lets an outside touch or the back key
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        // Runs however the popup closes (cancel, slot click, outside touch, back), so the dimming
        // applied in show is undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f, activity);
            }
        });
    }

    private void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Call this before show and before any slot can be tapped. Slots 0 to items.size() - 1 become
     * visible with the item text, and more than seven items overflow the arrays with
     * ArrayIndexOutOfBoundsException. Slots at or past items.size() are hidden, along with their
     * dividers.
     */
    public void setData(String title, List<String> items) {
        titleView.setText(title);
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            buttons[i].setVisibility(View.VISIBLE);
            buttons[i].setText(items.get(i));
            dividers[i].setVisibility(View.VISIBLE);
        }
        for (int i = items.size(); i < buttons.length; i++) {
            buttons[i].setVisibility(View.GONE);
            dividers[i].setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing if the popup is already showing, so the window is not dimmed twice. Otherwise
     * it dims to 0.5 and shows the popup at the bottom-left of parentView's window with no offset.
     */
    public void show(View parentView) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            setWindowAlpha(0.5f, activity);
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }
    }

    /**
     * Items are looked up at click time, so the list from the latest setData is used; tapping a
     * slot past that list's end throws IndexOutOfBoundsException. After the listener runs the
     * popup is dismissed, which also restores the window alpha.
     */
    public void setListener(final ButtonClickListener listener) {
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonClick(buttons[0], items.get(0));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonClick(buttons[1], items.get(1));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        buttons[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonClick(buttons[2], items.get(2));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        buttons[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonClick(buttons[3], items.get(3));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        buttons[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonClick(buttons[4], items.get(4));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        buttons[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonClick(buttons[5], items.get(5));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        buttons[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onButtonClick(buttons[6], items.get(6));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    public interface ButtonClickListener {
        void onButtonClick(View view, String btnText);
    }

}
