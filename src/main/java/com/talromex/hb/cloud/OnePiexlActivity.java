/*
 * A one-pixel window shown while the screen is off (OnePixelReceiver), so the app counts as being
 * in the foreground and its call listener is not killed. It registers itself with ActivityHolder,
 * which finishes it when the screen comes back on.
 */
package com.talromex.hb.cloud;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talromex.receiver.holder.ActivityHolder;

public class OnePiexlActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        ActivityHolder.getInstance().setActivity(this);
    }
}
