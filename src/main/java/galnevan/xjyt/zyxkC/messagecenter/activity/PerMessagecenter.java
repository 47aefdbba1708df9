/*
 * Shows messages as a paged list under two tabs, type "1" and type "2", and lets the user tick
 * rows to mark them read or delete them. Every request goes through DataDao with the shared
 * handler, and each reply arrives in dataHandle. There the Flag field, set at send time, tells a
 * list reply ("1") from a mark-read or delete reply ("2"). In edit mode, entered from the edit
 * button, ticked ids collect in selectorid as a comma-separated string, which the read and delete
 * actions send. A successful action, a tab switch, a pull-to-refresh and onResume each clear the
 * adapter list and request rows again.
 */
package galnevan.xjyt.zyxkC.messagecenter.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.messagecenter.adapter.MessagecenterAdapter;
import galnevan.xjyt.zyxkC.messagecenter.entity.MessagecenterClass;
import galnevan.xjyt.zyxkC.messagecenter.view.MessagecenterView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 消息公告界面
 */
public class PerMessagecenter extends ListActivity {
    /**
     * Built in bindData as an anonymous subclass. After each loaded batch its list ends with a
     * null entry, which dataHandle removes before appending and adds back afterwards.
     */
    private MessagecenterAdapter adapter;//适配器
    /**
     * linear_message_item is reassigned on every getView call, so it holds the row layout bound
     * most recently; the enable and disable calls elsewhere act on that one row.
     */
    private LinearLayout linear_platnotice, linear_notice, linear_nodata,linear_message_item;//平台公告,公告,空数据行布局,消息布局
    private TextView tv_notice, tv_dynamic, tv_notice_line, tv_dynamic_line;//公告、动态，公告下的横线，动态下的横线
    private ListView listView;
    private LinearLayout ll_reading_and_delector, linear_read, linear_delect;//编辑布局,已读布局，删除布局
    private TextView tv_edit_reading, tv_select_text, tv_selec_size_read, tv_selec_size_delector;//编辑,选择按钮的文字，已读数量文本，删除数量文本
    private ImageView img_select;//选择按钮的图片
    private RelativeLayout message_ll;//消息那个图标的布局
    private RelativeLayout news_ll;//动态那个图标的布局
    private TextView message_size_id;//消息未读数
    private TextView news_size_id;//动态未读数
    /**
     * Paging state read by sendRequest. Tab switches reset it to 10 rows per page and
     * pull-to-refresh to 6, and onResume widens the page size so that one request covers every
     * page already loaded.
     */
    private Page page = new Page(10);//分页，设置一页10条数据
    /**
     * Empty means nothing is selected. Otherwise it holds ids joined by commas with no leading or
     * trailing comma, e.g. "3,5,7", and is sent as the ids parameter.
     */
    private String selectorid = "";//选中消息的ids
    private String selectorid1;
    private Map<String, String> mapId;
    private String editFlag = "0";// 编辑状态标志,0表示不可编辑状态，1表示可编辑状态
    /**
     * list1 gathers every row parsed by dataHandle across pages, and its size bounds the
     * select-all loops. It stays null until the first non-empty reply and is reset only after a
     * delete.
     */
    List<Object> list1 = null, list2 = null;
    private String selectflag = "0";//标志点击选择全部的标志0表示未点击，1表示点击
    private List<String> dataIds = new ArrayList<String>();//选中消息的ids
    /**
     * Replaced by the adapter's set when select-all runs; its elements are cast to String when
     * they are joined into selectorid.
     */
    private Set<Object> set1 = new HashSet<Object>();//设置set集合防止里面有重复数据
    private String selectf1 = "0";
    private String selectorall = "0";//0表示未单独点选复选框，1表示已单独点选复选框
    private AlertDialog.Builder exiDialog = null;//弹出框
    private Dialog noticeDialog;//弹出框
    private int checkNum;//复选框选中数目
    private LinearLayout linear_choose_all;
    /**
     * Sent as type with list, read and delete requests, and passed to the detail screen; a tab
     * click sets it before requesting.
     */
    private String noticeType = "1";//默认看公告1，2是动态
    /**
     * Set to 1 by the refresh callback so that dataHandle calls refreshFinish on the stored
     * layout; loadmoreFlage plays the same part for loadmoreFinish.
     */
    private int refreshFlag;// 刷新标志
    private int loadmoreFlage;// 上拉加载标志
    /**
     * Set just before each request, so a reply is always read by the kind of the most recent
     * request.
     */
    private String Flag = "";// 请求标志,1表示请求消息公告列表信息，2表示请求删除，标记已读接口
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * The layouts handed to onRefresh and onLoadMore, kept so that dataHandle can finish the
     * matching animation.
     */
    private PullToRefreshLayout pullToRefreshLayoutT;
    private PullToRefreshLayout pullToRefreshLayoutB;
    /**
     * Status-bar and title styling run around setContentView. Then instantiation must come before
     * bindListener: instantiation calls bindData, which creates the adapter that bindListener uses
     * for its footer listener. Nothing in this method requests rows; onResume sends that request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.pat_messagecenter);
        StringUtil.setStatusBarHeight(this, this.findViewById(R.id.app_main_bg));
        StringUtil.setBlackTitle(this);
        instantiation();
        bindListener();
    }

    /**
     * 头部返回按钮
     */
    public void back_bt(View view) {
        this.finish();
    }

