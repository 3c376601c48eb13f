/*
 * Two matrices drive the drawing. zoom collects the pinch, drag and double-tap changes, and show()
 * rebuilds shown as the fit of the drawable into the view followed by zoom, then sets it as the
 * image matrix. Touches go to the scale detector only while zoomable, but always to the gesture
 * detector, so taps are reported either way. Any change of drawable, size, scale type or
 * zoomability calls show(), so the picture always reflects the current fit and zoom. Tap positions
 * are tested against the drawable's bounds mapped through shown.
 */
package com.peltevo.shugg.watermark.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.peltevo.shugg.watermark.view.photolistener.OnOutsidePhotoTapListener;
import com.peltevo.shugg.watermark.view.photolistener.OnPhotoTapListener;

/**
 * An ImageView whose picture can be zoomed: fitted into the view as its scale type says, then
 * pinched (between the minimum and maximum scale), dragged, and double-tapped through the medium
 * and maximum scale back to the minimum. A single tap on the picture reports where on it (as
 * fractions of its width and height), a tap beside it reports an outside tap.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Starts as identity, so a scale() of 1 means the picture just fitted, with no zoom.
     */
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final ScaleGestureDetector scaler;
    private final GestureDetector gestures;
    /**
     * No initializer, so a value set by setScaleType during the superclass constructor survives;
     * fields with initializers are still null at that point.
     */
    private Matrix.ScaleToFit fit;
    private boolean zoomable = true;
    private float minScale = 1f;
    private float mediumScale = 1.75f;
    private float maxScale = 3f;
    private OnPhotoTapListener onPhotoTapListener;
    private OnOutsidePhotoTapListener onOutsidePhotoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only defaults to centre when no scale type was applied while the superclass was being
        // constructed.
        if (fit == null) {
            fit = Matrix.ScaleToFit.CENTER;
        }
        // Calls super directly because this class's override only records fit; drawing must use
        // the image matrix that show() sets.
        super.setScaleType(ScaleType.MATRIX);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The target is the absolute scale, which scaleTo clamps; with defaults, 2.5 times
                // a factor of 1.5 gives 3.75, which is clamped to 3.
                scaleTo(scale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the detector receiving the scroll and tap events
                // that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (zoomable) {
                    // dx and dy are the distance scrolled since the last event, opposite to the
                    // finger's motion, so negating them moves the picture with the finger.
                    zoom.postTranslate(-dx, -dy);
                    show();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomable) {
                    float s = scale();
                    // With the defaults, a scale of 1 goes to 1.75, 1.75 goes to 3, and 3 goes
                    // back to 1, each centred on the tapped point.
                    scaleTo(s < mediumScale ? mediumScale : s < maxScale ? maxScale : minScale, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        // Turning zoom off returns the picture to its fitted place; turning it on again starts
        // from that identity.
        if (!zoomable) {
            zoom.reset();
            show();
        }
    }

    /**
     * These setters only store the limit; the current zoom is not re-clamped until the next pinch
     * or double tap.
     */
    public void setMinimumScale(float scale) {
        minScale = scale;
    }

    public void setMediumScale(float scale) {
        mediumScale = scale;
    }

    public void setMaximumScale(float scale) {
        maxScale = scale;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        onOutsidePhotoTapListener = listener;
    }

    /** How the picture is fitted before zooming: FIT_START, FIT_END, FIT_XY, or else in the middle. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        fit = scaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START : scaleType == ScaleType.FIT_END
                ? Matrix.ScaleToFit.END : scaleType == ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER;
        show();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // gestures is still null if this runs from the superclass constructor, so the reset is
        // skipped then; otherwise each new picture starts unzoomed.
        if (gestures != null) {
            zoom.reset();
            show();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The base fit depends on the view's size, so shown is rebuilt for the new size.
        show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomable) {
            scaler.onTouchEvent(event);
        }
        // Falls back to the ImageView handling only when the gesture detector did not consume the
        // event.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private float scale() {
        float[] values = new float[9];
        zoom.getValues(values);
        // Reads only the X scale, since every change here scales X and Y equally; translation does
        // not affect it.
        return values[Matrix.MSCALE_X];
    }

    private void scaleTo(float target, float x, float y) {
        float clamped = Math.max(minScale, Math.min(maxScale, target));
        // The ratio applies the clamped scale about the focus point: at scale 2 with a target of 5
        // and a maximum of 3, it posts a scale of 1.5.
        zoom.postScale(clamped / scale(), clamped / scale(), x, y);
        show();
    }

    /** The picture's place in the view, or null before there is a picture and a size. */
    private RectF picture() {
        Drawable d = getDrawable();
        // getWidth() is 0 before layout, and drawables with no intrinsic size cannot be placed.
        if (d == null || d.getIntrinsicWidth() <= 0 || getWidth() == 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The mapped rect includes both the fit and the zoom, so it is in view coordinates, as the
        // touch points are.
        shown.mapRect(rect);
        return rect;
    }

    private void show() {
        Drawable d = getDrawable();
        // zoom is null while the superclass constructor runs; a drawable without an intrinsic
        // width cannot be fitted.
        if (zoom == null || d == null || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // The fit comes first and zoom is post-concatenated, so pinch pivots and drag offsets act
        // in view pixels.
        shown.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), fit);
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }

    private void tap(float x, float y) {
        RectF rect = picture();
        if (rect != null && rect.contains(x, y)) {
            if (onPhotoTapListener != null) {
                // Fractions run from 0 to 1: with rect.left 100 and a width of 400, a tap at x 300
                // gives 0.5.
                onPhotoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            }
        } else if (onOutsidePhotoTapListener != null) {
            onOutsidePhotoTapListener.onOutsidePhotoTap(this);
        }
    }
}
