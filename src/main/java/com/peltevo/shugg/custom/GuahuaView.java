package com.peltevo.shugg.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The picture-hanging guide: a picture frame and its level line drawn turned by the given degree over
 * the camera picture, next to the screen's own horizontal line. Green when level, red when not.
 */
public class GuahuaView extends View {
    private final Paint screenLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int degree;

    public GuahuaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        screenLine.setColor(Color.GRAY);
        screenLine.setStrokeWidth(stroke);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(stroke);
    }

    public void setDegree(int angle) {
        degree = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float half = Math.min(cx, cy) * 0.8f;
        canvas.drawLine(0, cy, getWidth(), cy, screenLine);
        frame.setColor(degree % 360 == 0 ? Color.GREEN : Color.RED);
        canvas.save();
        canvas.rotate(degree, cx, cy);
        canvas.drawRect(cx - half, cy - half * 0.7f, cx + half, cy + half * 0.7f, frame);
        canvas.drawLine(cx - half * 1.2f, cy, cx + half * 1.2f, cy, frame);
        canvas.restore();
    }
}
