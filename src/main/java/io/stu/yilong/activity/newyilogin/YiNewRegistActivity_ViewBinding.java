/*
 * Wires YiNewRegistActivity to its layout: each listed field receives its view, and seven views
 * send their clicks to the activity's single onViewClicked. The constructor does all lookups
 * against one root view. unbind releases everything, nulling the twenty target fields and then
 * detaching the seven listeners. The saved click views and target are the only state, and unbind
 * can succeed only once after construction.
 */
package io.stu.yilong.activity.newyilogin;

import android.view.View;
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

public class YiNewRegistActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private YiNewRegistActivity target;

  /**
   * The seven stored views are the ones given DebouncingOnClickListener below, kept so unbind can
   * clear their listeners.
   */
  private View view7f090100;

  private View view7f090101;

  private View view7f090102;

  private View view7f090103;

  private View view7f090104;

  private View view7f090105;

  private View view7f090106;

  public YiNewRegistActivity_ViewBinding(YiNewRegistActivity target) {
    // Binds against the window's decor view, so every id must be inside the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public YiNewRegistActivity_ViewBinding(final YiNewRegistActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are set with findRequiredViewAsType and get no listener.
    target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
    target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    // A missing or wrongly typed view throws here, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    view7f090100 = view;
    // Every listener forwards the clicked view, so onViewClicked must switch on that view to know
    // which of the seven sources fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    // btSubmit is cast to TextView here, so the activity field must be a TextView or one of its
    // supertypes.
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", TextView.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginForgetPasswordLeftarrows = Utils.findRequiredViewAsType(source, R.id.login_forget_password_leftarrows, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'etCheckCode'", EditText.class);
    target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    // The check boxes ch_pws, sure_ch_pws and checkbox are bound as fields only, with no click
    // routing.
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    target.sureChPws = Utils.findRequiredViewAsType(source, R.id.sure_ch_pws, "field 'sureChPws'", CheckBox.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The protocol and policy texts are clickable, and both end in onViewClicked.
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
    target.loginPolicy = Utils.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivImg is the last lookup; if an earlier required view is missing, the constructor stops
    // before here and no later field is set.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    YiNewRegistActivity target = this.target;
    // Guards against releasing twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty fields are nulled so the activity holds no view references after unbind.
    target.loginRequest = null;
    target.loginSum = null;
    target.loginText = null;
    target.loginEliminate = null;
    target.loginCantGetVerificationCode = null;
    target.btSubmit = null;
    target.loginForgetPasswordLeftarrows = null;
    target.rl = null;
    target.etAccount = null;
    target.tvCheckCode = null;
    target.etCheckCode = null;
    target.newPws = null;
    target.chPws = null;
    target.sureNewPws = null;
    target.sureChPws = null;
    target.lin = null;
    target.checkbox = null;
    target.loginProtocol = null;
    target.loginPolicy = null;
    target.ivImg = null;

    // Each stored view loses its listener and is then dropped from this binding.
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
