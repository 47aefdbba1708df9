/*
 * Robolectric tests of the message center as opened from the mine page. `setUp` logs in, builds
 * the main shell, clicks the mine page's message entry, and keeps the controller so `reload` can
 * pause and resume the screen to refresh its list. `message` inserts unread messages for user 101
 * straight into the server store, and `stored` reads them back, so the tests can check server
 * state after each action. `row` rebuilds list rows from the adapter to find a message by its id,
 * and `toastAfter` captures the toast an action shows.
 */
package galnevan.xjyt.zyxkC.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.main.activity.MainActivity;
import galnevan.xjyt.zyxkC.messagecenter.activity.PerMessageDetail;
import galnevan.xjyt.zyxkC.messagecenter.activity.PerMessagecenter;
import galnevan.xjyt.zyxkC.settingActivity.activity.MinePageC;

/** Message center (opened from the mine page): the user's messages, mark read, delete, the detail. */
@RunWith(RobolectricTestRunner.class)
public class PerMessagecenterTest {
    /**
     * Kept so that `reload` can pause and resume the same screen instance.
     */
    private org.robolectric.android.controller.ActivityController<PerMessagecenter> controller;
    private PerMessagecenter center;
    private ListView list;

    @Before
    public void setUp() {
        Intent main = Host.login("zhangsan", "123456");
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // `MinePageC.actM` is read after the main shell is set up; the click on its message entry
        // starts the center.
        MinePageC.actM.findViewById(R.id.linear_wdxx).performClick();
        Intent open = Host.started(MinePageC.actM, PerMessagecenter.class, 2000);
        assertNotNull(open);
        controller = Robolectric.buildActivity(PerMessagecenter.class, open).setup();
        center = controller.get();
        list = center.findViewById(R.id.listview_messagecenter);
    }

    private static String message(String content, String type) {
        JsonObject m = new JsonObject();
        // Every inserted message belongs to user 101, is unread, and has type "1" (平台公告) or any
        // other type (动态消息). The store's generated id is returned.
        m.addProperty("user_id", "101");
        m.addProperty("type", type);
        m.addProperty("msg_type_name", "1".equals(type) ? "平台公告" : "动态消息");
        m.addProperty("msg_content", content);
        m.addProperty("send_date", "2024-06-01 08:00:00");
        m.addProperty("msg_read_status", "0");
        m.addProperty("read_status", "0");
        return Host.server().store().insert("messages", m).get("id").getAsString();
    }

    private static JsonObject stored(String id) {
        return Host.server().store().get("messages", id);
    }

    /** The list row (as the list builds it) of a message, or null when the list doesn't hold it. */
    private View row(String id) {
        // Scans every adapter position except the last, building each row anew and matching the id
        // text it carries.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (id.equals(((TextView) v.findViewById(R.id.message_id)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    private void reload() {
        // the screen reloads its list when it comes back to the front
        controller.pause().resume();
    }

    private String toastAfter(Runnable click) {
        ShadowToast.reset();
        click.run();
        // Allows up to 10 s; when no toast came, null is returned and the caller's assertion
        // fails.
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listMarkReadAndDelete() {
        String read = message("J12 待标记已读的消息", "1");
        String gone = message("J12 待删除的消息", "1");
        // Insertions go straight to the store, so the list shows them only after the screen
        // reloads.
        reload();
        assertTrue(Host.waitFor(() -> row(read) != null && row(gone) != null, 10000));
        View unread = row(read);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.img_message_redflag1).getVisibility());
        assertEquals("J12 待标记已读的消息", ((TextView) unread.findViewById(R.id.message_content)).getText().toString());
        // Counts the unread type-"1" messages of user 101 in the store; the screen's counter must
        // show the same number.
        int platformUnread = 0;
        for (JsonObject m : Host.server().store().all("messages")) {
            if ("101".equals(m.get("user_id").getAsString()) && "1".equals(m.get("type").getAsString())
                    && "0".equals(m.get("msg_read_status").getAsString())) {
                platformUnread++;
            }
        }
        assertEquals(String.valueOf(platformUnread), ((TextView) center.findViewById(R.id.message_size_id)).getText().toString());

