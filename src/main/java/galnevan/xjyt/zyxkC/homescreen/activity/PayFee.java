/*
 * Lets the user pick one monthly dues entry from up to two yearly grids and pass it on to
 * PayFeeDetail. sendRequest posts the page parameters. dataHandle takes the first two PaymentList
 * entries of the reply, writes each year into year_1 or year_2, and parses that year's payment
 * list into PartywDuesSetInfo items for adapterU or adapterU2. A tap on a grid item stores its id,
 * amount and month in shared fields and makes it the only selected item across both grids, and the
 * submit bar forwards those fields. A delayed pull-down refresh empties both grids and reloads
 * them.
 */
package galnevan.xjyt.zyxkC.homescreen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.adapter.PayFeeAdapter;
import galnevan.xjyt.zyxkC.homescreen.entity.PartywDuesSetInfo;
import galnevan.xjyt.zyxkC.homescreen.entity.PaymentList;
import galnevan.xjyt.zyxkC.homescreen.view.PartywDuesSetView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;

/**
 * 缴纳党费
 */
public class PayFee extends ListActivity {
	/**
	 * Shows the first year's items; listview_kcyj_order2 with adapterU2 shows the second year's
	 * items.
	 */
	private GridView listview_kcyj_order;
	private GridView listview_kcyj_order2;
	private TextView title_k;
	private PayFeeAdapter adapterU;
	private PayFeeAdapter adapterU2;
	/**
	 * dataHandle shows linear_submitfee when items are loaded and shows linear_nodata instead when
	 * the reply is empty or failed.
	 */
	private LinearLayout linear_nodata,linear_submitfee;
	private PullToRefreshLayout pullToRefreshLayout,pullToRefreshLayoutB,pullToRefreshLayoutT;
	/**
	 * Each flag is 1 while a refresh or load-more waits for its reply, and dataHandle clears it
	 * once items arrive.
	 */
	private int refreshFlag, loadmoreFlage ;
	private TextView year_1,year_2,tv_notice;
	/**
	 * These hold the last tapped item. All three stay null until a grid item is clicked, and the
	 * submit bar sends them as they are.
	 */
	private String itemId;
	private String itemMoney;
	private String itemMonth;
	/**
	 * Starts with twenty rows per page; a refresh replaces it with a Page of ten.
	 */
	private Page page = new Page(20);

