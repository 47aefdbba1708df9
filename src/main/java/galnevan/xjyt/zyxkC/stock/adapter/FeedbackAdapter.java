/*
 * Renders feedback records, one row each, by caching the row's TextViews in a FeedbackView stored
 * as the view tag and reusing any recycled view except the footer. Each bind fills the texts, maps
 * the isok and flag codes to a label and a choice of visible panel, and builds a new picture grid
 * adapter from the comma-separated photos string. Every photo path loses its first character and
 * is prefixed with URL_BASE. The grid hides the delete buttons, and a tapped picture opens ShowPic
 * with its URL.
 */
package galnevan.xjyt.zyxkC.stock.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.activity.ShowPic;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.stock.entity.FeedbackClass;
import galnevan.xjyt.zyxkC.stock.view.FeedbackView;
import galnevan.xjyt.zyxkC.visitrecords.adapter.PicListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;

public class FeedbackAdapter extends BaseListAdapter2 {
	/**
	 * These fields are overwritten on every getDataView call, so they hold only the last bound
	 * row's views and carry no state for other rows.
	 */
	private TextView tv_wqr; 
	private LinearLayout linear_sub,linear_pl;
	private GridView grid_pic2;
	private PicListAdapter adapterpic2;
	public FeedbackAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		final FeedbackClass sc = (FeedbackClass) this.list.get(position);
		FeedbackView sv;
		// The footer view is inflated from a different layout and has no FeedbackView tag, so it
		// is never reused as a data row; reusing it would fail the getTag cast.
		if (convertView == null || (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_feedback_item, null);
			sv = new FeedbackView();
			sv.setTv_fbtime((TextView) convertView.findViewById(R.id.tv_fbtime));
			sv.setTv_reason((TextView) convertView.findViewById(R.id.tv_reason));
			sv.setTv_dutier_name((TextView) convertView.findViewById(R.id.tv_dutier_name));
			sv.setTv_feedback((TextView) convertView.findViewById(R.id.tv_feedback));
			sv.setTv_remark((TextView) convertView.findViewById(R.id.tv_remark));
			sv.setTv_auditime((TextView) convertView.findViewById(R.id.tv_auditime));
			sv.setTv_user_name((TextView) convertView.findViewById(R.id.tv_user_name));
			sv.setTv_isok((TextView) convertView.findViewById(R.id.tv_isok));
			sv.setTv_auditice((TextView) convertView.findViewById(R.id.tv_auditice));
			convertView.setTag(sv);
		} else {
			sv = (FeedbackView) convertView.getTag();
		}
		grid_pic2 = (GridView) convertView.findViewById(R.id.grid_pic2);
		// A new picture adapter is made on each bind, so rows never share a picture list.
		adapterpic2 = new PicListAdapter(context, activity) {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				View view = super.getView(position, convertView, parent); 
				// Only real picture cells lose the delete button; a null item keeps the view the
				// base adapter gave it.
				if(getItem(position)!=null){
				LinearLayout linear_del_pic = (LinearLayout) view
						.findViewById(R.id.linear_del_pic); 
				PicView tag = (PicView) view .getTag();
				 linear_del_pic.setVisibility(View.GONE);}
				final PicView pv = (PicView) view.getTag();
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the viewer only when the cell's URL text is non-empty, so a cell
						// without a URL does nothing when tapped.
						if (!StringUtil.isEmpty(pv.getUrl().getText()
								.toString())) {
							Intent intent = new Intent();
							intent.putExtra("url", pv.getUrl().getText()
									.toString());
							intent.setClass(activity, ShowPic.class);
							activity.startActivity(intent);
						}
					}
				});
				return view;
			}
		};
		
		linear_sub=(LinearLayout) convertView.findViewById(R.id.linear_sub);
		linear_pl=(LinearLayout) convertView.findViewById(R.id.linear_pl);
		tv_wqr=(TextView) convertView.findViewById(R.id.tv_wqr);
		// The submit panel is hidden on every feedback row.
		linear_sub.setVisibility(View.GONE);
		sv.getTv_fbtime().setText(sc.getFbtime());
		sv.getTv_reason().setText(sc.getReason());
		sv.getTv_dutier_name().setText(sc.getDutier_name());
		sv.getTv_feedback().setText(sc.getFeedback());
		sv.getTv_remark().setText(sc.getRemark());
		sv.getTv_auditime().setText(sc.getAuditime());
		sv.getTv_user_name().setText(sc.getUser_name());
		sv.getTv_auditice().setText(sc.getAuditice());
		// Only "1" shows 通过; any other value, null included, shows 不通过.
		if("1".equals(sc.getIsok())){
			sv.getTv_isok().setText("通过");
		}else{
			sv.getTv_isok().setText("不通过");
		}
		// Flag "1" shows tv_wqr and hides the linear_pl panel; any other value does the reverse,
		// so exactly one of the two is visible.
		if("1".equals(sc.getFlag())){
			linear_pl.setVisibility(View.GONE);
			tv_wqr.setVisibility(View.VISIBLE);
		}else{
			tv_wqr.setVisibility(View.GONE);
			linear_pl.setVisibility(View.VISIBLE);
		}
		// Example: photos "/a.jpg,/b.jpg" splits into two entries with URLs URL_BASE+"a.jpg" and
		// URL_BASE+"b.jpg", while each id keeps the full segment such as "/a.jpg".
		if(!StringUtil.isEmpty(sc.getPhotos())){
			List<PicClass> list = new ArrayList<PicClass>();
			String urlStr=http.URLConstant.URL_BASE;		
           	if (sc.getPhotos().contains(",")) {
    			String[] photoIds = sc.getPhotos().split(",");
    			for (int i = 0; i < photoIds.length; i++) {
    				PicClass pc = new PicClass();
    				pc.setUrl(urlStr+photoIds[i].substring(1));
    				pc.setId(photoIds[i]);
    				list.add(pc);
    			}}
    		else{
    			PicClass pc = new PicClass();
				pc.setUrl(urlStr+sc.getPhotos().substring(1));
				pc.setId(sc.getPhotos());
				list.add(pc);
    		}     		
           	if(list.size()>0){
    			grid_pic2.setAdapter(adapterpic2);	
    			 if(adapterpic2.getList()!=null){
    					adapterpic2.getList().clear();
    				}
    				if (adapterpic2.getList().contains(null))
    				{
    					adapterpic2.getList().remove(null);
    					
    				}
    				adapterpic2.getList().addAll(list);
                	adapterpic2.setHaveMore(false);
    			adapterpic2.notifyDataSetChanged();		
    		}
	} else {
		// Rows without photos detach the grid adapter, so a recycled view no longer shows the
		// previous row's pictures.
		grid_pic2.setAdapter(null);
	}
		return convertView;
	}
}
