package com.peltevo.shugg.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two temperature curves over the days of the forecast list above it: the day's highs (tempDay)
 * and the night's lows (tempNight). Point i is drawn in the middle of the i-th of equal columns, so
 * it stands under day i of a list as wide as this view, with its value written beside it.
 */
public class LineChartViewDouble extends View {
    private static final int DAY_COLOR = Color.parseColor("#FFA726");
    private static final int NIGHT_COLOR = Color.parseColor("#42A5F5");
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] tempDay = new int[0];
    private int[] tempNight = new int[0];

    public LineChartViewDouble(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        line.setStrokeWidth(2 * density);
        text.setTextSize(12 * density);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setTempDay(int[] tempDay) {
        this.tempDay = tempDay;
    }

    public void setTempNight(int[] tempNight) {
        this.tempNight = tempNight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = Math.min(tempDay.length, tempNight.length);
        if (n == 0) {
            return;
        }
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            max = Math.max(max, Math.max(tempDay[i], tempNight[i]));
            min = Math.min(min, Math.min(tempDay[i], tempNight[i]));
        }
        float pad = text.getTextSize() * 2;
        float height = getHeight() - 2 * pad;
        float column = (float) getWidth() / n;
        float perDegree = max == min ? 0 : height / (max - min);
        drawCurve(canvas, tempDay, n, DAY_COLOR, column, pad, perDegree, max, -text.getTextSize() / 2);
        drawCurve(canvas, tempNight, n, NIGHT_COLOR, column, pad, perDegree, max, text.getTextSize() * 1.5f);
    }

    private void drawCurve(Canvas canvas, int[] temps, int n, int color, float column, float pad, float perDegree, int max, float labelOffset) {
        line.setColor(color);
        text.setColor(color);
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < n; i++) {
            float x = column * i + column / 2;
            float y = pad + (max - temps[i]) * perDegree;
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, line);
            }
            canvas.drawCircle(x, y, line.getStrokeWidth() * 2, line);
            canvas.drawText(temps[i] + "°", x, y + labelOffset, text);
            lastX = x;
            lastY = y;
        }
    }
}
