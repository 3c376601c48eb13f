/*
 * Connects nineteen views of a fragment's layout to the fragment's single click handler using
 * ButterKnife: the icon, the two "remember" controls and sixteen work-camera views. The
 * constructor looks up each view by id in the supplied root view, keeps it in a field and sets a
 * debouncing click listener that forwards the clicked view to the target's onViewClicked. unbind
 * undoes this by removing every listener and dropping the stored references. It must run at most
 * once per binding, and only after the constructor has completed.
 */
package com.peltevo.shugg.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltevo.shugg.R;

/**
 * Keeps one field per bound view, so unbind can detach exactly the listeners the constructor
 * attached.
 */
public class WorkCameraFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
   */
  private WorkCameraFragment target;

  /**
   * Held only so unbind can reach this view again; the fragment itself gets no field for it.
   */
  private View viewIvPic;

  private View viewRememberWork;

  private View viewRememberCount;

  private View viewWorkCamera1;

  private View viewWorkCamera2;

  private View viewWorkCamera3;

  private View viewWorkCamera4;

  private View viewWorkCamera5;

  private View viewWorkCamera6;

  private View viewWorkCamera7;

  private View viewWorkCamera8;

  private View viewWorkCamera9;

  private View viewWorkCamera10;

  private View viewWorkCamera11;

  private View viewWorkCamera12;

  private View viewWorkCamera13;

  private View viewWorkCamera14;

  private View viewWorkCamera15;

  private View viewWorkCamera16;

  /**
   * Runs the same three steps for each id: find the view in source, store it, attach a listener. A
   * layout missing any of the nineteen ids makes the constructor throw on that lookup, so the
   * binding is never partly usable. The string passed with each lookup names the handler method
   * and is used only in that failure message.
   */
  public WorkCameraFragment_ViewBinding(final WorkCameraFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null, so the setOnClickListener call below never
    // runs on a missing view.
    view = Utils.findRequiredView(source, R.id.iv_pic, "method 'onViewClicked'");
    viewIvPic = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every view goes to the same method and passes itself, so the fragment has to tell the
        // views apart by the clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // Same lookup and binding as above; only the id and the field differ.
    view = Utils.findRequiredView(source, R.id.remember_work, "method 'onViewClicked'");
    viewRememberWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remember_count, "method 'onViewClicked'");
    viewRememberCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The sixteen work-camera views are bound in numeric order; their order does not matter, since
    // each binding is independent.
    view = Utils.findRequiredView(source, R.id.work_camera_1, "method 'onViewClicked'");
    viewWorkCamera1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_2, "method 'onViewClicked'");
    viewWorkCamera2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_3, "method 'onViewClicked'");
    viewWorkCamera3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_4, "method 'onViewClicked'");
    viewWorkCamera4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_5, "method 'onViewClicked'");
    viewWorkCamera5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_6, "method 'onViewClicked'");
    viewWorkCamera6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_7, "method 'onViewClicked'");
    viewWorkCamera7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_8, "method 'onViewClicked'");
    viewWorkCamera8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_9, "method 'onViewClicked'");
    viewWorkCamera9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_10, "method 'onViewClicked'");
    viewWorkCamera10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_11, "method 'onViewClicked'");
    viewWorkCamera11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_12, "method 'onViewClicked'");
    viewWorkCamera12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_13, "method 'onViewClicked'");
    viewWorkCamera13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_14, "method 'onViewClicked'");
    viewWorkCamera14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_camera_15, "method 'onViewClicked'");
    viewWorkCamera15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last view bound; adding a view to the layout also needs a field here, a block like this one
    // and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.work_camera_16, "method 'onViewClicked'");
    viewWorkCamera16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * After the check, this may throw a NullPointerException if the constructor failed partway,
   * because later fields would still be null.
   */
  @Override
  public void unbind() {
    // A second unbind throws, because the fields below are already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures the fragment, so clearing it stops these views from keeping the
    // fragment reachable after unbinding.
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewRememberWork.setOnClickListener(null);
    viewRememberWork = null;
    viewRememberCount.setOnClickListener(null);
    viewRememberCount = null;
    viewWorkCamera1.setOnClickListener(null);
    viewWorkCamera1 = null;
    viewWorkCamera2.setOnClickListener(null);
    viewWorkCamera2 = null;
    viewWorkCamera3.setOnClickListener(null);
    viewWorkCamera3 = null;
    viewWorkCamera4.setOnClickListener(null);
    viewWorkCamera4 = null;
    viewWorkCamera5.setOnClickListener(null);
    viewWorkCamera5 = null;
    viewWorkCamera6.setOnClickListener(null);
    viewWorkCamera6 = null;
    viewWorkCamera7.setOnClickListener(null);
    viewWorkCamera7 = null;
    viewWorkCamera8.setOnClickListener(null);
    viewWorkCamera8 = null;
    viewWorkCamera9.setOnClickListener(null);
    viewWorkCamera9 = null;
    viewWorkCamera10.setOnClickListener(null);
    viewWorkCamera10 = null;
    viewWorkCamera11.setOnClickListener(null);
    viewWorkCamera11 = null;
    viewWorkCamera12.setOnClickListener(null);
    viewWorkCamera12 = null;
    viewWorkCamera13.setOnClickListener(null);
    viewWorkCamera13 = null;
    viewWorkCamera14.setOnClickListener(null);
    viewWorkCamera14 = null;
    viewWorkCamera15.setOnClickListener(null);
    viewWorkCamera15 = null;
    viewWorkCamera16.setOnClickListener(null);
    viewWorkCamera16 = null;
  }
}
