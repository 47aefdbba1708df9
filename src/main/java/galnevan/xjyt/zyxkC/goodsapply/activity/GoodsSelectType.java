/*
 * Loads the goods type list and sends the tapped type back to GoodsSelect. onCreate binds the
 * adapter and requests showOfficeTypeList. dataHandle appends the parsed types followed by a null
 * placeholder. Tapping a row finishes the screen with result code 1192 and extras "name" and
 * "typeId", which GoodsSelect.onActivityResult reads.
 */
package galnevan.xjyt.zyxkC.goodsapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.goodsapply.adapter.GoodsSelectTypeAdapter;
import galnevan.xjyt.zyxkC.goodsapply.entity.ShowOfficeTypeListClass;
import galnevan.xjyt.zyxkC.goodsapply.view.ShowOfficeTypeListView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;

public class GoodsSelectType extends ListActivity{
    /**
     * Built with 99, unlike the 10 in GoodsSelect. Only a single request is made here.
     */
    private Page page = new Page(99);
    private ListView listview_select_type;
    private GoodsSelectTypeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_goods_select_type);
		bindData();
		bindListener();
		sendRequest();
	}

	public void back_bt(View view){
		finish();
	}

	@Override
	protected void bindData() {
		listview_select_type = (ListView) findViewById(R.id.listview_select_type);
		adapter = new GoodsSelectTypeAdapter(mContext,this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The null placeholder at the end of the list is left without a click handler.
				if(listview_select_type.getItemAtPosition(position)==null){

				}else{
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The tag holds text views with the type's name and id. Their text
							// becomes the result extras.
							ShowOfficeTypeListView stlv =(ShowOfficeTypeListView) v.getTag();
							Intent intent=new Intent();
							intent.putExtra("name", stlv.getName().getText().toString());
							intent.putExtra("typeId", stlv.getId().getText().toString());
							setResult(1192, intent);
							finish();
						}
					});
				}
				return view;
			}
		};

		listview_select_type.setAdapter(adapter);
	}

	@Override
	protected void bindListener() {
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParams();
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/oa/office",
				"showOfficeTypeList", params, RequestMethod.POST,
				RegistData.class);
	}

	/**
	 * 数据处理
	 * 
	 * @param data
	 */
	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		RegistData registData = new RegistData((RegistData) data, null, null);
		// Rows are added only on status "1". Parse errors are printed and the list is left as it
		// was.
		if ("1".equals(registData.getSTATUS())) {
			try {
				JSONArray array = new JSONArray(registData.getCONTENT()
						.toString());
				List<Object> list = new ArrayList<Object>(array.length());
				for (int i = 0; i < array.length(); i++) {
					Class<ShowOfficeTypeListClass> c = ShowOfficeTypeListClass.class;
					JSONObject obj = array.getJSONObject(i);
					ShowOfficeTypeListClass tcc = (ShowOfficeTypeListClass) JSONParseUtil
							.reflectObject(c, obj);
					list.add(tcc);
				}
				// Moves the single null placeholder to the end again after the new types are
				// added.
				if (adapter.getList().contains(null)) {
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