        // edit mode: nothing ticked
        center.findViewById(R.id.tv_edit_reading).performClick();
        assertEquals("取消", ((TextView) center.findViewById(R.id.tv_edit_reading)).getText().toString());
        // Marking read with nothing ticked is refused with a toast.
        assertEquals("请选择消息", toastAfter(() -> center.findViewById(R.id.linear_read).performClick()));

        // tick one and mark it read
        row(read).findViewById(R.id.checkbox_operate_data).performClick();
        assertEquals("操作成功", toastAfter(() -> center.findViewById(R.id.linear_read).performClick()));
        // The server record is checked as well as the list's red flag.
        assertEquals("1", stored(read).get("msg_read_status").getAsString());
        assertTrue(Host.waitFor(() -> row(read) != null, 10000));
        assertEquals(View.INVISIBLE, row(read).findViewById(R.id.img_message_redflag1).getVisibility());

        // edit again, tick the other one and delete it after the question
        center.findViewById(R.id.tv_edit_reading).performClick();
        row(gone).findViewById(R.id.checkbox_operate_data).performClick();
        center.findViewById(R.id.linear_delect).performClick();
        // Deleting asks for confirmation first; the neutral button confirms.
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除？", shadowOf(sure).getMessage().toString());
        assertEquals("操作成功", toastAfter(() -> sure.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()));
        assertNull(stored(gone));
        // The other ticked-earlier message must survive, showing that only the current selection
        // is deleted.
        assertNotNull("only the ticked message is deleted", stored(read));
        assertTrue(Host.waitFor(() -> row(read) != null, 10000));
        assertNull(row(gone));
    }

    @Test
    public void tabsReloadAndRowOpensDetailThatMarksRead() {
        // each tab lists its own type: 701 is a 公告, 703 a 动态
        assertTrue(Host.waitFor(() -> row("701") != null, 10000));
        assertNull(row("703"));
        String id = message("J12 打开详情的消息", "2");
        // This tab click switches to the 动态 list, which the visible `tv_dynamic_line` marks.
        center.findViewById(R.id.linear_platnotice).performClick();
        assertEquals(View.VISIBLE, center.findViewById(R.id.tv_dynamic_line).getVisibility());
        assertEquals(View.INVISIBLE, center.findViewById(R.id.tv_notice_line).getVisibility());
        assertTrue(Host.waitFor(() -> row(id) != null && row("703") != null, 10000));
        // After the switch, the type-1 message 701 is no longer listed.
        assertNull(row("701"));

        row(id).findViewById(R.id.linear_message_item).performClick();
        Intent open = Host.started(center, PerMessageDetail.class, 2000);
        assertEquals(id, open.getStringExtra("messageId"));
        // The detail receives the message id and its unread state "0".
        assertEquals("0", open.getStringExtra("messageState"));
        PerMessageDetail detail = Robolectric.buildActivity(PerMessageDetail.class, open).setup().get();
        // Opening the detail must set the stored message to read on the server.
        assertTrue(Host.waitFor(() -> "1".equals(stored(id).get("msg_read_status").getAsString()), 10000));
        String screen = Host.screen(detail);
        assertTrue(screen, screen.contains("消息查看") && screen.contains("J12 打开详情的消息")
                && screen.contains("2024-06-01 08:00:00"));
        String url = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        // The web view loads the content URL with the message id and ends with the user id 101.
        assertTrue(url, url.contains("app/index/notice/appmsgcontent?id=" + id) && url.endsWith("userId=101"));

        // a detail opened without extras shows the defaults and marks nothing
        PerMessageDetail empty = Robolectric.buildActivity(PerMessageDetail.class, new Intent()).setup().get();
        assertTrue(Host.screen(empty).contains("无标题"));
        assertFalse(Host.screen(empty).contains("消息查看"));
    }
}
