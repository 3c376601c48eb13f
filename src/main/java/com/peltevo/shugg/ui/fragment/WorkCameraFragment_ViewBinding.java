package com.peltevo.shugg.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;

/**
 * Binds clicks on iv_pic, remember_work, remember_count and work_camera_1 to work_camera_16 of a
 * WorkCameraFragment. All nineteen go to the same onViewClicked, so that method must tell them
 * apart by the view it receives.
 */
public class WorkCameraFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and checks it to reject a second call.
   */
  private WorkCameraFragment target;

  /**
   * Each view field keeps its view only so that unbind can remove the listener set here. unbind
   * nulls every one of them.
   */
  private View view2131231219;

  private View view2131231720;

  private View view2131231734;

  private View view2131231828;

  private View view2131231829;

  private View view2131231830;

  private View view2131231831;

  private View view2131231832;

  private View view2131231833;

  private View view2131231834;

  private View view2131231835;

  private View view2131231836;

  private View view2131231837;

  private View view2131231838;

  private View view2131231839;

  private View view2131231840;

  private View view2131231841;

  private View view2131231842;

  private View view2131231843;

  /**
   * Utils.findRequiredView throws if an id is not found under source. A layout missing any of
   * these views therefore fails here, when binding, rather than later on a click. The quoted text
   * names the bound method in that error.
   */
  public WorkCameraFragment_ViewBinding(final WorkCameraFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_pic, "method 'onViewClicked'");
    view2131231219 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This calls the final constructor parameter, not the field. Nulling the field in unbind
        // does not stop these calls; only removing the listener does.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remember_work, "method 'onViewClicked'");
    view2131231720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remember_count, "method 'onViewClicked'");
    view2131231734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The sixteen work_camera views are bound the same way. Adding one takes a field, a binding
    // here and a release in unbind.
    view = Utils.findRequiredView(source, R.id.work_camera_1, "method 'onViewClicked'");
    view2131231828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_2, "method 'onViewClicked'");
    view2131231829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_3, "method 'onViewClicked'");
    view2131231830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_4, "method 'onViewClicked'");
    view2131231831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_5, "method 'onViewClicked'");
    view2131231832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_6, "method 'onViewClicked'");
    view2131231833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_7, "method 'onViewClicked'");
    view2131231834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_8, "method 'onViewClicked'");
    view2131231835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_9, "method 'onViewClicked'");
    view2131231836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_10, "method 'onViewClicked'");
    view2131231837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_11, "method 'onViewClicked'");
    view2131231838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_12, "method 'onViewClicked'");
    view2131231839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_13, "method 'onViewClicked'");
    view2131231840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_14, "method 'onViewClicked'");
    view2131231841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_15, "method 'onViewClicked'");
    view2131231842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_16, "method 'onViewClicked'");
    view2131231843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Callable once per binding; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the check above rejects any later call.
    this.target = null;

    // Removing the listener drops the anonymous class's hold on the fragment. Nulling the field
    // drops this binding's hold on the view.
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
    view2131231720.setOnClickListener(null);
    view2131231720 = null;
    view2131231734.setOnClickListener(null);
    view2131231734 = null;
    view2131231828.setOnClickListener(null);
    view2131231828 = null;
    view2131231829.setOnClickListener(null);
    view2131231829 = null;
    view2131231830.setOnClickListener(null);
    view2131231830 = null;
    view2131231831.setOnClickListener(null);
    view2131231831 = null;
    view2131231832.setOnClickListener(null);
    view2131231832 = null;
    view2131231833.setOnClickListener(null);
    view2131231833 = null;
    view2131231834.setOnClickListener(null);
    view2131231834 = null;
    view2131231835.setOnClickListener(null);
    view2131231835 = null;
    view2131231836.setOnClickListener(null);
    view2131231836 = null;
    view2131231837.setOnClickListener(null);
    view2131231837 = null;
    view2131231838.setOnClickListener(null);
    view2131231838 = null;
    view2131231839.setOnClickListener(null);
    view2131231839 = null;
    view2131231840.setOnClickListener(null);
    view2131231840 = null;
    view2131231841.setOnClickListener(null);
    view2131231841 = null;
    view2131231842.setOnClickListener(null);
    view2131231842 = null;
    view2131231843.setOnClickListener(null);
    view2131231843 = null;
  }
}
