package galnevan.xjyt.zyxkC.homescreen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 党费缴纳: the month chosen on PayFee (extras itemId, itemMoney, itemMonth) and its amount. Its
 * callers send nothing more, so it only shows them; without a chosen month it says so.
 */
public class PayFeeDetail extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_pay_fee_confirm);
        bindData();
    }

    @Override
    protected void bindData() {
        Intent it = getIntent();
        String month = it.getStringExtra("itemMonth");
        String money = it.getStringExtra("itemMoney");
        ((TextView) findViewById(R.id.tv_pfd_month)).setText(StringUtil.isEmpty(month) ? "未选择缴费月份" : month);
        ((TextView) findViewById(R.id.tv_pfd_money)).setText(StringUtil.isEmpty(money) ? "" : money + "元");
    }

    @Override
    protected void bindListener() {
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
    }
}
