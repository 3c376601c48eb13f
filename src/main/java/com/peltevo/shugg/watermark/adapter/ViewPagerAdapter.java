/*
 * Pages through a caller-supplied list of Fragment instances, returning them as they are by
 * position, with optional tab titles from a parallel String array.
 */
package com.peltevo.shugg.watermark.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private ArrayList<Fragment> list;
    private FragmentManager fragmentManager;
    private String[] strings;

    public ViewPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> list) {
        // The single-argument FragmentPagerAdapter constructor uses
        // BEHAVIOR_SET_USER_VISIBLE_HINT, so the current page is signalled through
        // setUserVisibleHint rather than through lifecycle state.
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
        this.list = list;
        this.strings = null;
    }

    public ViewPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> list, String[] strings) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
        this.list = list;
        this.strings = strings;
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are indexed by the same position as fragments, so the array needs at least as
        // many entries as the list. Without an array, the PagerAdapter default of null is
        // returned.
        if (this.strings != null) return this.strings[position];
        return super.getPageTitle(position);
    }
}
