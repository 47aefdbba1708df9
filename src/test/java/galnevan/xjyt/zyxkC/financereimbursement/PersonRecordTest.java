/*
 * Tests the staff record screens under Robolectric against the stub server: AddPerson, the licence
 * list in FinanceReimbursementDetail and the licence form AddAptitude. setUp logs in, taps the
 * mine page's row that starts the person list, and builds that list, so each test begins from a
 * live list screen and its RecyclerView. Tests drive the screens through clicks and the intents
 * Host.started reports, then check the records in the server's store. Stored objects the server
 * may also touch are read and written under the store's lock. Several tests put back or remove
 * what they changed in finally blocks, so the seeded data stays as the other tests expect.
 */
package galnevan.xjyt.zyxkC.financereimbursement;

import static galnevan.xjyt.zyxkC.Host.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import galnevan.xjyt.zyxkC.financereimbursement.activity.AddAptitude;
import galnevan.xjyt.zyxkC.financereimbursement.activity.AddPerson;
import galnevan.xjyt.zyxkC.financereimbursement.activity.FinanceReimbursement;
import galnevan.xjyt.zyxkC.financereimbursement.activity.FinanceReimbursementDetail;
import galnevan.xjyt.zyxkC.settingActivity.activity.MinePageC;

/** A person's record: view, edit, add, licences, approval (AddPerson and the screens it opens). */
@RunWith(RobolectricTestRunner.class)
public class PersonRecordTest {
    /**
     * The person list built in setUp; tests start new screens from it.
     */
    private FinanceReimbursement list;
    /**
     * Its RecyclerView, reassigned when a test builds a fresh list.
     */
    private RecyclerView rows;

    @Before
    public void setUp() {
        // The value Host.login returns is the intent MinePageC is built with.
        MinePageC mine = Robolectric.buildActivity(MinePageC.class, Host.login("zhangsan", "123456")).setup().get();
        mine.findViewById(R.id.linear_rygl).performClick();
        // Host.started is given 2000 ms to report the FinanceReimbursement start the click caused,
        // and that intent builds the list.
        list = Robolectric.buildActivity(FinanceReimbursement.class,
                Host.started(mine, FinanceReimbursement.class, 2000)).setup().get();
        rows = list.findViewById(R.id.rv_user_info);
    }

