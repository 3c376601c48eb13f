package com.peltevo.shugg.ui;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.servers.Servers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Pictures of round objects to count, and waiting for the counting server's answer. */
public final class CountPictures {
    private CountPictures() {
    }

    /** A 400 x 500 PNG: round objects of the colour fg, {x, y, radius} each, on a ground of bg; the counting server is started. */
    public static File picture(String name, int bg, int fg, int[]... circles) throws IOException {
        Servers.startAll();
        Bitmap bitmap = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(bg);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fg);
        Canvas canvas = new Canvas(bitmap);
        for (int[] c : circles) {
            canvas.drawCircle(c[0], c[1], c[2], paint);
        }
        File file = new File(MyApplication.getContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static File threeDarkObjects() throws IOException {
        return picture("three.png", 0xFFE8E8E0, 0xFF202020, new int[]{80, 100, 30}, new int[]{300, 120, 35}, new int[]{180, 380, 40});
    }

    public static File fiveBrightObjects() throws IOException {
        return picture("five.png", 0xFF303030, 0xFFF0F0F0, new int[]{70, 80, 40}, new int[]{250, 90, 30},
                new int[]{330, 250, 35}, new int[]{120, 300, 45}, new int[]{260, 430, 40});
    }

    /** Runs the main looper until done holds (the network answers on it). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
