/*
 * Shows a list of people fetched from the server and returns the user's pick to the calling screen
 * through setResult. The intent extra "dxFlag" picks the mode. In "1" and "3" a tap returns one
 * person at once. In "2" people are checked on a workflow list and confirmed with ";"-joined
 * values. Any other value keeps checks in selectIds and allData and confirms with ","-joined
 * values. onCreate runs bindData, bindListener and sendRequest in that order. Search, village,
 * refresh and load-more changes reset or advance page and call sendRequest again, and each
 * response is rebuilt into the adapter list in dataHandle.
 */
package galnevan.xjyt.zyxkC.visitrecords.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import bean.AllUserPersonBean;
import bean.ZypSelectItemBean;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.noticebulletin.adapter.SelectPersonAdapter;
import galnevan.xjyt.zyxkC.noticebulletin.entity.UserListClass;
import galnevan.xjyt.zyxkC.noticebulletin.view.UserListClassView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.specialtopic.entity.PeasantList;
import galnevan.xjyt.zyxkC.visitrecords.entity.FarmersInfo;
import galnevan.xjyt.zyxkC.visitrecords.entity.UserSelectedList;

public class SelectFarmers extends ListActivity {
    private EditText et_serch_con;
    private ListView listview_kc;
    private LinearLayout linear_nodata,linear_sub,linear_search,linear_sx;
    /**
     * The first request uses a Page built with 999. Refresh and village changes replace it with
     * Page(10), and mode "2" resizes it to 50 inside sendRequest.
     */
    private Page page = new Page(999);
    private SelectPersonAdapter adapter;
    private TextView title_k;
    /**
     * Copied from intent extras in bindData. ids is a comma-separated list of preselected ids, and
     * names is sent to the server as participantRemark.
     */
    private String names,ids,dxFlag,deptID,updr,workFlowId,stateId,pointNode,apply_user_id;
    /**
     * Overwritten in bindData by the "lxFlag" extra, so it becomes null when the caller does not
     * send one.
     */
    private String lxFlag="0";
    private Spinner spiner_ck;
    /**
     * Holds PeasantList entries; SpinnerSelectedListener matches the chosen spinner label against
     * their names to find villageId.
     */
    private List listPar;
    private String villageId;
    private static String[] listPar_str;
    private ArrayAdapter<String> adapterspin_listPar;
    private String firstFlag = "0";
    /**
     * pullToRefreshLayoutT and pullToRefreshLayoutB keep the layout passed to onRefresh and
     * onLoadMore, so dataHandle can call refreshFinish or loadmoreFinish on it after the response
     * arrives.
     */
    private PullToRefreshLayout pullToRefreshLayout,pullToRefreshLayoutB,pullToRefreshLayoutT;
    /**
     * Set to 1 when a refresh or load-more request is sent and reset to 0 in dataHandle, so each
     * finish call is made once per request.
     */
    private int loadmoreFlage ,refreshFlag;
    /**
     * Starts from the "ids" extra. dataHandle uses it to pre-check rows from
     * contractorPManagementQuery, and in the default mode it tracks the current checks.
     */
    private ArrayList<String> selectIds = new ArrayList<>();
    /**
     * Every person from getAllData with a select flag. In the default mode it is the source of the
     * confirmed result, so checks made on earlier pages or searches are not lost when the list is
     * cleared.
     */
    private List<AllUserPersonBean.RowsBean> allData = new ArrayList<>();
    /**
     * bindData must run before bindListener, because the listeners attach to views that bindData
     * looks up. sendRequest comes last because it reads dxFlag and the search box.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_select_farmers);
        StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));
        StringUtil.setBlackTitle(this);
        bindData();
        bindListener();
        sendRequest();

    }
    /**
     * Finishes without calling setResult, so the caller gets no selection data.
     */
    public void back_bt(View view){finish();}

