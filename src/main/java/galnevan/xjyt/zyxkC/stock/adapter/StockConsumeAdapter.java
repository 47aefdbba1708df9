/*
 * Renders consumption rows as a vertical timeline, caching four TextViews in a StockConsumeView
 * tag and looking up the other views again on every bind. Each row picks fallback values for name
 * and time, sets the approval badge's visibility and colour from the status fields, loads a
 * signature image through ImageLoader, and decides which connector lines to show from the row's
 * position. A fresh picture adapter is attached to the row's grid and filled from the
 * comma-separated files string, and a tapped cell opens ShowPic with its URL.
 */
package galnevan.xjyt.zyxkC.stock.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.activity.ShowPic;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.MyGridView;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.stock.entity.StockConsumeClass;
import galnevan.xjyt.zyxkC.stock.view.StockConsumeView;
import galnevan.xjyt.zyxkC.visitrecords.adapter.PicListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;

public class StockConsumeAdapter extends BaseListAdapter {
	private TextView tv_agree;
	private ImageView img_pic,img_dsp;
	private TextView line1,line2;
	private MyGridView grid_pic;
	private PicListAdapter adapterpic;
	
	/**
	 * Field initializers run after the super constructor, so context is the value BaseListAdapter
	 * set during construction.
	 */
	ImageLoader imageLoader = new ImageLoader(context);

	public StockConsumeAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		final StockConsumeClass scc = (StockConsumeClass) this.list.get(position);
		StockConsumeView scv;
		// The footer view lacks a StockConsumeView tag, so it is inflated fresh rather than
		// reused.
		if (convertView == null || (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_stock_consume_list_item, null);
			scv = new StockConsumeView();
			scv.setConName((TextView) convertView.findViewById(R.id.tv_purname));
			scv.setName((TextView) convertView.findViewById(R.id.user_name));
			scv.setTime((TextView) convertView.findViewById(R.id.time));
			scv.setContent((TextView) convertView.findViewById(R.id.content));
			convertView.setTag(scv);
		} else {
			scv = (StockConsumeView) convertView.getTag();
		}
		line1=(TextView) convertView.findViewById(R.id.line1);
		line2=(TextView) convertView.findViewById(R.id.line2);
		tv_agree = (TextView) convertView.findViewById(R.id.tv_agree);
		img_pic=(ImageView) convertView.findViewById(R.id.img_pic);
		img_dsp=(ImageView) convertView.findViewById(R.id.img_dsp);
		grid_pic=(MyGridView) convertView.findViewById(R.id.grid_pic);
		scv.getConName().setText(scc.getConName());
		// The name falls back from user_name to uname, the time from should_end_date to signtime,
		// and empty results show as an empty string.
		if(StringUtil.isEmpty(scc.getUser_name())){
			scv.getName().setText(scc.getUname());
		}else{scv.getName().setText(scc.getUser_name());}
		if(StringUtil.isEmpty(scc.getShould_end_date())){
			scv.getTime().setText(scc.getSigntime());
		}else{scv.getTime().setText(scc.getShould_end_date());}
		if(StringUtil.isEmpty(scc.getResults())){
		scv.getContent().setText("");
		}else{scv.getContent().setText(scc.getResults());}
		// A "待审批" status name shows the img_dsp image in place of the tv_agree text; any other
		// status name shows the text.
		if("待审批".equals(scc.getAccept_status_name())){
			img_dsp.setVisibility(View.VISIBLE);
			tv_agree.setVisibility(View.GONE);
		}else{
			img_dsp.setVisibility(View.GONE);
			tv_agree.setVisibility(View.VISIBLE);
		}
		// Only codes "0" to "3" set a colour and text; any other code leaves whatever a recycled
		// view showed before.
		if("0".equals(scc.getAccept_status())){
			tv_agree.setTextColor(Color.parseColor("#06A7FE"));
			tv_agree.setText(scc.getAccept_status_name());
		}else if("1".equals(scc.getAccept_status())){
			tv_agree.setTextColor(Color.parseColor("#14AFF1"));
			tv_agree.setText(scc.getAccept_status_name());
		}else if("2".equals(scc.getAccept_status())){
			tv_agree.setTextColor(Color.parseColor("#FF4A0A"));
			tv_agree.setText(scc.getAccept_status_name());
		}
		else if("3".equals(scc.getAccept_status())){
			tv_agree.setTextColor(Color.parseColor("#FF4A0A"));
			tv_agree.setText(scc.getAccept_status_name());
		}
		if(!StringUtil.isEmpty(scc.getSignature())){
			// The first character of the signature path is dropped before prefixing: "/s.png"
			// becomes URL_BASE+"s.png".
			String url= http.URLConstant.URL_BASE+scc.getSignature().substring(1);
		img_pic.setVisibility(View.VISIBLE);
		imageLoader.DisplayImage(url, activity, img_pic);
		}else{img_pic.setVisibility(View.GONE);}
		// Both connector lines show by default. Position 0 hides the top line, and size-2 hides
		// the bottom line because the last entry is the null footer. With three data rows and the
		// footer (size 4), row 2 hides line2; a single data row (size 2) hides both.
		line1.setVisibility(View.VISIBLE);
		line2.setVisibility(View.VISIBLE);
		if(position==0){
			line1.setVisibility(View.INVISIBLE);
			line2.setVisibility(View.VISIBLE);
		}
		if(position==this.list.size()-2){
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.INVISIBLE);
		}
		if(position==this.list.size()-2&&position==0){
			line1.setVisibility(View.INVISIBLE);
			line2.setVisibility(View.INVISIBLE);
		}
		// A new picture adapter is built per bind, so each row's grid owns its own list.
		adapterpic = new PicListAdapter(context, activity) {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The PicView is read from the clicked view's tag, so the URL is always
						// the one for the cell tapped.
						PicView pv = (PicView) v.getTag();
						if (!StringUtil.isEmpty(pv.getUrl().getText()
								.toString())) {
							Intent intent = new Intent();
							intent.putExtra("url", pv.getUrl().getText()
									.toString());
							intent.setClass(activity, ShowPic.class);
							context.startActivity(intent);
						}
					}
				});
				return view;
			}
		};		
		// The grid adapter is attached before the files check, so rows without files show the
		// fresh, empty adapter and not a recycled row's pictures.
		grid_pic.setAdapter(adapterpic);
		if(!StringUtil.isEmpty(scc.getFiles())){
		List<PicClass> list = new ArrayList<PicClass>();
		String urlStr=http.URLConstant.URL_BASE;		
       	// Example: "/a.png,/b.png" gives two cells with URLs URL_BASE+"a.png" and
       	// URL_BASE+"b.png", each id keeping its full segment.
       	if (scc.getFiles().contains(",")) {
			String[] fileIds = scc.getFiles().split(",");
			for (int i = 0; i < fileIds.length; i++) {
				PicClass pc = new PicClass();
				pc.setUrl(urlStr+fileIds[i].substring(1));
				pc.setId(fileIds[i]);	
				pc.setType("3");
				list.add(pc);
			}}
		else{
			PicClass pc = new PicClass();
			pc.setUrl(urlStr+scc.getFiles().substring(1));
			pc.setId(scc.getFiles());
			list.add(pc);
		}       
       	if(adapterpic.getList()!=null){
       		adapterpic.getList().clear();
		}
			if (adapterpic.getList().contains(null))
			{
				adapterpic.getList().remove(null);				
			}
			adapterpic.getList().addAll(list);
	    	adapterpic.setHaveMore(false);
       	adapterpic.notifyDataSetChanged();	}
		
			return convertView;
	}
}
