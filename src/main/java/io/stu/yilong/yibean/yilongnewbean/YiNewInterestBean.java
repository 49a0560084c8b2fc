/*
 * Declares a YiListBean whose rows reuse YiNewClassBean.DataBean, so no row type is defined here.
 */
package io.stu.yilong.yibean.yilongnewbean;

import io.stu.yilong.yibean.YiListBean;
import io.stu.yilong.yibean.yinewcourse.YiNewClassBean;

public class YiNewInterestBean extends YiListBean<YiNewClassBean.DataBean> {
}
