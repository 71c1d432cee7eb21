/*
 * Stand-in for the speech SDK (com.alibaba.idst.nui): the event, audio-state, log-level and
 * dialog-mode values that NativeNui and its callback exchange.
 */
package com.alibaba.idst.nui;

public class Constants {
    public enum NuiEvent { EVENT_SENTENCE_END, EVENT_ASR_ERROR }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum LogLevel { LOG_LEVEL_VERBOSE }

    /** Push-to-talk dialogs. */
    public enum VadMode { TYPE_P2T }

    /** Voiceprint events; the stand-in never reports any. */
    public enum NuiVprEvent { }
}
