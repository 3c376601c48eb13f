package com.peltevo.shugg.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round bubble level of the spirit level. setAngle takes the tilt in radians: roll moves the bubble
 * across, pitch up and down, both towards the higher side. A tilt of MAX_TILT or more puts the bubble
 * against the rim; it never leaves the circle.
 */
public class LevelView extends View {
    private static final double MAX_TILT = Math.toRadians(40);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float roll;
    private float pitch;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAngle(float roll, float pitch) {
        this.roll = roll;
        this.pitch = pitch;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float bubble = radius / 5;
        // the room of the bubble's centre
        float free = radius - bubble;
        float dx = (float) (free * roll / MAX_TILT);
        float dy = (float) (free * pitch / MAX_TILT);
        float off = (float) Math.hypot(dx, dy);
        if (off > free) {
            dx = dx * free / off;
            dy = dy * free / off;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF37474F);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFECEFF1);
        canvas.drawCircle(cx, cy, bubble * 1.2f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF8BC34A);
        canvas.drawCircle(cx + dx, cy + dy, bubble, paint);
    }
}
