/*
 * Lists the visit records stored in the local database and lets the user add, open or delete them.
 * Each time the screen resumes it reloads the records through DBUtil.queryVisit into the adapter
 * and shows either the list or the no-data panel. Every row gets a delete button that asks for
 * confirmation, deletes the record through DBUtil.deleteVisit and reloads the same way. Tapping a
 * row opens VisitRecordsAddOffline with the row's fields, and the add button opens it with addFlag
 * "1". After each reload the adapter list ends in one null entry and haveMore is false.
 */
package galnevan.xjyt.zyxkC.visitrecords.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.db.DBUtil;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.visitrecords.adapter.VisitRecordsOfflineAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitRecordsClass;
import galnevan.xjyt.zyxkC.visitrecords.view.VisitRecordsView;

public class VisitRecordsOffline extends ListActivity {
	
	private LinearLayout linear_visit_add;
	/**
	 * Replaced by a new Page(10) when a pull refresh fires, and its page number goes up by one on
	 * each load more.
	 */
	private Page page = new Page(10);
	private ListView listview_visit_records;
	private LinearLayout linear_nodata;
	/**
	 * The refresh handlers set these flags to 1, and dataHandle sets them back to 0 when it
	 * finishes the matching layout.
	 */
	private int refreshFlag;
	private int loadmoreFlage;
	private VisitRecordsOfflineAdapter adapter;
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * These hold the layouts passed to the refresh callbacks, so dataHandle can call refreshFinish
	 * or loadmoreFinish on the right one later.
	 */
	private PullToRefreshLayout pullToRefreshLayoutT;
	private PullToRefreshLayout pullToRefreshLayoutB;
	/**
	 * Holds the last confirmation dialog created, so its cancel button can dismiss it.
	 */
	private Dialog noticeDialog;
	private AlertDialog.Builder exiDialog = null;
	private TextView topTv;private LinearLayout linear_topbt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_visit_records);

		// bindData must run first, because bindListener and onResume use the views and adapter it
		// looks up.
		this.bindData();
		this.bindListener();
		this.sendRequest();
	}
	public void back_bt(View view){
		finish();
	}
	@Override
	protected void bindData() {
		topTv = (TextView) findViewById(R.id.topTv);
		linear_topbt = (LinearLayout) findViewById(R.id.linear_topbt);
		linear_topbt.setVisibility(View.GONE);
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		linear_visit_add = (LinearLayout) findViewById(R.id.linear_visit_add);
		listview_visit_records = (ListView) findViewById(R.id.listview_visit_records);
		 // The anonymous subclass takes each row view built by the base adapter and adds the
		 // delete and open listeners. The trailing null entry gets no listeners.
		 adapter=new VisitRecordsOfflineAdapter(mContext,this){
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view=super.getView(position, convertView, parent);
				 if (getItem(position) != null) {
					 
					 // The row's tag is cast to VisitRecordsView, and the record's fields are read
					 // back from the text of that holder's TextViews rather than from the list
					 // item.
					 final VisitRecordsView vrv=(VisitRecordsView) view.getTag();
					 
					 TextView item_delect = (TextView) view.findViewById(R.id.item_delect);
					 
					item_delect.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A new builder is made on each click, and the dialog it creates is
							// not dismissed by a touch outside it.
							exiDialog = new AlertDialog.Builder(VisitRecordsOffline.this).setTitle("提示：");
							exiDialog.setMessage("确定删除？");
							exiDialog.setNeutralButton("确定", 
						        	new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											VisitRecordsClass vrc=new VisitRecordsClass();
											vrc.setId(vrv.getId().getText().toString());
											// The list is rebuilt only when the delete succeeds,
											// using the same steps as onResume; a failed delete
											// leaves the rows as they are.
											if(DBUtil.deleteVisit(mContext, vrc)){
												if(adapter.getList()!=null){
										        	adapter.getList().clear();
										        }
												List<VisitRecordsClass> list = DBUtil.queryVisit(mContext);
												if(list.size()<1){
													linear_nodata.setVisibility(View.VISIBLE);
													pullToRefreshLayout.setVisibility(View.GONE);
												}else{
													linear_nodata.setVisibility(View.GONE);
													pullToRefreshLayout.setVisibility(View.VISIBLE);
													if(adapter.getList().contains(null)){
														adapter.getList().remove(null);
													}
													// The records are followed by one null entry. For
													// example, 2 stored records give an adapter list of
													// size 3.
													adapter.getList().addAll(list);
													adapter.setHaveMore(false);
													adapter.getList().add(null);
													adapter.notifyDataSetChanged();
												}
											}
										}
									});
							exiDialog.setNegativeButton("取消", 
									   		new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													noticeDialog.dismiss();
												}
											});
											noticeDialog = exiDialog.create();
											noticeDialog.setCanceledOnTouchOutside(false);
											noticeDialog.show();
						}
					});
					
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent();
							Bundle mBundle = new Bundle();
							
							// The values passed are strings taken from the row's TextViews, under
							// the keys itemId, remark, picurls, board_wages and gpsinfo.
							mBundle.putString("itemId", vrv.getId().getText().toString());
							mBundle.putString("remark", vrv.getRemark().getText().toString());
							mBundle.putString("picurls", vrv.getPicurls().getText().toString());
							mBundle.putString("board_wages", vrv.getBoard_wages().getText().toString());
							mBundle.putString("gpsinfo", vrv.getGps_info().getText().toString());
							
							intent.putExtras(mBundle);
							intent.setClass(VisitRecordsOffline.this, VisitRecordsAddOffline.class);
							startActivity(intent);
						}
					});
					
				 }
				return view;
			}
		};
		listview_visit_records.setAdapter(adapter);
		pullToRefreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		pullToRefreshLayout.setrefreshShow(false);//下拉刷新
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(false);//上拉刷新
		
		// At first the list is shown and the no-data panel is hidden; onResume then picks one of
		// them from the database contents.
		linear_nodata.setVisibility(View.GONE);
		pullToRefreshLayout.setVisibility(View.VISIBLE);
		topTv.setText("离线走访记录");
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means records saved in VisitRecordsAddOffline appear when the
		// user comes back to this screen.
		if(adapter.getList()!=null){
        	adapter.getList().clear();
        }
		List<VisitRecordsClass> list = DBUtil.queryVisit(mContext);
		// With no stored records, the pull layout is hidden and only the no-data panel shows.
		if(list.size()<1){
			linear_nodata.setVisibility(View.VISIBLE);
			pullToRefreshLayout.setVisibility(View.GONE);
		}else{
			linear_nodata.setVisibility(View.GONE);
			pullToRefreshLayout.setVisibility(View.VISIBLE);
			if(adapter.getList().contains(null)){
				adapter.getList().remove(null);
			}
			adapter.getList().addAll(list);
			adapter.setHaveMore(false);
			adapter.getList().add(null);
			adapter.notifyDataSetChanged();
		}
	}
	private Collection<? extends Object> getData() {
		List<VisitRecordsClass> vrclist=new ArrayList<VisitRecordsClass>();
		for(int i=0;i<3;i++){
			VisitRecordsClass vrc=new VisitRecordsClass();
			vrc.setFarmerid("1122"+i);
			vrc.setFarmerlocal("地点位置"+i);
			vrc.setFarmername("农户姓名"+i);
			vrc.setId("112"+i);
			vrc.setLimitdate("2018-5-25~2018-5-26");
			vrc.setVisitdate("2018-5-25 1-"+i);
			vrclist.add(vrc);
		}
		return vrclist;
	}
	@Override
	protected void bindListener() {
		linear_visit_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// Only addFlag is sent, not the itemId that the row-click path passes.
				intent.putExtra("addFlag","1");
				intent.setClass(VisitRecordsOffline.this, VisitRecordsAddOffline.class);
				startActivity(intent);
			}
		});
	}
	@Override
	protected void sendRequest() {
	}
	@Override
	protected void dataHandle(Object data) {
		// Data is handled only when it is not null and its STATUS is "1". The content is parsed as
		// a JSON array, and each object is turned into a VisitRecordsClass by reflection.
		if (data == null)return;
		RegistData registData = new RegistData((RegistData)data,null,null);
		if("1".equals(registData.getSTATUS())){
			try {
				if(refreshFlag ==1){
					refreshFlag=0;
					pullToRefreshLayoutT.refreshFinish(0);
				}
				if(loadmoreFlage ==1){
					loadmoreFlage=0;
					pullToRefreshLayoutB.loadmoreFinish(0);
				}
				linear_nodata.setVisibility(View.GONE);
				listview_visit_records.setVisibility(View.VISIBLE);
				JSONArray array = new JSONArray(registData.getCONTENT().toString());
				// An empty array shows the no-data panel only on page 1; on later pages the rows
				// already loaded stay visible.
				if(array.length()<=0){
					if(page.getPageNo()==1){
						listview_visit_records.setVisibility(View.GONE);
						linear_nodata.setVisibility(View.VISIBLE);
					}
				}else{
					listview_visit_records.setVisibility(View.VISIBLE);
					linear_nodata.setVisibility(View.GONE);
					List<Object> list = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						Class<VisitRecordsClass> c = VisitRecordsClass.class;
						JSONObject obj = array.getJSONObject(i);
						VisitRecordsClass visitRecord = (VisitRecordsClass)JSONParseUtil.reflectObject(c, obj);
						list.add(visitRecord);
					}
					// The old trailing null is removed before the new records are appended, then
					// added again, so only one null stays at the end.
					if(adapter.getList().contains(null)){
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(list);
					adapter.setHaveMore(false);
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	PullToRefreshLayout.OnRefreshListener refreshListener=new PullToRefreshLayout.OnRefreshListener() {//上下拉刷新
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			new Handler(){
				@Override
				public void handleMessage(Message msg) {
					refreshFlag=1;
					adapter.getList().clear();
					page=new Page(10);
					sendRequest();
					pullToRefreshLayoutT=pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作
			new Handler(){
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB=pullToRefreshLayout;
					loadmoreFlage=1;
					// For example, page 1 becomes page 2 before the request is sent.
					page.setPageNo(page.getPageNo()+1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};
}
