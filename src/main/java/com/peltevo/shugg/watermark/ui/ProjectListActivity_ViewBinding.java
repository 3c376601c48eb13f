/*
 * Binds ProjectListActivity's views through ButterKnife. The constructor finds the list, the
 * empty-state layout and the add button in the source view, failing if any is missing, and sends
 * debounced add clicks to onClickViewed. The one-argument constructor binds against the window's
 * decor view. unbind works only once: it nulls the target, the three fields and the add button's
 * listener before the base class unbinds, and a second call throws IllegalStateException.
 */
package com.peltevo.shugg.watermark.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.BaseTitleActivity_ViewBinding;

public class ProjectListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ProjectListActivity target;

  private View viewTvAdd;

  public ProjectListActivity_ViewBinding(ProjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectListActivity_ViewBinding(final ProjectListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClickViewed'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mLlEmpty = null;
    target.mTvAdd = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;

    super.unbind();
  }
}
