/*
 * Connects the views of the record-edit screen to fields on RecordWorkActivity_Edit and routes
 * taps on eight of them (work count, half day, office hours, overtime, price row, unit, delete,
 * save) to the activity's single onViewClicked handler. The constructor runs the base title
 * binding first, then looks up each view by id and stores it on the activity. It keeps its own
 * references to the clickable views so that unbind can detach their listeners. unbind may run only
 * once: it clears the activity's fields, removes listeners, then hands off to the base unbind.
 */
package com.peltevo.shugg.watermark.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.BaseTitleActivity_ViewBinding;

/**
 * Extends the base title binding, so the title-bar views are bound and released by the superclass
 * alongside the views handled here.
 */
public class RecordWorkActivity_Edit_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call and
     * reject it.
     */
    private RecordWorkActivity_Edit target;

    /**
     * These eight fields hold only the views that get a click listener, so unbind can clear each
     * listener without searching the layout again.
     */
    private View viewTvWorkNum;
    private View viewTvWorkHalf;
    private View viewTvHoursOffice;
    private View viewTvHoursOver;
    private View viewLlWorkPrice;
    private View viewTvUnit;
    private View viewTvDelete;
    private View viewTvSave;

    /**
     * With no explicit root, every id is looked up under the activity window's decor view, so the
     * content view must already be set.
     */
    public RecordWorkActivity_Edit_ViewBinding(RecordWorkActivity_Edit target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecordWorkActivity_Edit_ViewBinding(final RecordWorkActivity_Edit target, View source) {
        // The superclass binds first; if its views are missing, it fails before any field here is
        // assigned.
        super(target, source);

        this.target = target;

        // Each required lookup fails with an exception naming the field in the quoted description
        // if the id is absent or the view is not of the requested class, so a layout change
        // surfaces at bind time, not as a later null.
        target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
        target.mLlProjectTime = Utils.findRequiredViewAsType(source, R.id.ll_project_time, "field 'mLlProjectTime'", LinearLayout.class);
        target.mTvProjectDate = Utils.findRequiredViewAsType(source, R.id.tv_project_time, "field 'mTvProjectDate'", TextView.class);
        target.mTvProjectMember = Utils.findRequiredViewAsType(source, R.id.tv_project_member, "field 'mTvProjectMember'", TextView.class);
        target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
        // One local variable is reused for every clickable view; each value is copied into its own
        // field before the next lookup overwrites it.
        View view;
        // Find and cast are separate steps because the same view is both assigned to the activity
        // field and given a listener here.
        view = Utils.findRequiredView(source, R.id.tv_work_num, "field 'mTvWorkNum' and method 'onViewClicked'");
        target.mTvWorkNum = Utils.castView(view, R.id.tv_work_num, "field 'mTvWorkNum'", TextView.class);
        viewTvWorkNum = view;
        // Every listener forwards to the same onViewClicked, so the activity must tell the taps
        // apart from the view it receives, e.g. by its id; the debouncing listener drops repeated
        // taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_work_half, "field 'mTvWorkHalf' and method 'onViewClicked'");
        target.mTvWorkHalf = Utils.castView(view, R.id.tv_work_half, "field 'mTvWorkHalf'", TextView.class);
        viewTvWorkHalf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hours_office, "field 'mTvHoursOffice' and method 'onViewClicked'");
        target.mTvHoursOffice = Utils.castView(view, R.id.tv_hours_office, "field 'mTvHoursOffice'", TextView.class);
        viewTvHoursOffice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hours_over, "field 'mTvHoursOver' and method 'onViewClicked'");
        target.mTvHoursOver = Utils.castView(view, R.id.tv_hours_over, "field 'mTvHoursOver'", TextView.class);
        viewTvHoursOver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The whole price row, a LinearLayout, is clickable rather than one of its text children.
        view = Utils.findRequiredView(source, R.id.ll_work_price, "field 'mLlWorkPrice' and method 'onViewClicked'");
        target.mLlWorkPrice = Utils.castView(view, R.id.ll_work_price, "field 'mLlWorkPrice'", LinearLayout.class);
        viewLlWorkPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here the total and work price labels, amount field and amount row are bound without
        // listeners; they are only read or written by the activity.
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        target.mTvWorkPrice = Utils.findRequiredViewAsType(source, R.id.tv_work_price, "field 'mTvWorkPrice'", TextView.class);
        target.mLlAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'mLlAmount'", LinearLayout.class);
        target.mEtAmout = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmout'", EditText.class);
        // The unit label sits among the input fields but is clickable, unlike the edit texts
        // around it.
        view = Utils.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit' and method 'onViewClicked'");
        target.mTvUnit = Utils.castView(view, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        viewTvUnit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
        target.mEtTotalMoney = Utils.findRequiredViewAsType(source, R.id.et_total_money, "field 'mEtTotalMoney'", EditText.class);
        target.mLlJourney = Utils.findRequiredViewAsType(source, R.id.ll_journey, "field 'mLlJourney'", LinearLayout.class);
        target.mEtDuanPrice = Utils.findRequiredViewAsType(source, R.id.et_duan_price, "field 'mEtDuanPrice'", EditText.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        // The layout id recyclerview is bound to the field mRecyclerview_pic.
        target.mRecyclerview_pic = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview_pic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared straight away while the copy is still used
        // to null the activity's fields.
        RecordWorkActivity_Edit target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from holding the views after unbinding.
        target.mTvProjectName = null;
        target.mLlProjectTime = null;
        target.mTvProjectDate = null;
        target.mTvProjectMember = null;
        target.mLlTime = null;
        target.mTvWorkNum = null;
        target.mTvWorkHalf = null;
        target.mTvHoursOffice = null;
        target.mTvHoursOver = null;
        target.mLlWorkPrice = null;
        target.mTvTotalPrice = null;
        target.mTvWorkPrice = null;
        target.mLlAmount = null;
        target.mEtAmout = null;
        target.mTvUnit = null;
        target.mEtPrice = null;
        target.mEtTotalMoney = null;
        target.mLlJourney = null;
        target.mEtDuanPrice = null;
        target.mEtRemark = null;
        target.mRecyclerview_pic = null;
        target.mTvDelete = null;
        target.mTvSave = null;

        // Removing each listener drops the anonymous listener, which holds the activity, from the
        // view.
        viewTvWorkNum.setOnClickListener(null);
        viewTvWorkNum = null;
        viewTvWorkHalf.setOnClickListener(null);
        viewTvWorkHalf = null;
        viewTvHoursOffice.setOnClickListener(null);
        viewTvHoursOffice = null;
        viewTvHoursOver.setOnClickListener(null);
        viewTvHoursOver = null;
        viewLlWorkPrice.setOnClickListener(null);
        viewLlWorkPrice = null;
        viewTvUnit.setOnClickListener(null);
        viewTvUnit = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;


        // The base bindings are released last, after this class's own references are gone.
        super.unbind();
    }
}
