/*
 * A full-screen, zoomable viewer loads an image URL as a bitmap and closes on any tap. onCreate
 * builds a PhotoView and submits a Glide request. Its listener derives the zoom limits from the
 * screen and bitmap aspect ratios, then loads the bitmap into the view on the UI thread. onStop
 * clears the request and onStart resubmits it, so the image reloads whenever the dialog becomes
 * visible again.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.peltevo.shugg.watermark.view.PhotoView;
import com.peltevo.shugg.util.ScreenUtils;

import java.util.Objects;

public class ImageDialog extends Dialog {

    private PhotoView mScaleView;

    private String mImageUrl;

    private Activity mActivity;

    private RequestBuilder<Bitmap> mRequest;

    /**
     * Handle to the submitted load; null means none is in flight, and onStart uses that to decide
     * whether to resubmit.
     */
    private FutureTarget<Bitmap> mFutureTarget;

    /**
     * Must be called before the dialog is first shown, because onCreate reads the URL once to
     * build the request; returns this for chaining.
     */
    public ImageDialog setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }
    
    public ImageDialog(Activity mActivity) {
        super(mActivity);
        this.mActivity  = mActivity;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScaleView = new PhotoView(getContext());
        mScaleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mScaleView.setBackgroundColor(0xFFFFFFFF);
        mScaleView.setZoomable(true);
        mRequest = Glide.with(getContext())
                .asBitmap()
                .load(mImageUrl)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public  boolean  onResourceReady(final Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning true marks the event as handled, so nothing more is done for a
                        // null bitmap.
                        if (bitmap == null){
                            return  true;
                        }
                        float screenRatio = (float)ScreenUtils.getScreenWidth(ImageDialog.this.getContext())/ScreenUtils.getScreenHeight(ImageDialog.this.getContext());
                        float bitmapRatio = (float)bitmap.getWidth()/(float)bitmap.getHeight();
                        // For a submitted request the listener can run off the main thread, so
                        // view changes are posted to the activity's UI thread.
                        mActivity.runOnUiThread(() -> {
                                mScaleView.setMinimumScale(0.5f);
                                mScaleView.setMediumScale(0.9f);
                            // The maximum scale is the larger ratio divided by the smaller, so it
                            // is at least 1 and stays above the 0.9 medium scale. Example: a
                            // 1080x2160 screen gives 0.5 and a 4000x3000 bitmap gives about 1.33,
                            // so the maximum is about 2.67.
                            if(screenRatio > bitmapRatio){
                                mScaleView.setMaximumScale(screenRatio/bitmapRatio);
                            }else {
                                mScaleView.setMaximumScale(bitmapRatio/screenRatio);
                            }
                            // The bitmap is shown by a second Glide load sized to its own pixel
                            // dimensions, not by the submitted request's target.
                            Glide.with(getContext())
                                    .load(bitmap)
                                    .apply(new RequestOptions().override(bitmap.getWidth(), bitmap
                                            .getHeight()))
                                    .into(mScaleView);
                        });
                        return  false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                });
        mFutureTarget = mRequest.submit();

        setContentView(mScaleView);
        mScaleView.setOnOutsidePhotoTapListener(view -> dismiss());
        mScaleView.setOnPhotoTapListener((v, x, y) -> dismiss());
        //通过获取Window,给Window的属性对象设置参数,控制对话框大小
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width  = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //然后通过Window将更改后的参数应用到当前
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setAttributes(wlp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skipped on the first show, since onCreate has already submitted. After onStop has
        // cleared the request, this starts a fresh load.
        if (mFutureTarget == null && mRequest != null) {
            mFutureTarget = mRequest.submit();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mFutureTarget != null) {
            // Clears what was loaded into the view and the future, then nulls the handle so the
            // next onStart reloads.
            Glide.with(getContext()).clear(mScaleView);
            Glide.with(getContext()).clear(mFutureTarget);
            mFutureTarget = null;
        }
    }
}
