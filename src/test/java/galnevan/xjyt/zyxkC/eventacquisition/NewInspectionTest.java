/*
 * Robolectric tests for the inspection list (NewInspection) of staff record 1601 and its form
 * (NewInspectionAdd). They cover a new record, the view of an existing record, an edit, and the
 * pictures attached to a record. inspectionsOfLisi opens the list from the staff row's button.
 * newInspection and editInspection build the form directly and wait until its data has loaded.
 * Checks read fpChecks, inspectResults and files from the server store; picture steps reuse the
 * helpers in EventAcquisitionTest.
 */
package galnevan.xjyt.zyxkC.eventacquisition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static galnevan.xjyt.zyxkC.eventacquisition.EventAcquisitionTest.shownIds;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.eventacquisition.activity.EventAcquisition;
import galnevan.xjyt.zyxkC.eventacquisition.activity.NewInspection;
import galnevan.xjyt.zyxkC.eventacquisition.activity.NewInspectionAdd;

/** Key inspections of a family-planning staff record: the list, a new record (备注 needed) and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class NewInspectionTest {

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /** NewInspection as the staff row's (hidden) 重点检查 button opens it for 李四 (1601). */
    private static Intent inspectionsOfLisi() {
        // The rows come from the adapter, not from the laid-out children, so every row is built.
        // performClick fires the button's listener even though the button is hidden.
        EventAcquisition staff = Robolectric.buildActivity(EventAcquisition.class).setup().get();
        ListView rows = staff.findViewById(R.id.listview_cj_check);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("110101199205051234"), 10000));
        ListAdapter a = rows.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, rows);
            View button = v == null ? null : v.findViewById(R.id.tv_newinsp);
            if (button != null && textOf(v).contains("110101199205051234")) {
                button.performClick();
            }
        }
        // The list itself starts NewInspection; the returned intent is what the tests build it
        // from.
        Intent open = Host.started(staff, NewInspection.class, 3000);
        assertNotNull(open);
        return open;
    }

    /**
     * Collects the text of every TextView in depth-first order, one line each. That includes
     * EditTexts and Buttons, because they are TextViews.
     */
    private static String textOf(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(textOf(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void aNewInspectionNeedsARemarkAndJoinsTheList() {
        NewInspection list = Robolectric.buildActivity(NewInspection.class, inspectionsOfLisi()).setup().get();
        ListView rows = list.findViewById(R.id.listview_cj_check);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("2024-05-10 09:00"), 10000));

        list.findViewById(R.id.linear_cj_add).performClick();
        Intent open = Host.started(list, NewInspectionAdd.class, 3000);
        assertEquals("1601", open.getStringExtra("businessId"));
        NewInspectionAdd add = Robolectric.buildActivity(NewInspectionAdd.class, open).setup().get();
        Spinner result = add.findViewById(R.id.spinnerJCJG);
        // The spinner is ready once its adapter holds both results; index 1 is 异常, as the later
        // check on jcjg confirms.
        assertTrue(Host.waitFor(() -> result.getAdapter() != null && result.getAdapter().getCount() == 2, 10000));
        result.setSelection(1); // 异常
        ((TextView) add.findViewById(R.id.tv_kstime)).setText("2031-06-03 09:00");
        // A fixed pause; it ends only on its timeout.
        Host.waitFor(() -> false, 300);
        // The record count before the failing submit. It must be the same afterwards, so no
        // partial record was stored.
        int before = Host.server().store().coll("fpChecks").size();
        add.findViewById(R.id.linear_sub).performClick(); // no 备注: nothing is sent
        Host.waitFor(() -> false, 500);
        assertFalse(add.isFinishing());
        assertEquals(before, Host.server().store().coll("fpChecks").size());

        ((EditText) add.findViewById(R.id.et_bz)).setText("J16b血压偏高，复查");
        add.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        // The new record is found by its jcbz remark. It must carry the chosen result and the
        // businessId passed from the list.
        JsonObject saved = null;
        for (JsonObject r : Host.server().store().all("fpChecks")) {
            if (r.has("jcbz") && "J16b血压偏高，复查".equals(r.get("jcbz").getAsString())) {
                saved = r;
            }
        }
        assertNotNull(saved);
        assertEquals("异常", saved.get("jcjg").getAsString());
        assertEquals("1601", saved.get("businessId").getAsString());

        // Reusing the first list's intent opens the inspections of the same staff record, which
        // must now include the new date.
        NewInspection again = Robolectric.buildActivity(NewInspection.class, list.getIntent()).setup().get();
        ListView rows2 = again.findViewById(R.id.listview_cj_check);
        assertTrue(Host.waitFor(() -> Host.rows(rows2).contains("检查时间：2031-06-03 09:00"), 10000));
    }

    @Test
    public void aRecordOpensWithItsStoredValues() {
        NewInspection list = Robolectric.buildActivity(NewInspection.class, inspectionsOfLisi()).setup().get();
        ListView rows = list.findViewById(R.id.listview_cj_check);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("2024-05-10 09:00"), 10000));
        int at = -1;
        // Stops at the first row whose text holds this inspection time.
        for (int i = 0; i < rows.getAdapter().getCount() && at < 0; i++) {
            View v = rows.getAdapter().getView(i, null, rows);
            if (v != null && textOf(v).contains("检查时间：2024-05-10 09:00")) {
                at = i;
            }
        }
        // The click goes through the list's item listener with the row's position, which opens the
        // form for record 1621.
        rows.performItemClick(rows.getAdapter().getView(at, null, rows), at, 0);
        Intent open = Host.started(list, NewInspectionAdd.class, 3000);
        assertEquals("1621", open.getStringExtra("itemId"));
        NewInspectionAdd view = Robolectric.buildActivity(NewInspectionAdd.class, open).setup().get();
        assertTrue(Host.waitFor(() -> "孕检正常".equals(((TextView) view.findViewById(R.id.et_bz)).getText().toString()), 10000));
        assertEquals("2024-05-10 09:00", ((TextView) view.findViewById(R.id.tv_kstime)).getText().toString());
    }

    /** A new inspection of 李四 (1601), its option lists in. */
    private static NewInspectionAdd newInspection() {
        NewInspectionAdd add = Robolectric.buildActivity(NewInspectionAdd.class,
                new Intent().putExtra("businessId", "1601")).setup().get();
        Spinner result = add.findViewById(R.id.spinnerJCJG);
        // Two spinner entries mean the option lists have loaded, so the form can be used.
        assertTrue(Host.waitFor(() -> result.getAdapter() != null && result.getAdapter().getCount() == 2, 10000));
        return add;
    }

    /** Picks a small picture from the gallery through the form's picture button. */
    private static void pickPicture(NewInspectionAdd add) throws Exception {
        EventAcquisitionTest.pickPicture(add, add.findViewById(R.id.img_pic1));
    }

    @Test
    public void aFailedUploadSaysSoAndAddsNoPicture() throws Exception {
        NewInspectionAdd add = newInspection();
        pickPicture(add);
        assertTrue(Host.waitFor(() -> shownIds(add).size() == 1, 10000));
        String first = shownIds(add).get(0);

        JsonObject upload = null;
        // Finds the server's upload route through its private routes field; the last route with
        // that path is kept.
        for (JsonObject r : ReflectionHelpers.<List<JsonObject>>getField(Host.server(), "routes")) {
            upload = "/app/desk/interviewPicUpload".equals(r.get("path").getAsString()) ? r : upload;
        }
        upload.addProperty("path", "/app/desk/interviewPicUploadOff"); // the server answers 404
        try {
            pickPicture(add);
            // The failed upload must show 请求URL失败！.
            assertTrue(Host.waitFor(() -> "请求URL失败！".equals(ShadowToast.getTextOfLatestToast()), 10000));
            Host.waitFor(() -> false, 500);
            // Only the first picture stays in the grid; the failed one adds nothing.
            assertEquals(java.util.Collections.singletonList(first), shownIds(add));
        } finally {
            // The route's path is restored even if the test fails, so the upload works again
            // afterwards.
            upload.addProperty("path", "/app/desk/interviewPicUpload");
        }
    }

    @Test
    public void submittingANewInspectionSendsItsContentAndPicture() throws Exception {
        NewInspectionAdd add = newInspection();
        pickPicture(add);
        assertTrue(Host.waitFor(() -> shownIds(add).size() == 1, 10000));
        String pic = shownIds(add).get(0);
        ((TextView) add.findViewById(R.id.tv_kstime)).setText("2031-07-01 10:00");
        ((EditText) add.findViewById(R.id.et_content)).setText("J56现场检查情况良好");
        add.findViewById(R.id.tv_submit1).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        JsonObject saved = null;
        for (JsonObject r : Host.server().store().all("fpChecks")) {
            // Matches on the jcrq date; records without jcrq compare against null and are skipped.
            saved = "2031-07-01 10:00".equals(r.has("jcrq") ? r.get("jcrq").getAsString() : null) ? r : saved;
        }
        assertNotNull(saved);
        assertEquals("J56现场检查情况良好", saved.get("problemFound").getAsString());
        assertEquals("1", saved.get("isSubmit").getAsString());
        assertEquals(pic, saved.get("ufId").getAsString());
    }

    /** Record 1621 of 李四 opened for editing, its values in. */
    private static NewInspectionAdd editInspection() {
        NewInspectionAdd add = Robolectric.buildActivity(NewInspectionAdd.class, new Intent().putExtra("itemId", "1621")
                .putExtra("viewFlag", "0").putExtra("businessId", "1601")).setup().get();
        // The remark 孕检正常 appearing shows that record 1621's stored values have reached the form.
        assertTrue(Host.waitFor(() -> "孕检正常".equals(((TextView) add.findViewById(R.id.et_bz)).getText().toString()), 10000));
        return add;
    }

    /** The inspection content record whose remark is this text, or null. */
    private static JsonObject contentRecord(String remark) {
        JsonObject found = null;
        for (JsonObject r : Host.server().store().all("inspectResults")) {
            // The last matching record in inspectResults is returned.
            found = r.has("remark") && remark.equals(r.get("remark").getAsString()) ? r : found;
        }
        return found;
    }

    @Test
    public void savingAnEditedInspectionReachesTheServer() {
        NewInspectionAdd add = editInspection();
        ((EditText) add.findViewById(R.id.et_content)).setText("J56复查内容");
        // tv_save1 saves without submitting, so the stored content record has is_submit "0". The
        // et_content text is stored as its remark.
        add.findViewById(R.id.tv_save1).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        assertEquals("0", contentRecord("J56复查内容").get("is_submit").getAsString());
    }

    @Test
    public void thePictureButtonAddsAfterAPictureWasDeleted() throws Exception {
        NewInspectionAdd add = newInspection();
        pickPicture(add);
        assertTrue(Host.waitFor(() -> shownIds(add).size() == 1, 10000));
        String first = shownIds(add).get(0);
        GridView grid = add.findViewById(R.id.grid_pic);
        // Each grid cell has its own delete control; using it must remove the upload from the
        // store's files and empty the grid.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.linear_del_pic).performClick();
        assertTrue(Host.waitFor(() -> Host.server().store().get("files", first) == null && shownIds(add).isEmpty(), 10000));

        // After the delete, the picture button must still add a picture.
        pickPicture(add);
        assertTrue(Host.waitFor(() -> shownIds(add).size() == 1, 10000));
    }

    @Test
    public void anEditedInspectionSendsAnAddedPictureOnce() throws Exception {
        NewInspectionAdd add = editInspection();
        pickPicture(add);
        assertTrue(Host.waitFor(() -> shownIds(add).size() == 1, 10000));
        String pic = shownIds(add).get(0);
        ((EditText) add.findViewById(R.id.et_content)).setText("J56复查附图");
        add.findViewById(R.id.tv_submit1).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        // pics must hold exactly the one id, so an added picture sent twice fails the check.
        assertEquals(pic, contentRecord("J56复查附图").get("pics").getAsString());
    }

    @Test
    public void twoPicturesAddedThroughTheButtonAreEachShownOnce() throws Exception {
        NewInspectionAdd add = newInspection();
        pickPicture(add);
        assertTrue(Host.waitFor(() -> shownIds(add).size() == 1, 10000));
        pickPicture(add);
        // The wait accepts more than one picture, but the assert then requires exactly two, so a
        // doubled cell fails.
        assertTrue(Host.waitFor(() -> shownIds(add).size() > 1, 10000));
        assertEquals(2, shownIds(add).size());
    }

    @Test
    public void anEditedInspectionKeepsItsResultAndReason() {
        // The inserted check has result 异常 and reason 重点关注, so the edit form must select both in
        // its spinners.
        JsonObject check = new JsonObject();
        check.addProperty("businessId", "1601");
        check.addProperty("jcrq", "2031-08-01 09:00");
        check.addProperty("jcjg", "异常");
        check.addProperty("jcyy", "重点关注");
        check.addProperty("jcbz", "J56异常复查");
        String id = Host.server().store().insert("fpChecks", check).get("id").getAsString();
        NewInspectionAdd add = Robolectric.buildActivity(NewInspectionAdd.class, new Intent().putExtra("itemId", id)
                .putExtra("viewFlag", "0").putExtra("businessId", "1601")).setup().get();
        assertTrue(Host.waitFor(() -> "J56异常复查".equals(((TextView) add.findViewById(R.id.et_bz)).getText().toString()), 10000));
        // A fixed pause that lets the spinners apply their selection after the remark has
        // appeared.
        Host.waitFor(() -> false, 300);
        assertEquals("异常", ((Spinner) add.findViewById(R.id.spinnerJCJG)).getSelectedItem());
        assertEquals("重点关注", ((Spinner) add.findViewById(R.id.spinnerJCYY)).getSelectedItem());
    }
}
