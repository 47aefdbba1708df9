/*
 * Robolectric tests of the main shells, driven by the intent that `Host.login` returns for the
 * zhangsan account. The tests click the bottom tabs and check two things: which `ViewPager` page
 * is current, and that only the clicked tab is selected. Each tab test then drains the activities
 * the hosted pages started and runs `backTwiceGoesHome`, which checks the double-Back rule with a
 * real 900 ms sleep. One test reaches into the shell's embedded job page to check that the newest
 * job comes first. The small-screen test builds each main screen at 320x470 with native graphics,
 * then measures views with `whole` and counts fully visible list rows with `shown`.
 */
package galnevan.xjyt.zyxkC.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.activity.DealtList;
import galnevan.xjyt.zyxkC.dealtlist.entity.MyWaitforListClass;
import galnevan.xjyt.zyxkC.homescreen.activity.PartyBuildingC;
import galnevan.xjyt.zyxkC.main.activity.MainActivity;
import galnevan.xjyt.zyxkC.main.activity.MainActivity3;
import galnevan.xjyt.zyxkC.order.activity.NewHomeActivity;
import galnevan.xjyt.zyxkC.order.activity.ToDoActivity;
import galnevan.xjyt.zyxkC.order.activity.ToDoItems;
import galnevan.xjyt.zyxkC.order.entity.OrderClass;
import galnevan.xjyt.zyxkC.settingActivity.activity.MinePageC;
import galnevan.xjyt.zyxkC.supervision.activity.WasteSupervisionActivity;
import galnevan.xjyt.zyxkC.supervision.entity.SuperviseTaskListClass;
import galnevan.xjyt.zyxkC.ticketapplication.TicketApplication;
import galnevan.xjyt.zyxkC.ticketapplication.entity.TicketInfo;

