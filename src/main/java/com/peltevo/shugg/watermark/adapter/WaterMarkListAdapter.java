/*
 * Shows watermark templates as image-and-name cells in a RecyclerView and reports the tapped
 * WaterMarkBean to an optional OnItemClickListener. The Context captured when holders are created
 * is used for Glide image loading during binding. The click listener is read at tap time, so it
 * can be set before or after the list is shown.
 */
package com.peltevo.shugg.watermark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.WaterMarkBean;

import java.util.List;

public class WaterMarkListAdapter extends RecyclerView.Adapter<WaterMarkListAdapter.ViewHolder> {

    private List<WaterMarkBean> waterModelList;

    private Context mCtx;

    /**
     * Defaults to 0; setChecked returns the adapter so the call can be chained.
     */
    private int checked = 0;

    public WaterMarkListAdapter(List<WaterMarkBean> waterModelList) {
        this.waterModelList = waterModelList;
    }

    @Override
    public WaterMarkListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here for Glide in onBindViewHolder. RecyclerView creates a holder before it binds
        // one, so the field is set before the first bind.
        mCtx = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watermark, parent, false);
        return new ViewHolder(view);
    }

    public int getChecked() {
        return checked;
    }

    public WaterMarkListAdapter setChecked(int checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public void onBindViewHolder(WaterMarkListAdapter.ViewHolder holder, int position) {
        final WaterMarkBean bean = waterModelList.get(position);

        // Loading into the recycled ImageView through Glide replaces any earlier request on that
        // view, so a stale image does not land in a reused cell.
        Glide.with(mCtx).load(bean.getDrawableId()).into(holder.iwmIvWatermark);
        holder.iwmTvName.setText(bean.getName());

        holder.itemView.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClickListener(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (null == waterModelList) {
            return 0;
        } else {
            return waterModelList.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iwmIvWatermark;
        private TextView iwmTvName;


        ViewHolder(View itemView) {
            super(itemView);
            iwmIvWatermark = itemView.findViewById(R.id.iwm_iv_watermark);
            iwmTvName = itemView.findViewById(R.id.iwm_tv_name);
        }
    }


    public interface OnItemClickListener {
        void onItemClickListener(WaterMarkBean bean);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
