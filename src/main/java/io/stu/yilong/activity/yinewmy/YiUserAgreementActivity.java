/*
 * Shows the user agreement page by giving its parent WebView screen another title and page file.
 */
package io.stu.yilong.activity.yinewmy;

/**
 * 用户协议页面 (协议 H5)
 */
public class YiUserAgreementActivity extends YiWebViewActivity {

    @Override
    protected String title() {
        return "用户协议";
    }

    @Override
    protected String page() {
        return "user.html";
    }
}
