package galnevan.xjyt.zyxkC.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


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
        assertTrue(Host.waitFor(() -> reports(list).contains("五月安全检查汇报"), 10000));
        list.findViewById(R.id.tv_stock_consume).performClick();
        StockConsume add = Robolectric.buildActivity(StockConsume.class,
                Host.started(list, StockConsume.class, 2000)).setup().get();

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
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        JsonObject saved = null;
        for (JsonObject r : Host.server().store().all("workReports")) {
            if ("六月设备巡检汇报".equals(r.get("title").getAsString())) {
                saved = r;
            }
        }
        assertNotNull(saved);
        assertEquals("2024-06-28", saved.get("da").getAsString());
        assertEquals("张三", saved.get("userName").getAsString());

        StockActivity again = Robolectric.buildActivity(StockActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> reports(again).contains("六月设备巡检汇报"), 10000));
    }

    @Test
    public void commentFromTheRemarkListIsStored() {
        StockActivity list = Robolectric.buildActivity(StockActivity.class,
                new Intent().putExtra("dpFlag", "1")).setup().get();
        assertTrue(Host.waitFor(() -> reports(list).contains("五月安全检查汇报"), 10000));
        ViewGroup row = (ViewGroup) Host.row(list.findViewById(R.id.listview_kc_check), "五月安全检查汇报");
        Host.row((ViewGroup) row.getChildAt(1), "点评").performClick(); // the row's swipe menu
        Intent open = Host.started(list, StockConDetailAdd.class, 2000);
        assertEquals("1", open.getStringExtra("dpFlag"));
        StockConDetailAdd comment = Robolectric.buildActivity(StockConDetailAdd.class, open).setup().get();

        comment.findViewById(R.id.linear_sub).performClick();
        assertEquals("请输入点评内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_content)).setText("内容翔实，注意跟进整改。");
        comment.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(comment::isFinishing, 10000));
        boolean stored = false;
        for (JsonObject r : Host.server().store().all("workReportRemarks")) {
            stored |= "内容翔实，注意跟进整改。".equals(r.get("content").getAsString())
                    && "851".equals(r.get("manageId").getAsString());
        }
        assertTrue(stored);
    }
}
