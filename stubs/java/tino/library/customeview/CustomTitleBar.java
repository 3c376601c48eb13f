/*
 * Stand-in for the private custom-view library's title bar (tino.library.customeview): a back icon
 * on the left, the title (attribute ctb_title) in the middle, an optional icon (ctb_right_icon) on
 * the right.
 */
package tino.library.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomTitleBar extends LinearLayout {
    private final ImageView leftIcon;
    private final ImageView rightIcon;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        leftIcon = new ImageView(context);
        leftIcon.setImageResource(R.drawable.ic_back);
        leftIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(leftIcon, new LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(a.getString(R.styleable.CustomTitleBar_ctb_title));
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightIcon = new ImageView(context);
        int right = a.getResourceId(R.styleable.CustomTitleBar_ctb_right_icon, 0);
        if (right != 0) {
            rightIcon.setImageResource(right);
        }
        addView(rightIcon, new LayoutParams(size, size));
        a.recycle();
    }

    public void setLeftIconOnClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setRightIconOnClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }
}
