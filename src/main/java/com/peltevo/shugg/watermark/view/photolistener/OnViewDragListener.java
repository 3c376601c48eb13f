/*
 * One callback that receives the drag offsets dx and dy.
 */
package com.peltevo.shugg.watermark.view.photolistener;

/**
 * view拖拽监听器.
 */
public interface OnViewDragListener {

    void onDrag(float dx, float dy);

}
