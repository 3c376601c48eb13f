/*
 * Hosts four date-tool fragments in a ViewPager with a TabLayout above it. initView fills the
 * fragment list, hands it to ViewPagerAdapter together with the date_tabs string array, opens page
 * 0, and ties the tabs to the pager so that tapping a tab and swiping stay in step. The back
 * button finishes the activity.
 */
package com.peltevo.shugg.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peltevo.shugg.R;
import com.peltevo.shugg.ui.date.FragmentDateGap;
import com.peltevo.shugg.ui.date.FragmentDateInterChange;
import com.peltevo.shugg.ui.date.FragmentDateReckon;
import com.peltevo.shugg.ui.date.FragmentDateWorldTime;
import com.peltevo.shugg.watermark.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class ConvertDateActivity extends com.peltevo.shugg.app.BaseActivity {
    private TabLayout dateTabLayout;
    private ViewPager dateViewPager;
    /**
     * Filled by initTabList. A fragment's position in this list is its page index in the pager.
     */
    private ArrayList<Fragment> list = new ArrayList<>();
    private ViewPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_date;
    }

    @Override
    protected void initView() {
        findViewById(R.id.date_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dateTabLayout = (TabLayout) findViewById(R.id.date_tab);
        dateViewPager = (ViewPager) findViewById(R.id.date_viewPager);
        // Runs before the adapter is created, so the adapter is given the four fragments.
        initTabList();
        adapter = new ViewPagerAdapter(mContext, getSupportFragmentManager(), list, getResources().getStringArray(R.array.date_tabs));
        dateViewPager.setAdapter(adapter);
        dateViewPager.setCurrentItem(0);//默认显示fragment
        // setupWithViewPager builds the tabs from the adapter already set on the pager, so the
        // adapter is attached first.
        dateTabLayout.setupWithViewPager(dateViewPager);//用ViewPager和TabLayout联动
        // MODE_FIXED shows all four tabs at once, in equal widths and without scrolling.
        dateTabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        dateTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initTabList() {
        // Clearing first keeps a repeated call from stacking duplicate fragments.
        if (list.size() > 0) {
            list.clear();
        }
        FragmentDateInterChange fragmentInterChange = new FragmentDateInterChange();
        FragmentDateGap fragmentDateGap = new FragmentDateGap();
        FragmentDateReckon fragmentDateReckon = new FragmentDateReckon();
        FragmentDateWorldTime fragmentDateWorldTime = new FragmentDateWorldTime();
        // The order of insertion sets the page order. The first fragment added is page 0, the one
        // shown at start.
        list.add(fragmentInterChange);
        list.add(fragmentDateGap);
        list.add(fragmentDateReckon);
        list.add(fragmentDateWorldTime);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }
}
