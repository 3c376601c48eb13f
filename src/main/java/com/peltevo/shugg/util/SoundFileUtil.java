package com.peltevo.shugg.util;

import com.peltevo.shugg.app.MyApplication;

import java.io.File;
import java.io.IOException;

/**
 * Files of the sound recordings, in the app's own folder of the external storage.
 */
public class SoundFileUtil {

    /** Creates (or keeps) the file of that name; null when there is no storage or it can't be made. */
    public static File createFile(String name) {
        File dir = MyApplication.getContext().getExternalFilesDir(null);
        if (dir == null) {
            return null;
        }
        File file = new File(dir, name);
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
