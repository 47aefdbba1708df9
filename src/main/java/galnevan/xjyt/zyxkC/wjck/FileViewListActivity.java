/*
 * Shows a three-tab list screen of notices, rules and regulations, and shared files, each loaded
 * page by page from a Retrofit service into its own adapter on one RecyclerView. The selected tab
 * position is kept in type and decides which of three request methods the refresh, load-more and
 * resume handlers call. All three tabs share the page counter, the rows size and the list and
 * no-data views. Each success handler replaces its adapter's data when page is 1 and appends
 * otherwise, so page must be set before a request is sent. The shared-file tab can also be
 * filtered by a file type chosen from a picker whose options are loaded once at creation.
 */
package galnevan.xjyt.zyxkC.wjck;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.JobTypeBean;
import bean.NotifyBean;
import bean.RulesRegulationsBean;
import bean.SalfetLearnBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.activity.PushNewActivity;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.wjck.adapter.NoticeItemAdapter;
import galnevan.xjyt.zyxkC.wjck.adapter.RulesItemAdapter;
import galnevan.xjyt.zyxkC.wjck.adapter.SafetItemAdapter;

public class FileViewListActivity extends ListActivity {
    private LinearLayout appMainBg;
    private RelativeLayout llTop;
    private LinearLayout llBack;
    private TextView topTv;
    private LinearLayout llAdd;
    private TabLayout tableLayout;
    private LinearLayout linearNodata;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvList;
    private LinearLayout llSelectType;
    private LinearLayout linearWjlx;
    private TextView tvWjlx;
    /**
     * User ID read from shared preferences at creation, "" when absent; it is appended to the
     * detail URLs built on item taps.
     */
    private String userId = "";
    /**
     * File type code sent with shared-file requests; "" asks for every type and is the value until
     * the picker sets a code.
     */
    private String kind = "";
    /**
     * One-based page number shared by all three tabs; at 1 the next response replaces the list,
     * above 1 it is appended.
     */
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    private int rows = 10;
    /**
     * Mirrors the selected tab position: 0 notices, 1 rules, 2 shared files; only these three
     * values are dispatched to a request.
     */
    private int type = 0;
    private NoticeItemAdapter noticeItemAdapter;
    private List<NotifyBean.RowsBean> noticeLists = new ArrayList<>();
    private RulesItemAdapter rulesItemAdapter;
    private List<RulesRegulationsBean.RowsBean> rulesRegulas = new ArrayList<>();
    private SafetItemAdapter safetItemAdapter;
    private List<SalfetLearnBean.RowsBean> salfetLearns = new ArrayList<>();
    /**
     * File types from the server; entry i here matches entry i + 1 of jobTypeStr, since jobTypeStr
     * starts with "全部".
     */
    private List<JobTypeBean> jobTypeBeans = new ArrayList<>();
    private List<String> jobTypeStr = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_file_view_list);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // Read before binding so the item click listeners have it when they build detail URLs.
        userId = SharedPrefsUtil.getStringValue(mContext, "UserSelectId", "");
        // bindData must run before bindListener: it finds the views and creates the three adapters
        // that bindListener attaches listeners to, and reversing them would dereference null
        // fields.
        bindData();
        bindListener();
        // Filled once here; the picker only reads jobTypeStr later, when the type selector is
        // tapped.
        getFileType();
    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object obj) {

    }

    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        llTop = (RelativeLayout) findViewById(R.id.ll_top);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        topTv = (TextView) findViewById(R.id.topTv);
        llAdd = (LinearLayout) findViewById(R.id.ll_add);
        tableLayout = (TabLayout) findViewById(R.id.table_layout);
        linearNodata = (LinearLayout) findViewById(R.id.linear_nodata);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        llSelectType = (LinearLayout) findViewById(R.id.ll_select_type);
        linearWjlx = (LinearLayout) findViewById(R.id.linear_wjlx);
        tvWjlx = (TextView) findViewById(R.id.tv_wjlx);
        // The notice adapter is attached first because type starts at 0; the rules and shared-file
        // adapters are built now but attached only when their tab is selected.
        noticeItemAdapter = new NoticeItemAdapter(noticeLists);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setHasFixedSize(true);
        rvList.setAdapter(noticeItemAdapter);
        rulesItemAdapter = new RulesItemAdapter(rulesRegulas);
        safetItemAdapter = new SafetItemAdapter(salfetLearns);
        // Loads the first page of notices with page still at its initial 1.
        getNotifyData();
    }

    @Override
    protected void bindListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FileViewListActivity.this, FileViewAddActivity.class));
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request so the success handler sees a value above 1
                // and appends. Example: after a refresh page is 1; one load-more sends page 2 with
                // rows 10, and the returned rows are added after the first ten.
                page++;
                if (type == 0) {
                    getNotifyData();
                }
                if (type == 1) {
                    getRulesRegulationsData();
                }
                if (type == 2) {
                    getSafetyLearn();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler replace the list instead of appending.
                page = 1;
                if (type == 0) {
                    getNotifyData();
                }
                if (type == 1) {
                    getRulesRegulationsData();
                }
                if (type == 2) {
                    getSafetyLearn();
                }
            }
        });
        tableLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored so refresh, load-more and onResume later call the request that matches
                // this tab.
                type = tab.getPosition();
                // The add button and the type selector are shown again only for tab 2, the shared
                // files that the add button uploads.
                llAdd.setVisibility(View.GONE);
                llSelectType.setVisibility(View.GONE);
                if (tab.getPosition() == 0) {
                    // Each branch swaps in its tab's adapter, which keeps its own list, and resets
                    // page to 1 before requesting so the fresh response replaces that list.
                    rvList.setLayoutManager(new LinearLayoutManager(FileViewListActivity.this));
                    rvList.setItemAnimator(new DefaultItemAnimator());
                    rvList.setHasFixedSize(true);
                    rvList.setAdapter(noticeItemAdapter);
                    page = 1;
                    getNotifyData();
                }
                if (tab.getPosition() == 1) {
                    rvList.setLayoutManager(new LinearLayoutManager(FileViewListActivity.this));
                    rvList.setItemAnimator(new DefaultItemAnimator());
                    rvList.setHasFixedSize(true);
                    rvList.setAdapter(rulesItemAdapter);
                    page = 1;
                    getRulesRegulationsData();
                }
                if (tab.getPosition() == 2) {
                    llAdd.setVisibility(View.VISIBLE);
                    llSelectType.setVisibility(View.VISIBLE);
                    rvList.setLayoutManager(new LinearLayoutManager(FileViewListActivity.this));
                    rvList.setItemAnimator(new DefaultItemAnimator());
                    rvList.setHasFixedSize(true);
                    rvList.setAdapter(safetItemAdapter);
                    page = 1;
                    getSafetyLearn();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        noticeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NotifyBean.RowsBean bean = noticeItemAdapter.getItem(position);
                // The detail page is a web URL under URL_BASE carrying the row id, the android
                // endpoint and userId; PushNewActivity receives it as "video_url" and the row
                // title as "topName".
                String urlStr = http.URLConstant.URL_BASE + "app/index/appNoticeContent?id=" + bean.getId() + "&endpoint=android&userId=" + userId;
                Intent intent = new Intent();
                intent.putExtra("video_url", urlStr);
                intent.putExtra("topName", bean.getTitle());
                intent.setClass(FileViewListActivity.this, PushNewActivity.class);
                startActivity(intent);
            }
        });
        rulesItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RulesRegulationsBean.RowsBean bean = rulesItemAdapter.getItem(position);
                // Same hand-off as for notices, with the rules content path.
                String urlStr = http.URLConstant.URL_BASE + "APP/personal/regulatory/appmsgcontent?id=" + bean.getId() + "&endpoint=android&userId=";
                Intent intent = new Intent();
                intent.putExtra("video_url", urlStr);
                intent.putExtra("topName", bean.getTitle());
                intent.setClass(FileViewListActivity.this, PushNewActivity.class);
                startActivity(intent);
            }
        });
        safetItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SalfetLearnBean.RowsBean bean = safetItemAdapter.getItem(position);
                // Same hand-off again, with the shared-file content path and userId appended as
                // for notices.
                String urlStr = http.URLConstant.URL_BASE + "app/shareFile/appContent?id=" + bean.getId() + "&endpoint=android&userId=" + userId;
                Intent intent = new Intent();
                intent.putExtra("video_url", urlStr);
                intent.putExtra("topName", bean.getTitle());
                intent.setClass(FileViewListActivity.this, PushNewActivity.class);
                startActivity(intent);
            }
        });
        linearWjlx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset first so the getSafetyLearn called on a selection replaces the shared-file
                // list with the filtered results.
                page = 1;
                showFileTypePicker();
            }
        });
    }

    private void showFileTypePicker() {
        // The picker lists jobTypeStr with entry 0 preselected and closes on an outside tap;
        // options1 is the chosen index. Example: with two file types loaded jobTypeStr holds three
        // entries, and picking index 2 sets kind to the code of jobTypeBeans entry 1, then reloads
        // the list.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvWjlx.setText(jobTypeStr.get(options1));
                // The first entry is "all", so file types are offset by one
                if (jobTypeStr.get(options1).equals("全部")) {
                    kind = "";
                } else {
                    kind = jobTypeBeans.get(options1 - 1).getCode();
                }
                getSafetyLearn();
            }
        }).setSelectOptions(0).setOutSideCancelable(true).
                build();
        // If getFileType's response has not arrived yet, jobTypeStr is still empty here.
        pvOptions.setPicker(jobTypeStr);
        pvOptions.show();
    }

    /**
     * Requests the file types under code "SHAREFILEKIND" and rebuilds jobTypeBeans and jobTypeStr
     * from the response.
     */
    private void getFileType() {
        Map<String, String> map = new HashMap<>();
        map.put("code", "SHAREFILEKIND");
        HttpServiceUpdateManager.getRetrofit().getJobTypeList(map)
                .compose(BaseCompose.<List<JobTypeBean>>io_main(this)).subscribeWith(new BaseSubscriber<List<JobTypeBean>>() {
            @Override
            public void handlerSuccess(List<JobTypeBean> jobTypeBeans1) {
                // Both lists are cleared and "全部" is put first so the picker's indices stay one
                // ahead of jobTypeBeans, as onOptionsSelect expects.
                jobTypeBeans.clear();
                jobTypeStr.clear();
                jobTypeStr.add("全部");
                if (jobTypeBeans1.size() > 0) {
                    jobTypeBeans.addAll(jobTypeBeans1);
                    for (JobTypeBean bean : jobTypeBeans) {
                        jobTypeStr.add(bean.getTitle());
                    }
                }
            }

            @Override
            public void handlerError(String message) {
                // A failed load leaves the picker with "全部" alone, as an empty response does.
                jobTypeStr.add("全部");
            }
        });
    }

    private void getRulesRegulationsData() {
        Map<String, String> map = new HashMap<>();
        // page and rows are sent as strings because the query map is String to String.
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        HttpServiceUpdateManager.getRetrofit().getRulesRegulations(map)
                .compose(BaseCompose.<RulesRegulationsBean>io_main(this)).subscribeWith(new BaseSubscriber<RulesRegulationsBean>() {
            @Override
            public void handlerSuccess(RulesRegulationsBean rulesRegulationsBean) {
                // A positive total counts as data: on page 1 the list is replaced and the refresh
                // header closed, on later pages the rows are appended and the load-more footer
                // closed. setNoMoreData(false) lets loading more resume after an earlier no-more
                // state.
                if (rulesRegulationsBean.getTotal() > 0) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    linearNodata.setVisibility(View.GONE);
                    smartRefreshLayout.setNoMoreData(false);
                    if (page == 1) {
                        rulesItemAdapter.setNewData(rulesRegulationsBean.getRows());
                        smartRefreshLayout.finishRefresh();
                    } else {
                        rulesItemAdapter.addData(rulesRegulationsBean.getRows());
                        smartRefreshLayout.finishLoadMore();
                    }
                } else {
                    // With a total of 0 on page 1 the list is hidden and the no-data view shown;
                    // on later pages only the footer is closed and the rows already shown stay.
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void handlerError(String message) {
                // Any error hides the list and shows the no-data view, whichever page was being
                // loaded.
                smartRefreshLayout.setVisibility(View.GONE);
                linearNodata.setVisibility(View.VISIBLE);
            }
        });
    }

    private void getNotifyData() {
        Map<String, String> map = new HashMap<>();
        // Notices are requested with a fixed kind of "2" besides the paging values.
        map.put("kind", "2");
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        HttpServiceUpdateManager.getRetrofit().getNotifyData(map)
                .compose(BaseCompose.<NotifyBean>io_main(this)).subscribeWith(new BaseSubscriber<NotifyBean>() {
            @Override
            public void handlerSuccess(NotifyBean notifyBean) {
                // Same replace-or-append rule as the other tabs, keyed on page.
                if (notifyBean.getTotal() > 0) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    linearNodata.setVisibility(View.GONE);
                    if (page == 1) {
                        noticeItemAdapter.setNewData(notifyBean.getRows());
                        smartRefreshLayout.finishRefresh();
                    } else {
                        noticeItemAdapter.addData(notifyBean.getRows());
                        smartRefreshLayout.finishLoadMore();
                    }
                } else {
                    // An empty first page swaps the list for the no-data view.
                    if (page == 1) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void handlerError(String message) {
                smartRefreshLayout.setVisibility(View.GONE);
                linearNodata.setVisibility(View.VISIBLE);
            }
        });
    }

    private void getSafetyLearn() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        // kind comes from the picker, "" for every type; enabled "1" is sent with every request.
        map.put("kind", kind);
        map.put("enabled", "1");
        HttpServiceUpdateManager.getRetrofit().getSafetyLearn(map)
                .compose(BaseCompose.<SalfetLearnBean>io_main(this)).subscribeWith(new BaseSubscriber<SalfetLearnBean>() {
            @Override
            public void handlerSuccess(SalfetLearnBean salfetLearnBean) {
                // Same page handling as the rules tab.
                if (salfetLearnBean.getTotal() > 0) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    linearNodata.setVisibility(View.GONE);
                    smartRefreshLayout.setNoMoreData(false);
                    if (page == 1) {
                        safetItemAdapter.setNewData(salfetLearnBean.getRows());
                        smartRefreshLayout.finishRefresh();
                    } else {
                        safetItemAdapter.addData(salfetLearnBean.getRows());
                        smartRefreshLayout.finishLoadMore();
                    }
                } else {
                    if (page == 1) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setVisibility(View.GONE);
                        linearNodata.setVisibility(View.VISIBLE);
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void handlerError(String message) {
                smartRefreshLayout.setVisibility(View.GONE);
                linearNodata.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including the one right after onCreate, reloads the current tab from page
        // 1, so coming back from the add screen or a detail page shows a fresh first page.
        page = 1;
        if (type == 0) {
            getNotifyData();
        }
        if (type == 1) {
            getRulesRegulationsData();
        }
        if (type == 2) {
            getSafetyLearn();
        }
    }
}
