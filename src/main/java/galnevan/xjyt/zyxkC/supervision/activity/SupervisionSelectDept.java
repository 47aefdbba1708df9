/*
 * Activity shell that only inflates its layout; every ListActivity hook is left empty, so it loads
 * no data and reacts to nothing.
 */
package galnevan.xjyt.zyxkC.supervision.activity;

import android.os.Bundle;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;

public class SupervisionSelectDept extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_goods_select);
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
	protected void dataHandle(Object data) {
	}

}