	// 程序进行时被调用
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_pay_fee);
		bindData();
		bindListener();
		sendRequest();
	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		linear_submitfee = (LinearLayout) findViewById(R.id.linear_submitfee);
		tv_notice = (TextView) findViewById(R.id.tv_notice);
		title_k = (TextView) findViewById(R.id.title_k);
		year_1 = (TextView) findViewById(R.id.year_1);
		year_2 = (TextView) findViewById(R.id.year_2);
		title_k.setText("缴纳党费");
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata1);
		listview_kcyj_order = (GridView) findViewById(R.id.listview_kcyj_order);
		listview_kcyj_order2 = (GridView) findViewById(R.id.listview_kcyj_order2);

		adapterU = new PayFeeAdapter(mContext,this){
			@Override
	 		public View getView(final int position, View convertView, ViewGroup parent) {
	 			View view = super.getView(position, convertView, parent);

	 			// The trailing null entry gets no click listener, so only real items can be
	 			// selected.
	 			if (listview_kcyj_order.getItemAtPosition(position) != null) {
	 				view.setOnClickListener(new View.OnClickListener() {
					 	@Override
						 public void onClick(View v) {
							// The tag is cast to PartywDuesSetView, and the texts shown in its
							// views become the stored selection.
							PartywDuesSetView pdv = (PartywDuesSetView) v.getTag();
							itemId = pdv.getId().getText().toString();
							itemMoney = pdv.getDues_monthly().getText().toString();
							itemMonth  = pdv.getThis_month().getText().toString();
							// The loop stops one short of the size to skip the trailing null. For
							// [A, B, C, null] it visits indexes 0 to 2 and sets select "1" only on
							// the item whose id equals itemId.
							for(int i = 0 ; i < adapterU.getList().size()-1; i++){
								PartywDuesSetInfo entity = (PartywDuesSetInfo) adapterU.getList().get(i);
								if(entity.getId().equals(itemId)){
									entity.setSelect("1");
								}else {
									entity.setSelect("0");
								}
							}
							// Clearing every flag in the other grid keeps a single selection
							// across both years.
							for(int i = 0 ; i < adapterU2.getList().size()-1; i++){
								PartywDuesSetInfo entity = (PartywDuesSetInfo) adapterU2.getList().get(i);
								entity.setSelect("0");
							}
							adapterU2.notifyDataSetChanged();
							// This call refreshes the adapter being clicked (adapterU), after
							// adapterU2 was refreshed above.
							notifyDataSetChanged();
					  	}
	 				});
				}
	 			return view;
	 		}
		};
		adapterU2 = new PayFeeAdapter(mContext,this){
			@Override
	 		public View getView(final int position, View convertView, ViewGroup parent) {
	 			View view = super.getView(position, convertView, parent);

	 			if (listview_kcyj_order2.getItemAtPosition(position) != null) {
	 				view.setOnClickListener(new View.OnClickListener() {
					 	@Override
						 public void onClick(View v) {
							PartywDuesSetView pdv = (PartywDuesSetView) v.getTag();
							itemId = pdv.getId().getText().toString();
							itemMoney = pdv.getDues_monthly().getText().toString();
							itemMonth  = pdv.getThis_month().getText().toString();
							// Mirrors the first grid's handler: it selects within adapterU2 and
							// clears every flag in adapterU.
							for(int i = 0 ; i < adapterU2.getList().size()-1; i++){
								PartywDuesSetInfo entity = (PartywDuesSetInfo) adapterU2.getList().get(i);
								if(entity.getId().equals(itemId)){
									entity.setSelect("1");
								}else {
									entity.setSelect("0");
								}
							}
							for(int i = 0 ; i < adapterU.getList().size()-1; i++){
								PartywDuesSetInfo entity = (PartywDuesSetInfo) adapterU.getList().get(i);
								entity.setSelect("0");
							}
							adapterU.notifyDataSetChanged();
							notifyDataSetChanged();
						}
	 				});
				}
	 			return view;
	 		}
		};
		listview_kcyj_order.setAdapter(adapterU);
		listview_kcyj_order2.setAdapter(adapterU2);
		//刷新加载控件
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		pullToRefreshLayout.setrefreshShow(true);
		pullToRefreshLayout.setOnRefreshListener(re);
		// Only pull-down refresh is offered on the layout; onLoadMore stays in the listener.
		pullToRefreshLayout.setloadmoreShow(false);
	}

	@Override
	protected void bindListener() {
		// Forwards the stored selection in a Bundle; if no item has been tapped, all three values
		// are null.
		linear_submitfee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putString("itemId", itemId);
				mBundle.putString("itemMoney", itemMoney);
				mBundle.putString("itemMonth", itemMonth);
				intent.putExtras(mBundle);
				intent.setClass(PayFee.this,PayFeeDetail.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void sendRequest() {
		// One request serves both grids, because the reply carries one PaymentList per year.
		Map<String, String> params = page.getPageParams();
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/mycenter",
				"partywDuesSetInfo", params, RequestMethod.POST,
				RegistData.class);
	}
	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		// Passing PaymentList.class goes with the casts below: each getDataList entry holds a year
		// and that year's payment list as JSON text.
		RegistData rd = new RegistData((RegistData) data,PaymentList.class, null);
		if ("1".equals(rd.getSTATUS())) {
			try {
				// An empty data list shows the no-data panel, the same as a failed status does.
				if (rd.getDataList().size() >0){
					PaymentList partywDuesSetInfo =  (PaymentList) rd.getDataList().get(0);
					year_1.setText(partywDuesSetInfo.getDues_year());
					JSONArray jsonArray = new JSONArray(partywDuesSetInfo.getPaymentList());
					// If the first year's payment list is empty, a load-more ends with a "no more
					// data" toast. Any other load swaps the grid and the submit bar for the
					// no-data panel.
					if (jsonArray.length() <=0 ){
						//判断是对上拉操作时处理与对下拉操作时处理
						if (loadmoreFlage == 1) {
							loadmoreFlage = 0;
							pullToRefreshLayoutB.loadmoreFinish(0);
							Toast.makeText(mContext,"没有更多数据了！", Toast.LENGTH_SHORT).show();
						}else{
							//判断是否第一次加载时未加载到数据
							pullToRefreshLayout.setVisibility(View.GONE);
							linear_submitfee.setVisibility(View.GONE);
							linear_nodata.setVisibility(View.VISIBLE);
						}
					}else {
						pullToRefreshLayout.setVisibility(View.VISIBLE);
						linear_submitfee.setVisibility(View.VISIBLE);
						linear_nodata.setVisibility(View.GONE);
						//判断是对上拉操作时处理与对下拉操作时处理
						if (refreshFlag == 1) {
							refreshFlag = 0;
							pullToRefreshLayoutT.refreshFinish(0);
						}
						if (loadmoreFlage == 1) {
							loadmoreFlage = 0;
							pullToRefreshLayoutB.loadmoreFinish(0);
						}

						List<Object> list = new ArrayList<Object>(
								jsonArray.length());
						for (int i = 0; i < jsonArray.length(); i++) {
							Class<PartywDuesSetInfo> clazz = PartywDuesSetInfo.class;
							JSONObject json = jsonArray.getJSONObject(i);
							list.add(JSONParseUtil.reflectObject(clazz, json));
						}
						// The old trailing null is removed before appending so that one null stays
						// last; e.g. 12 months added to an empty list give 13 entries, with the
						// last one null.
						if (adapterU.getList().contains(null)) {
							adapterU.getList().remove(null);
						}
						adapterU.getList().addAll(list);
						adapterU.setHaveMore(false);
						adapterU.getList().add(null);
						adapterU.notifyDataSetChanged();
						// Only a second PaymentList fills the second grid. Entries after index 1
						// are ignored, and with a single entry adapterU2 keeps its current items.
						if (rd.getDataList().size() >1){
							PaymentList partywDuesSetInfo2 =  (PaymentList) rd.getDataList().get(1);
							year_2.setText(partywDuesSetInfo2.getDues_year());
							JSONArray jsonArray2 = new JSONArray(partywDuesSetInfo2.getPaymentList());
							List<Object> list2 = new ArrayList<Object>(
									jsonArray2.length());
							for (int i = 0; i < jsonArray2.length(); i++) {
								Class<PartywDuesSetInfo> clazz = PartywDuesSetInfo.class;
								JSONObject json = jsonArray2.getJSONObject(i);
								list2.add(JSONParseUtil.reflectObject(clazz, json));
							}
							if (adapterU2.getList().contains(null)) {
								adapterU2.getList().remove(null);
							}
							adapterU2.getList().addAll(list2);
							adapterU2.setHaveMore(false);
							adapterU2.getList().add(null);
							adapterU2.notifyDataSetChanged();
						}

					}
				}else {
					pullToRefreshLayout.setVisibility(View.GONE);
					linear_submitfee.setVisibility(View.GONE);
					linear_nodata.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			pullToRefreshLayout.setVisibility(View.GONE);
			linear_submitfee.setVisibility(View.GONE);
			linear_nodata.setVisibility(View.VISIBLE);
			// A failed reply's MSG is shown in tv_notice.
			tv_notice.setText(rd.getMSG());
		}
	}

	//PullToRefreshView下拉操作和上拉操作监听
	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// The reload runs 3000 ms after the pull, through a Handler bound to the calling
			// thread's Looper.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					// Both grids are emptied so the reply refills them rather than adding to them;
					// itemId, itemMoney and itemMonth keep their values.
					adapterU.getList().clear();
					adapterU2.getList().clear();
					page = new Page(10);
					sendRequest();
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			};
			handler.sendEmptyMessageDelayed(0, 3000);
		}
		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Raises the page number by one and sets loadmoreFlage, so dataHandle either
					// ends the animation or shows the "no more data" toast on an empty page.
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			};
			handler.sendEmptyMessageDelayed(0, 3000);
		}
	};

}
