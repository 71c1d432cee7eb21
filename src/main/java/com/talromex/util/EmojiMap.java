/*
 * The chat emoticons: the "[name]" token typed into a message and the drawable that shows it.
 * resourceIds keeps the picker's order; emojis is the same table for the message view.
 */
package com.talromex.util;

import com.talromex.hunan.cloud.all.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class EmojiMap {

    public static final Map<String, Integer> resourceIds = new LinkedHashMap<>();
    public static final Map<String, Integer> emojis = resourceIds;

    static {
        resourceIds.put("[微笑]", R.drawable.emoji_smile);
        resourceIds.put("[大笑]", R.drawable.emoji_laugh);
        resourceIds.put("[害羞]", R.drawable.emoji_shy);
        resourceIds.put("[流泪]", R.drawable.emoji_tears);
        resourceIds.put("[惊讶]", R.drawable.emoji_surprise);
        resourceIds.put("[发怒]", R.drawable.emoji_angry);
        resourceIds.put("[赞]", R.drawable.emoji_thumbs_up);
        resourceIds.put("[握手]", R.drawable.emoji_handshake);
    }
}
