/*
 * Binds a plain list of unit strings, setting each string as the text of the row's tv_unit view,
 * with no formatting or click handling of its own.
 */
package com.peltevo.shugg.watermark.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;

import java.util.List;

public class UnitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UnitAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_unit = (TextView) helper.getView(R.id.tv_unit);
        tv_unit.setText(item);

    }

}
