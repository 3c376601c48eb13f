/*
 * Binds the delete screen's back, select-all and delete views, its recycler and its empty layout
 * by resource id. Clicks on the first three go to the activity's onClickViewed, which picks the
 * action by view id. With only the activity given, the lookups run under its window's decor view.
 * unbind clears those fields and the three listeners and can run once; a second call throws.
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

public class WorkMemberListActivity_delete_ViewBinding implements Unbinder {
  private WorkMemberListActivity_delete target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View viewIvBack;

  private View viewTvAllSelect;

  private View viewTvDelete;

  public WorkMemberListActivity_delete_ViewBinding(WorkMemberListActivity_delete target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkMemberListActivity_delete_ViewBinding(final WorkMemberListActivity_delete target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, with the quoted field name in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickViewed'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click that arrives right after another, so rapid taps do not
    // run onClickViewed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'mTvAllSelect' and method 'onClickViewed'");
    target.mTvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'mTvAllSelect'", TextView.class);
    viewTvAllSelect = view;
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
    // The recycler and the empty layout get no listener, so unbind only nulls their fields.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkMemberListActivity_delete target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a repeated unbind hits the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvAllSelect = null;
    target.mTvDelete = null;
    target.mRecyclerview = null;
    target.mLlEmpty = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAllSelect.setOnClickListener(null);
    viewTvAllSelect = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
