/*
 * Stand-in for the speech SDK (com.alibaba.idst.nui): the event, audio-state, log-level and
 * dialog-mode values that NativeNui and its callback exchange.
 */
package com.alibaba.idst.nui;

public class Constants {
    public enum NuiEvent { EVENT_ASR_PARTIAL_RESULT, EVENT_SENTENCE_END, EVENT_ASR_ERROR }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum LogLevel { LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE }

    /** Push-to-talk or voice-activity-detected dialogs. */
    public enum VadMode { TYPE_P2T, TYPE_VAD }

    /** Voiceprint events; the stand-in never reports any. */
    public enum NuiVprEvent { VPR_REGISTER_SUCCESS, VPR_REGISTER_FAILED }
}
