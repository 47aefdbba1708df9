/*
 * Shows the empty-data layout and finishes itself when its back button is tapped, returning to the
 * screen that started it.
 */
package galnevan.xjyt.zyxkC.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import galnevan.xjyt.zyxkC.R;

/**
 * 返回空数据界面
 * 
 */
public class NullDataActivity extends Activity {
	Button backBt = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.null_data);
		// initViews must run before bindListener, which uses the button it finds.
		initViews();
		bindListener();
	}

	private void initViews() {
		backBt = (Button) this.findViewById(R.id.null_data_back_bt);
	}

	private void bindListener() {
		backBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NullDataActivity.this.finish();
			}
		});
	}

}
