/*
 * Stand-in for gpuimage-plus's FileUtil (org.wysaid, not served): the folder that shots are saved
 * in, the app's own pictures folder on the device's storage.
 */
package org.wysaid.myUtils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {
    public static File getMediaPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir;
    }
}
