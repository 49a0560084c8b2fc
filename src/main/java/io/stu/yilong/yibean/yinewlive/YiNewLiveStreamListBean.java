/*
 * Groups a time label string with the live stream rows under it. Both fields have setters, so a
 * group can be assembled in code from YiNewLiveStreamBean rows.
 */
package io.stu.yilong.yibean.yinewlive;

import java.util.List;

public class YiNewLiveStreamListBean {
    private String time;
    private List<YiNewLiveStreamBean.DataBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<YiNewLiveStreamBean.DataBean.ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list reference directly, so later changes to that list show through this
     * group.
     */
    public void setList(List<YiNewLiveStreamBean.DataBean.ListBean> list) {
        this.list = list;
    }
}
