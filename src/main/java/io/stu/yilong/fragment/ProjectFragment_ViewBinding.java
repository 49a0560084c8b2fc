/*
 * Connects ProjectFragment's @BindView fields and its onViewClicked handler to views in an
 * inflated layout, and later undoes that link. The constructor looks up each view by id, casts it
 * to the field's type and stores it on the target. The four clickable views also get a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind sets every field and listener
 * to null and may run only once.
 */
package io.stu.yilong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.stu.yilong.R;

public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private ProjectFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields have been set to null.
   */
  private View imBackClickView;
  private View liListenerClickView;
  private View liRecodeClickView;
  private View liOffLineClickView;

  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, and castView throws
    // when the view has another type, so binding fails early on a mismatched layout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClickView = view;
    // ButterKnife's debouncing runs before onViewClicked and is added to the fragment's own
    // isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_listener, "field 'liListener' and method 'onViewClicked'");
    target.liListener = Utils.castView(view, R.id.li_listener, "field 'liListener'", LinearLayout.class);
    liListenerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_recode, "field 'liRecode' and method 'onViewClicked'");
    target.liRecode = Utils.castView(view, R.id.li_recode, "field 'liRecode'", LinearLayout.class);
    liRecodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_off_line, "field 'liOffLine' and method 'onViewClicked'");
    target.liOffLine = Utils.castView(view, R.id.li_off_line, "field 'liOffLine'", LinearLayout.class);
    liOffLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null is what lets the img and time checks in ProjectFragment.onScuess
    // drop late answers.
    target.imBack = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.time = null;
    target.day = null;
    target.liListener = null;
    target.liRecode = null;
    target.liOffLine = null;
    target.recyclerView = null;
    target.img = null;
    target.shoucang = null;

    // Removing the listeners stops the views from reaching the fragment through the forwarding
    // callbacks.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    liListenerClickView.setOnClickListener(null);
    liListenerClickView = null;
    liRecodeClickView.setOnClickListener(null);
    liRecodeClickView = null;
    liOffLineClickView.setOnClickListener(null);
    liOffLineClickView = null;
  }
}
