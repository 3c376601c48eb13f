/*
 * Builds one WaterMarkFragment page per category string, and the category string also serves as
 * the tab title. Each fragment gets its category and the shared WaterChooseInterface, so a choice
 * on any tab reaches the same receiver.
 */
package com.peltevo.shugg.watermark.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.peltevo.shugg.watermark.dialog.WaterMarkTypeDialog;
import com.peltevo.shugg.watermark.fragment.WaterMarkFragment;

import java.util.List;

public class WaterMarkFragmentAdapter extends FragmentPagerAdapter {

    private List<String> waterClassfyModelList;

    private WaterMarkTypeDialog.WaterChooseInterface waterChooseInterface;

    public WaterMarkFragmentAdapter(FragmentManager fm, List<String> waterClassfyModelList, WaterMarkTypeDialog.WaterChooseInterface waterChooseInterface) {
        // Only the current page's fragment is moved to RESUMED; the neighbours the pager keeps
        // stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.waterClassfyModelList = waterClassfyModelList;
        this.waterChooseInterface = waterChooseInterface;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment for that position is already in
        // the FragmentManager, so one instance is made per position and then reused.
        return new WaterMarkFragment(waterClassfyModelList.get(position), waterChooseInterface);
    }

    @Override
    public int getCount() {
        return waterClassfyModelList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return waterClassfyModelList.get(position);
    }
}
