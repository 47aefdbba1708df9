/*
 * Runs a learning screen with three tabs (topics, courses and exams), each backed by its own
 * adapter and list view, and fills them page by page from server requests filtered by a search
 * box. Tab clicks, the search action, the pull-to-refresh callbacks and shuaxin all follow the
 * same order: they set newsType, clear the chosen adapter's list and reset page, and only then
 * call sendRequest. sendRequest picks the request path from newsType. dataHandle takes the
 * RegistData result and appends its rows to the adapter that newsType selects. newsType, page,
 * refreshFlag and loadmoreFlage are shared by all of these paths, so a result is always applied to
 * whichever tab is current when it is handled. A separate list on the same screen opens one of
 * three tree-view fragments inside SingleFragmentActivity.
 */
package galnevan.xjyt.zyxkC.learningplatform.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.adapter.CurriculumAdapter;
import galnevan.xjyt.zyxkC.learningplatform.adapter.TestAdapter;
import galnevan.xjyt.zyxkC.learningplatform.fragment.SelectableTreeFragment;
import galnevan.xjyt.zyxkC.learningplatform.fragment.TwoDScrollingArrowExpandFragment;
import galnevan.xjyt.zyxkC.learningplatform.fragment.TwoDScrollingFragment;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicDetail;
import galnevan.xjyt.zyxkC.specialtopic.adapter.SpecialTopicAdapter;
import galnevan.xjyt.zyxkC.specialtopic.entity.SpecialDate;
import galnevan.xjyt.zyxkC.specialtopic.view.SpecialDateView;

public class LearningPlatform extends ListActivity {

