/*
 * Opens the shared-file detail page directly with the itemId extra it reads, and waits for the
 * stored file's title to appear.
 */
package galnevan.xjyt.zyxkC.wjck;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;

/** The shared-file detail page (nothing opens it: started with the extra it reads). */
@RunWith(RobolectricTestRunner.class)
public class FileViewDetailTest {

    @Before
    public void setUp() {
        Host.server();
        // Every test starts logged in, with the server called first.
        Host.login("zhangsan", "123456");
    }

    @Test
    public void detailShowsTheStoredFile() {
        // Item 1702 is the stored shared file whose title is checked below.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FileViewDetailActivity.class).putExtra("itemId", "1702");
        FileViewDetailActivity detail = Robolectric.buildActivity(FileViewDetailActivity.class, i).setup().get();
        assertTrue(Host.waitFor(() -> "危险化学品储存培训资料".equals(((TextView) detail.findViewById(R.id.tv_bt)).getText().toString()), 10000));
    }
}
