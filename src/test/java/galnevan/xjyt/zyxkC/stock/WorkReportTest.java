/*
 * Drives the work-report screens with Robolectric against the test server's store. It covers the
 * report list, the add form with its required-field checks, the comment form reached from a row's
 * swipe menu, and the feedback form's picture grid and feedback rows. Each test logs in first,
 * builds activities directly, takes the intents they start through Host.started and builds the
 * next screen from them, then reads the server store to see what was saved. The feedback-row tests
 * insert their own records and remove them afterwards by the ids the store put on them, so the
 * shared data is left as it was.
 */
package galnevan.xjyt.zyxkC.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.stock.activity.StockActivity;
import galnevan.xjyt.zyxkC.stock.activity.StockConDetailAdd;
import galnevan.xjyt.zyxkC.stock.activity.StockConsume;

/** Work reports: the list (started through the host: its home-page entry is never shown), add, comment. */
@RunWith(RobolectricTestRunner.class)
public class WorkReportTest {

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /** The texts of the report rows the list holds. */
    private static String reports(StockActivity list) {
        return Host.rows(list.findViewById(R.id.listview_kc_check));
    }

    @Test
    public void addedReportIsStoredAndListed() {
        StockActivity list = Robolectric.buildActivity(StockActivity.class).setup().get();
        // This waits for a report that already exists in the server data, so the list has loaded
        // before its add button is clicked.
        assertTrue(Host.waitFor(() -> reports(list).contains("五月安全检查汇报"), 10000));
        list.findViewById(R.id.tv_stock_consume).performClick();
        StockConsume add = Robolectric.buildActivity(StockConsume.class,
                Host.started(list, StockConsume.class, 2000)).setup().get();

        // Submitting while everything is empty, then filling one field at a time, checks the three
        // validations and their order: time first, then title, then content.
        add.findViewById(R.id.linear_sub).performClick();
        assertEquals("请选择汇报时间！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_hbtime)).setText("2024-06-28");
        add.findViewById(R.id.linear_sub).performClick();
        assertEquals("请填写汇报标题！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_title)).setText("六月设备巡检汇报");
        add.findViewById(R.id.linear_sub).performClick();
        assertEquals("请填写汇报内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("完成十二台泵组巡检。");
        add.findViewById(R.id.linear_sub).performClick();
        // The form finishing signals that the save request came back; the success toast is checked
        // only after that.
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Every stored report is scanned, and the last one whose title matches is kept.
        JsonObject saved = null;
        for (JsonObject r : Host.server().store().all("workReports")) {
            if ("六月设备巡检汇报".equals(r.get("title").getAsString())) {
                saved = r;
            }
        }
        assertNotNull(saved);
        // The chosen date is stored under da. No name is typed in the form, so userName comes from
        // the logged-in user.
        assertEquals("2024-06-28", saved.get("da").getAsString());
        assertEquals("张三", saved.get("userName").getAsString());

        // A fresh list activity loads from the server, so the new report appearing here shows it
        // was stored and served back, not just added locally.
        StockActivity again = Robolectric.buildActivity(StockActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> reports(again).contains("六月设备巡检汇报"), 10000));
    }

    @Test
    public void commentFromTheRemarkListIsStored() {
        // dpFlag 1 puts the list in the mode whose rows carry the comment menu entry, and the same
        // flag is expected on the comment screen's intent.
        StockActivity list = Robolectric.buildActivity(StockActivity.class,
                new Intent().putExtra("dpFlag", "1")).setup().get();
        assertTrue(Host.waitFor(() -> reports(list).contains("五月安全检查汇报"), 10000));
        ViewGroup row = (ViewGroup) Host.row(list.findViewById(R.id.listview_kc_check), "五月安全检查汇报");
        // Child 1 of the row view holds the menu entries, and Host.row finds the one with this
        // text inside it.
        Host.row((ViewGroup) row.getChildAt(1), "点评").performClick(); // the row's swipe menu
        Intent open = Host.started(list, StockConDetailAdd.class, 2000);
        assertEquals("1", open.getStringExtra("dpFlag"));
        StockConDetailAdd comment = Robolectric.buildActivity(StockConDetailAdd.class, open).setup().get();

        // An empty comment is refused with a toast, and the form stays open.
        comment.findViewById(R.id.linear_sub).performClick();
        assertEquals("请输入点评内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_content)).setText("内容翔实，注意跟进整改。");
        comment.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(comment::isFinishing, 10000));
        boolean stored = false;
        for (JsonObject r : Host.server().store().all("workReportRemarks")) {
            // OR-ing over every remark means any stored record with this content and manageId 851
            // passes; 851 is the manage id the chosen row is expected to carry.
            stored |= "内容翔实，注意跟进整改。".equals(r.get("content").getAsString())
                    && "851".equals(r.get("manageId").getAsString());
        }
        assertTrue(stored);
    }

    /** The 整改反馈 grid's add slot, 相册, and the picked file; waits until the upload's answer is handled. */
    private static void pick(StockConDetailAdd form, File f) {
        GridView grid = form.findViewById(R.id.grid_pic2);
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pickPhotoBtn).performClick();
        // getNextStartedActivityForResult takes the picker request the form made; passing its
        // intent back lets the result reach the form under the request code the form used.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        assertTrue(Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
    }

    /**
     * Native graphics mode lets Bitmap really encode PNG bytes, so the first pick is a decodable
     * picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void failedSecondUploadDoesNotAttachThePreviousPictureAgain() throws Exception {
        StockConDetailAdd form = Robolectric.buildActivity(StockConDetailAdd.class,
                new Intent().putExtra("itemId", "1101").putExtra("status_code", "1")).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fk-photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 16 by 16 ARGB bitmap, compressed as PNG at quality 100, gives a real image file.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(form, photo);
        File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fk-note.png");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            // This file has the same .png name ending but plain text as content, so only decoding
            // the file can tell it is no picture.
            out.write("not a picture".getBytes("UTF-8"));
        }
        pick(form, notAPicture);

        // The submit button opens a confirm dialog; its sure button is what sends the feedback.
        form.findViewById(R.id.linear_sub_fk).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_sure).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        JsonObject sent = null;
        for (JsonObject r : Host.server().store().all("inspectFeedbacks")) {
            // This keeps the last stored feedback whose resultid matches the form's itemId 1101.
            sent = "1101".equals(r.get("resultid").getAsString()) ? r : sent;
        }
        // Only the first upload's path may be sent. A single server path with no comma shows the
        // failed second pick did not add the first picture a second time.
        assertTrue(sent.get("photos").getAsString().startsWith("/upload/files/"));
        assertFalse(sent.get("photos").getAsString().contains(","));
    }

    @Test
    public void recycledFeedbackRowWithoutPhotosShowsNoPictures() {
        // There are two feedback rows for the same result: the first has one photo, and the second
        // has no photos field at all.
        JsonObject withPhoto = new JsonObject();
        withPhoto.addProperty("resultid", "1101");
        withPhoto.addProperty("feedback", "已更换灭火器");
        withPhoto.addProperty("photos", "/upload/fk1.png");
        JsonObject without = new JsonObject();
        without.addProperty("resultid", "1101");
        without.addProperty("feedback", "已复查");
        Host.server().store().insert("inspectFeedbacks", withPhoto);
        Host.server().store().insert("inspectFeedbacks", without);
        try {
            StockConDetailAdd form = Robolectric.buildActivity(StockConDetailAdd.class,
                    new Intent().putExtra("itemId", "1101")).setup().get();
            ListView rows = form.findViewById(R.id.listview_feedbback1);
            assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == 2, 10000));
            // Row 1 is bound into the view made for row 0, as a ListView does when it recycles
            // rows. Row 1's grid must not keep row 0's picture, so it has either no adapter or an
            // empty one.
            View row = rows.getAdapter().getView(0, null, rows);
            View again = rows.getAdapter().getView(1, row, rows);
            GridView grid = again.findViewById(R.id.grid_pic2);
            assertTrue(grid.getAdapter() == null || grid.getAdapter().getCount() == 0);
        } finally {
            // insert put an id on each object, and these removes take both records out again even
            // when an assert failed.
            Host.server().store().remove("inspectFeedbacks", withPhoto.get("id").getAsString());
            Host.server().store().remove("inspectFeedbacks", without.get("id").getAsString());
        }
    }
    @Test
    public void anEarlierRowDrawsItsPicturesAfterALaterRowIsBound() {
        // The first row has two photos and the second has one, so the first row's grid has a cell
        // at position 1 that the second row's grid lacks.
        JsonObject two = new JsonObject();
        two.addProperty("resultid", "1101");
        two.addProperty("photos", "/upload/fk1.png,/upload/fk2.png");
        JsonObject one = new JsonObject();
        one.addProperty("resultid", "1101");
        one.addProperty("photos", "/upload/fk3.png");
        Host.server().store().insert("inspectFeedbacks", two);
        Host.server().store().insert("inspectFeedbacks", one);
        try {
            StockConDetailAdd form = Robolectric.buildActivity(StockConDetailAdd.class,
                    new Intent().putExtra("itemId", "1101")).setup().get();
            ListView rows = form.findViewById(R.id.listview_feedbback1);
            assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == 2, 10000));
            GridView first = rows.getAdapter().getView(0, null, rows).findViewById(R.id.grid_pic2);
            // Row 1 is bound after row 0's grid was taken; the row view it returns is not used.
            rows.getAdapter().getView(1, null, rows);
            // Cell 1 of the first row's grid is asked for only after the later bind. With the
            // first row's two photos, that cell is a picture whose delete control is expected to
            // be hidden.
            View second = first.getAdapter().getView(1, null, first);
            assertEquals(View.GONE, second.findViewById(R.id.linear_del_pic).getVisibility());
        } finally {
            Host.server().store().remove("inspectFeedbacks", two.get("id").getAsString());
            Host.server().store().remove("inspectFeedbacks", one.get("id").getAsString());
        }
    }
}