    /**
     * Reads the mode and the request parameters from the intent, sets up the spinner, starts the
     * full-list download, and shows or hides the confirm and search controls for the mode.
     */
    @Override
    protected void bindData(){
        dxFlag = getIntent().getStringExtra("dxFlag");
        names = getIntent().getStringExtra("names");
        ids=getIntent().getStringExtra("ids");
        deptID=getIntent().getStringExtra("deptID");
        updr=getIntent().getStringExtra("updr");
        workFlowId=getIntent().getStringExtra("workFlowId");
        stateId=getIntent().getStringExtra("stateId");
        pointNode=getIntent().getStringExtra("pointNode");
        apply_user_id=getIntent().getStringExtra("apply_user_id");

        spiner_ck = (Spinner) findViewById(R.id.spiner_ck);
        SpinnerSelectedListener mSpinnerSelectedListener = new SpinnerSelectedListener();
        spiner_ck.setOnItemSelectedListener(mSpinnerSelectedListener);
        lxFlag= getIntent().getStringExtra("lxFlag");
        // "a,b" becomes ["a","b"]. Arrays.asList returns a fixed-size list, so it is copied into
        // an ArrayList so that add and remove work later.
        if (ids!=null&&!ids.isEmpty()){
            List<String> strings = Arrays.asList(ids.split(","));
            selectIds=new ArrayList<>(strings);
        }
        // Runs asynchronously. Until it succeeds, allData stays empty and the default-mode confirm
        // returns empty strings.
        getAllData();
        linear_nodata=(LinearLayout)findViewById(R.id.linear_nodata1);
        et_serch_con=(EditText)findViewById(R.id.et_search_con);
        linear_search=(LinearLayout)findViewById(R.id.linear_search);
        linear_sx=(LinearLayout)findViewById(R.id.linear_sx);
        linear_sub=(LinearLayout)findViewById(R.id.linear_sub);
        listview_kc=(ListView)findViewById(R.id.listview_kc_check);
        // Modes "1" and "3" finish on a single tap, so the confirm bar is hidden. Mode "3" also
        // hides search with INVISIBLE, which keeps its space in the layout.
        if("1".equals(dxFlag)||"3".equals(dxFlag)){
            linear_sub.setVisibility(View.GONE);
            if("3".equals(dxFlag)){
                linear_search.setVisibility(View.INVISIBLE);
            }
        }else if("2".equals(dxFlag)){
            linear_sub.setVisibility(View.VISIBLE);
        }else{
            linear_sub.setVisibility(View.VISIBLE);
        }
        // getView adds a click listener to each row. The item check skips the null footer that
        // dataHandle appends after every load.
        adapter = new SelectPersonAdapter(mContext,SelectFarmers.this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (listview_kc.getItemAtPosition(position)!=null) {
                    try {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row's tag holds its views, so the id, name and handleType
                                // are read back from the displayed text rather than from the list
                                // item.
                                UserListClassView  fiv = (UserListClassView)v.getTag();
                                // Mode "1" returns one name and id under "name" and "itemId" with
                                // result code 1197.
                                if("1".equals(dxFlag)){
                                    Intent intent = new Intent();
                                    intent.putExtra("name",fiv.getName().getText().toString());//用户信息
                                    intent.putExtra("itemId",fiv.getId().getText().toString());
                                    setResult(1197, intent);
                                    SelectFarmers.this.finish();
                                }else if("3".equals(dxFlag)){
                                    Intent intent = new Intent();
                                    intent.putExtra("name",fiv.getName().getText().toString());//用户信息
                                    intent.putExtra("itemId",fiv.getId().getText().toString());
                                    intent.putExtra("handleType",fiv.getHandleType().getText().toString());
                                    setResult(1199, intent);
                                    SelectFarmers.this.finish();
                                }else if("2".equals(dxFlag)){
                                    // Mode "2" refuses the id stored under "UserSelectId" in
                                    // shared preferences. Otherwise it only flips isCheck on the
                                    // adapter rows, and the confirm handler reads those flags
                                    // back.
                                    Log.e("选择id---->", SharedPrefsUtil.getStringValue(SelectFarmers.this.mContext, "UserSelectId", "")+"//"+fiv.getId().getText().toString());
                                    if (SharedPrefsUtil.getStringValue(SelectFarmers.this.mContext, "UserSelectId", "").equals(fiv.getId().getText().toString())) {
                                        Toast.makeText(SelectFarmers.this.mContext, "不能选择本人！", Toast.LENGTH_SHORT).show();
                                    }else {
                                        // Every row with the tapped id is flipped, so duplicate
                                        // rows for one person stay in step.
                                        for (int i = 0; i < adapter.getList().size(); i++) {
                                            UserListClass df = (UserListClass) adapter.getList().get(i);
                                            if (df != null) {
                                                if (fiv.getId().getText().toString().equals(df.getId())) {
                                                    if (((UserListClass) adapter.getList().get(i)).getIsCheck() == 1) {
                                                        ((UserListClass) adapter.getList().get(i)).setIsCheck(0);
                                                    } else {
                                                        ((UserListClass) adapter.getList().get(i)).setIsCheck(1);
                                                    }

                                                }
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // In the default mode, the row's isCheck is mirrored into
                                    // selectIds and into the select flag of the matching allData
                                    // entry.
                                    for (int i = 0; i < adapter.getList().size(); i++) {
                                        UserListClass df = (UserListClass) adapter.getList().get(i);
                                        if (df != null) {
                                            if (fiv.getId().getText().toString().equals(df.getId())) {
                                                if (((UserListClass) adapter.getList().get(i)).getIsCheck() == 1) {
                                                    ((UserListClass) adapter.getList().get(i)).setIsCheck(0);
                                                    selectIds.remove(df.getId());
                                                    for (AllUserPersonBean.RowsBean bean : allData){
                                                        if (bean.getId().equals(df.getId())){
                                                            bean.setSelect(false);
                                                        }
                                                    }
                                                } else {
                                                    ((UserListClass) adapter.getList().get(i)).setIsCheck(1);
                                                    // The contains check keeps each id at most once in
                                                    // selectIds.
                                                    if (!selectIds.contains(df.getId())) selectIds.add(df.getId());
                                                    for (AllUserPersonBean.RowsBean bean : allData){
                                                        if (bean.getId().equals(df.getId())){
                                                            bean.setSelect(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // selectIds is rebuilt from allData after every toggle once it has loaded, so
                                    // later pages, searches and village changes re-check the same
                                    // people. A row whose id is not in allData shows as checked
                                    // here but is left out of selectIds and of the confirmed
                                    // result.
                                    if (!allData.isEmpty()) selectIds.clear();
                                    for (AllUserPersonBean.RowsBean rowsBean : allData){
                                        if (rowsBean.isSelect()){
                                            selectIds.add(rowsBean.getId());
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return view;
            }
        };
        listview_kc.setAdapter(adapter);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Pull-down refresh is hidden. Load-more is shown for every mode except "2", but
        // sendRequest turns it on for mode "2" as well.
        pullToRefreshLayout.setrefreshShow(false);
        pullToRefreshLayout.setOnRefreshListener(re);
        if (!"2".equals(dxFlag)){
            pullToRefreshLayout.setloadmoreShow(true);
        }else {
            pullToRefreshLayout.setloadmoreShow(false);
        }

    }

    /**
     * Builds three sample FarmersInfo entries with index suffixes 0 to 2. For example, the first
     * has id "11220".
     */
    private Collection<? extends Object> getData() {
        List<FarmersInfo> vrclist = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            FarmersInfo vrc = new FarmersInfo();
            vrc.setFarmerid("1122" + i);
            vrc.setFarmerlocal("地点位置" + i);
            vrc.setFarmername("农户姓名" + i);
            vrclist.add(vrc);
        }
        return vrclist;
    }

    /**
     * Both callbacks wait 3000 ms on a Handler bound to the current thread's looper before sending
     * the request.
     */
    PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener(){
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout){
            new Handler(){
                @Override
                public void handleMessage(Message msg){
                    // Refresh clears the rows, restarts at a fresh Page(10) and stores the layout
                    // so dataHandle can end the refresh animation.
                    refreshFlag = 1;
                    adapter.getList().clear();
                    page = new Page(10);
                    sendRequest();
                    pullToRefreshLayoutT = pullToRefreshLayout;
                }

            }.sendEmptyMessageDelayed(0,3000);
        }
        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout){
            new Handler(){
                @Override
                public void handleMessage(Message msg){
                    // Load-more advances the page number without clearing, so dataHandle appends
                    // the next page behind the existing rows.
                    pullToRefreshLayoutB = pullToRefreshLayout;
                    loadmoreFlage = 1;
                    page.setPageNo(page.getPageNo()+1);
                    sendRequest();
                }

            }.sendEmptyMessageDelayed(0,3000);
        }
    };

    /**
     * Finds the PeasantList entry whose name equals the selected label and reloads the list for
     * that village from page one. If two entries share a name, a request is sent for each.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (parent == spiner_ck) {
                for(int i=0;i<listPar.size();i++) {
                    if (parent.getAdapter().getItem(position).equals(((PeasantList) listPar.get(i)).getName())){
                        villageId = ((PeasantList) listPar.get(i)).getId();
                        if (adapter.getList() != null) {
                            adapter.getList().clear();
                        }
                        // The no-data view is shown and the list hidden while the new village
                        // loads.
                        linear_nodata.setVisibility(View.VISIBLE);
                        listview_kc.setVisibility(View.GONE);
                        page = new Page(10);
                        sendRequest();
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }
    @Override
    protected void bindListener(){
        // Mode "2" joins checked rows from the adapter list only, so only loaded rows count. For
        // example, checked A(1) and B(2) give name "A;B" and itemId "1;2" with code 1197.
        linear_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("2".equals(dxFlag)){
                    String names="";
                    String ids="";
                    //遍历，获取listview上check为ture的
                    for (int i = 0; i < adapter.getList().size(); i++) {//遍历
                        UserListClass df = (UserListClass) adapter.getList().get(i);
                        if (df != null) {
                            if (((UserListClass) adapter.getList().get(i)).getIsCheck() == 1) {
                                if(StringUtil.isEmpty(names)){
                                    names = ((UserListClass) adapter.getList().get(i)).getName();
                                    ids = ((UserListClass) adapter.getList().get(i)).getId();
                                }else{
                                    names = names + ";" + ((UserListClass) adapter.getList().get(i)).getName();
                                    ids = ids + ";" + ((UserListClass) adapter.getList().get(i)).getId();
                                }
                            }
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("name",names);//用户信息
                    intent.putExtra("itemId",ids);
                    setResult(1197, intent);
                    SelectFarmers.this.finish();
                }else {
                    // Other modes join every selected allData entry and then strip the trailing
                    // comma, so "A,B," becomes "A,B". The result is returned in a Bundle under
                    // "names" and "ids" with code 1198. Nothing selected gives two empty strings.
                    String names="";
                    String ids="";
                    if (allData.size()>0){
                        for (AllUserPersonBean.RowsBean bean : allData){
                            if (bean.isSelect()){
                                names += bean.getName()+",";
                                ids += bean.getId()+",";
                            }
                        }
                    }
                    if (!names.isEmpty()){
                        names = names.substring(0,names.length()-1);
                        ids = ids.substring(0,ids.length()-1);
                    }
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    //压入数据
                    mBundle.putString("names", names);
                    mBundle.putString("ids", ids);
                    intent.putExtras(mBundle);
                    setResult(1198, intent);
                    SelectFarmers.this.finish();
                }
            }
        });

        // Tapping the search bar gives focus to the text field and toggles the soft keyboard.
        linear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开键盘
                et_serch_con.setFocusable(true);
                et_serch_con.requestFocus();
                et_serch_con.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
                // IME_NULL is accepted as well as the search action, so a plain enter key also
                // starts a search. The list is cleared and page one is requested with the current
                // text, and returning true consumes the event.
                if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL){
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    if (adapter.getList() != null) {
                        adapter.getList().clear();
                    }
                    page.setPageNo(1);
                    sendRequest();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Loads up to 999 people from page 1 in one call. Anyone whose id is already in selectIds is
     * marked selected before the rows are added to allData. Nothing is added when the total is 0,
     * and errors are ignored.
     */
    private void getAllData(){
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("rows","999");
        HttpServiceUpdateManager.getRetrofit().getAllPersonal(map).compose(BaseCompose.io_main(this)).subscribeWith(new BaseSubscriber<AllUserPersonBean>() {
            @Override
            public void handlerSuccess(AllUserPersonBean result) {
                if (result.getTotal() > 0){
                    // At this point selectIds holds only the ids from the intent, because the call
                    // starts right after the split in bindData.
                    for (String id : selectIds){
                        for (AllUserPersonBean.RowsBean rowsBean : result.getRows()){
                            if (id.equals(rowsBean.getId())){
                                rowsBean.setSelect(true);
                            }
                        }
                    }
                    allData.addAll(result.getRows());
                }
            }

            @Override
            public void handlerError(String str) {

            }
        });
    }

    @Override
    protected void sendRequest(){
        // Starts from the page's paging parameters, then adds the mode-specific fields before
        // choosing an endpoint.
        Map<String, String> params= page.getPageParams();
        if(!"2".equals(dxFlag)){
            if(!StringUtil.isEmpty(et_serch_con.getText().toString())) {
                params.put("user_name", et_serch_con.getText().toString());
            }
            // Mode "3" asks workFlow nextState for a STRING result. That result does not match
            // either typed branch, so it is parsed in the last branch of dataHandle.
            if("3".equals(dxFlag)){
                params.put("updr", updr);
                params.put("stateId", stateId);
                params.put("workFlowId", workFlowId);
                DataDao.getInstance().requestData(this, handler, ResultDataMethod.STRING, "/platform/workFlow", "nextState", params, RequestMethod.POST, null);
            }else{

                if(!StringUtil.isEmpty(villageId)) {
                    params.put("villageId", villageId);
                }
                // flag is "1" for modes "1" and "4" and empty otherwise. villageId is sent only
                // after a spinner pick has set it.
                params.put("participantRemark", names);
                if ("1".equals(dxFlag)||"4".equals(dxFlag))params.put("flag","1");
                else params.put("flag","");
                DataDao.getInstance().requestData(this,handler, ResultDataMethod.OBJECT,"/APP/personal","contractorPManagementQuery",params,RequestMethod.POST,UserSelectedList.class);
            }
        }else{
            // Mode "2" sets the page size to 50 and then fetches the parameters again. The first
            // map was taken before the size change and would carry the old size.
            pullToRefreshLayout.setloadmoreShow(true);
            page.setPageSize(50);
            params = page.getPageParams();
            // The same search text is sent under both "userName" and "name". "cid" is added only
            // when the apply_user_id extra is present.
            if (!StringUtil.isEmpty(et_serch_con.getText().toString())){
                params.put("userName", et_serch_con.getText().toString());
            }
            if (!StringUtil.isEmpty(et_serch_con.getText().toString())){
                params.put("name", et_serch_con.getText().toString());
            }
            params.put("deptID", deptID);
            params.put("updr", updr);
            params.put("stateId", stateId);
            params.put("workFlowId", workFlowId);
            params.put("pointNode", pointNode);
            params.put("flag", "1");
            if(!StringUtil.isEmpty(apply_user_id)) {params.put("cid", apply_user_id);}
            DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/platform/workFlow", "getCheckUserBody", params, RequestMethod.POST, RegistData.class);
        }
    }

    /**
     * There are three branches: UserSelectedList from contractorPManagementQuery, RegistData from
     * getCheckUserBody, and anything else from nextState. Each one clears the list on page 1, ends
     * any pending refresh or load-more animation, converts rows into UserListClass, swaps the old
     * null footer for a new one at the end, and notifies the adapter.
     */
    @Override
    protected void dataHandle(Object data) {
        if (data == null)
            return;
        if (data instanceof UserSelectedList){
            UserSelectedList us1 = (UserSelectedList) data;
            try {
                // The response's data field is itself a JSON string. Its "rows" field holds the
                // array of people.
                JSONObject retCtnJsonObj = new JSONObject(us1.getData());
                UserSelectedList us = (UserSelectedList) JSONParseUtil.reflectObject(
                        UserSelectedList.class, retCtnJsonObj);
                if (page.getPageNo() == 1) {
                    if (adapter.getList() != null)
                        adapter.getList().clear();
                }
                JSONArray array2 = new JSONArray(us.getRows());
                if(refreshFlag == 1)
                {
                    refreshFlag = 0;
                    pullToRefreshLayoutT.refreshFinish(0);
                }
                if(loadmoreFlage == 1)
                {
                    loadmoreFlage = 0;
                    pullToRefreshLayoutB.loadmoreFinish(0);
                }
                List<Object> list = new ArrayList<Object>(array2.length());
                for (int i = 0; i < array2.length(); i++) {
                    int k =-1;
                    JSONObject obj = array2.getJSONObject(i);
                    UserListClass tcc = new UserListClass();
                    UserSelectedList vl = (UserSelectedList) JSONParseUtil.reflectObject(UserSelectedList.class, obj);
                    tcc.setId(vl.getId());
                    tcc.setName(vl.getName());
                    // The idcode is shown through the ask_for_leave_flow_name field of the row.
                    tcc.setAsk_for_leave_flow_name(vl.getIdcode());
                    tcc.setPhone(vl.getPhone());
                    // Rows whose id is in selectIds are checked. If an id appears twice in
                    // selectIds, the row is still moved only once.
                    if (selectIds.size()>0){
                        for (String id : selectIds){
                            if (id.equals(vl.getId())){
                                ZypSelectItemBean bean = new ZypSelectItemBean();
                                bean.setId(vl.getId());
                                bean.setName(vl.getName());
                                tcc.setIsCheck(1);
                                k = 0;
                            }
                        }
                    }
                    // Pre-checked rows are inserted at index 0, so they rise to the top in reverse
                    // order. For example, rows A, B(checked), C, D(checked) become D, B, A, C.
                    if(k != -1)
                    {
                        list.add(k,tcc);
                    }
                    else {
                        list.add(tcc);
                    }
                }
                // List.remove(Object) drops only the first null, which is the footer left by the
                // previous page, before the new rows and a fresh footer are added.
                if (adapter.getList().contains(null)) {
                    adapter.getList().remove(null);
                }
                adapter.getList().addAll(list);
                adapter.setHaveMore(false);
                adapter.getList().add(null);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (data instanceof RegistData){
            RegistData rd = (RegistData) data;
            try {
                // getCheckUserBody returns an object whose string form is parsed the same way,
                // with its rows under "rows".
                JSONObject retCtnJsonObj = new JSONObject(rd.getData().toString());
                UserSelectedList us = (UserSelectedList) JSONParseUtil.reflectObject(
                        UserSelectedList.class, retCtnJsonObj);
                if (page.getPageNo() == 1) {
                    if (adapter.getList() != null)
                        adapter.getList().clear();
                }
                JSONArray array2 = new JSONArray(us.getRows());
                if(refreshFlag == 1)
                {
                    refreshFlag = 0;
                    pullToRefreshLayoutT.refreshFinish(0);
                }
                if(loadmoreFlage == 1)
                {
                    loadmoreFlage = 0;
                    pullToRefreshLayoutB.loadmoreFinish(0);
                }
                List<Object> list = new ArrayList<Object>(array2.length());
                for (int i = 0; i < array2.length(); i++) {
                    int k =-1;
                    JSONObject obj = array2.getJSONObject(i);
                    UserListClass tcc = new UserListClass();
                    UserSelectedList vl = (UserSelectedList) JSONParseUtil.reflectObject(UserSelectedList.class, obj);
                    tcc.setId(vl.getId());
                    // When userName is empty, showText is used as the display name.
                    if(StringUtil.isEmpty(vl.getUserName())&&!StringUtil.isEmpty(vl.getShowText())){
                        vl.setUserName(vl.getShowText());
                    }
                    tcc.setName(vl.getUserName());
                    tcc.setHandleType(vl.getHandleType());

                    // In the two lower branches, pre-checks come from the "ids" extra split on
                    // commas, not from selectIds.
                    if(!StringUtil.isEmpty(ids)) {
                        if (Arrays.asList(ids.split(",")).contains(vl.getId())) {
                            tcc.setIsCheck(1);
                            k=0;
                        }
                    }
                    if(k != -1)
                    {
                        list.add(k,tcc);
                    }
                    else {
                        list.add(tcc);
                    }
                }
                if (adapter.getList().contains(null)) {
                    adapter.getList().remove(null);
                }
                adapter.getList().addAll(list);
                adapter.setHaveMore(false);
                adapter.getList().add(null);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure here shows the no-data view and hides the list.
                linear_nodata.setVisibility(View.VISIBLE);
                listview_kc.setVisibility(View.GONE);
            }
        }else{
            try {
                // The STRING result is wrapped in braces and parsed as an object. Its data field
                // must hold the array of rows.
                JSONObject retCtnJsonObj = new JSONObject("{" + data.toString() + "}");
                UserSelectedList us = (UserSelectedList) JSONParseUtil.reflectObject(
                        UserSelectedList.class, retCtnJsonObj);
                if(page.getPageNo() ==1) {
                    if (adapter.getList() != null)
                        adapter.getList().clear();
                }
                JSONArray array2 = new JSONArray(us.getData());
                if(refreshFlag == 1)
                {
                    refreshFlag = 0;
                    pullToRefreshLayoutT.refreshFinish(0);
                }
                if(loadmoreFlage == 1)
                {
                    loadmoreFlage = 0;
                    pullToRefreshLayoutB.loadmoreFinish(0);
                }
                List<Object> list = new ArrayList<Object>(array2.length());
                for (int i = 0; i < array2.length(); i++) {
                    int k = -1;
                    JSONObject obj = array2.getJSONObject(i);
                    UserListClass tcc = new UserListClass();
                    UserSelectedList vl = (UserSelectedList) JSONParseUtil.reflectObject(UserSelectedList.class, obj);
                    tcc.setId(vl.getId());
                    if(StringUtil.isEmpty(vl.getUserName())&&!StringUtil.isEmpty(vl.getShowText())){
                        vl.setUserName(vl.getShowText());
                    }
                    tcc.setName(vl.getUserName());
                    tcc.setHandleType(vl.getHandleType());
                    if(!StringUtil.isEmpty(ids)) {
                        if (Arrays.asList(ids.split(",")).contains(vl.getId())) {
                            tcc.setIsCheck(1);
                            k=0;
                        }
                    }
                    if(k != -1)
                    {
                        list.add(k,tcc);
                    }
                    else {
                        list.add(tcc);
                    }
                }
                if (adapter.getList().contains(null)) {
                    adapter.getList().remove(null);
                }
                adapter.getList().addAll(list);
                adapter.setHaveMore(false);
                adapter.getList().add(null);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
