/*
 * Robolectric tests that start screens directly through Robolectric rather than through the app's
 * navigation: the translation history list, the voice translation screen and helper without an HCI
 * licence, and the no-data page. `rows` turns the history adapter's items into text by building
 * each row view and joining four of its fields, so the test can match whole records, including the
 * decoded text.
 */
package galnevan.xjyt.zyxkC.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvalia.hcicloudsdk.api.HciCloudSys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.onlinetranslation.activity.HciCloudAsrRecorderActivity;
import galnevan.xjyt.zyxkC.onlinetranslation.activity.TranslationHistoryList;
import galnevan.xjyt.zyxkC.onlinetranslation.entity.HciCloudFuncHelper;
import galnevan.xjyt.zyxkC.sdk.activity.NullDataActivity;

/**
 * Screens that nothing in the app starts (or that only an error path starts), started through the
 * host: the translation history, the translation helpers that stop without an HCI licence, and the
 * no-data page.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    @Before
    public void setUp() {
        // Gets the test server before each test so the screens' requests have a server to reach.
        Host.server();
    }

    /** The texts of the list's rows, as the list builds them. */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // Builds each row afresh with no recycled view, so the text is what the adapter puts in a
        // new row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Null items produce no row and no line in the result.
            if (list.getAdapter().getItem(i) != null) {
                android.view.View row = list.getAdapter().getView(i, null, list);
                for (int id : new int[] {R.id.business_type_name, R.id.apply_user_name, R.id.code, R.id.apply_date}) {
                    // Each row becomes business type, apply user, code and date, each followed by
                    // " | ", so one record matches as one contiguous string.
                    out.append(((TextView) row.findViewById(id)).getText()).append(" | ");
                }
                out.append('\n');
            }
        }
        return out.toString();
    }

    @Test
    public void translationHistoryShowsTheUsersRecordsDecoded() {
        // Logs in first so the history belongs to zhangsan; the record containing 谢谢 must then be
        // absent as another user's.
        Host.login("zhangsan", "123456");
        TranslationHistoryList history = Robolectric.buildActivity(TranslationHistoryList.class, new Intent()).setup().get();
        ListView list = history.findViewById(R.id.listview_db_check);
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() > 0, 10000));
        String shown = rows(list);
        // The expected row pairs the source text and its translation with the direction label and
        // the time.
        assertTrue(shown, shown.contains("安全第一 | بىخەتەرلىك | 汉语翻译成维语 | 2024-05-06 10:00:00"));
        assertTrue(shown, shown.contains("سالام | 你好 | 维语翻译成汉语"));
        assertFalse("another user's record", shown.contains("谢谢"));
    }

    @Test
    public void translationStopsWithoutALicence() {
        Activity voice = Robolectric.buildActivity(HciCloudAsrRecorderActivity.class, new Intent()).setup().get();
        // Without a licence the recorder screen reports the account load failure and leaves the
        // HCI SDK uninitialized.
        assertTrue(Host.screen(voice), Host.screen(voice).contains("加载灵云账号失败"));
        assertFalse(HciCloudSys.isInitialized());

        TextView message = new TextView(voice);
        EditText content = new EditText(voice);
        content.setText("原文");
        // With the SDK not initialized, the call must leave both the content field and the message
        // view as they were.
        HciCloudFuncHelper.Func(voice, "mt.cloud.translate", message, content, "安全第一");
        assertEquals("原文", content.getText().toString());
        assertEquals("", message.getText().toString());
    }

    @Test
    public void noDataPageGoesBack() {
        NullDataActivity page = Robolectric.buildActivity(NullDataActivity.class, new Intent()).setup().get();
        assertTrue(Host.screen(page).contains("暂无数据"));
        // The back button must finish the page.
        page.findViewById(R.id.null_data_back_bt).performClick();
        assertTrue(page.isFinishing());
    }
}
