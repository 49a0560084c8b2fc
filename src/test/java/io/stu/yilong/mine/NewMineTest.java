/*
 * Robolectric tests for the personal-centre screens: address list and editing, feedback with an
 * attached image, QR-code login and the collection pager. Each test starts an activity through the
 * inherited start helper and drives it with clicks and text input. It then checks the toast, the
 * rendered row text or the next started Intent. Tests that need a particular server answer queue
 * it with reply before the screen starts. The others use whatever the server answers when nothing
 * is queued.
 */
package io.stu.yilong.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import io.stu.yilong.R;
import io.stu.yilong.activity.yinewmy.YiEditAddressActivity;
import io.stu.yilong.activity.yinewmy.YiMyAddressActivity;
import io.stu.yilong.activity.yinewmy.YiMyCollActivity;
import io.stu.yilong.activity.yinewmy.YiNewFeedActivity;
import io.stu.yilong.activity.yinewmy.YiNewFeedListActivity;
import io.stu.yilong.activity.zxing.activity.CaptureActivity;
import io.stu.yilong.activity.zxing.activity.ScannerSureActivity;
import io.stu.yilong.base.Constants;

/** Addresses, feedback with images, QR login and collections. */
public class NewMineTest extends MineBase {

    @Test
    public void addressesAreListedAndOpenForEditing() {
        // A null Intent starts the list with no extras, so it shows every address the server
        // returns.
        YiMyAddressActivity a = start(YiMyAddressActivity.class, null);
        // A row joins name and phone with two spaces and puts the address on a second line.
        assertEquals("王小明  13800001001\n北京市海淀区学院路38号", row(a.getWindow().getDecorView(), 0));
        ListView list = a.findViewById(R.id.list);
        // The click goes to position 1 with a null view, so it is the second address that must
        // carry id 12 into the edit screen.
        list.performItemClick(null, 1, 1);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(12, edit.getIntExtra("id", 0));
        // The add button opens the same edit screen that the row click opens, but through its own
        // path.
        click(a, R.id.list_add);
        assertEquals(YiEditAddressActivity.class.getName(), opened(a));
    }

    @Test
    public void editedAddressIsCheckedUpdatedAndDeleted() {
        // Name and phone are prefilled but the address extra is missing, so the first save has
        // incomplete data.
        Intent intent = new Intent().putExtra("id", 11).putExtra("name", "王小明").putExtra("phone", "13800001001");
        YiEditAddressActivity a = start(YiEditAddressActivity.class, intent);
        // With the address still empty, the save only shows the missing-information toast.
        click(a, R.id.addr_save);
        assertEquals("请填写完整的收货信息", toast());
        ((EditText) a.findViewById(R.id.addr_address)).setText("北京市海淀区学院路40号");
        click(a, R.id.addr_save);
        assertEquals("修改成功", toast());
        // Deleting the existing address (id 11) both toasts and finishes the screen.
        click(a, R.id.addr_delete);
        assertEquals("删除成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void newAddressIsAdded() {
        YiEditAddressActivity a = start(YiEditAddressActivity.class, null);
        // Without an id extra the screen is in add mode, so the delete button is hidden entirely
        // rather than disabled.
        assertEquals(View.GONE, a.findViewById(R.id.addr_delete).getVisibility());
        int[] ids = {R.id.addr_name, R.id.addr_phone, R.id.addr_address};
        // The same text goes into name, phone and address, so the add succeeds as long as every
        // field is filled, whatever its format.
        for (int id : ids) {
            ((EditText) a.findViewById(id)).setText("王大明");
        }
        click(a, R.id.addr_save);
        assertEquals("添加成功", toast());
    }

    @Test
    public void feedbackIsCheckedAndSentWithImage() throws Exception {
        YiNewFeedActivity a = start(YiNewFeedActivity.class, null);
        click(a, R.id.feed_save);
        assertEquals("请输入反馈内容", toast());
        // The pick button is clicked first and the inherited pick helper then supplies one image,
        // leaving exactly one item in the image list.
        click(a, R.id.feed_pick);
        pick(a);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.feed_imgs)).getAdapter().getItemCount());
        ((EditText) a.findViewById(R.id.feed_content)).setText("视频加载很慢");
        // Content is now filled, so this second save passes the check that refused the first one.
        click(a, R.id.feed_save);
        assertEquals("反馈成功", toast());
        click(a, R.id.feed_list);
        assertEquals(YiNewFeedListActivity.class.getName(), opened(a));
    }

    @Test
    public void feedbackListShowsReplies() {
        Activity a = start(YiNewFeedListActivity.class, null);
        // Row 1 must end with the feedback text followed by a reply line carrying the placeholder
        // for feedback without an answer.
        assertTrue(row(a.getWindow().getDecorView(), 1).endsWith("希望增加夜间模式\n回复: 暂无回复"));
    }

    @Test
    public void scannedCodeIsConfirmedForLogin() {
        // The scanned code reaches CaptureActivity as an extra, so no camera is involved.
        Intent scan = new Intent().putExtra(Constants.INTENT_EXTRA_KEY_QR_SCAN, "qr-8f3a");
        CaptureActivity capture = start(CaptureActivity.class, scan);
        // CaptureActivity forwards the code on creation, without any click, to the confirm screen
        // under the same extra key.
        Intent sure = shadowOf(capture).getNextStartedActivity();
        assertEquals(ScannerSureActivity.class.getName(), sure.getComponent().getClassName());
        assertEquals("qr-8f3a", sure.getStringExtra(Constants.INTENT_EXTRA_KEY_QR_SCAN));
        // The forwarded Intent is reused as-is, so the confirm screen receives exactly what the
        // capture screen sent.
        ScannerSureActivity a = start(ScannerSureActivity.class, sure);
        click(a, R.id.msg_sure);
        assertEquals("登录成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedScanStaysWithItsMessage() throws Exception {
        // An err of 1 makes the capture screen toast the server message, open nothing and stay
        // open.
        reply("{\"err\":1,\"msg\":\"二维码已过期\"}");
        CaptureActivity a = start(CaptureActivity.class, new Intent().putExtra(Constants.INTENT_EXTRA_KEY_QR_SCAN, "qr-old"));
        assertEquals("二维码已过期", toast());
        assertNull(opened(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void collectionsShowCoursesAndSubjects() {
        YiMyCollActivity a = start(YiMyCollActivity.class, null);
        // The pager's first child holds the course list and the second holds the subject list with
        // its count of collected questions.
        ViewPager pager = a.findViewById(R.id.home_pager);
        assertEquals("建设工程经济 精讲班", row(pager.getChildAt(0), 0));
        assertEquals("建设工程法规  收藏 4 题", row(pager.getChildAt(1), 1));
    }
}
