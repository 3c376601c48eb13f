package com.peltevo.shugg.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Locale;

/**
 * A ruler at the screen's real size: millimetre marks down the left edge, from the screen's pixels
 * per inch (ydpi). Touching or dragging sets the red reading line, and the length from the top edge
 * to it shows in centimetres.
 */
public class RulerView extends TextView {
    private final Paint marks = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint reading = new Paint();
    private final float pxPerMm;
    private float markY;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pxPerMm = getResources().getDisplayMetrics().ydpi / 25.4f;
        marks.setColor(Color.BLACK);
        marks.setStrokeWidth(1);
        marks.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        reading.setColor(Color.RED);
        reading.setStrokeWidth(2);
        setGravity(Gravity.CENTER);
        showLength();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        markY = Math.max(0, Math.min(event.getY(), getHeight()));
        showLength();
        invalidate();
        return true;
    }

    private void showLength() {
        setText(String.format(Locale.CHINA, "%.1f cm", markY / pxPerMm / 10));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float shortMark = 4 * pxPerMm;
        for (int mm = 0; mm * pxPerMm <= getHeight(); mm++) {
            float y = mm * pxPerMm;
            float length = mm % 10 == 0 ? shortMark * 2.5f : mm % 5 == 0 ? shortMark * 1.6f : shortMark;
            canvas.drawLine(0, y, length, y, marks);
            if (mm % 10 == 0 && mm > 0) {
                canvas.drawText(String.valueOf(mm / 10), length + pxPerMm, y + marks.getTextSize() / 3, marks);
            }
        }
        canvas.drawLine(0, markY, getWidth(), markY, reading);
        super.onDraw(canvas);
    }
}
