/*
 * Shows a pull-to-refresh grid of EstimateClass rows, fetched page by page from the
 * moreEstimateOrder call under /app/login. onCreate binds the views and sends the first request.
 * dataHandle overrides the ListActivity hook, parses each reply and appends the rows to the
 * adapter. Pull and load-more gestures go through refreshListener, which waits three seconds, sets
 * refreshFlag or loadmoreFlage, adjusts page and requests again. The flags and the saved layouts
 * pullToRefreshLayoutT and pullToRefreshLayoutB are state shared between the listener and
 * dataHandle, which finishes the matching animation and clears the flag it acted on.
 */
package galnevan.xjyt.zyxkC.homescreen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.adapter.PayFeeAdapter;
import galnevan.xjyt.zyxkC.homescreen.entity.EstimateClass;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.pulltorefresh.PullableGridView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;

public class MoreEstimateOrder extends ListActivity {
    
    private TextView title_k;
    private LinearLayout linear_nodata;
    private PullableGridView listview_kcyj_order;
    private PayFeeAdapter adapterU;
    /**
     * Holds the paging state: getPageParams supplies the request body, and each load-more moves
     * its page number forward by one.
     */
    private Page page = new Page(20);
    /** 刷新标识 */
    private int refreshFlag;
    /** 加载更多标识 */
    private int loadmoreFlage;
    private PullToRefreshLayout pullToRefreshLayout;
    private PullToRefreshLayout pullToRefreshLayoutT;// 记录下拉刷新
    private PullToRefreshLayout pullToRefreshLayoutB;// 记录加载更多
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_pay_fee );
        bindData();
        bindListener();
        sendRequest();
    }

    /***点击事件*/
    public void back_bt(View v){
    	// Closes the screen; back_bt is public and takes a single View, the shape a layout's
    	// android:onClick attribute needs.
    	finish();
    }
    
    @Override
    protected void bindData() {
    	title_k=(TextView) findViewById(R.id.title_k);
    	title_k.setText("明日订单量预估");
    	linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
    	listview_kcyj_order = (PullableGridView) findViewById(R.id.listview_kcyj_order);
    	// The adapter's list holds the parsed rows plus one trailing null entry, which dataHandle
    	// keeps at the end.
    	adapterU = new PayFeeAdapter(mContext,this);
    	listview_kcyj_order.setAdapter(adapterU);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Both gestures are enabled from the start and are handled by refreshListener.
        pullToRefreshLayout.setrefreshShow(true);
        pullToRefreshLayout.setOnRefreshListener(refreshListener);
        pullToRefreshLayout.setloadmoreShow(true);
    }

    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            /** 下拉刷新：重置参数*/
            new Handler() {@Override
                public void handleMessage(Message msg) {
                    // Runs three seconds after the pull, through a Handler bound to the calling
                    // thread's looper. The old rows are cleared and page is replaced with new
                    // Page(10), so the next request starts from a fresh paging state; the adapter
                    // is only notified once dataHandle appends rows.
                    refreshFlag = 1;
                    adapterU.getList().clear();
                    page = new Page(10);
                    sendRequest();
                   // Saved so that dataHandle can call refreshFinish on the layout that raised the
                   // gesture.
                   pullToRefreshLayoutT = pullToRefreshLayout;
                }}.sendEmptyMessageDelayed(0, 3000);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            new Handler() {@Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayoutB = pullToRefreshLayout;
                    loadmoreFlage = 1;
                    // Moves the page from n to n+1 before the request, so the reply is the next
                    // page.
                    page.setPageNo(page.getPageNo()+1);
                    sendRequest();
                }}.sendEmptyMessageDelayed(0, 3000);
        }
    };
    
    
    /**
     * Empty: the only listener, refreshListener, is attached in bindData.
     */
    @Override
    protected void bindListener() {
       
    }
    

    @Override
    protected void sendRequest() {
        // POSTs the page parameters to the moreEstimateOrder call under /app/login, passing the
        // inherited handler and asking for the reply as a RegistDataL object.
        Map<String, String> params = page.getPageParams();
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT, "/app/login",
                "moreEstimateOrder", params, RequestMethod.POST,
                RegistDataL.class);
    }
    @Override
    protected void dataHandle(Object data) {
        // A null reply is ignored, and the flags and any running animation are left as they are.
        if (data == null) {
            return;
        }
        /**
         * 获取后台返回数据
         **/
        RegistDataL registData = new RegistDataL((RegistDataL) data, null
                , null);

        // Success is the string "true", and any other value is ignored. A missing "yugu" key or
        // bad JSON throws; running animations are stopped and a load-more page is rolled back.
        if ("true".equals(registData.getSuccess())) {
            try {
            	org.json.JSONObject registJson = new org.json.JSONObject(registData.getCONTENT().toString());
                JSONArray jdata = registJson
                        .getJSONArray("yugu");
                // An empty yugu array finishes whichever gesture is running. On a load-more the
                // existing rows stay and a toast is shown; otherwise the grid is hidden and the
                // no-data view is shown.
                if (jdata.length() <= 0) {
                    if (refreshFlag == 1) {
                        refreshFlag = 0;
                        pullToRefreshLayoutT.refreshFinish(0);
                    }
                    if (loadmoreFlage == 1) {
                        loadmoreFlage = 0;
                        pullToRefreshLayoutB.loadmoreFinish(0);
                        Toast.makeText(mContext,"没有更多数据了！",Toast.LENGTH_SHORT).show();
                    }else{
                    	listview_kcyj_order.setVisibility(View.GONE);
    	                linear_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                	// A non-empty reply puts the grid back in place of the no-data view before any
                	// flagged animation is finished.
                	listview_kcyj_order.setVisibility(View.VISIBLE);
    	            linear_nodata.setVisibility(View.GONE);
                    if (refreshFlag == 1) {
                        refreshFlag = 0;
                        pullToRefreshLayoutT
                                .refreshFinish(0);
                    }
                    if (loadmoreFlage == 1) {
                        loadmoreFlage = 0;
                        pullToRefreshLayoutB.loadmoreFinish(0);
                    }
                    List<Object> list = new ArrayList<Object>(jdata.length());
                    for (int i = 0; i < jdata.length(); i++) {
                        Class<EstimateClass> c = EstimateClass.class;
                        JSONObject obj = jdata.getJSONObject(i);
                        Object o = JSONParseUtil
                                .reflectObject(c, obj);
                        list.add(o);
                    }
                    // The list keeps exactly one trailing null. The old null is removed
                    // (remove(null) drops the first null found), the new rows are appended, and a
                    // null is added again. For example, rows [a, b, null] plus reply [c] become
                    // [a, b, c, null].
                    if (adapterU.getList().contains(null)) {
                    	adapterU.getList().remove(null);
                    }
                    adapterU.getList().addAll(list);
                    // setHaveMore always receives false, whatever the size of the reply.
                    adapterU.setHaveMore(false);
                    adapterU.getList().add(null);
                    adapterU.notifyDataSetChanged();
                }
            }catch (Exception e) {
                e.printStackTrace();
                if (refreshFlag == 1) {
                    refreshFlag = 0;
                    pullToRefreshLayoutT.refreshFinish(0);
                }
                if (loadmoreFlage == 1) {
                    loadmoreFlage = 0;
                    page.setPageNo(page.getPageNo()-1);
                    pullToRefreshLayoutB.loadmoreFinish(0);
                }
            }
        }
    }
}
