/*
 * A bottom-sheet role switcher moves between the worker and team-leader identities. It highlights
 * the role passed in. When the other row is tapped, it stores the new role under the "owner" key
 * through SPUtils and notifies the listener. Tapping the current role only closes the sheet.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.util.SPUtils;

import java.util.Objects;

public class OwnerDialog extends Dialog {

    private Context mContext;
    private OwnerListener ownerListener;

    /**
     * Compared with equals in onCreate and on each tap, so it must be non-null.
     */
    private String owner;

    public OwnerDialog(Context mContext, String owner, OwnerListener ownerListener) {
        super(mContext);
        this.mContext = mContext;
        this.ownerListener = ownerListener;
        this.owner = owner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_owner);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.dimAmount = 0.5f;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        TextView tv_title = findViewById(R.id.tv_title);
        RelativeLayout ll_item = findViewById(R.id.ll_item);
        ImageView iv_choice = findViewById(R.id.iv_choice);
        RelativeLayout ll_item_2 = findViewById(R.id.ll_item_2);
        ImageView iv_choice_2 = findViewById(R.id.iv_choice_2);

        // Any value other than OWNER_WORKER is drawn as the leader role, so the second row gets
        // the blue outline and the visible check mark.
        if (owner.equals(Constant.OWNER_WORKER)) {
            tv_title.setText("当前是工人身份，点击可切换");
            ll_item.setBackgroundResource(R.drawable.shape_blue_white_line_16);
            iv_choice.setVisibility(View.VISIBLE);
            ll_item_2.setBackgroundResource(R.drawable.shape_white_white_line_16);
            // INVISIBLE rather than GONE keeps the check's space, so both rows keep the same
            // layout.
            iv_choice_2.setVisibility(View.INVISIBLE);
        } else {
            tv_title.setText("当前是班组长身份，点击可切换");
            ll_item.setBackgroundResource(R.drawable.shape_white_white_line_16);
            iv_choice.setVisibility(View.INVISIBLE);
            ll_item_2.setBackgroundResource(R.drawable.shape_blue_white_line_16);
            iv_choice_2.setVisibility(View.VISIBLE);
        }
        ll_item.setOnClickListener(v -> {
            // Closes in every case; saving and notifying happen only when the role actually
            // changes.
            dismiss();
            if (!owner.equals(Constant.OWNER_WORKER)){
                SPUtils.put(mContext, "owner", Constant.OWNER_WORKER);
                ownerListener.doCut();
            }
        });

        ll_item_2.setOnClickListener(v -> {
            dismiss();
            // Compares with OWNER_LEADER instead of reusing the branch above. An owner that
            // matches neither constant is therefore saved as leader here and still triggers doCut.
            if (!owner.equals(Constant.OWNER_LEADER)){
                SPUtils.put(mContext, "owner", Constant.OWNER_LEADER);
                ownerListener.doCut();
            }
        });
    }

    public interface OwnerListener{
        void doCut();
    }
}
