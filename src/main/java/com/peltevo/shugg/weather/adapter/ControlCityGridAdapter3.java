/*
 * Lists followed cities as rows showing temperature, weather and city name, on top of a
 * check-aware quick adapter set to choice mode 2. Rows are inflated from item_follow_city3 into
 * MyViewHolder. onBindViewHolder hands each CityBean straight to convert. convert fills the texts
 * and wires the delete icon to the OnCustomItemClickListener, passing the holder's current
 * position. findCity scans the same backing list by city id.
 */
package com.peltevo.shugg.weather.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.weather.adapter.base.BaseQuickCheckAdapter;
import com.peltevo.shugg.weather.goodweather.bean.CityBean;

import java.util.List;

public class ControlCityGridAdapter3 extends BaseQuickCheckAdapter<CityBean, BaseViewHolder> {
    /**
     * Every position reports this one view type, so all rows share one layout and one holder
     * class.
     */
    private int ITEM_CONTENT = 1;
    private OnCustomItemClickListener onCustomItemClickListener;

    public ControlCityGridAdapter3(Activity activity, List<CityBean> data) {
        super(data);
        setChoiceMode(2);
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }

    @Override
    public int getItemCount() {
        // Counts only mData, so adapter positions map one to one onto list indexes with no extra
        // rows.
        return mData.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_city3, parent, false);
        // This must stay a MyViewHolder, because convert skips binding for any other holder class.
        // The row click records the check state and reaches the item click listener.
        MyViewHolder holder = new MyViewHolder(v);
        bindViewClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binding goes straight to convert by position, so getItem(position) indexes mData with no
        // header offset.
        CityBean item = getItem(position);
        convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityBean bean) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // A null bean leaves the row's previous texts and delete handler in place.
            if (bean != null) {
                // Temperature gets a Celsius suffix, so a wendu of 25 shows as 25℃.
                viewHolder.setText(R.id.tv_item_wendu, bean.getWendu()+"℃");
                viewHolder.setText(R.id.tv_item_weather,bean.getWeather());
                viewHolder.tvItemCity.setText(bean.getCityName());
                // The handler reads getAdapterPosition at click time, not the bound position, so
                // it reports the row's current index after items shift. That index is -1
                // (RecyclerView.NO_POSITION) while the row is being removed.
                viewHolder.ivDelete.setOnClickListener(v -> {
                    if (onCustomItemClickListener != null) {
                        onCustomItemClickListener.onItemDelete(holder.getAdapterPosition());
                    }
                });
            }
        }
    }

    public CityBean findCity(String cityId) {
        // Returns the first city whose id matches, or null when none does. ObjectUtils.equals
        // tolerates nulls, so a null cityId matches a city whose id is null.
        CityBean cityBean = null;
        for (int i = 0; i < mData.size(); i++) {
            if (ObjectUtils.equals(mData.get(i).getCityId(), cityId)) {
                cityBean = mData.get(i);
                break;
            }
        }
        return cityBean;
    }

    /**
     * Looks up the row's views once, at creation. convert sets the city name through the cached
     * field and the other two texts by view id.
     */
    class MyViewHolder extends BaseViewHolder {
        private final TextView tvItemCity;
        private final TextView tvWenDu;
        private final TextView tvWeather;
        private final View llSurface;
        private final ImageView ivDelete;

        MyViewHolder(View itemView) {
            super(itemView);
            ivDelete = itemView.findViewById(R.id.iv_item_delete);
            tvItemCity = itemView.findViewById(R.id.tv_item_city);
            tvWenDu = itemView.findViewById(R.id.tv_item_wendu);
            tvWeather=itemView.findViewById(R.id.tv_item_weather);

            llSurface = itemView.findViewById(R.id.ll_surface);
        }
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    /**
     * Lets the host react to a row's delete icon, receiving that row's adapter position.
     */
    public interface OnCustomItemClickListener {

        void onItemDelete(int pos);
    }

}
