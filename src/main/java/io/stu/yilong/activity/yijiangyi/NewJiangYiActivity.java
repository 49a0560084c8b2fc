/*
 * Lists one lesson's handouts, fetched by sid, under the videoTitle extra as the screen title. The
 * "下载" action downloads the handout's h_url through a separate YiRxJavaDataImp. It writes the body
 * to a file named after h_name in JiangDownActivity's folder and toasts the result. The presenter
 * is used only for the list and is stopped in onDestroy.
 */
package io.stu.yilong.activity.yijiangyi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.stu.yilong.base.BaseListActivity;
import io.stu.yilong.model.YiRxJavaDataImp;
import io.stu.yilong.presenter.ProjectFragmentPresenter.YiJiangYiPresenter;
import io.stu.yilong.yibean.YiHandOutBean;
import io.stu.yilong.yiutil.YiToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 一节课的讲义 (extras "sid" 文本, "videoTitle"), "下载"存到 JiangDownActivity 列出的目录
 */
public class NewJiangYiActivity extends BaseListActivity<YiHandOutBean.DataBean> {
    private YiJiangYiPresenter yiJiangYiPresenter;

    @Override
    protected String title() {
        // A missing videoTitle extra gives a null title.
        return getIntent().getStringExtra("videoTitle");
    }

    @Override
    protected void initData() {
        yiJiangYiPresenter = new YiJiangYiPresenter(this);
        yiJiangYiPresenter.handouts(1, getIntent().getStringExtra("sid"), headers);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YiHandOutBean) {
            // There is no YiRegistBean branch, because the action here downloads instead of
            // calling the server's delete.
            show((YiHandOutBean) o, "下载", YiHandOutBean.DataBean::getH_name);
        }
    }

    @Override
    protected void onAction(YiHandOutBean.DataBean item) {
        new YiRxJavaDataImp().downloadFile(item.getH_url(), new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody body) {
                File dir = JiangDownActivity.dir();
                // mkdirs creates the folder when it is missing; its result is not checked, so a
                // failure shows up as an IOException when the file is opened.
                dir.mkdirs();
                // FileOutputStream replaces any file that has the same name. body.bytes reads the
                // whole download into memory before it is written.
                try (FileOutputStream out = new FileOutputStream(new File(dir, item.getH_name()))) {
                    out.write(body.bytes());
                    YiToastUtil.showText(NewJiangYiActivity.this, "已下载: " + item.getH_name());
                } catch (IOException e) {
                    // Write failures share the network-failure path and show the same "下载失败"
                    // toast.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                YiToastUtil.showText(NewJiangYiActivity.this, "下载失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        yiJiangYiPresenter.stop();
    }
}
