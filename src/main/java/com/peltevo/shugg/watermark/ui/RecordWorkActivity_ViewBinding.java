/*
 * Connects the views of the record-work screen to fields on RecordWorkActivity: two clickable rows
 * for project name and project date, their text labels, and a tab layout with a view pager. Taps
 * on both rows go to the activity's onViewClicked through debouncing listeners. The base title
 * binding runs first in the constructor and last in unbind, which fails if called twice.
 */
package com.peltevo.shugg.watermark.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.BaseTitleActivity_ViewBinding;

public class RecordWorkActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private RecordWorkActivity target;

    /**
     * Only the two clickable rows are kept here, so unbind can remove their listeners.
     */
    private View viewLlProjectName;
    private View viewLlProjectDate;

    /**
     * Lookups start from the window's decor view, which requires the content view to be in place.
     */
    public RecordWorkActivity_ViewBinding(RecordWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecordWorkActivity_ViewBinding(final RecordWorkActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing id or a view that is not a LinearLayout throws at bind time with this
        // description in the message.
        view = Utils.findRequiredView(source, R.id.ll_project_name, "field 'mLlProjectName' and method 'onViewClicked'");
        target.mLlProjectName = Utils.castView(view, R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
        viewLlProjectName = view;
        // Both rows share onViewClicked; the activity tells them apart by the view passed in, and
        // rapid repeat taps are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_project_date, "field 'mLlProjectDate' and method 'onViewClicked'");
        target.mLlProjectDate = Utils.castView(view, R.id.ll_project_date, "field 'mLlProjectDate'", LinearLayout.class);
        viewLlProjectDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvProjectDate = Utils.findRequiredViewAsType(source, R.id.tv_project_date, "field 'mTvProjectDate'", TextView.class);
        // The tab layout and view pager are bound without listeners; how they are linked is left
        // to the activity.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RecordWorkActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlProjectName = null;
        target.mTvProjectName = null;
        target.mLlProjectDate = null;
        target.mTvProjectDate = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Clearing the listeners removes the anonymous listeners' hold on the activity.
        viewLlProjectName.setOnClickListener(null);
        viewLlProjectName = null;
        viewLlProjectDate.setOnClickListener(null);
        viewLlProjectDate = null;


        super.unbind();
    }
}
