/*
 * Lists task types fetched from the server and hands the tapped one back to the caller. onCreate
 * binds the list and its adapter, then posts one request. dataHandle parses the returned array
 * into TaskTypeListClass entries and appends them to the adapter. Tapping a row reads the row's
 * tag views and returns their id, name and code with result code 1198, then closes the screen.
 */
package galnevan.xjyt.zyxkC.supervision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.supervision.adapter.SelectTypeAdapter;
import galnevan.xjyt.zyxkC.supervision.entity.TaskTypeListClass;
import galnevan.xjyt.zyxkC.visitrecords.view.FarmersInfoView;

public class SupervisionSelectType extends ListActivity {
	private EditText et_search_con;
	private Page page = new Page(4);
	private SelectTypeAdapter adapter;
	private ListView listview_select_type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_goods_select_type);
		bindData();
		sendRequest();
	}
	public void back_bt(View view){
		this.finish();
	}
	@Override
	protected void bindData() {
		listview_select_type=(ListView)findViewById(R.id.listview_select_type);
		// The anonymous subclass adds a click listener to each row the base adapter builds; the
		// cast in onClick requires the row's tag to be a FarmersInfoView.
		adapter = new SelectTypeAdapter(mContext,this){
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FarmersInfoView fiv=(FarmersInfoView) v.getTag();
						Intent intent = new Intent();
						Bundle mBundle = new Bundle();
						// The extras are read from the row's text views, so the caller gets what
						// the row displays rather than the entry object.
						mBundle.putString("typeId", fiv.getFarmerid().getText().toString());
						mBundle.putString("typeName", fiv.getFarmername().getText().toString());
						mBundle.putString("typeCode", fiv.getCode().getText().toString());
						intent.putExtras(mBundle);
						// Callers receive these extras in onActivityResult with result code 1198.
						SupervisionSelectType.this.setResult(1198, intent);
						SupervisionSelectType.this.finish();
					}
				});
				return view;
			};
		};
		listview_select_type.setAdapter(adapter);
	}

	@Override
	protected void bindListener() {
	}

	@Override
	protected void sendRequest() {
		page.getPageParams();
		// No paging parameters are sent, so one reply carries the whole type list.
		DataDao.getInstance().requestData(SupervisionSelectType.this, handler, ResultDataMethod.OBJECT, "/app/oa/supervise", "taskTypeList", 
				null, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if(data == null) {
			return;
		}
		RegistData registData = new RegistData((RegistData) data, null, null);
		if ("1".equals(registData.getSTATUS())) {
			try {
				// CONTENT is expected to be a JSON array, and each element is mapped onto
				// TaskTypeListClass by reflection.
				JSONArray array = new JSONArray(registData.getCONTENT().toString());
				List<Object> list = new ArrayList<Object>(array.length());
				for(int i=0; i<array.length(); i++){
					Class<TaskTypeListClass> c = TaskTypeListClass.class;
					JSONObject obj = array.getJSONObject(i);
					TaskTypeListClass tcc = (TaskTypeListClass) JSONParseUtil.reflectObject(c, obj);
					list.add(tcc);
				}
				// remove(null) drops only the first null. Because a single null is appended after
				// each batch, this keeps exactly one null at the end of the list.
				if(adapter.getList().contains(null)) {
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(list);
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	

}
