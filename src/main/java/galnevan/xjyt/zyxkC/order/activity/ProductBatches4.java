/*
 * Shows a list of risk-control records for one item passed in through the launching Intent, with a
 * header image or video thumbnail for that item. onCreate reads the Intent extras and builds the
 * views and adapters, then sends one POST request. The id field the request uses depends on the
 * flag extra. The response is parsed into RiskConQueryClass rows and appended to the batch
 * adapter, followed by a trailing null row. A second adapter is attached to a list inside an
 * inflated popup layout that is kept in contentView.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.activity.StuVideoPlayer;
import galnevan.xjyt.zyxkC.order.adapter.ProductBatchesAdapter4;
import galnevan.xjyt.zyxkC.order.adapter.TecGuideChAdapter1;
import galnevan.xjyt.zyxkC.order.entity.ProductBatchesClass;
import galnevan.xjyt.zyxkC.order.entity.RiskConQueryClass;
import galnevan.xjyt.zyxkC.order.entity.ScreenUtils;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.ImageUtils;

/***********************************************************************
 * Module:  物品批次列表
 ***********************************************************************/
public class ProductBatches4 extends ListActivity {

    private PopupWindow popupWindow;//筛选框
    private ProductBatchesAdapter4 adapter;
    private TecGuideChAdapter1 adaptersx;
    private ListView listview_product_batches;
    private ListView listview_sx;
    private String itemId;//卡片ID
    /**
     * Chooses the request parameter: "1" or "2" sends itemId as unitid, and any other value,
     * including null, sends it as stepid.
     */
    private String flag;
    /**
     * Root of the inflated popup layout; listview_sx is found inside it rather than in the
     * activity layout.
     */
    private View contentView;
    private LinearLayout linear_nodata1;// 没有数据
    private ImageView img_top;//卡片图标
    private TextView tv_name;//卡片名称
    private String itemName;
    private ImageView img_bof;//视频播放图标
    /**
     * Arrives as a relative path and is rewritten to an absolute URL in bindData before it is
     * loaded or handed to the video player.
     */
    private String itemUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_main_order_product_batches4);
        // bindData must run before sendRequest, because the request reads flag and itemId, and
        // dataHandle writes into the adapter that are both set up here.
        bindData();
        bindListener();
        sendRequest();
    }

    /**
     * 头部返回按钮
     *
     * @param view
     */
    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void bindData() {
        itemId = getIntent().getStringExtra("itemId");
        itemName = getIntent().getStringExtra("itemName");
        itemUrl = getIntent().getStringExtra("itemUrl");
        flag = getIntent().getStringExtra("flag");

        linear_nodata1 = (LinearLayout) findViewById(R.id.linear_nodata1);
        img_top = (ImageView) findViewById(R.id.img_top);
        img_bof = (ImageView) findViewById(R.id.img_bof);
        listview_product_batches = (ListView) findViewById(R.id.listview_product_batches);
        adapter = new ProductBatchesAdapter4(mContext, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The adapter list ends with a null footer entry (see dataHandle), so rows whose
                // item is null get no click listener.
                if (listview_product_batches.getItemAtPosition(position) != null) {
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                    }
                });

                }
                return view;
            }
        };
        listview_product_batches.setAdapter(adapter);
        //中间右边弹出框列表
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sx_list2,
                null);
        listview_sx = (ListView) contentView.findViewById(R.id.listview_sx_right);
        adaptersx = new TecGuideChAdapter1(mContext, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (listview_sx.getItemAtPosition(position) != null) {
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                }
            });

                }
                return view;
            }
        };
        listview_sx.setAdapter(adaptersx);
        //  接受头部传过来的值，给卡片图片赋上值
        if (!StringUtil.isEmpty(itemUrl)) {
            // substring(1) drops the first character of the path, so "/upload/a.jpg" becomes
            // URL_BASE followed by "upload/a.jpg".
            itemUrl = http.URLConstant.URL_BASE + itemUrl.substring(1);
            img_bof.setVisibility(View.GONE);
            // The extension test is case-sensitive: "a.JPG" matches neither branch, so nothing is
            // loaded and the play icon stays hidden.
            if (itemUrl.endsWith("jpg") || itemUrl.endsWith("gif")
                    || itemUrl.endsWith("png") || itemUrl.endsWith("jpeg")
                    || itemUrl.endsWith("bmp")) {
                if (!StringUtil.isEmpty(itemUrl) && !("null").equals(itemUrl)) {
                    URL aURL = null;
                    try {
                        aURL = new URL(itemUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A malformed URL leaves the header image unset; the return only ends
                        // bindData early.
                        return;
                    }
                    // The URL with every "/" removed serves as the local cache key for the
                    // downloaded bitmap.
                    ImageUtils.onLoadImage(itemUrl.replace("/", ""),
                            aURL, new ImageUtils.OnLoadImageListener() {
                                @Override
                                public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
                                    // The callback may deliver null when loading fails, in which
                                    // case the existing image is kept.
                                    if (bitmap != null) {//加载本地图片
                                        img_top.setImageBitmap(bitmap);
                                    }
                                }
                            });
                }
            } else if (itemUrl.endsWith("3gp") || itemUrl.endsWith("mp4")
                    || itemUrl.endsWith("avi")) {// 视频的话加播放按钮
                // The play icon is hidden first and only made visible for video extensions, so
                // image URLs never show it.
                img_bof.setVisibility(View.VISIBLE);
                //播放视频
                img_top.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 启动视频播放页面
                        Intent intent = new Intent();
                        // Only the URL matters to the player here; the other extras are passed as
                        // empty strings.
                        intent.putExtra("video_url", itemUrl);
                        intent.putExtra("shipinId", "");
                        intent.putExtra("type", "");
                        intent.putExtra("knowId", "");
                        intent.setClass(ProductBatches4.this,
                                StuVideoPlayer.class);
                        startActivity(intent);
                    }
                });
            }
        } else {//如果没有地址，隐藏卡片图片
            // With no URL, both the image and its play overlay are removed from view.
            img_bof.setVisibility(View.GONE);
            img_top.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListener() {

    }
    @Override
    protected void sendRequest() {
        HashMap<String, String> map = new HashMap<String, String>();
        if("1".equals(flag)||"2".equals(flag)){
            map.put("unitid", itemId);
        }else{
            map.put("stepid", itemId);
        }
        // The response is requested as RegistData, the only type dataHandle below acts on.
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
                "/app/risk/manage", "riskConQuery", map, RequestMethod.POST, RegistData.class);


    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, for example 0.5 to dim it and 1.0 to
        // restore full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    //popwindows弹出框
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // Measuring with zero specs (UNSPECIFIED) makes the popup content report its natural size
        // before it has ever been shown.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // In both directions the window's right edge is aligned with the screen's right edge.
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
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        // Reads the current display metrics, so the value follows the present orientation.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    //假数据
    private Collection<? extends Object> getData() {
        List<ProductBatchesClass> list=new ArrayList<ProductBatchesClass>();
        // The loop bound is inclusive, so five entries are built, with indexes 0 through 4
        // appended to the fixed name prefix.
        for(int i=0;i<=4;i++){
            ProductBatchesClass uoc=new ProductBatchesClass();
            uoc.setPbName("RK-9983\u2014jjjII_99333"+i);
            list.add(uoc);

        }
        return list;
    }

    @Override
    protected void dataHandle(Object data) {
        // A null result, or an empty data string inside RegistData, changes nothing on screen,
        // including the no-data panel.
        if(data == null)
            return;
        if (data instanceof RegistData) {
            RegistData rd = (RegistData) data;
            if (!StringUtil.isEmpty(rd.getData())) {
                try {
                    JSONArray jsonArray = new JSONArray(rd.getData());
                    // An empty array shows the no-data panel but leaves earlier rows in the
                    // adapter untouched.
                    if (jsonArray.length() <= 0) {
                        linear_nodata1.setVisibility(View.VISIBLE);
                    } else {
                        linear_nodata1.setVisibility(View.GONE);
                        List<Object> list = new ArrayList<Object>(10);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            // Each JSON object is mapped onto a RiskConQueryClass by reflection; a
                            // failure in any element jumps to the catch, so no rows from that
                            // response are added.
                            RiskConQueryClass riskConQuery = (RiskConQueryClass) JSONParseUtil.reflectObject(RiskConQueryClass.class,
                                    jsonObject);
                            list.add(riskConQuery);
                        }
                        // The trailing null footer from an earlier response is removed before new
                        // rows are appended. remove(null) drops only the first null, which is that
                        // footer.
                        if (adapter.getList().contains(null)) {
                            adapter.getList().remove(null);
                        }
                        // Rows are appended, not replaced, so each response grows the list.
                        adapter.getList().addAll(list);
                        // Marks that no further pages are expected; the null added next is the
                        // footer entry that getView skips.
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
}
