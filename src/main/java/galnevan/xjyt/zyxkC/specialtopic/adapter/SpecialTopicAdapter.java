/*
 * Binds each SpecialDate item to a topic row: name, study count, article count, id, image URL,
 * address, and a status area whose text, colour and extra labels depend on the item's status code.
 * A SpecialDateView holder in the row tag caches the text views, while the image and status views
 * are looked up again on each bind into instance fields. Tapping the tv_state label opens
 * SpecialTopicAdd for the row's id and name.
 */
package galnevan.xjyt.zyxkC.specialtopic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicAdd;
import galnevan.xjyt.zyxkC.specialtopic.entity.SpecialDate;
import galnevan.xjyt.zyxkC.specialtopic.view.SpecialDateView;

public class SpecialTopicAdapter extends BaseListAdapter2 {

	/**
	 * Field initializers run after super(context, activity) returns, so the loader is built with
	 * whatever the base constructor left in context.
	 */
	ImageLoader il =  new ImageLoader(context);
	/**
	 * These five views are found again on every bind and refer only to the row being bound at that
	 * moment.
	 */
	private ImageView item_img;
	private TextView tv_sj;
	private TextView tv_state;
	private TextView tv_state2;
	private TextView tv_state3;
	Activity  mActivity;
	public SpecialTopicAdapter (Context context,Activity activity) {
		super(context, activity);
		mActivity = activity;
	}

	@Override
	public View getDataView(int position, View convertView) {
		SpecialDate pc = (SpecialDate) list.get(position);
		SpecialDateView pv;
		if (convertView == null || (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_main_special_topic_item, null);
			pv = new SpecialDateView();
			pv.setName((TextView) convertView.findViewById(R.id.name));
			pv.setStudyNum((TextView) convertView.findViewById(R.id.studyNum));
			pv.setContentNum((TextView) convertView.findViewById(R.id.contentNum));
			pv.setId((TextView) convertView.findViewById(R.id.id));
			pv.setFile_url((TextView) convertView.findViewById(R.id.file_url));
			pv.setRemark((TextView) convertView.findViewById(R.id.remark));
			convertView.setTag(pv);
		} else {
			pv = (SpecialDateView) convertView.getTag();
		}
		item_img = (ImageView) convertView.findViewById(R.id.item_img);
		tv_sj = (TextView) convertView.findViewById(R.id.tv_sj);
		tv_state = (TextView) convertView.findViewById(R.id.tv_state);
		tv_state2 = (TextView) convertView.findViewById(R.id.tv_state2);
		tv_state3 = (TextView) convertView.findViewById(R.id.tv_state3);
		if(!StringUtil.isEmpty(pc.getFile_url())){
			il.DisplayImage(pc.getFile_url(), activity, item_img);
		}else{
			item_img.setImageDrawable(null);
		}
		pv.getName().setText(pc.getName());
		pv.getStudyNum().setText(pc.getStudyNum());
		pv.getContentNum().setText(pc.getContentNum()+"篇文章");
		pv.getId().setText(pc.getId());
		pv.getFile_url().setText(pc.getFile_url());
		pv.getRemark().setText(pc.getAddress());
		// Status "1": an empty check-in count is written back into the item as "0", then free
		// places are live_num minus check_in_num. For example, 5 and 3 give 2, shown as "可住2人" in
		// #FF06A7FE with tv_state visible, while 3 and 3 give 0, the "已满" text in #ED4F19, and
		// tv_state stays hidden. A count that is not an integer makes parseInt throw
		// NumberFormatException.
		if("1".equals(pc.getStatus())){
			tv_state.setVisibility(View.GONE);
			tv_state3.setVisibility(View.GONE);
			if(StringUtil.isEmpty(pc.getCheck_in_num())){
				pc.setCheck_in_num("0");
			}
			if(!StringUtil.isEmpty(pc.getLive_num())&&!StringUtil.isEmpty(pc.getCheck_in_num())){
				int s = Integer.parseInt(pc.getLive_num())-Integer.parseInt(pc.getCheck_in_num());
				if(s>0){
					tv_state2.setText("可住"+s+"人");
					tv_state2.setTextColor(Color.parseColor("#FF06A7FE"));
					tv_state.setVisibility(View.VISIBLE);
				}else{
					tv_state2.setTextColor(Color.parseColor("#ED4F19"));
					tv_state2.setText("已满");
				}
			}else{
				tv_state2.setTextColor(Color.parseColor("#ED4F19"));
				tv_state2.setText("未知");
			}
			
			tv_sj.setText("创建时间："+pc.getCreate_date());
		}else if("2".equals(pc.getStatus())){
			tv_state2.setText(pc.getAudit_status_name());
			tv_sj.setText("入住时间："+pc.getCreate_date());
			tv_state2.setTextColor(Color.parseColor("#FF06A7FE"));
			tv_state3.setText(pc.getCode());
			tv_state3.setVisibility(View.VISIBLE);
			tv_state.setVisibility(View.GONE);
		}else if("3".equals(pc.getStatus())){
			tv_state2.setText(pc.getMaintain_cost()+"元");
			tv_sj.setText("创建时间："+pc.getCreate_date());
			tv_state2.setTextColor(Color.parseColor("#FFEC871E"));
			tv_state.setVisibility(View.GONE);
			tv_state3.setVisibility(View.GONE);
		}else{
			tv_state2.setText("");
			tv_sj.setText("");
			tv_state2.setTextColor(Color.parseColor("#FF06A7FE"));
			tv_state.setVisibility(View.VISIBLE);
			tv_state3.setVisibility(View.GONE);
		}
		// sf is the same holder as pv. The listener reads the id and name from its text views at
		// click time, so it sends what the row shows when tapped; each bind replaces the previous
		// listener.
		final SpecialDateView sf = (SpecialDateView) convertView.getTag();
		tv_state.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    Intent intent=new Intent();
				intent.putExtra("itemId", sf.getId().getText().toString());
				intent.putExtra("itemName", sf.getName().getText().toString());
				intent.putExtra("viewFlag", "7");
	    		intent.setClass(mActivity, SpecialTopicAdd.class);
	    		mActivity.startActivity(intent);
			}
		});
		return convertView;
	}
	
}
