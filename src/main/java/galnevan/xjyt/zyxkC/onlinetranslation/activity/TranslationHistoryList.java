/*
 * Shows a paged list of past translations fetched from the server, with pull-up loading and a
 * search box. onCreate binds views and listeners; sendRequest posts the current Page parameters to
 * "/app/desk" with "historyTranslateRecord", and dataHandle parses the returned JSON array into
 * HistoryTranslateRecordClass objects appended to the adapter's list. The page object, the
 * adapter's list and the refreshFlag and loadmoreFlage markers are shared state: refresh and
 * load-more set a flag and remember their layout so dataHandle can stop the matching spinner.
 * onResume clears the list and reloads everything seen so far in one request.
 */
package galnevan.xjyt.zyxkC.onlinetranslation.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.onlinetranslation.adapter.TranslationHistoryListAdapter;
import galnevan.xjyt.zyxkC.onlinetranslation.entity.HistoryTranslateRecordClass;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;

public class TranslationHistoryList extends ListActivity {


    private EditText et_search_con;//搜索框
    private LinearLayout linear_search;//搜索
    /**
     * Starts with a page size of 10; load more advances the page number, while search and onResume
     * set it back to page 1 and refresh replaces the whole Page.
     */
    private Page page = new Page(10);
    private TextView title_k;
    private TranslationHistoryListAdapter adapter;
    private ListView listview_db_check;
    private PullToRefreshLayout pullToRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_tranlation_history_list);
        bindData();
        bindListener();
    }

    /**
     * 返回
     * @param view
     */
    public void back_bt(View view) {
        finish();
    }


    private LinearLayout linear_nodata;
    @Override
    protected void bindData() {
        title_k = findViewById(R.id.title_k);
        title_k.setText("翻译历史");
        linear_nodata = findViewById(R.id.linear_nodata1);
        et_search_con = findViewById(R.id.et_search_con);
        linear_search = findViewById(R.id.linear_search);
        listview_db_check = findViewById(R.id.listview_db_check);
        // Wraps the base row view and attaches a click listener to each row that holds a record.
        adapter = new TranslationHistoryListAdapter(mContext,this){
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);
                // Positions whose item is null, such as the placeholder that dataHandle appends at
                // the end of the list, get no listener.
                if(listview_db_check.getItemAtPosition(position)!=null){
                    //判空,不然在读取更多时会异常
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
                return convertView;
            }
        };
        listview_db_check.setAdapter(adapter);

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Pull-down refresh is hidden and only the pull-up load-more gesture is shown; the
        // listener below still implements both callbacks.
        pullToRefreshLayout.setrefreshShow(false);
        pullToRefreshLayout.setOnRefreshListener(re);
        pullToRefreshLayout.setloadmoreShow(true);

        // Starts with the list visible and the empty-state panel hidden; dataHandle swaps them
        // only when a plain load returns no rows.
        linear_nodata.setVisibility(View.GONE);
        pullToRefreshLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Set to 1 by the refresh and load-more callbacks and reset to 0 by dataHandle when a reply
     * arrives, so dataHandle knows which spinner to stop and whether an empty result means there
     * is no data at all.
     */
    private int refreshFlag;
    private int loadmoreFlage;
    /**
     * Layouts passed to the latest load-more and refresh callbacks; dataHandle calls
     * loadmoreFinish or refreshFinish on them, so each must be stored before a reply for its
     * gesture is handled.
     */
    private PullToRefreshLayout pullToRefreshLayoutB;
    private PullToRefreshLayout pullToRefreshLayoutT;
    /**
     * Both callbacks wait 3000 ms through a Handler message before changing the page and sending
     * the request, so the gesture's spinner stays visible at least that long.
     */
    PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // Refresh starts over: the list is emptied and a new Page(10) replaces the old
                    // one, dropping any page number advanced by load more.
                    refreshFlag = 1;
                    adapter.getList().clear();
                    page = new Page(10);
                    sendRequest();
                    pullToRefreshLayoutT = pullToRefreshLayout;
                }};
            handler.sendEmptyMessageDelayed(0,3000);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayoutB = pullToRefreshLayout;
                    loadmoreFlage = 1;
                    // Asks for the next page, for example from page 2 to page 3; dataHandle
                    // appends the new rows to the existing list instead of replacing it.
                    page.setPageNo(page.getPageNo()+1);
                    sendRequest();
                }};
            handler.sendEmptyMessageDelayed(0,3000);
        }
    };
    @Override
    protected void bindListener() {

        linear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search box is made focusable and focused before the keyboard is toggled, so
                // the keyboard opens onto this field.
                et_search_con.setFocusable(true);
                et_search_con.requestFocus();
                et_search_con.setFocusableInTouchMode(true);
                //开启软键盘
                InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        et_search_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Both the keyboard search action and an unspecified action count as a search: the
                // keyboard is toggled, the list emptied and page 1 requested again.
                if (i == EditorInfo.IME_ACTION_SEARCH
                        || i == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 得到InputMethodManager的实例
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // 关闭软键盘，开启方法相同，这个方法是切换开启与关闭状态的
                    if(adapter.getList()!=null) {
                        adapter.getList().clear();
                    }
                    page.setPageNo(1);
                    sendRequest();
                    // Returning true consumes the action so the editor does not handle it further;
                    // other actions return false and keep default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void sendRequest() {
        // The parameters are the map from Page.getPageParams(); the call passes the inherited
        // handler, the OBJECT result mode and RegistData as the type for the reply.
        Map<String, String> params = page.getPageParams();
        DataDao.getInstance().requestData(this,handler, ResultDataMethod.OBJECT,
                        "/app/desk","historyTranslateRecord", params , RequestMethod.POST,
                RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {
        if (data == null) {
            return;
        }
        // The reply is wrapped in a new RegistData; only STATUS "1" is processed further, so any
        // other status changes no view and no list.
        RegistData result = new RegistData((RegistData) data,null,null);
        if ("1".equals(result.getSTATUS())) {
            try {
                JSONArray jasonArray = new JSONArray(result.getCONTENT().toString());
                if (jasonArray.length() <= 0) {
                    // The empty-state panel replaces the list only on a plain load; an empty reply
                    // to refresh or load more just stops its spinner and keeps the rows already
                    // shown.
                    if(loadmoreFlage!=1 && refreshFlag!=1) {
                        linear_nodata.setVisibility(View.VISIBLE);
                        listview_db_check.setVisibility(View.GONE);
                    }
                    if(refreshFlag==1) {
                        refreshFlag =0;
                        pullToRefreshLayoutT.refreshFinish(0);
                    }
                    if(loadmoreFlage==1) {
                        loadmoreFlage =0;
                        pullToRefreshLayoutB.loadmoreFinish(0);
                    }
                } else {
                    if(refreshFlag==1) {
                        refreshFlag =0;
                        pullToRefreshLayoutT.refreshFinish(0);
                    }
                    if(loadmoreFlage==1) {
                        loadmoreFlage =0;
                        pullToRefreshLayoutB.loadmoreFinish(0);
                    }
                    linear_nodata.setVisibility(View.GONE);
                    listview_db_check.setVisibility(View.VISIBLE);
                    // Each JSON object is mapped by reflection onto a HistoryTranslateRecordClass
                    // and collected first, then added to the adapter in one step.
                    List list = new ArrayList(jasonArray.length());
                    for (int i = 0; i < jasonArray.length(); i++) {
                        Class c = HistoryTranslateRecordClass.class;
                        JSONObject jsonObject = jasonArray.getJSONObject(i);
                        Object object = JSONParseUtil.reflectObject(c, jsonObject);
                        list.add(object);
                    }
                    // The list keeps one null entry at its end as a trailing placeholder; it is
                    // removed before appending and added back after, so 10 rows plus null become
                    // 20 rows plus null after a second page of 10.
                    if (adapter.getList().contains(null)) {
                        adapter.getList().remove(null);
                    }
                    adapter.getList().addAll(list);
                    adapter.setHaveMore(false);
                    adapter.getList().add(null);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(adapter.getList()!=null) {
            adapter.getList().clear();
            // Reloads everything shown so far in one request: after reaching page 3 with size 10,
            // the size becomes 3 × 10 = 30 and the page returns to 1, so the first 30 rows come
            // back together.
            page.setPageSize(page.getPageNo() * page.getPageSize());
            page.setPageNo(1);
        }
        sendRequest();
    }
}
