/*
 * Opens the classify screen with the same status-bar setup as StockActivity; all four ListActivity
 * hooks are empty, so it loads and handles no data.
 */
package galnevan.xjyt.zyxkC.stock.activity;

import android.os.Bundle;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class StockClassify extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_stock_classify);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
	}

	@Override
	protected void bindData() {

	}

	@Override
	protected void bindListener() {

	}

	@Override
	protected void sendRequest() {

	}

	@Override
	protected void dataHandle(Object t) {

	}
}
