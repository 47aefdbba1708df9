/*
 * Submits a cancellation for one leave record. The record id, cancellation status and leave time
 * arrive as Intent extras, and the status and time are shown read-only. The user picks a
 * cancellation time and types a reason, and tapping submit posts both with the id to the cancel
 * endpoint through DataDao. The reply reaches dataHandle, which closes the screen on the
 * save-success message and shows the server message as a toast.
 */
package galnevan.xjyt.zyxkC.leavemanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 销假
 */
public class ApplyLeave extends ListActivity {

	// 销假状态
	private String xjstatus;
	// 请假时间
	private String qjtime;

	// 控件
	private TextView tv_xjstatus, tv_qjtime;
	private EditText et_xjtime, et_content;
	private LinearLayout linear_tj;
	private String itemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_apply_leave);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		// bindData must run first, because it finds the views that bindListener attaches handlers
		// to.
		bindData();
		bindListener();
	}

	public void back_bt(View v) {
		this.finish();
	}

	@Override
	protected void bindData() {
		Intent it = getIntent();
		xjstatus = it.getStringExtra("xjstatus");
		qjtime = it.getStringExtra("qjtime");
		// Record id sent as the id parameter on submit; it is null if the caller gave no such
		// extra.
		itemId = it.getStringExtra("itemId");

		tv_xjstatus = (TextView) findViewById(R.id.tv_xjstatus);
		tv_qjtime = (TextView) findViewById(R.id.tv_qjtime);
		et_xjtime = (EditText) findViewById(R.id.et_xjtime);
		et_content = (EditText) findViewById(R.id.et_content);
		linear_tj = (LinearLayout) findViewById(R.id.linear_tj);

		// A touch does not focus the field for typing, so the time is set only through the picker
		// opened by the click listener below.
		et_xjtime.setFocusableInTouchMode(false);

		tv_xjstatus.setText(xjstatus);
		tv_qjtime.setText(qjtime);

	}

	@Override
	protected void bindListener() {
		et_xjtime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each tap builds a new picker bound to et_xjtime.
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(
						ApplyLeave.this, null);
				datepick.dateTimePicKDialog(et_xjtime, 2);
			}
		});

		linear_tj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Submits only when both the time and the reason are non-empty; otherwise the tap
				// does nothing and shows no message.
				if (!StringUtil.isEmpty(et_xjtime.getText().toString())
						&& !StringUtil.isEmpty(et_content.getText().toString()))
					sendRequest();
			}
		});

	}

	@Override
	protected void sendRequest() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		// cancelStatus is always sent as "1"; the reason and time are sent exactly as typed or
		// picked, without trimming.
		params.put("cancelStatus", "1");
		params.put("cancelReason", et_content.getText().toString());
		params.put("cancelTimeSub", et_xjtime.getText().toString());

		DataDao.getInstance().requestData(
				this,
				handler,
				ResultDataMethod.OBJECT,
				"/askForLeave",
				"cancel/saveCancelInfo",
				params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// Empty responses and any result that is not a RegistData are ignored.
		if (data == null)
			return;
		if (data instanceof RegistData) {
			RegistData mData = (RegistData) data;
			// Closes the screen only when the message exactly equals the save-success text; the
			// toast below shows the message either way, error messages included.
			if ("保存成功".equals(mData.getMSG())) {
				finish();
			}
			Toast.makeText(mContext, mData.getMSG(), Toast.LENGTH_SHORT).show();
		}
	}

}
