/*
 * Shows the item list of one special topic (channel) and loads it page by page from the
 * "/app/special" "specialList" request. onCreate runs bindData (reads the intent extras, fills the
 * header image and description, and sets up the adapter and pull-to-refresh), then bindListener,
 * then sendRequest. Each request passes the inherited handler to DataDao. dataHandle takes a
 * response object and appends its items to the adapter's list, which keeps a single null at its
 * end as a marker. Pull-down swaps in a fresh Page and pull-up advances the page number.
 * refreshFlag, loadmoreFlage and the two saved layouts tell dataHandle which spinner to stop.
 * Tapping a row opens SpecialTopicItemDetail and posts a saveMyRecord request.
 */
package galnevan.xjyt.zyxkC.specialtopic.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.login.activity.LoginActivity;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.ImageUtils;
import galnevan.xjyt.zyxkC.specialtopic.adapter.SpecialTopicDetailAdapter;
import galnevan.xjyt.zyxkC.specialtopic.entity.SpecialList;
import galnevan.xjyt.zyxkC.specialtopic.view.SpecialListView;

/**
 * 专题详情
 */
public class SpecialTopicDetail extends ListActivity {

    private AlertDialog.Builder exiDialog = null;

    private SpecialTopicDetailAdapter adapter;

    private ListView listview_cg;

    private ImageView                 img_bg;

    private TextView tv_describe, tv_add;

    private LinearLayout              linear_search, linear_nodata, linear_add;

    private EditText                  et_serch_con;

    private Dialog noticeDialog;

    /**
     * Paging state whose params go out with every specialList request. onRefresh replaces it with
     * a new Page(6), onLoadMore raises its page number, and shuaxin folds it into one larger page.
     */
    private Page page = new Page(6);

    private String file_url;

    private String remark;

    private String begindate;

    private ImageLoader               imageLoader;

    private PullToRefreshLayout       pullToRefreshLayout;

    private TextView                  tv_purchasenumall, tv_purchasenummonth;

    private String suppliername = "";
    private String title;

    private String bycgrrqi;
    private String bycgjine;
    private String byghdanwei;
    private String suppliertype;

