/*
 * A numeric keypad container whose keys come from its XML descendants. After inflation it looks
 * each key up by id and registers itself as that key's click listener. It then turns each press
 * into a call on the OnKeyboardClick listener set by the caller. Digit and dot keys report their
 * displayed text, the delete key triggers onDelete and the confirm key triggers onSure. Nothing is
 * wired in the constructors, so the view only works when inflated from a layout that contains
 * these ids.
 */
package com.peltevo.shugg.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltevo.shugg.R;

public class KeyboardView extends LinearLayout implements View.OnClickListener {

    private long VIBRATOR_DURATION = 100;
    /**
     * Text size in sp that onFinishInflate applies to direct TextView children.
     */
    private float defaultTextSize = 30;

    private TextView key1, key2, key3, key4, key5, key6, key7, key8, key9, key0, keyDot;
    private ImageView keyDel;
    private TextView keySure;//确定

    /**
     * This listener may be null, and every dispatch in onClick checks it, so presses made before a
     * listener is set are dropped.
     */
    private OnKeyboardClick onKeyboardClick;

    public KeyboardView(Context context) {
        super(context);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public OnKeyboardClick getOnKeyboardClick() {
        return onKeyboardClick;
    }

    public void setOnKeyboardClick(OnKeyboardClick onKeyboardClick) {
        this.onKeyboardClick = onKeyboardClick;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If an id is missing, the field stays null and the matching setOnClickListener call below
        // throws NullPointerException. If the id is on a different view type, the cast throws
        // ClassCastException.
        key1 = (TextView) findViewById(R.id.keyboard_key_1);
        key2 = (TextView) findViewById(R.id.keyboard_key_2);
        key3 = (TextView) findViewById(R.id.keyboard_key_3);
        key4 = (TextView) findViewById(R.id.keyboard_key_4);
        key5 = (TextView) findViewById(R.id.keyboard_key_5);
        key6 = (TextView) findViewById(R.id.keyboard_key_6);
        key7 = (TextView) findViewById(R.id.keyboard_key_7);
        key8 = (TextView) findViewById(R.id.keyboard_key_8);
        key9 = (TextView) findViewById(R.id.keyboard_key_9);
        key0 = (TextView) findViewById(R.id.keyboard_key_0);
        keyDot = (TextView) findViewById(R.id.keyboard_key_dot);
        keyDel = (ImageView) findViewById(R.id.keyboard_key_del);
        keySure = (TextView) findViewById(R.id.tv_sure);

        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        key0.setOnClickListener(this);
        keyDot.setOnClickListener(this);
        keyDel.setOnClickListener(this);
        keySure.setOnClickListener(this);

        // Only direct children are checked, so keys nested inside row layouts keep the text size
        // their layout gives them.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof TextView) {
                TextView tv = (TextView) childAt;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize);
            }
        }
    }


    @Override
    public void onClick(View v) {
        String text;
        // One listener serves all keys, so the id of the pressed view selects the action.
        switch (v.getId()) {
            case R.id.keyboard_key_1:
            case R.id.keyboard_key_2:
            case R.id.keyboard_key_3:
            case R.id.keyboard_key_4:
            case R.id.keyboard_key_5:
            case R.id.keyboard_key_6:
            case R.id.keyboard_key_7:
            case R.id.keyboard_key_8:
            case R.id.keyboard_key_9:
            case R.id.keyboard_key_0:
            case R.id.keyboard_key_dot:
                // The key's own label is the value sent. For example, pressing the key showing "7"
                // calls onClick("7"), while a key with empty text sends nothing.
                TextView textView = (TextView) v;
                text = textView.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    if (onKeyboardClick != null) onKeyboardClick.onClick(text);
                }
                break;
            case R.id.keyboard_key_del:
                if (onKeyboardClick != null) onKeyboardClick.onDelete();
                break;
            case R.id.tv_sure:
                if (onKeyboardClick != null) onKeyboardClick.onSure();
                break;
        }
    }

    /**
     * onClick receives the label of a digit or dot key, onDelete is called for the delete key and
     * onSure for the confirm key.
     */
    public interface OnKeyboardClick {
        void onClick(String str);

        void onDelete();

        void onSure();
    }
}
