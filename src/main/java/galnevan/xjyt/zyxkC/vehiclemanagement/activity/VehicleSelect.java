/*
 * Lets the user pick a vehicle from a list and hands the choice back to the caller. bindData
 * builds the adapter and fills it with eleven local rows before any data arrives. A tap on a row
 * returns that row's id, factory model and plate number through setResult and closes the screen.
 * bindListener then posts one selectVehicle query with page parameters and any search text.
 * dataHandle parses the vehicleInfo array of the reply into VehicleSelectClass rows that take the
 * local rows' place. Each fill ends the adapter list with a null entry, which the next fill checks
 * for.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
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
import galnevan.xjyt.zyxkC.vehiclemanagement.adapter.VehicleSelectAdapter;
import galnevan.xjyt.zyxkC.vehiclemanagement.entity.VehicleSelectClass;
import galnevan.xjyt.zyxkC.vehiclemanagement.view.VehicleSelectView;

/**
 * @Description: 车辆选择
 */
public class VehicleSelect extends ListActivity {

    private EditText et_search_con;
    private ListView  listview_vehicle_select;
    /**
     * Supplies the paging parameters that sendRequest sends with the query.
     */
    private Page page = new Page(4);

    private VehicleSelectAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_vehicle_select);
        // app_main_bg exists only after setContentView, so this call has to come after it.
        StringUtil.setStatusBarHeight(this, this.findViewById(R.id.app_main_bg));
        StringUtil.setBlackTitle(this);
        bindData();
        bindListener();
    }

    public void back_bt(View v){
        finish();
    }

    @Override
    protected void bindData() {
        et_search_con = findViewById(R.id.et_search_con);
        listview_vehicle_select = findViewById(R.id.listview_vehicle_select);



        adapter = new VehicleSelectAdapter(mContext, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Only positions with a non-null item get a listener, so the trailing null entry
                // cannot be tapped.
                if (listview_vehicle_select.getItemAtPosition(position) != null) {
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            VehicleSelectView fiv = (VehicleSelectView) v.getTag();
                            // A row with an empty id does nothing; the local rows added below set
                            // only a model name.
                            if (StringUtil.isEmpty(fiv.getId().getText().toString())) {
                                return;
                            }
                            Intent intent = new Intent();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("vehicleId", fiv.getId().getText().toString());
                            mBundle.putString("vehicleName", fiv.getFactory_model().getText().toString());
                            mBundle.putString("vehicleNum", fiv.getPlate_number().getText().toString());
                            intent.putExtras(mBundle);
                            // 1196 goes out as the result code. VehicleRepair matches on its own
                            // request code and reads the three extras from this Intent.
                            setResult(1196, intent);
                            finish();
                        }
                    });
                }

                return view;
            }
        };
        listview_vehicle_select.setAdapter(adapter);
        List<Object> tmpList = new ArrayList<Object>();
        // Eleven local rows, each holding only a model name built from the index, are shown until
        // the server reply arrives.
        for (int i=0;i<11;i++) {
            VehicleSelectClass tcc = new VehicleSelectClass();
            tcc.setFactory_model("轿车0001"+i);
            tmpList.add(tcc);
        }
        // At most one null stays in the list, at its end: any old one is removed before rows are
        // added, and a new one is appended after them.
        if (adapter.getList().contains(null)) {
            adapter.getList().remove(null);
        }
        adapter.getList().addAll(tmpList);
        adapter.setHaveMore(false);
        adapter.getList().add(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindListener() {
        // The only query is sent here, once, at startup, using the search box as it is at that
        // moment.
        sendRequest();
    }

    @Override
    protected void sendRequest() {
        Map<String, String> params = page.getPageParams();
        // The name filter is added only when the search box has text.
        if (!StringUtil.isEmpty(et_search_con.getText().toString())) {
            params.put("name", et_search_con.getText().toString());
        }
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/oa/vehicle", "selectVehicle", params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object object) {
        if (object == null) {
            return;
        }
        RegistData rd = (RegistData) object;
        RegistData rd2 = new RegistData(rd, null, null);
        if ("1".equals(rd2.getSTATUS())) {
            try {
                // CONTENT must be JSON holding a vehicleInfo array. Any parse failure jumps to the
                // catch before the list is touched, so the shown rows stay as they were.
                JSONObject jsonObj = new JSONObject(rd2.getCONTENT().toString());
                //车辆信息列表
                JSONArray jsonArr_inspectionInfo = new JSONArray(jsonObj.getString("vehicleInfo"));
                List<Object> mListInspectionInfo = new ArrayList<Object>(jsonArr_inspectionInfo.length());
                for(int i=0;i<jsonArr_inspectionInfo.length();i++){
                    Class<?> mClass = VehicleSelectClass.class;
                    JSONObject mJSONObject = jsonArr_inspectionInfo.getJSONObject(i);
                    // JSONParseUtil.reflectObject maps each element onto a new VehicleSelectClass.
                    Object tmpObj = JSONParseUtil.reflectObject(mClass, mJSONObject);
                    VehicleSelectClass inspectionInfoClassListBean = (VehicleSelectClass)tmpObj;
                    mListInspectionInfo.add(inspectionInfoClassListBean);
                }

                // With the trailing null present the whole list is cleared, local rows included;
                // without it the new rows are appended after the existing ones.
                if (adapter.getList().contains(null)) {
                    adapter.getList().clear();
                }
                // The server's rows replace what is shown (the placeholder rows of bindData).
                adapter.getList().addAll(mListInspectionInfo);
                adapter.setHaveMore(false);
                // The null is appended again so that a later fill finds it.
                adapter.getList().add(null);
                adapter.notifyDataSetChanged();


            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
}
