/*
 * Shows one reimbursement record and its line items, loaded by id from the launching intent.
 * onCreate looks up the views, sets up the item adapter and attaches the click handlers. Each
 * onResume then clears the adapter list and posts a query with that id. dataHandle turns the
 * returned JSON array into FinanceDetailClass rows and keeps a single null entry at the end of the
 * list. Tapping a row or the edit area opens AddAptitude, and the subtitle opens the feedback
 * history unless the record is marked deleted.
 */
package galnevan.xjyt.zyxkC.financereimbursement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.activity.ApproProgressFeedbackHIstory;
import galnevan.xjyt.zyxkC.financereimbursement.adapter.FinanceReimbAddAdapter;
import galnevan.xjyt.zyxkC.financereimbursement.entity.FinanceDetailClass;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class FinanceReimbursementDetail extends ListActivity {

    /**
     * Record id from the "itemId" extra. It is sent as the "id" parameter of the query and passed
     * on to the edit and feedback screens; when it is empty, onResume loads nothing.
     */
    private String itemId;
    /**
     * Raw "is_del" extra. Only the exact string "1" hides the feedback link, so null or any other
     * value leaves it visible.
     */
    private String isDel;

    private TextView code;
    private TextView subtitle;
    private LinearLayout linear_save;
    //列表
    private ListView listview_goods_apply;
    private FinanceReimbAddAdapter adapter;

    //显示的字段
    private TextView tv_applyUserName;
    private TextView tv_applyDate;
    private TextView tv_requiredDate;
    private TextView tv_applyTypeName;
    private TextView tv_applyDeptName;
    private TextView tv_applyReason;
    //出差时间
    private TextView tv_time;
    private TextView tv_days;


    private TextView tv_totalMoney;
    private TextView tv_refCost;

    private TextView tv_goodsinfo;
    private TextView tv_save;
    private TextView tv_selectgoods;
    private TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_finance_reimbursement_detail);
        bindData();
        bindListener();
    }


    /**
     * 返回
     *
     * @param v
     */
    public void back_bt(View v) {
        finish();
    }

    @Override
    protected void bindData() {
        linear_save = (LinearLayout) findViewById(R.id.linear_save);
        subtitle = (TextView) findViewById(R.id.subtitle);
        code = (TextView) findViewById(R.id.code);
        tv_sqr = (TextView) findViewById(R.id.tv_sqr);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_applyDeptName = (TextView) findViewById(R.id.tv_applyDeptName);
        tv_otherPerson = (TextView) findViewById(R.id.tv_otherPerson);
        tv_kstime = (TextView) findViewById(R.id.tv_kstime);
        tv_jstime = (TextView) findViewById(R.id.tv_jstime);
        tv_days = (TextView) findViewById(R.id.tv_days);
        tv_bills = (TextView) findViewById(R.id.tv_bills);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_totalMoney = (TextView) findViewById(R.id.tv_totalMoney);
        listview_goods_apply = (ListView) findViewById(R.id.listview_goods_apply);

        // The anonymous subclass reuses the base row view but makes rows read-only: the delete
        // control is hidden and a tap opens the item in AddAptitude instead.
        adapter = new FinanceReimbAddAdapter(mContext, this) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The trailing null entry added in dataHandle fails this check, so that row keeps
                // the base view, with no hidden delete control and no click listener.
                if (listview_goods_apply.getItemAtPosition(position) != null) {
                    (view.findViewById(R.id.item_delect)).setVisibility(View.GONE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转详情
                            FinanceDetailClass fc = (FinanceDetailClass) listview_goods_apply.getAdapter().getItem(position);
                            // Each field of the tapped item is copied into an extra so AddAptitude
                            // can fill its form; note that "reviewTime" carries getReview_date.
                            Intent intent = new Intent();
                            intent.putExtra("itemId", fc.getId());
                            intent.putExtra("title", fc.getTitle());
                            intent.putExtra("sno", fc.getSno());
                            intent.putExtra("issue_date", fc.getIssue_date());
                            intent.putExtra("end_date", fc.getEnd_date());
                            intent.putExtra("issuer", fc.getIssuer());
                            intent.putExtra("job_kind", fc.getJob_kind());
                            intent.putExtra("status", fc.getStatus());
                            intent.putExtra("wid", fc.getWid());
                            intent.putExtra("reviewTime", fc.getReview_date());
                            intent.putExtra("metanfo", fc.getMetanfo());
                            intent.setClass(FinanceReimbursementDetail.this, AddAptitude.class);
                            startActivity(intent);
                        }
                    });
                }
                return view;
            }
        };
        listview_goods_apply.setAdapter(adapter);


        //绑定列表头部显示信息
        Intent intent = getIntent();
        itemId = intent.getStringExtra("itemId");
        isDel = intent.getStringExtra("is_del");
        // The constant is compared first, so a missing extra gives null here without throwing and
        // the link stays visible.
        if ("1".equals(isDel)) {
            subtitle.setVisibility(View.INVISIBLE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //详情查询
        if (!StringUtil.isEmpty(itemId)) {
            // Clearing before the reload stops rows being appended twice when the screen resumes,
            // for example after returning from AddAptitude.
            if (adapter.getList() != null) {
                adapter.getList().clear();
            }
            // Runs on every resume, not only the first, so edits made on another screen show up
            // when the user comes back.
            getItemInfo();
        }
    }

    @Override
    protected void bindListener() {
        //编辑
        linear_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the id is sent here, unlike the row tap, which passes every field of the
                // item.
                Intent intent = new Intent();
                intent.putExtra("itemId", itemId);
                intent.setClass(FinanceReimbursementDetail.this, AddAptitude.class);
                startActivity(intent);
            }
        });
        //反馈记录
        subtitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("itemId", itemId);
                intent.putExtra("cbFlag", "10");
                intent.setClass(FinanceReimbursementDetail.this, ApproProgressFeedbackHIstory.class);
                startActivity(intent);
            }
        });
    }


    /**
     * 执照信息查询
     */
    private void getItemInfo() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("id", itemId);
        // Posts the id in a parameter map to the workerLicenseQuery action under /APP/personal,
        // with RegistData as the expected result type; dataHandle casts the data it receives to
        // that type.
        DataDao.getInstance().requestData(FinanceReimbursementDetail.this, handler, ResultDataMethod.OBJECT, "/APP/personal", "workerLicenseQuery", paramsMap, RequestMethod.POST, RegistData.class);
    }

    @Override
    protected void sendRequest() {
    }

    @Override
    protected void dataHandle(Object data) {
        // A null payload is ignored, leaving the list as onResume cleared it.
        if (null == data) {
            return;
        }
        RegistData registData = (RegistData) data;
        // Success is checked against the string "true"; any other value, including null, counts as
        // failure and the returned MSG is shown as a toast.
        if ("true".equals(registData.getSuccess())) {
            try {
                JSONArray json = new JSONArray(registData.getData());
                // Rows are parsed into a separate list first, so a JSON error partway through
                // leaves the adapter list unchanged.
                List<Object> rang = new ArrayList<Object>(json.length());
                for (int i = 0; i < json.length(); i++) {
                    JSONObject obj = json.getJSONObject(i);
                    FinanceDetailClass baseJson = (FinanceDetailClass) JSONParseUtil.reflectObject(FinanceDetailClass.class, obj);
                    rang.add(baseJson);
                }
                // remove(null) drops only the first null. Together with the add after addAll, this
                // keeps exactly one null at the end: [a, null] plus parsed [b, c] becomes [a, b,
                // c, null], and a freshly cleared list gives [b, c, null].
                if (adapter.getList().contains(null)) {
                    adapter.getList().remove(null);
                }
                adapter.getList().addAll(rang);
                adapter.setHaveMore(false);
                adapter.getList().add(null);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Parse failures are only printed, so the user sees no message and the list stays
                // as it was before this response.
                e.printStackTrace();
            }

        } else {
            Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
        }
    }


    //表头相关
    private TextView tv_sqr;//申请人
    private TextView tv_remark;//备注
    private TextView tv_applytype_s;//申请类型-正选
    private TextView tv_applytype_x;//反选
    private TextView tv_kstime;//行程开始时间
    private TextView tv_jstime;//行程结束时间
    private TextView tv_bills;//票据数量
    private TextView tv_reason;//报销原因
    private TextView tv_otherPerson;//其他同行人员





}
