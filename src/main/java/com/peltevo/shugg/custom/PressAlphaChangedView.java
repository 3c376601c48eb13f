/*
 * Sets the alpha of one view from its press and enablement. A press posts a 30 ms delayed check
 * that reads the view's current pressed state, and enablement sets a fixed alpha at once. A
 * changeable flag turns both updates off.
 */
package com.peltevo.shugg.custom;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 控件按下的时候半透明化
 */

public class PressAlphaChangedView implements PressInterface {

    /**
     * Held weakly; each method returns early once the view has been collected.
     */
    private WeakReference<View> mView;
    /**
     * When false, both setPressed and setEnabled return at once, so the alpha keeps its last
     * value.
     */
    private boolean mChangeable = true;

    public PressAlphaChangedView(View view){
        mView = new WeakReference<View>(view);
    }

    @Override
    public void setPressed(boolean pressed) {
        if(!mChangeable) return;
        final View view = mView.get();
        if(view == null) return;
        if(!view.isEnabled()) return;
        // The 30 ms delay means the runnable reads isPressed at run time, so a quick press and
        // release leaves the view at the final state's alpha.
        view.postDelayed(mRunnable, 30);
    }


    @Override
    public void setEnabled(boolean enabled) {
        if(!mChangeable) return;
        View view = mView.get();
        if(view == null) return;
        // Cancels any pending press update, so it cannot replace the enabled/disabled alpha (1.0
        // or 0.4) set on the next line.
        view.removeCallbacks(mRunnable);
        view.setAlpha(enabled ? 1.0f : 0.4f);
    }

    @Override
    public void setChangeable(boolean changeable) {
        mChangeable = changeable;
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            View view = mView.get();
            if(view != null){
                // 0.3 while the view is pressed, fully opaque otherwise.
                view.setAlpha(view.isPressed() ? 0.3f : 1.0f);
            }
        }
    };

}
