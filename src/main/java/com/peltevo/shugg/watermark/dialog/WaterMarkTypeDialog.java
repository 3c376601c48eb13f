/*
 * Hosts a bottom sheet with a tab strip over a ViewPager of watermark category pages and relays a
 * page's choice through WaterChooseInterface. initView finds the views and builds the pager. The
 * adapter receives the category titles and the current interface at that moment, so
 * setWaterChooseInterface and setIsPhoto take effect only if called before initView runs. With
 * isPhoto set, no titles are added and the pager gets no categories. onStart sizes the sheet's
 * resting height.
 */
package com.peltevo.shugg.watermark.dialog;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peltevo.shugg.util.ScreenUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.adapter.WaterMarkFragmentAdapter;
import com.tino.viewpagedialog.ViewPagerBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 设置水印dialog
 */

public class WaterMarkTypeDialog extends ViewPagerBottomSheetDialogFragment {
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private WaterChooseInterface waterChooseInterface;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList();
    private boolean isPhoto = false;

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        tabLayout = mRootView.findViewById(R.id.tablayout);
        viewpager = mRootView.findViewById(R.id.viewpager);
        // A zero indicator height hides the underline under the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);
        GetWM_CategoryList();
    }

    public void setIsPhoto() {
        isPhoto = true;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Peek height is two thirds of the screen height; for example, a 1920-pixel screen gives
        // 1280.
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(getContext()) * 2 / 3);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Only page selection is acted on; the scroll callbacks are left empty.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                onPageChange(viewpager);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 获取水印分类
     */
    private void GetWM_CategoryList() {
        // This local list, not the titles field, is what reaches the adapter.
        List<String> titles = new ArrayList<>();
        if (!isPhoto) {
            titles.add("工程打卡");
            titles.add("上班考勤");
            titles.add("其他水印");
        }
        WaterMarkFragmentAdapter viewPagerAdapter = new WaterMarkFragmentAdapter(getChildFragmentManager(), titles, waterChooseInterface);
        // Sets the limit to the page count, so every page stays loaded instead of being rebuilt on
        // swipe; three titles give a limit of 3.
        viewpager.setOffscreenPageLimit(titles.size());
        viewpager.setAdapter(viewPagerAdapter);
        // The tabs take their labels from the adapter's page titles.
        tabLayout.setupWithViewPager(viewpager);
    }

    public void setWaterChooseInterface(WaterChooseInterface waterChooseInterface) {
        this.waterChooseInterface = waterChooseInterface;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_sheet;
    }

    public interface WaterChooseInterface {
        void onSelect(String width);
    }
}
