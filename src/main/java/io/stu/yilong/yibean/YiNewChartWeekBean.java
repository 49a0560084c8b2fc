package io.stu.yilong.yibean;

/**
 * 按周的做题统计, 与按日同一结构
 */
public class YiNewChartWeekBean extends YiNewChartBean {
}
