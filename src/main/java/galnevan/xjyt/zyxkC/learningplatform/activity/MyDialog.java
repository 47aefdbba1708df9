/*
 * Full-screen dialog that splits a question count into ranges of groupNum questions and shows them
 * as a grid of cells such as "1~20". The opening Activity must implement DialogItem. A tap
 * dismisses the dialog and passes the position and the cell text back through that interface.
 */
package galnevan.xjyt.zyxkC.learningplatform.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;

/**
 * 模拟试题弹出框
 * 
 */
public class MyDialog extends Dialog implements AdapterView.OnItemClickListener {
	private SimpleAdapter adapter;
	private TextView title;
	private GridView menuGrid;

	private DialogItem dialog_Item;
	private Context context;

	/**
	 * array is the total question count. mTrainSuiji is cast to DialogItem, so an Activity that
	 * does not implement it throws ClassCastException here.
	 */
	public MyDialog(Context context, int array, Activity mTrainSuiji, String biaoti) {
		super(context, R.style.dialog_fullscreen);
		setContentView(R.layout.mydialog);
		this.title = (TextView) findViewById(R.id.title);
		this.title.setText(biaoti);
		this.context = context;
		dialog_Item = (DialogItem) mTrainSuiji;
		// 创建数据源
		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		int j = 1;
		int defultNum = Integer.parseInt(context.getString(R.string.groupNum));
		// The number of ranges is ceil(ceil(array/10)/(groupNum/10)), using integer division for
		// groupNum/10, so groupNum needs to be at least 10. For example, array 45 and groupNum 20
		// give ceil(5/2) = 3 ranges: "1~20", "21~40" and "41~45".
		for (int i = 1; i < Math.ceil(Math.ceil(array / 10.0)
				/ (defultNum / 10)) + 1; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// This matches only the final, partial range, which ends at array. When array is an
			// exact multiple such as 40, it never matches, and the last cell ends at j+groupNum-1,
			// which here is 40.
			if (i == array / (defultNum) + 1) {
				map.put("question_count", j + "~" + array);
			} else {
				map.put("question_count", j + "~" + (j + defultNum - 1));
				j = i * defultNum + 1;
			}
			data.add(map);
			// A new adapter is built on each pass over the shared data list, so the one left after
			// the loop holds every range.
			adapter = new SimpleAdapter(context, data,
					R.layout.all_topic_item, new String[] { "question_count" },
					new int[] { R.id.allnum }) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					return view;
				}
			};
		}
		this.setProperty();
		menuGrid = (GridView) findViewById(R.id.all_topic_gridview);
		menuGrid.setAdapter(adapter);
		menuGrid.setOnItemClickListener(this);
		findViewById(R.id.mainlayout);
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * 设置属性
	 */
	private void setProperty() {
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.alpha = 1f;
		w.setAttributes(lp);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cell's text, for example "21~40", is passed back along with its position once the
		// dialog is dismissed.
		this.dismiss();
		TextView name = (TextView) view.findViewById(R.id.allnum);
		dialog_Item.dialogItemClickListener(position, name.getText());
	}
}
