/*
 * Checks the home page that MainActivity shows as page 0, taken from the static
 * NewHomeActivity.actM after a real login. setUp reopens to-dos 502 to 504 and waits until the
 * page has stored its own login reply under extra, so each test starts from a loaded page. Helpers
 * read an adapter's data list and click a row after forcing a layout. The tests cover to-do
 * filtering and routing, a late login reply that must not empty either list, pulling an emptied
 * to-do list again, and notices loaded by a pull together with the push alias and its server
 * binding.
 */
package galnevan.xjyt.zyxkC.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bean.CarListBean;
import bean.NotifyBean;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.main.activity.MainActivity;
import galnevan.xjyt.zyxkC.order.activity.CarDetailActivity;
import galnevan.xjyt.zyxkC.order.activity.NewHomeActivity;
import galnevan.xjyt.zyxkC.order.activity.OrderDetail;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.ticketapplication.TicketAdd;
import galnevan.xjyt.zyxkC.wjd.TellTheTruthDetailActivity;

/** The home page (page 0 of the main screen): to-dos, notices on pull, to-do rows, the push binding. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {
    /**
     * Set in setUp to the instance MainActivity created, which every test and helper reads.
     */
    private NewHomeActivity home;

    @Before
    public void setUp() {
        for (String id : new String[] {"502", "503", "504"}) {
            Host.live("todos", id).addProperty("accept_status", "0");   // open, though other tests decide them
        }
        // Host.login returns the intent MainActivity is built with.
        Intent main = Host.login("zhangsan", "123456");
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The home page is not built on its own: MainActivity's setup creates it, and it is read
        // from the static actM, which must not be null.
        home = NewHomeActivity.actM;
        assertNotNull(home);
        // the page's own login call answers with the user, which it keeps as "extra"
        assertTrue(Host.waitFor(() -> SharedPrefsUtil.getStringValue(home, "extra", "").contains("zhangsan"), 10000));
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(Activity page, int rv) {
        // The adapter is cast to BaseQuickAdapter without a check, and T lets each caller choose
        // the row type, such as CarListBean.RowsBean for rv_dbsx or NotifyBean.RowsBean for
        // rv_tzgg.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) page.findViewById(rv)).getAdapter()).getData();
    }

    private static int indexOf(List<CarListBean.RowsBean> rows, String code) {
        // A linear search by code that returns -1 when no row has it. The first test uses -1 to
        // show another user's to-do is left out.
        for (int i = 0; i < rows.size(); i++) {
            if (code.equals(rows.get(i).getCode())) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks the to-do row with this code the way a finger does, and returns the intent it started. */
    private Intent open(String code, Class<? extends Activity> target) {
        RecyclerView rv = home.findViewById(R.id.rv_dbsx);
        // A RecyclerView binds no holders until it is measured and laid out. A fixed 480 by 4000
        // pixel size gives the few rows room, so the holder at the found position exists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // A missing code gives -1, which leaves no holder and makes the click fail.
        int at = indexOf(items(home, R.id.rv_dbsx), code);
        rv.findViewHolderForAdapterPosition(at).itemView.performClick();
        return Host.started(home, target, 2000);
    }

    @Test
    public void toDosOfTheUserOpenTheScreenTheirFlowNames() {
        // Once the user's job is listed, the list must hold at most five rows and no to-do of
        // another user.
        assertTrue(Host.waitFor(() -> indexOf(items(home, R.id.rv_dbsx), "ZY20240501001") >= 0, 10000));
        List<CarListBean.RowsBean> rows = items(home, R.id.rv_dbsx);
        assertEquals("another user's to-do", -1, indexOf(rows, "ZY20240505001"));
        assertTrue(rows.size() <= 5);
        assertEquals(View.GONE, home.findViewById(R.id.linear_nodata2).getVisibility());

        // Each code routes to its own screen with its own extra names. For example, the job's 801
        // travels as id, while the ticket's 802 travels as itemId along with the acceptor's 101.
        Intent job = open("ZY20240501001", OrderDetail.class);
        assertEquals("801", job.getStringExtra("id"));
        assertEquals("811", job.getStringExtra("wbid"));
        Intent wjd = open("WJD20240503001", TellTheTruthDetailActivity.class);
        assertEquals("803", wjd.getStringExtra("id"));
        assertEquals("903", wjd.getStringExtra("workFlowId"));
        assertEquals("953", wjd.getStringExtra("swfbId"));
        Intent ticket = open("PZ20240502001", TicketAdd.class);
        assertEquals("802", ticket.getStringExtra("itemId"));
        assertEquals("1", ticket.getStringExtra("flow_type_sub"));
        assertEquals("101", ticket.getStringExtra("acceptUserId"));
        Intent car = open("YC20240504001", CarDetailActivity.class);
        assertEquals("504", car.getStringExtra("id"));
        assertEquals("0", car.getStringExtra("type"));
    }

    @Test
    public void bothListsStayWhenThePagesLoginReplyComesLast() throws Exception {
        ((SmartRefreshLayout) home.findViewById(R.id.smartRefreshLayout_tzgg)).autoRefresh();
        // Both lists are loaded first, so the login reply set off below arrives after them.
        assertTrue(Host.waitFor(() -> !items(home, R.id.rv_dbsx).isEmpty() && !items(home, R.id.rv_tzgg).isEmpty(), 10000));
        // the page's own login call, answered after both lists
        SharedPrefsUtil.putStringValue(home, "extra", "");
        // gotoLogin is private, so it is reached by reflection; getDeclaredMethod looks only in
        // NewHomeActivity itself.
        java.lang.reflect.Method login = NewHomeActivity.class.getDeclaredMethod("gotoLogin");
        login.setAccessible(true);
        login.invoke(home);
        assertTrue(Host.waitFor(() -> SharedPrefsUtil.getStringValue(home, "extra", "").contains("zhangsan"), 10000));
        // After the late reply, neither adapter may have been emptied.
        assertFalse(items(home, R.id.rv_dbsx).isEmpty());
        assertFalse(items(home, R.id.rv_tzgg).isEmpty());
    }

    @Test
    public void anEmptyToDoListCanBePulledAgain() {
        SmartRefreshLayout pull = home.findViewById(R.id.smartRefreshLayout);
        assertTrue(Host.waitFor(() -> !items(home, R.id.rv_dbsx).isEmpty(), 10000));
        List<JsonObject> closed = new java.util.ArrayList<>();
        // Every open to-do of use_user_id 101 is closed while the store object is locked, and each
        // one is kept in closed so that finally reopens exactly those.
        synchronized (Host.server().store()) {
            for (JsonObject t : Host.server().store().coll("todos")) {
                if (t.has("use_user_id") && "101".equals(t.get("use_user_id").getAsString())
                        && "0".equals(t.get("accept_status").getAsString())) {
                    t.addProperty("accept_status", "1");
                    closed.add(t);
                }
            }
        }
        try {
            // pulls until a reply asked after the to-dos were closed has come back
            assertTrue(Host.waitFor(() -> !pull.autoRefresh() && home.findViewById(R.id.linear_nodata2).getVisibility() == View.VISIBLE, 10000));
            // The refresh layout stays visible next to the empty view, so the list can still be
            // pulled.
            assertEquals(View.VISIBLE, pull.getVisibility());
        } finally {
            // Reopens only the to-dos this test closed, even when an assertion above fails.
            for (JsonObject t : closed) {
                t.addProperty("accept_status", "0");
            }
        }
        // The test reads a true return from autoRefresh as the previous pull having ended; the
        // pull started here loads the reopened to-dos.
        assertTrue("the pull is over", Host.waitFor(pull::autoRefresh, 10000));
        assertTrue(Host.waitFor(() -> !items(home, R.id.rv_dbsx).isEmpty(), 10000));
        assertEquals(View.GONE, home.findViewById(R.id.linear_nodata2).getVisibility());
    }

    @Test
    public void noticesLoadOnPullAndThePushIdIsBound() {
        // Notices are not loaded with the page; only a pull on smartRefreshLayout_tzgg fills
        // rv_tzgg.
        assertTrue(items(home, R.id.rv_tzgg).isEmpty());
        ((SmartRefreshLayout) home.findViewById(R.id.smartRefreshLayout_tzgg)).autoRefresh();
        assertTrue(Host.waitFor(() -> !items(home, R.id.rv_tzgg).isEmpty(), 10000));
        StringBuilder titles = new StringBuilder();
        // Each title is followed by ';', so every contains check matches a whole title and not
        // just the start of a longer one.
        for (Object n : items(home, R.id.rv_tzgg)) {
            titles.append(((NotifyBean.RowsBean) n).getTitle()).append(';');
        }
        assertTrue(titles.toString(), titles.toString().contains("五一假期安全生产;") && titles.toString().contains("动火作业专项检查;"));
        assertFalse("kind 1 is not a notice of the home page", titles.toString().contains("系统升级说明"));
        assertEquals(View.GONE, home.findViewById(R.id.linear_nodata_tzgg).getVisibility());

        // The alias is the user id 101 with a leading underscore.
        assertEquals("the alias names the logged-in user", "_101", JPushInterface.getAlias(home, 1));
        String regId = JPushInterface.getRegistrationID(home);
        // The server must hold a jpushBinds record tying user 101 to this device's registration id
        // with flag 1. The wait allows the binding to arrive after setup.
        assertTrue(Host.waitFor(() -> {
            for (JsonObject b : Host.server().store().all("jpushBinds")) {
                if ("101".equals(b.get("userId").getAsString()) && regId.equals(b.get("registrationID").getAsString())
                        && "1".equals(b.get("flag").getAsString())) {
                    return true;
                }
            }
            return false;
        }, 10000));
    }
}