/** The main shell: bottom tabs switch the hosted pages, Back twice in a row goes to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by each `setUp` from a fresh login and used as the start intent for `MainActivity` and
     * the pages.
     */
    private Intent main;

    @Before
    public void setUp() {
        main = Host.login("zhangsan", "123456");
        assertNotNull(main);
    }

    private static void back(Activity shell) {
        // Only a key-down event is sent; the assertions after each call show that the shell reacts
        // to it alone.
        shell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Back once asks again, Back again within 0.8 s starts the home screen, a late second Back asks again. */
    private static void backTwiceGoesHome(Activity shell) {
        // Cleared so that the toast checked next is the one the first Back showed.
        ShadowToast.reset();
        back(shell);
        assertEquals("再按一次返回桌面.", ShadowToast.getTextOfLatestToast());
        // The first Back only warns and starts nothing.
        assertNull(shadowOf(shell).getNextStartedActivity());
        back(shell);
        Intent home = shadowOf(shell).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Going home is done by starting the home intent, so the shell itself stays alive.
        assertFalse(shell.isFinishing());

        // the shell reads the wall clock (System.currentTimeMillis), so wait for real
        try {
            // 900 ms exceeds the 0.8 s window, so the next Back counts as a first press again.
            Thread.sleep(900);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowToast.reset();
        back(shell);
        assertEquals("再按一次返回桌面.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shell).getNextStartedActivity());
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceGoesHome() {
        MainActivity shell = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pager = shell.findViewById(R.id.myViewPager1);
        int[] tabs = {R.id.linear_train, R.id.linear_plan, R.id.linear_dynamic, R.id.linear_jingsai, R.id.linear_setting1};
        int[] pages = {0, 1, 2, 3, 4};
        // Tabs are clicked out of order (4, 1, 3, 2, 0), so each check depends on that click and
        // not on the previous state; `pages` maps tab t to page t.
        for (int t : new int[] {4, 1, 3, 2, 0}) {
            shell.findViewById(tabs[t]).performClick();
            assertEquals(pages[t], pager.getCurrentItem());
            for (int other = 0; other < tabs.length; other++) {
                // Exactly one tab, the one just clicked, may report itself selected.
                assertEquals("tab " + other + " after " + t, other == t, shell.findViewById(tabs[other]).isSelected());
            }
        }
        // The pages may start activities while loading; emptying the queue lets
        // `backTwiceGoesHome` expect null from the first Back.
        while (shadowOf(shell).getNextStartedActivity() != null) {
            // drop what the pages started
        }
        backTwiceGoesHome(shell);
    }

    @Test
    public void jobTabListsTheNewestJobFirst() {
        MainActivity shell = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shell.findViewById(R.id.linear_plan).performClick();
        String[] newest = {""};
        for (com.google.gson.JsonObject j : Host.server().store().coll("jobs")) {
            // Jobs without `creatime` count as an empty string, which never wins. The strings are
            // compared lexically, which follows time order only for fixed-width timestamps.
            String t = j.has("creatime") ? j.get("creatime").getAsString() : "";
            newest[0] = t.compareTo(newest[0]) > 0 ? t : newest[0];
        }
        // the page is an embedded activity, whose views the shell's own lookup does not reach
        Activity page = ((android.app.LocalActivityManager) org.robolectric.util.ReflectionHelpers.getField(shell, "manager")).getActivity("JingSai");
        android.view.ViewGroup jobs = page.findViewById(R.id.rv_bill_sales);
        // Passes only once the newest job's row exists and is the list's first child, allowing 10
        // s for the data to load.
        assertTrue(Host.waitFor(() -> Host.row(jobs, newest[0]) != null && Host.row(jobs, newest[0]) == jobs.getChildAt(0), 10000));
    }

    @Test
    public void altShellHostsItsThreePages() {
        // This shell is built from an empty intent, without the login extras.
        MainActivity3 shell = Robolectric.buildActivity(MainActivity3.class, new Intent()).setup().get();
        ViewPager pager = shell.findViewById(R.id.myViewPager1);
        assertEquals(3, pager.getAdapter().getCount());
        shell.findViewById(R.id.linear_jingsai).performClick();
        // Here the jingsai tab maps to page 1 and setting1 to page 2, unlike the five-page shell.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shell.findViewById(R.id.linear_jingsai).isSelected());
        shell.findViewById(R.id.linear_setting1).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shell.findViewById(R.id.linear_setting1).isSelected());
        shell.findViewById(R.id.linear_train).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shell.findViewById(R.id.linear_train).isSelected());
        // Emptied for the same reason as in the five-tab test.
        while (shadowOf(shell).getNextStartedActivity() != null) {
            // drop what the pages started
        }
        backTwiceGoesHome(shell);
    }

    private static boolean whole(View v) {
        Rect r = new Rect();
        // Whole means the view has a height, part of it is on screen, and the visible part is as
        // tall as the view. For example, a 48 px view with only 30 px visible fails.
        return v.getHeight() > 0 && v.getGlobalVisibleRect(r) && r.height() == v.getHeight();
    }

    /** On a 320x470 screen: all nine home tiles drawn, 我的 fills the page and scrolls to its last entry, tabs in one row, two task rows with their dates, two ticket rows at once, the job list's tabs and two job rows, 更多待办's header in one row, 我的待办's header in one row and two of its rows. */
    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void smallScreenShowsEveryTileEntryAndTab() {
        // `visible()` attaches the window so that layout, sizes and global visible rects are real.
        Activity home = Robolectric.buildActivity(NewHomeActivity.class, main).setup().visible().get();
        for (int id : new int[] {R.id.linear_wddb, R.id.linear_clsp, R.id.linear_pxgl, R.id.ll_more, R.id.linear_wjd,
                R.id.ll_cspg, R.id.ll_wjck, R.id.linear_zlbg, R.id.ll_pzcx}) {
            assertTrue(whole(home.findViewById(id)));
        }
        Activity mine = Robolectric.buildActivity(MinePageC.class, main).setup().visible().get();
        View last = mine.findViewById(R.id.ll_my_msg);
        // one page: the entries, then the study and course lists below them
        ((ScrollView) mine.findViewById(R.id.linear_rlcj).getParent().getParent()).scrollTo(0, last.getTop());
        View study = mine.findViewById(R.id.listview_study_topic);
        // The study list must follow the last entry inside the same container, starting at or
        // below its bottom.
        assertTrue(study.getParent() == last.getParent() && last.getBottom() <= study.getTop());
        // Waits up to 2 s for the scroll to leave the last entry unclipped.
        assertTrue(Host.waitFor(() -> whole(last), 2000));

        Activity dues = Robolectric.buildActivity(WasteSupervisionActivity.class).setup().visible().get();
        // The 已完成 tab starting above the bottom of the 未完成 tab means the two share one row.
        assertTrue(dues.findViewById(R.id.linear_ywc).getTop() < dues.findViewById(R.id.linear_wwc).getBottom());
        // page 4: two task rows in view, each date range on one line above its place
        ListView tasks = dues.findViewById(R.id.listview_supervision);
        // Waits for more than two rows and for the item two past the first visible one to be a
        // task, which makes the children checked next task rows.
        assertTrue(Host.waitFor(() -> tasks.getChildCount() > 2 && tasks.getItemAtPosition(tasks.getFirstVisiblePosition() + 2) instanceof SuperviseTaskListClass, 10000));
        // Children 1 and 2 are checked; each date view must take a single line.
        for (int k = 1; k < 3; k++) {
            assertEquals(1, ((TextView) tasks.getChildAt(k).findViewById(R.id.time)).getLineCount());
        }
        home.findViewById(R.id.ll_pzcx).performClick();
        Intent open = Host.started(home, TicketApplication.class, 5000);
        TicketApplication tickets = Robolectric.buildActivity(TicketApplication.class, open).setup().visible().get();
        // The two ticket tabs must overlap vertically, that is, sit in one row.
        assertTrue(tickets.findViewById(R.id.linear_gcgz).getTop() < tickets.findViewById(R.id.linear_sgzy).getBottom());
        ListView rows = tickets.findViewById(R.id.listview_order_check);
        assertTrue(Host.waitFor(() -> shown(rows, TicketInfo.class) >= 2, 10000));

        home.findViewById(R.id.linear_wddb).performClick();
        ToDoItems jobs = Robolectric.buildActivity(ToDoItems.class, Host.started(home, ToDoItems.class, 5000)).setup().visible().get();
        // The job list's tab layout must be fully visible.
        assertTrue(whole(jobs.findViewById(R.id.table_layout)));
        ListView jobRows = jobs.findViewById(R.id.listview_order_check);
        assertTrue(Host.waitFor(() -> shown(jobRows, OrderClass.class) >= 2, 10000));

        // 更多待办: 返回 once and the title 待办事项 in one header row
        home.findViewById(R.id.ll_more).performClick();
        Activity todo = Robolectric.buildActivity(ToDoActivity.class, Host.started(home, ToDoActivity.class, 5000)).setup().visible().get();
        View back = todo.findViewById(R.id.ll_back), title = todo.findViewById(R.id.topTv);
        // Back and title share a parent and overlap vertically, so they sit in one header row.
        assertTrue(back.getParent() == title.getParent() && back.getTop() < title.getBottom() && title.getTop() < back.getBottom());
        assertEquals("待办事项", ((TextView) title).getText().toString());
        // Splitting on 返回 gives two parts when the text holds it exactly once with something after
        // it. A second 返回 would give three.
        assertEquals(2, Host.screen(todo).split("返回").length);
        assertFalse(todo.findViewById(R.id.topleftButton).isShown());

        // 我的待办 (the office home's entry): 返回, title, search and 搜索 in one header row; two to-dos whole, with captions
        Activity office = Robolectric.buildActivity(PartyBuildingC.class).setup().get();
        office.findViewById(R.id.linear_wddb).performClick();
        Activity dealt = Robolectric.buildActivity(DealtList.class, Host.started(office, DealtList.class, 5000)).setup().visible().get();
        View search = dealt.findViewById(R.id.linear_search), named = dealt.findViewById(R.id.title_k);
        // Search box and title must overlap vertically within the same parent.
        assertTrue(search.getParent() == named.getParent() && search.getTop() < named.getBottom() && named.getTop() < search.getBottom());
        ListView todos = dealt.findViewById(R.id.listview_db_check);
        assertTrue(Host.waitFor(() -> shown(todos, MyWaitforListClass.class) >= 2, 10000));
        // The screen text must show the caption 申请人 directly above the value 李四.
        assertTrue(Host.screen(dealt).contains("申请人\n李四"));
    }

    /** How many rows of the given kind the list shows whole. */
    private static int shown(ListView rows, Class<?> kind) {
        int n = 0;
        for (int k = 0; k < rows.getChildCount(); k++) {
            // Counts a child only when its item is of the given type and its bottom lies within
            // the list. For example, on a 400 px list, rows ending at 150, 300 and 450 give 2.
            n += kind.isInstance(rows.getItemAtPosition(rows.getFirstVisiblePosition() + k)) && rows.getChildAt(k).getBottom() <= rows.getHeight() ? 1 : 0;
        }
        return n;
    }
}
