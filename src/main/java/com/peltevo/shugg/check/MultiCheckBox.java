/*
 * Builds a vertical layout of a 24dp square ImageView over an 11sp TextView, taking the label and
 * both icons from the MultiCheckBox attributes of the layout. The checked flag, both colours and
 * both icon addresses are kept as state; each setter changes one and then calls show, which
 * redraws from all of it, so the setters may come in any order. An address for the current state,
 * loaded with Glide, wins over the drawable for that state.
 */
package com.peltevo.shugg.check;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.peltevo.shugg.R;

/**
 * A tab of the tab bar: an icon over a word, in one look when checked and another when not. The
 * icons come from the layout (mcb_icon, mcb_icon_checked) or from addresses (setIconUrl).
 */
public class MultiCheckBox extends LinearLayout implements Checkable {
    private final ImageView icon;
    private final TextView text;
    private Drawable iconDefault;
    private Drawable iconChecked;
    private String urlDefault;
    private String urlChecked;
    private int colorDefault;
    private int colorChecked;
    private boolean checked;

    public MultiCheckBox(Context context) {
        this(context, null);
    }

    public MultiCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 24dp in pixels, e.g. density 2.75 gives 66 px; the cast drops any fraction.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        text = new TextView(context);
        text.setTextSize(11);
        text.setGravity(Gravity.CENTER);
        addView(text);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiCheckBox);
        text.setText(a.getString(R.styleable.MultiCheckBox_mcb_text));
        iconDefault = a.getDrawable(R.styleable.MultiCheckBox_mcb_icon);
        iconChecked = a.getDrawable(R.styleable.MultiCheckBox_mcb_icon_checked);
        // The TypedArray goes back to its pool once read and must not be used after this.
        a.recycle();
        colorDefault = ContextCompat.getColor(context, R.color.color_tab_default);
        colorChecked = ContextCompat.getColor(context, R.color.color_tab_checked);
        // Sets the starting, unchecked look.
        show();
    }

    public void setCheckedColor(int color) {
        colorChecked = color;
        show();
    }

    public void setDefaultColor(int color) {
        colorDefault = color;
        show();
    }

    public void setDefaultText(String words) {
        text.setText(words);
    }

    /**
     * Either address may be null; in that state the drawable from the layout shows instead.
     */
    public void setIconUrl(String normalUrl, String checkedUrl) {
        urlDefault = normalUrl;
        urlChecked = checkedUrl;
        show();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        show();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void show() {
        text.setTextColor(checked ? colorChecked : colorDefault);
        // e.g. checked with urlChecked null falls back to iconChecked even when urlDefault is set.
        String url = checked ? urlChecked : urlDefault;
        if (url != null) {
            Glide.with(this).load(url).into(icon);
        } else {
            icon.setImageDrawable(checked ? iconChecked : iconDefault);
        }
    }
}
