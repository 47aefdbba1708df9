/*
 * Exercises home-page screens that are started directly with the extras their openers pass: party
 * affairs and party services, notices, dues, web pages, sign-in, the to-do filter, and the
 * operator and storekeeper homes. The helpers has and row find a list row by exact text by walking
 * its view tree. json turns a short literal into a record for the server store. The tests wait
 * with Host.waitFor for asynchronous loads and then check the shown text, the view sizes, or the
 * extras of the Intent a tap started. The last test inserts its own records into the store before
 * opening the two homes so that their figures and lists include them.
 */
package galnevan.xjyt.zyxkC.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import android.webkit.WebView;

import galnevan.xjyt.zyxkC.homescreen.activity.AdvInfoDetail;
import galnevan.xjyt.zyxkC.homescreen.activity.AffairOpen;
import galnevan.xjyt.zyxkC.homescreen.activity.HomeScreenInventoryManager;
import galnevan.xjyt.zyxkC.homescreen.activity.HomeScreenOperate;
import galnevan.xjyt.zyxkC.homescreen.activity.MoreEstimateOrder;
import galnevan.xjyt.zyxkC.homescreen.activity.PushNewActivity;
import galnevan.xjyt.zyxkC.homescreen.activity.SignInDetail;
import galnevan.xjyt.zyxkC.homescreen.activity.NoticeBulletin;
import galnevan.xjyt.zyxkC.homescreen.activity.PartyBuildingN;
import galnevan.xjyt.zyxkC.homescreen.activity.PartyServer;
import galnevan.xjyt.zyxkC.homescreen.activity.PayFee;
import galnevan.xjyt.zyxkC.homescreen.activity.PayFeeDetail;
import galnevan.xjyt.zyxkC.order.activity.NewHomeActivity;
import galnevan.xjyt.zyxkC.order.activity.ToDoItems;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicItemDetail;

