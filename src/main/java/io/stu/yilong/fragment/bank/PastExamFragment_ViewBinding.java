/*
 * Looks up the fragment's four views by id in the given root view and assigns them to its fields;
 * unbind later clears those fields to null.
 */
package io.stu.yilong.fragment.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.stu.yilong.R;

public class PastExamFragment_ViewBinding implements Unbinder {
  private PastExamFragment target;

  public PastExamFragment_ViewBinding(PastExamFragment target, View source) {
    this.target = target;

    // If a view with this id is missing or has the wrong type, findRequiredViewAsType fails with
    // the field description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
    target.classType = Utils.findRequiredViewAsType(source, R.id.class_type, "field 'classType'", TextView.class);
  }

  @Override
  public void unbind() {
    PastExamFragment target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.img = null;
    target.shoucang = null;
    target.classType = null;
  }
}
