/*
 * Lists notices fetched page by page from the noticeData call under /app/index, and opens a
 * SpecialTopicItemDetail screen when a notice row is tapped. onCreate binds the views and sends
 * the first request. dataHandle overrides the ListActivity hook and parses each reply into
 * NoticeData rows. refreshListener waits three seconds after a gesture, sets refreshFlag or
 * loadmoreFlage, adjusts page and requests again. The saved layouts pullToRefreshLayoutT and
 * pullToRefreshLayoutB let dataHandle finish the right animation. Pull-to-refresh stays hidden
 * until a reply with rows arrives, and an empty reply outside load-more hides the whole pull
 * layout behind the no-data view.
 */
package galnevan.xjyt.zyxkC.homescreen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.adapter.NoticeBulletinAdapter;
import galnevan.xjyt.zyxkC.homescreen.entity.NoticeData;
import galnevan.xjyt.zyxkC.homescreen.entity.OrderNoticeInfoClass;
import galnevan.xjyt.zyxkC.homescreen.view.NoticeDataView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicItemDetail;

public class NoticeBulletin extends ListActivity {
    private LinearLayout linear_nodata;
    private TextView title;
    private ListView listview_order_estimate;
    private NoticeBulletinAdapter adapter;
    private Page page = new Page(20);
    /** 刷新标识 */
    private int refreshFlag;
    /** 加载更多标识 */
    private int loadmoreFlage;
    private PullToRefreshLayout pullToRefreshLayout;
    private PullToRefreshLayout pullToRefreshLayoutT;// 记录下拉刷新
    private PullToRefreshLayout pullToRefreshLayoutB;// 记录加载更多
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_order_estimate );
        bindData();
        bindListener();
        sendRequest();
    }

    
    /**
     * 返回
     */
    public void back_bt(View v){
        // Closes the screen; back_bt is public and takes a single View, the shape a layout's
        // android:onClick attribute needs.
        finish();
    }
    @Override
    protected void bindData() {
    	linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
    	title = (TextView) findViewById(R.id.title);
        listview_order_estimate = (ListView ) findViewById(R.id.listview_order_estimate);
        // The anonymous subclass keeps the base row view and only adds click handling on top of
        // it.
        adapter = new NoticeBulletinAdapter(mContext,this){
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                View rowView = super.getView(position, view, parent);
                if(listview_order_estimate.getItemAtPosition(position)!=null){//防止底部的加载更多条被点击跳转，造成空指针异常
                	rowView.setOnClickListener(new View.OnClickListener() {
			            @Override
			            public void onClick(View v) {
			            	// The row's tag is read as a NoticeDataView. Its title, id and
			            	// release-date text views supply the extras, and file_url is always
			            	// passed as an empty string.
			            	NoticeDataView ndv = (NoticeDataView) v.getTag();
			                Intent intent = new Intent();
			                intent.putExtra("file_url", "");
			                intent.putExtra("title", ndv.getTitle().getText().toString());
			                intent.putExtra("contentId", ndv.getId().getText().toString());
			                intent.putExtra("release_date", ndv.getRelease_date().getText().toString());
			                intent.setClass(NoticeBulletin.this, SpecialTopicItemDetail.class);
			                NoticeBulletin.this.startActivity(intent);
			            }
		            });
                }
                    return rowView;
            }
        };
        listview_order_estimate.setAdapter(adapter);
        pullToRefreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        // Refresh starts hidden and load-more starts shown; dataHandle turns refresh on once a
        // reply has rows.
        pullToRefreshLayout.setrefreshShow(false);
        pullToRefreshLayout.setOnRefreshListener(refreshListener);
        pullToRefreshLayout.setloadmoreShow(true);
        // The list area is shown and the no-data view hidden until a reply says otherwise.
        linear_nodata.setVisibility(View.GONE);
    	pullToRefreshLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Builds five OrderNoticeInfoClass items, for i from 0 to 4. Each id and name ends with i, so
     * the ids run from 33333330 to 33333334.
     */
    private Collection<? extends Object> getData() {
        List<OrderNoticeInfoClass> list=new ArrayList<>();
        for (int i = 0; i <= 4; i++) {
            OrderNoticeInfoClass uoc = new OrderNoticeInfoClass();
            uoc.setOrderId("3333333"+i);
            uoc.setOrderName("10KG/箱的苹果还有很多，赶紧去出售！"+i);
            list.add(uoc);
        }
        return list;

    }
    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            /** 下拉刷新：重置参数*/
            new Handler() {@Override
                public void handleMessage(Message msg) {
                    // Runs three seconds after the pull, through a Handler bound to the calling
                    // thread's looper. Rows are cleared and the adapter is notified at once, so
                    // the list shows empty while the request is out. page becomes new Page(10), a
                    // fresh paging state built with a different argument from the initial 20.
                    refreshFlag = 1;
                    adapter.getList().clear();
                    adapter.notifyDataSetChanged();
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
                    // Moves the page from n to n+1 before the request. The catch in dataHandle
                    // leaves this number as it is.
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
        // POSTs the page parameters to the noticeData call under /app/index, passing the inherited
        // handler and asking for the reply as a RegistData object.
        Map<String, String> params = page.getPageParams();
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT, "/app/index",
                "noticeData", params, RequestMethod.POST,
                RegistData.class);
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
        RegistData registData = new RegistData((RegistData) data, null
                , null);

        // Only a STATUS of "1" is handled. A null CONTENT returns before the try, so the flags and
        // any running animation stay as they are.
        if ("1".equals(registData.getSTATUS())) {
            if(registData.getCONTENT()==null)return;
            try {
                // CONTENT is itself the JSON array here. Non-array content throws; the
                // exception is printed and any running animation is finished.
                JSONArray jdata = new JSONArray(registData
                        .getCONTENT().toString());
                // With an empty array during load-more, the rows stay and a toast is shown.
                // Otherwise the pull layout, both gestures and the list are hidden, and the
                // no-data view is shown.
                if (jdata.length() <= 0) {
                    if (loadmoreFlage == 1) {
                        loadmoreFlage = 0;
                        pullToRefreshLayoutB.loadmoreFinish(0);
                        Toast.makeText(mContext,"没有更多数据了！",Toast.LENGTH_SHORT).show();
                    }else{
                    	pullToRefreshLayout.setrefreshShow(false);
                    	pullToRefreshLayout.setVisibility(View.GONE);
                    	pullToRefreshLayout.setloadmoreShow(false);
                    	listview_order_estimate.setVisibility(View.GONE);
    	                linear_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                	// Rows have arrived, so the pull layout and both gestures are turned on; this
                	// is where refresh first becomes available.
                	pullToRefreshLayout.setVisibility(View.VISIBLE);
                	pullToRefreshLayout.setrefreshShow(true);
                    pullToRefreshLayout.setloadmoreShow(true);
                	listview_order_estimate.setVisibility(View.VISIBLE);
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
                    // JSONParseUtil.reflectObject maps each array element to a NoticeData. An
                    // element that is not a JSON object makes getJSONObject throw into the catch
                    // below.
                    List<Object> list = new ArrayList<Object>(jdata.length());
                    for (int i = 0; i < jdata.length(); i++) {
                        Class<NoticeData> c = NoticeData.class;
                        JSONObject obj = jdata.getJSONObject(i);
                        NoticeData tcc = (NoticeData) JSONParseUtil
                                .reflectObject(c, obj);
                        list.add(tcc);
                    }
                    // The list keeps exactly one trailing null. The old null is removed
                    // (remove(null) drops the first null found), the new rows are appended, and a
                    // null is added again. For example, [n1, null] plus reply [n2, n3] becomes
                    // [n1, n2, n3, null].
                    if (adapter.getList().contains(null)) {
                    	adapter.getList().remove(null);
                    }
                    adapter.getList().addAll(list);
                    // setHaveMore always receives false, whatever the size of the reply.
                    adapter.setHaveMore(false);
                    adapter.getList().add(null);
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception e) {
                // A parse failure is printed and any flagged animation is finished. The page
                // number and the rows already in the adapter stay unchanged, because nothing is
                // added before the loop completes.
                e.printStackTrace();
                if (refreshFlag == 1) {
                    refreshFlag = 0;
                    pullToRefreshLayoutT.refreshFinish(0);
                }
                if (loadmoreFlage == 1) {
                    loadmoreFlage = 0;
                    pullToRefreshLayoutB.loadmoreFinish(0);
                }
            }
        }
    }
}
