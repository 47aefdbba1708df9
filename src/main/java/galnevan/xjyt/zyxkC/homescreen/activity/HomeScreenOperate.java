/*
 * Shows the operations home screen: last- and current-month order counts and amounts, one news
 * item, and three lists of unconfirmed, exchange and estimate orders. onCreate binds views and
 * adapters, attaches the listeners and calls shuaxin, which posts the operationIndex request.
 * dataHandle reads the RegistDataL content as JSON and updates, in order, the news, the monthly
 * figures and the three adapters. Two of the "more" links call selectOrder on MainActivity3.act,
 * and the third opens MoreEstimateOrder. advId passes the news id from the response to the news
 * click handler.
 */
package galnevan.xjyt.zyxkC.homescreen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.adapter.OrderNoticeInfoExAdapter;
import galnevan.xjyt.zyxkC.homescreen.adapter.PayFeeAdapter;
import galnevan.xjyt.zyxkC.homescreen.entity.EstimateClass;
import galnevan.xjyt.zyxkC.homescreen.entity.News;
import galnevan.xjyt.zyxkC.homescreen.entity.OperateInfoClass;
import galnevan.xjyt.zyxkC.homescreen.entity.OrderNoticeInfoClass;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.main.activity.MainActivity3;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 运营主界面
 */
public class HomeScreenOperate extends ListActivity {
    /**
     * Set to the newest instance in onCreate, so other code can reach this screen, for example to
     * call shuaxin.
     */
    public static HomeScreenOperate act = null;
    
    /**
     * adapterU and adapterR are two separate OrderNoticeInfoExAdapter instances, one for the
     * unconfirmed list and one for the exchange list. adapterE serves the estimate orders.
     */
    private OrderNoticeInfoExAdapter adapterU;
    private OrderNoticeInfoExAdapter adapterR;
    private PayFeeAdapter adapterE;
    private ListView listview_unconfirmed_order;
    private ListView listview_return_order;
    private ListView listview_estimate_order;
    private TextView thismordermomey, lastmordernum, lastmordermomey, thismordernum, exchangeOrdernum, unconfirmOrdernum, tv_newstitle, tv_newscon, tv_checknewstitle;
    private LinearLayout linear_moreUnconfirmOrder, linear_moreExchange, linear_moreEstimate;
    
