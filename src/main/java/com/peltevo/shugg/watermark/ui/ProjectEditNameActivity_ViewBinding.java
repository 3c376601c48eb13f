/*
 * Binds ProjectEditNameActivity's views through ButterKnife. The constructor finds the name field
 * and save button in the source view, failing if either is missing, and sends debounced save
 * clicks to onViewClicked. unbind works only once: it clears the target, both fields and the click
 * listener before the base class unbinds, and a second call throws IllegalStateException.
 */
package com.peltevo.shugg.watermark.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.BaseTitleActivity_ViewBinding;

public class ProjectEditNameActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ProjectEditNameActivity target;

  private View viewTvSave;

  public ProjectEditNameActivity_ViewBinding(ProjectEditNameActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectEditNameActivity_ViewBinding(final ProjectEditNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'mEtProjectName'", EditText.class);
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
    ProjectEditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtProjectName = null;
    target.mTvSave = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;

    super.unbind();
  }
}
