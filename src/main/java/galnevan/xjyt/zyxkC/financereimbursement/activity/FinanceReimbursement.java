/*
 * Lists personnel records fetched page by page from the server into a RecyclerView, with
 * pull-to-refresh, load-more and a name search. Users whose stored userType is "2" can also add
 * records, or select several and delete them. Tapping a row opens AddPerson in view mode, subject
 * to an idcode check, and the face area of a row launches FaceDetectActivity with request code
 * 1199. The face image is uploaded as a multipart POST on a worker thread, then handler1 on the
 * main thread parses the reply and saves the returned image URL against the record through
 * DataDao. The page counter ppage, the upload reply in resultStr and the upload fields are shared
 * state between these steps.
 */
package galnevan.xjyt.zyxkC.financereimbursement.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.UserInfoBean;

import com.baidu.aip.fl.FaceDetectActivity;
import com.baidu.aip.fl.utils.ImageSaveUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.adapter.FinanceReimbAdapter;
import galnevan.xjyt.zyxkC.financereimbursement.adapter.UserInfoItemAdapter;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;

public class FinanceReimbursement extends ListActivity {
    private ImageView tv_add;
    private LinearLayout linear_nodata;
    private EditText et_search_con;
    private LinearLayout linear_search;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvUserInfo;
    private FinanceReimbAdapter adapter;
    private TextView tvDelete, tv_xjsl;
    private Dialog noticeDialog;
    private AlertDialog.Builder exiDialog = null;
    private String resultStr = "";
    private UserInfoItemAdapter userInfoItemAdapter;
    /**
     * Current page number sent to the server; refresh, search, resume and reloads reset it to 1,
     * load-more raises it, and the response callback reads it back to choose between replacing and
     * appending rows.
     */
    private int ppage = 1;
    /**
     * Page size sent as "rows" in every list request.
     */
    private int rows = 10;
    /**
     * Starting data handed to the adapter; later pages reach the adapter through setNewData and
     * addData.
     */
    private List<UserInfoBean.RowsBean> userInfos = new ArrayList<UserInfoBean.RowsBean>();
    /**
     * Role flag read from SharedPreferences in bindData; only "2" or an empty value keeps the add
     * button, the delete button and the row checkboxes visible.
     */
    private String userType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_finance_reimbursement);
        StringUtil.setStatusBarHeight(this, this.findViewById(R.id.app_main_bg));
        // The content view must be set before bindData, which looks up every view by id;
        // bindListener runs last because it attaches to the views and the adapter that bindData
        // creates.
        bindData();
        bindListener();
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void bindData() {
        itemId = getIntent().getStringExtra("itemId");
        tv_add = (ImageView) findViewById(R.id.tv_add);
        linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
        et_search_con = (EditText) findViewById(R.id.et_search_con);
        linear_search = (LinearLayout) findViewById(R.id.linear_search);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvUserInfo = (RecyclerView) findViewById(R.id.rv_user_info);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        // The delete button starts disabled and is enabled only while at least one row is checked.
        tvDelete.setEnabled(false);
        tvDelete.setClickable(false);
        userType = SharedPrefsUtil.getStringValue(mContext, "userType", "");
        mHandler1 = new Handler();
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF5, 0x72, 0x19)));
                // set item width
                openItem.setWidth(dp2px(50));
                // set item title
                openItem.setTitle("修改");
                // set item title fontsize
                openItem.setTitleSize(14);
                // set item title font color
                openItem.setTitleColor(Color.parseColor("#ffffff"));

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF7, 0x3F, 0x35)));
                // set item width
                deleteItem.setWidth(dp2px(50));
                // set item title fontsize
                deleteItem.setTitleSize(14);
                // set item title font color
                deleteItem.setTitleColor(Color.parseColor("#ffffff"));
                // set item title
                deleteItem.setTitle("删除");
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // The adapter starts from userInfos; its item and child click handlers are attached later
        // in bindListener.
        userInfoItemAdapter = new UserInfoItemAdapter(userInfos);

        rvUserInfo.setLayoutManager(new LinearLayoutManager(this));
        rvUserInfo.setItemAnimator(new DefaultItemAnimator());
        rvUserInfo.setHasFixedSize(true);
        rvUserInfo.setAdapter(userInfoItemAdapter);
        // Role gate: any non-empty userType other than "2" hides add, delete and the checkboxes,
        // while an empty userType leaves them shown.
        if (!userType.isEmpty() && !userType.equals("2")) {
            tv_add.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            userInfoItemAdapter.setShowCheck(false);
        }

    }

    /**
     * Builds a dark-themed dialog from dialog_sub_sure and stores its root view in CustomView, so
     * callers must look up the dialog's buttons through CustomView right after this call, before
     * another builder overwrites it.
     */
    protected AlertDialog.Builder myBuilder(FinanceReimbursement dialogWindows) {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        View myView = inflater.inflate(R.layout.dialog_sub_sure, null);
        CustomView = myView;
        builder.setView(myView);
        return builder;
    }

    /**
     * Works like myBuilder but inflates dialog_edit_text, whose input_num field and cancle and
     * exit buttons the face-enrollment prompt reads through CustomView.
     */
    protected AlertDialog.Builder myBuilder2(FinanceReimbursement dialogWindows) {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        View myView = inflater.inflate(R.layout.dialog_edit_text, null);
        CustomView = myView;
        builder.setView(myView);
        return builder;
    }

    /**
     * Root view of the most recently built dialog; myBuilder and myBuilder2 share it and overwrite
     * it on each call.
     */
    private View CustomView;

    /**
     * Converts dp to pixels with the display metrics; for example 50 dp at density 2.0 gives 100
     * px, and the int cast drops any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Requests one page using ppage and rows with flag "1". user_name is added only when the
     * search box has text, so searching with an empty box returns the unfiltered list.
     */
    private void getUserInfoList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", ppage + "");
        map.put("rows", rows + "");
        map.put("flag", "1");
        if (!et_search_con.getText().toString().isEmpty()) {
            map.put("user_name", et_search_con.getText().toString());
        }
        HttpServiceUpdateManager.getRetrofit().getUserInfoList(map).compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<UserInfoBean>() {
                    @Override
                    public void handlerSuccess(UserInfoBean result) {
                        // A positive total shows the list; page 1 replaces all rows and ends the
                        // refresh animation, while later pages append and end the load-more
                        // animation.
                        if (result.getTotal() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            linear_nodata.setVisibility(View.GONE);
                            if (ppage == 1) {
                                userInfoItemAdapter.setNewData(result.getRows());
                                smartRefreshLayout.finishRefresh();
                            } else {
                                userInfoItemAdapter.addData(result.getRows());
                                smartRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // With no records, the empty view replaces the list only on page 1; on
                            // later pages the rows already shown stay in place.
                            if (ppage == 1) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                linear_nodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void handlerError(String str) {
                        // Any request error hides the list and shows the empty view, whatever the
                        // page.
                        smartRefreshLayout.setVisibility(View.GONE);
                        linear_nodata.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Sends the comma-separated ids from getSelectUserId in one delete request. On success,
     * autoRefresh triggers onRefresh, which reloads page 1, and the delete button is reset to its
     * grey disabled state.
     */
    private void deleteUser(String id) {
        HttpServiceUpdateManager.getRetrofit().userInfoDelete(id).compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<String>() {
                    @Override
                    public void handlerSuccess(String result) {
                        Toast.makeText(FinanceReimbursement.this, "人员删除成功!", Toast.LENGTH_SHORT).show();
                        smartRefreshLayout.autoRefresh();
                        tvDelete.setBackgroundResource(R.drawable.shap_999_r21_bk);
                        tvDelete.setEnabled(false);
                        tvDelete.setClickable(false);
                    }

                    @Override
                    public void handlerError(String str) {
                        // An error shows its message as given and leaves the selection and the
                        // button unchanged.
                        Toast.makeText(FinanceReimbursement.this, str, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void bindListener() {
        /**
         * 事件回调监听
         */
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more raises the page before requesting, so getUserInfoList and its callback
                // both see the new page number.
                ppage++;
                getUserInfoList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the callback replaces the list instead of
                // appending to it.
                ppage = 1;
                getUserInfoList();
            }
        });
        userInfoItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String idcode = SharedPrefsUtil.getStringValue(mContext, "idcode", "");
                String userType = SharedPrefsUtil.getStringValue(mContext, "userType", "");
                UserInfoBean.RowsBean bean = (UserInfoBean.RowsBean) userInfoItemAdapter.getItem(position);
                // Role and idcode are read fresh from SharedPreferences on each tap. Unless
                // userType is "2", a row opens only when its idcode equals the stored idcode;
                // otherwise a toast refuses.
                if (!"2".equals(userType) && !idcode.equals(bean.getIdcode())) {
                    Toast.makeText(mContext, "您没有查看其他人资料权限！", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("itemId", bean.getId());
                // Opens AddPerson with the record id and viewFlag "1".
                intent.putExtra("viewFlag", "1");
                intent.setClass(FinanceReimbursement.this, AddPerson.class);
                startActivity(intent);
            }
        });
        userInfoItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfoBean.RowsBean bean = (UserInfoBean.RowsBean) userInfoItemAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.cb:
                        // Toggling flips the select flag in the row's bean and redraws only that
                        // row. The delete button is then enabled exactly when getSelectUserId
                        // finds a selected row, so unchecking the last checked row disables it
                        // again.
                        if (bean.isSelect()) {
                            bean.setSelect(false);
                        } else {
                            bean.setSelect(true);
                        }
                        userInfoItemAdapter.notifyItemChanged(position);
                        if (getSelectUserId().isEmpty()) {
                            tvDelete.setBackgroundResource(R.drawable.shap_999_r21_bk);
                            tvDelete.setEnabled(false);
                            tvDelete.setClickable(false);
                        } else {
                            tvDelete.setBackgroundResource(R.drawable.shap_f78438_r21_bk);
                            tvDelete.setEnabled(true);
                            tvDelete.setClickable(true);
                        }
                        break;
                    case R.id.rela_rlcj:
                        // Records without an idcode first ask for an ID number in a dialog, and
                        // the entered text is sent as "name" in place of the stored idcode;
                        // records with an idcode launch FaceDetectActivity directly.
                        if (bean.getIdcode().isEmpty()) {
                            AlertDialog.Builder builder2 = myBuilder2(FinanceReimbursement.this);
                            // The dialog is shown before its buttons are looked up through
                            // CustomView, which myBuilder2 just set; outside touches do not close
                            // it, so the user must cancel or confirm.
                            final AlertDialog dialog2 = builder2.show();
                            dialog2.setCanceledOnTouchOutside(false);
                            Button exit2 = (Button) CustomView.findViewById(R.id.cancle);
                            final EditText input_num = (EditText) CustomView.findViewById(R.id.input_num);
                            exit2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        dialog2.dismiss();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            Button restart2 = (Button) CustomView.findViewById(R.id.exit);
                            restart2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Empty input keeps the dialog open and shows a toast;
                                    // non-empty input closes it and starts detection with request
                                    // code 1199, which onActivityResult matches.
                                    if (!StringUtil.isEmpty(input_num.getText().toString())) {
                                        try {
                                            dialog2.dismiss();
                                        } catch (Exception e) {
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("name", input_num.getText().toString());
                                        intent.putExtra("itemId", bean.getId());
                                        intent.setClass(FinanceReimbursement.this, FaceDetectActivity.class);
                                        startActivityForResult(intent, 1199);
                                    } else {
                                        Toast.makeText(mContext, "请输入输入证件号！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("name", bean.getIdcode());
                            intent.putExtra("itemId", bean.getId());
                            intent.setClass(FinanceReimbursement.this, FaceDetectActivity.class);
                            startActivityForResult(intent, 1199);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens AddPerson with no extras, unlike the row tap, which passes itemId and
                // viewFlag.
                Intent addmanage = new Intent(FinanceReimbursement.this, AddPerson.class);
                startActivity(addmanage);
            }
        });
        linear_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the search bar focuses the text field and toggles the soft keyboard.
                et_search_con.setFocusable(true);
                et_search_con.requestFocus();
                et_search_con.setFocusableInTouchMode(true);
                InputMethodManager im = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        et_search_con.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key, or IME_NULL as sent for a hardware Enter, toggles the keyboard
                // and reloads from page 1 with the current text; returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    InputMethodManager im = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    ppage = 1;
                    getUserInfoList();
                    return true;
                }
                return false;
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDeleteDialog();
            }
        });
    }

    /**
     * 删除数据提示框
     */
    private void ShowDeleteDialog() {
        // Builds a confirmation dialog from dialog_tjsj_ts that outside touches cannot close; the
        // cancel button and the close image only dismiss it.
        final Dialog dialog = new Dialog(this, R.style.DefaultDialog);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_tjsj_ts, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
        Button cancle = (Button) dialogView.findViewById(R.id.cancle);
        Button bt_sure = (Button) dialogView.findViewById(R.id.bt_sure);
        TextView dilog_con = (TextView) dialogView.findViewById(R.id.dilog_con);
        TextView customviewtvTitle = (TextView) dialogView.findViewById(R.id.customviewtvTitle);
        ImageView img_gb = (ImageView) dialogView.findViewById(R.id.img_gb);

        cancle.setText("取消");
        bt_sure.setText("确认");

        dilog_con.setText("请点击确认则删除人员");
        customviewtvTitle.setText("提示");

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Confirm passes the current selection to deleteUser and then closes the
                    // dialog; the surrounding try swallows any exception from either step.
                    deleteUser(getSelectUserId());
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
        img_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Joins the ids of all selected rows in adapter order with commas. With ids 3 and 7 selected
     * the builder holds "3,7,", and cutting the last character returns "3,7". With nothing
     * selected it returns an empty string, which callers use as the no-selection test.
     */
    private String getSelectUserId() {
        StringBuilder id = new StringBuilder();
        List<UserInfoBean.RowsBean> list = userInfoItemAdapter.getData();
        for (UserInfoBean.RowsBean bean : list) {
            if (bean.isSelect()) {
                if (id.length() == 0) {
                    id = new StringBuilder(bean.getId() + ",");
                } else {
                    id.append(bean.getId()).append(",");
                }
            }
        }
        if (id.length() == 0) {
            return "";
        } else {
            return id.substring(0, id.length() - 1);
        }
    }

    private Handler mHandler1;
    private String urlpath;
    private String bWorker_ID;
    private String idCode;
    private static ProgressDialog progressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results of request 1199 that carry data continue. The returned "id" names the saved
        // image, so an id of 42 looks up "42.jpg" through ImageSaveUtil, and "idCode" is kept for
        // the later save call.
        if (requestCode == 1199 && data != null) {
            bWorker_ID = data.getStringExtra("id");
            String facePath = ImageSaveUtil.loadCameraBitmapPath(this, bWorker_ID + ".jpg");
            urlpath = facePath;
            idCode = data.getStringExtra("idCode");
            // The static progress dialog stays up until handler1 receives message 110, which the
            // upload runnable sends at its end.
            progressDialog = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
            // The upload runs on a new thread because Android rejects HttpURLConnection network
            // calls made on the main thread.
            Thread thread = new Thread(uploadImageRunnable);
            thread.start();
        }
    }

    // 上传人脸图片
    Runnable uploadImageRunnable = new Runnable() {
        @Override
        public void run() {
            // resultStr is cleared first, so a failed upload leaves it empty; the later JSON parse
            // then throws and is caught, and an older reply is never reused.
            resultStr = "";
            Map<String, String> params = new HashMap<String, String>();
            Map<String, File> file = new HashMap<String, File>();
            try {
                // The upload URL is URL_BASE plus the path left after every "---9527" marker is
                // removed from the literal.
                String request = http.URLConstant.URL_BASE
                        + "platform/upload/---9527uploadFile?folder=1---9527".replace("---9527", "");
                URL url = new URL(request);
                Map<String, String> textParams = new HashMap<String, String>();
                Map<String, File> fileparams = new HashMap<String, File>();
                File file2 = new File(urlpath);
                // 添加图片参数
                fileparams.put("image", file2);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 设置连接超时为5秒
                conn.setConnectTimeout(5000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                // 禁止缓存
                conn.setUseCaches(false);
                // 设置字符编码
                conn.setRequestProperty("Charset", "UTF-8");
                // 设置Agent
                conn.setRequestProperty("ser-Agent", "Fiddler");
                // The session cookie is the first cookie in HttpRequestUtil's cookie store; with
                // an empty store get(0) throws, the catch logs it, and message 110 is still sent.
                String cookie = "JSESSIONID=" + ((Cookie) HttpRequestUtil.cookieStore.getCookies().get(0)).getValue();
                conn.setRequestProperty("Cookie", cookie);
                // 设置展示的模式
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
                // The body is written through NetUtil as the empty text parameters, then the file
                // under the name "image", then the closing part from paramsEnd; the boundary
                // declared in Content-Type is the one that separates multipart parts.
                OutputStream os = conn.getOutputStream();
                DataOutputStream ds = new DataOutputStream(os);
                NetUtil.writeStringParams(textParams, ds);
                NetUtil.writeFileParams(fileparams, ds);
                NetUtil.paramsEnd(ds);
                // 对文件流操作完,要记得及时关闭
                os.close();
                // 服务器返回的响应码
                int code = conn.getResponseCode();
                // Only status 200 reads the reply into resultStr; other codes post a toast with
                // runOnUiThread, because this code runs on the worker thread.
                if (code == 200) {
                    InputStream is = conn.getInputStream();
                    resultStr = NetUtil.readString(is);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "请求URL失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent on every path, including after an exception, so the progress dialog is always
            // dismissed.
            handler1.sendEmptyMessage(110);
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so its callback runs there and
     * may touch views and start the next request.
     */
    Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    progressDialog.dismiss();
                    try {
                        Class<RegistDataL> c = RegistDataL.class;
                        // Parses resultStr into RegistDataL by reflection. Only STATUS "1"
                        // continues: the returned url is stored in portrait and saved with
                        // uploadHeadImage. A parse failure is logged and nothing more happens.
                        final JSONObject retCtnJsonObj1 = new JSONObject(resultStr);
                        final RegistDataL rd = (RegistDataL) JSONParseUtil.reflectObject(c, retCtnJsonObj1);

                        if ("1".equals(rd.getSTATUS())) {
                            portrait = rd.getUrl();
                            uploadHeadImage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private String itemId;
    private String portrait;
    private String idcode;

    /**
     * Posts the record id, the image URL and the id code to saveContractorStaff, expecting a
     * RegistDataL reply, the type that the first branch of dataHandle handles.
     */
    private void uploadHeadImage() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", bWorker_ID);
        params.put("portrait", portrait);
        params.put("idcode", idCode);
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT, "/APP/personal",
                "saveContractorStaff", params, RequestMethod.POST, RegistDataL.class);
    }

    /**
     * Posts a single id to deleteFinance, expecting a RegistData reply.
     */
    private void delectItem(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT, "/app/oa/finance",
                "deleteFinance", params, RequestMethod.POST, RegistData.class);
    }

    /**
     * Posts a single id to mw_del, expecting a RegistData reply.
     */
    private void gotoCondoleApplyQueryDelete(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        DataDao.getInstance().requestData(this, handler,
                ResultDataMethod.OBJECT, "/manage/Contractor",
                "mw_del", params, RequestMethod.POST, RegistData.class);
    }


    /**
     * Left empty; the list loads from onResume instead.
     */
    @Override
    protected void sendRequest() {
    }

    /**
     * Handles replies by type and ignores null. RegistDataL with success "true" shows its message
     * and reloads page 1. RegistData reloads page 1 only when success is "true" and the message is
     * exactly "删除成功".
     */
    @Override
    protected void dataHandle(Object data) {
        if (data == null) {
            return;
        }

        if (data instanceof RegistDataL) {
            RegistDataL result = (RegistDataL) data;
            if ("true".equals(result.getSuccess())) {
                Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                ppage = 1;
                getUserInfoList();
            }
        } else if (data instanceof RegistData) {
            RegistData result = (RegistData) data;
            if ("true".equals(result.getSuccess())) {
                try {
                    if ("删除成功".equals(result.getMsg())) {
                        ppage = 1;
                        getUserInfoList();
                        Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume also performs the first load after onCreate and
        // refreshes the list after returning from AddPerson or face detection.
        ppage = 1;
        getUserInfoList();
    }
}
