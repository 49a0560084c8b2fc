/*
 * Abstract binding for the dialog_msg layout. It exposes the enter button and msg text view and
 * holds two bindable strings, title and msg, whose setters the subclass implements to write them
 * into views. The getters return the stored fields, which are null before any set. The static
 * inflate and bind methods forward the dialog_msg layout id to ViewDataBinding.
 */
package io.stu.yilong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.stu.yilong.R;

public abstract class DialogMsgBinding extends ViewDataBinding {
  @NonNull
  public final Button enter;

  @NonNull
  public final TextView msg;

  /**
   * Bindable gives each of these a property id, which the implementing setters pass to
   * notifyPropertyChanged.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mMsg;

  protected DialogMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button enter, TextView msg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enter = enter;
    this.msg = msg;
  }

  /**
   * In DialogMsgBindingImpl this stores mTitle, marks it dirty and requests a rebind; setMsg does
   * the same for mMsg.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setMsg(@Nullable String msg);

  @Nullable
  public String getMsg() {
    return mMsg;
  }

  @NonNull
  public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMsgBinding>inflateInternal(inflater, R.layout.dialog_msg, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached.
    return ViewDataBinding.<DialogMsgBinding>inflateInternal(inflater, R.layout.dialog_msg, null, false, component);
  }

  public static DialogMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMsgBinding)bind(component, view, R.layout.dialog_msg);
  }
}
