/*
 * Connects YiNewPwsForgetActivity's fields to the views of its layout and routes clicks on seven
 * of them to its onViewClicked. The constructor looks up each view in the source view, casts it to
 * the field's type and stores the clickable ones in the view7f09010x fields. unbind later nulls
 * every target field and removes each listener. Construction must come before unbind, and unbind
 * can succeed only once.
 */
package io.stu.yilong.activity.newyilogin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.stu.yilong.R;

public class YiNewPwsForgetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private YiNewPwsForgetActivity target;

  /**
   * These seven fields hold the clickable views so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View view7f090100;

  private View view7f090101;

  private View view7f090102;

  private View view7f090103;

  private View view7f090104;

  private View view7f090105;

  private View view7f090106;

  public YiNewPwsForgetActivity_ViewBinding(YiNewPwsForgetActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public YiNewPwsForgetActivity_ViewBinding(final YiNewPwsForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the string
    // names the field for that error.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // A clickable view is looked up once as a plain View, then cast into the field and also kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    view7f090100 = view;
    // Each click passes through DebouncingOnClickListener before reaching onViewClicked with the
    // clicked view, so that one method must tell the seven sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginForgetPasswordLeftarrows = Utils.findRequiredViewAsType(source, R.id.login_forget_password_leftarrows, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    // The show-password check box is wired for clicks too, so its taps reach onViewClicked like
    // the buttons do.
    view = Utils.findRequiredView(source, R.id.ch_pws, "field 'chPws' and method 'onViewClicked'");
    target.chPws = Utils.castView(view, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm-password check box follows the same pattern, as the sixth click source.
    view = Utils.findRequiredView(source, R.id.sure_ch_pws, "field 'sureChPws' and method 'onViewClicked'");
    target.sureChPws = Utils.castView(view, R.id.sure_ch_pws, "field 'sureChPws'", CheckBox.class);
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YiNewPwsForgetActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure further on still leaves this binding marked as
    // released.
    this.target = null;

    target.lin = null;
    target.rl = null;
    target.loginText = null;
    target.ivImg = null;
    target.etCheckCode = null;
    target.tvCheckCode = null;
    target.etAccount = null;
    target.loginCantGetVerificationCode = null;
    target.newPws = null;
    target.btSubmit = null;
    target.loginForgetPasswordLeftarrows = null;
    target.sureNewPws = null;
    target.chPws = null;
    target.sureChPws = null;
    target.loginEliminate = null;

    // Listeners are removed from the stored views so those views no longer call into the activity
    // after unbind.
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