    /**
     * Gives code outside the activity access to the running instance. It is set in onCreate and
     * cleared in onDestroy.
     */
    public static SpecialTopicDetail act = null;
    /**
     * Set to 1 by the pull-down callback and back to 0 by dataHandle once it has stopped the
     * refresh spinner; loadmoreFlage does the same for pull-up.
     */
    private int refreshFlag;// 刷新控制
    private int loadmoreFlage;// 加载控制
    /**
     * Captured from the refresh and load-more callbacks, and null until the first gesture.
     * dataHandle touches them only while the matching flag is 1.
     */
    private PullToRefreshLayout pullToRefreshLayoutT;
    private PullToRefreshLayout pullToRefreshLayoutB;
    /**
     * Comes from the intent. It goes with every list and record request and is handed on to the
     * detail and add screens.
     */
    private String channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_main_special_topic_detail);

        act = this;
        imageLoader = new ImageLoader(mContext);

        // 加载
        this.bindData();

        // 监听
        this.bindListener();

        // 请求网络数据
        this.sendRequest();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance that has
        // already replaced it keeps its entry.
        if (act == this) {
            act = null;
        }
        super.onDestroy();
    }

    public void back_bt(View v) {
        this.finish();
    }

    @Override
    protected void bindData() {
        channelId = this.getIntent().getStringExtra("channelId");
        file_url = this.getIntent().getStringExtra("file_url");
        remark = this.getIntent().getStringExtra("remark");
        title = this.getIntent().getStringExtra("title");
        img_bg = (ImageView) this.findViewById(R.id.img_bg);
        tv_describe = (TextView) this.findViewById(R.id.tv_describe);
        if (!StringUtil.isEmpty(file_url)) {

            // If file_url is not a valid URL, url stays null and is still handed to the image
            // loader. The first argument is file_url with every "/" removed, so "a/b.png" becomes
            // "ab.png".
            URL url = null;
            try {
                url = new URL(file_url);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }
            ImageUtils.onLoadImage(file_url.replace("/", ""), url, new ImageUtils.OnLoadImageListener() {

                @Override
                public void OnLoadImage(Bitmap bm, String path) {
                    //加载完成 显示图片
                    img_bg.setImageBitmap(bm);
                }
            });

        }

        if (!StringUtil.isEmpty(remark)) {
            tv_describe.setText(remark);
        }

        linear_add = (LinearLayout) this.findViewById(R.id.linear_add);
        tv_add = (TextView) this.findViewById(R.id.tv_add);

        listview_cg = (ListView) this.findViewById(R.id.listview_cg_check);
        // Subclasses the adapter to attach a click handler to each row that has a non-null item.
        // The trailing null entry therefore gets no handler.
        adapter = new SpecialTopicDetailAdapter(mContext, this) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                final Object TV = listview_cg.getItemAtPosition(position);
                if (TV != null) {

                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The row's tag must be a SpecialListView. The content id and release
                            // date passed on are read from the text of its views, not from the
                            // list item.
                            SpecialListView sdv = (SpecialListView) v.getTag();
                            Intent intent = new Intent();
                            intent.putExtra("remark", remark);
                            intent.putExtra("file_url", file_url);
                            intent.putExtra("title", title);
                            intent.putExtra("channelId", channelId);
                            intent.putExtra("contentId", sdv.getId().getText().toString());
                            intent.putExtra("release_date", sdv.getRelease_date().getText().toString());
                            intent.setClass(SpecialTopicDetail.this, SpecialTopicItemDetail.class);
                            startActivity(intent);
                            //提交contentId记录
                            saveContentId(sdv.getId().getText().toString());

                        }
                    });

                }
                return view;
            }

        };

        listview_cg.setAdapter(adapter);

        // 下拉刷新
        pullToRefreshLayout = (PullToRefreshLayout) this.findViewById(R.id.refresh_view);
        // Pull-to-refresh and load-more are both enabled at first; dataHandle turns them off when
        // the first page comes back empty.
        pullToRefreshLayout.setrefreshShow(true);
        pullToRefreshLayout.setOnRefreshListener(refreshListener);
        pullToRefreshLayout.setloadmoreShow(true);

    }

    @Override
    protected void bindListener() {
        // 新增专题数据
        linear_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// Logged in means the "isLogin" preference equals "1", with "0" as the default.
            	// Anyone else is sent to LoginActivity instead of the add screen.
            	if (!"1".equals(SharedPrefsUtil.getStringValue(mContext, "isLogin", "0"))) {
					Intent in = new Intent();
				in.setClass(SpecialTopicDetail.this, LoginActivity.class);
					startActivity(in);
				} else {

                    Intent intent = new Intent();
                    //点击新增时已经知道 栏目ID这些 可以传递过去
                    intent.putExtra("channelId", channelId);
                    intent.setClass(SpecialTopicDetail.this, SpecialTopicAdd.class);
                    startActivity(intent);
                }

            }
        });

    }

    /**submitPurchase(提交采购单)
    * @param id
    */
    private void submitPurchase(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/inventory", "submitPurchase", params, RequestMethod.POST, RegistDataL.class);

    }

    /**delPurchase(删除采购单)
    * @param id
    */
    private void delectItem(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);

        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/inventory", "delPurchase", params, RequestMethod.POST, RegistDataL.class);
    }

    /**
    * @param contentId
    */
    private void saveContentId(String contentId) {
        // Records that contentId was opened in this channel. The reply comes back through the same
        // handler as the list requests.
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelId", channelId);
        params.put("contentId", contentId);

        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/special", "saveMyRecord", params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void sendRequest() {
        // Sends the current page params plus channelId, so the page state must be set before this
        // is called.
        Map<String, String> params = page.getPageParams();
        params.put("channelId", channelId);
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/special", "specialList", params, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void dataHandle(Object data) {
        if (data == null) {
            return;
        }
        // Wraps the raw response with SpecialList as the item type, so getDataList yields
        // SpecialList entries.
        RegistData registData = new RegistData((RegistData) data, SpecialList.class, null);
        if ("1".equals(registData.getSTATUS())) {// 成功

            try {
                // A successful response with no CONTENT returns here and leaves the list
                // unchanged.
                if (registData.getCONTENT() == null) {

                    if ("true".equals(registData.getSTATUS()) && "删除成功".equals(registData.getMSG())) {
                        if (adapter.getList() != null) {
                            adapter.getList().clear();
                        }

                        // 删除成功 重新查询
                        sendRequest();
                    }
                    return;
                } else {
                    // An empty page after a pull-up only stops the load-more spinner and says
                    // there is no more data. An empty result otherwise stops any refresh spinner,
                    // hides the list and turns off both gestures.
                    if (registData.getDataList().size() <= 0) {
                        if (loadmoreFlage == 1) {
                            loadmoreFlage = 0;
                            pullToRefreshLayoutB.loadmoreFinish(0);
                            Toast.makeText(mContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
                        } else {
                            if (refreshFlag == 1) {
                                refreshFlag = 0;
                                pullToRefreshLayoutT.refreshFinish(0);
                            }
                            pullToRefreshLayout.setrefreshShow(false);
                            pullToRefreshLayout.setVisibility(View.VISIBLE);
                            pullToRefreshLayout.setloadmoreShow(false);
                            listview_cg.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-empty page shows the list again, turns both gestures back on, and
                        // stops whichever spinners are pending.
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        pullToRefreshLayout.setrefreshShow(true);
                        pullToRefreshLayout.setloadmoreShow(true);
                        listview_cg.setVisibility(View.VISIBLE);
                        if (refreshFlag == 1) {
                            refreshFlag = 0;
                            pullToRefreshLayoutT.refreshFinish(0);
                        }
                        if (loadmoreFlage == 1) {
                            loadmoreFlage = 0;
                            pullToRefreshLayoutB.loadmoreFinish(0);
                        }
                        // The null marker is taken off before the new items are appended and put
                        // back after them. For example, two pages of 6 leave 12 items followed by
                        // one null.
                        if (adapter.getList().contains(null)) {
                            adapter.getList().remove(null);
                        }
                        adapter.getList().addAll(registData.getDataList());
                        adapter.setHaveMore(false);
                        adapter.getList().add(null);
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (!"1".equals(registData.getSTATUS())) {
            // On a non-"1" status only the refresh spinner is stopped; the server's MSG is then
            // shown as a toast.
            if (refreshFlag == 1) {
                refreshFlag = 0;
                pullToRefreshLayoutT.refreshFinish(0);
            }
            Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the list and merges every page loaded so far into page 1, so a single request reloads
     * them all. For example, page 3 of size 6 becomes page 1 of size 18.
     */
    public void shuaxin() {

        if (adapter.getList() != null) {
            adapter.getList().clear();
            page.setPageSize(page.getPageNo() * page.getPageSize());
            page.setPageNo(1);
        }
        // 重新查询
        sendRequest();
    }

    /**
     * data must not be null, because getStringExtra is called on it. The list is cleared before
     * the same page is requested again.
     */
    public void onActivityResultMy(int requestCode, int resultCode, Intent data) {

        if (adapter.getList() != null) {
            adapter.getList().clear();
        }
        suppliername = data.getStringExtra("suppliername");
        // 重新查询
        sendRequest();
    }

    // 下拉刷新，上拉加载更多
    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    refreshFlag = 1;
                    adapter.getList().clear();
                    // A new Page(6) also drops any larger page size set by shuaxin.
                    page = new Page(6);
                    sendRequest();
                    pullToRefreshLayoutT = pullToRefreshLayout;
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayoutB = pullToRefreshLayout;
                    loadmoreFlage = 1;
                    // Only the page number moves. The existing items stay, and dataHandle appends
                    // the next page to them.
                    page.setPageNo(page.getPageNo() + 1);
                    sendRequest();
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }

    };

}
