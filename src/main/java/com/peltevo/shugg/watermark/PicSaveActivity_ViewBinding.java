/*
 * Binds PicSaveActivity's layout views into its fields and sends clicks on six of them to
 * onViewClicked, then undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view. Each clickable view is kept in its own field only so unbind can remove its
 * listener. mTvPath is bound but gets no listener. unbind can succeed once, and a second call
 * throws.
 */
package com.peltevo.shugg.watermark;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.BaseTitleActivity_ViewBinding;

public class PicSaveActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * The activity being bound; unbind sets it to null, which also marks the binding as already
     * cleared.
     */
    private PicSaveActivity target;

    /**
     * These references are held so unbind can detach each listener; nothing else reads them.
     */
    private View ivResultClickView;
    private View qqFriendClickView;
    private View wxCenterClickView;
    private View wxFriendClickView;
    private View goHomeClickView;
    private View recordWorkClickView;

    public PicSaveActivity_ViewBinding(PicSaveActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public PicSaveActivity_ViewBinding(final PicSaveActivity target, View source) {
        // The base binding sets up the inherited fields before this class binds its own.
        super(target, source);
        this.target = target;
        View view;
        // findRequiredView fails with the given description when the id is absent, so a layout
        // without this view cannot be bound silently.
        view = Utils.findRequiredView(source, R.id.aps_iv_result, "field 'mIvResult' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView before it is stored in the
        // field.
        target.mIvResult = Utils.castView(view, R.id.aps_iv_result, "field 'mIvResult'", ImageView.class);
        ivResultClickView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before they reach doClick,
        // which forwards the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The path text is only displayed, so it is looked up and cast in one call with no click
        // handler.
        target.mTvPath = Utils.findRequiredViewAsType(source, R.id.aps_tv_path, "field 'mTvPath'", TextView.class);
        view = Utils.findRequiredView(source, R.id.aps_qq_friend, "field 'mLlQQFriend' and method 'onViewClicked'");
        target.mLlQQFriend = Utils.castView(view, R.id.aps_qq_friend, "field 'mLlQQFriend'", LinearLayout.class);
        qqFriendClickView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = Utils.findRequiredView(source, R.id.aps_wx_center, "field 'mLlWxCenter' and method 'onViewClicked'");
        target.mLlWxCenter = Utils.castView(view, R.id.aps_wx_center, "field 'mLlWxCenter'", LinearLayout.class);
        wxCenterClickView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = Utils.findRequiredView(source, R.id.aps_wx_friend, "field 'mLlWxFriend' and method 'onViewClicked'");
        target.mLlWxFriend = Utils.castView(view, R.id.aps_wx_friend, "field 'mLlWxFriend'", LinearLayout.class);
        wxFriendClickView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = Utils.findRequiredView(source, R.id.tv_gohome, "field 'mBtnGoHome' and method 'onViewClicked'");
        target.mBtnGoHome = Utils.castView(view, R.id.tv_gohome, "field 'mBtnGoHome'", TextView.class);
        goHomeClickView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The record-work button is debounced here as well as by the activity's own 2000 ms check.
        view = Utils.findRequiredView(source, R.id.btn_record_work, "field 'mBtnRecordWork' and method 'onViewClicked'");
        target.mBtnRecordWork = Utils.castView(view, R.id.btn_record_work, "field 'mBtnRecordWork'", Button.class);
        recordWorkClickView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind() {
        PicSaveActivity target = this.target;
        // Reading target into a local before clearing it lets the method detect a second unbind
        // and still null the fields through the local.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to views after unbinding.
        target.mIvResult = null;
        target.mTvPath = null;
        target.mLlQQFriend = null;
        target.mLlWxCenter = null;
        target.mLlWxFriend = null;
        target.mBtnGoHome = null;
        target.mBtnRecordWork = null;

        // Each listener captures target, so it is removed before the stored view reference is
        // dropped.
        ivResultClickView.setOnClickListener(null);
        ivResultClickView = null;
        qqFriendClickView.setOnClickListener(null);
        qqFriendClickView = null;
        wxCenterClickView.setOnClickListener(null);
        wxCenterClickView = null;
        wxFriendClickView.setOnClickListener(null);
        wxFriendClickView = null;
        goHomeClickView.setOnClickListener(null);
        goHomeClickView = null;
        recordWorkClickView.setOnClickListener(null);
        recordWorkClickView = null;

        // The base binding is released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
