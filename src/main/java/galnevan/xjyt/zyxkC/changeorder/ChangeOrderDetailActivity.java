/*
 * Shows the details of one change order, fetched once from the server. onCreate inflates the
 * layout. bindData then looks up every view, reads the id, swfbId and workFlowId extras and starts
 * the request, and bindListener wires the back row and the approval-flow row. A successful
 * response is kept in changeOrderDetailBean and written into the views by initView, which also
 * turns the step list into the approvalList JSON string. Tapping the approval-flow row hands that
 * string to ApprovalListActivity.
 */
package galnevan.xjyt.zyxkC.changeorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.ChangeOrderDetailBean;

import com.blankj.utilcode.util.GsonUtils;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.approvalList.ApprovalListActivity;
import galnevan.xjyt.zyxkC.order.view.SignatureView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 变更单申请详情界面
 */
public class ChangeOrderDetailActivity extends ListActivity {
    private LinearLayout        appMainBg;//全布局
    private RelativeLayout llTop;
    private LinearLayout llBack;
    private TextView topTv;
    private TextView tvSqr;// 申请人 创建人
    private LinearLayout llSqdw;
    private TextView tvSqdw;// 申请单位
    private TextView tvSqsj;// 申请时间
    private TextView tvQk;// 标段
    private TextView tvJh;// 井号
    private TextView tvYsjsxmd;// 预设计上限密度
    private TextView tvSgdwbg;// 施工单位变更原因
    private LinearLayout llSigna;
    private TextView tvAllScreen;// 复制
    private TextView tvCancel;// 取消
    private SignatureView svQm;// 签名
    private TextView tvSelectExisting;// 选中
    private LinearLayout linearPointnode;
    private TextView tvPointnode;//节点
    private LinearLayout linearAppoint;
    private TextView tvAppointer;//指定人
    private TextView tvSumbit;//提交
    private LinearLayout llSplc;//审批流程
    private ChangeOrderDetailBean changeOrderDetailBean;
    private TextView               tvSgdw;//施工单位名
    private LinearLayout llInfo;
    private TextView etSgbggx;
    private TextView etGxxgyq;
    /**
     * Holds the JSON of the response's step list. It stays the empty string until a response
     * succeeds, so tapping the approval-flow row before then passes an empty Detail extra.
     */
    private String approvalList="";
    private String id="";//详情id
    private String workFlowId="";//被审核
    private String swfbId="";//审核id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.xml_change_order_detail_activity);
        // Runs after setContentView because it needs the app_main_bg view, which only exists once
        // the layout has been inflated.
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // bindData must come first: the listeners attach to llBack and llSplc, which are only
        // assigned there, and swapping the two calls would make bindListener use null fields.
        bindData();
        bindListener();
    }

    /**
     * Left empty because loading happens in getChangeOrderDetail, which is started from bindData
     * instead.
     */
    @Override
    protected void sendRequest() {

    }

    /**
     * 控件绑定数据
     */
    @Override
    protected void bindData() {
        appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
        llTop = (RelativeLayout) findViewById(R.id.ll_top);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        topTv = (TextView) findViewById(R.id.topTv);
        tvSqr = (TextView) findViewById(R.id.tv_sqr);
        llSqdw = (LinearLayout) findViewById(R.id.ll_sqdw);
        tvSqdw = (TextView) findViewById(R.id.tv_sqdw);
        tvSqsj = (TextView) findViewById(R.id.tv_sqsj);
        tvQk = (TextView) findViewById(R.id.tv_qk);
        tvJh = (TextView) findViewById(R.id.tv_jh);
        tvYsjsxmd = (TextView) findViewById(R.id.tv_ysjsxmd);
        tvSgdwbg = (TextView) findViewById(R.id.tv_sgdwbg);
        llSigna = (LinearLayout) findViewById(R.id.ll_signa);
        tvAllScreen = (TextView) findViewById(R.id.tv_all_screen);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        svQm = (SignatureView) findViewById(R.id.sv_qm);
        tvSelectExisting = (TextView) findViewById(R.id.tv_select_existing);
        linearPointnode = (LinearLayout) findViewById(R.id.linear_pointnode);
        tvPointnode = (TextView) findViewById(R.id.tv_pointnode);
        linearAppoint = (LinearLayout) findViewById(R.id.linear_appoint);
        tvAppointer = (TextView) findViewById(R.id.tv_appointer);
        tvSumbit = (TextView) findViewById(R.id.tv_sumbit);
        llSplc = (LinearLayout) findViewById(R.id.ll_splc);
        tvSgdw = (TextView) findViewById(R.id.tv_sgdw);
        llInfo = (LinearLayout) findViewById(R.id.ll_info);
        etSgbggx = (TextView) findViewById(R.id.et_sgbggx);
        etGxxgyq = (TextView) findViewById(R.id.et_gxxgyq);

        // An extra the caller did not supply comes back as null and replaces the empty-string
        // default. That null is then put into the request map as it is.
        id=getIntent().getStringExtra("id");
        swfbId=getIntent().getStringExtra("swfbId");
        workFlowId=getIntent().getStringExtra("workFlowId");
        // The request is started last, after every view it will fill has been found.
        getChangeOrderDetail();
    }

    @Override
    protected void dataHandle(Object result) {

    }

    /**
     * 控件绑定监听器
     */
    @Override
    protected void bindListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llSplc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The approval steps travel as a single JSON string under the Detail key rather
                // than as objects.
                Intent intent=new Intent();
                intent.putExtra("Detail",approvalList);
                intent.setClass(ChangeOrderDetailActivity.this,ApprovalListActivity.class);
                startActivity(intent);

            }
        });
    }

    /*
    获取数据
     */
    private void getChangeOrderDetail() {
        // The three ids read from the intent form the query for the change-order detail request.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("workFlowId", workFlowId);
        map.put("swfbId", swfbId);

        HttpServiceUpdateManager.getRetrofit().getChangeOrderDetail(map)
                .compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<ChangeOrderDetailBean>() {
                    @Override
                    public void handlerSuccess(ChangeOrderDetailBean result) {
                        // The result is stored before initView runs because initView reads every
                        // value from this field.
                        changeOrderDetailBean=result;
                        initView();
                    }

                    @Override
                    public void handlerError(String message) {
                        // On failure only a toast is shown. The views keep their layout text and
                        // approvalList stays empty.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

                    }
                });
    }
    /*
    初始化界面
     */
    private void initView() {
        tvQk.setText(changeOrderDetailBean.getObj().getQk());//标段
        tvJh.setText(changeOrderDetailBean.getObj().getJh());//井号
        tvYsjsxmd.setText(changeOrderDetailBean.getObj().getMd());//预设计上限密度
        tvSgdwbg.setText(changeOrderDetailBean.getObj().getReason());//施工单位变更原因
        // The applicant and the applying unit come from the nested user and contractor objects,
        // while the remaining fields come from obj.
        tvSqr.setText(changeOrderDetailBean.getWtrUser().getUserName());//申请人
        tvSqdw.setText(changeOrderDetailBean.getContractor().getName());//申请单位
        tvSqsj.setText(changeOrderDetailBean.getObj().getCreatime());//申请时间
        tvSgdw.setText(changeOrderDetailBean.getObj().getSgdw());//施工单位名
        approvalList= GsonUtils.toJson(changeOrderDetailBean.getStepList());

        // The extra-info block is shown only when bggx is non-empty. Otherwise llInfo keeps the
        // visibility set in the layout, and neither of its two text views is filled.
        if (changeOrderDetailBean.getObj().getBggx().isEmpty()){//无变更更新资料
        }
        else {
            llInfo.setVisibility(View.VISIBLE);
            etGxxgyq.setText(changeOrderDetailBean.getObj().getXgyq());//变更更新资料
            etSgbggx.setText(changeOrderDetailBean.getObj().getBggx());//施工决方变更单位改向影响
        }

    }
}