    /**
     * Robolectric does no layout by itself, so each poll measures the list at 1080 px wide and at
     * most 4000 px tall and lays it out, binding rows the asynchronous load has delivered. The
     * named row is returned once found; otherwise the assertion fails with the name as its
     * message.
     */
    private View person(String name) {
        assertTrue(name, Host.waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, rows.getMeasuredHeight());
            return row(rows, name) != null;
        }, 10000));
        return row(rows, name);
    }


    /**
     * The server thread may write the same object, so the read holds the store's lock; a missing
     * field gives null.
     */
    private static String field(JsonObject r, String name) {
        synchronized (Host.server().store()) {
            return r.has(name) ? r.get(name).getAsString() : null;
        }
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void personIsShownWithLicencesAndAnEditedPhoneIsSaved() {
        // Host.live hands back the stored record for staff 841 itself, so changes here are seen by
        // the server.
        JsonObject stored = Host.live("contractorStaff", "841");
        synchronized (Host.server().store()) {
            stored.addProperty("kind", "焊工"); // not the first kind, so a lost selection shows
        }
        person("刘强").performClick();
        Intent open = Host.started(list, AddPerson.class, 2000);
        // Opening an existing person from the list passes viewFlag 1.
        assertEquals("1", open.getStringExtra("viewFlag"));
        AddPerson record = Robolectric.buildActivity(AddPerson.class, open).setup().get();
        Spinner kinds = record.findViewById(R.id.spinnerLB);
        // Waits for the asynchronous load to fill the phone and to select the stored kind. The
        // kind was set to one that is not first, so a spinner left at its default fails here.
        assertTrue(Host.waitFor(() -> "13900000841".equals(text(record, R.id.et_phone))
                && "焊工".equals(String.valueOf(kinds.getSelectedItem())), 10000));
        assertEquals("刘强", text(record, R.id.tv_name));
        assertEquals("110101198505051234", text(record, R.id.et_idcode));
        assertEquals("1985-05-05", text(record, R.id.tv_birthday));

        // The licence row opens the licence list with the person's id as itemId.
        record.findViewById(R.id.linear_zzadd).performClick();
        Intent licences = Host.started(record, FinanceReimbursementDetail.class, 2000);
        assertEquals("841", licences.getStringExtra("itemId"));
        FinanceReimbursementDetail detail = Robolectric.buildActivity(FinanceReimbursementDetail.class, licences).setup().get();
        ListView lic = detail.findViewById(R.id.listview_goods_apply);
        assertTrue(Host.waitFor(() -> Host.rows(lic).contains("低压电工作业证"), 10000));

        // Saving must keep the name and the stored kind, not only the new phone.
        try {
            ((EditText) record.findViewById(R.id.et_phone)).setText("13900009999");
            record.findViewById(R.id.linear_save).performClick();
            assertTrue(Host.waitFor(record::isFinishing, 10000));
            assertEquals("13900009999", field(stored, "phone"));
            assertEquals("刘强", field(stored, "name"));
            assertEquals("焊工", field(stored, "kind"));
        } finally {
            // Puts back the seeded phone and kind.
            synchronized (Host.server().store()) {
                stored.addProperty("phone", "13900000841");
                stored.addProperty("kind", "电工");
            }
        }
    }

    @Test
    public void addedPersonIsStoredWithTheChosenKindAndListed() {
        list.findViewById(R.id.tv_add).performClick();
        AddPerson add = Robolectric.buildActivity(AddPerson.class, Host.started(list, AddPerson.class, 2000)).setup().get();
        Spinner kinds = add.findViewById(R.id.spinnerLB);
        // The kind spinner fills asynchronously; two entries are expected, and index 1 is picked
        // below.
        assertTrue(Host.waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 2, 10000));
        kinds.setSelection(1);
        ((EditText) add.findViewById(R.id.et_b_name2)).setText("新员工孙七");
        ((EditText) add.findViewById(R.id.et_idcode)).setText("110101199707077777");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700007777");
        // The never-true condition turns this into a plain 300 ms wait.
        Host.waitFor(() -> false, 300); // the spinner reports its choice
        add.findViewById(R.id.linear_save).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 10000));

        // Finds the new record by name; the last match is kept.
        JsonObject saved = null;
        for (JsonObject r : Host.server().store().all("contractorStaff")) {
            saved = "新员工孙七".equals(r.get("name").getAsString()) ? r : saved;
        }
        assertNotNull(saved);
        try {
            assertEquals("焊工", saved.get("kind").getAsString());
            // user_id must be 101, the logged-in user.
            assertEquals("101", saved.get("user_id").getAsString());
            // A freshly built list loads from the server, so finding the name there shows the
            // record is listed.
            FinanceReimbursement again = Robolectric.buildActivity(FinanceReimbursement.class).setup().get();
            rows = again.findViewById(R.id.rv_user_info);
            person("新员工孙七");
        } finally {
            // Removes the added record so the seeded list stays unchanged.
            Host.server().store().remove("contractorStaff", saved.get("id").getAsString());
        }
    }

    @Test
    public void departmentSelectorListsTheDepartmentsAndTakesThePickedOne() {
        list.findViewById(R.id.tv_add).performClick();
        AddPerson add = Robolectric.buildActivity(AddPerson.class, Host.started(list, AddPerson.class, 2000)).setup().get();
        // tv_tree opens an alert dialog whose code_list shows departments loaded from the server;
        // picking one writes its name back into tv_tree.
        add.findViewById(R.id.tv_tree).performClick();
        ListView depts = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.code_list);
        assertTrue(Host.waitFor(() -> row(depts, "生产运行部") != null, 10000));
        row(depts, "生产运行部").performClick();
        assertEquals("生产运行部", text(add, R.id.tv_tree));
    }

    @Test
    public void licenceIsAddedForThePersonAndListed() {
        // The licence list is opened directly for staff 842, without going through the person
        // screen.
        Intent open = new Intent().putExtra("itemId", "842");
        FinanceReimbursementDetail detail = Robolectric.buildActivity(FinanceReimbursementDetail.class, open).setup().get();
        detail.findViewById(R.id.linear_save).performClick();
        Intent add = Host.started(detail, AddAptitude.class, 2000);
        assertEquals("842", add.getStringExtra("itemId"));
        AddAptitude form = Robolectric.buildActivity(AddAptitude.class, add).setup().get();
        Spinner kinds = form.findViewById(R.id.spinnerLB);
        // Waits for the asynchronous kind list and its two entries before choosing index 1.
        assertTrue(Host.waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 2, 10000));
        kinds.setSelection(1);
        ((EditText) form.findViewById(R.id.et_title)).setText("二级建造师注册证书");
        ((EditText) form.findViewById(R.id.et_sno)).setText("JZ2023000842");
        ((EditText) form.findViewById(R.id.et_issuer)).setText("省住房和城乡建设厅");
        ((TextView) form.findViewById(R.id.tv_fztime)).setText("2023-04-01");
        ((TextView) form.findViewById(R.id.tv_dqtime)).setText("2026-04-01");
        // A plain 300 ms wait so the spinner's choice is reported before saving.
        Host.waitFor(() -> false, 300);
        form.findViewById(R.id.linear_save).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        JsonObject saved = null;
        for (JsonObject r : Host.server().store().all("workerLicenses")) {
            saved = "JZ2023000842".equals(r.get("sno").getAsString()) ? r : saved;
        }
        assertNotNull(saved);
        assertEquals("842", saved.get("wid").getAsString());
        assertEquals("2023-04-01", saved.get("issue_date").getAsString());
        assertEquals("2026-04-01", saved.get("end_date").getAsString());
        assertEquals("2122", saved.get("job_kind").getAsString());

        // A second screen for the same intent reloads the list for 842 from the server.
        FinanceReimbursementDetail again = Robolectric.buildActivity(FinanceReimbursementDetail.class, open).setup().get();
        ListView lic = again.findViewById(R.id.listview_goods_apply);
        assertTrue(Host.waitFor(() -> Host.rows(lic).contains("二级建造师注册证书"), 10000));
        assertTrue(!Host.rows(lic).contains("低压电工作业证")); // 刘强's licence
    }

    @Test
    public void approvalNeedsAnOpinionThenCompletesTheStep() {
        // Builds an open, undone flow step for staff 842 addressed to user 101; the store assigns
        // the id used below.
        JsonObject step = new JsonObject();
        step.addProperty("business_id", "842");
        step.addProperty("accept_user_id", "101");
        step.addProperty("user_name", "张三");
        step.addProperty("accept_status_name", "未办");
        step.addProperty("done", "0");
        String stepId = Host.server().store().insert("flowSteps", step).get("id").getAsString();
        // the extras the to-do lists put
        Intent open = new Intent().putExtra("itemId", "842").putExtra("viewFlag", "1").putExtra("doFlag", "0")
                .putExtra("currentStepId", stepId).putExtra("acceptUserId", "101").putExtra("work_flow_id", "7");
        // With viewFlag 1, doFlag 0 and a current step, the record must load and show its approval
        // panel.
        AddPerson record = Robolectric.buildActivity(AddPerson.class, open).setup().get();
        assertTrue(Host.waitFor(() -> "陈静".equals(text(record, R.id.tv_name)), 10000));
        assertEquals(View.VISIBLE, record.findViewById(R.id.linear_wdsp).getVisibility());

        // Submitting with no opinion is refused with a toast.
        record.findViewById(R.id.linear_sub).performClick();
        assertEquals("审批意见不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) record.findViewById(R.id.et_spreson)).setText("证件缺页，请补齐。");
        record.findViewById(R.id.tv_applytype_x).performClick(); // 不同意
        // With an opinion and the disagree option chosen, submitting must finish the screen.
        record.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(record::isFinishing, 10000));
        // The step must now be done, carry the opinion, and hold status 2 named 不通过.
        JsonObject done = Host.live("flowSteps", stepId);
        assertEquals("1", field(done, "done"));
        assertEquals("证件缺页，请补齐。", field(done, "accept_opinion"));
        assertEquals("2", field(done, "accept_status"));
        assertEquals("不通过", field(done, "accept_status_name"));
    }

    @Test
    public void saveAndSubmitSendTheirDetailLinesAndTellThemselvesApart() {
        // Each button creates one condole apply with its own main text, so the stored records can
        // be told apart.
        int[] buttons = {R.id.tv_save, R.id.tv_submit};
        String[] names = {"保存的慰问", "提交的慰问"};
        for (int i = 0; i < 2; i++) {
            list.findViewById(R.id.tv_add).performClick();
            AddPerson add = Robolectric.buildActivity(AddPerson.class, Host.started(list, AddPerson.class, 2000)).setup().get();
            ((EditText) add.findViewById(R.id.et_condoleMain)).setText(names[i]);
            add.findViewById(buttons[i]).performClick();
            assertTrue(Host.waitFor(add::isFinishing, 10000));
        }
        String[] sent = new String[2];
        for (JsonObject r : Host.server().store().all("condoleApplies")) {
            assertEquals("[]", field(r, "financeDetail")); // the screen's lines carry no times, so none is sent
            // A record whose main text is not the saved one is counted as the submitted one.
            sent[names[0].equals(field(r, "condoleMain")) ? 0 : 1] = field(r, "saveStatu");
        }
        // Save must send saveStatu 1 and submit must send 0.
        assertEquals("1", sent[0]);
        assertEquals("0", sent[1]);
    }

    @Test
    public void eachPressOfSelectGoodsAddsOneLine() {
        list.findViewById(R.id.tv_add).performClick();
        AddPerson add = Robolectric.buildActivity(AddPerson.class, Host.started(list, AddPerson.class, 2000)).setup().get();
        ListView lines = add.findViewById(R.id.listview_goods_apply);
        add.findViewById(R.id.tv_selectgoods).performClick();
        // Counts the lines after the first press; the second press must add exactly one more.
        int once = lines.getAdapter().getCount();
        add.findViewById(R.id.tv_selectgoods).performClick();
        assertEquals(once + 1, lines.getAdapter().getCount());
    }
}
