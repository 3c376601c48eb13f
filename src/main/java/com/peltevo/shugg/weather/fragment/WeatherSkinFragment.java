/*
 * Shows a two-column grid of weather skins for one city, with the city's current skin checked, and
 * returns the tapped skin to the hosting activity. initWidgets reads the CityBean from the "data"
 * argument, builds SkinAdapter2 from DataUtils' skin list and checks the entry whose name matches
 * the city's skin name. A tap opens a reward-video helper. Its onSkip callback puts the chosen
 * SkinEntity into the result Intent under "data" and finishes the activity with RESULT_OK.
 * onResume depends on initWidgets having already created the adapter.
 */
package com.peltevo.shugg.weather.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hardlove.library.view.CToolBar;
import com.jess.arms.di.component.AppComponent;
import com.peltevo.shugg.R;
import com.peltevo.shugg.weather.adapter.SkinAdapter2;
import com.peltevo.shugg.weather.adapter.decoration.GridDividerDecoration;
import com.peltevo.shugg.weather.base.MBaseFragment;
import com.peltevo.shugg.weather.goodweather.bean.CityBean;
import com.peltevo.shugg.weather.goodweather.bean.SkinEntity;
import com.peltevo.shugg.weather.utils.DataUtils;
import com.peltevo.shugg.weather.utils.RecyclerViewUtil;
import com.thl.thl_advertlibrary.helper.TTAdRewardVideoHelper;

import java.util.Objects;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class WeatherSkinFragment extends MBaseFragment {

    @BindView(R.id.cToolBar)
    CToolBar cToolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private SkinAdapter2 adapter;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume calls setCurVip(true) and redraws every item, so items that depend on that
        // flag are rebuilt.
        adapter.setCurVip(true);
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void initListener(View view) {

    }

    @Override
    protected void initWidgets(View view) {
        // requireArguments throws if no arguments were passed, and requireNonNull throws if the
        // "data" entry is missing, so the screen cannot open without a city.
        CityBean cityBean = (CityBean) Objects.requireNonNull(requireArguments().getSerializable("data"));
        adapter = new SkinAdapter2(DataUtils.getWeatherSkinList());

        // Linear search for the first skin whose name equals the city's skin name. -1 means no
        // match, and in that case no item is checked.
        int selectedItem = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            SkinEntity entity = adapter.getData().get(i);
            if (Objects.equals(entity.getName(), cityBean.getSkinName())) {
                selectedItem = i;
                break;
            }
        }
        if (selectedItem > -1) {
            adapter.setItemChecked(selectedItem, true);
        }

        RecyclerViewUtil.initRecyclerView(recyclerView, adapter, 2);
        // The divider width is the value 30 converted to pixels by AutoSizeUtils.mm2px for the
        // current screen.
        RecyclerViewUtil.addItemDecoration(recyclerView, GridDividerDecoration.newInstance(AutoSizeUtils.mm2px(mContext, 30)));
        RecyclerViewUtil.setHasFixedSize(recyclerView, true);
        adapter.setOnItemClickListener((a, view1, position) -> {
            SkinEntity item = adapter.getItem(position);

            // The tapped item is captured before the helper runs, and the result is returned only
            // from onSkip; onPlayComplete does nothing.
            new TTAdRewardVideoHelper(getActivity()).showWaterModel(new TTAdRewardVideoHelper.TTAdVideoListener() {
                @Override
                public void onSkip() {
                    Intent intent = new Intent();
                    intent.putExtra("data", item);
                    // activity is the hosting activity held by the base fragment; the caller reads
                    // the chosen skin back from the "data" extra of the result.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }

                @Override
                public void onPlayComplete() {

                }
            });
        });
    }

    @Override
    protected void initUIData(Bundle savedInstanceState) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather_skin, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
