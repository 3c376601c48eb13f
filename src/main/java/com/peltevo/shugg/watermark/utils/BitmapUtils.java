package com.peltevo.shugg.watermark.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.peltevo.shugg.util.FileCopyUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures to and from files and text, and into the album.
 */
public class BitmapUtils {

    /** Writes the picture to path as a JPEG (a PNG where the name ends in .png), making its folder. */
    public static void saveFile(String path, Bitmap bitmap) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.e("BitmapUtils", "saveFile: " + path, e);
        }
    }

    /** Shows the picture file in the phone's album (util.FileCopyUtils.refreshDCIM does that). */
    public static void add2Album(Context context, File file) {
        FileCopyUtils.refreshDCIM(context, file);
    }

    /** The picture as text (a PNG in Base64), as a watermark keeps its logo. */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The picture of bitmapToString's text; null when the text holds none. */
    public static Bitmap stringToBitmap(String text) {
        byte[] bytes = Base64.decode(text, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
