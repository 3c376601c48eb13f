/*
 * Binds the project-detail views from a root view into ProjectDetailActivity's fields, after the
 * base title bindings, and routes taps on six of them to onViewClicked. The clickable views are
 * kept in fields so that unbind can detach their listeners, while the remaining text and image
 * views are only assigned. unbind clears this class's fields and listeners first and then calls
 * the base unbind. A second call to unbind throws.
 */
package com.peltevo.shugg.watermark.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.BaseTitleActivity_ViewBinding;

public class ProjectDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held separately from the base class's reference so this class can clear the subclass's own
   * fields. A null value means the bindings are already cleared.
   */
  private ProjectDetailActivity target;

  private View llProjectNameView;

  private View llDianPriceView;

  private View llBaoPriceView;

  private View llOwerLeaderView;

  private View llContrastView;

  private View tvEndView;

  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // Searches from the window's decor view, so every bound ID must be present in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    // The base binding runs first, so the title views are bound before any of this class's views.
    super(target, source);

    this.target = target;

    View view;
    // Throws if ll_project_name is missing, and the string names the field and the handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.ll_project_name, "field 'mLlProjectName' and method 'onViewClicked'");
    target.mLlProjectName = Utils.castView(view, R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    llProjectNameView = view;
    // Each clickable view gets its own debouncing listener, which ignores rapid repeat taps. Every
    // listener calls the same onViewClicked, which tells the views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display values are looked up and cast in one step and get no listener, so
    // unbind only sets them to null.
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mIvArrowProjectName = Utils.findRequiredViewAsType(source, R.id.iv_arrow_project_name, "field 'mIvArrowProjectName'", ImageView.class);
    target.mLlOwerWorker = Utils.findRequiredViewAsType(source, R.id.ll_owner_worker, "field 'mLlOwerWorker'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_dian_price, "field 'mLlDianPrice' and method 'onViewClicked'");
    target.mLlDianPrice = Utils.castView(view, R.id.ll_dian_price, "field 'mLlDianPrice'", LinearLayout.class);
    llDianPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDianPrice = Utils.findRequiredViewAsType(source, R.id.tv_dian_price, "field 'mTvDianPrice'", TextView.class);
    target.mIvArrowDianPrice = Utils.findRequiredViewAsType(source, R.id.iv_arrow_dian_price, "field 'mIvArrowDianPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bao_price, "field 'mLlBaoPrice' and method 'onViewClicked'");
    target.mLlBaoPrice = Utils.castView(view, R.id.ll_bao_price, "field 'mLlBaoPrice'", LinearLayout.class);
    llBaoPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBaoPrice = Utils.findRequiredViewAsType(source, R.id.tv_bao_price, "field 'mTvBaoPrice'", TextView.class);
    target.mIvArrowBaoPrice = Utils.findRequiredViewAsType(source, R.id.iv_arrow_bao_price, "field 'mIvArrowBaoPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_owner_leader, "field 'mLlOwerLeader' and method 'onViewClicked'");
    target.mLlOwerLeader = Utils.castView(view, R.id.ll_owner_leader, "field 'mLlOwerLeader'", LinearLayout.class);
    llOwerLeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'mTvMemberNum'", TextView.class);
    target.mIvArrowMemberNum = Utils.findRequiredViewAsType(source, R.id.iv_arrow_member_num, "field 'mIvArrowMemberNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_contrast, "field 'mLLContrast' and method 'onViewClicked'");
    target.mLLContrast = Utils.castView(view, R.id.ll_contrast, "field 'mLLContrast'", LinearLayout.class);
    llContrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onViewClicked'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDoing = Utils.findRequiredViewAsType(source, R.id.tv_doing, "field 'mTvDoing'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // A second call fails here instead of reaching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlProjectName = null;
    target.mTvProjectName = null;
    target.mIvArrowProjectName = null;
    target.mLlOwerWorker = null;
    target.mLlDianPrice = null;
    target.mTvDianPrice = null;
    target.mIvArrowDianPrice = null;
    target.mLlBaoPrice = null;
    target.mTvBaoPrice = null;
    target.mIvArrowBaoPrice = null;
    target.mLlOwerLeader = null;
    target.mTvMemberNum = null;
    target.mIvArrowMemberNum = null;
    target.mLLContrast = null;
    target.mTvEnd = null;
    target.mTvDoing = null;

    // Detaching the listeners releases the anonymous classes that capture target.
    llProjectNameView.setOnClickListener(null);
    llProjectNameView = null;
    llDianPriceView.setOnClickListener(null);
    llDianPriceView = null;
    llBaoPriceView.setOnClickListener(null);
    llBaoPriceView = null;
    llOwerLeaderView.setOnClickListener(null);
    llOwerLeaderView = null;
    llContrastView.setOnClickListener(null);
    llContrastView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;

    // The base bindings are cleared last, which reverses the order the constructor used.
    super.unbind();
  }
}
