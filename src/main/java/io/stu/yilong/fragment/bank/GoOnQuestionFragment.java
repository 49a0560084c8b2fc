/*
 * Behaves like QuestionItemFragment; QuestionItemFragment.show uses this class for each page when
 * the host is a GoOnExerciseActivity.
 */
package io.stu.yilong.fragment.bank;

import io.stu.yilong.presenter.YiQuestionPresenter.YiBankAddPresenter;

/**
 * 继续练习 (GoOnExerciseActivity) 里的一道题, 与 QuestionItemFragment 相同
 */
public class GoOnQuestionFragment extends QuestionItemFragment {

    @Override
    protected YiBankAddPresenter presenter() {
        return new YiBankAddPresenter(this);
    }
}
