/*
 * Shows a live camera preview through an OpenGL ES 3 renderer and turns touches into focus and
 * zoom requests on a Camera2GLProxy. When the renderer reports its GL surface ready, the listener
 * opens the camera at the view's size, points the preview at the renderer's SurfaceTexture and
 * subscribes to its frames. Each arriving frame calls requestRender, so the GL thread draws once
 * per camera frame rather than continuously.
 */
package com.peltevo.shugg.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Camera2GLSurfaceView extends GLSurfaceView implements SurfaceTexture.OnFrameAvailableListener {

    private static final String TAG = "CameraGLSurfaceView";
    private float mOldDistance;
    private Camera2GLProxy mCameraProxy;
    private SurfaceTexture mSurfaceTexture;
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;
    Camera2PreviewRender render;

    public Camera2GLSurfaceView(Context context) {
        this(context, null);
    }

    public Camera2GLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The context is cast to Activity, so constructing this view with any other kind of
        // context throws ClassCastException.
        mCameraProxy = new Camera2GLProxy((Activity) context);
        // The client version has to be set before setRenderer, and setRenderMode is allowed only
        // after it, so these calls keep this order.
        setEGLContextClientVersion(3);
        setRenderer(render = new Camera2PreviewRender());
        // Runs at the end of every onSurfaceCreated, on the GL thread, so each new GL context
        // reopens the camera and rebinds it to the new SurfaceTexture.
        render.setInitListener(()->{
            mCameraProxy.openCamera(this.getWidth(), this.getHeight());
            mSurfaceTexture = render.getSurfaceTexture();
            mCameraProxy.setPreviewSurface(mSurfaceTexture);
            mSurfaceTexture.setOnFrameAvailableListener(this);
        });
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    private void setAspectRatio(int width, int height) {
        if(width < 0 || height < 0){
            throw  new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        post(()->{
            requestLayout();
        });
    }

    public Camera2GLProxy getCameraProxy() {
        return mCameraProxy;
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if(0 == mRatioWidth || 0 == mRatioHeight){
            setMeasuredDimension(width,height);
        }else {
            // Example: with mRatioWidth 3, mRatioHeight 4 and a 1080 × 1920 spec, 1920 × 3 / 4 =
            // 1440 exceeds 1080, so the view measures 1080 × 1440; integer division truncates each
            // result.
            if(width < height * mRatioWidth / mRatioHeight){
                setMeasuredDimension(width,width * mRatioHeight / mRatioWidth);
            }else{
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With one pointer, only the down event focuses. It returns before the switch, so zoom
        // only sees events with two or more pointers.
        if (event.getPointerCount() == 1) {
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                mCameraProxy.focusOnPoint((int) event.getX(), (int) event.getY(),this.getWidth(),this.getHeight());
            }
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The spacing at the moment the second finger lands is the baseline that the first
                // move compares against.
                mOldDistance = getFingerSpacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float newDistance = getFingerSpacing(event);
                // Only the direction counts: each move that widens or narrows the spacing by any
                // amount gives one zoom step, and equal spacing gives none.
                if (newDistance > mOldDistance) {
                    mCameraProxy.handleZoom(true);
                } else if (newDistance < mOldDistance) {
                    mCameraProxy.handleZoom(false);
                }
                mOldDistance = newDistance;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reads pointers 0 and 1, which exist here because onTouchEvent returns early when there is
     * only one pointer.
     */
    private static float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
