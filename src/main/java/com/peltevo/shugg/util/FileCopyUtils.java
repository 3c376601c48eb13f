package com.peltevo.shugg.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Files on the device's storage.
 */
public class FileCopyUtils {

    /** Has the media scanner take in a saved photo, so that the gallery shows it. */
    public static void refreshDCIM(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
