/*
 * Shows the watermarks of one type as a two-column grid and reports the type of a tapped item back
 * through a WaterMarkTypeDialog.WaterChooseInterface. The list comes from RouterUtils.doAddWater,
 * using the type id given to the constructor. The three init methods must run in the order
 * initView, initData, initEvent, because each uses what the one before set up.
 */
package com.peltevo.shugg.watermark.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltevo.shugg.app.BaseFragment;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.adapter.WaterMarkListAdapter;
import com.peltevo.shugg.watermark.bean.WaterMarkBean;
import com.peltevo.shugg.watermark.dialog.WaterMarkTypeDialog;
import com.peltevo.shugg.watermark.utils.RouterUtils;

import java.util.List;

public class WaterMarkFragment extends BaseFragment {
    private RecyclerView fwRvWatermark;
    private WaterMarkListAdapter waterMarkListAdapter;
    private String waterTypeId;
    private WaterMarkTypeDialog.WaterChooseInterface waterChooseInterface;

    /**
     * With this constructor both fields stay null, so doAddWater receives a null id and taps are
     * dropped because no chooser is set.
     */
    public WaterMarkFragment() {
    }

    public WaterMarkFragment(String waterTypeId, WaterMarkTypeDialog.WaterChooseInterface waterChooseInterface) {
        this.waterTypeId = waterTypeId;
        this.waterChooseInterface = waterChooseInterface;
    }

    @Override
    protected void initView(View view) {
        fwRvWatermark = view.findViewById(R.id.fw_rv_watermark);
    }

    @Override
    protected void initData() {
        // Two items per row, so five watermarks, for example, fill three rows and leave the second
        // cell of the last one empty.
        fwRvWatermark.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The list is fetched only once, here. waterTypeId has no setter, so showing another type
        // takes a new fragment.
        List<WaterMarkBean> listWaterMark = RouterUtils.doAddWater(waterTypeId);
        waterMarkListAdapter = new WaterMarkListAdapter(listWaterMark);
        fwRvWatermark.setAdapter(waterMarkListAdapter);
    }

    @Override
    protected void initEvent() {
        // The adapter exists only after initData, so this must run after it. Null items are
        // ignored, as are clicks when no chooser is set; otherwise the bean's type goes back to the chooser.
        waterMarkListAdapter.setOnItemClickListener(bean -> {
            if (bean != null && waterChooseInterface != null) {
                waterChooseInterface.onSelect(bean.getType());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_water_mark;
    }
}
