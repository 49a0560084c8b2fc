/*
 * Connects LoginActivity's annotated fields to views in its layout and sends clicks from six of
 * them to onViewClicked, following ButterKnife's Unbinder contract. The constructor looks up each
 * view by id, casts it to the field's type and assigns it on the activity. Views that also get a
 * click listener are kept in the view7f fields so unbind can remove those listeners later. unbind
 * clears every field on the activity and every listener, and may run only once.
 */
package io.stu.yilong.activity.yilogin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.stu.yilong.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * The six View fields exist only so unbind can detach the click listeners set in the
   * constructor.
   */
  private View view7f0905fd;

  private View view7f090313;

  private View view7f09029b;

  private View view7f09029d;

  private View view7f0905c1;

  private View view7f09082f;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.accountImg = Utils.findRequiredViewAsType(source, R.id.account_img, "field 'accountImg'", ImageView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", EditText.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.passwordImg = Utils.findRequiredViewAsType(source, R.id.password_img, "field 'passwordImg'", ImageView.class);
    target.passwordNumber = Utils.findRequiredViewAsType(source, R.id.password_number, "field 'passwordNumber'", EditText.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.loginCheck = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'loginCheck'", CheckBox.class);
    target.passwordRemember = Utils.findRequiredViewAsType(source, R.id.password_remember, "field 'passwordRemember'", TextView.class);
    target.loginAuto = Utils.findRequiredViewAsType(source, R.id.login_auto, "field 'loginAuto'", CheckBox.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    // A clickable view is fetched once, cast into its field, kept in a view7f field and then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onViewClicked'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    view7f0905fd = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap reaches
    // onViewClicked only once per debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_delete, "field 'imDelete' and method 'onViewClicked'");
    target.imDelete = Utils.castView(view, R.id.im_delete, "field 'imDelete'", ImageView.class);
    view7f090313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // initView attaches chPws's check listener, so this field must be bound before initView runs;
    // it gets no click listener here.
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.forget_paw, "field 'forget_paw' and method 'onViewClicked'");
    target.forget_paw = Utils.castView(view, R.id.forget_paw, "field 'forget_paw'", TextView.class);
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "field 'yinsi' and method 'onViewClicked'");
    target.yinsi = Utils.castView(view, R.id.yinsi, "field 'yinsi'", TextView.class);
    view7f09082f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view7f0905c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zun is bound as a plain field with no click handling.
    target.zun = Utils.findRequiredViewAsType(source, R.id.zun, "field 'zun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fuwu, "field 'fuwu' and method 'onViewClicked'");
    target.fuwu = Utils.castView(view, R.id.fuwu, "field 'fuwu'", TextView.class);
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.accountImg = null;
    target.accountNumber = null;
    target.rlAccount = null;
    target.passwordImg = null;
    target.passwordNumber = null;
    target.rlPassword = null;
    target.loginCheck = null;
    target.passwordRemember = null;
    target.loginAuto = null;
    target.rlCheck = null;
    target.rlLogin = null;
    target.imDelete = null;
    target.chPws = null;
    target.forget_paw = null;
    target.yinsi = null;
    target.register = null;
    target.zun = null;
    target.fuwu = null;

    // Removing each listener stops the released views from calling back into the activity.
    view7f0905fd.setOnClickListener(null);
    view7f0905fd = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f09082f.setOnClickListener(null);
    view7f09082f = null;
    view7f0905c1.setOnClickListener(null);
    view7f0905c1 = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
  }
}
