/*
 * The content of a voice menu: the TTS text and the keys.
 */
package com.talromex.bean;

import java.io.Serializable;
import java.util.List;

public class Menu implements Serializable {
    private String ttsContent;
    private List<Key> keyList;

    public String getTtsContent() {
        return ttsContent;
    }

    public List<Key> getKeyList() {
        return keyList;
    }
}
