/*
 * Shows a list of sales-style records on the xml_studynotes screen. bindData first seeds it with
 * one hard-coded entry, and a paged POST to "/app/cooperative" querySales then extends it.
 * sendRequest sends the current page parameters through DataDao with the inherited handler, and
 * dataHandle turns the returned CONTENT array into SalesRecordClass rows appended to the adapter.
 * The pull-to-refresh and load-more callbacks wait 3000 ms, then set a flag, store the layout that
 * fired and call sendRequest; dataHandle clears that flag and finishes that layout. The adapter
 * list keeps a trailing null entry, removed before each append and added back after it.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.adpter.EvaluationRecordAdapter;
import galnevan.xjyt.zyxkC.settingActivity.entity.SalesRecordClass;

public class EvaluationRecord extends ListActivity {

    private LinearLayout linear_nodata;
    private Page page = new Page(10);
    private EvaluationRecordAdapter adapter;
    private ListView listview_news;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Set to 1 by the delayed refresh callback and reset to 0 in dataHandle, which then calls
     * refreshFinish(0) on pullToRefreshLayoutT; loadmoreFlage pairs with pullToRefreshLayoutB the
     * same way.
     */
    private int refreshFlag;
    private int loadmoreFlage;
    private PullToRefreshLayout pullToRefreshLayoutT;
    private PullToRefreshLayout pullToRefreshLayoutB;
    private TextView title_k;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_studynotes);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        StringUtil.setBlackTitle(this);
        bindData();
        sendRequest();
    }
    public void back_bt(View view) {
        finish();
    }
    @Override
    protected void bindData() {
        linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
        listview_news = (ListView) findViewById(R.id.listview_news);
        adapter = new EvaluationRecordAdapter(mContext, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (listview_news.getItemAtPosition(position) != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                }
                return view;
            }
        };
        listview_news.setAdapter(adapter);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setrefreshShow(false);
        pullToRefreshLayout.setOnRefreshListener(re);
        pullToRefreshLayout.setloadmoreShow(false);

        // One fixed record with version text, a "V1.0.0" label and a date is shown before any
        // server data arrives. A refresh removes it, because onRefresh empties the adapter list.
        List<SalesRecordClass> list = new ArrayList<>();
        SalesRecordClass sr =new SalesRecordClass();

        sr.setPzname( "1. 优化功能；\n" +
                "2.增加指纹解锁；\n" +"3.修复已知bug；\n" +"4.增加版本信息查询。"
        );

        sr.setUnitename("V1.0.0");
        sr.setSaledate("2019/11/05  14:26");
        list.add(sr);

        if(adapter.getList().contains(null)){//去除末尾的"正在加载"
            adapter.getList().remove(null);
        }
        adapter.getList().addAll(list);
        // false is passed to setHaveMore after every append, here and in dataHandle, and the null
        // placeholder is appended last so it stays the final row.
        adapter.setHaveMore(false);
        adapter.getList().add(null);
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void bindListener() {

    }
    @Override
    protected void sendRequest() {
        // Parameters come from the current page object, so a refresh (new Page(10)) and a
        // load-more (page number plus one) change what is sent.
        Map<String,String> params = page.getPageParams();
        DataDao.getInstance().requestData( this,handler, ResultDataMethod.OBJECT, "/app/cooperative",
                "querySales", params , RequestMethod.POST, RegistDataL.class);
    }
    @Override
    protected void dataHandle(Object i) {
        if(null == i){
            return;
        }
        // A null result or a null CONTENT returns early, leaving any pull flag and its layout as
        // they are.
        RegistDataL registData = new RegistDataL((RegistDataL)i,null,null);
        try{
            if(registData.getCONTENT() == null){
                return;
            }
            // Wrapping the content as an object lets JSONObject parse it. For CONTENT text
            // [{...},{...}] the string becomes {data:[{...},{...}]}, and getJSONArray("data")
            // yields a two-element array; org.json accepts the unquoted key.
            String josnaa2 = "{data:"+ registData.getCONTENT().toString()+"}";
            JSONArray josnArray = new JSONObject(josnaa2).getJSONArray("data");

            // An empty page during load-more only finishes the footer and shows a "no more data"
            // toast. In any other case, including a refresh, the list is hidden and the no-data
            // view is shown.
            if(josnArray.length() <= 0){
                if(refreshFlag == 1){
                    refreshFlag = 0;
                    pullToRefreshLayoutT.refreshFinish(0);
                }
                if(loadmoreFlage == 1){
                    loadmoreFlage = 0;
                    pullToRefreshLayoutB.loadmoreFinish(0);
                    Toast.makeText(mContext , "没有更多数据了！" , Toast.LENGTH_SHORT).show();
                }else {
                    listview_news.setVisibility(View.GONE);
                    linear_nodata.setVisibility(View.VISIBLE);
                }

            }else{
                listview_news.setVisibility(View.VISIBLE);
                linear_nodata.setVisibility(View.GONE);
                if(refreshFlag == 1){
                    refreshFlag = 0;
                    pullToRefreshLayoutT.refreshFinish(0);
                }
                if(loadmoreFlage == 1){
                    loadmoreFlage  = 0 ;
                    pullToRefreshLayoutB.loadmoreFinish(0);
                }

                // Each JSON object is mapped to a SalesRecordClass through
                // JSONParseUtil.reflectObject. Results are appended, so load-more pages accumulate
                // after earlier ones.
                List<Object> list = new ArrayList<>(josnArray.length());
                for(int x = 0 ; x < josnArray.length() ; x++){
                    list.add(JSONParseUtil.reflectObject(SalesRecordClass.class,josnArray.getJSONObject(x)));
                }
                if(adapter.getList().contains(null)){//去除末尾的"正在加载"
                    adapter.getList().remove(null);
                }
                adapter.getList().addAll(list);
                adapter.setHaveMore(false);
                adapter.getList().add(null);
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            // On a parse failure only the pending pulls are finished; the rows and the list's
            // visibility stay as they were.
            e.printStackTrace();
            if(refreshFlag == 1){
                refreshFlag = 0;
                pullToRefreshLayoutT.refreshFinish(0);
            }
            if(loadmoreFlage == 1){
                loadmoreFlage = 0;
                pullToRefreshLayoutB.loadmoreFinish(0);
            }
        }
    }
    /**
     * Both callbacks post a message delayed by 3000 ms on a Handler bound to the current thread's
     * looper, so the request starts only after that wait.
     */
    PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    refreshFlag = 1;
                    // Clearing first and restarting the page means the refreshed response replaces
                    // all rows, the seeded record included.
                    adapter.getList().clear();
                    page = new Page(10);
                    sendRequest();
                    pullToRefreshLayoutT = pullToRefreshLayout;
                }
            }.sendEmptyMessageDelayed(0, 3000);

        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayoutB = pullToRefreshLayout;
                    loadmoreFlage = 1;
                    // If the page number is n, the next request asks for n+1; a later refresh
                    // resets it with a new Page.
                    page.setPageNo(page.getPageNo()+1);
                    sendRequest();
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }
    };

}
