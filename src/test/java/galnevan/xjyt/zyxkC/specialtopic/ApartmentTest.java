/*
 * Robolectric tests of the apartment screen's room and check-in lists and of the apartment and
 * check-in forms, checked against the stub server's aptRooms and aptChecks collections. Each test
 * logs in, builds SpecialTopic, and waits for a named room to appear. Row views are built straight
 * from the adapter, so no layout pass is needed to read or click them. The filter buttons tv_sx_rz
 * and tv_sx_xx switch the same ListView between check-ins and rooms. SpecialTopicAdd opens in
 * different modes chosen by its intent extras: "addFlag" "1" for a new apartment, "viewFlag" "1"
 * for a read-only view and "viewFlag" "7" for a room's check-in form.
 */
package galnevan.xjyt.zyxkC.specialtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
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
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopic;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicAdd;

/** Apartment management: rooms / check-ins / repairs lists and the apartment and check-in forms. */
@RunWith(RobolectricTestRunner.class)
public class ApartmentTest {

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /** The apartment screen as PartyBuildingC's 公寓 button opens it; waits for the room list. */
    private SpecialTopic rooms(String name) {
        // Built with no intent; the room list loads from the server, so the wait runs up to 30 s.
        SpecialTopic list = Robolectric.buildActivity(SpecialTopic.class).setup().get();
        ListView lv = list.findViewById(R.id.listview_cg_check);
        assertTrue(Host.waitFor(() -> position(lv, name) >= 0, 30000));
        return list;
    }

