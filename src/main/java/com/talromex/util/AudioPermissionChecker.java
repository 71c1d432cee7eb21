/*
 * Tests microphone access by actually starting a recording with the static settings and checking
 * that it entered the recording state. If it did not, it shows an AlertDialog that points the user
 * to app settings and returns false. If it did, it stops and releases the recorder and returns
 * true.
 */
package com.talromex.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

public class AudioPermissionChecker {

    /**
     * Public and mutable, and read on every check, so changing them changes the probe; the
     * defaults are 44100 Hz stereo 16-bit PCM from the microphone.
     */
    public static int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    public static int SAMPLE_RATE = 44100; //设置采样率
    public static int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_STEREO; //设置录音的声道，CHANNEL_IN_STEREO为双声道
    public static int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT; //音频数据格式,PCM 16位每个样本
    /**
     * Overwritten on each check with the platform's minimum buffer size for the current settings.
     */
    public static int bufferSize;

    public static boolean checkRecordPermission(final Context context) {
        bufferSize = 0;
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        AudioRecord mAudioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
        try {
            // startRecording throws IllegalStateException when the recorder failed to initialize.
            // It is caught so that the state check below decides the result.
            mAudioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            // This is the androidx AlertDialog, so context must be an activity with an AppCompat
            // theme.
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("经检测语音权限未开启，设置方法：三方手机管理(应用宝、360)->安全->权限管理程序->应用程序->勾选语音权限。或去设置中心找到应用设置权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                        }
                    }).show();
            mAudioRecord.release();
            return false;
        } else {
            mAudioRecord.stop();
            mAudioRecord.release();
            return true;
        }
    }

}
