/*
 * Stand-in for RxCropper's CropShape (com.lany.cropper, not served): the shape of the crop window.
 */
package com.lany.cropper.enums;

public enum CropShape {
    RECTANGLE
}
