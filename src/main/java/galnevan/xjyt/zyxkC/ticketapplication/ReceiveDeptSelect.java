/*
 * Lets the user pick a contractor from a searchable, paged list and returns the choice to the
 * calling screen. sendRequest posts the page parameters, plus a name filter when the search box
 * has text, to queryContractor. dataHandle parses the returned rows into VehicleSelectClass
 * objects, appends them to the adapter and keeps a null placeholder at the end of the list.
 * Pull-to-refresh and load-more each wait three seconds on a Handler before changing the page and
 * requesting again. The two flag fields tell dataHandle which gesture to finish. Tapping a row
 * puts its id, name and number in the result with code 1196 and closes the screen.
 */
package galnevan.xjyt.zyxkC.ticketapplication;

import android.content.Intent;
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
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.ticketapplication.adapter.ReceiveDeptSelectAdapter;
import galnevan.xjyt.zyxkC.vehiclemanagement.entity.VehicleSelectClass;
import galnevan.xjyt.zyxkC.vehiclemanagement.view.VehicleSelectView;

public class ReceiveDeptSelect extends ListActivity {
    private LinearLayout linear_search;
    /**
     * et_serch_con is the search box; sendRequest reads its current text every time it builds a
     * request.
     */
    private EditText et_serch_con, et_search_con;
    private ListView listview_vehicle_select;
    private ReceiveDeptSelectAdapter adapter;

