/*
 * Shows the work units under one parent id as a tappable list. After a unit is tapped, it fetches
 * that unit's sub-units and steps to decide where to go next. Both requests post a pid to the same
 * risk-manage service. The response class handed to DataDao tells dataHandle which request
 * answered: RisConList for the page's own load, RisConListN for a tapped unit. A tapped unit with
 * sub-units becomes the new list through sendRequest, and its steps fill a bottom popup whose rows
 * open ProductBatches3, or ProductBatches4 with flag "2". A unit with risk entries but no steps
 * opens ProductBatches4 with flag "1" at once.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import galnevan.xjyt.zyxkC.order.entity.RisConListN;
import galnevan.xjyt.zyxkC.order.entity.ScreenUtils;
import galnevan.xjyt.zyxkC.order.entity.TecGuideChClass;
import galnevan.xjyt.zyxkC.order.view.ProductBatchesView;
import galnevan.xjyt.zyxkC.order.view.TecGuideChView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 项目名称：zyxkC
 * 包名：galnevan.xjyt.zyxkC.order.activity
 */


public class ProductBatches2 extends ListActivity {
    /**
     * Id, name and url of the unit in focus: first read from the launching intent, then
     * overwritten by each tapped row, reused by sendRequest and forwarded to ProductBatches4.
     */
    private String nextId, nextName, nextUrl;
    private ListView listview_product_batches,listview_sx;
    private ProductBatchesAdapter adapter;
    private TecGuideChAdapter1 adaptersx;
    private TextView tv_name;
    /**
     * Null until the first popup is shown; a new instance is built each time the popup opens while
     * none is showing, so every use checks it first.
     */
    private PopupWindow popupWindow;
    /**
     * Popup layout inflated once in bindData and reused by every PopupWindow instance, so the
     * popup list keeps its adapter and the cancel button keeps its listener.
     */
    private View contentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_main_order_product_batches2);
        bindData();
        bindListener();
        sendRequest();
    }


    public void back_bt(View v) {
        finish();

    }

    @Override
    protected void bindData() {
        // Each extra is null if the launcher did not set it; nextUrl is not read by this screen
        // itself, only passed to ProductBatches4.
        nextId = getIntent().getStringExtra("nextId");
        nextName = getIntent().getStringExtra("nextName");
        nextUrl = getIntent().getStringExtra("nextUrl");
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_name.setText(nextName);
        listview_product_batches= (ListView) findViewById(R.id.listview_product_batches);
        adapter=new ProductBatchesAdapter(mContext,this){
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                // Rows whose item is null, such as the trailing null appended after each load, get
                // no click listener.
                if (listview_product_batches.getItemAtPosition(position)!=null)
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Emptying the popup list before the request makes the reply replace,
                            // rather than extend, the earlier steps and the two seeded entries.
                            if (adaptersx.getList() != null)
                                adaptersx.getList().clear();
                            ProductBatchesView pbv = (ProductBatchesView) v.getTag();
                            // The tapped row becomes the focused unit before the reply arrives, so
                            // a reload through sendRequest and the id -1 popup row both use it.
                            nextId=pbv.getId().getText().toString();
                            nextName=pbv.getPbName().getText().toString();
                            nextUrl=pbv.getRegionid().getText().toString();
                            getNextWorkUnitByPid(pbv.getId().getText().toString());
                        }
                    });
                return view;
            }
        };
        listview_product_batches.setAdapter(adapter);
        contentView= LayoutInflater.from(mContext).inflate(R.layout.dialog_sx_list2, null);
        listview_sx = (ListView) contentView.findViewById(R.id.listview_sx_right);
        LinearLayout  linear_cancle = (LinearLayout) contentView.findViewById(R.id.linear_cancle);
        // The cancel area only closes the popup; the dismiss listener set in dataHandle then
        // restores the window alpha.
        linear_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        adaptersx=new TecGuideChAdapter1(mContext,this){
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                if (listview_sx.getItemAtPosition(position)!=null)
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any tap on a step closes the popup before leaving the screen.
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            Intent intent = new Intent();
                            TecGuideChView tv = (TecGuideChView) v.getTag();
                            // -1 is the id of the extra risk row built in dataHandle; it sends the
                            // focused unit, with its url, to ProductBatches4 with flag "2", while
                            // real step ids go to ProductBatches3 with no url.
                            if("-1".equals(tv.getTgId().getText().toString())){
                                intent.putExtra("itemId",nextId);
                                intent.putExtra("itemName",nextName);
                                intent.putExtra("itemUrl",nextUrl);
                                intent.putExtra("flag","2");
                                intent.setClass(ProductBatches2.this,ProductBatches4.class);
                            }else{
                                intent.putExtra("itemId",tv.getTgId().getText().toString());
                                intent.putExtra("itemName",tv.getTgName().getText().toString());
                                intent.setClass(ProductBatches2.this,ProductBatches3.class);
                            }
                            ProductBatches2.this.startActivity(intent);
                        }
                    });
                return view;
            }
        };
        listview_sx.setAdapter(adaptersx);
        // Seeds the popup list with two entries titled "测试" plus 0 and 1; they stay until the
        // first row tap clears the list.
        List temps = new ArrayList(10);
        TecGuideChClass tgc;
        for (int i = 0; i < 2; i++) {
            tgc = new TecGuideChClass();
            tgc.setTitle("测试" + i);
            temps.add(tgc);
        }
        // Refill pattern used for every list here: drop one existing null (remove(null) takes only
        // the first), append the new items, mark no more pages, then append a single null as the
        // last entry.
        if (adaptersx.getList().contains(null))
            adaptersx.getList().remove(null);
        adaptersx.getList().addAll(temps);
        adaptersx.setHaveMore(false);
        adaptersx.getList().add(null);
        adaptersx.notifyDataSetChanged();
    }

    @Override
    protected void bindListener() {

    }
    /**
     * Same endpoint and parameter as sendRequest; only the response class RisConListN differs,
     * which routes the reply to the first branch of dataHandle.
     */
    private void getNextWorkUnitByPid(String pid) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("pid", pid);
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT, "/app/risk/manage", "getNextWorkUnitByPid",
                paramsMap, RequestMethod.POST, RisConListN.class);
    }
    @Override
    protected void sendRequest() {

        Map<String, String> paramsMap = new HashMap<String, String>();
        // Null if the intent carried no nextId and no row has been tapped yet.
        paramsMap.put("pid",nextId);

        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT, "/app/risk/manage", "getNextWorkUnitByPid",
                paramsMap, RequestMethod.POST, RisConList.class);
    }

    @Override
    protected void dataHandle(Object obj) {
        if (obj == null)
            return;
        JSONObject jsonObj;
        // Reply to a tapped unit, from getNextWorkUnitByPid.
        if (obj instanceof RisConListN) {

            RisConListN rl = (RisConListN) obj;
            if (!StringUtil.isEmpty(rl.getData())) {
                try {
                    jsonObj = new JSONObject(rl.getData());
                    RisConList tcc = (RisConList) JSONParseUtil.reflectObject(
                            RisConList.class, jsonObj);
                    // A unit with at least one sub-unit becomes the new list: the title shows its
                    // name, old rows are cleared and sendRequest reloads with the new nextId. The
                    // step handling below still runs, so both can happen.
                    if(!StringUtil.isEmpty(tcc.getUnitList()) && new JSONArray(tcc.getUnitList()).length() > 0){
                        tv_name.setText(nextName);
                        if (adapter.getList() != null)
                            adapter.getList().clear();
                        adapter.notifyDataSetChanged();
                        sendRequest();
                    }
                    // Steps, risk entries and the popup are all handled only when stepList is
                    // non-empty; otherwise nothing more happens.
                    if(!StringUtil.isEmpty(tcc.getStepList())){
                    JSONArray array2 = new JSONArray(tcc.getStepList());
                    List temps2 = new ArrayList(10);
                    TecGuideChClass tgc;
                    for (int j = 0; j < array2.length(); j++) {
                        jsonObj = array2.getJSONObject(j);

                        RisConList tcc2 = (RisConList) JSONParseUtil
                                .reflectObject(RisConList.class, jsonObj);
                        tgc = new TecGuideChClass();
                        tgc.setTitle(tcc2.getName());
                        tgc.setId(tcc2.getId());
                        temps2.add(tgc);
                    }
                        if (!StringUtil.isEmpty(tcc.getRisConList())) {
                            JSONArray array = new JSONArray(tcc.getRisConList());
                            // Example: 3 steps and 2 risk entries give 4 popup rows, the last with
                            // id -1. 0 steps and 2 risk entries skip the popup and open
                            // ProductBatches4 with flag "1".
                            if(array.length()>0){
                                if(temps2.size()>0){
                                    tgc = new TecGuideChClass();
                                    tgc.setTitle("设备本体风险");
                                    tgc.setId("-1");
                                    temps2.add(tgc);
                                }else{
                                    Intent intent = new Intent();
                                    intent.putExtra("itemId", nextId);
                                    intent.putExtra("itemName", nextName);
                                    intent.putExtra("flag","1");
                                    intent.setClass(ProductBatches2.this, ProductBatches4.class);
                                    ProductBatches2.this.startActivity(intent);
                                    return;
                                }
                            }
                        }

                    if (adaptersx.getList().contains(null))
                        adaptersx.getList().remove(null);
                    adaptersx.getList().addAll(temps2);
                    adaptersx.setHaveMore(false);
                    adaptersx.getList().add(null);
                    adaptersx.notifyDataSetChanged();
                    // Acts as a toggle: a popup already showing is closed instead of refreshed.
                    // Otherwise a focusable popup is built, full width and as tall as its content.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        calculatePopWindowPos(ProductBatches2.this.findViewById(R.id.linear_all), contentView);
                        popupWindow.setTouchable(true);
                        popupWindow.setOutsideTouchable(true);
                        // Dims the activity window to 0.4 alpha while the popup is open; the
                        // dismiss listener sets it back to 1 however the popup closes.
                        backgroundAlpha(0.4f);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                backgroundAlpha(1f);
                            }
                        });
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        // Anchored to the bottom of the window holding linear_all, with no offset.
                        popupWindow.showAtLocation((View) ProductBatches2.this.findViewById(R.id.linear_all), Gravity.BOTTOM, 0, 0);
                    }
                }
                } catch (Exception e) {
                    // Parse failures are only printed, so any UI changes made before the throw
                    // remain.
                    e.printStackTrace();
                }
            }
        } else if(obj instanceof RisConList){
            RisConList rl = (RisConList) obj;
            if (!StringUtil.isEmpty(rl.getData())) {
                try {
                    jsonObj = new JSONObject(rl.getData());
                    RisConList tcc = (RisConList) JSONParseUtil.reflectObject(
                            RisConList.class, jsonObj);
                    // Page load: each unit becomes a ProductBatchesClass with id, name and
                    // metanfo. The list is not cleared here; the tap path clears it before calling
                    // sendRequest.
                    if(!StringUtil.isEmpty(tcc.getUnitList())){
                        JSONArray array = new JSONArray(tcc.getUnitList());

                        List temps = new ArrayList(array.length());
                        ProductBatchesClass pc;
                        for (int i = 0; i < array.length(); i++) {

                            jsonObj = array.getJSONObject(i);
                            pc = new ProductBatchesClass();

                            RisConList tcc2 = (RisConList) JSONParseUtil
                                    .reflectObject(RisConList.class, jsonObj);
                            pc.setId(tcc2.getId());
                            pc.setName(tcc2.getName());
                            pc.setMetanfo(tcc2.getMetanfo());
                            temps.add(pc);
                        }
                        if (adapter.getList().contains(null))
                            adapter.getList().remove(null);
                        adapter.getList().addAll(temps);
                        adapter.setHaveMore(false);
                        adapter.getList().add(null);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Sets the whole activity window's alpha; 1f is fully opaque, and lower values dim everything
     * behind the popup.
     */
    private void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        this.getWindow().setAttributes(lp);
    }
    /**
     * Returns {x, y} for a popup: x aligns the popup's right edge with the screen's right edge; y
     * is chosen above or below the anchor, then replaced.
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
        // Zero specs mean UNSPECIFIED, so the content reports its natural size.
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
     * Full display height in pixels, from the resources' display metrics.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int height = outMetrics.heightPixels;
        return height;
    }
    /**
     * Builds five entries (i from 0 to 4 inclusive), each with its index appended to the same
     * name.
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
}
