/*
 * One callback that receives the ImageView tapped outside its photo.
 */
package com.peltevo.shugg.watermark.view.photolistener;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