    /** List position (header included) of the row whose name shows text; -1 if none. */
    private static int position(ListView lv, String text) {
        ListAdapter a = lv.getAdapter();
        // Walks every adapter position and skips items reported as null. It builds each remaining
        // row with getView and matches the R.id.name text exactly. The first match wins, and
        // positions count any header, so the first data row after a header is 1.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) != null) {
                View row = a.getView(i, null, lv);
                TextView name = row.findViewById(R.id.name);
                if (name != null && text.equals(name.getText().toString())) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static TextView findText(View v, String text) {
        // Depth-first search that checks the view itself first, then its children in order. It
        // returns the first TextView whose text equals the given text exactly, or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps a swipe-menu button (修改 / 删除) of the row at list position p. */
    private static void menu(ListView lv, int p, String button) {
        // A new view is built for row p and the named menu button inside it is clicked.
        findText(lv.getAdapter().getView(p, null, lv), button).performClick();
    }

    private static void type(SpecialTopicAdd form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void roomsShowFreePlacesAndANewApartmentIsSavedChecked() {
        SpecialTopic list = rooms("一号公寓101");
        ListView lv = list.findViewById(R.id.listview_cg_check);
        View free = lv.getAdapter().getView(position(lv, "一号公寓101"), null, lv);
        // A room with places left shows how many remain, and a full room shows 已满 instead.
        assertEquals("可住3人", ((TextView) free.findViewById(R.id.tv_state2)).getText().toString());
        View full = lv.getAdapter().getView(position(lv, "一号公寓102"), null, lv);
        assertEquals("已满", ((TextView) full.findViewById(R.id.tv_state2)).getText().toString());

        list.findViewById(R.id.linear_add).performClick();
        Intent add = Host.started(list, SpecialTopicAdd.class, 3000);
        // The add button opens the form in add mode.
        assertEquals("1", add.getStringExtra("addFlag"));
        SpecialTopicAdd form = Robolectric.buildActivity(SpecialTopicAdd.class, add).setup().get();
        form.findViewById(R.id.linear_gyxx_sub).performClick();
        // Submitting an empty form stops at the name check first.
        assertEquals("公寓名称不能为空！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "二号公寓201");
        type(form, R.id.et_address, "厂区西路2号");
        type(form, R.id.et_roomSize, "50");
        type(form, R.id.et_liveNum, "100");
        type(form, R.id.et_contactsUserName, "李娜");
        type(form, R.id.et_contactsTel, "13900000002");
        type(form, R.id.et_goodsCondition, "床6张");
        form.findViewById(R.id.linear_gyxx_sub).performClick();
        // A count of 100 is refused because the limit is 99; 6 is then accepted.
        assertEquals("可住人数最多99人！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_liveNum, "6");
        form.findViewById(R.id.linear_gyxx_sub).performClick();
        assertTrue(Host.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 30000));
        // A successful save closes the form.
        assertTrue(form.isFinishing());

        // back on the list (reloaded on resume) the new apartment has all six places free
        SpecialTopic again = rooms("二号公寓201");
        ListView lv2 = again.findViewById(R.id.listview_cg_check);
        int p = position(lv2, "二号公寓201");
        // No one has checked in yet, so all 6 places of the new apartment show as free.
        assertEquals("可住6人", ((TextView) lv2.getAdapter().getView(p, null, lv2).findViewById(R.id.tv_state2)).getText().toString());

        // a row tap opens it read-only with the stored values
        lv2.performItemClick(lv2.getAdapter().getView(p, null, lv2), p, 0);
        Intent view = Host.started(again, SpecialTopicAdd.class, 3000);
        assertEquals("1", view.getStringExtra("viewFlag"));
        SpecialTopicAdd detail = Robolectric.buildActivity(SpecialTopicAdd.class, view).setup().get();
        assertTrue(Host.waitFor(() -> "厂区西路2号".equals(((EditText) detail.findViewById(R.id.et_address)).getText().toString()), 30000));
        assertEquals("6", ((EditText) detail.findViewById(R.id.et_liveNum)).getText().toString());

        // deleting it asks first, then the list reloads without it
        String id = view.getStringExtra("itemId");
        menu(lv2, p, "删除");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除此项？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.bt_sure).performClick();
        assertTrue(Host.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 30000));
        // The store must no longer hold the room once the delete toast shows.
        assertNull(Host.server().store().get("aptRooms", id));
    }

    @Test
    public void approvedCheckInsStayAndACheckInNeedsItsResidents() {
        SpecialTopic list = rooms("一号公寓101");
        ListView lv = list.findViewById(R.id.listview_cg_check);
        // Switches the list to check-ins, whose rows show the apartment name, so position can find
        // them by room name.
        list.findViewById(R.id.tv_sx_rz).performClick();
        // check-in rows show the apartment name
        assertTrue(Host.waitFor(() -> position(lv, "一号公寓102") >= 0, 30000));
        int approved = position(lv, "一号公寓102");
        menu(lv, approved, "修改");
        // An approved check-in refuses editing with a toast and no dialog.
        assertEquals("已审批的记录不能修改！", ShadowToast.getTextOfLatestToast());
        menu(lv, approved, "删除");
        // Deleting still asks first, and only after 确定 is the approved record refused.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_sure).performClick();
        assertEquals("已审批的记录不能删除！", ShadowToast.getTextOfLatestToast());
        // The approved check-in must still be in the store after the refused delete.
        assertNotNull(Host.server().store().get("aptChecks", "2702"));

        // the "可住" button of a room opens the check-in form for that room
        list.findViewById(R.id.tv_sx_xx).performClick();
        assertTrue(Host.waitFor(() -> position(lv, "一号公寓101") >= 0, 30000));
        View room = lv.getAdapter().getView(position(lv, "一号公寓101"), null, lv);
        // The 可住 label on a room row opens the check-in form for that room, with the room name
        // prefilled.
        room.findViewById(R.id.tv_state).performClick();
        Intent checkIn = Host.started(list, SpecialTopicAdd.class, 3000);
        assertEquals("7", checkIn.getStringExtra("viewFlag"));
        SpecialTopicAdd form = Robolectric.buildActivity(SpecialTopicAdd.class, checkIn).setup().get();
        assertEquals("一号公寓101", ((TextView) form.findViewById(R.id.tv_ssgy)).getText().toString());
        // The checks run in order: reason, check-in time, then residents, each stopping at its own
        // toast.
        form.findViewById(R.id.linear_rzsq_sub).performClick();
        assertEquals("申请事由不能为空！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_rzname, "夜班检修住宿");
        form.findViewById(R.id.linear_rzsq_sub).performClick();
        assertEquals("请选择入住时间！", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.tv_rztime)).setText("2024-06-20 18:00");
        form.findViewById(R.id.linear_rzsq_sub).performClick();
        assertEquals("入住人员不能为空！", ShadowToast.getTextOfLatestToast());

        // Adds one resident row, after which submitting shows a confirmation dialog instead of a
        // toast.
        form.findViewById(R.id.linear_addapplygood).performClick();
        form.findViewById(R.id.linear_rzsq_sub).performClick();
        // 确定 submits for approval (auditStatus 0)
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_sure).performClick();
        assertTrue(Host.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 30000));
        JsonObject saved = null;
        // Scans all check-ins and keeps the last one with the reason typed above.
        for (JsonObject c : Host.server().store().all("aptChecks")) {
            if ("夜班检修住宿".equals(c.get("name").getAsString())) {
                saved = c;
            }
        }
        assertNotNull(saved);
        // The saved check-in records the id and name of the room whose button was clicked.
        assertEquals("2601", saved.get("roomId").getAsString());
        assertEquals("一号公寓101", saved.get("roomname").getAsString());
        assertEquals("0", saved.get("auditStatus").getAsString());
        // The residents are stored as a JSON array serialised to a string.
        assertTrue(saved.get("checkPersons").getAsString().startsWith("[{"));
    }

    @Test
    public void aDecimalCountIsTakenOnAResidentWhoseSexIsSet() {
        SpecialTopic list = rooms("一号公寓101");
        ListView lv = list.findViewById(R.id.listview_cg_check);
        lv.getAdapter().getView(position(lv, "一号公寓101"), null, lv).findViewById(R.id.tv_state).performClick();
        SpecialTopicAdd form = Robolectric.buildActivity(SpecialTopicAdd.class,
                Host.started(list, SpecialTopicAdd.class, 3000)).setup().get();
        form.findViewById(R.id.linear_addapplygood).performClick();
        ListView residents = form.findViewById(R.id.listview_goods_apply);
        // Finds the resident row just added by the form's add button.
        View row = Host.row(residents, "");
        Spinner sex = row.findViewById(R.id.spinner_xb);
        // Calls the spinner's listener directly with position 1, so the sex is set without opening
        // the dropdown.
        sex.getOnItemSelectedListener().onItemSelected(sex, null, 1, 1); // 女
        // Tapping the count opens a dialog for entering the number.
        row.findViewById(R.id.num).performClick();
        AlertDialog count = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) count.findViewById(R.id.input_num)).setText("1.5");
        // Closing with exit must hide the dialog and leave "1.5" as the row's count.
        count.findViewById(R.id.exit).performClick();
        assertTrue(!count.isShowing());
        assertEquals("1.5", ((TextView) row.findViewById(R.id.num)).getText().toString());
    }
}
