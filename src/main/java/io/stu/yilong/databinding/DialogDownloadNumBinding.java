/*
 * Abstract binding for the dialog_download_num layout, exposing its cancel button and radio group
 * as final fields. Each static inflate and bind entry point either supplies the default binding
 * component or forwards it, along with the layout id, to ViewDataBinding, which builds the
 * concrete binding instance.
 */
package io.stu.yilong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.stu.yilong.R;

public abstract class DialogDownloadNumBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final RadioGroup rg;

  /**
   * The local field count tells ViewDataBinding how many observable fields to track; the view
   * arguments are filled in by the implementing constructor.
   */
  protected DialogDownloadNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, RadioGroup rg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.rg = rg;
  }

  @NonNull
  public static DialogDownloadNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownloadNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDownloadNumBinding>inflateInternal(inflater, R.layout.dialog_download_num, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDownloadNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownloadNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached, the same as root null with attachToRoot
    // false.
    return ViewDataBinding.<DialogDownloadNumBinding>inflateInternal(inflater, R.layout.dialog_download_num, null, false, component);
  }

  public static DialogDownloadNumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDownloadNumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a dialog_download_num layout.
    return (DialogDownloadNumBinding)bind(component, view, R.layout.dialog_download_num);
  }
}