    /**
     * Replaced with a new Page(10) whenever the list restarts, on refresh and on search. Load-more
     * only advances its page number.
     */
    private Page page = new Page(10);
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * The layout instance passed to the refresh callback is kept here, so dataHandle can call
     * refreshFinish on it once the reply arrives. The next field does the same for load-more.
     */
    private PullToRefreshLayout pullToRefreshLayoutT;
    private PullToRefreshLayout pullToRefreshLayoutB;
    /**
     * Set to 1 when a refresh request is sent. dataHandle sets it back to 0 and finishes the
     * refresh animation. loadmoreFlage works the same way for load-more.
     */
    private int refreshFlag;
    private int loadmoreFlage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_vehicle_select);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        StringUtil.setBlackTitle(this);
        bindData();
        bindListener();
        sendRequest();

    }

    /**
     * Closes the screen without calling setResult, so the caller receives Activity.RESULT_CANCELED
     * and no data.
     */
    public void back_bt(View v) {
        finish();
    }


    PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // new Handler() binds to the looper of the thread running the callback. The body runs
            // 3000 ms later: it clears the rows, resets paging to page 1 and requests again.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    refreshFlag = 1;
                    adapter.getList().clear();
                    page = new Page(10);
                    sendRequest();
                    // Stored before any reply can be handled, because dataHandle calls
                    // refreshFinish on this field whenever refreshFlag is 1.
                    pullToRefreshLayoutT = pullToRefreshLayout;
                }
            }.sendEmptyMessageDelayed(0, 3000);

        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayoutB = pullToRefreshLayout;
                    loadmoreFlage = 1;
                    // Moves to the next page, for example from 1 to 2, before sending the request.
                    // The existing rows are kept, so the new rows get appended.
                    page.setPageNo(page.getPageNo() + 1);
                    sendRequest();
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }
    };

    @Override
    protected void bindData() {

        et_serch_con = (EditText) findViewById(R.id.et_search_con);
        linear_search = (LinearLayout) findViewById(R.id.linear_search);
        listview_vehicle_select = (ListView) findViewById(R.id.listview_vehicle_select);

        // The anonymous subclass wraps the base getView only to add a click listener to each row
        // that has an item. Rows without an item get no listener.
        adapter = new ReceiveDeptSelectAdapter(mContext, this) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The trailing null placeholder returns null here, so the footer row cannot be
                // tapped to return a result.
                if (listview_vehicle_select.getItemAtPosition(position) != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This relies on the base adapter having set a VehicleSelectView as
                            // the row's tag. Any other tag type throws ClassCastException.
                            VehicleSelectView fiv = (VehicleSelectView) v.getTag();
                            Intent intent = new Intent();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("vehicleId", fiv.getId().getText().toString());
                            mBundle.putString("vehicleName", fiv.getFactory_model().getText().toString());
                            mBundle.putString("vehicleNum", fiv.getPlate_number().getText().toString());
                            intent.putExtras(mBundle);
                            // The calling screen has to check for result code 1196 to read the
                            // vehicleId, vehicleName and vehicleNum extras.
                            setResult(1196, intent);
                            finish();
                        }
                    });
                }

                return view;
            }

        };
        listview_vehicle_select.setAdapter(adapter);

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Turns on both gestures. The same listener handles refresh and load-more.
        pullToRefreshLayout.setrefreshShow(true);
        pullToRefreshLayout.setOnRefreshListener(re);
        pullToRefreshLayout.setloadmoreShow(true);
    }

    @Override
    protected void bindListener() {
        // 搜索点击事件
        linear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Makes the search box focusable and focuses it, so the toggled soft keyboard
                // types into it.
                et_serch_con.setFocusable(true);
                et_serch_con.requestFocus();
                et_serch_con.setFocusableInTouchMode(true);

                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden and hides it when it is
                // shown.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // 输入法搜索键触发查询
        et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is accepted too, so pressing Enter on a keyboard without
                // a search action also starts the search. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    if (adapter.getList() != null) {
                        adapter.getList().clear();
                    }
                    // Starting again from page 1 with an empty list means the results contain only
                    // rows that match the new search text.
                    page = new Page(10);
                    sendRequest();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void sendRequest() {

        Map<String, String> params = page.getPageParams();
        // When the box is empty no name key is added, so the request carries only the paging
        // parameters.
        if (!StringUtil.isEmpty(et_serch_con.getText().toString())) {
            params.put("name", et_serch_con.getText().toString());

        }
        // The reply is parsed into RegistData and delivered through handler.
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/app/ticket", "queryContractor", params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {
        // When data is null the method returns before the flags are reset, so a running refresh or
        // load-more animation is not finished.
        if (data == null) {
            return;
        }
        RegistData registData = (RegistData) data;
        // Both animations are finished before success is checked, so they also stop when the
        // server reports failure.
        if (refreshFlag == 1) {
            refreshFlag = 0;
            pullToRefreshLayoutT.refreshFinish(0);
        }
        if (loadmoreFlage == 1) {
            loadmoreFlage = 0;
            pullToRefreshLayoutB.loadmoreFinish(0);
        }
        // success is compared as the string "true". Any other value, or null, skips parsing and
        // leaves the list unchanged.
        if ("true".equals(registData.getSuccess())) {
            try {
                // A reply for page 1 always replaces the current rows. This covers the first load
                // as well as refresh and search.
                if (page.getPageNo() == 1 && adapter.getList() != null) {
                    adapter.getList().clear();
                }

                // The data object is turned back into text and parsed again, and it must contain a
                // "rows" array. A missing key or bad JSON throws, is caught below, and leaves the
                // list as it was.
                JSONObject dataJson = new JSONObject(registData.getData().toString());
                JSONArray rowsArray = new JSONArray(dataJson.getString("rows"));
                List<Object> list = new ArrayList<Object>(rowsArray.length());
                for (int i = 0; i < rowsArray.length(); i++) {
                    Class<VehicleSelectClass> c = VehicleSelectClass.class;
                    JSONObject obj = rowsArray.getJSONObject(i);
                    VehicleSelectClass tcc = (VehicleSelectClass) JSONParseUtil.reflectObject(c, obj);
                    list.add(tcc);
                }
                // 列表末尾的 null 为底部占位项
                if (adapter.getList().contains(null)) {
                    // The cast selects remove(Object) rather than remove(int); it removes only the
                    // first null in the list.
                    adapter.getList().remove((Object) null);
                }
                adapter.getList().addAll(list);
                adapter.setHaveMore(false);
                // Exactly one null is kept at the end of the list. For example, [a, b, null] plus
                // rows c and d becomes [a, b, c, d, null].
                adapter.getList().add(null);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // A parse failure is only printed, and the adapter is not notified.
                e.printStackTrace();
            }

        }


    }

}
