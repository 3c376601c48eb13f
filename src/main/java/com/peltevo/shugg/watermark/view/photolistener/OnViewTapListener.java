/*
 * One callback that receives the tapped View and the tap's coordinates.
 */
package com.peltevo.shugg.watermark.view.photolistener;

import android.view.View;

/**
 * View单击监听器
 */
public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);

}
