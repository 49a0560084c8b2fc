package io.stu.yilong.presenter;

/**
 * 契约接口
 * <p>
 * presenter层的接口
 * <p>
 * view层的接口
 */

public interface Contracts {


    /**
     * Empty marker types; presenters here implement BasePresenter and add nothing beyond
     * IPresenter.
     */
    interface BasePresenter extends IPresenter {
    }

    interface BaseView extends IView {
    }
}