    /**
     * Public so code outside this class can reach the live screen; any reader must allow for null
     * before onCreate and after onDestroy.
     */
    public static LearningPlatform act = null;
    /**
     * The layout found in bindData; dataHandle hides it when the first page comes back empty and
     * shows it again when rows arrive.
     */
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * The layout passed to the last onRefresh callback, kept so dataHandle can call refreshFinish
     * on it.
     */
    private PullToRefreshLayout pullToRefreshLayoutT;
    /**
     * The layout passed to the last onLoadMore callback, kept so dataHandle can call
     * loadmoreFinish on it.
     */
    private PullToRefreshLayout pullToRefreshLayoutB;
    /* 综合培训内容 */
    private LinearLayout linear_zt;
    /**
     * Set to 1 when a pull-down refresh sends its request; dataHandle sets it back to 0 and
     * finishes pullToRefreshLayoutT.
     */
    private int refreshFlag;
    /**
     * Set to 1 when a load-more sends its request; dataHandle sets it back to 0 and finishes
     * pullToRefreshLayoutB, and uses it to tell "no more pages" apart from "nothing at all".
     */
    private int loadmoreFlage;
    private TextView tv_kc;
    private TextView tv_zt_line;
    private TextView tv_zt;
    private TextView tv_cp_line;// 测评
    private TextView tv_cp;
    private TextView tv_kc_line;// 课程
    private AlertDialog.Builder exiDialog = null;
    private Dialog noticeDialog;
    private LinearLayout linear_nodata;
    /**
     * Paging state shared by all three tabs; its getPageParams map is the base of every request,
     * and load-more raises the page number by one.
     */
    private Page page = new Page(6);
    private LinearLayout linear_type;
    /**
     * 0 is the topic tab, 1 the course tab and 2 the exam tab; it selects the request path in
     * sendRequest and the adapter in every handler.
     */
    private int newsType = 0;
    private EditText et_serch_con;
    private LinearLayout linear_search, linear_add;
    private ListView listview_cg, listview_kc_check, listview_cp_check;
    private SpecialTopicAdapter adapter;
    private CurriculumAdapter adapterC;
    private TestAdapter adapterT;
    private LinearLayout linear_kc, linear_cp;// 课程，考试
    private int firstFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xml_learning_platform);
        // Holds the most recently created instance in a static field until it is destroyed.
        act = this;
        bindData();

        bindListener();
        // A LinkedHashMap keeps insertion order, so the labels taken from keySet and the classes
        // taken from values line up by index.
        final LinkedHashMap<String, Class<?>> listItems = new LinkedHashMap<String, Class<?>>();

        listItems.put("Selectable Nodes", SelectableTreeFragment.class);
        listItems.put("2d scrolling", TwoDScrollingFragment.class);
        listItems.put("Expand with arrow only", TwoDScrollingArrowExpandFragment.class);

        final List<String> list = new ArrayList<String>(listItems.keySet());

        // This list is separate from the three tab lists and only launches demo fragments.
        final ListView listview = (ListView) findViewById(R.id.listview);

        final SimpleArrayAdapter adapter = new SimpleArrayAdapter(this, list);

        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Looks the class up by the clicked row's index in insertion order, e.g. position
                // 1 gives TwoDScrollingFragment.
                final Class<?> clazz = listItems.values().toArray(new Class<?>[0])[position];

                final Intent i = new Intent(LearningPlatform.this, SingleFragmentActivity.class);

                // Class implements Serializable, so the class object itself travels as the
                // "fragment" extra.
                i.putExtra("fragment", clazz);

                startActivity(i);

            }

        });
    }

    @Override
    protected void onDestroy() {
        // Clears the static only when it still points here, so a newer instance created before
        // this one is destroyed keeps its reference.
        if (act == this) {
            act = null;
        }
        super.onDestroy();
    }

    /**
     * Plain one-line text rows for the demo list; each row id is its position, the same index the
     * click handler uses.
     */
    private class SimpleArrayAdapter extends ArrayAdapter<String> {

        public SimpleArrayAdapter(final Context context, final List<String> objects) {
            super(context, android.R.layout.simple_list_item_1, objects);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

    }

    @Override
    protected void bindData() {
        tv_kc_line = (TextView) findViewById(R.id.tv_kc_line);
        tv_kc = (TextView) findViewById(R.id.tv_kc);
        tv_zt_line = (TextView) findViewById(R.id.tv_zt_line);
        tv_zt = (TextView) findViewById(R.id.tv_zt);
        tv_cp_line = (TextView) findViewById(R.id.tv_cp_line);
        tv_cp = (TextView) findViewById(R.id.tv_cp);
        linear_cp = (LinearLayout) findViewById(R.id.linear_cp);
        linear_kc = (LinearLayout) findViewById(R.id.linear_kc);
        linear_zt = (LinearLayout) findViewById(R.id.linear_zt);
        linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
        linear_type = (LinearLayout) findViewById(R.id.linear_type);
        et_serch_con = (EditText) findViewById(R.id.et_search_con);
        linear_search = (LinearLayout) findViewById(R.id.linear_search);
        linear_add = (LinearLayout) findViewById(R.id.linear_add);
        listview_cg = (ListView) findViewById(R.id.listview_cg_check);
        listview_kc_check = (ListView) findViewById(R.id.listview_kc_check);
        listview_cp_check = (ListView) findViewById(R.id.listview_cp_check);
        // 初始化专题
        adapter = new SpecialTopicAdapter(mContext, this) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);
                if (listview_cg.getItemAtPosition(position) != null) {
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The row's tag is cast to SpecialDateView, and the text of its views
                            // is copied into the extras for the detail screen.
                            final SpecialDateView sdv = (SpecialDateView) v.getTag();
                            Intent intent = new Intent();
                            intent.putExtra("channelId", sdv.getId().getText().toString());
                            intent.putExtra("file_url", sdv.getFile_url().getText().toString());
                            intent.putExtra("remark", sdv.getRemark().getText().toString());
                            intent.putExtra("title", sdv.getName().getText().toString());
                            intent.setClass(LearningPlatform.this, SpecialTopicDetail.class);
                            startActivity(intent);
                        }
                    });
                }
                return view;
            }
        };
        listview_cg.setAdapter(adapter);
        // 初始化课程
        adapterC = new CurriculumAdapter(mContext, this) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);
                if (listview_kc_check.getItemAtPosition(position) != null) {
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Same tag lookup as the topic rows; the extras carry the course id,
                            // plan, image, description, name and the two courseware counts to
                            // CurriculumDetail.
                            final SpecialDateView sdv = (SpecialDateView) v.getTag();
                            Intent intent = new Intent();
                            // 课程id
                            intent.putExtra("curriculumId", sdv.getId().getText().toString());
                            intent.putExtra("planId", sdv.getPlan_id().getText().toString());
                            // 图片
                            intent.putExtra("imgurl", sdv.getCurr_img_url().getText().toString());
                            intent.putExtra("remark", sdv.getRemark().getText().toString());
                            intent.putExtra("currName", sdv.getCurr_name().getText().toString());
                            intent.putExtra("currNum", sdv.getCourseware_num().getText().toString());
                            intent.putExtra("currNumStu", sdv.getCourseware_num_study().getText().toString());
                            intent.setClass(LearningPlatform.this, CurriculumDetail.class);
                            startActivity(intent);
                        }
                    });
                }
                return view;
            }
        };
        listview_kc_check.setAdapter(adapterC);
        // 初始化测评
        adapterT = new TestAdapter(mContext, this) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);
                if (listview_cp_check.getItemAtPosition(position) != null) {
                    // The holder is read once here so both the badge logic and the click handler
                    // use the same row fields.
                    final SpecialDateView sdv = (SpecialDateView) view.getTag();
                    LinearLayout linear_pass = (LinearLayout) view.findViewById(R.id.linear_pass);
                    // Status "2" shows a pass or fail badge by score: 60 or more uses
                    // icon_test_jg, so 60 passes and 59 gets icon_test_bjg. Integer.parseInt needs
                    // the score text to be a plain integer here.
                    if ("2".equals(sdv.getStatus().getText().toString())) {
                        if (Integer.parseInt(sdv.getScore().getText().toString()) >= 60) {
                            linear_pass.setBackgroundResource(R.drawable.icon_test_jg);
                        } else {
                            linear_pass.setBackgroundResource(R.drawable.icon_test_bjg);
                        }
                    } else if ("1".equals(sdv.getStatus().getText().toString())) {
                        linear_pass.setBackgroundResource(R.color.white);
                        sdv.getScore().setText("未参加");
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The opera field gates entry: "1" and "3" only show a toast, "2"
                            // opens KaoShi, and any other value does nothing on click.
                            if ("1".equals(sdv.getOpera().getText().toString())) {
                                Toast.makeText(LearningPlatform.this.mContext, "考试未开始！", Toast.LENGTH_SHORT).show();
                            } else if ("3".equals(sdv.getOpera().getText().toString())) {
                                Toast.makeText(LearningPlatform.this.mContext, "考试已结束！", Toast.LENGTH_SHORT).show();
                            } else if ("2".equals(sdv.getOpera().getText().toString())) {
                                String time;
                                // The time limit falls back to "60:00" when paper_time is empty;
                                // otherwise ":00" is appended, so "45" becomes "45:00".
                                if (StringUtil.isEmpty(sdv.getPaper_time().getText().toString())) {
                                    time = "60:00";
                                } else {
                                    time = sdv.getPaper_time().getText().toString() + ":00";
                                }
                                Intent intent = new Intent();
                                intent.putExtra("examId", sdv.getExamid().getText().toString());
                                intent.putExtra("paperId", sdv.getId().getText().toString());
                                // "num" is always sent as "1" from this screen.
                                intent.putExtra("num", "1");
                                intent.putExtra("Ttime", time);// 考试用时
                                intent.setClass(LearningPlatform.this, KaoShi.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
                return view;
            }
        };
        listview_cp_check.setAdapter(adapterT);
        // Both refresh and load-more are enabled on this layout, and both events go to the
        // listener re.
        pullToRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        pullToRefreshLayout.setrefreshShow(true);
        // 设置下拉刷新监听器
        pullToRefreshLayout.setOnRefreshListener(re);
        pullToRefreshLayout.setloadmoreShow(true);

    }

    @Override
    protected void bindListener() {
        // Switching to the topic tab highlights its label and underline, greys the other two, then
        // reloads from page 1.
        linear_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsType = 0;
                tv_zt_line.setVisibility(View.VISIBLE);
                tv_kc_line.setVisibility(View.INVISIBLE);
                tv_cp_line.setVisibility(View.INVISIBLE);
                tv_zt.setTextColor(Color.BLACK);
                tv_kc.setTextColor(Color.parseColor("#999999"));
                tv_cp.setTextColor(Color.parseColor("#999999"));

                if (adapter.getList() != null) {
                    adapter.getList().clear();
                    // Page size becomes the number of rows already loaded before the page number
                    // goes back to 1, so one request fetches them all again: after pages 1 to 3 of
                    // size 6, pageSize is 18 and page 1 is requested. When getList is null, page
                    // is left untouched.
                    page.setPageSize(page.getPageNo() * page.getPageSize());
                    page.setPageNo(1);
                }
                sendRequest();
            }

        });
        // Same steps as the topic tab, but for courses with newsType 1 and adapterC.
        linear_kc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsType = 1;
                tv_zt_line.setVisibility(View.INVISIBLE);
                tv_kc_line.setVisibility(View.VISIBLE);
                tv_cp_line.setVisibility(View.INVISIBLE);
                tv_kc.setTextColor(Color.BLACK);
                tv_zt.setTextColor(Color.parseColor("#999999"));
                tv_cp.setTextColor(Color.parseColor("#999999"));
                if (adapterC.getList() != null) {
                    adapterC.getList().clear();
                    page.setPageSize(page.getPageNo() * page.getPageSize());
                    page.setPageNo(1);
                }
                sendRequest();
            }
        });
        // Same steps again for exams with newsType 2 and adapterT.
        linear_cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsType = 2;
                tv_zt_line.setVisibility(View.INVISIBLE);
                tv_kc_line.setVisibility(View.INVISIBLE);
                tv_cp_line.setVisibility(View.VISIBLE);
                tv_cp.setTextColor(Color.BLACK);
                tv_kc.setTextColor(Color.parseColor("#999999"));
                tv_zt.setTextColor(Color.parseColor("#999999"));
                if (adapterT.getList() != null) {
                    adapterT.getList().clear();
                    page.setPageSize(page.getPageNo() * page.getPageSize());
                    page.setPageNo(1);
                }
                sendRequest();
            }
        });
        // 跳转添加课程
        linear_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("addFlag", "1");
                startActivity(intent);
            }
        });
        // Tapping the search area makes the text box focusable, focuses it and toggles the soft
        // keyboard so the user can type at once.
        linear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_serch_con.setFocusable(true);
                et_serch_con.requestFocus();
                et_serch_con.setFocusableInTouchMode(true);
                InputMethodManager inputmanger = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        et_serch_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search action and an unspecified action (such as Enter on a hardware
                // keyboard) start a search; any other editor action returns false and is left to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // A hardware Enter arrives as separate down and up events; only ACTION_DOWN
                    // goes on, and the other events are consumed, so one key press searches once.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    // 隐藏软键盘
                    InputMethodManager inputmanger = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Only the current tab's list is cleared and redrawn before the new search
                    // results come in.
                    if (newsType == 0) {
                        if (adapter.getList() != null) {
                            adapter.getList().clear();
                            adapter.notifyDataSetChanged();
                        }
                    } else if (newsType == 1) {
                        if (adapterC.getList() != null) {
                            adapterC.getList().clear();
                            adapterC.notifyDataSetChanged();
                        }
                    } else if (newsType == 2) {
                        if (adapterT.getList() != null) {
                            adapterT.getList().clear();
                            adapterT.notifyDataSetChanged();
                        }
                    }
                    // Unlike a tab switch, a search resets only the page number and keeps the
                    // current page size.
                    page.setPageNo(1);
                    sendRequest();
                    return true;
                } else {
                    return false;
                }

            }

        });
    }

    @Override
    protected void sendRequest() {
        // Each branch builds the same parameters, the page map plus the search text as "name", and
        // posts to its own path: topics to "/app/special", courses to "/app/mycenter" and exams to
        // "/app/exam". A newsType outside 0 to 2 sends nothing.
        if (newsType == 0) {
            Map<String, String> params = page.getPageParams();
            // 搜索内容
            params.put("name", et_serch_con.getText().toString());
            DataDao.getInstance().requestData(this, handler,
                    ResultDataMethod.OBJECT, "/app/special", "specialDate",
                    params, RequestMethod.POST, RegistData.class);
        } else if (newsType == 1) {
            Map<String, String> params = page.getPageParams();
            // 搜索内容
            params.put("name", et_serch_con.getText().toString());
            DataDao.getInstance().requestData(this, handler,
                    ResultDataMethod.OBJECT, "/app/mycenter",
                    "myStudyCurrList", params, RequestMethod.POST,
                    RegistData.class);
        } else if (newsType == 2) {
            Map<String, String> params = page.getPageParams();
            // 搜索内容
            params.put("name", et_serch_con.getText().toString());
            DataDao.getInstance().requestData(this, handler,
                    ResultDataMethod.OBJECT, "/app/exam", "myStudyExamList",
                    params, RequestMethod.POST, RegistData.class);
        }
    }

    @Override
    protected void dataHandle(Object paramObject) {
        // A null result is ignored, so any pending refresh or load-more flag stays set.
        if (paramObject == null) {
            return;
        }
        // The result is rebuilt with SpecialDate as the row type for every tab, so all three
        // adapters receive SpecialDate rows.
        RegistData result = new RegistData((RegistData) paramObject, SpecialDate.class, null);
        // Only STATUS "1" is handled; any other status is dropped with no message and no change to
        // the lists.
        if ("1".equals(result.getSTATUS())) {

            try {
                // 得到请求到的数据的集合
                if (result.getCONTENT() == null) {
                    if ("1".equals(result.getSTATUS()) && "删除成功".equals(result.getMSG())) {
                        if (adapter.getList() != null) {
                            adapter.getList().clear();
                        }
                        sendRequest();
                    }
                    return;
                }
                // An empty page means one of two things: with load-more pending it is the end of
                // the data, so the footer finishes and a toast says so; otherwise the screen has
                // nothing, so the refresh layout and topic list are hidden and the no-data view is
                // shown.
                if (result.getDataList().size() <= 0) {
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
                        pullToRefreshLayout.setVisibility(View.GONE);
                        pullToRefreshLayout.setloadmoreShow(false);
                        listview_cg.setVisibility(View.GONE);
                        linear_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Rows arrived, so the refresh layout and no-data view go back to normal and
                    // any pending refresh or load-more is finished before the rows are added.
                    pullToRefreshLayout.setVisibility(View.VISIBLE);
                    pullToRefreshLayout.setrefreshShow(true);
                    pullToRefreshLayout.setloadmoreShow(true);
                    listview_cg.setVisibility(View.VISIBLE);
                    linear_nodata.setVisibility(View.GONE);
                    if (refreshFlag == 1) {
                        refreshFlag = 0;
                        pullToRefreshLayoutT.refreshFinish(0);
                    }
                    if (loadmoreFlage == 1) {
                        loadmoreFlage = 0;
                        pullToRefreshLayoutB.loadmoreFinish(0);
                    }
                    if (newsType == 0) {
                        listview_cp_check.setVisibility(View.GONE);
                        listview_cg.setVisibility(View.VISIBLE);
                        listview_kc_check.setVisibility(View.GONE);
                        // The list always ends with a single null placeholder: the old one is
                        // removed, the new rows are appended, then one null is added back. For
                        // example, after page 1 the list holds 6 rows plus null (7 entries); page
                        // 2 removes the null, adds 6 rows and ends with null again (13 entries).
                        if (adapter.getList().contains(null)) {
                            adapter.getList().remove(null);
                        }
                        adapter.getList().addAll(result.getDataList());
                        adapter.setHaveMore(false);
                        adapter.getList().add(null);
                        adapter.notifyDataSetChanged();
                    } else if (newsType == 1) {
                        listview_cg.setVisibility(View.GONE);
                        listview_cp_check.setVisibility(View.GONE);
                        listview_kc_check.setVisibility(View.VISIBLE);

                        if (adapterC.getList().contains(null)) {
                            adapterC.getList().remove(null);
                        }
                        adapterC.getList().addAll(result.getDataList());
                        adapterC.setHaveMore(false);
                        adapterC.getList().add(null);
                        adapterC.notifyDataSetChanged();

                    } else if (newsType == 2) {
                        listview_cg.setVisibility(View.GONE);
                        listview_kc_check.setVisibility(View.GONE);
                        listview_cp_check.setVisibility(View.VISIBLE);

                        if (adapterT.getList().contains(null)) {
                            adapterT.getList().remove(null);
                        }
                        adapterT.getList().addAll(result.getDataList());
                        adapterT.setHaveMore(false);
                        adapterT.getList().add(null);
                        adapterT.notifyDataSetChanged();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 设置下拉刷新的监听
     */
    PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The flag is set before the request so dataHandle knows to finish
                    // pullToRefreshLayoutT when the result is applied.
                    refreshFlag = 1;
                    if (newsType == 0) {
                        if (adapter.getList() != null) {
                            adapter.getList().clear();
                            adapter.notifyDataSetChanged();
                        }
                    } else if (newsType == 1) {
                        if (adapterC.getList() != null) {
                            adapterC.getList().clear();
                            adapterC.notifyDataSetChanged();
                        }
                    } else if (newsType == 2) {
                        if (adapterT.getList() != null) {
                            adapterT.getList().clear();
                            adapterT.notifyDataSetChanged();
                        }
                    }
                    // A fresh Page(6) replaces the old one, which also drops any page size that
                    // tab switches had enlarged.
                    page = new Page(6);
                    sendRequest();
                    // Stored for dataHandle, which calls refreshFinish on this layout once rows or
                    // an empty page arrive.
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
                    // Load-more keeps the current list and asks for the next page number;
                    // dataHandle appends the new rows after the existing ones.
                    pullToRefreshLayoutB = pullToRefreshLayout;
                    loadmoreFlage = 1;
                    page.setPageNo(page.getPageNo() + 1);
                    sendRequest();
                }

            }.sendEmptyMessageDelayed(0, 3000);
        }

    };

    /**
     * Picks the tab from saved prefs: userInfo "2" (default "1") with isLogin "1" (default "0")
     * shows the tab bar, and on the first such call, while the firstFlag pref is 0, switches to
     * the course tab and stores firstFlag 1 so later calls keep whatever tab is current. Any other
     * combination goes to the topic tab and hides the tab bar.
     */
    public void shuaxin() {
        if ("2".equals(SharedPrefsUtil.getStringValue(mContext, "userInfo", "1"))) {
            if ("1".equals(SharedPrefsUtil.getStringValue(mContext, "isLogin", "0"))) {
                linear_type.setVisibility(View.VISIBLE);
                if (SharedPrefsUtil.getIntValue(mContext, "firstFlag", 0) == 0) {
                    SharedPrefsUtil.putIntValue(mContext, "firstFlag", 1);
                    newsType = 1;
                    tv_zt_line.setVisibility(View.INVISIBLE);
                    tv_kc_line.setVisibility(View.VISIBLE);
                    tv_cp_line.setVisibility(View.INVISIBLE);
                    tv_kc.setTextColor(Color.BLACK);
                    tv_zt.setTextColor(Color.parseColor("#8e8e8e"));
                    tv_cp.setTextColor(Color.parseColor("#8e8e8e"));
                    if (adapterC.getList() != null) {
                        adapterC.getList().clear();
                        page.setPageSize(page.getPageNo() * page.getPageSize());
                        page.setPageNo(1);
                    }
                }
            } else {
                newsType = 0;
                tv_zt_line.setVisibility(View.VISIBLE);
                tv_kc_line.setVisibility(View.INVISIBLE);
                tv_cp_line.setVisibility(View.INVISIBLE);
                tv_zt.setTextColor(Color.BLACK);
                tv_kc.setTextColor(Color.parseColor("#8e8e8e"));
                tv_cp.setTextColor(Color.parseColor("#8e8e8e"));
                if (adapter.getList() != null) {
                    adapter.getList().clear();
                    page.setPageSize(page.getPageNo() * page.getPageSize());
                    page.setPageNo(1);
                }
                linear_type.setVisibility(View.GONE);
            }
        } else {
            newsType = 0;
            tv_zt_line.setVisibility(View.VISIBLE);
            tv_kc_line.setVisibility(View.INVISIBLE);
            tv_cp_line.setVisibility(View.INVISIBLE);
            tv_zt.setTextColor(Color.BLACK);
            tv_kc.setTextColor(Color.parseColor("#8e8e8e"));
            tv_cp.setTextColor(Color.parseColor("#8e8e8e"));
            if (adapter.getList() != null) {
                adapter.getList().clear();
                page.setPageSize(page.getPageNo() * page.getPageSize());
                page.setPageNo(1);
            }
            linear_type.setVisibility(View.GONE);
        }
        // Clears the current tab's list and resets page once more before the request. This is
        // repeated even when a branch above already did it; with pageNo 3 and size 6 the first
        // reset gives size 18 and page 1, and the second gives 1 × 18, so the size stays 18.
        if (newsType == 0) {
            if (adapter.getList() != null) {
                adapter.getList().clear();
                page.setPageSize(page.getPageNo() * page.getPageSize());
                page.setPageNo(1);
            }
        } else if (newsType == 1) {
            if (adapterC.getList() != null) {
                adapterC.getList().clear();
                page.setPageSize(page.getPageNo() * page.getPageSize());
                page.setPageNo(1);
            }
        } else if (newsType == 2) {
            if (adapterT.getList() != null) {
                adapterT.getList().clear();
                page.setPageSize(page.getPageNo() * page.getPageSize());
                page.setPageNo(1);
            }
        }

        // Always ends with a request for the chosen tab, so calling shuaxin reloads the visible
        // list.
        sendRequest();
    }
}
