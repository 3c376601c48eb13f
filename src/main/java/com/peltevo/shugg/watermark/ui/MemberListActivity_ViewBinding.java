/*
 * Binds the member-list screen's views from a root view into the MemberListActivity fields, and
 * routes taps on four of those views to its onClickViewed method. Each clickable view is also kept
 * in a field of this class so that unbind can later detach its listener. The recycler and the
 * empty-state layout are only assigned. unbind must run at most once after construction, and it
 * clears both the activity's fields and the listeners.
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

public class MemberListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here marks the bindings as already cleared.
   */
  private MemberListActivity target;

  private View ivBackView;

  private View tvAddMemberView;

  private View tvAllSelectView;

  private View tvAddProjectView;

  /**
   * Searches from the window's decor view, so every bound ID must exist somewhere in the
   * activity's content.
   */
  public MemberListActivity_ViewBinding(MemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing, and the description string names the field and
    // the method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickViewed'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeated click that arrives in quick succession. All four
    // clickable views share the same onClickViewed target, so that method must tell the views
    // apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_member, "field 'mTvAddMember' and method 'onClickViewed'");
    target.mTvAddMember = Utils.castView(view, R.id.tv_add_member, "field 'mTvAddMember'", TextView.class);
    tvAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'mTvAllSelect' and method 'onClickViewed'");
    target.mTvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'mTvAllSelect'", TextView.class);
    tvAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_project, "field 'mTvAddProject' and method 'onClickViewed'");
    target.mTvAddProject = Utils.castView(view, R.id.tv_add_project, "field 'mTvAddProject'", TextView.class);
    tvAddProjectView = view;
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
    MemberListActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvAddMember = null;
    target.mTvAllSelect = null;
    target.mTvAddProject = null;
    target.mRecyclerview = null;
    target.mLlEmpty = null;

    // Removing the listeners drops the anonymous classes that capture target, so the view tree no
    // longer keeps the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddMemberView.setOnClickListener(null);
    tvAddMemberView = null;
    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;
    tvAddProjectView.setOnClickListener(null);
    tvAddProjectView = null;
  }
}