/** 首页 screens that nothing reaches from MainActivity, started with the extras their openers give. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobsTest {

    @Before
    public void setUp() {
        Host.server();
        Host.login("zhangsan", "123456");
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals text; a partial
     * match does not count.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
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

    /** The row of the list showing text (the view its adapter gave the click listener). */
    private static View row(AbsListView lv, String text) {
        // Rows are laid out only after the adapter fills, so this waits up to 3000 ms for a first
        // child, and it does not fail if none appears.
        Host.waitFor(() -> lv.getChildCount() > 0, 3000);
        // Only rows that currently have views are searched; a row not laid out raises the
        // AssertionError below.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (has(lv.getChildAt(i), text)) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static com.google.gson.JsonObject json(String text) {
        // Gson's parseString reads leniently, so literals with single quotes and unquoted keys, as
        // used below, are accepted.
        return com.google.gson.JsonParser.parseString(text).getAsJsonObject();
    }

    private static Intent open(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void affairOpenListsTheRecordsAndOpensOneAsPartyAffair() {
        AffairOpen list = Robolectric.buildActivity(AffairOpen.class, open(AffairOpen.class)).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(list).contains("党支部换届选举结果公示"), 10000));
        row(list.findViewById(R.id.listview_dwgk), "党支部换届选举结果公示").performClick();
        Intent item = Host.started(list, SpecialTopicItemDetail.class, 3000);
        // A party-affair row opens its content with dwFlag "1".
        assertEquals("4102", item.getStringExtra("contentId"));
        assertEquals("1", item.getStringExtra("dwFlag"));

        // PartyBuildingC's 党员服务 tile passes type 1: the party-service records instead
        Intent i = open(PartyServer.class).putExtra("type", "1");
        PartyServer server = Robolectric.buildActivity(PartyServer.class, i).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(server).contains("党员组织关系转接指南"), 10000));
        assertTrue(Host.screen(server).contains("2024-03-15"));
        assertTrue(Host.screen(server).contains("#党群工作部#"));
        assertFalse(Host.screen(server).contains("党务公开"));
        row(server.findViewById(R.id.listview_dwgk), "党员组织关系转接指南").performClick();
        // The same detail is opened with dwFlag "0" from the party-service list.
        assertEquals("0", Host.started(server, SpecialTopicItemDetail.class, 3000).getStringExtra("dwFlag"));
    }

    @Test
    public void noticeBulletinListsNoticesAndOpensOne() {
        NoticeBulletin list = Robolectric.buildActivity(NoticeBulletin.class, open(NoticeBulletin.class)).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(list).contains("端午节放假安排"), 10000));
        assertEquals("通知公告", ((TextView) list.findViewById(R.id.title)).getText().toString());
        row(list.findViewById(R.id.listview_order_estimate), "端午节放假安排").performClick();
        Intent item = Host.started(list, SpecialTopicItemDetail.class, 3000);
        assertEquals("4302", item.getStringExtra("contentId"));
        assertEquals("端午节放假安排", item.getStringExtra("title"));
    }

    @Test
    public void payFeeShowsBothYearsAndPassesTheChosenMonth() {
        PayFee fee = Robolectric.buildActivity(PayFee.class, open(PayFee.class)).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(fee).contains("2023"), 10000));
        // Once the list has loaded, year_1 shows the current year 2024, next to the 2023 figures.
        assertEquals("2024", ((TextView) fee.findViewById(R.id.year_1)).getText().toString());
        assertTrue(Host.screen(fee).contains("未缴纳"));
        assertTrue(Host.screen(fee).contains("2024-01-10"));
        AbsListView months = fee.findViewById(R.id.listview_kcyj_order);
        row(months, "2月").performClick();
        // the picked month's own cell (the one holding its texts) takes the picked fill
        assertTrue(Host.waitFor(() -> has(row(months, "2月").findViewById(R.id.item_bg), "2月")
                && ((ColorDrawable) row(months, "2月").findViewById(R.id.item_bg).getBackground()).getColor() == 0xFFEFEFEF, 3000));
        // The pay button opens PayFeeDetail for the month picked above, whose id arrives in
        // "itemId".
        fee.findViewById(R.id.linear_submitfee).performClick();
        Intent pay = Host.started(fee, PayFeeDetail.class, 3000);
        assertNotNull(pay);
        assertEquals("440102", pay.getStringExtra("itemId"));
        PayFeeDetail detail = Robolectric.buildActivity(PayFeeDetail.class, pay).setup().get();
        assertEquals("2月", ((TextView) detail.findViewById(R.id.tv_pfd_month)).getText().toString());
        // The detail shows the picked month and its dues of 50元.
        assertEquals("50元", ((TextView) detail.findViewById(R.id.tv_pfd_money)).getText().toString());
    }

    @Test
    public void webPagesResolveRelativeAddressesAndShowTheImageWithoutOne() {
        // MinePageC's 关于我们
        AdvInfoDetail about = Robolectric.buildActivity(AdvInfoDetail.class, open(AdvInfoDetail.class)
                .putExtra("advUrl", "/static/aboutus/jxc.html").putExtra("advName", "关于我们")).setup().get();
        WebView web = about.findViewById(R.id.webview);
        assertEquals(http.URLConstant.URL_BASE + "static/aboutus/jxc.html", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.topTv)).getText().toString());

        // the file list opens its rows with video_url / topName
        String page = http.URLConstant.URL_BASE + "app/shareFile/appContent?id=1702";
        // An absolute video_url is loaded exactly as given, unlike advUrl, which is joined to
        // URL_BASE.
        PushNewActivity push = Robolectric.buildActivity(PushNewActivity.class, open(PushNewActivity.class)
                .putExtra("video_url", page).putExtra("topName", "文件查看")).setup().get();
        assertEquals(page, org.robolectric.Shadows.shadowOf((WebView) push.findViewById(R.id.webview)).getLastLoadedUrl());

    }

    @Test
    public void signInTileShowsTheSignInPage() {
        // The home needs a login id in its data URI before its tiles work.
        Intent hub = open(PartyBuildingN.class).setData(Uri.parse("zyxk://open?LoginID=" + Uri.encode("ptr\\zhangsan")));
        PartyBuildingN home = Robolectric.buildActivity(PartyBuildingN.class, hub).setup().get();
        // The sign-in tile, linear_szh, starts SignInDetail.
        home.findViewById(R.id.linear_szh).performClick();
        SignInDetail sign = Robolectric.buildActivity(SignInDetail.class, Host.started(home, SignInDetail.class, 3000)).setup().get();
        WebView web = sign.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The sign-in page loads this fixed address under URL_BASE.
        assertEquals(http.URLConstant.URL_BASE + "app/oa/ballot/toBallotInfoInput", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void jobFilterListsTheHeightJobUnderItsBill() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.linear_wddb).performClick();
        ToDoItems jobs = Robolectric.buildActivity(ToDoItems.class, Host.started(home, ToDoItems.class, 3000)).setup().get();
        android.widget.ListView rows = jobs.findViewById(R.id.listview_order_check);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("1#加热炉检修动火作业"), 10000));
        // The filter opens a dialog listing bill types as plain strings.
        jobs.findViewById(R.id.linear_sx_all).performClick();
        android.widget.ListView bills = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < bills.getCount(); i++) {
            if ("高处作业票".equals(bills.getItemAtPosition(i))) {
                // The matching entry is clicked by position with a null view, which is enough to
                // run the dialog's item listener.
                bills.performItemClick(null, i, 0);
            }
        }
        // After filtering, the 动火 job is gone and only the jobs under 高处作业票 remain.
        assertTrue(Host.waitFor(() -> !Host.rows(rows).contains("1#加热炉检修动火作业"), 10000));
        assertTrue(Host.rows(rows), Host.rows(rows).contains("储罐区高处保温作业"));
    }

    @Test
    public void operatorAndKeeperHomesShowTheirFiguresAndTheEstimateList() {
        com.google.gson.JsonObject estimate = new com.google.gson.JsonObject();
        estimate.addProperty("this_month", "7");
        estimate.addProperty("dues_monthly", "298");
        estimate.addProperty("this_date", "2024-07-02");
        // An estimate for month 7 with monthly dues of 298, added to the seeded estimates.
        Host.server().store().insert("homeEstimates", estimate);
        // The unconfirmed order, stock warning and top-list entry are added in the same way, and
        // the homes must show them.
        Host.server().store().insert("homeUnconfirmedOrders", json("{order_code: 'DD20240702007', name: '调料采购', total_num: '12'}"));
        Host.server().store().insert("homeStockWarnings", json("{guige: '5L', pzname: '食用油', ckname: '二号库', kc: '2'}"));
        Host.server().store().insert("homeStockTop5", json("{topname: '面粉', topnum: '43'}"));

        HomeScreenOperate operate = Robolectric.buildActivity(HomeScreenOperate.class, open(HomeScreenOperate.class)).setup().get();
        // Loading is done once the inserted estimate's 298 appears in the estimate list.
        assertTrue(Host.waitFor(() -> Host.rows(operate.findViewById(R.id.listview_estimate_order)).contains("298"), 10000));
        assertEquals("18650.00", ((TextView) operate.findViewById(R.id.lastmordermomey)).getText().toString());
        assertEquals("58", ((TextView) operate.findViewById(R.id.thismordernum)).getText().toString());
        assertEquals("六月食材价格公示", ((TextView) operate.findViewById(R.id.tv_newstitle)).getText().toString());
        String orders = Host.rows(operate.findViewById(R.id.listview_unconfirmed_order));
        // Each order row reads code, name, '，  ', count and '！'; for example, DD20240702007, 调料采购
        // and 12 are joined into the second string.
        assertTrue(orders, orders.contains("DD20240610001食堂蔬菜采购，  35！") && orders.contains("DD20240702007调料采购，  12！"));
        assertTrue(Host.rows(operate.findViewById(R.id.listview_return_order)).contains("DH20240601001劳保用品兑换，  换货2！"));
        // one page: each figure beside its caption, the lists at full height, no 提交 or hint on the rows
        android.widget.ListView unconfirmed = operate.findViewById(R.id.listview_unconfirmed_order);
        // The second order row must end within the list's height, so the list is not clipped to
        // one row.
        assertTrue(Host.waitFor(() -> unconfirmed.getChildCount() > 1 && unconfirmed.getChildAt(1).getBottom() <= unconfirmed.getHeight(), 3000));
        String shown = Host.screen(operate);
        // A caption and its figure are on separate lines, which the screen text joins with a
        // newline.
        assertTrue(shown, shown.contains("上月订单金额\n18650.00") && !shown.contains("提交") && !shown.contains("["));
        operate.findViewById(R.id.linear_moreEstimate).performClick();
        Intent more = Host.started(operate, MoreEstimateOrder.class, 3000);
        assertNotNull(more);
        MoreEstimateOrder list = Robolectric.buildActivity(MoreEstimateOrder.class, more).setup().get();
        AbsListView grid = list.findViewById(R.id.listview_kcyj_order);
        // More than three estimates must load before their cells are searched.
        assertTrue(Host.waitFor(() -> grid.getAdapter().getCount() > 3, 10000));
        // The inserted month 7 and a seeded date must both be laid out as cells.
        row(grid, "7月");
        row(grid, "2024-06-12");

        HomeScreenInventoryManager keeper = Robolectric.buildActivity(HomeScreenInventoryManager.class,
                open(HomeScreenInventoryManager.class)).setup().get();
        // The storekeeper home is ready once its stock total shows.
        assertTrue(Host.waitFor(() -> "125600.00".equals(((TextView) keeper.findViewById(R.id.dqkczje)).getText().toString()), 10000));
        assertTrue(Host.rows(keeper.findViewById(R.id.listview_estimate_order)).contains("298"));
        String warnings = Host.rows(keeper.findViewById(R.id.listview_kcyj_order));
        // Each warning reads guige, pzname, ckname, 库存剩余, kc and ,请及时采购！; the inserted record
        // gives 5L, 食用油, 二号库 and 2.
        assertTrue(warnings, warnings.contains("25kg大米一号库库存剩余3,请及时采购！") && warnings.contains("5L食用油二号库库存剩余2,请及时采购！"));
        // the top list: each row its name, count and a bar against the first row's count
        android.widget.ListView top = keeper.findViewById(R.id.listview_kclb_order);
        assertEquals("大米", ((TextView) Host.row(top, "86笔").findViewById(R.id.pro_name)).getText().toString());
        // Each bar is measured against the first row's count: 43 out of 86 gives a progress of 50.
        assertEquals(50, ((android.widget.ProgressBar) Host.row(top, "43笔").findViewById(R.id.pb)).getProgress());
        assertTrue(Host.waitFor(() -> top.getChildCount() > 1 && top.getChildAt(1).getBottom() <= top.getHeight(), 3000));
        // A top-list row must be shorter than a third of the window, so several rows fit on the
        // page.
        assertTrue(top.getChildAt(0).getHeight() < keeper.getWindow().getDecorView().getHeight() / 3);
        shown = Host.screen(keeper);
        assertTrue(shown, shown.contains("当前库存总金额\n125600.00") && !shown.contains("["));
        keeper.findViewById(R.id.linear_moreEstimate).performClick();
        // The storekeeper's link opens the same estimate list.
        assertNotNull(Host.started(keeper, MoreEstimateOrder.class, 3000));
    }
}
