/*
 * Robolectric tests of composing a notice with a picture through real screens and the server
 * store. Each test opens the composer from the notice list, writes a 16x16 PNG to the cache
 * directory, and feeds it to the composer as the result of the gallery pick started from the
 * grid's popup. It then polls the grid until the uploaded picture carries a file id. The first
 * test checks that the id is passed once to `NextStep`, saved with the notice, and shown when the
 * notice is reopened read-only. The second replaces the picture and checks that the old file is
 * removed and the new id is sent. `pickInto` holds the pick-and-upload steps.
 */
package galnevan.xjyt.zyxkC.noticebulletin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.noticebulletin.activity.NextStep;
import galnevan.xjyt.zyxkC.noticebulletin.activity.NoticeBulletinM;
import galnevan.xjyt.zyxkC.noticebulletin.activity.NoticeBulletinRelease;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;

/** A notice with a picture: the picture is uploaded, sent once with the notice and shown when it is viewed. */
@RunWith(RobolectricTestRunner.class)
public class NoticePictureTest {

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    @Test
    public void pictureIsUploadedSentOnceAndShownWithTheNotice() throws Exception {
        // The notice list's subtitle opens the composer, which is then built from the intent it
        // started.
        NoticeBulletinM list = Robolectric.buildActivity(NoticeBulletinM.class).setup().get();
        list.findViewById(R.id.subtitle).performClick();
        NoticeBulletinRelease compose = Robolectric.buildActivity(NoticeBulletinRelease.class,
                Host.started(list, NoticeBulletinRelease.class, 2000)).setup().get();
        ((EditText) compose.findViewById(R.id.et_title)).setText("消防演练现场照片");
        ((EditText) compose.findViewById(R.id.et_content)).setText("请各部门查看演练照片。");

        // A real PNG file is written so the picked URI points at content the composer can read and
        // upload.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "drill.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView grid = compose.findViewById(R.id.grid_pic);
        grid.getAdapter().getView(0, null, grid).performClick(); // the "add picture" cell
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's pick entry must start an `ACTION_PICK` for a result, which is answered with
        // the file's URI.
        menu.getContentView().findViewById(R.id.pickPhotoBtn).performClick();
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        String[] fileId = new String[1];
        assertTrue(Host.waitFor(() -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Object o = grid.getAdapter().getItem(i);
                // The id is filled in only after the upload, so a non-empty id shows the server
                // accepted the picture.
                if (o instanceof PicClass && ((PicClass) o).getId() != null && !((PicClass) o).getId().isEmpty()) {
                    fileId[0] = ((PicClass) o).getId();
                }
            }
            return fileId[0] != null;
        }, 10000));
        // The uploaded file must exist in the server's files collection.
        assertNotNull(Host.server().store().get("files", fileId[0]));

        compose.findViewById(R.id.tv_go_to_nextstep).performClick();
        Intent next = Host.started(compose, NextStep.class, 2000);
        assertEquals(fileId[0], next.getStringExtra("ufId")); // the picture once, not once per tap
        NextStep send = Robolectric.buildActivity(NextStep.class, next).setup().get();
        send.findViewById(R.id.tv_submit).performClick();
        // Submitting must finish the send screen within 10 s.
        assertTrue(Host.waitFor(send::isFinishing, 10000));
        JsonObject saved = null;
        for (JsonObject r : Host.server().store().all("oaNotices")) {
            // Keeps the last notice with this title.
            saved = "消防演练现场照片".equals(r.get("notice_title").getAsString()) ? r : saved;
        }
        assertNotNull(saved);
        assertEquals(fileId[0], saved.get("ufId").getAsString());

        // viewed from the list (read-only)
        NoticeBulletinRelease view = Robolectric.buildActivity(NoticeBulletinRelease.class, new Intent()
                .putExtra("itemId", saved.get("id").getAsString()).putExtra("is_submit", "1")).setup().get();
        assertTrue(Host.waitFor(() -> "消防演练现场照片".equals(((EditText) view.findViewById(R.id.et_title)).getText().toString()), 10000));
        GridView pics = view.findViewById(R.id.grid_pic);
        String url = Host.server().store().get("files", fileId[0]).get("url").getAsString();
        boolean shown = false;
        for (int i = 0; i < pics.getAdapter().getCount(); i++) {
            Object o = pics.getAdapter().getItem(i);
            // The viewer's grid must hold a picture whose URL is the stored file's URL.
            shown |= o instanceof PicClass && url.equals(((PicClass) o).getUrl());
        }
        assertTrue(shown);
    }

    /** Picks a small picture for the grid cell at position (the popup's gallery entry); returns the shown ids afterwards. */
    private static String pickInto(NoticeBulletinRelease compose, int position, String notId) throws Exception {
        // The file name differs from the first test's file, and the file is rewritten on every
        // call.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "drill2.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView grid = compose.findViewById(R.id.grid_pic);
        grid.getAdapter().getView(position, null, grid).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pickPhotoBtn).performClick();
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        String[] id = new String[1];
        Host.waitFor(() -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Object o = grid.getAdapter().getItem(i);
                // `notId` is null on the first pick; `String.valueOf` then gives "null", which
                // matches no real id, so any picture counts. On a replace, the old id is skipped.
                // A picture with no id yet would set `id[0]` to null and keep the wait going.
                if (o instanceof PicClass && ((PicClass) o).getPic() != null && !String.valueOf(notId).equals(((PicClass) o).getId())) {
                    id[0] = ((PicClass) o).getId();
                }
            }
            return id[0] != null;
        }, 10000);
        // Null if no new picture appeared within 10 s.
        return id[0];
    }

    @Test
    public void aReplacedPictureIsSentWithItsNewId() throws Exception {
        NoticeBulletinM list = Robolectric.buildActivity(NoticeBulletinM.class).setup().get();
        list.findViewById(R.id.subtitle).performClick();
        NoticeBulletinRelease compose = Robolectric.buildActivity(NoticeBulletinRelease.class,
                Host.started(list, NoticeBulletinRelease.class, 2000)).setup().get();
        String first = pickInto(compose, 0, null); // the "add picture" cell
        assertNotNull(first);
        // A 300 ms pause so the first upload settles before the cell is clicked again.
        Host.waitFor(() -> false, 300);
        // Position 0 now holds the first picture, so picking again replaces it.
        String second = pickInto(compose, 0, first); // the picture's own cell: replace it
        // Replacing must remove the first file from the server store.
        Host.waitFor(() -> Host.server().store().get("files", first) == null, 5000);
        assertNull(Host.server().store().get("files", first));

        compose.findViewById(R.id.tv_go_to_nextstep).performClick();
        Intent next = Host.started(compose, NextStep.class, 2000);
        assertNotNull(Host.server().store().get("files", next.getStringExtra("ufId")));
        // The id sent on is the replacement's, and it must exist on the server.
        assertEquals(second, next.getStringExtra("ufId"));
    }
}
