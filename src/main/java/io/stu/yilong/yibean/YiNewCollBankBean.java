/*
 * Holds one data object of type YiNewWrongBankBean.DataBean, whose sq_list carries the grouped
 * entries.
 */
package io.stu.yilong.yibean;

/**
 * 收藏的题 (newtopic/t_clist), 按章节分组, 与错题同一结构
 */
public class YiNewCollBankBean {
    private YiNewWrongBankBean.DataBean data;

    public YiNewWrongBankBean.DataBean getData() {
        return data;
    }
}
