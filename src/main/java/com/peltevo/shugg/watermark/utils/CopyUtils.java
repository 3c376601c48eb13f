package com.peltevo.shugg.watermark.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copying files.
 */
public class CopyUtils {

    /** Copies the file to the path (replacing a file there), making the folders it needs; false when it can't. */
    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try {
            Files.copy(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            Log.e("CopyUtils", "copyFile: " + from + " -> " + to, e);
            return false;
        }
    }
}
