/*
 * Drives the notice screens in Robolectric against the Host test server, with a login before each
 * test. The first test lists notices and composes one through NoticeBulletinRelease and NextStep.
 * It picks recipients in SelectPersons, hands that result back with receiveResult, and sends. It
 * then checks the stored oaNotices record, the refreshed list and its second tab. The second test
 * reaches a notice board from the home page through a deep link and reads the detail page's body
 * from the URL its WebView loaded. The third runs SelectPersons in single-pick mode, narrowed by a
 * department chosen in SelectDept.
 */
package galnevan.xjyt.zyxkC.noticebulletin;

import static galnevan.xjyt.zyxkC.Host.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.activity.NoticeBulletin;
import galnevan.xjyt.zyxkC.homescreen.activity.PartyBuildingN;
import galnevan.xjyt.zyxkC.noticebulletin.activity.NextStep;
import galnevan.xjyt.zyxkC.noticebulletin.activity.NoticeBulletinM;
import galnevan.xjyt.zyxkC.noticebulletin.activity.NoticeBulletinRelease;
import galnevan.xjyt.zyxkC.noticebulletin.activity.SelectDept;
import galnevan.xjyt.zyxkC.noticebulletin.activity.SelectPersons;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicItemDetail;

/** Notices (started through the host: the home-page entry is never shown), composing and sending one; a notice of the home 通知公告 board. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Before
    public void setUp() {
        // Runs before each test, so every screen below is built with this account already logged
        // in.
        Host.login("zhangsan", "123456");
    }

    @Test
    public void noticeListsByTabAndASentNoticeReachesTheChosenPeople() {
        NoticeBulletinM list = Robolectric.buildActivity(NoticeBulletinM.class).setup().get();
        // The list fills after setup, so the test waits for a known title. The next check shows
        // the first tab leaves out a notice that appears only after the linear_ywc tab is clicked
        // at the end of this test.
        assertTrue(Host.waitFor(() -> Host.rows(list.findViewById(R.id.listview_noticem)).contains("关于开展夏季安全大检查的通知"), 10000));
        assertFalse(Host.rows(list.findViewById(R.id.listview_noticem)).contains("五一放假安排"));

        // Clicking subtitle starts NoticeBulletinRelease. The intent Host.started captured is used
        // to build the compose screen, so any extras it carries reach that screen.
        list.findViewById(R.id.subtitle).performClick();
        NoticeBulletinRelease compose = Robolectric.buildActivity(NoticeBulletinRelease.class,
                Host.started(list, NoticeBulletinRelease.class, 2000)).setup().get();
        ((EditText) compose.findViewById(R.id.et_title)).setText("七月防汛值班安排");
        ((EditText) compose.findViewById(R.id.et_content)).setText("七月起各部门实行24小时值班。");
        // The next-step button forwards the typed title as the title extra, and NextStep is then
        // built from that same intent.
        compose.findViewById(R.id.tv_go_to_nextstep).performClick();
        Intent next = Host.started(compose, NextStep.class, 2000);
        assertEquals("七月防汛值班安排", next.getStringExtra("title"));
        NextStep send = Robolectric.buildActivity(NextStep.class, next).setup().get();

        // request is kept because receiveResult needs the intent the picker was started with to
        // route the answer back to NextStep.
        send.findViewById(R.id.linear_selectperson).performClick();
        Intent request = Host.started(send, SelectPersons.class, 2000);
        SelectPersons persons = Robolectric.buildActivity(SelectPersons.class, request).setup().get();
        ListView rows = persons.findViewById(R.id.listview_kc_check);
        // Rows are matched by their text, and the presence of A0103 is taken as the person list
        // having loaded.
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("A0103"), 10000));
        // Started with the intent NextStep sends, the picker lets rows be ticked through img_check
        // and shows tv_submit. The third test, started with lxFlag 1, finds tv_submit GONE
        // instead.
        row(rows, "A0102").findViewById(R.id.img_check).performClick();
        row(rows, "A0103").findViewById(R.id.img_check).performClick();
        assertEquals(android.view.View.VISIBLE, persons.findViewById(R.id.tv_submit).getVisibility());
        persons.findViewById(R.id.tv_submit).performClick();
        // For ticked rows A0102 and A0103 the result holds the ids joined by a comma, 102,103, and
        // their count as the string 2.
        Intent chosen = shadowOf(persons).getResultIntent();
        assertEquals("102,103", chosen.getStringExtra("selUserIds"));
        assertEquals("2", chosen.getStringExtra("num"));
        // The picker was built separately from NextStep, so its result code and intent are fed to
        // NextStep by hand through its shadow. peopleNum then shows the count.
        shadowOf(send).receiveResult(request, shadowOf(persons).getResultCode(), chosen);
        assertEquals("2", ((TextView) send.findViewById(R.id.peopleNum)).getText().toString());

        // Sending finishes NextStep and also the compose screen behind it, so both must be
        // finishing once the send has gone through.
        send.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(send::isFinishing, 10000));
        assertTrue(compose.isFinishing());
        // The stored notice is found by its title in the oaNotices collection. If several records
        // share the title, the last one in the loop is kept.
        JsonObject saved = null;
        for (JsonObject r : Host.server().store().all("oaNotices")) {
            if ("七月防汛值班安排".equals(r.get("notice_title").getAsString())) {
                saved = r;
            }
        }
        assertNotNull(saved);
        assertEquals("102,103", saved.get("selUserIds").getAsString());
        assertEquals("七月起各部门实行24小时值班。", saved.get("notice_content").getAsString());

        // A new list screen must show the just-sent title in its first tab. Clicking linear_ywc
        // switches to the list that holds the notice missing from the first tab.
        NoticeBulletinM again = Robolectric.buildActivity(NoticeBulletinM.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.rows(again.findViewById(R.id.listview_noticem)).contains("七月防汛值班安排"), 10000));
        again.findViewById(R.id.linear_ywc).performClick();
        assertTrue(Host.waitFor(() -> Host.rows(again.findViewById(R.id.listview_noticem)).contains("五一放假安排"), 10000));
    }

    @Test
    public void aNoticeOpenedFromTheHomeNoticeBoardShowsItsText() throws Exception {
        // The home page is opened by a deep link whose LoginID holds a backslash-prefixed account.
        // Uri.encode turns the backslash into %5C so the query stays one parameter.
        PartyBuildingN home = Robolectric.buildActivity(PartyBuildingN.class, new Intent(RuntimeEnvironment.getApplication(), PartyBuildingN.class)
                .setData(Uri.parse("zyxk://open?LoginID=" + Uri.encode("ptr\\zhangsan")))).setup().get();
        // linear_tzgg opens the notice board, which is built from the intent that click started.
        home.findViewById(R.id.linear_tzgg).performClick();
        NoticeBulletin board = Robolectric.buildActivity(NoticeBulletin.class, Host.started(home, NoticeBulletin.class, 3000)).setup().get();
        ListView rows = board.findViewById(R.id.listview_order_estimate);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("关于开展安全生产月活动的通知"), 10000));
        // Clicking the row opens SpecialTopicItemDetail, which shows the date in tv_time and loads
        // the body into its WebView.
        row(rows, "关于开展安全生产月活动的通知").performClick();
        SpecialTopicItemDetail page = Robolectric.buildActivity(SpecialTopicItemDetail.class,
                Host.started(board, SpecialTopicItemDetail.class, 3000)).setup().get();
        assertEquals("2024-06-01", ((TextView) page.findViewById(R.id.tv_time)).getText().toString());
        // The shadow WebView only records the last URL, so the test fetches that URL itself. The
        // \A delimiter makes Scanner return the whole stream as one token, and try-with-resources
        // closes the stream.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        try (Scanner body = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name())) {
            assertTrue(body.useDelimiter("\\A").next().contains("六月为安全生产月，各部门组织一次应急演练。"));
        }
    }

    @Test
    public void personPickerFiltersByDepartmentAndReturnsThePickedPerson() {
        // Started directly with lxFlag 1, the picker hides tv_submit and returns on a single row
        // click, as the end of this test shows.
        SelectPersons persons = Robolectric.buildActivity(SelectPersons.class,
                new Intent().putExtra("lxFlag", "1")).setup().get();
        ListView rows = persons.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("A0101"), 10000));
        assertEquals(android.view.View.GONE, persons.findViewById(R.id.tv_submit).getVisibility());

        // The department is chosen in SelectDept, and its result code and intent are passed back
        // to the picker by hand; tv_dept then shows the chosen name.
        persons.findViewById(R.id.tv_dept).performClick();
        Intent request = Host.started(persons, SelectDept.class, 2000);
        SelectDept dept = Robolectric.buildActivity(SelectDept.class, request).setup().get();
        ListView depts = dept.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> Host.rows(depts).contains("生产运行部"), 10000));
        row(depts, "生产运行部").performClick();
        shadowOf(persons).receiveResult(request, shadowOf(dept).getResultCode(), shadowOf(dept).getResultIntent());
        assertEquals("生产运行部", ((TextView) persons.findViewById(R.id.tv_dept)).getText().toString());
        // Both conditions together show that the department's list has replaced the first one,
        // which held A0101.
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("A0103") && !Host.rows(rows).contains("A0101"), 10000));

        // One click on A0102 finishes the picker with result code 1178 and the person's id, name,
        // department id, department name and phone as string extras.
        row(rows, "A0102").performClick();
        assertTrue(persons.isFinishing());
        Intent picked = shadowOf(persons).getResultIntent();
        assertEquals(1178, shadowOf(persons).getResultCode());
        assertEquals("102", picked.getStringExtra("leaderUserId"));
        assertEquals("李四", picked.getStringExtra("leaderUserName"));
        assertEquals("11", picked.getStringExtra("deptId"));
        assertEquals("生产运行部", picked.getStringExtra("deptName"));
        assertEquals("13800000002", picked.getStringExtra("phone"));
    }
}
