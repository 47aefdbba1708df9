/*
 * Lists the child work units of the unit whose id and name arrive in the intent extras. A tap on a
 * row asks the server for that unit's next level before deciding where to go. sendRequest loads
 * the list as RegistData. A row tap stores the row's id and name, raises nextLoading and calls
 * getNextWorkUnitByPid, whose RisConList reply dataHandle tells apart by type. From that reply, a
 * non-empty unit list opens ProductBatches2, and a step list fills a bottom popup whose entries
 * open ProductBatches3 or ProductBatches4. If there are risk entries but no steps, the screen goes
 * straight to ProductBatches4 instead.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.adapter.ProductBatchesAdapter;
import galnevan.xjyt.zyxkC.order.adapter.TecGuideChAdapter1;
import galnevan.xjyt.zyxkC.order.entity.ProductBatchesClass;
import galnevan.xjyt.zyxkC.order.entity.RisConList;
import galnevan.xjyt.zyxkC.order.entity.ScreenUtils;
import galnevan.xjyt.zyxkC.order.entity.TecGuideChClass;
import galnevan.xjyt.zyxkC.order.view.ProductBatchesView;
import galnevan.xjyt.zyxkC.order.view.TecGuideChView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class ProductBatches extends ListActivity {
    private String itemName;
    private String itemId;
    private String nextId;
    private String nextName;
    /**
     * Guard against overlapping next-level requests. A row tap sets it, and dataHandle clears it
     * on every reply.
     */
    private boolean nextLoading;
    private ListView listview_product_batches;
    private ListView listview_sx;
    private PopupWindow popupWindow;
    private ProductBatchesAdapter adapter;
    private TecGuideChAdapter1 adaptersx;
    private View contentView;
    private TextView tv_name;
    private LinearLayout linear_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xml_main_order_product_batches);
        bindData();
        bindListener();
        sendRequest();
    }

    public void back_bt(View v) {
        finish();
    }

    @Override
    protected void bindData() {

        linear_nodata= (LinearLayout) findViewById(R.id.linear_nodata1);
        tv_name = (TextView) findViewById(R.id.tv_name);
        // itemId becomes the pid in sendRequest. onCreate runs bindData before sendRequest, so it
        // is read in time; itemName is used only for the header.
        itemId = getIntent().getStringExtra("itemId");
        itemName = getIntent().getStringExtra("itemName");
        tv_name.setText(itemName);
        listview_product_batches = (ListView) findViewById(R.id.listview_product_batches);


        // Attaches a click handler to every row that has an item. The null tail row that
        // dataHandle appends gets no handler, because getItemAtPosition returns null for it.
        adapter = new ProductBatchesAdapter(mContext, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (listview_product_batches.getItemAtPosition(position) != null) {

                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (nextLoading) {
                                return;
                            }
                            nextLoading = true;
                            // Empties the popup adapter before the new request, so the steps from
                            // an earlier tap do not mix with the next reply's steps.
                            if (adaptersx.getList() != null) {
                                adaptersx.getList().clear();
                            }
                            ProductBatchesView pbv = (ProductBatchesView) v.getTag();
                            // nextId and nextName are read later in dataHandle when the response
                            // arrives. Further taps are ignored until that response comes back.
                            nextId = pbv.getId().getText().toString();
                            nextName = pbv.getPbName().getText().toString();
                            getNextWorkUnitByPid(pbv.getId().getText().toString());

                        }
                    });
                }
                return view;
            }


        };


        listview_product_batches.setAdapter(adapter);

        // The popup content is inflated once here and reused: each new PopupWindow in dataHandle
        // wraps this same view and list.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sx_list2, null);
        listview_sx = contentView.findViewById(R.id.listview_sx_right);
        LinearLayout linear_cancle= (LinearLayout) contentView.findViewById(R.id.linear_cancle);
        linear_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Rows are the step entries built in dataHandle. A tap closes the popup and opens the next
        // screen for that entry.
        adaptersx = new TecGuideChAdapter1(mContext, this) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (listview_sx.getItemAtPosition(position) != null) {
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            TecGuideChView tv = (TecGuideChView) v.getTag();
                            Intent intent = new Intent();
                            // "-1" is the extra entry dataHandle adds when the reply has risk
                            // items. It opens ProductBatches4 with flag "1" for the tapped batch
                            // (nextId and nextName), not for a step id.
                            if ("-1".equals(tv.getTgId().getText().toString())) {
                                intent.putExtra("itemId", nextId);
                                intent.putExtra("itemName", nextName);
                                intent.putExtra("flag", "1");
                                intent.setClass(ProductBatches.this, ProductBatches4.class);
                            } else {
                                intent.putExtra("itemId", tv.getTgId().getText().toString());
                                intent.putExtra("itemName",
                                        tv.getTgName().getText().toString());
                                intent.setClass(ProductBatches.this, ProductBatches3.class);
                            }
                            startActivity(intent);
                        }
                    });
                }
                return view;
            }
        };

        listview_sx.setAdapter(adaptersx);
    }

    private Collection<? extends Object> getData() {
        List<ProductBatchesClass> list = new ArrayList<>();
        for (int i = 0; i <= 4; i++) {
            ProductBatchesClass pbc = new ProductBatchesClass();
            pbc.setPbName("RK-9983—jjjII_99333" + i);
            list.add(pbc);

        }
        return list;
    }

    /**
     * x is the screen width minus the measured popup width, e.g. 1080 − 1080 = 0 for a full-width
     * popup. y starts above the anchor when the space below it (screen height − anchor top −
     * anchor height) is smaller than the popup. Example: 1920 − 1500 − 300 = 120 < 400 gives 1500
     * − 400 = 1100. The last assignment then sets y to the screen height in every case.
     */
    private static int[] calculatePopWindowPos(final View anchorView,
                                               final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView
                .getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView
                .getContext());
        // Measuring with UNSPECIFIED yields the content's natural size, with no limit from a
        // parent.
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {

            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        windowPos[1] = screenHeight;

        return windowPos;
    }

    /**
     * Dims the whole activity window behind the popup: 0.4 while the popup opens, and back to 1 in
     * its dismiss listener.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void bindListener() {

    }

    /**
     * Posts the tapped row's id as pid. The reply is parsed as RisConList and comes back through
     * the handler into dataHandle.
     */
    private void getNextWorkUnitByPid(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", id);
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT, "/app/risk/manage",
                "getNextWorkUnitByPid", params, RequestMethod.POST,
                RisConList.class);
    }

    @Override
    protected void sendRequest() {

        // Loads the batch list for this screen's itemId. The reply is parsed as RegistData and
        // lands in the second branch of dataHandle.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", itemId);
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT, "/app/risk/manage", "workUnit",
                params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {
        // The two responses are told apart by type: RisConList comes from getNextWorkUnitByPid and
        // RegistData from sendRequest. Any reply, a timeout included, lets the next tap through.
        nextLoading = false;
        // An empty reply still clears nextLoading above, so a failed request does not block later
        // taps.
        if (data == null) {
            return;
        }

        if (data instanceof RisConList) {

            RisConList rl = (RisConList) data;
            if (!StringUtil.isEmpty(rl.getData())) {
                try {

                    // The data string is a JSON object whose unitList, stepList and risConList
                    // fields each hold a JSON array as a string, parsed again below.
                    JSONObject obj = new JSONObject(rl.getData());
                    RisConList tcc = (RisConList) JSONParseUtil.reflectObject(
                            RisConList.class, obj);

                    // Sub-units open ProductBatches2 for the tapped batch. Processing does not
                    // stop here, so a reply that also has steps builds and shows the popup as
                    // well.
                    if (!StringUtil.isEmpty(tcc.getUnitList()) && new JSONArray(tcc.getUnitList()).length() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("nextId", nextId);
                        intent.putExtra("nextName", nextName);
                        intent.setClass(ProductBatches.this, ProductBatches2.class);
                        startActivity(intent);
                    }

                    if (!StringUtil.isEmpty(tcc.getStepList())) {
                        JSONArray stepArray = new JSONArray(tcc.getStepList());

                        List<Object> list = new ArrayList<Object>(10);
                        // Each step becomes a popup entry that carries the step's name as title
                        // and its id; ProductBatches3 later receives those as itemId and itemName.
                        for (int j = 0; j < stepArray.length(); j++) {
                            JSONObject stepobj = stepArray.getJSONObject(j);
                            RisConList step = (RisConList) JSONParseUtil
                                    .reflectObject(RisConList.class, stepobj);
                            TecGuideChClass tgc = new TecGuideChClass();
                            tgc.setTitle(step.getName());
                            tgc.setId(step.getId());
                            list.add(tgc);
                        }
                        if (!StringUtil.isEmpty(tcc.getRisConList())) {
                            JSONArray array = new JSONArray(tcc.getRisConList()
                            );
                            // When there are risk items but no steps, the popup is skipped:
                            // ProductBatches4 opens directly and the method returns. Otherwise a
                            // "-1" entry is appended after the steps.
                            if (array.length() > 0) {
                                if(list.size()<=0){
                                    Intent intent = new Intent();
                                    intent.putExtra("itemId", nextId);
                                    intent.putExtra("itemName", nextName);
                                    intent.putExtra("flag", "1");
                                    intent.setClass(ProductBatches.this, ProductBatches4.class);
                                    startActivity(intent);
                                    return;
                                }
                                TecGuideChClass tgc = new TecGuideChClass();
                                tgc.setTitle("设备本体风险");
                                tgc.setId("-1");
                                list.add(tgc);
                            }
                        }
                        // The list keeps a single null as its last item. It is removed before new
                        // rows are added and put back afterwards, and the click hookups skip it.
                        if (adaptersx.getList().contains(null)) {
                            adaptersx.getList().remove(null);
                        }
                        adaptersx.getList().addAll(list);
                        adaptersx.setHaveMore(false);
                        adaptersx.getList().add(null);
                        adaptersx.notifyDataSetChanged();

                        // If a popup is already showing, this reply only dismisses it. Otherwise a
                        // new PopupWindow is built around the shared content view each time.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        } else {
                            // Full width and content height, and focusable. Together with
                            // setOutsideTouchable and the background drawable set below, a touch
                            // outside the popup dismisses it, and the dismiss listener restores
                            // the window's alpha.
                            popupWindow = new PopupWindow(contentView,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

                            calculatePopWindowPos(
                                    findViewById(R.id.linear_all),
                                    contentView);
                            popupWindow.setTouchable(true);
                            // 设置该popuwindow外可触摸
                            popupWindow.setOutsideTouchable(true);
                            backgroundAlpha(0.4f);
                            popupWindow
                                    .setOnDismissListener(new PopupWindow.OnDismissListener() {

                                        @Override
                                        public void onDismiss() {

                                            backgroundAlpha(1f);
                                        }
                                    });
                            popupWindow.setBackgroundDrawable(new BitmapDrawable());
                            // Shown at the bottom of the linear_all view with no offset; the
                            // position computed above is not passed here.
                            popupWindow.showAtLocation((View) findViewById(R.id.linear_all), Gravity.BOTTOM, 0, 0);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (data instanceof RegistData) {

            RegistData rd = (RegistData) data;
            if (!StringUtil.isEmpty(rd.getData())) {
                try {

                    // The data is an array of batch objects. An empty array shows the no-data view
                    // but still re-adds the null tail row below.
                    JSONArray array = new JSONArray(rd.getData());
                    if(array.length()<=0){
                        linear_nodata.setVisibility(View.VISIBLE);
                    }else{
                        linear_nodata.setVisibility(View.GONE);
                    }

                    List<Object> list = new ArrayList<Object>(
                            array.length());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        ProductBatchesClass tcc = (ProductBatchesClass) JSONParseUtil
                                .reflectObject(ProductBatchesClass.class, obj);
                        list.add(tcc);
                    }

                    // Rows are appended, not replaced, and the single trailing null is moved to
                    // the end, the same pattern as the popup list.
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

}
