/*
 * Builds a settings row from styled attributes. It inflates a fixed layout into itself, then fills
 * the left and right texts, the left icon, the right arrow and the bottom divider. Every
 * visibility flag defaults to false, so the divider and both images stay hidden unless the
 * attributes turn them on. After creation, setLeftText and setRightText replace the texts.
 */
package com.peltevo.shugg.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltevo.shugg.R;

/**
 * the custom view of about setting centre with common appearance.
 */
public class CustomSettingItem extends RelativeLayout {
    private static final String TAG = "CustomSettingItem";
    private ImageView csIvLeft;
    private TextView csTvLeft, csTvRight;
    private ImageView csIvRight;
    private View csLine;


    /**
     * The only constructor takes an AttributeSet, so the row always expects attributes, such as
     * those from layout XML.
     */
    public CustomSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children directly to this RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.custome_setting, this);
        csIvLeft = view.findViewById(R.id.cs_iv_left);
        csTvLeft = view.findViewById(R.id.cs_tv_left);
        csTvRight = view.findViewById(R.id.cs_tv_right);
        csIvRight = view.findViewById(R.id.cs_iv_right);
        csLine = view.findViewById(R.id.cs_line);
        init(context, attrs);
    }

    /**
     * Calling it again re-reads the attributes and overwrites any text set earlier through the
     * setters.
     */
    public void init(Context context, AttributeSet attrs){
        //get all custom parameters; indices follow the library's styleable order
        TypedArray typeArray = context.obtainStyledAttributes(attrs, tino.library.customeview.R.styleable.CustomSettingItem);
        // With no image given, the left icon falls back to ic_back.
        int left_image = typeArray.getResourceId(1, R.drawable.ic_back);
        String left_text = typeArray.getString(3);
        String right_text = typeArray.getString(5);
        boolean show_bottom_line = typeArray.getBoolean(7,false);
        boolean show_left_image = typeArray.getBoolean(9,false);
        boolean show_right_image = typeArray.getBoolean(11, false);
        typeArray.recycle();
        Log.d(TAG, "init() called with: show_bottom_line = [" + show_bottom_line  + "]");
        // Set the text and images
        csTvLeft.setText(left_text);
        csTvRight.setText(right_text);
        csIvLeft.setImageResource(left_image);
        // The right image is always the arrow; only its visibility comes from the attributes.
        csIvRight.setImageResource(R.drawable.ic_right_arrow);
        csLine.setVisibility(show_bottom_line ? View.VISIBLE : View.GONE);
        csIvLeft.setVisibility(show_left_image ? View.VISIBLE : View.GONE);
        csIvRight.setVisibility(show_right_image ? View.VISIBLE : View.GONE);
    }


    public void setRightText(String text) {
        csTvRight.setText(text);
    }

    public void setLeftText(String text) {
        csTvLeft.setText(text);
    }


}
