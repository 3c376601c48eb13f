/*
 * Draws its image rotated about the view's center by the last angle passed to updateDirection.
 * That method, like updateDrawable, triggers a redraw. onDraw does not call the superclass, so the
 * drawable is painted only through this rotation and is stretched to the full view size each time.
 */
package com.peltevo.shugg.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CompassView extends AppCompatImageView {
    private Drawable compass = null;
    private float mDirection= 0;

    public CompassView(Context context) {
        super(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawable is captured on the first draw and fills the view on every draw.
        if(this.compass==null){
            this.compass=this.getDrawable();
        }
        this.compass.setBounds(0, 0, this.getWidth(), this.getHeight());

        canvas.save();
        // The angle is in degrees, and the pivot uses integer halves: a 301-pixel width pivots at
        // x 150.
        canvas.rotate(this.mDirection, this.getWidth( )/2, this.getHeight( )/2);
        this.compass.draw(canvas);
        canvas.restore();
    }

    public void updateDrawable(Drawable drawable){
        this.compass=drawable;
        this.compass.setBounds(0, 0, this.getWidth(), this.getHeight());
        this.invalidate();
    }

    public void updateDirection(float direction){
        this.mDirection=direction;
        this.invalidate();
    }
}
