/*
 * Lists the work steps for one id from the launching intent, and opens ProductBatches4 with flag
 * "0" for a tapped step. onCreate sets the layout and builds both adapters in bindData.
 * sendRequest then posts the id to the workStep method. The RegistData reply reaches dataHandle,
 * whose data string is a JSON array turned into one row per element. A popup list with two seeded
 * entries is also set up, along with the same window-alpha and position helpers as
 * ProductBatches2.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import galnevan.xjyt.zyxkC.order.adapter.ProductBatchesAdapter3;
import galnevan.xjyt.zyxkC.order.adapter.TecGuideChAdapter1;
import galnevan.xjyt.zyxkC.order.entity.ProductBatchesClass;
import galnevan.xjyt.zyxkC.order.entity.RisConList;
import galnevan.xjyt.zyxkC.order.entity.ScreenUtils;
import galnevan.xjyt.zyxkC.order.entity.TecGuideChClass;
import galnevan.xjyt.zyxkC.order.view.ProductBatchesView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 项目名称：zyxkC
 * 包名：galnevan.xjyt.zyxkC.order.activity
 */


public class ProductBatches3 extends ListActivity {
    /**
     * Set by ProductBatches2 from a tapped popup step; itemId is the only request parameter.
     */
    private String itemId,itemName;
    private ListView listview_product_batches,listview_sx;
    private ProductBatchesAdapter3 adapter;
    private TecGuideChAdapter1 adaptersx;
    private TextView tv_name;
    private PopupWindow popupWindow;
    private View contentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindData must come before sendRequest, since the request reads itemId and the reply
        // fills the adapter made there.
        setContentView(R.layout.xml_main_order_product_batches3);
        bindData();
        bindListener();
        sendRequest();
    }


    public void back_bt(View v) {
        finish();

    }

    @Override
    protected void bindData() {
        itemId=getIntent().getStringExtra("itemId");
        itemName=getIntent().getStringExtra("itemName");
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_name.setText(itemName);

        listview_product_batches= (ListView) findViewById(R.id.listview_product_batches);
        adapter=new ProductBatchesAdapter3(mContext,this){
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                // Null items, such as the trailing null after each load, get no listener.
                if (listview_product_batches.getItemAtPosition(position)!=null)
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row's tag holds its text views; their id, name and url texts are
                            // what ProductBatches4 receives.
                            ProductBatchesView tv = (ProductBatchesView) v.getTag();
                            Intent intent = new Intent();
                            intent.putExtra("itemId",tv.getId().getText().toString());
                            intent.putExtra("itemName",tv.getPbName().getText().toString());
                            intent.putExtra("itemUrl",tv.getUrl().getText().toString());
                            intent.putExtra("flag", "0");
                            intent.setClass(ProductBatches3.this,ProductBatches4.class);
                            ProductBatches3.this.startActivity(intent);
                        }
                    });
                return view;
            }
        };
        listview_product_batches.setAdapter(adapter);
        contentView= LayoutInflater.from(mContext).inflate(R.layout.dialog_sx_list2, null);
        listview_sx = (ListView) contentView.findViewById(R.id.listview_sx_right);
        adaptersx=new TecGuideChAdapter1(mContext,this){
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                if (listview_sx.getItemAtPosition(position)!=null)
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                return view;
            }
        };
        listview_sx.setAdapter(adaptersx);
        // Seeds the popup list with two entries titled "测试" plus 0 and 1, using the same
        // null-terminated refill as the main list.
        List temps = new ArrayList(10);
        TecGuideChClass tgc ;
        for (int i = 0; i < 2; i++) {
            tgc = new TecGuideChClass();
            tgc.setTitle("测试" + i);
            temps.add(tgc);
        }
        // remove(null) drops only the first null; a single null is re-appended as the last entry
        // after the new items.
        if (adaptersx.getList().contains(null))
            adaptersx.getList().remove(null);
        adaptersx.getList().addAll(temps);
        adaptersx.setHaveMore(false);
        adaptersx.getList().add(null);
        adaptersx.notifyDataSetChanged();
    }

    /**
     * Sets the window's alpha; 1f is opaque, smaller values dim the screen.
     */
    private void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        this.getWindow().setAttributes(lp);
    }
    /**
     * Returns {x, y}: x puts the popup's right edge at the screen's right edge; y is picked above
     * or below the anchor and then replaced.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // Zero specs are UNSPECIFIED, giving the content's natural size.
        contentView.measure(0, 0);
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
        // Whichever branch ran, the returned y is the screen height.
        windowPos[1] = screenHeight;
        return windowPos;
    }
    /**
     * Display height in pixels from the resources' metrics.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int height = outMetrics.heightPixels;
        return height;
    }
    /**
     * Five entries, i from 0 to 4, each name ending in its index.
     */
    private Collection<? extends Object> getData() {
        List lists = new ArrayList();
        for (int i = 0; i <= 4; i++) {
            ProductBatchesClass uoc = new ProductBatchesClass();
            uoc.setPbName("RK-9983—jjjII_99333"+i);

            lists.add(uoc);
        }
        return lists;
    }

    @Override
    protected void bindListener() {

    }
    @Override
    protected void sendRequest() {

        Map<String, String> paramsMap = new HashMap<String, String>();
        // The key is "id", not "pid" as in ProductBatches2; RegistData is the only reply type
        // dataHandle accepts.
        paramsMap.put("id", itemId);
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT, "/app/risk/manage", "workStep",
                paramsMap, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object obj) {
        if (obj == null)
            return;
        JSONObject jsonObj;
         if(obj instanceof RegistData){
             RegistData rd = (RegistData) obj;
            if (!StringUtil.isEmpty(rd.getData())) {
                try {

                    // data is parsed directly as a JSON array. For each element, brief becomes the
                    // title, id the id and metanfo the url.
                    JSONArray array2 = new JSONArray(rd.getData());
                    List temps2 = new ArrayList(10);
                    ProductBatchesClass tgc;
                    for (int j = 0; j < array2.length(); j++) {
                        jsonObj = array2.getJSONObject(j);

                        RisConList tcc2 = (RisConList) JSONParseUtil
                                .reflectObject(RisConList.class, jsonObj);
                        tgc = new ProductBatchesClass();
                        tgc.setTitle(tcc2.getBrief());
                        tgc.setId(tcc2.getId());
                        tgc.setUrl(tcc2.getMetanfo());
                        temps2.add(tgc);
                    }

                    // The list is not cleared first, so each reply adds to any rows already
                    // present.
                    if (adapter.getList().contains(null))
                        adapter.getList().remove(null);
                    adapter.getList().addAll(temps2);
                    adapter.setHaveMore(false);
                    adapter.getList().add(null);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // A parse failure is only printed, and the list keeps its earlier rows.
                    e.printStackTrace();
                }
            }
        }
    }
}
