/*
 * Checks that a topic's article row, once the topic screen has loaded its article list from the
 * test server, opens the article screen with the article's content id and leaves a reading record
 * for the logged-in user in the server store. The article screen is then built from the very
 * intent the click started. The test checks its header texts, and checks that the page its web
 * view was asked to load contains the article's body text. setUp logs in before each test, and
 * find locates a row's adapter position by its title.
 */
package galnevan.xjyt.zyxkC.specialtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicDetail;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicItemDetail;

/** A topic's article opened from the topic's list: its page, and the reading record. */
@RunWith(RobolectricTestRunner.class)
public class TopicArticleTest {

    @Before
    public void setUp() {
        // The reading record waited for below is matched on user id 101, which is the id this test
        // expects this login to carry.
        Host.login("zhangsan", "123456");
    }

    /**
     * Scans the adapter in order and returns the first position whose item is non-null and whose
     * freshly built row shows exactly this title in R.id.title, or -1. Rows are built with no
     * recycled view, so each one shows what the adapter would bind for that position.
     */
    private static int find(ListView list, String title) {
        ListAdapter a = list.getAdapter();
        // A null adapter means the list has not been filled yet: the loop ends at once, -1 comes
        // back, and waitFor keeps polling.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) != null && title.equals(((TextView) a.getView(i, null, list).findViewById(R.id.title)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void articleRowOpensTheArticlePageAndRecordsTheReading() throws Exception {
        // the extras LearningPlatform's topic row sends
        Intent in = new Intent().putExtra("channelId", "1501").putExtra("file_url", "")
                .putExtra("remark", "全员安全生产知识学习").putExtra("title", "安全生产月专题");
        SpecialTopicDetail topic = Robolectric.buildActivity(SpecialTopicDetail.class, in).setup().get();
        ListView articles = topic.findViewById(R.id.listview_cg_check);
        // The article list arrives asynchronously from the server, so this polls for up to 30
        // seconds until the article's row appears.
        assertTrue(Host.waitFor(() -> find(articles, "安全生产知识竞赛通知") >= 0, 30000));
        // Clicking the built row view runs the listener the adapter attached to the row itself,
        // not the ListView's item click listener.
        articles.getAdapter().getView(find(articles, "安全生产知识竞赛通知"), null, articles).performClick();
        // This takes the intent the topic screen started for the article screen, waiting up to 3
        // seconds for it.
        Intent open = Host.started(topic, SpecialTopicItemDetail.class, 3000);
        assertEquals("2502", open.getStringExtra("contentId"));
        // The reading record is stored on the server side, so this waits until some record matches
        // both the article id and the user id.
        assertTrue(Host.waitFor(() -> {
            for (JsonObject r : Host.server().store().all("topicReadRecords")) {
                if ("2502".equals(r.get("contentId").getAsString()) && "101".equals(r.get("user_id").getAsString())) {
                    return true;
                }
            }
            return false;
        }, 30000));

        // Building the article screen from the captured intent gives it exactly the extras the row
        // passed.
        SpecialTopicItemDetail page = Robolectric.buildActivity(SpecialTopicItemDetail.class, open).setup().get();
        // The title and description repeat the topic's starting extras, while the time is not
        // among those extras and so comes from the article's own data.
        assertEquals("安全生产月专题", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-06-05", ((TextView) page.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("全员安全生产知识学习", ((TextView) page.findViewById(R.id.tv_describe)).getText().toString());
        // Robolectric's web view fetches nothing, so the last URL it was asked to load is read
        // from its shadow and fetched directly.
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The \A delimiter makes next() return the whole stream as a single token.
        try (InputStream body = new URL(url).openStream(); Scanner s = new Scanner(body, StandardCharsets.UTF_8.name())) {
            assertTrue(s.useDelimiter("\\A").next().contains("竞赛定于六月二十日举行"));
        }
    }
}
