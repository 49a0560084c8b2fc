/*
 * The same subject picker with its own title.
 */
package io.stu.yilong.activity.newdoyiexeces;

import io.stu.yilong.presenter.NewQuestionaPresenter.YiNewBankQuestionPresenter;

/**
 * 已购项目: 与全部项目同样选科目
 */
public class YiNewHaveBuyActivity extends YiNewAllProjectActivity {

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData() so it replaces "全部项目".
        title("已购项目");
    }

    @Override
    protected YiNewBankQuestionPresenter presenter() {
        return new YiNewBankQuestionPresenter(this);
    }
}
