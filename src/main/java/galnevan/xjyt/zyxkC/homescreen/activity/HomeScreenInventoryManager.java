/*
 * Shows the storekeeper home screen: stock totals, one news item and three lists (stock warnings,
 * a top five of categories, estimate orders). onCreate finds the views, creates the adapters and
 * attaches the click handlers, then calls shuaxin, which posts the kcadminIndex request.
 * dataHandle takes the RegistDataL result, reads its content as JSON, and refills the text views
 * and each adapter's row list in turn. advId carries the news id from the latest response to the
 * click handler that opens the news detail. The static act field lets other code reach the current
 * instance, for example to refresh it.
 */
package galnevan.xjyt.zyxkC.homescreen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.adapter.OrderNoticeInfoWAdapter;
import galnevan.xjyt.zyxkC.homescreen.adapter.PayFeeAdapter;
import galnevan.xjyt.zyxkC.homescreen.adapter.TreasuryCategoryAdapter2;
import galnevan.xjyt.zyxkC.homescreen.entity.EstimateClass;
import galnevan.xjyt.zyxkC.homescreen.entity.InventoryInfoClass;
import galnevan.xjyt.zyxkC.homescreen.entity.News;
import galnevan.xjyt.zyxkC.homescreen.entity.OrderNoticeInfoClass;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.homescreen.entity.TreasuryCategoryClass;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 库管主界面
 */
