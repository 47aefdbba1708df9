/*
 * Drives the ID-card screen under Robolectric against the stub server. Each test grants storage
 * and camera permissions, empties the card keys in shared preferences and opens VerifiedActivity.
 * It then feeds the screen a picked image file, replaying by hand the activity results of the
 * gallery pick and of uCrop. A finished upload shows up as a server path under idcarda or idcardb,
 * and the first test also checks that saving copies the front path onto user 101 in the server's
 * store. Preferences and the stored user are reset in finally blocks, so later tests start with
 * empty card fields.
 */
package galnevan.xjyt.zyxkC.financereimbursement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.activity.VerifiedActivity;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import stubserver.Store;

/** ID-card images (VerifiedActivity; nothing in the app opens it, so the host starts it). */
@RunWith(RobolectricTestRunner.class)
public class IdCardTest {

    /**
     * Logs in before each test. VerifiedActivity is built without an intent, so the returned value
     * is not kept here.
     */
    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    @Test
    public void pickedCardImageIsCroppedUploadedAndSavedOnTheUser() throws Exception {
        // Granted before the activity is built, so the picker and camera code run with these
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // Both keys start empty, so the wait below can only succeed on a path written by this
        // upload and not on one left by an earlier test.
        SharedPrefsUtil.putStringValue(RuntimeEnvironment.getApplication(), "idcarda", "");
        SharedPrefsUtil.putStringValue(RuntimeEnvironment.getApplication(), "idcardb", "");
        VerifiedActivity card = Robolectric.buildActivity(VerifiedActivity.class).setup().get();

        // A real 32×20 PNG in the cache directory gives the pick result and the cropper a readable
        // file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "idcard-front.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the front image opens a popup whose pickPhotoBtn starts the gallery pick for a
        // result.
        card.findViewById(R.id.img_a1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pickPhotoBtn).performClick();
        // The pick request is taken off the shadow's queue and answered with RESULT_OK and the
        // file's URI, which makes the screen start its next request.
        ShadowActivity.IntentForResult pick = shadowOf(card).getNextStartedActivityForResult();
        shadowOf(card).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        ShadowActivity.IntentForResult crop = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // uCrop really runs on the crop intent; its result code and intent are handed back to the
        // card screen as if the cropper had finished.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(card).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The upload is asynchronous; success shows as idcarda holding a server path that contains
        // /upload/files/.
        assertTrue(Host.waitFor(() -> SharedPrefsUtil.getStringValue(card, "idcarda", "").contains("/upload/files/"), 10000));
        String front = SharedPrefsUtil.getStringValue(card, "idcarda", "");

        // Finds user 101 by scanning the users collection under the store's lock; the last match
        // wins, and me stays null if none matches.
        Store store = Host.server().store();
        JsonObject me = null;
        synchronized (store) {
            for (JsonObject u : store.coll("users")) {
                me = "101".equals(u.get("id").getAsString()) ? u : me;
            }
        }
        JsonObject user = me;
        try {
            // Saving should finish the screen, toast the success text and write the same front
            // path onto the stored user.
            card.findViewById(R.id.tv_pay).performClick();
            assertTrue(Host.waitFor(card::isFinishing, 10000));
            assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
            synchronized (store) {
                assertEquals(front, user.get("idcarda").getAsString());
            }
        } finally {
            // Clears both card fields on the stored user and the front preference, so other tests
            // see a user with no card images.
            synchronized (store) {
                user.addProperty("idcarda", "");
                user.addProperty("idcardb", "");
            }
            SharedPrefsUtil.putStringValue(RuntimeEnvironment.getApplication(), "idcarda", "");
        }
    }

    /** A card image: the card's view, 相册, the picked file, the cropper's answer. */
    private static void upload(VerifiedActivity card, int view, File f) {
        // Nothing here waits for the upload, so callers poll for its effect. If f cannot be read,
        // the cropper's result code and intent are still passed back as they are.
        card.findViewById(view).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pickPhotoBtn).performClick();
        // The pick request is consumed and answered in one step.
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(f)));
        ShadowActivity.IntentForResult crop = shadowOf(card).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(card).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void failedBackUploadDoesNotStoreTheFrontImageForTheBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        SharedPrefsUtil.putStringValue(RuntimeEnvironment.getApplication(), "idcarda", "");
        SharedPrefsUtil.putStringValue(RuntimeEnvironment.getApplication(), "idcardb", "");
        VerifiedActivity card = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "idcard-both.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Front upload first; its completion is seen in idcarda.
        upload(card, R.id.img_a1, f);
        assertTrue(Host.waitFor(() -> SharedPrefsUtil.getStringValue(card, "idcarda", "").contains("/upload/files/"), 10000));
        // Kept so the wait below can tell a newly shown dialog from the one left by the first
        // upload.
        Dialog first = ShadowDialog.getLatestDialog();

        // the image can't be written for the upload (a folder holds its name), so the second upload fails
        File dir = card.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // temphead.jpg sits under the external pictures directory, or under a pictures folder in
        // internal files when that directory is null.
        File saved = new File(dir != null ? dir : new File(card.getFilesDir(), "pictures"), "temphead.jpg");
        // delete() only succeeds if the first upload left the file in place; mkdir() then puts a
        // folder in its place.
        assertTrue(saved.delete() && saved.mkdir());
        try {
            upload(card, R.id.img_b1, f);
            // Failure leaves no preference change, so it is detected as a newer dialog that has
            // already been dismissed.
            assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != first
                    && !ShadowDialog.getLatestDialog().isShowing(), 10000));
            // The back key must stay empty rather than receive the front image's path.
            assertEquals("", SharedPrefsUtil.getStringValue(card, "idcardb", ""));
        } finally {
            // Removing the folder lets later uploads write the file again.
            saved.delete();
            SharedPrefsUtil.putStringValue(RuntimeEnvironment.getApplication(), "idcarda", "");
            SharedPrefsUtil.putStringValue(RuntimeEnvironment.getApplication(), "idcardb", "");
        }
    }

    @Test
    public void aPickedImageTheCropperCannotReadLeavesTheCardAsItWas() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        SharedPrefsUtil.putStringValue(RuntimeEnvironment.getApplication(), "idcarda", "");
        VerifiedActivity card = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        // The file is never written, so the picked URI points at nothing the cropper can read.
        upload(card, R.id.img_a1, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"));
        // The screen must stay open and the front key must stay empty.
        assertFalse(card.isFinishing());
        assertEquals("", SharedPrefsUtil.getStringValue(card, "idcarda", ""));
    }
}
