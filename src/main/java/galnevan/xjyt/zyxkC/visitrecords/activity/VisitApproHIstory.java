/*
 * Shows a list of review or reminder history entries for one item. onCreate reads itemId and
 * cbFlag from the launching Intent. cbFlag chooses the title and, in sendRequest, which server
 * path and method receive a POST carrying id=itemId. dataHandle parses the reply's CONTENT array
 * into VisitApproHisClass rows and appends them to the adapter. bindData creates that adapter and
 * attaches it to the list, so it must run before any reply reaches dataHandle.
 */
package galnevan.xjyt.zyxkC.visitrecords.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.visitrecords.adapter.VisitApproHisAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitApproHisClass;

/**
 * 审核/催办历史记录
 */
public class VisitApproHIstory extends ListActivity{

    private TextView title;
    private ListView listview_history;
    private VisitApproHisAdapter adapter;
    private String itemId;
    private String cbFlag;
    private Page page = new Page(99);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindData, whose findViewById calls would otherwise find no
        // views.
        setContentView(R.layout.xml_supervision_progress_feedback_history);
        bindData();
        Intent intent = getIntent();
        // Either extra may be absent, in which case getStringExtra returns null.
        itemId = intent.getStringExtra("itemId");
        cbFlag = intent.getStringExtra("cbFlag");
        // With an empty or missing itemId no request is sent and the list stays empty, though the
        // title is still set below.
        if(!StringUtil.isEmpty(itemId)){
            sendRequest();
        }
        // Only "9" gives the reminder title; every other value, including null, shows the review
        // title, even where sendRequest maps the flag to a different history type.
        if("9".equals(cbFlag)){
            title.setText("催办记录");
        }else{
            title.setText("审核记录");
        }
    }
    /**
     * 返回
     * @param view
     */
    public void back_bt(View view){
        finish();
    };

    @Override
    protected void bindData() {
        title= (TextView) findViewById(R.id.title);
        listview_history= (ListView) findViewById(R.id.listview_history);
        // The adapter is created once here and reused; dataHandle appends to its list rather than
        // replacing it.
        adapter=new VisitApproHisAdapter(mContext,this);
        listview_history.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void sendRequest() {
        // The request carries only one parameter, id, taken from the Intent.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", itemId);
        // Flags are compared as strings. For example, cbFlag "3" posts to /app/oa/vehicle with
        // queryHistoryVehicleUseApply. A null flag, or any value not matched below such as "12",
        // falls through to the final else and requests feedList from /app/oa/supervise.
        if ("1".equals(cbFlag)) {
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/oa/askForLeave", "superviseRecordList", map, RequestMethod.POST, RegistData.class);
        }else if("2".equals(cbFlag)){
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/oa/office", "officeApproveInfo", map, RequestMethod.POST, RegistData.class);
        }else if("3".equals(cbFlag)){
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/oa/vehicle", "queryHistoryVehicleUseApply", map, RequestMethod.POST, RegistData.class);
        }else if("4".equals(cbFlag)){
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/oa/vehicle", "queryHistoryVehicleRepairApply", map, RequestMethod.POST, RegistData.class);
        }else if("5".equals(cbFlag)){
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/oa/waitfor", "askForLeaveApproveInfo", map, RequestMethod.POST, RegistData.class);
        }else if("6".equals(cbFlag)){
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/oa/waitfor", "vehicleRepairApproveInfo", map, RequestMethod.POST, RegistData.class);
        }else if("7".equals(cbFlag)){
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/oa/waitfor", "vehicleUseApproveInfo", map, RequestMethod.POST, RegistData.class);
        }else if("8".equals(cbFlag)){
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/oa/waitfor", "officeApproveInfo", map, RequestMethod.POST, RegistData.class);
        }else if("8".equals(cbFlag)){
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/oa/askForLeave", "queryHistoryAskForLeave", map, RequestMethod.POST, RegistData.class);
        }else if("9".equals(cbFlag)){//催办记录查询
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/oa/supervise", "superviseRecordList", map, RequestMethod.POST, RegistData.class);
        }else if("10".equals(cbFlag)){//财务历史记录
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/oa/finance", "queryHistoryFinance", map, RequestMethod.POST, RegistData.class);
        }else if("11".equals(cbFlag)){//走访历史记录
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/desk", "historyForInterview", map, RequestMethod.POST, RegistData.class);
        }
        else {
            DataDao.getInstance().requestData(VisitApproHIstory.this, handler, ResultDataMethod.OBJECT, "/app/oa/supervise", "feedList", map, RequestMethod.POST, RegistData.class);
        }
    }

    @Override
    protected void dataHandle(Object o) {
        // A null reply is ignored and the list is left as it was.
        if(o==null){
            return;
        }
        // The cast sits outside the try, so a reply object that is not a RegistData throws here
        // instead of being caught below.
        RegistData data = new RegistData((RegistData) o, null,null);
        // A reply whose STATUS is anything other than "1" leaves the list unchanged.
        if ("1".equals(data.getSTATUS())) {
            // 操作成功
            JSONArray array = null;
            List<Object> list = null;
            try {
                // Every cbFlag fills the list from CONTENT, mapping each array entry onto a
                // VisitApproHisClass.
                {
                    // A null CONTENT returns before the adapter is touched, so no trailing null
                    // entry is added.
                    if(data.getCONTENT()==null){
                        return;
                    }
                    // CONTENT is turned back into text and reparsed; if it is not a JSON array,
                    // the exception is caught below and nothing is added.
                    array = new JSONArray(data.getCONTENT().toString());
                    list = new ArrayList<>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        // Each row is built from one JSON object. A failure on any entry aborts
                        // the whole batch, because the list is only added to the adapter after the
                        // loop.
                        VisitApproHisClass tcc = (VisitApproHisClass) JSONParseUtil.reflectObject(VisitApproHisClass.class, obj);
                        list.add(tcc);
                    }
                }
                // The adapter list ends with a single null marker, and remove(Object) drops only
                // the first null. For example, [a, null] plus a reply of [b, c] becomes [a, b, c,
                // null].
                if (adapter.getList().contains(null)) {
                    adapter.getList().remove(null);
                }
                adapter.getList().addAll(list);
                // Set to false after every batch; this method never sets it to true.
                adapter.setHaveMore(false);
                adapter.getList().add(null);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Errors are only printed; the adapter is not notified and keeps the entries it
                // held before the failing step.
                e.printStackTrace();
            }

        }
    }
}
