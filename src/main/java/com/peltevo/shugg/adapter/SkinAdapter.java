/*
 * Lists skin options as image tiles, each with a label that reads "使用中" on the selected tile and
 * "切换" on the others. The selected index lives in selectedPosition. Changing it through
 * setSelectedPosition rebinds every row so that exactly one label shows as selected.
 */
package com.peltevo.shugg.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.bean.SkinBean;

/**
 * FileName: SkinAdapter
 * <p>
 * Description: 皮肤列表适配器
 */
public class SkinAdapter extends BaseQuickAdapter<SkinBean, BaseViewHolder> {
    private int updateMode = -1;
    FragmentActivity context;

    /**
     * Starts at 0, so the first skin counts as in use until a caller sets another index.
     */
    int selectedPosition = 0;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Refreshes the whole list so the old and new selected rows both update.
        notifyDataSetChanged();
    }

    public SkinAdapter(FragmentActivity context) {
        super(R.layout.item_skin);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SkinBean item) {
        // Boxing the background value as an Integer makes Glide treat it as a resource id.
        Glide.with(mContext).load(Integer.valueOf(item.getBackground())).into((ImageView) holder.itemView.findViewById(R.id.image_view));
        // Both branches set the selected state and the text, so a recycled row never keeps the
        // previous item's label.
        if (selectedPosition == holder.getPosition()) {
            holder.itemView.findViewById(R.id.text_view).setSelected(true);
            holder.setText(R.id.text_view, "使用中");
        } else {
            holder.itemView.findViewById(R.id.text_view).setSelected(false);
            holder.setText(R.id.text_view, "切换");
        }
    }

    public void upDateMode(int mode) {
    }
}
