/*
 * Shows the xml_inspection_add layout and lets StringUtil adjust the window and the app_main_bg
 * view for the status bar. Its four ListActivity hooks are empty, so it sends no request and
 * handles no data.
 */
package galnevan.xjyt.zyxkC.eventacquisition.activity;

import android.os.Bundle;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class InspectionAdd extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_inspection_add);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
	}
	/** 绑定数据 */
	@Override
	protected void bindData() {
		
	}

	@Override
	protected void bindListener() {
		
	}
	/**
	 * 检查数据
	 */
	@Override
	protected void sendRequest() {

	}
	/**
	 * 处理数据结果
	 */
	@Override
	protected void dataHandle(Object data) {
		
	}

}
