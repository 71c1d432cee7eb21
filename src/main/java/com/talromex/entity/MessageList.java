/*
 * A voice mail message: caller, time and the voice file name.
 */
package com.talromex.entity;

public class MessageList {
    private String caller;
    private String addTime;
    private String voiceFile;

    public String getCaller() {
        return caller;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getVoiceFile() {
        return voiceFile;
    }
}
