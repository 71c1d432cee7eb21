/*
 * Fills a grid with emoji icons plus one delete key in the last cell. getCount reports one more
 * cell than there are emotions. getView gives the final position the delete drawable and maps
 * every other string to a drawable id through EmojiMap.resourceIds. Each cell is a new square
 * ImageView of size pixels.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talromex.hunan.cloud.all.R;
import com.talromex.util.EmojiMap;

import java.util.List;

public class EmotionAdapter extends BaseAdapter {
    private Context context;
    private List<String> emotions;
    private int size;

    public EmotionAdapter(Context context, List<String> emotions, int size) {
        this.context = context;
        this.emotions = emotions;
        this.size = size;
    }

    @Override
    public String getItem(int position) {
        return emotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // The extra cell is the delete key, which has no entry in emotions, so getItem must not be
        // called for that last position.
        return emotions.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call and convertView is never reused.
        ImageView ivEmotion = new ImageView(context);
        // Padding is one eighth of the side on every edge. With size 80, each edge gets 10 pixels,
        // leaving a 60-pixel area for the icon.
        ivEmotion.setPadding(size / 8, size / 8, size / 8, size / 8);
        ivEmotion.setLayoutParams(new AbsListView.LayoutParams(size, size));
        if(position == getCount() - 1) {
            ivEmotion.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            String emotion = emotions.get(position);
            ivEmotion.setImageResource(EmojiMap.resourceIds.get(emotion));
        }
        return ivEmotion;
    }
}
