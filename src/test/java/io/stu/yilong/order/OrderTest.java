/*
 * Robolectric tests of the order list, the order detail and both pay screens, checking the list
 * requests and paging, how rows expand, and what each payment path shows or opens. Answers passed
 * to reply() are used in the order requests go out, and page(n) builds a list answer with n rows.
 * Alipay goes through PayTask: without a shadow every payment comes back unpaid, and with
 * PaidPayTask it comes back paid. The pay result reaches the screen from another thread, so
 * payResult() polls for the toast it shows, and several tests then read the refsh preference the
 * pay path leaves behind.
 */
package io.stu.yilong.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import io.stu.yilong.AppTestBase;
import io.stu.yilong.R;
import io.stu.yilong.activity.newyilogin.YiNewLoginActivity;
import io.stu.yilong.activity.yimy.MyOrderActivity;
import io.stu.yilong.activity.yimy.OrderDetailActivity;
import io.stu.yilong.activity.yinewmy.YiAgreementActivity;
import io.stu.yilong.base.Constants;
import io.stu.yilong.fragment.OrderFragment;
import io.stu.yilong.yiadapter.newyimine.NewPayActivity;
import io.stu.yilong.yiutil.SharedPreferencesUtil;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class OrderTest extends AppTestBase {

    /** Test-only Alipay that answers paid; it records the order string it was handed. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Static so a test can read it after payV2 has run on the payment thread; nothing clears
         * it, so it holds the last order string passed to any shadowed PayTask.
         */
        static String order;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            order = orderInfo;
            Map<String, String> result = new HashMap<>();
            // "9000" is the status that leads to "支付成功" and a closed detail screen, as
            // alipayPaidInTestClosesDetail checks.
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Test
    public void ordersListUnpaidAndPaidPages() throws Exception {
        login("t1");
        // The first answer, page(2), goes to the unpaid request (state=0) and the second, page(1),
        // to the paid one (state=1), which gives the counts of 2 and 1 below.
        MockWebServer server = reply(page(2), page(1));
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        idle();
        RecordedRequest unpaid = request();
        assertEquals("/order/order_list", unpaid.getPath());
        assertEquals("t1", unpaid.getHeader("Authorization"));
        assertTrue(unpaid.getBody().readUtf8().contains("state=0"));
        assertTrue(request().getBody().readUtf8().contains("state=1"));
        ExpandableListView paid = list(activity, 1);
        assertEquals(2, list(activity, 0).getAdapter().getCount());
        assertEquals(1, paid.getAdapter().getCount());
        assertEquals("已支付", text(group(paid, 0), R.id.btn_pay));
        assertEquals("订单编号:B0", text(group(paid, 0), R.id.class_order_no));
        // ord_real_price 12345 is shown as "￥123.45", the stored value divided by 100.
        assertEquals("￥123.45", text(group(paid, 0), R.id.class_real_price));
        // Exactly two requests, one per page, so loading the screen asks for no further pages.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void expandingAnOrderShowsItsLinesAndClosesTheOther() {
        login("t1");
        ExpandableListView orders = list(Robolectric.buildActivity(MyOrderActivity.class).setup().get(), 0);
        group(orders, 1).findViewById(R.id.re_expand).performClick();
        idle();
        assertTrue(orders.isGroupExpanded(1));
        // Flat position 2 is the child row of group 1, after group 0 at 0 and group 1 at 1.
        RecyclerView lines = orders.getChildAt(2).findViewById(R.id.recycleview);
        assertEquals(3, lines.getAdapter().getItemCount());
        assertEquals("专业: 建筑工程", text(lines.getChildAt(0), R.id.class_name));
        assertEquals("班型: 精品班", text(lines.getChildAt(1), R.id.class_name));
        group(orders, 0).findViewById(R.id.re_expand).performClick();
        idle();
        assertTrue(orders.isGroupExpanded(0));
        // Expanding group 0 collapses group 1, so only one order is open at a time.
        assertFalse(orders.isGroupExpanded(1));
    }

    @Test
    public void unpaidOrderOpensDetailWithItsNamePriceAndLines() {
        login("t1");
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        group(list(list, 0), 0).findViewById(R.id.btn_pay).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        assertEquals("2024 二级建造师 精品班", text(detail, R.id.class_name));
        assertEquals("合计 ￥1280.0", text(detail, R.id.price));
        assertEquals("订单编号: YL202403150001", text(detail, R.id.order_id));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void alipayOnDetailEndsUnpaid() throws Exception {
        OrderDetailActivity detail = detail();
        detail.findViewById(R.id.submit).performClick();
        // The PayTask stub answers 6001, which shows the cancel message, keeps the detail screen
        // open and still sets refsh to "1".
        assertEquals("您已取消支付", payResult());
        assertFalse(detail.isFinishing());
        assertEquals("1", sp("refsh"));
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void alipayPaidInTestClosesDetail() throws Exception {
        OrderDetailActivity detail = detail();
        detail.findViewById(R.id.submit).performClick();
        assertEquals("支付成功", payResult());
        assertTrue(detail.isFinishing());
        // The order string sent to Alipay carries the ord_bill_no extra as out_trade_no.
        assertTrue(PaidPayTask.order.contains("\"out_trade_no\":\"YL202403150001\""));
    }

    @Test
    public void wechatWithoutTheAppShowsItsMessage() {
        OrderDetailActivity detail = detail();
        // The first click selects WeChat; the emulated device has no WeChat installed, so
        // submitting only shows a toast.
        detail.findViewById(R.id.li_weixin).performClick();
        idle();
        detail.findViewById(R.id.submit).performClick();
        assertEquals("您还未安装微信，无法进行支付。", toast());
    }

    @Test
    public void payRefusalsShowMessageOrSendToLogin() throws Exception {
        // The answers are used in order across both detail screens: an err of 1 shows its msg, and
        // an error_code of -5 opens the login screen and shows its msg.
        reply("{\"info\":null}", "{\"err\":1,\"msg\":\"订单已关闭\"}", "{\"info\":null}", "{\"error_code\":-5,\"msg\":\"登录已过期\"}");
        OrderDetailActivity detail = detail();
        detail.findViewById(R.id.submit).performClick();
        assertEquals("订单已关闭", toast());
        detail = detail();
        detail.findViewById(R.id.submit).performClick();
        assertEquals(YiNewLoginActivity.class.getName(), opened(detail));
        assertEquals("登录已过期", toast());
    }

    @Test
    public void listLoadsNextPageUntilAShortPage() throws Exception {
        // A first page of six rows lets loading go on; the one-row second page is short, so the
        // adapter ends with 7 rows and autoLoadMore() then returns false.
        reply(page(6), page(1));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderFragment fragment = OrderFragment.newInstance("0");
        // commitNow() attaches the fragment at once, so getView() is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.order_refresh);
        assertTrue(refresh.autoLoadMore());
        // Discards the first-page request so that the next request() is the one from the
        // load-more.
        request();
        assertTrue(request().getBody().readUtf8().contains("page=2"));
        assertEquals(7, ((ExpandableListView) fragment.getView().findViewById(R.id.order_list)).getAdapter().getCount());
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void returningAfterPayReloadsThePages() throws Exception {
        // Four answers: two pages at start, then both pages again when the screen returns with
        // refsh set to "1"; the first reload gets the err answer and shows its msg.
        MockWebServer server = reply(page(1), page(1), "{\"err\":1,\"msg\":\"请重新登录\"}", page(1));
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        idle();
        SharedPreferencesUtil.getInstance(controller.get()).putSP("refsh", "1");
        // Going through restart and resume is what triggers the reload; afterwards refsh is reset
        // to "0".
        controller.pause().stop().restart().start().resume();
        assertEquals("请重新登录", toast());
        assertEquals(4, server.getRequestCount());
        assertEquals("0", sp("refsh"));
    }

    @Test
    public void allOrdersPageOpensPayOrAgreements() throws Exception {
        login("t1");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Constants.ORDERPAGER is a static pager reference, and page 2 is the all-orders list.
        Constants.ORDERPAGER.setCurrentItem(2);
        idle();
        RecyclerView orders = activity.findViewById(R.id.new_order_list);
        assertEquals("订单编号:YL202403150001  待支付 去支付", text(orders.getChildAt(0), R.id.class_name));
        orders.getChildAt(0).performClick();
        assertEquals(NewPayActivity.class.getName(), opened(activity));
        orders.getChildAt(1).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getCount());
        // Row 1 offers two agreements; picking item 1 opens the agreement with id 5.
        dialog.getListView().performItemClick(null, 1, 1);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(YiAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(5, agreement.getIntExtra("agreeId", 0));
    }

    @Test
    public void newPayScreenPaysByAlipayOrWechat() throws Exception {
        login("t1");
        // The price extra "128000" is shown as "￥1280.0", the value divided by 100 and printed as
        // a decimal.
        Intent intent = new Intent().putExtra("orderid", "101").putExtra("name", "精品班").putExtra("price", "128000");
        NewPayActivity pay = Robolectric.buildActivity(NewPayActivity.class, intent).setup().get();
        assertEquals("￥1280.0", text(pay, R.id.new_pay_price));
        pay.findViewById(R.id.new_pay_submit).performClick();
        assertEquals("您已取消支付", payResult());
        pay.findViewById(R.id.new_pay_wx).performClick();
        pay.findViewById(R.id.new_pay_submit).performClick();
        assertEquals("您还未安装微信，无法进行支付。", toast());
    }

    /**
     * Logs in and builds the detail screen from the same extras that the list passes it, so each
     * call gives a fresh screen for order 101.
     */
    private static OrderDetailActivity detail() {
        login("t1");
        Intent intent = new Intent().putExtra("price", "128000").putExtra("orderid", "101")
                .putExtra("ord_bill_no", "YL202403150001").putExtra("order_at", "1710460800");
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    /** Waits for the payment thread to hand its result to the screen. */
    private static String payResult() throws InterruptedException {
        // Polls at most 250 times at 20 ms, about five seconds, calling idle() each time so the
        // result posted from the payment thread can show its toast; it returns null if none
        // appears.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static String page(int rows) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            // Rows are comma-joined, with no comma before the first; row i has ord_id i and bill
            // number "B" plus i.
            list.append(i == 0 ? "" : ",").append("{\"ord_id\":").append(i).append(",\"ord_bill_no\":\"B").append(i)
                    .append("\",\"ord_at\":1710460800,\"ord_real_price\":12345}");
        }
        // The screens read the list under the key "date", spelled that way.
        return "{\"err\":0,\"date\":{\"list\":[" + list + "]}}";
    }

    private static ExpandableListView list(MyOrderActivity activity, int page) {
        idle();
        // idle() runs first so that the pager's fragments are added; the index follows the order
        // in which they were added, with 0 for unpaid and 1 for paid in these tests.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(page);
        return fragment.getView().findViewById(R.id.order_list);
    }

    private static View group(ExpandableListView list, int group) {
        // getChildAt counts only attached rows, so the flat position matches a child index only
        // while the list is scrolled to the top.
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
