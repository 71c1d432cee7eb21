/*
 * A GridView that shows all its cells at full height, for the participant grid inside a scrolling
 * form: the same view as WrapContentGridView under the name the meeting layouts use.
 */
package com.talromex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talromex.widget.WrapContentGridView;

public class MyGridView extends WrapContentGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
