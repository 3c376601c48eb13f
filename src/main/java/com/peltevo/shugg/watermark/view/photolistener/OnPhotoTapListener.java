/*
 * One callback that receives the tapped ImageView and the tap's x and y.
 */
package com.peltevo.shugg.watermark.view.photolistener;

import android.widget.ImageView;

/**
 * 图片点击监听器
 */
public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);

}
