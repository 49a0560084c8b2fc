/*
 * Connects ProjectItemActivity's annotated fields and back-button handler to its layout. The
 * one-argument constructor binds against the activity window's decor view. The two-argument
 * constructor finds each required view by id and stores it in the matching field, throwing if a
 * view is missing or has the wrong type. Only im_back gets a listener, a debounced one that calls
 * onViewClicked with no argument. unbind clears every field and that listener; a second call
 * throws.
 */
package io.stu.yilong.activity.yicourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.stu.yilong.R;

public class ProjectItemActivity_ViewBinding implements Unbinder {
  private ProjectItemActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view1;

  public ProjectItemActivity_ViewBinding(ProjectItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectItemActivity_ViewBinding(final ProjectItemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view1 = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // The layout's name view is stored in the field called names, since name holds the title
    // string in the activity.
    target.names = Utils.findRequiredViewAsType(source, R.id.name, "field 'names'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.li = Utils.findRequiredViewAsType(source, R.id.li, "field 'li'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectItemActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.names = null;
    // Once these fields are null, the refresh listener's delayed task returns early instead of
    // touching them.
    target.recyclerView = null;
    target.refresh = null;
    target.li = null;

    // The listener is detached so the back button no longer calls back into the activity after the
    // fields are cleared.
    view1.setOnClickListener(null);
    view1 = null;
  }
}
