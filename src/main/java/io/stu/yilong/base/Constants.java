/*
 * Shared constants: SharedPreferences keys, server base URLs and a regular expression for phone
 * numbers. It also holds a few mutable static fields for a ViewPager, an activity and a download
 * counter, which other classes read and assign. Most fields are public static but not final, so
 * any class can reassign them.
 */
package io.stu.yilong.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 常量类
 */

public class Constants {
    //网络错误信息中用于判断的域名关键字
    public static String hostError = "school-app";
    public static String SHOWdirect = "SHOWdirect";
    /**
     * Holds a live ViewPager reference shared across screens; it stays null until some code
     * assigns it.
     */
    public static ViewPager ORDERPAGER;
    /**
     * Starts at 0; as a non-final static int it is shared state rather than a constant.
     */
    public static int DOWNLOADING = 0;
    public static String AGREE = "agree";
    public static String AGREEINDEX = "agreeindex";
    //模拟试卷的体验课pid
    public static String trialPid = "trialPid";
    //模拟试卷和体验课判断
    public static String trial = "trial";
    public static String UPDATEANDROID = "updateAndroid";
    //学生的sp保存
    public static String stu = "stu";
    //手机号
    public static String PHONE = "01055550100";
    public static String STUSELECT = "stuSelectId";
    public static String STUSELECTPRO = "stuProId";
    public static String PROSELECTNAME = "proSelectName";
    //扫描传返回结果用的key
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    //微信key
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Static holder for an activity, separate from the BaseApp.activity that BaseFragment sets.
     */
    public static AppCompatActivity Activity;
    public static String SUBJECT = "subjectId";
    public static String downloadingSelectId = "downloadingSelectId";
    //下载年份sp key
    public static String DOWNYEAR = "year";
    public static String PROJECTLIST = "projectlist";
    public static String downloadingProName = "downloadingName";
    public static String downloadingProId = "downloadingProId";
    //h5首页地址
    public static final String H5Load = "https://topic.school-app.example/?";

    //线上API
    public static final String BASEURL = "https://student.api.school-app.example/";
    public static final String Upload = "https://dept.api.school-app.example/";
    public static final String XIEYI = "https://student.school-app.example/xieyiH5/";

    public static final String YIBAOPAY = "https://openapi.yeepay.com/yop-center/rest/v1.0/sys/";
    /**
     * Same address as BASEURL.
     */
    public static final String HTTPS = "https://student.api.school-app.example/";
    /**
     * A scheme prefix only, not a full URL.
     */
    public static final String HTTP = "http://";
    /**
     * 匹配手机号正则
     */
    public static final String regExp = "^(1)\\d{10}$";
}
