/*
 * Loads one agreement by the id in the "agreeId" extra, using NewCourseFragment's header and
 * parameter helpers. It shows the title, a blank line, then the content.
 */
package io.stu.yilong.activity.yinewmy;

import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.fragment.newcourse.NewCourseFragment;
import io.stu.yilong.presenter.Contracts;
import io.stu.yilong.presenter.YiNewCoursePresenter.YiNewAgreementPresenter;
import io.stu.yilong.yibean.yinewcourse.YiNewAgreementBean;

/**
 * 协议内容: extra "agreeId" 协议 id
 */
public class YiAgreementActivity extends BaseActivity implements Contracts.BaseView {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // If the extra is missing, 0 is sent as agr_id.
        new YiNewAgreementPresenter(this).starts(NewCourseFragment.head(this),
                NewCourseFragment.par("agr_id", getIntent().getIntExtra("agreeId", 0)));
    }

    @Override
    public void onScuess(Object o) {
        // A reply with null data leaves the text view as the layout set it.
        if (o instanceof YiNewAgreementBean && ((YiNewAgreementBean) o).getData() != null) {
            YiNewAgreementBean.DataBean data = ((YiNewAgreementBean) o).getData();
            ((TextView) findViewById(R.id.agree_text)).setText(data.getTitle() + "\n\n" + data.getContent());
        }
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }
}