    /**
     * News id from the latest successful response, null before the first one. The news click
     * handler does nothing while it is empty.
     */
    private String advId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, then views, listeners and finally the request, so findViewById, the click
        // handlers and dataHandle all find their fields already set.
        setContentView(R.layout.xml_main_operate);
        act = this;
        bindData();
        bindListener();
        shuaxin();
    }

    @Override
    protected void bindData() {
    	linear_moreUnconfirmOrder = (LinearLayout) this.findViewById(R.id.linear_moreUnconfirmOrder);
    	linear_moreExchange = (LinearLayout) this.findViewById(R.id.linear_moreExchange);
    	linear_moreEstimate = (LinearLayout) this.findViewById(R.id.linear_moreEstimate);
    	
    	tv_checknewstitle = (TextView) this.findViewById(R.id.tv_checknewstitle);
    	tv_newstitle = (TextView) this.findViewById(R.id.tv_newstitle);
    	tv_newscon = (TextView) this.findViewById(R.id.tv_newscon);
    	
    	lastmordermomey = (TextView) this.findViewById(R.id.lastmordermomey);
    	lastmordernum = (TextView) this.findViewById(R.id.lastmordernum);
    	thismordermomey = (TextView) this.findViewById(R.id.thismordermomey);
    	thismordernum = (TextView) this.findViewById(R.id.thismordernum);
    	unconfirmOrdernum = (TextView) this.findViewById(R.id.unconfirmOrdernum);
    	exchangeOrdernum = (TextView) this.findViewById(R.id.exchangeOrdernum);
    	    	
    	listview_unconfirmed_order = (ListView) this.findViewById(R.id.listview_unconfirmed_order);
    	adapterU = new OrderNoticeInfoExAdapter(mContext, this);
    	listview_unconfirmed_order.setAdapter(adapterU);
    	listview_return_order = (ListView) this.findViewById(R.id.listview_return_order);
    	adapterR = new OrderNoticeInfoExAdapter(mContext, this);
        listview_return_order.setAdapter(adapterR);
    	listview_estimate_order = (ListView) this.findViewById(R.id.listview_estimate_order);
    	adapterE = new PayFeeAdapter(mContext, this);
        listview_estimate_order.setAdapter(adapterE);
        
        // The check-news label stays hidden until a response carries a non-empty news id.
        tv_checknewstitle.setVisibility(View.GONE);
    }

    @Override
    protected void bindListener() {
    	tv_newscon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// With no news id yet the tap is ignored. Otherwise the detail screen receives the
            	// price-news path ending in the id, plus the title currently shown.
            	if (!StringUtil.isEmpty(advId)) {
            		  Intent intent = new Intent();
                      Bundle mBundle = new Bundle();
                      mBundle.putString("advUrl", "/app/canteen/viewPriceNews?id=" + advId);
                      mBundle.putString("advName", tv_newstitle.getText().toString());
                      intent.putExtras(mBundle);
                      intent.setClass(HomeScreenOperate.this, AdvInfoDetail.class);
                      startActivity(intent);
				}  
            }
        });
        // This link and the exchange link below make the same call, selectOrder on
        // MainActivity3.act. Both therefore need that static field to point at a live instance.
        linear_moreUnconfirmOrder.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	MainActivity3.act.selectOrder();
            }
        });
        linear_moreExchange.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	MainActivity3.act.selectOrder();
            }
        });
        // Opens the full estimate-order list with no extras.
        linear_moreEstimate.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HomeScreenOperate.this, MoreEstimateOrder.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void sendRequest() {
    	// Posts action "operationIndex" to /app/login and expects a RegistDataL. onCreate sends it
    	// through shuaxin.
    	DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.OBJECT,
                "/app/login", "operationIndex", null, RequestMethod.POST, RegistDataL.class);
    }

    @Override
    protected void dataHandle(Object data) {

        // A null result returns at once and changes nothing.
        if (data == null) {
            return;
        }
        RegistDataL result = (RegistDataL) data;
        final RegistDataL temp = new RegistDataL(result, null, null);
        // Only the exact string "true" counts as success; any other value leaves the screen as it
        // was.
        if ("true".equals(temp.getSuccess())) {
            try {
            	// News is parsed and shown before the monthly objects are read. So a response
            	// missing "lastmordermomey" or "thismordermomey" still updates the news, but
            	// nothing after it.
            	News newsInfo = (News) JSONParseUtil.reflectObject(News.class, new JSONObject(temp
                        .getCONTENT().toString()).getJSONObject("news"));
            	tv_newstitle.setText(newsInfo.getTitle());
                tv_newscon.setText(newsInfo.getContent_info());
                advId = newsInfo.getId();
                // The label is shown only while the latest response carries an id.
                if (!StringUtil.isEmpty(advId)) {
                	tv_checknewstitle.setVisibility(View.VISIBLE);
				} else {
					tv_checknewstitle.setVisibility(View.GONE);
				}
            	
                // Last-month figures come from the "lastmordermomey" object. Current-month figures
                // and the two pending counts come from "thismordermomey".
                OperateInfoClass syx = (OperateInfoClass) JSONParseUtil.reflectObject(OperateInfoClass.class, new JSONObject(temp
                        .getCONTENT().toString()).getJSONObject("lastmordermomey"));
                OperateInfoClass syc = (OperateInfoClass) JSONParseUtil.reflectObject(OperateInfoClass.class, new JSONObject(temp
                        .getCONTENT().toString()).getJSONObject("thismordermomey"));
                // Appending "" turns each getter's value into a String for setText.
                lastmordernum.setText(syx.getLastmordernum() + "");
                lastmordermomey.setText(syx.getLastmordermomey() + "");
                // The two counts are wrapped in brackets, e.g. 3 becomes "(3)".
                exchangeOrdernum.setText("(" + syc.getExchangeOrdernum() + ")");
                unconfirmOrdernum.setText("(" + syc.getUnconfirmOrdernum() + ")");
                thismordernum.setText(syc.getThismordernum() + "");
                thismordermomey.setText(syc.getThismordermomey() + "");
                
                // unconfirmOrder
                JSONArray array = new JSONObject(temp.getCONTENT().toString()).getJSONArray("unconfirmOrder");
                // An empty array clears the previous rows.
                if (array.length() > 0) {
                    // Old rows are cleared and a null is added. The contains check below removes
                    // that null again before the new rows go in.
                    if (adapterU.getList().size() > 0) {
                        adapterU.getList().clear();
                        adapterU.getList().add(null);
                    }
                    List list = new ArrayList(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        OrderNoticeInfoClass oniu = (OrderNoticeInfoClass) JSONParseUtil.reflectObject(OrderNoticeInfoClass.class,
                                array.getJSONObject(i));
                        list.add(oniu);
                    }
                    if (adapterU.getList().contains(null)) {
                    	adapterU.getList().remove(null);
                    }
                    adapterU.getList().addAll(list);
                    adapterU.setHaveMore(false);
                    // The list ends up holding the parsed rows plus one trailing null, e.g. 4
                    // orders give 5 entries. An empty array leaves it empty instead.
                    adapterU.getList().add(null);
                    adapterU.notifyDataSetChanged();
                } else {
                    adapterU.getList().clear();
                    adapterU.notifyDataSetChanged();
                }
                
                // returnOrder
                JSONArray array1 = new JSONObject(temp.getCONTENT().toString()).getJSONArray("exchangeOrder");
                // The "exchangeOrder" array fills adapterR, using the same clear, fill and
                // trailing-null steps as the unconfirmed list.
                if (array1.length() > 0) {
                    if (adapterR.getList().size() > 0) {
                    	adapterR.getList().clear();
                        adapterR.getList().add(null);
                    }
                    List list = new ArrayList(array1.length());
                    for (int i = 0; i < array1.length(); i++) {
                        OrderNoticeInfoClass oniu = (OrderNoticeInfoClass) JSONParseUtil.reflectObject(OrderNoticeInfoClass.class,
                                array1.getJSONObject(i));
                        list.add(oniu);
                    }
                    if (adapterR.getList().contains(null)) {
                    	adapterR.getList().remove(null);
                    }
                    adapterR.getList().addAll(list);
                    adapterR.setHaveMore(false);
                    adapterR.getList().add(null);
                    adapterR.notifyDataSetChanged();
                } else {
                    adapterR.getList().clear();
                    adapterR.notifyDataSetChanged();
                }
                
                // estimateOrder
                JSONArray array2 = new JSONObject(temp.getCONTENT().toString()).getJSONArray("estimateOrder");
                // Estimate orders are filled into adapterE the same way, keeping the order of the
                // JSON array.
                if (array2.length() > 0) {
                    if (adapterE.getList().size() > 0) {
                        adapterE.getList().clear();
                        adapterE.getList().add(null);
                    }
                    List list2 = new ArrayList(array2.length());
                    for (int i = 0; i < array2.length(); i++) {
                    	EstimateClass ec = (EstimateClass) JSONParseUtil.reflectObject(EstimateClass.class,
                                array2.getJSONObject(i));
                        list2.add(ec);
                    }
                    if (adapterE.getList().contains(null)) {
                        adapterE.getList().remove(null);
                    }
                    adapterE.getList().addAll(list2);
                    adapterE.setHaveMore(false);
                    adapterE.getList().add(null);
                    adapterE.notifyDataSetChanged();
                } else {
                    adapterE.getList().clear();
                    adapterE.notifyDataSetChanged();
                }
                
            } catch (Exception e) {
                // A missing key or a bad value stops processing at that section. Earlier updates
                // stay on screen, and the error is only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Public so other code can refresh the screen through act. It only resends the request, and
     * the views change once the response is handled.
     */
    public void shuaxin() {
        this.sendRequest();
    }
}
