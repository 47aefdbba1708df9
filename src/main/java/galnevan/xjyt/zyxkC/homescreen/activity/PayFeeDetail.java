package galnevan.xjyt.zyxkC.homescreen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 党费缴纳确认: the month chosen on PayFee (extras itemId, itemMoney, itemMonth) and its amount;
 * 确认缴纳 records the payment (/app/mycenter partywDuesPay, id) and closes on STATUS "1". Without
 * a chosen month nothing can be paid.
 */
public class PayFeeDetail extends ListActivity {

    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_pay_fee_confirm);
        bindData();
        bindListener();
    }

    @Override
    protected void bindData() {
        Intent it = getIntent();
        itemId = it.getStringExtra("itemId");
        String month = it.getStringExtra("itemMonth");
        String money = it.getStringExtra("itemMoney");
        ((TextView) findViewById(R.id.tv_pfd_month)).setText(StringUtil.isEmpty(month) ? "未选择缴费月份" : month + "月");
        ((TextView) findViewById(R.id.tv_pfd_money)).setText(StringUtil.isEmpty(money) ? "" : money + "元");
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.tv_pfd_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(itemId)) {
                    Toast.makeText(mContext, "请先选择缴费月份！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", itemId);
                DataDao.getInstance().requestData(PayFeeDetail.this, handler, ResultDataMethod.OBJECT,
                        "/app/mycenter", "partywDuesPay", params, RequestMethod.POST, RegistData.class);
            }
        });
    }

    public void back_bt(View view) {
        finish();
    }

    @Override
    protected void sendRequest() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void dataHandle(Object data) {
        if (!(data instanceof RegistData)) {
            return;
        }
        RegistData rd = new RegistData((RegistData) data, null, null);
        String msg = StringUtil.isEmpty(rd.getMSG()) ? rd.getMsg() : rd.getMSG();
        Toast.makeText(mContext, StringUtil.isEmpty(msg) ? "缴纳失败！" : msg, Toast.LENGTH_SHORT).show();
        if ("1".equals(rd.getSTATUS())) {
            finish();
        }
    }
}
