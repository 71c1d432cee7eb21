/*
 * A text field with an optional end button that shows while the field is focused and not empty,
 * and reports taps through ButtonClickListener. The drawables are not loaded here; callers supply
 * them through setCompoundDrawables. The override of that method remembers each non-null drawable,
 * so updateDrawables can hide the end button by passing null and restore it later. Focus changes
 * and text edits both go through updateDrawables, and onTouchEvent handles the pressed look and
 * the hit test.
 */
package com.talromex.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClickEditText extends EditText
{
    private ButtonClickListener buttonClickListener;
    /**
     * These hold the last non-null drawables passed in and stay set while the end button is
     * hidden.
     */
    private Drawable endDrawable, startDrawable;

    private Rect drawableBounds;

    public ClickEditText(Context context)
    {
        super(context);
        init();
    }

    public ClickEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public ClickEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        // Both cached drawables are still null here, so nothing shows until a caller supplies
        // them.
        updateDrawables();

        // 增加TextWatcher监听文字变换，
        // 当用户输入文字后，自动弹出按钮，
        // 删除文字后，自动隐藏按钮
        addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Edits made without focus leave the button hidden; gaining focus checks the text
                // again.
                if (isFocused())
                {
                    updateDrawables();
                }

            }
        });
    }

    private void updateDrawables()
    {

        if (getText().toString().length() == 0)
        {
            setCompoundDrawables(startDrawable, null, null, null);
        }
        else
        {
            setCompoundDrawables(startDrawable, null, endDrawable, null);
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        endDrawable = null;
        drawableBounds = null;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
            Rect previouslyFocusedRect)
    {
        // 当获取焦点时，显示按钮
        if (focused)
        {
            updateDrawables();
        }
        else
        {
            // 失去焦点时，不显示按钮
            setCompoundDrawables(startDrawable, null, null, null);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // 设置按钮被点击时的效果
        if (endDrawable != null && event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // The pressed state changes the look only if the drawable has state-dependent images.
            endDrawable.setState(PRESSED_ENABLED_STATE_SET);
        }

        if (endDrawable != null && event.getAction() == MotionEvent.ACTION_UP)
        {
            endDrawable.setState(EMPTY_STATE_SET);
            drawableBounds = endDrawable.getBounds();

            // 判断点击是否是点在按钮上
            if (getCompoundDrawables()[2] != null
                    && (int) event.getX() > getWidth() - drawableBounds.width() * 3)
            {
                // The listener is optional and is called only while the field has focus.
                if (null != buttonClickListener && isFocused())
                {
                    buttonClickListener.onButtonClick();
                }
                // 设置点击事件的状态为无效点击
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable start, Drawable top, Drawable end,
            Drawable bottom)
    {
        // Null arguments leave the cache as it is, which is what lets updateDrawables hide the
        // button with null and show it again.
        if (end != null)
        {
            this.endDrawable = end;
        }

        if (start != null)
        {
            this.startDrawable = start;
        }
        super.setCompoundDrawables(start, top, end, bottom);
    }

    public void setOnButtonClickListener(ButtonClickListener listener)
    {
        this.buttonClickListener = listener;
    }

    /**
     * Callback for a release inside the end button's hit zone while the field is focused.
     */
    public interface ButtonClickListener
    {
        void onButtonClick();
    }
}
