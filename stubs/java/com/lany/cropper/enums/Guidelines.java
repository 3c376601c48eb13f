/*
 * Stand-in for RxCropper's Guidelines (com.lany.cropper, not served): when the crop window shows its
 * guide lines.
 */
package com.lany.cropper.enums;

public enum Guidelines {
    ON_TOUCH
}
