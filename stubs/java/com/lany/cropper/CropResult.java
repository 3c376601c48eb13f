/*
 * Stand-in for RxCropper's result (com.lany.cropper, not served): the cropped picture's file.
 */
package com.lany.cropper;

import android.net.Uri;

public class CropResult {
    private final Uri uri;

    CropResult(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
