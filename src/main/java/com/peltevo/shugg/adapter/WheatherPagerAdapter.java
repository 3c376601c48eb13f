/*
 * Supplies a fixed list of fragments to a ViewPager, one page per list entry. Page titles come
 * from a string array that is indexed by page position.
 */
package com.peltevo.shugg.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class WheatherPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentTab;
    private Context mContext;
    private final int PAGE_COUNT = 4;
    /**
     * The default array has one title, so with the two-argument-list constructor only page 0 has a
     * title. The titles must cover every fragment index, or getPageTitle throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] tableTitle = {"天气"};

    public WheatherPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Uses the single-argument FragmentPagerAdapter super constructor.
     */
    public WheatherPagerAdapter(FragmentManager fm, Context mContext, List<Fragment> mFragmentTab, String[] tableTitle) {
        super(fm);
        this.mContext = mContext;
        this.mFragmentTab = mFragmentTab;
        this.tableTitle = tableTitle;
    }

    public WheatherPagerAdapter(FragmentManager fm, Context mContext, List<Fragment> mFragmentTab) {
        super(fm);
        this.mContext = mContext;
        this.mFragmentTab = mFragmentTab;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's fragment instances as given; the page count follows the list size.
        return mFragmentTab.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentTab.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tableTitle[position];
    }
}
