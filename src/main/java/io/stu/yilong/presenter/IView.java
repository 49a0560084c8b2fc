package io.stu.yilong.presenter;

/**
 * 契约接口
 * <p>
 * 基础的view抽象
 */
public interface IView<T> {
    /**
     * model层的数据通过Presenter数据处理再返回View层再进行处理
     * @param t
     */
    void onScuess(T t);

    /**
     * 网络错误
     * @param error
     */
    void onFaile(String error);
}
