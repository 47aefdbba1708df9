package galnevan.xjyt.zyxkC.ticketapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.activity.NewHomeActivity;
import galnevan.xjyt.zyxkC.order.activity.ToDoActivity;
import galnevan.xjyt.zyxkC.ticketapplication.entity.TicketInfo;
import galnevan.xjyt.zyxkC.visitrecords.activity.SelectFarmers;

/** 票证: the query list from the home tile, its filters and routing, the type list, the forms and approval. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {

    /**
     * Each test begins logged in as zhangsan. A test that needs another user calls `Host.login`
     * again itself.
     */
    @Before
    public void setUp() {
        Host.server();
        Host.login("zhangsan", "123456");
    }

    /**
     * Use this when only the activity is needed. `openListController` is for tests that must drive
     * the lifecycle, such as pause and resume.
     */
    private TicketApplication openList() {
        return openListController().get();
    }

    /**
     * Opens the home screen, taps the ticket-query tile and builds `TicketApplication` from the
     * intent the home screen fired. It then waits up to 10000 ms for PZ20240507001 to appear.
     * Because `rowOf` throws when a code is absent, every caller starts with both seeded tickets
     * PZ20240507001 and PZ20240502001 loaded.
     */
    private ActivityController<TicketApplication> openListController() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_pzcx).performClick();
        // A null intent here means the tile did not start the list within 5000 ms, and the next
        // assertion fails.
        Intent i = Host.started(home, TicketApplication.class, 5000);
        assertNotNull(i);
        ActivityController<TicketApplication> c = Robolectric.buildActivity(TicketApplication.class, i).setup();
        TicketApplication list = c.get();
        // The screen's text is passed as the failure message, so a timeout shows what the list did
        // hold.
        assertTrue(Host.screen(list), Host.waitFor(() -> Host.screen(list).contains("PZ20240507001"), 10000));
        rowOf(list, "PZ20240502001");
        return c;
    }

    /** A draft construction ticket of the company (tab 施工作业) put in the server's store. */
    private static String newDraft(String code, String date) {
        // Only the fields the list reads are set. The store assigns the id, which is returned so
        // the caller can remove the ticket afterwards.
        JsonObject t = new JsonObject();
        t.addProperty("code", code);
        t.addProperty("type", "0");
        t.addProperty("flow_accept_status", "");
        t.addProperty("cid", "10");
        t.addProperty("apply_date", date);
        // Inserting while holding the store's monitor, as `drop` does, keeps the insert and the
        // read of its id as one step against other code that locks the same object.
        synchronized (Host.server().store()) {
            return Host.server().store().insert("ticketApplies", t).get("id").getAsString();
        }
    }

    /** The codes of the rows the list holds that start with prefix. */
    private static List<String> codes(TicketApplication list, String prefix) {
        // This reads adapter items rather than laid-out children, so rows scrolled out of view
        // still count. Items that are not `TicketInfo` are skipped.
        List<String> out = new ArrayList<>();
        ListView lv = list.findViewById(R.id.listview_order_check);
        for (int k = 0; k < lv.getAdapter().getCount(); k++) {
            Object o = lv.getAdapter().getItem(k);
            if (o instanceof TicketInfo && ((TicketInfo) o).getCode().startsWith(prefix)) {
                out.add(((TicketInfo) o).getCode());
            }
        }
        return out;
    }

    /**
     * Returns the adapter position of the first row with exactly this code. When no row matches it
     * throws `AssertionError`, so a missing ticket fails the test with its code in the message.
     */
    private static int rowOf(TicketApplication list, String code) {
        ListView lv = list.findViewById(R.id.listview_order_check);
        for (int k = 0; k < lv.getAdapter().getCount(); k++) {
            Object o = lv.getAdapter().getItem(k);
            if (o instanceof TicketInfo && code.equals(((TicketInfo) o).getCode())) {
                return k;
            }
        }
        throw new AssertionError("no row " + code);
    }

    /** The laid-out row view at list position pos (scrolled to first). */
    private static View rowView(ListView lv, int pos) {
        // `setSelection` scrolls the list. The wait then holds until pos lies in the laid-out
        // window `firstVisible <= pos < firstVisible + childCount`. For example, with first
        // visible 3, 5 children and pos 6, the child returned is index 3. Swipe-menu buttons exist
        // only in such laid-out views.
        lv.setSelection(pos);
        Host.waitFor(() -> pos >= lv.getFirstVisiblePosition() && pos - lv.getFirstVisiblePosition() < lv.getChildCount(), 3000);
        return lv.getChildAt(pos - lv.getFirstVisiblePosition());
    }

    /**
     * Depth-first search that tests the root itself before its children. It returns the first
     * `TextView` whose whole text equals `text`, or null if none matches.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Opens the date picker from field, turns its wheels to y-m-d and confirms. */
    private static void pickDate(View field, int y, int m, int d) {
        // The first three `NumberPicker`s in tree order are taken as year, month and day. Month is
        // given counting from 1: picking 2024, 5, 3 makes the field read 2024-05-03, as the
        // date-filter test checks.
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        NumberPicker[] wheels = new NumberPicker[3];
        collectPickers(root, wheels, new int[1]);
        wheels[0].setValue(y);
        wheels[1].setValue(m);
        wheels[2].setValue(d);
        withText(root, "确定").performClick();
    }

    /**
     * The one-element array `n` is a counter shared across the recursive calls. Pickers beyond
     * `out.length` are dropped. A `NumberPicker`'s own children are not searched, so its inner
     * views are never counted.
     */
    private static void collectPickers(View v, NumberPicker[] out, int[] n) {
        if (v instanceof NumberPicker) {
            if (n[0] < out.length) {
                out[n[0]++] = (NumberPicker) v;
            }
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectPickers(((ViewGroup) v).getChildAt(i), out, n);
            }
        }
    }

    /**
     * Taps the form's submit bar, then the sure button of the most recent alert dialog. When the
     * form refuses the input, a toast appears instead, and callers read it after this returns.
     */
    private static void confirmSave(Activity form) {
        form.findViewById(R.id.linear_sub).performClick();
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        sure.findViewById(R.id.bt_sure).performClick();
    }

    /**
     * Linear scan of the live collection. It returns the first ticket whose field, as a string,
     * equals `value`, or null. Tickets without the field are skipped.
     */
    private static JsonObject ticket(String field, String value) {
        for (JsonObject t : Host.server().store().coll("ticketApplies")) {
            if (t.has(field) && value.equals(t.get(field).getAsString())) {
                return t;
            }
        }
        return null;
    }

    /**
     * The default tab lists construction tickets, and the repair tab (`linear_sbwx`) replaces
     * them. A row click picks the form class from the ticket's flow type sub: PZ20240504001 opens
     * `TicketAdd4` with sub 4, and the repair ticket opens `TicketAdd3` for record 1902.
     */
    @Test
    public void listShowsTheCompanysTicketsByTabAndRowsOpenTheirFormByFlowTypeSub() {
        TicketApplication list = openList();
        String shown = Host.screen(list);
        // The header shows the logged-in user with a department.
        assertTrue(shown, shown.contains("张三  安全环保部"));
        assertFalse(shown.contains("PZ20240506001"));
        list.findViewById(R.id.linear_sbwx).performClick();
        assertTrue(Host.waitFor(() -> Host.screen(list).contains("PZ20240506001"), 10000));
        assertFalse(Host.screen(list).contains("PZ20240502001"));

        ListView lv = list.findViewById(R.id.listview_order_check);
        lv.performItemClick(null, rowOf(list, "PZ20240504001"), 0);
        Intent view4 = Host.started(list, TicketAdd4.class, 3000);
        assertEquals("4", view4.getStringExtra("flow_type_sub"));
        // dFlag 1 on a row click opens the form for viewing.
        assertEquals("1", view4.getStringExtra("dFlag"));
        lv.performItemClick(null, rowOf(list, "PZ20240506001"), 0);
        Intent view3 = Host.started(list, TicketAdd3.class, 3000);
        assertEquals("1902", view3.getStringExtra("itemId"));

        TicketAdd3 form = Robolectric.buildActivity(TicketAdd3.class, view3).setup().get();
        // The form loads the record asynchronously, so the wait comes before the field reads.
        assertTrue(Host.waitFor(() -> "更换阀门".equals(((EditText) form.findViewById(R.id.et_setUpContent)).getText().toString()), 10000));
        assertEquals("阀门渗漏", ((EditText) form.findViewById(R.id.et_setUpInfo)).getText().toString());
        assertEquals("张三", ((TextView) form.findViewById(R.id.tv_setUpPersonsId)).getText().toString());
    }

    /**
     * The start and end fields are checked against each other on every pick. A refused pick leaves
     * the field's old value, and confirming needs a start date. After a valid range is confirmed,
     * only tickets inside it are listed.
     */
    @Test
    public void dateFilterChecksItsFieldsAndNarrowsTheList() {
        TicketApplication list = openList();
        list.findViewById(R.id.linear_zysj).performClick();
        // The popup's content view is not in the activity's tree, so it is read from the private
        // field `contentViewTime`.
        View popup = ReflectionHelpers.getField(list, "contentViewTime");
        TextView start = popup.findViewById(R.id.tv_time_s);
        TextView end = popup.findViewById(R.id.tv_time_e);
        popup.findViewById(R.id.tv_true).performClick();
        assertEquals("开始时间不能为空！", ShadowToast.getTextOfLatestToast());

        pickDate(end, 2024, 5, 3);
        pickDate(start, 2024, 5, 6);
        assertEquals("请选择小于结束时间！", ShadowToast.getTextOfLatestToast());
        // The start was still empty when 05-06 was refused against the end 05-03, so it stays
        // empty.
        assertEquals("", start.getText().toString());
        popup.findViewById(R.id.tv_true).performClick();
        assertEquals("开始时间不能为空！", ShadowToast.getTextOfLatestToast());
        pickDate(start, 2024, 5, 1);
        pickDate(end, 2024, 5, 1);
        // An end equal to the start is refused as well, so the end must be strictly later. The end
        // keeps 05-03.
        assertEquals("请选择大于开始时间！", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-05-03", end.getText().toString());
        // a refused start leaves 05-01 in force, so 05-04 is a valid end
        pickDate(start, 2024, 5, 6);
        assertEquals("请选择小于结束时间！", ShadowToast.getTextOfLatestToast());
        pickDate(end, 2024, 5, 4);
        assertEquals("2024-05-04", end.getText().toString());

        popup.findViewById(R.id.tv_true).performClick();
        // With the range 05-01 to 05-04, PZ20240507001 drops out while PZ20240502001 stays.
        assertTrue(Host.waitFor(() -> !Host.screen(list).contains("PZ20240507001"), 10000));
        assertTrue(Host.screen(list).contains("PZ20240502001"));
    }

    @Test
    public void swipeEditOpensOnlyUnapprovedTicketsAndSavesTheChange() {
        TicketApplication list = openList();
        ListView lv = list.findViewById(R.id.listview_order_check);
        // `rowView` is needed because the 修改 button exists only in the laid-out row.
        View approved = rowView(lv, rowOf(list, "PZ20240502001"));
        withText(approved, "修改").performClick();
        assertEquals("已审批的不能修改！", ShadowToast.getTextOfLatestToast());

        View draft = rowView(lv, rowOf(list, "PZ20240507001"));
        withText(draft, "修改").performClick();
        Intent edit = Host.started(list, TicketAdd.class, 3000);
        assertEquals("1903", edit.getStringExtra("itemId"));
        // The edit intent carries no dFlag, unlike the view intent from a row click, so the form
        // opens editable.
        assertEquals(null, edit.getStringExtra("dFlag"));

        TicketAdd form = Robolectric.buildActivity(TicketAdd.class, edit).setup().get();
        EditText info = form.findViewById(R.id.et_setUpInfo);
        assertTrue(Host.waitFor(() -> "污水池清淤".equals(info.getText().toString()), 10000));
        ((EditText) form.findViewById(R.id.et_remark)).setText("清淤后做气体检测");
        confirmSave(form);
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        // The saved remark reaches store record 1903, the `itemId` the edit intent carried.
        assertEquals("清淤后做气体检测", ticket("id", "1903").get("remark").getAsString());

        // the draft repair ticket edited to 紧急抢修 reads 紧急抢修 when viewed
        JsonObject seeded = Host.live("ticketApplies", "1902").deepCopy();
        try {
            list.findViewById(R.id.linear_sbwx).performClick();
            assertTrue(Host.waitFor(() -> Host.screen(list).contains("PZ20240506001"), 10000));
            withText(rowView(lv, rowOf(list, "PZ20240506001")), "修改").performClick();
            TicketAdd3 repair = Robolectric.buildActivity(TicketAdd3.class, Host.started(list, TicketAdd3.class, 3000)).setup().get();
            Spinner type = repair.findViewById(R.id.spiner_lx);
            // The wait covers both the spinner's two types and the record's loaded fields, so the
            // selection below is made only after the form has filled in.
            assertTrue(Host.waitFor(() -> type.getCount() == 2
                    && "阀门渗漏".equals(((EditText) repair.findViewById(R.id.et_setUpInfo)).getText().toString()), 10000));
            type.setSelection(1);
            confirmSave(repair);
            assertTrue(Host.waitFor(repair::isFinishing, 10000));
            // The row position is looked up again because the list may have changed after the
            // save.
            lv.performItemClick(null, rowOf(list, "PZ20240506001"), 0);
            TicketAdd3 view = Robolectric.buildActivity(TicketAdd3.class, Host.started(list, TicketAdd3.class, 3000)).setup().get();
            Spinner shown = view.findViewById(R.id.spiner_lx);
            assertTrue(Host.waitFor(() -> "紧急抢修".equals(shown.getSelectedItem()), 10000));
        } finally {
            Host.server().store().remove("ticketApplies", "1902");
            Host.server().store().insert("ticketApplies", seeded);
        }
    }

    @Test
    public void newApplicationNeedsTheUsersRightThenTypeListOpensTheRightForm() {
        // zhangsan's login carries the right (pzqx)
        TicketApplication list = openList();
        list.findViewById(R.id.linear_ybsx).performClick();
        TicketType types = Robolectric.buildActivity(TicketType.class, Host.started(list, TicketType.class, 3000)).setup().get();
        ListView lv = types.findViewById(R.id.listview_order_check);
        // More than two types means the type list has loaded past any initial rows.
        assertTrue(Host.waitFor(() -> lv.getAdapter().getCount() > 2, 10000));
        int pos = -1;
        // The loop stops at the first type named 设备维修票申请. If none matches, `pos` stays -1.
        for (int k = 0; k < lv.getAdapter().getCount() && pos < 0; k++) {
            Object o = lv.getAdapter().getItem(k);
            pos = o instanceof galnevan.xjyt.zyxkC.ticketapplication.entity.TicketTypeInfo
                    && "设备维修票申请".equals(((galnevan.xjyt.zyxkC.ticketapplication.entity.TicketTypeInfo) o).getName()) ? k : -1;
        }
        rowView(lv, pos).performClick();
        Intent add3 = Host.started(types, TicketAdd3.class, 3000);
        // This type opens `TicketAdd3` with flow type sub 2.
        assertEquals("2", add3.getStringExtra("flow_type_sub"));

        TicketAdd3 form = Robolectric.buildActivity(TicketAdd3.class, add3).setup().get();
        // A new form fills in the applicant's department from the server.
        assertTrue(Host.waitFor(() -> Host.screen(form).contains("生产运行部"), 10000));
        assertEquals("设备维修票申请", ((TextView) form.findViewById(R.id.topTv)).getText().toString());

        // lisi's login does not
        Host.login("lisi", "123456");
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_pzcx).performClick();
        TicketApplication other = Robolectric.buildActivity(TicketApplication.class,
                Host.started(home, TicketApplication.class, 5000)).setup().get();
        other.findViewById(R.id.linear_ybsx).performClick();
        assertEquals("您没有该权限！", ShadowToast.getTextOfLatestToast());
        // No `TicketType` is started within 500 ms once the right is refused.
        assertEquals(null, Host.started(other, TicketType.class, 500));
    }

    @Test
    public void searchSendsItsTextAndComingBackStartsAgainFromPageOne() {
        List<String> ids = new ArrayList<>();
        // Twelve drafts share the PZS2023 prefix. For example, n = 3 gives code PZS202303 dated
        // 2023-03-03 08:00:00.
        for (int n = 1; n <= 12; n++) {
            ids.add(newDraft(String.format("PZS2023%02d", n), String.format("2023-03-%02d 08:00:00", n)));
        }
        try {
            ActivityController<TicketApplication> c = openListController();
            TicketApplication list = c.get();
            EditText search = list.findViewById(R.id.et_search_con);
            search.setText("PZS2023");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The first page holds ten of the twelve matches, and no 2024 ticket matches the
            // search text.
            assertTrue(Host.waitFor(() -> codes(list, "PZS").size() == 10 && codes(list, "PZ2024").isEmpty(), 10000));

            ListView lv = list.findViewById(R.id.listview_order_check);
            // The last position is the 查看更多 footer. It is built through the adapter's `getView`
            // instead of being read from the laid-out children.
            View more = lv.getAdapter().getView(lv.getCount() - 1, null, lv);
            assertEquals("查看更多", ((TextView) more).getText().toString());
            more.performClick();
            // The second page adds the remaining two drafts, making twelve.
            assertTrue(Host.waitFor(() -> codes(list, "PZS").size() == 12, 10000));

            c.pause().resume(); // back from a form opened from the list
            // This wait is not asserted. It only gives the reload up to 5000 ms to replace the
            // twelve rows before the counts are checked.
            Host.waitFor(() -> codes(list, "PZS").size() != 12, 5000);
            assertEquals(10, codes(list, "PZS").size());
            // Ten distinct codes show the reload started again from page one and replaced the rows
            // rather than appending duplicates.
            assertEquals(10, new java.util.HashSet<>(codes(list, "PZS")).size());
        } finally {
            // All twelve drafts are removed even when an assertion fails.
            for (String id : ids) {
                Host.server().store().remove("ticketApplies", id);
            }
        }
    }

    @Test
    public void swipeDeleteRemovesOnlyUnapprovedTickets() {
        String id = newDraft("PZD20240501", "2024-05-01 08:00:00");
        TicketApplication list = openList();
        ListView lv = list.findViewById(R.id.listview_order_check);
        withText(rowView(lv, rowOf(list, "PZ20240502001")), "删除").performClick();
        assertEquals("已审批的不能删除！", ShadowToast.getTextOfLatestToast());

        // The draft's store id is kept in `id`, so its removal can be checked in the store as well
        // as on screen.
        withText(rowView(lv, rowOf(list, "PZD20240501")), "删除").performClick();
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认删除PZD20240501？", ((TextView) sure.findViewById(R.id.tv_content)).getText().toString());
        sure.findViewById(R.id.bt_sure).performClick();
        // Both conditions are needed: the draft is gone and the approved ticket is still listed
        // exactly once.
        assertTrue(Host.waitFor(() -> codes(list, "PZD").isEmpty() && codes(list, "PZ20240502001").size() == 1, 10000));
        assertEquals(null, Host.live("ticketApplies", id));
    }

    @Test
    public void constructionFormAsksForTheAppointedReviewerWhenTheFlowWantsOne() {
        // Flow 933 is one that asks for an appointed reviewer, which the form shows once the flow
        // is loaded.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TicketAdd.class)
                .putExtra("itemName", "重大施工作业票申请").putExtra("workFlowId", "933").putExtra("flow_type_sub", "1");
        TicketAdd form = Robolectric.buildActivity(TicketAdd.class, i).setup().get();
        assertTrue(Host.waitFor(() -> form.findViewById(R.id.linear_appoint).getVisibility() == View.VISIBLE, 10000));
        ((EditText) form.findViewById(R.id.et_setUpInfo)).setText("管廊动火");
        confirmSave(form);
        assertEquals("请选择指定审核人！", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the form open.
        assertFalse(form.isFinishing());

        // the reviewer picked gets the ticket's to-do
        form.findViewById(R.id.tv_appointer).performClick();
        // Answers the picker the tap started with request code 1197. The `itemId` 102 it returns
        // becomes the user on the ticket's to-do.
        org.robolectric.Shadows.shadowOf(form).receiveResult(Host.started(form, SelectFarmers.class, 2000), 1197,
                new Intent().putExtra("name", "李四").putExtra("itemId", "102"));
        ((EditText) form.findViewById(R.id.et_setUpInfo)).setText("管廊动火J43");
        confirmSave(form);
        assertTrue(Host.waitFor(() -> ticket("setUpInfo", "管廊动火J43") != null, 10000));
        String id = ticket("setUpInfo", "管廊动火J43").get("id").getAsString();
        try {
            assertEquals("102", todoOf(id).get("use_user_id").getAsString());
        } finally {
            drop(id);
        }
    }

    /** The to-do of ticket id. */
    private static JsonObject todoOf(String id) {
        // Matches on `business_id` and on `flow_type` TICKET, so to-dos of other kinds with the
        // same business id are skipped. Returns null if none matches.
        for (JsonObject t : Host.server().store().coll("todos")) {
            if (id.equals(t.get("business_id").getAsString()) && "TICKET".equals(t.get("flow_type").getAsString())) {
                return t;
            }
        }
        return null;
    }

    /** Removes a filed ticket and its to-do. */
    private static void drop(String id) {
        // The to-do is looked up before its ticket is removed, and both happen under the store's
        // monitor.
        synchronized (Host.server().store()) {
            Host.server().store().coll("todos").remove(todoOf(id));
            Host.server().store().remove("ticketApplies", id);
        }
    }

    @Test
    public void filedRepairTicketIsDecidedByItsApproverFromTheToDoList() {
        Intent add = new Intent(RuntimeEnvironment.getApplication(), TicketAdd3.class)
                .putExtra("itemName", "设备维修票申请").putExtra("workFlowId", "932").putExtra("flow_type_sub", "2");
        TicketAdd3 form = Robolectric.buildActivity(TicketAdd3.class, add).setup().get();
        Spinner type = form.findViewById(R.id.spiner_lx);
        assertTrue(Host.waitFor(() -> type.getCount() == 2, 10000));
        // Position 1 is the type the approver later sees as 紧急抢修.
        type.setSelection(1);
        ((EditText) form.findViewById(R.id.et_setUpInfo)).setText("管线爆裂J43");
        confirmSave(form);
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        // The text typed into `et_setUpInfo` is stored under `repairReason` for this form.
        JsonObject t = ticket("repairReason", "管线爆裂J43");
        String id = t.get("id").getAsString();
        try {
            // no reviewer to pick on this flow: the to-do goes to its approver, zhangsan
            ToDoActivity inbox = Robolectric.buildActivity(ToDoActivity.class).setup().get();
            String filed = t.get("apply_date").getAsString();
            // The to-do row is found by the ticket's `apply_date` text, as shown in the to-do
            // list.
            assertTrue(Host.waitFor(() -> Host.row(inbox.findViewById(R.id.rv_dbsx), filed) != null, 10000));
            Host.row(inbox.findViewById(R.id.rv_dbsx), filed).performClick();
            TicketAdd3 approve = Robolectric.buildActivity(TicketAdd3.class, Host.started(inbox, TicketAdd3.class, 3000)).setup().get();
            assertTrue(Host.waitFor(() -> "管线爆裂J43".equals(((EditText) approve.findViewById(R.id.et_setUpInfo)).getText().toString()), 10000));
            // The approver's form shows the type chosen when the ticket was filed.
            assertEquals("紧急抢修", ((Spinner) approve.findViewById(R.id.spiner_lx)).getSelectedItem());
            ((EditText) approve.findViewById(R.id.et_spreson)).setText("立即抢修");
            confirmSave(approve);
            assertTrue(Host.waitFor(approve::isFinishing, 10000));
            assertEquals("已通过", Host.live("ticketApplies", id).get("flow_accept_status_name").getAsString());
            // The to-do's `accept_status` becomes 1 once the approver decides.
            assertEquals("1", todoOf(id).get("accept_status").getAsString());
        } finally {
            drop(id);
        }
    }

    @Test
    public void approvalNeedsAnOpinionAndMovesTheTicketOn() {
        // the extras NewHomeActivity gives a TICKET to-do row (flag 1 = construction ticket)
        Intent approve = new Intent(RuntimeEnvironment.getApplication(), TicketAdd.class)
                .putExtra("flow_type_sub", "1").putExtra("itemId", "802").putExtra("workFlowId", "902")
                .putExtra("work_flow_id", "902").putExtra("currentStepId", "2").putExtra("acceptUserId", "101")
                .putExtra("dFlag", "1").putExtra("spFlag", "1").putExtra("is_submit", "1");
        assertEquals("1", approve.getStringExtra("spFlag"));

        TicketAdd form = Robolectric.buildActivity(TicketAdd.class, approve).setup().get();
        assertTrue(Host.waitFor(() -> "更换一号联合站加热炉烟道".equals(((EditText) form.findViewById(R.id.et_setUpInfo)).getText().toString()), 10000));
        confirmSave(form);
        // The first save, without an opinion, is refused.
        assertEquals("审批意见不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_spreson)).setText("同意作业");
        confirmSave(form);
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        JsonObject t = ticket("id", "802");
        assertEquals("1", t.get("flow_accept_status").getAsString());
        assertEquals("已通过", t.get("flow_accept_status_name").getAsString());
        // Exactly one step is recorded, and it carries the opinion typed above.
        assertEquals(1, t.getAsJsonArray("stepList").size());
        assertEquals("同意作业", t.getAsJsonArray("stepList").get(0).getAsJsonObject().get("opinion").getAsString());

        // the form's own step list shows the decision, its opinion and its time
        TicketAdd again = Robolectric.buildActivity(TicketAdd.class, approve).setup().get();
        ListView steps = again.findViewById(R.id.inventory_check2);
        // Today's date in the same yyyy-MM-dd form the step list shows.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(Host.waitFor(() -> Host.rows(steps).contains("已通过"), 10000));
        assertTrue(Host.rows(steps), Host.rows(steps).contains("同意作业") && Host.rows(steps).contains(day));
    }

}
