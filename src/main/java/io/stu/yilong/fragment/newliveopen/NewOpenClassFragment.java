/*
 * Reuses the project tabs, pid and paging of the look-back list. Rows are rendered with the
 * open-class adapter and loaded through the openclass call, which gets the same filter params.
 */
package io.stu.yilong.fragment.newliveopen;

import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.presenter.YiNewPresenter.YiNewLivePresenter;
import io.stu.yilong.yiadapter.NewLiveyiStreaming.YiNewLiveOpenTwoAdapter;

/**
 * 公开课: 可按项目筛选, 未开始的可预约, 开始后进入直播间
 */
public class NewOpenClassFragment extends NewLookBackFragment {

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new YiNewLiveOpenTwoAdapter(lives, getActivity());
    }

    @Override
    protected YiNewLivePresenter presenter() {
        return new YiNewLivePresenter(this);
    }

    @Override
    protected void load() {
        presenter.openclass(head, params());
    }
}
