/*
 * Button that, once a code has been requested, counts down the seconds until it may be pressed
 * again: startCountDown disables it and shows the seconds left, then restores its text.
 */
package com.yunqu.modules_basic.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class TimingButton extends AppCompatButton {
    /**
     * The running countdown, or null when the button is idle. onFinish and onDetachedFromWindow
     * both set it back to null, and startCountDown relies on that null to tell a fresh start from
     * a restart.
     */
    private CountDownTimer timer;
    private CharSequence idleText;

    public TimingButton(Context context) {
        super(context);
    }

    public TimingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown(int seconds) {
        if (timer != null) {
            timer.cancel();
        }
        // idleText is captured only when no countdown is running. On a restart in mid-count,
        // getText() would return something like "42s", so the label saved before the first start
        // is kept.
        if (timer == null) {
            idleText = getText();
        }
        setEnabled(false);
        setText(seconds + "s");
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds. With 58,200 ms left, (58200 + 999) / 1000 = 59, so
                // the label reads "59s" rather than "58s".
                setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                setText(idleText);
                setEnabled(true);
                timer = null;
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // If the view leaves the window during a count, the timer is cancelled and the label and
        // enabled state are restored, so no tick updates a detached button.
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(idleText);
            setEnabled(true);
        }
        super.onDetachedFromWindow();
    }
}
