/*
 * Shows a chat image full screen: it takes the sticky FullImageInfo that ChatMessageActivity posts
 * before starting it, loads that image url into a screen-filling ImageView, and closes on a tap.
 */
package com.talromex.hb.cloud;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talromex.entity.FullImageInfo;

import org.greenrobot.eventbus.EventBus;

public class FullImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        FullImageInfo info = EventBus.getDefault().removeStickyEvent(FullImageInfo.class);
        if (info != null) {
            Glide.with(this).load(info.getImageUrl()).into(image);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
