package galnevan.xjyt.zyxkC.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.activity.AdvInfoDetailN;
import galnevan.xjyt.zyxkC.homescreen.activity.MoreApplication;
import galnevan.xjyt.zyxkC.homescreen.activity.NoticeBulletin;
import galnevan.xjyt.zyxkC.homescreen.activity.PartyBuildingC;
import galnevan.xjyt.zyxkC.homescreen.activity.PartyBuildingN;
import galnevan.xjyt.zyxkC.learningplatform.activity.VideoListActivity;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagement;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicItemDetail;
import galnevan.xjyt.zyxkC.stock.activity.StockActivity;
import galnevan.xjyt.zyxkC.ticketapplication.ReceiveDeptSelect;
import galnevan.xjyt.zyxkC.ticketapplication.ReceiverSelect;

/** The home hubs, the app centre, the news page and the ticket pickers (nothing starts them: started with the extras they read). */
@RunWith(RobolectricTestRunner.class)
public class HomeHubsTest {

    @Before
    public void setUp() {
        Host.server();
        Host.login("zhangsan", "123456");
    }

    /**
     * An explicit Intent for the class with no extras or data; callers add what the screen reads.
     */
    private static Intent open(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** PartyBuildingN opened by the portal with its login id. */
    private static PartyBuildingN home(String loginId) {
        Intent i = open(PartyBuildingN.class);
        // A null login id leaves the Intent without data, which is the missing-id case.
        if (loginId != null) {
            // Uri.encode escapes the backslash in a login id such as "ptr\zhangsan", so the query
            // value reaches the screen intact.
            i.setData(Uri.parse("zyxk://open?LoginID=" + Uri.encode(loginId)));
        }
        // visible() attaches the window so layout runs, which the size assertions on the home's
        // views need.
        return Robolectric.buildActivity(PartyBuildingN.class, i).setup().visible().get();
    }

    /**
     * The small 320x470dp mdpi screen and native graphics give real measured sizes, so the grid's
     * height and width checks mean something.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void partyHomeLogsInShowsTheHomeAndOpensItsTiles() {
        PartyBuildingN home = home("ptr\\zhangsan");
        assertTrue(Host.waitFor(() -> Host.screen(home).contains("新员工三级安全教育"), 10000));
        String shown = Host.screen(home);
        assertTrue(shown.contains("您有一条作业票待审批"));
        // The to-do notice is shown with a relative time, here 2小时前.
        assertTrue(shown.contains("2小时前"));
        assertTrue(shown.contains("2024年第二季度安全考试"));
        // Courses of other channels are not on the first channel's page.
        assertFalse(shown.contains("受限空间作业安全"));
        // one scrolling page: the course grid at full height, its cells page-wide; no hint or stand-in for a value
        GridView courses = home.findViewById(R.id.listview_cgnh_top5);
        // The grid holds one course, laid out fully inside the grid's height and as wide as the
        // grid itself.
        assertTrue(courses.getChildCount() == 1 && courses.getChildAt(0).getBottom() <= courses.getHeight()
                && courses.getChildAt(0).getWidth() == courses.getWidth());
        // The shown text is the failure message; '[' or 未知来源 on screen would mean a raw or missing
        // value was displayed.
        assertFalse(shown, shown.contains("[") || shown.contains("未知来源"));
        // The cycle view's first child is its pager, and the pager's first child is the banner
        // page that is tapped.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.cycle_view1)).getChildAt(0);
        assertTrue(shown.contains("安全生产月启动仪式"));
        pager.getChildAt(0).performClick();
        // The banner opens SpecialTopicItemDetail with the content id 5701 in the "contentId"
        // extra.
        assertEquals("5701", Host.started(home, SpecialTopicItemDetail.class, 3000).getStringExtra("contentId"));

        Host.row((ViewGroup) home.findViewById(R.id.listview_cy), "请假管理").performClick();
        assertNotNull(Host.started(home, LeaveManagement.class, 3000));

        // another channel: its courses and its sub-channels
        Host.row((ViewGroup) home.findViewById(R.id.recyclerView), "安全教育").performClick();
        // Choosing another channel replaces the course list, as the next two assertions confirm.
        assertTrue(Host.waitFor(() -> Host.screen(home).contains("受限空间作业安全"), 10000));
        assertTrue(Host.screen(home).contains("消防安全"));
        assertFalse(Host.screen(home).contains("新员工三级安全教育"));
        Host.row((ViewGroup) home.findViewById(R.id.listview_cgnh_top5), "受限空间作业安全").performClick();
        assertEquals("5102", Host.started(home, VideoListActivity.class, 3000).getStringExtra("itemId"));

        home.findViewById(R.id.linear_tzgg).performClick();
        assertNotNull(Host.started(home, NoticeBulletin.class, 3000));
    }

    @Test
    public void partyHomeRefusesAMissingOrUnknownLoginId() {
        home(null);
        // A missing login id is refused with this toast at once, without a server call.
        assertEquals("登录ID未获取！", ShadowToast.getTextOfLatestToast());
        PartyBuildingN stranger = home("ptr\\nobody");
        // An unknown login id is refused only after the server answers, so the toast is awaited.
        assertTrue(Host.waitFor(() -> "非本系统学员不能进行系统！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(Host.screen(stranger).contains("新员工三级安全教育"));
    }

    @Test
    public void officeHomeShowsUnreadCountAndReviewRightAndRecordsTileClicks() {
        PartyBuildingC c = Robolectric.buildActivity(PartyBuildingC.class, open(PartyBuildingC.class)).setup().get();
        View review = c.findViewById(R.id.linear_gzdp_th);
        // The review entry is hidden first, so seeing it visible again proves the refresh set it.
        review.setVisibility(View.GONE);
        JsonObject mine = new JsonObject();
        mine.addProperty("user_id", "101");
        mine.addProperty("type", "2");
        mine.addProperty("msg_content", "会议通知");
        mine.addProperty("read_status", "0");
        mine.addProperty("msg_read_status", "0");
        // An unread message for user 101 is added so the badge has at least one message to count;
        // its id is kept for removal.
        String id = Host.server().store().insert("messages", mine).get("id").getAsString();
        TextView badge = c.findViewById(R.id.message_size_id1);
        try {
            // shuaxin reloads the home's data, including the badge and the review right.
            c.shuaxin();
            assertTrue(Host.waitFor(() -> review.getVisibility() == View.VISIBLE, 10000));
            assertTrue(Host.waitFor(() -> !badge.getText().toString().isEmpty(), 10000));
            // The expected count is worked out from the store itself: messages of user 101 that
            // have a read_status equal to "0".
            int unread = 0;
            for (JsonObject m : Host.server().store().coll("messages")) {
                if (m.has("read_status") && "101".equals(m.get("user_id").getAsString())
                        && "0".equals(m.get("read_status").getAsString())) {
                    unread++;
                }
            }
            assertEquals(String.valueOf(unread), badge.getText().toString());
        } finally {
            Host.server().store().remove("messages", id);
        }

        // The number of logged tile clicks before the tap; the tap must add at least one record.
        int before = Host.server().store().coll("homeMenuClicks").size();
        c.findViewById(R.id.linear_gzhb).performClick();
        assertNotNull(Host.started(c, StockActivity.class, 3000));
        assertTrue(Host.waitFor(() -> Host.server().store().coll("homeMenuClicks").size() > before, 10000));

        // lisi has no review right: the 工作点评 entry goes
        Host.login("lisi", "123456");
        PartyBuildingC other = Robolectric.buildActivity(PartyBuildingC.class, open(PartyBuildingC.class)).setup().get();
        other.shuaxin();
        // The refresh hides the 工作点评 entry for a user without the review right.
        assertTrue(Host.waitFor(() -> other.findViewById(R.id.linear_gzdp_th).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void appCentreAndNewsPage() {
        MoreApplication more = Robolectric.buildActivity(MoreApplication.class, open(MoreApplication.class)).setup().get();
        // The condition never holds, so this is a fixed 500 ms pause for the screen to settle.
        Host.waitFor(() -> false, 500);
        assertEquals("应用中心", ((TextView) more.findViewById(R.id.title_k)).getText().toString());

        AdvInfoDetailN news = Robolectric.buildActivity(AdvInfoDetailN.class, open(AdvInfoDetailN.class)
                .putExtra("advUrl", "/static/aboutus/jxc.html").putExtra("advName", "关于我们")).setup().get();
        // The relative advUrl is loaded against URL_BASE, and its leading slash is not kept.
        assertEquals(http.URLConstant.URL_BASE + "static/aboutus/jxc.html",
                Shadows.shadowOf((WebView) news.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("关于我们", ((TextView) news.findViewById(R.id.topTv)).getText().toString());
        AdvInfoDetailN image = Robolectric.buildActivity(AdvInfoDetailN.class, open(AdvInfoDetailN.class)).setup().get();
        // Without an advUrl, the web view is hidden.
        assertEquals(View.GONE, image.findViewById(R.id.webview).getVisibility());
    }

    /**
     * Taps the row showing text and returns what the picker set as its result; both pickers use
     * the result code 1196.
     */
    private static Intent picked(Activity picker, String text) {
        ListView list = picker.findViewById(R.id.listview_vehicle_select);
        assertTrue(Host.waitFor(() -> Host.row(list, text) != null, 10000));
        Host.row(list, text).performClick();
        assertEquals(1196, Shadows.shadowOf(picker).getResultCode());
        return Shadows.shadowOf(picker).getResultIntent();
    }

    @Test
    public void pickersReturnTheTappedContractorOrUser() {
        ReceiveDeptSelect depts = Robolectric.buildActivity(ReceiveDeptSelect.class, open(ReceiveDeptSelect.class)).setup().get();
        ListView list = depts.findViewById(R.id.listview_vehicle_select);
        assertTrue(Host.waitFor(() -> Host.row(list, "安全环保部") != null, 10000));
        EditText search = depts.findViewById(R.id.et_search_con);
        search.setText("设备");
        // Sending IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The filter "设备" drops 安全环保部 and keeps 设备维修部.
        assertTrue(Host.waitFor(() -> Host.row(list, "安全环保部") == null && Host.row(list, "设备维修部") != null, 10000));
        Intent dept = picked(depts, "设备维修部");
        // The department's id and name come back in the vehicleId and vehicleName extras.
        assertEquals("12", dept.getStringExtra("vehicleId"));
        assertEquals("设备维修部", dept.getStringExtra("vehicleName"));

        ReceiverSelect users = Robolectric.buildActivity(ReceiverSelect.class,
                open(ReceiverSelect.class).putExtra("cid", "1")).setup().get();
        Intent user = picked(users, "李四");
        assertEquals("102", user.getStringExtra("vehicleId"));
        assertEquals("李四", user.getStringExtra("vehicleName"));
        // Picking a user also finishes the picker.
        assertTrue(users.isFinishing());
    }
}
