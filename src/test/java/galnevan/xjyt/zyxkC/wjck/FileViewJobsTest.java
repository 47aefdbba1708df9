/*
 * Covers the file-viewing screens, which are reached from the home tile, and their three tabs of
 * notices, rules and shared files. Tapping a row starts PushNewActivity with a web address.
 * served() loads that page in the web view and fetches the same address from the test server to
 * prove the page exists. The upload test walks FileViewAddActivity through its checks in order:
 * file type, then title, then file. It then saves a PDF and confirms that the stored record and
 * the shared files tab both show it.
 */
package galnevan.xjyt.zyxkC.wjck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.activity.PushNewActivity;
import galnevan.xjyt.zyxkC.order.activity.NewHomeActivity;

/** 文件查看: the three lists from the home tile, a row's page, and uploading a shared PDF. */
@RunWith(RobolectricTestRunner.class)
public class FileViewJobsTest {

    @Before
    public void setUp() {
        Host.server();
        Host.login("zhangsan", "123456");
    }

    /**
     * The list is opened from the home tile so the test uses the intent home really sends.
     */
    private FileViewListActivity openList() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_wjck).performClick();
        Intent i = Host.started(home, FileViewListActivity.class, 5000);
        assertNotNull(i);
        FileViewListActivity list = Robolectric.buildActivity(FileViewListActivity.class, i).setup().get();
        // A known notice on the first tab shows that the first load has finished.
        assertTrue(Host.waitFor(() -> Host.screen(list).contains("动火作业专项检查的通知，请查看"), 10000));
        return list;
    }

    /**
     * Only rows that are attached as children are searched, meaning rows already laid out. If none
     * matches, an AssertionError is thrown.
     */
    private static View rowWith(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (has(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * This is a depth-first search for any TextView whose text contains the given text.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The page that the web view opened by intent loads, as the server serves it (a 404 throws). */
    private static String served(Intent page) throws java.io.IOException {
        PushNewActivity web = Robolectric.buildActivity(PushNewActivity.class, page).setup().get();
        // The address is the last one the shadow WebView loaded. It is then fetched over a real
        // connection and decoded as UTF-8.
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void tabsListNoticesRulesAndEnabledSharedFilesAndRowsOpenTheirPage() throws Exception {
        FileViewListActivity list = openList();
        rowWith(list.findViewById(R.id.rv_list), "动火作业专项检查").performClick();
        Intent page = Host.started(list, PushNewActivity.class, 3000);
        // The notice page address carries the notice id and the logged-in user's id.
        assertTrue(page.getStringExtra("video_url").endsWith("app/index/appNoticeContent?id=602&endpoint=android&userId=101"));
        assertEquals("动火作业专项检查", page.getStringExtra("topName"));
        assertTrue(served(page).contains("本周开展动火作业专项检查"));

        TabLayout tabs = list.findViewById(R.id.table_layout);
        tabs.getTabAt(1).select();
        assertTrue(Host.waitFor(() -> Host.screen(list).contains("承包商安全管理办法"), 10000));
        tabs.getTabAt(2).select();
        assertTrue(Host.waitFor(() -> Host.screen(list).contains("化验室安全操作规程"), 10000));
        // The shared files tab leaves out a file the store holds, so only enabled files are
        // listed.
        assertTrue(!Host.screen(list).contains("旧版化验规程"));
        rowWith(list.findViewById(R.id.rv_list), "危险化学品储存培训资料").performClick();
        Intent shared = Host.started(list, PushNewActivity.class, 3000);
        assertTrue(shared.getStringExtra("video_url").contains("app/shareFile/appContent?id=1702"));
        assertTrue(served(shared).contains("危险化学品储存培训资料"));
    }

    @Test
    public void uploadChecksTypeTitleAndFileThenSavesTheSharedPdf() throws Exception {
        FileViewListActivity list = openList();
        // the upload button belongs to the shared files tab
        TabLayout tabs = list.findViewById(R.id.table_layout);
        // The add button is hidden on the first tab, shown on the shared files tab, and hidden
        // again when the tab changes.
        assertEquals(View.GONE, list.findViewById(R.id.ll_add).getVisibility());
        tabs.getTabAt(2).select();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_add).getVisibility());
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, list.findViewById(R.id.ll_add).getVisibility());
        tabs.getTabAt(2).select();
        list.findViewById(R.id.ll_add).performClick();
        FileViewAddActivity add = Robolectric.buildActivity(FileViewAddActivity.class,
                Host.started(list, FileViewAddActivity.class, 3000)).setup().get();
        // This wait gives the add form time for its startup loading before submit is pressed.
        Host.waitFor(() -> false, 1500);
        add.findViewById(R.id.tv_sumbit).performClick();
        assertEquals("请选择文件类型!", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_wjlx).performClick();
        // Choosing the second file type is what later makes the record store kind PX.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        add.findViewById(R.id.tv_sumbit).performClick();
        assertEquals("请填写标题!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.tv_bt)).setText("受限空间应急预案");
        add.findViewById(R.id.tv_sumbit).performClick();
        assertEquals("请上传pdf文件!", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_scfj).performClick();
        // Reading the next started request takes the file chooser's intent off the queue, and that
        // intent must ask for PDFs.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", pick.getType());
        // A cancelled chooser leaves no file and shows the failure toast.
        shadowOf(add).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("获取照片失败，请重新添加！", ShadowToast.getTextOfLatestToast());

        // This is a small file in the cache dir that starts with a PDF header and is handed back
        // as a file URI.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "yjya.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4 受限空间应急预案".getBytes(StandardCharsets.UTF_8));
        }
        // A second click starts a new request, so the next started intent is read again.
        add.findViewById(R.id.tv_scfj).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pdf)));
        TextView path = add.findViewById(R.id.tv_scfj);
        // Once the upload finishes, the field shows the server path, which begins with
        // /upload/files/.
        assertTrue(Host.waitFor(() -> path.getText().toString().startsWith("/upload/files/"), 10000));
        add.findViewById(R.id.tv_sumbit).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        JsonObject saved = null;
        for (JsonObject f : Host.server().store().coll("shareFiles")) {
            if ("受限空间应急预案".equals(f.get("title").getAsString())) {
                saved = f;
            }
        }
        assertEquals("PX", saved.get("kind").getAsString());
        // The stored path must equal the one the form showed.
        assertEquals(path.getText().toString(), saved.get("filePath").getAsString());

        // Leaving the tab and coming back reloads the shared files, so the new upload appears.
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        assertTrue(Host.waitFor(() -> Host.screen(list).contains("受限空间应急预案"), 10000));
    }
}
