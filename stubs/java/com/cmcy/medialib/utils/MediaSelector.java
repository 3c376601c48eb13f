/*
 * Stand-in for the MediaSelector picture chooser (com.cmcy.medialib, not served): hands on to the
 * system's pick-a-picture request through the activity's result registry and gives the chosen
 * pictures to the listener as file paths (a picture of another app is copied into the cache folder
 * first); nothing chosen gives null. Only the members that the app calls.
 */
package com.cmcy.medialib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MediaSelector {
    /** One picture, or several. */
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static int keys;
    private final ComponentActivity activity;
    private int selectMode = MODE_SINGLE;
    private MediaSelectorListener listener;

    private MediaSelector(ComponentActivity activity) {
        this.activity = activity;
    }

    public static MediaSelector get(ComponentActivity activity) {
        return new MediaSelector(activity);
    }

    public MediaSelector setSelectMode(int mode) {
        selectMode = mode;
        return this;
    }

    public MediaSelector setListener(MediaSelectorListener listener) {
        this.listener = listener;
        return this;
    }

    public void jump() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectMode == MODE_MULTI);
        AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("media_selector_" + (keys++),
                new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
                    launcher.get().unregister();
                    List<String> paths = result.getResultCode() == Activity.RESULT_OK ? paths(result.getData()) : null;
                    if (listener != null) {
                        listener.onMediaSelected(paths);
                    }
                }));
        launcher.get().launch(pick);
    }

    private List<String> paths(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = path(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths.isEmpty() ? null : paths;
    }

    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public interface MediaSelectorListener {
        void onMediaSelected(List<String> paths);
    }
}
