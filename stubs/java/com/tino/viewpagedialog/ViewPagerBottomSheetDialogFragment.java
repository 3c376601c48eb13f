/*
 * Stand-in for the private ViewPagerBottomSheetDialogFragment (com.tino.viewpagedialog, not served):
 * a bottom sheet (material's BottomSheetDialogFragment) whose content is the layout of
 * getLayoutId(), set up by initView() and initEvent(); behavior is the sheet's behaviour from
 * onStart() on. A sheet scrolls with the list it finds on layout, so onPageChange lays the sheet
 * out again when a pager shows another page.
 */
package com.tino.viewpagedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {
    protected View mRootView;
    protected BottomSheetBehavior<?> behavior;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initEvent() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initEvent();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        behavior = ((BottomSheetDialog) requireDialog()).getBehavior();
    }

    protected void onPageChange(ViewPager viewPager) {
        ((View) mRootView.getParent()).requestLayout();
    }
}
