/*
 * Shows a bottom-anchored dialog where the user types a unit name or picks one from a fixed list,
 * and passes the result back through UnitListener. The text box starts with the current unit. Save
 * trims the text, rejects it if blank, and calls back only when it differs from that starting
 * value. Tapping a grid entry always calls back with that entry. In both paths the dialog is
 * dismissed before the listener runs.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.watermark.adapter.UnitAdapter;

import java.util.List;
import java.util.Objects;

/**
 * 水印 单位
 */
public class UnitDialog extends Dialog {
    private Context mContext;
    /**
     * Fills the text box at start and is the baseline Save compares against.
     */
    private String unitValue;
    private UnitListener unitListener;
    /**
     * Kept as a field so the item click handler reads the same list the adapter displays.
     */
    private List<String> unitLists;

    public UnitDialog(@NonNull Context context, String unitValue,UnitListener unitListener) {
        super(context);
        this.mContext = context;
        this.unitValue = unitValue;
        this.unitListener = unitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unit);
        //设置Dialog位于屏幕下方 布满
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // A dim amount of 0.5 half-darkens the screen behind the dialog.
        params.dimAmount = 0.5f;
        this.getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // A transparent window background removes the default dialog frame, so only the layout's
        // own background shows.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        EditText et_unit = findViewById(R.id.et_unit);
        et_unit.setText(unitValue);
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String et = et_unit.getText().toString().trim();
            if (TextUtils.isEmpty(et)) {
                Toast.makeText(mContext, "单位名称不能为空", Toast.LENGTH_SHORT).show();
            } else if (!et.equals(unitValue)) {
                dismiss();
                unitListener.getUnit(et);
            }
        });
        // Clearing only empties the box; nothing is reported until Save.
        findViewById(R.id.iv_delete).setOnClickListener(v -> et_unit.setText(""));

        //常用单位名称
        unitLists = Constant.getUnit();
        UnitAdapter unitAdapter = new UnitAdapter(R.layout.dialog_unit_item, unitLists);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Lays the common units out four to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(unitAdapter);
        unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                dismiss();
                // Skips the blank and unchanged checks, so tapping the unit already in use still
                // calls back.
                unitListener.getUnit(unitLists.get(position));
            }
        });
    }

    public interface UnitListener {
        void getUnit(String unit_s);
    }
}