    /**
     * Finds every view the screen uses, then calls bindData so that the adapter exists before
     * onCreate reaches bindListener.
     */
    private void instantiation() {
        message_ll = (RelativeLayout) this.findViewById(R.id.message_ll);
        news_ll = (RelativeLayout) this.findViewById(R.id.news_ll);
        message_size_id = (TextView) this.findViewById(R.id.message_size_id);
        news_size_id = (TextView) this.findViewById(R.id.news_size_id);
        linear_platnotice = (LinearLayout) this.findViewById(R.id.linear_platnotice);
        linear_nodata = (LinearLayout) this.findViewById(R.id.linear_nodata1);
        linear_notice = (LinearLayout) this.findViewById(R.id.linear_notice);
        tv_notice = (TextView) this.findViewById(R.id.tv_notice);//公告
        tv_notice_line = (TextView) this.findViewById(R.id.tv_notice_line);//公告横线
        tv_dynamic = (TextView) this.findViewById(R.id.tv_dynamic);//动态
        tv_dynamic_line = (TextView) this.findViewById(R.id.tv_dynamic_line);//动态横线
        listView = (ListView) this.findViewById(R.id.listview_messagecenter);
        //选择全部或者删除
        ll_reading_and_delector = (LinearLayout) this.findViewById(R.id.ll_reading_and_delector);
        //编辑控件，选择控件
        tv_edit_reading = (TextView) this.findViewById(R.id.tv_edit_reading);//编辑
        tv_select_text = (TextView) this.findViewById(R.id.tv_select_text);//选择全部文字
        tv_selec_size_read = (TextView) this.findViewById(R.id.tv_selec_size_read);//已读数量
        tv_selec_size_delector = (TextView) this.findViewById(R.id.tv_selec_size_delector);//删除选择之后的大小
        img_select = (ImageView) this.findViewById(R.id.img_select);//全选的图片
        linear_read = (LinearLayout) this.findViewById(R.id.linear_read);//已读布局
        linear_delect = (LinearLayout) this.findViewById(R.id.linear_delect);//删除布局
        ll_reading_and_delector = (LinearLayout) this.findViewById(R.id.ll_reading_and_delector);
        linear_read.setClickable(false);
        linear_delect.setClickable(false);
        bindData();
    }

