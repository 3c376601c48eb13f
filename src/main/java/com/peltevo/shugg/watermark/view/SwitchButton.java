/*
 * Everything is drawn in onDraw from two states, checked and enabled, so the setters only need to
 * invalidate. A tap reaches performClick, which flips the state through setChecked before calling
 * super. setChecked notifies the listener only when the value actually changes. The default size
 * is 48 by 28 dp, subject to the parent's measure specs.
 */
package com.peltevo.shugg.watermark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round knob, the knob on the right and the track coloured
 * when on; a tap turns it over while it is enabled. The listener hears each change of state, from a
 * tap or from setChecked, as a CompoundButton's does.
 */
public class SwitchButton extends View {
    private static final int ON = 0xFF1E88E5;
    private static final int OFF = 0xFFBDBDBD;
    private static final int KNOB = 0xFFFFFFFF;
    private static final int DISABLED_ALPHA = 0x66;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            // Because the flip happens before super.performClick, any click listener already sees
            // the new state; taps while disabled still reach super without flipping.
            setChecked(!checked);
        }
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the same value again returns early, with no redraw and no callback.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is exact or smaller: at density 2 it asks
        // for 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes the track ends semicircles and sets the knob's centre
        // one radius in from either end.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(checked ? ON : OFF);
        // Dimming applies to the track only; setColor also replaces the alpha, so the knob below
        // uses its own colour's alpha.
        paint.setAlpha(isEnabled() ? 0xFF : DISABLED_ALPHA);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(KNOB);
        float knobX = checked ? getWidth() - radius : radius;
        // The knob is 0.8 of the half height: at a height of 56 px it has radius 22.4, centred at
        // x 28 or at the width minus 28.
        canvas.drawCircle(knobX, radius, radius * 0.8f, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
