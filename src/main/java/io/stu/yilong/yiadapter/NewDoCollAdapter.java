/*
 * Shows collected questions grouped by chapter, reusing NewWrongItemAdapter's rows, and opens
 * YiNewDoExActivity for the tapped chapter. It also acts as a presenter view: a YiNewCollBankBean
 * reply replaces the rows with its sq_list, and errors are shown as a toast.
 */
package io.stu.yilong.yiadapter;

import android.app.Activity;
import android.content.Intent;

import io.stu.yilong.activity.newdoyiexeces.YiNewDoExActivity;
import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.yibean.YiNewCollBankBean;
import io.stu.yilong.yiutil.YiToastUtil;

/**
 * 收藏的题按章节一行 (名称、题数), 点一行做这一章的收藏题
 */
public class NewDoCollAdapter extends NewWrongItemAdapter implements Contracts.BaseView {
    /**
     * Static, so every instance shares the activity of the most recently constructed one; the
     * click handler and onFaile read this field, which hides the inherited context.
     */
    public static Activity mContext;

    public NewDoCollAdapter(Activity context) {
        super(4, null);
        mContext = context;
        setOnItemChildClickListener((adapter, view, position) ->
                YiNewDoExActivity.start(mContext, 4, mData.get(position).getSq_id(), "[-1]"));
    }

    /**
     * Shows the message, opens the login screen and finishes the given activity so going back does
     * not return to it.
     */
    public void startLogin(Activity context, String msg) {
        YiToastUtil.showText(context, msg);
        context.startActivity(new Intent(context, YiNewLoginActivity.class));
        context.finish();
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiNewCollBankBean) {
            setNewData(((YiNewCollBankBean) o).getData().getSq_list());
        }
    }

    @Override
    public void onFaile(String error) {
        YiToastUtil.showText(mContext, error);
    }
}
