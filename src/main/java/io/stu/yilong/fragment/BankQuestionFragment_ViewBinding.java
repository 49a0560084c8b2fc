/*
 * Connects BankQuestionFragment's annotated fields to views in the inflated layout and sends
 * clicks on the three shortcut rows to onViewClicked. The constructor looks up each id in source,
 * and a required lookup throws when the view is missing or has the wrong type, with a message that
 * names the field. unbind undoes this by nulling the fields and removing the listeners, and it can
 * run only once.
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

public class BankQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the bindings as cleared.
   */
  private BankQuestionFragment target;

  /**
   * The clickable rows are kept so unbind can detach their listeners.
   */
  private View rlCollectionView;

  private View rlRecodeView;

  private View rlWrongView;

  public BankQuestionFragment_ViewBinding(final BankQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // Find and cast are separate steps so the same view can be stored and given a listener, and
    // the error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", LinearLayout.class);
    rlCollectionView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
    rlRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong, "field 'rlWrong' and method 'onViewClicked'");
    target.rlWrong = Utils.castView(view, R.id.rl_wrong, "field 'rlWrong'", LinearLayout.class);
    rlWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
    target.ti = Utils.findRequiredViewAsType(source, R.id.ti, "field 'ti'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local variable so the field can be cleared before the fragment's views are
    // nulled.
    BankQuestionFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.rlCollection = null;
    target.rlRecode = null;
    target.rlWrong = null;
    target.lin1 = null;
    target.recyclerView = null;
    target.view = null;
    target.img = null;
    target.shoucang = null;
    target.ti = null;

    // Removing the listeners stops the rows from keeping the fragment reachable through the
    // anonymous listeners.
    rlCollectionView.setOnClickListener(null);
    rlCollectionView = null;
    rlRecodeView.setOnClickListener(null);
    rlRecodeView = null;
    rlWrongView.setOnClickListener(null);
    rlWrongView = null;
  }
}
