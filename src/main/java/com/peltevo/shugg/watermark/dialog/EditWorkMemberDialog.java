/*
 * A bottom-sheet form adds a co-worker or edits one, collecting a nickname and an optional mobile
 * number and passing both to a listener once they pass validation. A non-null MemberModel switches
 * it to edit mode with the fields prefilled. A null one shows the add title with empty fields.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.green.mainlibrary.utils.LoginUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.MemberModel;

import java.util.Objects;

public class EditWorkMemberDialog extends Dialog {

    private Context mContext;
    private MemberModel bean;
    /**
     * Invoked without a null check, so the constructor must receive a non-null listener.
     */
    private AddWorkMemberListener addWorkMemberListener;

    public EditWorkMemberDialog(Context mContext, MemberModel bean, AddWorkMemberListener addWorkMemberListener) {
        super(mContext);
        this.mContext = mContext;
        this.bean = bean;
        this.addWorkMemberListener = addWorkMemberListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_work_member);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.dimAmount = 0.5f;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv_title = findViewById(R.id.tv_title);
        EditText et_nickname = findViewById(R.id.et_nickname);
        EditText et_mobile = findViewById(R.id.et_mobile);

        // Only the title and the starting field text depend on bean; the confirm path is the same
        // for adding and editing.
        if (bean != null) {
            tv_title.setText("工友设置");
            et_nickname.setText(bean.getNickname());
            et_mobile.setText(bean.getMobile());
        } else {
            tv_title.setText("添加工友");
        }

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Both values are trimmed, so surrounding spaces are dropped and a nickname of only
            // spaces is rejected as empty.
            String nickname = et_nickname.getText().toString().trim();
            String mobile = et_mobile.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                Toast.makeText(mContext, "请输入工友名称", Toast.LENGTH_SHORT).show();
                return;
            }
            // The mobile number is optional. An empty value skips the format check and reaches the
            // listener as an empty string, while any non-empty value must pass
            // LoginUtils.isMobile.
            if (!TextUtils.isEmpty(mobile)) {
                if (!LoginUtils.isMobile(mobile)) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Closes the sheet first, then hands over the trimmed values.
            dismiss();
            addWorkMemberListener.doSure(nickname, mobile);
        });
    }

    public interface AddWorkMemberListener{
        void doSure(String nickname, String mobile);
    }
}
