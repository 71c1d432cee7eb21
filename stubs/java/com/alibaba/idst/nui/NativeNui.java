/*
 * Stand-in for the speech SDK (com.alibaba.idst.nui): a local stand-in for the cloud recogniser,
 * with no network. initialize checks the parameters (app key, token, an existing workspace);
 * startDialog opens the app's recorder and pulls its audio on a worker thread, paced like live
 * audio. What the speaker says is handed to the stand-in with speak(text): the running dialog then
 * reports it as EVENT_SENTENCE_END and pauses the recorder. A failing audio read, or no speech
 * within LISTEN_MILLIS, ends the dialog with EVENT_ASR_ERROR.
 */
package com.alibaba.idst.nui;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

public class NativeNui {
    public static final int SUCCESS = 0;
    /** initialize got no app key, no token or no workspace. */
    public static final int ERROR_PARAMS = 240001;
    /** A dialog was started before a successful initialize. */
    public static final int ERROR_NOT_INITIALIZED = 240002;
    /** The app's recorder returned an error instead of audio. */
    public static final int ERROR_AUDIO = 240003;
    /** No speech was heard while the dialog listened (reported as result code -1). */
    public static final int ERROR_NO_SPEECH = -1;
    static final long LISTEN_MILLIS = 10000L;

    private static final LinkedBlockingQueue<String> utterances = new LinkedBlockingQueue<>();

    private INativeNuiCallback callback;
    private boolean initialized;
    private Thread dialog;

    /** Hands the stand-in what the speaker says next; the running or the next dialog hears it. */
    public static void speak(String text) {
        utterances.offer(text);
    }

    public synchronized int initialize(INativeNuiCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        try {
            JSONObject json = new JSONObject(params);
            if (json.optString("app_key").isEmpty() || json.optString("token").isEmpty()
                    || !new File(json.optString("workspace")).isDirectory()) {
                return ERROR_PARAMS;
            }
        } catch (JSONException e) {
            return ERROR_PARAMS;
        }
        this.callback = callback;
        initialized = true;
        return SUCCESS;
    }

    public synchronized int setParams(String params) {
        return initialized ? SUCCESS : ERROR_NOT_INITIALIZED;
    }

    public synchronized int startDialog(Constants.VadMode mode, String params) {
        if (!initialized) {
            return ERROR_NOT_INITIALIZED;
        }
        stopDialog();
        final INativeNuiCallback cb = callback;
        dialog = new Thread(() -> listen(cb), "nui-dialog");
        dialog.start();
        return SUCCESS;
    }

    private void listen(INativeNuiCallback cb) {
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        byte[] buffer = new byte[2560];
        long listened = 0;
        try {
            while (!Thread.currentThread().isInterrupted()) {
                int read = cb.onNuiNeedAudioData(buffer, buffer.length);
                if (read < 0) {
                    finish(cb, Constants.NuiEvent.EVENT_ASR_ERROR, ERROR_AUDIO, null);
                    return;
                }
                String text = utterances.poll();
                if (text != null) {
                    JSONObject result = new JSONObject();
                    result.put("header", new JSONObject().put("status", 20000000));
                    result.put("payload", new JSONObject().put("result", text));
                    finish(cb, Constants.NuiEvent.EVENT_SENTENCE_END, SUCCESS, new AsrResult(result.toString()));
                    return;
                }
                // 16 kHz mono 16-bit audio: 32 bytes a millisecond.
                Thread.sleep(buffer.length / 32);
                listened += buffer.length / 32;
                if (listened >= LISTEN_MILLIS) {
                    finish(cb, Constants.NuiEvent.EVENT_ASR_ERROR, ERROR_NO_SPEECH, null);
                    return;
                }
            }
        } catch (InterruptedException | JSONException e) {
            // stopped by stopDialog or release
        }
    }

    private void finish(INativeNuiCallback cb, Constants.NuiEvent event, int code, AsrResult result) {
        synchronized (this) {
            if (dialog != Thread.currentThread()) {
                return; // stopped meanwhile: nobody waits for this dialog any more
            }
            dialog = null;
        }
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
        cb.onNuiEventCallback(event, code, 0, new KwsResult(), result);
    }

    public synchronized int stopDialog() {
        if (dialog != null) {
            dialog.interrupt();
            dialog = null;
            if (callback != null) {
                callback.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
            }
        }
        return SUCCESS;
    }

    public synchronized int release() {
        stopDialog();
        if (initialized) {
            callback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        }
        initialized = false;
        callback = null;
        return SUCCESS;
    }
}
