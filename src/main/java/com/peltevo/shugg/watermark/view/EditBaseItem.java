/*
 * A settings row that inflates its own layout into itself, binds its labels, divider, arrow,
 * switch and click area, then configures them from XML attributes. Callers can change the texts
 * afterwards and read the switch. Two preset methods show the control label and check the switch,
 * and they differ only in whether the switch stays enabled.
 */
package com.peltevo.shugg.watermark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltevo.shugg.R;

public class EditBaseItem extends RelativeLayout {
    private TextView csTvLeft;
    private TextView cstvBottom;
    private TextView csTvControl;
    private View csLine;
    private SwitchButton ewsSwitch;
    private LinearLayout ewsllClick;
    private ImageView ewsIvArrow;
    private boolean show_switch;

    private static final String TAG="CustomSettingItem";

    /**
     * This is the only constructor, and the other methods rely on the fields it sets through
     * initView.
     */
    public EditBaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout as children of this
        // RelativeLayout.
        View view= LayoutInflater.from(context).inflate(R.layout.activity_edit_watermark_setting,this);
        csTvLeft=view.findViewById(R.id.cs_tv_left);
        // The field used for the bottom text is bound to the view with id cs_tv_right.
        cstvBottom=view.findViewById(R.id.cs_tv_right);
        csLine=view.findViewById(R.id.cs_line);
        ewsSwitch=view.findViewById(R.id.ews_switch);
        ewsllClick=view.findViewById(R.id.ews_ll_click);
        csTvControl=findViewById(R.id.cs_tv_control);
        ewsIvArrow=findViewById(R.id.ews_iv_arrow);
        init(context,attrs);

    }

    public void init(Context context, AttributeSet attrs) {
        // attribute indices within R.styleable.EditBaseItem
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.EditBaseItem);
        // Attributes are read by raw position in the styleable array, so reordering the declared
        // attributes changes which value each read gets. Indices 1 and 4 are never read.
        String text=typedArray.getString(2);
        String bottomText=typedArray.getString(0);
        boolean showLine=typedArray.getBoolean(3,false);
        // The arrow is shown by default, and when hidden it uses INVISIBLE so it keeps its space.
        // The divider and switch use GONE instead.
        boolean showArrow=typedArray.getBoolean(5,true);
        show_switch=typedArray.getBoolean(6,false);
        Log.d(TAG, "init() called with: show_bottom_line = [" + showLine + "]");

        csTvLeft.setText(text);
        cstvBottom.setText(bottomText);
        csLine.setVisibility(showLine?VISIBLE:GONE);
        ewsIvArrow.setVisibility(showArrow?VISIBLE:INVISIBLE);
        ewsSwitch.setVisibility(show_switch?VISIBLE:GONE);

        typedArray.recycle();
    }

    @Override
    public void setOnClickListener(OnClickListener l){
        ewsllClick.setOnClickListener(l);
    }
    public void setBottomText(String text){
        cstvBottom.setText(text);
    }

    public void setLeftText(String text){
        csTvLeft.setText(text);
    }
    public SwitchButton getEwsSwitch(){
        return ewsSwitch;
    }
    /**
     * This only sets the checked state, not visibility. A null argument throws
     * NullPointerException when it is unboxed.
     */
    public void setShow_switch(Boolean bool){
        ewsSwitch.setChecked(bool);
    }

    public void setCsTvControlShown() {
        csTvControl.setVisibility(VISIBLE);
        csTvControl.setText("设置团员显示");
        ewsSwitch.setChecked(true);
        ewsSwitch.setEnabled(true);
    }
    /**
     * This matches setCsTvControlShown but disables the switch, so the user cannot toggle it.
     */
    public void setNotEditByManager() {
        csTvControl.setVisibility(VISIBLE);
        csTvControl.setText("管理员禁止修改");
        ewsSwitch.setChecked(true);
        ewsSwitch.setEnabled(false);
    }
}
