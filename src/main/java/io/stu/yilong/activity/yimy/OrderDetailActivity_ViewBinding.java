/*
 * Wires OrderDetailActivity's annotated fields to the views of its layout and routes clicks on
 * im_back, submit, li_zhifu and li_weixin to onViewClicked. The constructor looks up each id under
 * the given root, assigns the views straight into the activity's package-visible fields, and keeps
 * the four clickable views. unbind clears every field and listener, and can succeed only once per
 * binding.
 */
package io.stu.yilong.activity.yimy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.stu.yilong.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null marks a binding that has already been
     * released.
     */
    private OrderDetailActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners after the activity fields
     * are cleared.
     */
    private View imBackClick;
    private View submitClick;
    private View liZhifuClick;
    private View liWeixinClick;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity activity) {
        // Binds against the window's decor view, so each id is looked up across the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout. The description names both the field and the click method the view serves.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackClick = view;
        // DebouncingOnClickListener drops clicks that land before it re-enables itself on a later
        // main-thread post. A fast double tap on submit therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType both finds and casts, and fails with the description when the
        // view is absent or of another class.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
        target.youxiao = Utils.findRequiredViewAsType(source, R.id.youxiao, "field 'youxiao'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.chZhifu = Utils.findRequiredViewAsType(source, R.id.ch_zhifu, "field 'chZhifu'", ImageView.class);
        target.chWeixin = Utils.findRequiredViewAsType(source, R.id.ch_weixin, "field 'chWeixin'", ImageView.class);
        target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", CheckBox.class);
        target.realPay = Utils.findRequiredViewAsType(source, R.id.real_pay, "field 'realPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
        submitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.chYibao = Utils.findRequiredViewAsType(source, R.id.ch_yibao, "field 'chYibao'", ImageView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.li_zhifu, "field 'liZhifu' and method 'onViewClicked'");
        target.liZhifu = Utils.castView(view, R.id.li_zhifu, "field 'liZhifu'", LinearLayout.class);
        liZhifuClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.li_weixin, "field 'liWeixin' and method 'onViewClicked'");
        target.liWeixin = Utils.castView(view, R.id.li_weixin, "field 'liWeixin'", LinearLayout.class);
        liWeixinClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding no longer refers to the activity.
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.className = null;
        target.youxiao = null;
        target.time = null;
        target.price = null;
        target.chZhifu = null;
        target.chWeixin = null;
        target.agree = null;
        target.realPay = null;
        target.submit = null;
        target.orderId = null;
        target.orderTime = null;
        target.recyclerView = null;
        target.chYibao = null;
        target.rlToolbar = null;
        target.liZhifu = null;
        target.liWeixin = null;

        // Removing the listeners detaches the anonymous listeners from the views. Each of them
        // holds the activity through the captured target parameter.
        imBackClick.setOnClickListener(null);
        imBackClick = null;
        submitClick.setOnClickListener(null);
        submitClick = null;
        liZhifuClick.setOnClickListener(null);
        liZhifuClick = null;
        liWeixinClick.setOnClickListener(null);
        liWeixinClick = null;
    }
}