    /**
     * 绑定数据
     */
    @Override
    protected void bindData() {
        //编辑控件的监听
        tv_edit_reading.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips adapter.flage, which this screen treats as edit mode. Entering edit mode
                // shows the read/delete bar. Leaving it drops every ticked state and selected id,
                // so the next edit session starts empty.
                selectf1 = "1";//点击编辑按钮
                adapter.flage = !adapter.flage;
                if (adapter.flage) {
                    if(linear_message_item!=null) {
                        linear_message_item.setEnabled(false);
                    }
                    editFlag = "1";
                    tv_edit_reading.setText("取消");
                    ll_reading_and_delector.setVisibility(View.VISIBLE);
                } else {
                    if(linear_message_item!=null) {
                        linear_message_item.setEnabled(true);
                    }
                    editFlag = "0";
                    tv_edit_reading.setText("编辑");
                    ll_reading_and_delector.setVisibility(View.GONE);
                    selectorall = "0";
                    selectflag = "0";
                    tv_select_text.setText("选择全部");
                    img_select.setImageResource(R.drawable.icon_message_checkbox_u);
                    // Clearing the shared selection map together with selectorid keeps the
                    // checkbox states and the id string in step when edit mode ends.
                    MessagecenterAdapter.getIsSelected().clear();
                    selectorid = "";
                }
                adapter.notifyDataSetChanged();
            }
        });
        //设置适配器MessagecenterAdapter 适配器加入
        adapter = new MessagecenterAdapter(mContext, this) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // A row whose item is null, such as the trailing null entry, gets no listeners.
                if (listView.getItemAtPosition(position) != null) {
                    linear_message_item = (LinearLayout) view
                            .findViewById(R.id.linear_message_item);//消息条目的布局
                    CheckBox cb = (CheckBox) view
                            .findViewById(R.id.checkbox_operate_data);//复选框
                    TextView message_id = (TextView) view
                            .findViewById(R.id.message_id);//id
                    final MessagecenterView messageView = (MessagecenterView) view.getTag();
                    //点击布局或者文本或者标题等来查看消息的详情
                    linear_message_item.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The detail screen receives content, time, id and read state as text
                            // copied from the row's views, plus the current tab's noticeType.
                            Intent intent = new Intent();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("title", "消息查看");
                            mBundle.putString("content", messageView.getMessageContent().getText().toString());
                            mBundle.putString("time", messageView.getMessageTime().getText().toString());
                            mBundle.putString("messageId", messageView.getMessageId().getText().toString());
                            mBundle.putString("messageState", messageView.getRedFlag().getText().toString());

                            mBundle.putString("noticeType", noticeType);
                            intent.putExtras(mBundle);
                            intent.setClass(PerMessagecenter.this, PerMessageDetail.class);//PerMessageDetail消息详情
                            startActivity(intent);
                        }
                    });
                    //复选框点击
                    cb.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marks that a box was ticked by hand. Select-all later replaces the
                            // hand-picked ids with the adapter's full id set. The box's new state is
                            // kept where the next bind redraws it from.
                            selectorall = "1";//单独点选复选框
                            // getItem resolves to the enclosing adapter's method. The selection
                            // map is updated only when it already holds entries, as it does after
                            // select-all fills it.
                            MessagecenterClass mcc = (MessagecenterClass) getItem(position);
                            mcc.isCheck = ((CheckBox) view).isChecked();
                            if (MessagecenterAdapter.getIsSelected().size() != 0) {
                                MessagecenterAdapter.getIsSelected().put(position, mcc.isCheck);
                            }
                            // Ids are collected only in edit mode; outside it, the tick changes
                            // only the item and the map.
                            if ("1".equals(editFlag)) {
                                // A null selectorid becomes "" here, before any concatenation.
                                if (StringUtil.isEmpty(selectorid)) {
                                    selectorid = "";
                                }
                                // Removal matches whole comma-separated ids only, so the commas
                                // stay balanced. Examples: removing 5 from "3,5,7" gives
                                // "3,7"; removing 3 from "3,5" gives "5"; removing the only id
                                // gives "".
                                String itemId = messageView.getMessageId().getText().toString();
                                if (("," + selectorid + ",").contains("," + itemId + ",")) {
                                    String rest = ("," + selectorid + ",").replace("," + itemId + ",", ",");
                                    selectorid = rest.length() > 1 ? rest.substring(1, rest.length() - 1) : "";
                                } else {
                                    // On adding, the first id becomes the whole string and later
                                    // ids are appended after a comma, e.g. "3" and then "3,5".
                                    if ("".equals(selectorid)) {
                                        selectorid = message_id.getText().toString();
                                    } else {
                                        selectorid = selectorid + "," + message_id.getText().toString();
                                    }
                                }
                            }
                        }
                    });
                }
                return view;
            }
        };
        listView.setAdapter(adapter);
        // Pull-to-refresh and load-more are shown from the start; dataHandle hides both when a
        // first page comes back empty.
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setrefreshShow(true);
        pullToRefreshLayout.setOnRefreshListener(refreshListener);
        pullToRefreshLayout.setloadmoreShow(true);
        //选择全部
        ll_reading_and_delector.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectflag "0" means the next tap selects all and "1" means it clears all. The
                // label and icon change before list1 is checked, so with no rows loaded only the
                // label toggles.
                if ("0".equals(selectflag)) {
                    tv_select_text.setText("取消");
                    selectflag = "1";
                    img_select.setImageResource(R.drawable.icon_message_checkbox_s);

                    if(list1==null){
                        return;
                    }
                    // Marks positions 0 to list1.size()-1 in the shared selection map; for
                    // example, 20 loaded rows mark positions 0 through 19.
                    for (int i = 0; i < list1.size(); i++) {
                        MessagecenterAdapter.getIsSelected().put(i, true);
                    }

                    // Ids come from the adapter's set, which holds no duplicates. They replace
                    // any ids that were ticked by hand.
                    selectorid = "";
                    set1 = adapter.getSet();
                    for (Object it : set1) {
                        if ("".equals(selectorid)) {
                            selectorid = (String) it;
                        } else {
                            selectorid = selectorid + "," + (String) it;
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else if ("1".equals(selectflag)) {
                    selectorall = "0";
                    selectflag = "0";
                    tv_select_text.setText("全选");
                    img_select.setImageResource(R.drawable.icon_message_checkbox_u);

                    if(list1==null){
                        return;
                    }
                    // Only positions that were true are reset, and checkNum drops by one for each
                    // of them.
                    for (int i = 0; i < list1.size(); i++) {
                        if (MessagecenterAdapter.getIsSelected().get(i)) {
                            MessagecenterAdapter.getIsSelected().put(i, false);
                            checkNum--;
                        }
                    }
                    selectorid = "";
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    //刷新监听
    PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // The Handler is bound to the calling thread's looper and delays the reload by 3000
            // ms. After the delay the list is emptied and paging restarts with a new Page(6), so
            // the refresh replaces the rows rather than adding to them.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    refreshFlag = 1;
                    adapter.getList().clear();
                    page = new Page(6);
                    sendRequest();
                    // The layout is stored for dataHandle, which calls refreshFinish on it when
                    // the reply has rows.
                    pullToRefreshLayoutT = pullToRefreshLayout;
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // Also waits 3000 ms, then requests the next page number; dataHandle appends those
            // rows and finishes the load-more animation.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayoutB = pullToRefreshLayout;
                    loadmoreFlage = 1;
                    page.setPageNo(page.getPageNo()+1);
                    sendRequest();
                }
            }.sendEmptyMessageDelayed(0, 3000);
        }
    };

    /**
     * 标记已读
     */
    private void ReadorDelect(String flag, String oprateIdstr) {
        // Flag "2" makes dataHandle treat the reply as an action result. ids is the
        // comma-separated selectorid and type is the current tab.
        Flag = "2";
        Map<String, String> params = new HashMap<String, String>();
        params.put("ids", oprateIdstr);
        params.put("type",noticeType);
        DataDao.getInstance().requestData(
                this, handler, ResultDataMethod.OBJECT, "/app/oa/msg",
                "labelMsg", params, RequestMethod.POST, RegistData.class);

    }

    /**
     * 删除消息
     */
    private void ReadorDelect2(String flag, String oprateIdstr) {
        // Takes the same parameters and sets the same Flag as ReadorDelect, but calls deleteMsg;
        // on a "删除成功" reply, dataHandle also resets list1.
        Flag = "2";
        Map<String, String> params = new HashMap<String, String>();
        params.put("ids", oprateIdstr);
        params.put("type",noticeType);
        DataDao.getInstance().requestData(
                this, handler, ResultDataMethod.OBJECT, "/app/oa/msg",
                "deleteMsg", params, RequestMethod.POST, RegistData.class);
    }

    /**
     * 平台公告的监听
     */
    @Override
    protected void bindListener() {
        // Switches to type "2". It clears edit mode and the selection the way the edit button's
        // cancel path does, and shows the no-data view until the reply arrives. It then restyles
        // the tab labels and underlines and requests rows with a fresh 10-row Page.
        linear_platnotice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setVisibility(View.GONE);
                linear_nodata.setVisibility(View.VISIBLE);
                page = new Page(10);
                selectf1 = "1";
                adapter.flage = false;
                editFlag = "0";
                tv_edit_reading.setText("编辑");
                ll_reading_and_delector.setVisibility(View.GONE);
                selectorall = "0";
                selectflag = "0";
                tv_select_text.setText("全选");
                img_select.setImageResource(R.drawable.icon_message_checkbox_u);
                MessagecenterAdapter.getIsSelected().clear();
                selectorid = "";
                adapter.notifyDataSetChanged();

                tv_dynamic.setTextColor(Color.parseColor("#333333"));
                tv_notice.setTextColor(Color.parseColor("#9B9B9B"));
                tv_notice_line.setVisibility(View.INVISIBLE);
                tv_dynamic_line.setVisibility(View.VISIBLE);
                if (adapter.getList() != null) {
                    adapter.getList().clear();
                }
                noticeType = "2";
                sendRequest();
            }
        });

        //公告
        linear_notice.setOnClickListener(new OnClickListener() {
            // Performs the same reset as the other tab, then selects type "1" with the notice
            // label and underline highlighted.
            @Override
            public void onClick(View v) {
                listView.setVisibility(View.GONE);
                linear_nodata.setVisibility(View.VISIBLE);
                page = new Page(10);
                selectf1 = "1";
                adapter.flage = false;
                editFlag = "0";
                tv_edit_reading.setText("编辑");
                ll_reading_and_delector.setVisibility(View.GONE);
                selectorall = "0";
                selectflag = "0";
                tv_select_text.setText("全选");
                img_select.setImageResource(R.drawable.icon_message_checkbox_u);
                MessagecenterAdapter.getIsSelected().clear();
                selectorid = "";
                adapter.notifyDataSetChanged();

                tv_notice.setTextColor(Color.parseColor("#333333"));
                tv_dynamic.setTextColor(Color.parseColor("#9B9B9B"));
                tv_notice_line.setVisibility(View.VISIBLE);
                tv_dynamic_line.setVisibility(View.INVISIBLE);
                if (adapter.getList() != null) {
                    adapter.getList().clear();
                }
                noticeType = "1";
                sendRequest();
            }
        });

        //脚监听加载更多
        adapter.setFooterViewOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Sets footer status 2 and hides mRefreshItem before calling loadMoreData, which
                // only moves the page number.
                adapter.setFooterViewStatus(2);
                if (mRefreshItem != null) {
                    mRefreshItem.setVisible(false);
                }
                loadMoreData();
            }
        });
        linear_read.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection map is cleared and select-all is reset before the request;
                // selectorid is kept because it is what gets sent. Toast duration 1 is
                // Toast.LENGTH_LONG.
                MessagecenterAdapter.getIsSelected().clear();
                if(linear_message_item!=null){
                    linear_message_item.setEnabled(false);
                }
                selectorall = "0";
                selectflag = "0";
                tv_select_text.setText("选择全部");
                img_select.setImageResource(R.drawable.icon_message_checkbox_u);
                tv_select_text.setText("选择全部");
                selectflag = "0";
                MessagecenterAdapter.getIsSelected().clear();
                //已读
                if (StringUtil.isEmpty(selectorid)) {
                    Toast.makeText(mContext,"请选择消息",1).show();
                }else{
                    ReadorDelect("read", selectorid);
                }
            }
        });
        linear_delect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除对话框
                exiDialog = new AlertDialog.Builder(PerMessagecenter.this).setTitle("提示：");
                exiDialog.setMessage("确定删除？");
                exiDialog.setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除
                        if (StringUtil.isEmpty(selectorid)) {
                            Toast.makeText(mContext,"请选择消息",1).show();
                        }else{
                            ReadorDelect2("delete",selectorid);
                        }
                        if(linear_message_item!=null){
                            linear_message_item.setEnabled(false);
                        }
                    }
                });
                exiDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        noticeDialog.dismiss();
                    }
                });
                noticeDialog = exiDialog.create();
                noticeDialog.setCanceledOnTouchOutside(false);
                noticeDialog.show();
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMoreData() {
        // Advances the page number by one without sending a request; the value is read by the next
        // sendRequest or by onResume.
        int curPage = page.getPageNo();
        page.setPageNo(curPage + 1);
    }

    @Override
    protected void sendRequest() {
        // Flag "1" tells dataHandle that the reply is a list page; getPageParams supplies the
        // paging fields, and type is added to them.
        Flag = "1";
        // Each tab sends its notice type as type.
        if("1".equals(noticeType))  {
            //公告
            Map<String, String> params = page.getPageParams();
            params.put("type", noticeType);
            DataDao.getInstance().requestData(
                    this, handler, ResultDataMethod.OBJECT, "/app/index",
                    "queryMyMsgList", params, RequestMethod.POST, RegistData.class);
        }else {
            //动态
            Map<String, String> params = page.getPageParams();
            params.put("type", noticeType);
            DataDao.getInstance().requestData(
                    this, handler, ResultDataMethod.OBJECT, "/app/index",
                    "queryMyMsgList", params, RequestMethod.POST, RegistData.class);
        }
    }

    @Override
    protected void dataHandle(Object data) {
        // A null reply returns before any state changes.
        if (data==null){
            return;
        }
        if(linear_message_item!=null){
            linear_message_item.setEnabled(true);
        }
        RegistData registData = (RegistData) data;
        // For a list reply, the data string is one JSON object: its counts feed the two badges and
        // its rows string holds the page of messages. A parse error stops handling at that point
        // and is only printed.
        if ("1".equals(Flag)) {//1表示请求消息公告列表信息，2表示请求删除，标记已读接口
            //如果list中存在null则移出
            if (adapter.getList().contains(null)) {
                adapter.getList().remove(null);
            }

            try {
                //消息列表
                JSONObject retCtnJsonObj = new JSONObject(registData.getData());
                MessagecenterClass messageInfo = (MessagecenterClass) JSONParseUtil.reflectObject(MessagecenterClass.class, retCtnJsonObj);
                //平台未读消息
                message_ll.setVisibility(View.VISIBLE);
                // For the platform badge, an empty count hides it, a count above 99 shows "99+"
                // and a count below 1 hides it: "150" shows "99+", "0" hides the badge and "7"
                // shows "7". A non-numeric count makes parseInt throw into the catch below.
                if (!StringUtil.isEmpty(messageInfo.getPlatformCount())) {
                    if (Integer.parseInt(messageInfo.getPlatformCount())>99){
                        message_size_id.setText("99+");
                    }else if(Integer.parseInt(messageInfo.getPlatformCount())<1){
                        message_ll.setVisibility(View.INVISIBLE);
                    }else{
                        message_size_id.setText(messageInfo.getPlatformCount());
                    }
                }else{
                    message_ll.setVisibility(View.INVISIBLE);
                }
                //动态未读消息
                news_ll.setVisibility(View.VISIBLE);
                // The second badge uses the same cap but is hidden only for a negative count, so
                // "0" is shown as "0".
                if (!StringUtil.isEmpty(messageInfo.getOaCount())) {
                    if (Integer.parseInt(messageInfo.getOaCount())>99){
                        news_size_id.setText("99+");
                    }else if(Integer.parseInt(messageInfo.getOaCount())<0){
                        news_ll.setVisibility(View.INVISIBLE);
                    }else{
                        news_size_id.setText(messageInfo.getOaCount());
                    }
                }else{
                    news_ll.setVisibility(View.INVISIBLE);
                }
                JSONArray array2 = new JSONArray(messageInfo.getRows());
                //判断是否有数据,没有数据的时候显示无数据控件
                if (array2.length()<=0){
                    if (loadmoreFlage==1){
                        loadmoreFlage = 0;
                        pullToRefreshLayoutB.loadmoreFinish(0);
                        Toast.makeText(mContext,"没有更多数据了！",Toast.LENGTH_SHORT).show();
                    }else{
                        pullToRefreshLayout.setrefreshShow(false);
                        pullToRefreshLayout.setVisibility(View.GONE);
                        pullToRefreshLayout.setloadmoreShow(false);
                        listView.setVisibility(View.GONE);
                        linear_nodata.setVisibility(View.VISIBLE);
                    }

                }else{
                    // A page with rows makes the list visible again, finishes whichever of refresh
                    // or load-more started the request, and clears that flag.
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    pullToRefreshLayout.setrefreshShow(true);
                    pullToRefreshLayout.setloadmoreShow(true);
                    listView.setVisibility(View.VISIBLE);
                    linear_nodata.setVisibility(View.GONE);

                    if (refreshFlag==1){
                        refreshFlag = 0;
                        pullToRefreshLayoutT.refreshFinish(0);
                    }
                    if(loadmoreFlage==1){
                        loadmoreFlage = 0;
                        pullToRefreshLayoutB.loadmoreFinish(0);
                    }

                    List<Object> list = new ArrayList<Object>(array2.length());
                    MessagecenterClass Message;
                    for (int i = 0; i < array2.length(); i++) {
                        JSONObject json = array2.getJSONObject(i);
                        Message = (MessagecenterClass) JSONParseUtil.reflectObject(MessagecenterClass.class, json);
                        list.add(Message);
                    }

                    // The first non-empty page becomes list1, and later pages are appended to it;
                    // for example, two pages of 10 give list1 a size of 20.
                    if (list1!=null&& list1.size() != 0) {
                        if (list1.size() != 0) {//判断这个集合如果大于0的话
                            list2 = new ArrayList<Object>();
                            list2 = list;
                            list1.addAll(list);
                        }
                    } else {
                        list1 = new ArrayList<Object>();
                        list1 = list;
                    }

                    if (adapter.getList().contains(null)) {
                        adapter.getList().remove(null);
                    }
                    // Rows go into the adapter list and a null entry is appended after them before
                    // the redraw; setHaveMore(false) is passed for every page that has rows.
                    adapter.getList().addAll(list);

                    adapter.setHaveMore(false);
                    adapter.getList().add(null);
                    adapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if ("2".equals(Flag)){//标记已读或删除的结果
            // Only the replies "成功" and "删除成功" count as success; any other message leaves the bar
            // and the selection as they are. On success the bar hides, adapter.flage flips, the
            // ids clear, and the list reloads from page 1 at the current page size.
            if("成功".equals(registData.getMSG())|| "删除成功".equals(registData.getMSG())){
                Toast.makeText(mContext,"操作成功",1).show();
                ll_reading_and_delector.setVisibility(View.GONE);
                adapter.flage = !adapter.flage;
                tv_edit_reading.setText("编辑");
                selectorid = "";
                adapter.getList().clear();
                page.setPageNo(1);
                if("删除成功".equals(registData.getMSG())){
                    // Only a delete resets list1, so select-all after that reload counts just the
                    // rows that come back.
                    list1 = new ArrayList<Object>();
                }
                sendRequest();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rows are cleared here so that the reload does not append to them. The page is widened so
        // that one request brings back everything loaded so far; for example, page 3 of 10 rows
        // becomes page 1 of 30 rows.
        if(adapter.getList()!=null) {
            adapter.getList().clear();//如果不清除数据的话就会新添加数据
            page.setPageSize(page.getPageNo()*page.getPageSize());
            page.setPageNo(1);
        }
        sendRequest();
    }

}
