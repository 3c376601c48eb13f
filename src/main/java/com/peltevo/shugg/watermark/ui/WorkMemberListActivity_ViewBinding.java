/*
 * Binds the member-list activity's views by resource id onto its fields and sends clicks on the
 * back, add and delete views to its single onClickViewed handler. The two-argument constructor
 * looks the views up under a given root view. The one-argument form uses the activity window's
 * decor view as that root. unbind can run only once: it clears the activity's fields, detaches the
 * three click listeners and drops the references kept so they could be detached.
 */
package com.peltevo.shugg.watermark.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;

public class WorkMemberListActivity_ViewBinding implements Unbinder {
  private WorkMemberListActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View viewIvBack;

  private View viewTvAdd;

  private View viewTvDelete;

  public WorkMemberListActivity_ViewBinding(WorkMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkMemberListActivity_ViewBinding(final WorkMemberListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent from the layout, and
    // castView fails when the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickViewed'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap does not run onClickViewed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // The project name and the views below get no listener, so unbind only has to null their
    // fields.
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClickViewed'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClickViewed'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkMemberListActivity target = this.target;
    // The first call nulls target, so a second unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvProjectName = null;
    target.mTvAdd = null;
    target.mTvDelete = null;
    target.mRecyclerview = null;
    target.mLlEmpty = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