public class HomeScreenInventoryManager extends ListActivity {
    /**
     * Points at the most recently created instance so other classes can reach this screen, for
     * example to call shuaxin. It is cleared when that instance is destroyed.
     */
    public static HomeScreenInventoryManager act = null;
    /**
     * Each adapter belongs to one ListView and is created once in bindData. Later responses only
     * rewrite the adapter's list in place and then notify it, so the adapter object itself never
     * changes.
     */
    private OrderNoticeInfoWAdapter adapterU;
    private PayFeeAdapter adapterE;
    private TreasuryCategoryAdapter2 adapterT;
    private ListView listview_kcyj_order;
    private ListView listview_kclb_order;
    private ListView listview_estimate_order;
    private TextView tv_morekcwarning, byckzl, syrkzl, dqkczl, kcpl, syckzl, tv_newstitle, tv_newscon, tv_checknewstitle, dqkczje;
    /**
     * Id of the news item from the latest successful response; it is null until the first one
     * arrives. The news click handler reads it, so a missing or empty id turns that click into a
     * no-op.
     */
    private String advId;
    private LinearLayout linear_moreEstimate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindData, because every findViewById there looks inside
        // it.
        setContentView(R.layout.xml_main_inventory_manager);
        act = this;
        // Views and adapters are bound before the listeners are attached and before the request
        // goes out, so neither the click handlers nor dataHandle meet unset fields.
        bindData();
        bindListener();
        shuaxin();
    }

    @Override
    protected void onDestroy() {
        // Clears act only while it still points here, so destroying an older instance does not
        // drop the reference held by a newer one.
        if (act == this) {
            act = null;
        }
        super.onDestroy();
    }

    @Override
    protected void bindData() {
        linear_moreEstimate = (LinearLayout) this.findViewById(R.id.linear_moreEstimate);
        tv_morekcwarning = (TextView) this.findViewById(R.id.tv_morekcwarning);
        dqkczje = (TextView) this.findViewById(R.id.dqkczje);
        byckzl = (TextView) this.findViewById(R.id.byckzl);
        syrkzl = (TextView) this.findViewById(R.id.syrkzl);
        dqkczl = (TextView) this.findViewById(R.id.dqkczl);
        kcpl = (TextView) this.findViewById(R.id.kcpl);
        syckzl = (TextView) this.findViewById(R.id.syckzl);
        tv_checknewstitle = (TextView) this.findViewById(R.id.tv_checknewstitle);
        tv_newstitle = (TextView) this.findViewById(R.id.tv_newstitle);
        tv_newscon = (TextView) this.findViewById(R.id.tv_newscon);

        // Each ListView gets its adapter once here. dataHandle relies on these adapters' lists
        // already existing.
        listview_kcyj_order = (ListView) this.findViewById(R.id.listview_kcyj_order);
        adapterU = new OrderNoticeInfoWAdapter(mContext, this);
        listview_kcyj_order.setAdapter(adapterU);
        
        listview_kclb_order = (ListView) this.findViewById(R.id.listview_kclb_order);
        adapterT = new TreasuryCategoryAdapter2(mContext, this);
        listview_kclb_order.setAdapter(adapterT);
        
        listview_estimate_order = (ListView) this.findViewById(R.id.listview_estimate_order);
        adapterE = new PayFeeAdapter(mContext, this);
        listview_estimate_order.setAdapter(adapterE);

        // The check-news label stays hidden until a response brings a non-empty news id.
        tv_checknewstitle.setVisibility(View.GONE);
    }

    @Override
    protected void bindListener() {
        tv_newscon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until advId is set. The detail screen gets a relative path with the
                // id appended, e.g. id 42 gives "/app/canteen/viewPriceNews?id=42", and takes its
                // name from the title currently on screen.
                if (!StringUtil.isEmpty(advId)) {
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("advUrl", "/app/canteen/viewPriceNews?id=" + advId);
                    mBundle.putString("advName", tv_newstitle.getText().toString());
                    intent.putExtras(mBundle);
                    intent.setClass(HomeScreenInventoryManager.this, AdvInfoDetail.class);
                    startActivity(intent);
                }

            }
        });
        // The stock-warning "more" link opens PayFeeDetail with no extras.
        tv_morekcwarning.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HomeScreenInventoryManager.this, PayFeeDetail.class);
                startActivity(intent);
            }
        });
        // Opens the full estimate-order list with no extras.
        linear_moreEstimate.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HomeScreenInventoryManager.this, MoreEstimateOrder.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void sendRequest() {
        // Posts action "kcadminIndex" to /app/login and expects a RegistDataL. onCreate sends it
        // through shuaxin.
        DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT, "/app/login", "kcadminIndex",
                null, RequestMethod.POST, RegistDataL.class);
    }

    @Override
    protected void dataHandle(Object data) {

        // A null result leaves every view and list exactly as it was.
        if (data == null) {
            return;
        }
        RegistDataL result = (RegistDataL) data;
        final RegistDataL temp = new RegistDataL(result, null, null);
        // Only the exact string "true" counts as success. Any other value, including null, leaves
        // the screen unchanged.
        if ("true".equals(temp.getSuccess())) {
            try {
                // Both objects are parsed before any view is set, so a missing "news" or "kcxx"
                // key throws before anything on screen changes. The content string is parsed into
                // a fresh JSONObject for each section.
                News newsInfo = (News) JSONParseUtil.reflectObject(News.class, new JSONObject(temp.getCONTENT().toString())
                        .getJSONObject("news"));
                InventoryInfoClass iif = (InventoryInfoClass) JSONParseUtil.reflectObject(InventoryInfoClass.class, new JSONObject(temp
                        .getCONTENT().toString()).getJSONObject("kcxx"));
                // The six stock figures are shown as the parser returns them, with no formatting
                // or defaults.
                dqkczje.setText(iif.getDqkczje());
                byckzl.setText(iif.getByckzl());
                syrkzl.setText(iif.getSyrkzl());
                dqkczl.setText(iif.getDqkczl());
                kcpl.setText(iif.getKcpl());
                syckzl.setText(iif.getSyckzl());
                
                tv_newstitle.setText(newsInfo.getTitle());
                tv_newscon.setText(newsInfo.getContent_info());
                // Storing the id here is what enables the news click handler and the check-news
                // label below.
                advId = newsInfo.getId();
                // The label is shown only while the latest response carries an id.
                if (!StringUtil.isEmpty(advId)) {
                    tv_checknewstitle.setVisibility(View.VISIBLE);
                } else {
                    tv_checknewstitle.setVisibility(View.GONE);
                }
                
                // kcyjOrder
                JSONArray array = new JSONObject(temp.getCONTENT().toString()).getJSONArray("kucunwarning");
                // An empty array clears the previous rows.
                if (array.length() > 0) {
                    // Old rows, including the trailing null entry from the previous fill, are
                    // dropped before the new rows are parsed.
                    if (adapterU.getList().size() > 0) {
                        adapterU.getList().clear();
                    }
                    // Rows keep the order of the JSON array, one OrderNoticeInfoClass per element.
                    List list = new ArrayList(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        OrderNoticeInfoClass oniu = (OrderNoticeInfoClass) JSONParseUtil.reflectObject(
                                OrderNoticeInfoClass.class, array.getJSONObject(i));
                        list.add(oniu);
                    }
                    if (adapterU.getList().contains(null)) {
                        adapterU.getList().remove(null);
                    }
                    adapterU.getList().addAll(list);
                    adapterU.setHaveMore(false);
                    // A single null entry is appended after the real rows, so 3 warnings give a
                    // list of 4 entries. The else branch instead leaves the list completely empty.
                    adapterU.getList().add(null);
                    adapterU.notifyDataSetChanged();
                } else {
                    adapterU.getList().clear();
                    adapterU.notifyDataSetChanged();
                }
                
                // top5
                JSONArray array1 = new JSONObject(temp.getCONTENT().toString()).getJSONArray("top5");
                // The top5 array goes through the same clear, fill and trailing-null steps as the
                // warning list.
                if (array1.length() > 0) {
                    if (adapterT.getList().size() > 0) {
                        adapterT.getList().clear();
                    }
                    TreasuryCategoryClass tcc;
                    List list1 = new ArrayList(array.length());
                    for (int i = 0; i < array1.length(); i++) {
                    	JSONObject obj = array1.getJSONObject(i);
                    	// Only the first category gets treacatSum copied from its own topnum.
                    	// Every later row keeps the values the parser set.
                    	if (i == 0) {
                    		tcc = (TreasuryCategoryClass) JSONParseUtil.reflectObject(
                                    TreasuryCategoryClass.class, obj);
                    		tcc.setTreacatSum(tcc.getTopnum());
                    		list1.add(tcc);
						} else {
							list1.add((TreasuryCategoryClass) JSONParseUtil.reflectObject(
                                    TreasuryCategoryClass.class, obj));
						}
                    }
                    if (adapterT.getList().contains(null)) {
                        adapterT.getList().remove(null);
                    }
                    adapterT.getList().addAll(list1);
                    adapterT.setHaveMore(false);
                    adapterT.getList().add(null);
                    adapterT.notifyDataSetChanged();
                } else {
                    adapterT.getList().clear();
                    adapterT.notifyDataSetChanged();
                }
                
                // estimateOrder
                JSONArray array2 = new JSONObject(temp.getCONTENT().toString()).getJSONArray("estimateOrder");
                // The estimate orders are filled the same way through the PayFeeAdapter, with a
                // trailing null after n rows.
                if (array2.length() > 0) {
                    if (adapterE.getList().size() > 0) {
                        adapterE.getList().clear();
                    }
                    List list2 = new ArrayList(array2.length());
                    for (int i = 0; i < array2.length(); i++) {
                        EstimateClass ec = (EstimateClass) JSONParseUtil.reflectObject(EstimateClass.class,
                                array2.getJSONObject(i));
                        list2.add(ec);
                    }
                    if (adapterE.getList().contains(null)) {
                        adapterE.getList().remove(null);
                    }
                    adapterE.getList().addAll(list2);
                    adapterE.setHaveMore(false);
                    adapterE.getList().add(null);
                    adapterE.notifyDataSetChanged();
                } else {
                    adapterE.getList().clear();
                    adapterE.notifyDataSetChanged();
                }

            } catch (Exception e) {
                // Any failure, such as a missing key or a non-array value, stops at the section
                // where it happens. Views and lists updated before that point keep the new data,
                // the rest keep the old, and the error is only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Public so other screens can refresh this one, usually through act. It only resends the
     * request; the screen changes later, when the response is handled.
     */
    public void shuaxin() {
        this.sendRequest();
    }
}
