/*
 * Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator, not served): joins a tab row
 * (FixedIndicatorView) to a ViewPager of fragments. The adapter's pages are rebuilt whenever it is
 * told that its data changed; a tap on a tab shows that page.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Unlike the library's IndicatorViewPager, this one takes only a FixedIndicatorView and offers no
 * page change listener or offscreen page limit.
 */
public class IndicatorViewPager {
    private final FixedIndicatorView indicator;
    private final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;

    public IndicatorViewPager(FixedIndicatorView indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.host = this;
        viewPager.setAdapter(adapter.pagerAdapter);
        refreshTabs();
    }

    private void refreshTabs() {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < indicator.getChildCount() ? indicator.getChildAt(i) : null;
            View tab = adapter.getViewForTab(i, old, indicator);
            if (tab != old) {
                if (old != null) {
                    indicator.removeViewAt(i);
                }
                indicator.addView(tab, i);
            }
            final int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        while (indicator.getChildCount() > count) {
            indicator.removeViewAt(count);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setSelected(i == position);
        }
    }

    public abstract static class IndicatorFragmentPagerAdapter {
        private final FragmentStatePagerAdapter pagerAdapter;
        private IndicatorViewPager host;
        private Fragment current;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    return PagerAdapter.POSITION_NONE;
                }

                @Override
                public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    super.setPrimaryItem(container, position, object);
                    current = (Fragment) object;
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public void notifyDataSetChanged() {
            current = null;
            pagerAdapter.notifyDataSetChanged();
            if (host != null) {
                host.refreshTabs();
            }
        }

        public Fragment getCurrentFragment() {
            return current;
        }
    }
}
