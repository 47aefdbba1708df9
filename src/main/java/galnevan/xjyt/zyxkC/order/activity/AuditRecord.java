/*
 * Shows a list of audit or acceptance records for one item, fetched once when the screen opens.
 * onCreate calls bindData before sendRequest. bindData reads the intent extras id, pzFlag and kind
 * and installs the adapter, and sendRequest needs those extras to pick the endpoint. The response
 * comes back to dataHandle through the inherited handler. There the JSON array in
 * RegistData.getData() is turned into StockConsumeClass rows and appended to the adapter. Tapping
 * a row's picture opens ShowPic with that row's link.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.adapter.TecGuideChAdapter1;
import galnevan.xjyt.zyxkC.order.entity.ProductBatchesClass;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.stock.adapter.StockConsumeAdapter;
import galnevan.xjyt.zyxkC.stock.entity.StockConsumeClass;
import galnevan.xjyt.zyxkC.stock.view.StockConsumeView;

public class AuditRecord extends ListActivity {

    private ListView listview_sx, listview_product_batches;
    private PopupWindow popupWindow;
    private View contentView;
    private LinearLayout linear_nodata;
    private StockConsumeAdapter adapter;
    private TecGuideChAdapter1 adaptersx;

    private String kind = "";
    private String id;
    private String pzFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_main_audit_record);
        bindData();
        bindListener();
        sendRequest();
    }

    public void back_bt(View v) {

        finish();
    }

    @Override
    protected void bindData() {
        linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
        id = getIntent().getStringExtra("id");
        pzFlag = getIntent().getStringExtra("pzFlag");
        kind = getIntent().getStringExtra("kind");

        listview_product_batches = (ListView) findViewById(R.id.listview_product_batches);
        // The anonymous subclass keeps the base row layout and only adds click handling. Rows for
        // null entries, such as the trailing null added in dataHandle, are returned without
        // listeners.
        adapter = new StockConsumeAdapter(mContext,this){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (listview_product_batches.getItemAtPosition(position) != null)
                {
                    // The row's tag is cast to StockConsumeView, and the text of its conName view
                    // is what the picture click below uses as the image address.
                    final StockConsumeView sv = (StockConsumeView) view.getTag();
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                    ImageView img_pic = (ImageView) view.findViewById(R.id.img_pic);
                    img_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty link shows a toast and stays on this screen; otherwise
                            // ShowPic receives the text under the extra key url.
                            if (StringUtil.isEmpty(sv.getConName().getText().toString())) {
                                Toast.makeText(mContext, "未发现图片链接！", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("url", sv.getConName().getText().toString());
                                intent.setClass(AuditRecord.this, ShowPic.class);
                                startActivity(intent);
                            }

                        }
                    });
                }
                return view;
            }
        };
        listview_product_batches.setAdapter(adapter);

    }

    private Collection<? extends Object> getData() {

        List<ProductBatchesClass> list = new ArrayList<ProductBatchesClass>();
        for (int i = 0; i <= 4; i++) {
            ProductBatchesClass productBatchesClass = new ProductBatchesClass();
            productBatchesClass.setPbName("RK-9983—jjjII_99333" + i);
            list.add(productBatchesClass);
        }
        return list;
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void sendRequest() {
        Map<String, String> params = new HashMap<>();
        // Comparing with "1".equals also sends a missing pzFlag extra to the else branch. With
        // pzFlag 1 the id is sent as businessId to queryAcceptStepList; otherwise id and kind go
        // to taskApplyResultRecord. Both replies are expected as RegistData.
        if ("1".equals(pzFlag)){
            params.put("businessId", id);
            DataDao.getInstance().requestData(AuditRecord.this, handler, ResultDataMethod.OBJECT, "/app/index", "queryAcceptStepList", params, RequestMethod.POST, RegistData.class);
        }else {
            params.put("id", id);
            params.put("kind", kind);
            DataDao.getInstance().requestData(AuditRecord.this, handler, ResultDataMethod.OBJECT, "/App/manage/jobs", "taskApplyResultRecord", params, RequestMethod.POST, RegistData.class);
        }

    }

    @Override
    protected void dataHandle(Object object) {
        // Null results, objects of another type and an empty data string all leave the list and
        // the no-data view unchanged.
        if (object == null) {
            return;
        }
        if (object instanceof RegistData) {
            RegistData d = ((RegistData) object);
            if (!StringUtil.isEmpty(d.getData())) {
                try {
                    JSONArray array = new JSONArray(d.getData());
                    if (array.length() <= 0) {
                        linear_nodata.setVisibility(View.VISIBLE);
                    } else {
                        linear_nodata.setVisibility(View.GONE);
                        // Rows are parsed into a separate list first, so a parse failure partway
                        // through leaves the adapter untouched.
                        List<Object> list = new ArrayList<>(array.length());
                        for (int i = 0; i < array.length(); i++) {
                            list.add(JSONParseUtil.reflectObject(StockConsumeClass.class, array.getJSONObject(i)));
                        }
                        // A single null is kept at the end of the adapter list. It is removed
                        // before new rows are added and put back after, so with [a, b, null] and
                        // one new row c the list becomes [a, b, c, null]. List.remove(Object)
                        // drops only the first null.
                        if(adapter.getList().contains(null)){
                            adapter.getList().remove(null);
                        }
                        adapter.getList().addAll(list);
                        adapter.setHaveMore(false);
                        adapter.getList().add(null);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any JSON or reflection error is only printed, and the screen keeps whatever
                    // it showed before.
                    e.printStackTrace();
                    return;
                }
            }

        }
    }
}
