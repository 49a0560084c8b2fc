package io.stu.yilong.presenter;

/**
 * 契约接口
 * <p>
 * 基础的Presenter抽象
 */
public interface IPresenter {
    /**
     * 网络请求业务导向方法
     */
    void start();
}
