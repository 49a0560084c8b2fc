package io.stu.yilong.activity.yibank;

import io.stu.yilong.presenter.YiQuestionPresenter.YiBankListPresenter;

/**
 * 继续没做完的练习: 带着记录的 e_id 和 answers 做题, 交卷时更新那条记录
 */
public class GoOnExerciseActivity extends DoExerciseActivity {

    @Override
    protected YiBankListPresenter presenter() {
        return new YiBankListPresenter(this);
    }
}
