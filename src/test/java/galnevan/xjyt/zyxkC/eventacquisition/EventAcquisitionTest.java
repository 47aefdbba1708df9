/*
 * Robolectric tests for the family-planning staff list (EventAcquisition) and its record form
 * (EventAcquisitionAdd). They run through the screens as a user would and then check the records
 * the server store holds. pick goes through the LeaveSelectPersons picker and hands its result
 * back to the form. pickPicture writes a small PNG and returns it from the gallery entry of the
 * form's popup. shownIds reads the picture ids back from the grid. NewInspectionTest reuses
 * pickPicture and shownIds.
 */
package galnevan.xjyt.zyxkC.eventacquisition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.eventacquisition.activity.EventAcquisition;
import galnevan.xjyt.zyxkC.eventacquisition.activity.EventAcquisitionAdd;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;

/** Family-planning staff: the list with its 重点/关注 filter, and the record form that adds to it. */
@RunWith(RobolectricTestRunner.class)
public class EventAcquisitionTest {

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /**
     * The fixed 320x470 mdpi screen and native graphics make the layout checks below run on a
     * small, fully drawn screen.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listShowsStaffAndFiltersKeyPersons() {
        // visible() attaches the window, so the views get laid out and getTop/getBottom return
        // real positions.
        EventAcquisition list = Robolectric.buildActivity(EventAcquisition.class).setup().visible().get();
        ListView rows = list.findViewById(R.id.listview_cj_check);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("王芳") && Host.rows(rows).contains("李四"), 10000));
        // 返回/search/新增 in one row, the tabs 全部/重点/关注 in one row, both records whole with their captions
        View search = list.findViewById(R.id.et_search_con), add = list.findViewById(R.id.linear_cj_add);
        TextView key = list.findViewById(R.id.tv_sx_sdsx), watched = list.findViewById(R.id.tv_sx_bm);
        // If the add button's top is above the search field's bottom, the two share a row. Equal
        // tops put the 重点 and 关注 tabs in one row.
        assertTrue(add.getTop() < search.getBottom() && key.getTop() == watched.getTop());
        assertEquals("重点关注", key.getText().toString() + watched.getText());
        // This also waits until the last laid-out child's bottom is within the list's height, so
        // the final record is shown whole and not cut off.
        assertTrue(Host.waitFor(() -> Host.screen(list).contains("李四\n关注\n部门\n安全环保部")
                && rows.getChildAt(rows.getChildCount() - 1).getBottom() <= rows.getHeight(), 3000));
        // After tapping 重点, 王芳 must stay and 李四 must drop out of the list.
        key.performClick();
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("王芳") && !Host.rows(rows).contains("李四"), 10000));
    }

    /** The view showing exactly this text under v (swipe menu items included), or null. */
    private static View labelled(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The loop condition also tests for a ViewGroup, so a leaf view ends the search at once.
        // Children are searched in order and the first exact match is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = labelled(((ViewGroup) v).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row's swipe-menu item with this label, in the list row that shows who. */
    private static View inRow(ListView rows, String who, String label) {
        // Each row is built fresh by the adapter with no recycled view, so rows outside the
        // visible part are searched too. Only the first row showing who is used.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (labelled(row, who) != null) {
                return labelled(row, label);
            }
        }
        return null;
    }

    @Test
    public void editingAKeyPersonKeepsHerOptionsAndTheKeyTabShowsHer() {
        // The inserted record has ygzdbz "重点", so it belongs under the 重点 tab. ygmz and yghyzk are
        // set so the edit can be checked to keep them.
        JsonObject staff = new JsonObject();
        staff.addProperty("user_name", "J24赵敏");
        staff.addProperty("userName", "J24赵敏");
        staff.addProperty("ygmz", "回族");
        staff.addProperty("yghyzk", "已婚未育");
        staff.addProperty("ygzdbz", "重点");
        staff.addProperty("yglxdh", "13800000024");
        staff.addProperty("create_date", "2031-01-01 08:00:00");
        staff.addProperty("isaccept", "");
        String id = Host.server().store().insert("fpStaff", staff).get("id").getAsString();

        EventAcquisition list = Robolectric.buildActivity(EventAcquisition.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_cj_check);
        list.findViewById(R.id.tv_sx_sdsx).performClick(); // 重点
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("J24赵敏"), 10000));
        inRow(rows, "J24赵敏", "修改").performClick();
        Intent open = Host.started(list, EventAcquisitionAdd.class, 3000);
        assertEquals("0", open.getStringExtra("viewFlag"));
        EventAcquisitionAdd edit = Robolectric.buildActivity(EventAcquisitionAdd.class, open).setup().get();
        EditText phone = edit.findViewById(R.id.et_yglxdh);
        assertTrue(Host.waitFor(() -> "13800000024".equals(phone.getText().toString()), 10000));
        // A fixed pause: the condition never holds, so it ends only on its timeout and its result
        // is ignored. It lets the form finish loading before the phone is changed.
        Host.waitFor(() -> false, 500);
        phone.setText("13900000024");
        edit.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(edit::isFinishing, 10000));
        // Only the phone was edited; ygzdbz and ygmz must come back unchanged from the form's
        // save.
        JsonObject saved = Host.live("fpStaff", id);
        assertEquals("13900000024", saved.get("yglxdh").getAsString());
        assertEquals("重点", saved.get("ygzdbz").getAsString());
        assertEquals("回族", saved.get("ygmz").getAsString());

        // A freshly built list, filtered by 重点 again, must still show the edited record.
        EventAcquisition again = Robolectric.buildActivity(EventAcquisition.class).setup().get();
        ListView shown = again.findViewById(R.id.listview_cj_check);
        again.findViewById(R.id.tv_sx_sdsx).performClick();
        assertTrue(Host.waitFor(() -> Host.rows(shown).contains("J24赵敏"), 10000));
    }

    @Test
    public void formChecksThenSavesARecordTheListShows() {
        EventAcquisition list = Robolectric.buildActivity(EventAcquisition.class).setup().get();
        list.findViewById(R.id.linear_cj_add).performClick();
        Intent open = Host.started(list, EventAcquisitionAdd.class, 5000);
        assertNotNull(open);
        EventAcquisitionAdd add = Robolectric.buildActivity(EventAcquisitionAdd.class, open).setup().get();
        // The result is not asserted. The wait only lets the option lists, such as 汉族, arrive
        // before the form is used.
        Host.waitFor(() -> Host.screen(add).contains("汉族"), 10000);

        ((TextView) add.findViewById(R.id.tv_userName)).setText("");
        add.findViewById(R.id.linear_sub).performClick();
        assertEquals("请选择员工姓名", ShadowToast.getTextOfLatestToast());
        // the picker lists the departments, then the people; a typed name narrows them
        pick(add, "李四", null);
        assertEquals("生产运行部", ((TextView) add.findViewById(R.id.tv_deptName)).getText().toString());
        // Searching "王" narrows the picker, and picking 王五 fills the id card field.
        pick(add, "王五", "王");
        assertEquals("650102199505053456", ((TextView) add.findViewById(R.id.tv_id_card_no)).getText().toString());
        // With a person chosen but no phone, the submit stops at the contact check.
        add.findViewById(R.id.linear_sub).performClick();
        assertEquals("请输入员工联系方式！", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_yglxdh)).setText("13912345678");
        ((EditText) add.findViewById(R.id.et_bz)).setText("J16 新增员工");
        add.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 10000));

        JsonObject saved = null;
        // The last record in fpStaff with this phone wins. The saved record's user_id 103 and
        // dept_name are taken from the picker's choice.
        for (JsonObject r : Host.server().store().coll("fpStaff")) {
            if ("13912345678".equals(r.get("yglxdh").getAsString())) {
                saved = r;
            }
        }
        assertNotNull(saved);
        assertEquals("王五", saved.get("user_name").getAsString());
        assertEquals("103", saved.get("user_id").getAsString());
        assertEquals("生产运行部", saved.get("dept_name").getAsString());
        assertEquals("汉族", saved.get("ygmz").getAsString());

        EventAcquisition again = Robolectric.buildActivity(EventAcquisition.class).setup().get();
        ListView rows = again.findViewById(R.id.listview_cj_check);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("王五"), 10000));
    }

    /** 员工: the person picker the form opens, searched for typed (if any), and the row of who tapped. */
    private static void pick(EventAcquisitionAdd add, String who, String typed) {
        add.findViewById(R.id.tv_userName).performClick();
        Intent asked = Host.started(add, LeaveSelectPersons.class, 3000);
        LeaveSelectPersons picker = Robolectric.buildActivity(LeaveSelectPersons.class, asked).setup().get();
        ListView rows = picker.findViewById(R.id.listview_kc_check);
        // The wait requires 设备维修部 to be present and 张三 to come after it, so departments are listed
        // before people.
        assertTrue(Host.waitFor(() -> Host.rows(rows).indexOf("张三") > Host.rows(rows).indexOf("设备维修部")
                && Host.rows(rows).indexOf("设备维修部") >= 0, 10000));
        if (typed != null) {
            ((EditText) picker.findViewById(R.id.et_search_con)).setText(typed);
            ((EditText) picker.findViewById(R.id.et_search_con)).onEditorAction(3);
            // After the search, who must be shown while 李四 and 安全环保部 are gone, which proves the
            // list was narrowed.
            assertTrue(Host.waitFor(() -> Host.rows(rows).contains(who) && !Host.rows(rows).contains("李四")
                    && !Host.rows(rows).contains("安全环保部"), 10000));
        }
        Host.row(rows, who).performClick();
        // Robolectric does not deliver results between separately built activities, so the
        // picker's result code and intent are passed to the form by hand.
        shadowOf(add).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the view, then the popup's gallery entry, and hands back a small picture. */
    static void pickPicture(Activity add, View tap) throws Exception {
        // Every call overwrites the same staff.png in the cache directory with a 16x16 PNG.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "staff.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap.performClick();
        // The tap opens a popup; its pickPhotoBtn starts the gallery request for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pickPhotoBtn).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // The answer is RESULT_OK with the file's URI, as a gallery app would return it.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** The ids of the pictures the form's grid shows. */
    static List<String> shownIds(Activity add) {
        GridView grid = add.findViewById(R.id.grid_pic);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object o = grid.getAdapter().getItem(i);
            // Items that are not PicClass or have a null or empty id are skipped, so only uploaded
            // pictures count.
            if (o instanceof PicClass && ((PicClass) o).getId() != null && !((PicClass) o).getId().isEmpty()) {
                ids.add(((PicClass) o).getId());
            }
        }
        return ids;
    }

    @Test
    public void aReplacedPictureTakesTheNewUploadsId() throws Exception {
        EventAcquisitionAdd add = Robolectric.buildActivity(EventAcquisitionAdd.class, new Intent()).setup().get();
        Host.waitFor(() -> Host.screen(add).contains("汉族"), 10000);
        pickPicture(add, add.findViewById(R.id.img_pic1));
        assertTrue(Host.waitFor(() -> shownIds(add).size() == 1, 10000));
        String first = shownIds(add).get(0);

        GridView grid = add.findViewById(R.id.grid_pic);
        // The view comes straight from the adapter for position 0. Clicking it asks for a
        // replacement instead of adding a picture.
        pickPicture(add, grid.getAdapter().getView(0, null, grid)); // the picture's cell: replace it
        // Replacing must delete the old upload from the store's files before the new id shows.
        assertTrue(Host.waitFor(() -> Host.server().store().get("files", first) == null, 10000));
        // Only a wait; the asserts after it check that exactly one new id is shown and that it
        // exists in files.
        Host.waitFor(() -> shownIds(add).size() == 1 && !first.equals(shownIds(add).get(0)), 5000);
        String now = shownIds(add).get(0);
        assertNotNull(Host.server().store().get("files", now));
        assertEquals(Collections.singletonList(now), shownIds(add));
    }

    @Test
    public void submittingANewRecordSendsItsContentAndPicture() throws Exception {
        EventAcquisitionAdd add = Robolectric.buildActivity(EventAcquisitionAdd.class, new Intent()).setup().get();
        Host.waitFor(() -> Host.screen(add).contains("汉族"), 10000);
        pickPicture(add, add.findViewById(R.id.img_pic1));
        assertTrue(Host.waitFor(() -> shownIds(add).size() == 1, 10000));
        String pic = shownIds(add).get(0);
        ((EditText) add.findViewById(R.id.et_yglxdh)).setText("13900000056");
        ((EditText) add.findViewById(R.id.et_content)).setText("J56走访记录");
        // tv_submit1 is the submit action that sets isSubmit "1". The form's content goes to
        // problemFound and the picture id to ufId.
        add.findViewById(R.id.tv_submit1).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        JsonObject saved = null;
        // Records without yglxdh are skipped, and the last matching record is kept.
        for (JsonObject r : Host.server().store().all("fpStaff")) {
            saved = r.has("yglxdh") && "13900000056".equals(r.get("yglxdh").getAsString()) ? r : saved;
        }
        assertNotNull(saved);
        assertEquals("J56走访记录", saved.get("problemFound").getAsString());
        assertEquals("1", saved.get("isSubmit").getAsString());
        assertEquals(pic, saved.get("ufId").getAsString());
    }

}
