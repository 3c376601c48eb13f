package com.peltevo.shugg.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A round protractor over the camera picture: a dial marked every 10° around the centre and two arms
 * from it. A touch moves the nearer arm to point at the finger; the angle between the arms (0° to
 * 180°) shows as the view's text.
 */
public class ProtractorView extends TextView {
    private final Paint dial = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arm = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Directions of the two arms, in degrees counter-clockwise from the right. */
    private final float[] arms = {0, 60};

    public ProtractorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dial.setColor(Color.CYAN);
        dial.setStyle(Paint.Style.STROKE);
        dial.setStrokeWidth(density);
        arm.setColor(Color.YELLOW);
        arm.setStrokeWidth(3 * density);
        showAngle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float direction = (float) Math.toDegrees(Math.atan2(getHeight() / 2f - event.getY(), event.getX() - getWidth() / 2f));
        int nearer = between(direction, arms[0]) <= between(direction, arms[1]) ? 0 : 1;
        arms[nearer] = (direction + 360) % 360;
        showAngle();
        invalidate();
        return true;
    }

    /** The angle between two directions, 0 to 180. */
    private static float between(float a, float b) {
        float d = Math.abs(a - b) % 360;
        return d > 180 ? 360 - d : d;
    }

    private void showAngle() {
        setText(Math.round(between(arms[0], arms[1])) + "°");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        canvas.drawCircle(cx, cy, r, dial);
        for (int d = 0; d < 360; d += 10) {
            double rad = Math.toRadians(d);
            float inner = d % 90 == 0 ? r * 0.85f : r * 0.93f;
            canvas.drawLine(cx + (float) Math.cos(rad) * inner, cy - (float) Math.sin(rad) * inner,
                    cx + (float) Math.cos(rad) * r, cy - (float) Math.sin(rad) * r, dial);
        }
        for (float a : arms) {
            double rad = Math.toRadians(a);
            canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * r, cy - (float) Math.sin(rad) * r, arm);
        }
        super.onDraw(canvas);
    }
}
