/*
 * Shows either the service agreement or the privacy policy, picked by the intent's integer "Type"
 * extra. Both texts come from string resources, so no listeners, requests or result handling are
 * needed.
 */
package galnevan.xjyt.zyxkC.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;

/**
 * 服务协议/隐私政策页面
 * 
 */
public class YszcActivity extends ListActivity {
	private int type=1;//1是服务协议，2是隐私政策
	private TextView title;//标题
	private TextView tvContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_yszc_activity);
		
		type=getIntent().getIntExtra("Type", 1);
		bindData();
	}
	
	@Override
	protected void bindData() {
		title = (TextView) findViewById(R.id.title);
		tvContent = (TextView) findViewById(R.id.tv_content);
		// Only 2 selects the privacy policy. 1, a missing extra (default 1) or any other value
		// shows the service agreement.
		if (type == 2) {
			title.setText("隐私政策");
			tvContent.setText(R.string.str_yszc);
		} else {
			title.setText("服务协议");
			tvContent.setText(R.string.str_fwxy);
		}
	}

	public void back_bt(View view) {
		finish();
	}
	@Override
	protected void bindListener() {
	}

	@Override
	protected void sendRequest() {

	}

	@Override
	protected void dataHandle(Object data) {
 
	}

}
