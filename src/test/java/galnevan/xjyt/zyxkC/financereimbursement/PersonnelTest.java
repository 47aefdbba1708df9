/*
 * Tests the person list reached from the mine page: searching, deleting a checked person, access
 * for a non-admin user, and taking a face photo that is uploaded as the person's portrait. setUp
 * opens the list through the mine page's row and keeps its RecyclerView. row scans only the
 * children currently laid out, so shows lays the list out and polls before any lookup. Face
 * capture runs FaceDetectActivity for real and hands its result back to the list by hand. The
 * failure test renames the server's upload route to force an error, then restores the route, the
 * record and the first person's portrait in a finally block.
 */
package galnevan.xjyt.zyxkC.financereimbursement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.aip.fl.FaceDetectActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.activity.FinanceReimbursement;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.settingActivity.activity.MinePageC;
import stubserver.Store;

/** Personnel management, opened from the mine page's 人员管理 row. */
@RunWith(RobolectricTestRunner.class)
public class PersonnelTest {
    private FinanceReimbursement list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        MinePageC mine = Robolectric.buildActivity(MinePageC.class, Host.login("zhangsan", "123456")).setup().get();
        mine.findViewById(R.id.linear_rygl).performClick();
        Intent open = Host.started(mine, FinanceReimbursement.class, 2000);
        // Fails here if the row did not start the list screen within 2000 ms.
        assertNotNull(open);
        list = Robolectric.buildActivity(FinanceReimbursement.class, open).setup().get();
        rows = list.findViewById(R.id.rv_user_info);
    }

    /**
     * Looks only at attached children, so rows not yet laid out give null.
     */
    private View row(String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i);
            if (name.equals(((android.widget.TextView) v.findViewById(R.id.code)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    /**
     * Each poll measures the list at 1080 px wide and up to 4000 px tall and lays it out so new
     * rows are bound; after 10000 ms the assertion fails with the name as its message.
     */
    private void shows(String name) {
        assertTrue(name, Host.waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, rows.getMeasuredHeight());
            return row(name) != null;
        }, 10000));
    }

    @Test
    public void listShowsPersonsAndDeletesTheCheckedOne() {
        // A temporary person goes straight into the store, so searching and deleting never touch
        // the seeded people.
        JsonObject temp = new JsonObject();
        temp.addProperty("name", "临时工赵六");
        temp.addProperty("idcode", "110101199909091111");
        temp.addProperty("b_name", "华安建设工程有限公司");
        temp.addProperty("sex", "1");
        temp.addProperty("portrait", "");
        Store store = Host.server().store();
        String id = store.insert("contractorStaff", temp).get("id").getAsString();
        shows("刘强");
        ((EditText) list.findViewById(R.id.et_search_con)).setText("赵六");
        ((EditText) list.findViewById(R.id.et_search_con)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The search runs on the IME search action; the filtered list must show the new person and
        // drop the unmatched one.
        shows("临时工赵六");
        assertTrue(Host.waitFor(() -> row("刘强") == null, 10000));

        // Delete stays disabled until a row's checkbox is ticked.
        assertFalse(list.findViewById(R.id.tv_delete).isEnabled());
        row("临时工赵六").findViewById(R.id.cb).performClick();
        assertTrue(list.findViewById(R.id.tv_delete).isEnabled());
        list.findViewById(R.id.tv_delete).performClick();
        // The confirmation is the latest dialog shown; bt_sure confirms it.
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.bt_sure).performClick();
        assertTrue(Host.waitFor(() -> "人员删除成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The record must be gone from the store.
        assertNull(store.get("contractorStaff", id));
    }

    @Test
    public void faceCaptureAsksForTheMissingIdNumberThenUploadsTheFace() {
        shows("陈静");
        // This person has no ID number on file, so the face button first asks for one; confirming
        // with the field empty only toasts.
        row("陈静").findViewById(R.id.rela_rlcj).performClick();
        Dialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.findViewById(R.id.exit).performClick();
        assertEquals("请输入输入证件号！", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.input_num)).setText("110101199303033333");
        ask.findViewById(R.id.exit).performClick();
        // With an ID entered, the camera screen starts with the ID as the name extra and the
        // record id as itemId.
        Intent face = Host.started(list, FaceDetectActivity.class, 2000);
        assertNotNull(face);
        assertEquals("110101199303033333", face.getStringExtra("name"));
        String id = face.getStringExtra("itemId");
        FaceDetectActivity camera = Robolectric.buildActivity(FaceDetectActivity.class, face).setup().get();
        // The capture button is found by position: the third child of the content root's first
        // child.
        ViewGroup screen = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(2).performClick(); // 拍照
        // The list only gets the camera's result when it is handed over here; it then uploads the
        // face, and the portrait becomes a server path.
        shadowOf(list).receiveResult(face, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(Host.waitFor(() -> Host.live("contractorStaff", id).get("portrait").getAsString().startsWith("/upload/files/"), 10000));
        // The entered ID must also be saved on the record.
        assertEquals("110101199303033333", Host.live("contractorStaff", id).get("idcode").getAsString());
    }

    /** Takes a face for a listed person whose ID is on file and hands the camera's answer back; the person's id. */
    private String captureFace(String name) {
        // No ID prompt is answered here, so callers pass a person whose ID is already stored.
        shows(name);
        row(name).findViewById(R.id.rela_rlcj).performClick();
        Intent face = Host.started(list, FaceDetectActivity.class, 2000);
        FaceDetectActivity camera = Robolectric.buildActivity(FaceDetectActivity.class, face).setup().get();
        ((ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        shadowOf(list).receiveResult(face, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return face.getStringExtra("itemId");
    }

    @Test
    public void aFailedFaceUploadSaysSoAndGivesThePersonNoOtherFace() {
        String first = captureFace("刘强");
        assertTrue(Host.waitFor(() -> Host.live("contractorStaff", first).get("portrait").getAsString().startsWith("/upload/files/"), 10000));
        JsonObject temp = new JsonObject();
        temp.addProperty("name", "临时工孙七");
        temp.addProperty("idcode", "110101199707077777");
        temp.addProperty("sex", "1");
        temp.addProperty("portrait", "");
        String id = Host.server().store().insert("contractorStaff", temp).get("id").getAsString();
        ((EditText) list.findViewById(R.id.et_search_con)).setText("孙七");
        ((EditText) list.findViewById(R.id.et_search_con)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        JsonObject upload = null;
        // The server's route table is read by reflection to find the upload route's entry; the
        // last match is kept.
        for (JsonObject r : ReflectionHelpers.<List<JsonObject>>getField(Host.server(), "routes")) {
            upload = "/platform/upload/uploadFile".equals(r.get("path").getAsString()) ? r : upload;
        }
        upload.addProperty("path", "/platform/upload/uploadFileOff"); // the server answers 404
        try {
            // With the upload failing, the list must toast the failure. After a further 500 ms
            // wait, the new person's portrait must still be empty and not the first person's face.
            captureFace("临时工孙七");
            assertTrue(Host.waitFor(() -> "请求URL失败！".equals(ShadowToast.getTextOfLatestToast()), 10000));
            Host.waitFor(() -> false, 500);
            assertEquals("", Host.live("contractorStaff", id).get("portrait").getAsString());
        } finally {
            // Restores the route, removes the temporary person and clears the first person's
            // portrait so other tests see the seeded data.
            upload.addProperty("path", "/platform/upload/uploadFile");
            Host.server().store().remove("contractorStaff", id);
            synchronized (Host.server().store()) {
                Host.live("contractorStaff", first).addProperty("portrait", "");
            }
        }
    }

    @Test
    public void nonAdminMayNotOpenAnotherPersonsRecord() {
        // userType 1 stands for a non-admin user here; it is set back to 2 afterwards.
        SharedPrefsUtil.putStringValue(list, "userType", "1");
        try {
            shows("刘强");
            row("刘强").performClick();
            assertEquals("您没有查看其他人资料权限！", ShadowToast.getTextOfLatestToast());
        } finally {
            SharedPrefsUtil.putStringValue(list, "userType", "2");
        }
    }
}
