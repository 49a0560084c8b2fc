/*
 * Binds the six view fields of DirectFragment from an inflated view and clears them again. The
 * constructor looks up each id in source as the required type, and ButterKnife throws if a view is
 * missing. unbind sets the fields back to null and can run once; a second call throws
 * IllegalStateException.
 */
package io.stu.yilong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.stu.yilong.R;

public class DirectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private DirectFragment target;

  public DirectFragment_ViewBinding(DirectFragment target, View source) {
    this.target = target;

    target.feiji = Utils.findRequiredViewAsType(source, R.id.feiji, "field 'feiji'", ImageView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 'reLayout'", RelativeLayout.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DirectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call fails the check above.
    this.target = null;

    target.feiji = null;
    target.recy = null;
    target.refreshLayout = null;
    target.reLayout = null;
    target.imBack = null;
    target.toolbarTitle = null;
  }
}
