/*
 * Shared WebView screen for the agreement pages. initView puts title() in the toolbar, and
 * initData loads Constants.XIEYI followed by page(). Subclasses change only those two hooks; by
 * default the privacy page loads.
 */
package io.stu.yilong.activity.yinewmy;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import io.stu.yilong.R;
import io.stu.yilong.base.BaseActivity;
import io.stu.yilong.base.Constants;

/**
 * 隐私政策页面 (协议 H5)
 */
public class YiWebViewActivity extends BaseActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title());
    }

    @Override
    protected void initData() {
        WebView web = findViewById(R.id.web);
        // With a WebViewClient set, links open inside this WebView instead of in an external
        // browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(Constants.XIEYI + page());
    }

    protected String title() {
        return "隐私政策";
    }

    protected String page() {
        return "privacy.html";
    }
}
