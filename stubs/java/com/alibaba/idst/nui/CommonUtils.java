/*
 * Stand-in for the speech SDK (com.alibaba.idst.nui): the engine workspace. The stand-in engine
 * needs no model files, so copying the assets only makes sure the workspace directory exists.
 */
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "asr_my").getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        File workspace = new File(getModelPath(context));
        return workspace.isDirectory() || workspace.mkdirs();
    }
}
