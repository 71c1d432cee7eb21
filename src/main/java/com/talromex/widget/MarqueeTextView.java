/*
 * A text view that always reports itself as focused, so TextView behaviour that checks
 * isFocused(), such as marquee scrolling, runs as though it held focus.
 */
package com.talromex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
	    public MarqueeTextView(Context context) {  
	        super(context);  
	    }  
	    public MarqueeTextView(Context context, AttributeSet attrs) {  
	        super(context, attrs);  
	    }  
	    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {  
	        super(context, attrs, defStyle);  
	    }  
	    /**
	     * Always returns true, whatever the view's actual focus state.
	     */
	    public boolean isFocused() {  
	        return true;  
	    }  
}
