/*
 * Binds each message-center row from the MessagecenterClass at its list position into a recycled
 * row, caching widget lookups in a MessagecenterView held as the row's tag. The public flage
 * switch decides whether the checkbox is visible. Its checked state comes from the item's isCheck,
 * unless the static isSelected map is non-empty, in which case the map's entry for that position
 * wins. Every bound item's id is added to set, and the read status picks the red-dot visibility
 * and the text colour.
 */
package galnevan.xjyt.zyxkC.messagecenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.messagecenter.entity.MessagecenterClass;
import galnevan.xjyt.zyxkC.messagecenter.view.MessagecenterView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class MessagecenterAdapter extends BaseListAdapter {
	private LayoutInflater mInflater;
	private static HashMap<Integer, String> ids;
	public Map<Integer, String> selected;
	private Context mContext;
	public boolean flage=false;
	private TextView send_time;
	private String str = "0";
	/**
	 * Static, so every adapter instance reads and writes the same map, keyed by list position.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	private static String idada;
	private Set set;
	private Set set1;
	private List<String> dataIds;

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		MessagecenterAdapter.isSelected = isSelected;
	}


	public List<String> getDataIds() {
		return dataIds;
	}


	public MessagecenterAdapter(Context context, Activity act) {
		super(context, act);
		// Replaces the shared static map with an empty one, so constructing a new adapter clears
		// the selection state held for any earlier one.
		isSelected = new HashMap<Integer, Boolean>();
		set=new HashSet();
	}
	
	public Set getSet() {
	return set;
}


public void setSet(Set set) {
	this.set = set;
}

public Set getSet1() {
		return set1;
	}


	public void setSet1(Set set1) {
		this.set1 = set1;
	}


	@Override
	public View getDataView(final int position, View convertView) {
		final MessagecenterView mcv;
		final MessagecenterClass mcc=(MessagecenterClass) list.get(position);
				// A recycled footer view is not reused as a message row; a new item layout is
				// inflated in its place.
				if (convertView == null || (convertView != null && convertView == footerView)) {
					convertView = LayoutInflater.from(context).inflate(R.layout.pat_messagecenter_listitem, null);
							mcv = new MessagecenterView();
							mcv.setCheckbox_operate_data((CheckBox) convertView.findViewById(R.id.checkbox_operate_data));
							mcv.setMessageContent((TextView)convertView.findViewById(R.id.message_content));
							mcv.setMessageTitle((TextView)convertView.findViewById(R.id.message_title));
							mcv.setMessageTime((TextView)convertView.findViewById(R.id.message_time));
							mcv.setMessageId((TextView)convertView.findViewById(R.id.message_id));
							mcv.setRedFlag((TextView)convertView.findViewById(R.id.msg_read_status));
					convertView.setTag(mcv);
				} else {
					mcv = (MessagecenterView) convertView.getTag();
				}
		if(flage){
			mcv.getCheckbox_operate_data().setVisibility(View.VISIBLE);
		}else{
			mcv.getCheckbox_operate_data().setVisibility(View.GONE);
		}
		// Set explicitly on every bind because a recycled row would otherwise still show the
		// previous item's check state.
		mcv.getCheckbox_operate_data().setChecked(mcc.isCheck);
		mcv.getCheckbox_operate_data().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A click toggles the item's isCheck. When isSelected is in use, the box's new
				// state is stored there too, since the next bind redraws from that map.
				if(mcc.isCheck){
					mcc.isCheck=false;
				}else{
					mcc.isCheck=true;
				}
				if(getIsSelected().size() !=0){
					getIsSelected().put(position, ((CheckBox) v).isChecked());
				}
			}
		});
		
		// A non-empty map makes the position's entry override the isCheck state set above; an
		// empty map leaves isCheck alone to decide.
		if(getIsSelected().size() !=0){
			mcv.getCheckbox_operate_data().setChecked(getIsSelected().get(position));
		}
		 ImageView  img_message_type=(ImageView) convertView.findViewById(R.id.img_message_type);
		 ImageView  img_message_redflag=(ImageView) convertView.findViewById(R.id.img_message_redflag1);
		// This field keeps only the most recently bound row's view.
		send_time=(TextView) convertView.findViewById(R.id.send_time);
		send_time.setText(mcc.getSend_date());
		mcv.getMessageContent().setText(mcc.getMsg_content());
		mcv.getMessageTitle().setText(mcc.getMsg_type_name());
		mcv.getMessageTime().setText(mcc.getSend_date());
		mcv.getMessageId().setText(mcc.getId());
		mcv.getRedFlag().setText(mcc.getMsg_read_status());
		// Collects the ids of items bound so far; because it is a set, rebinding the same item
		// while scrolling adds no duplicate.
		set.add(mcc.getId());
		// read status "1": hide the red dot and grey out the content
		if("1".equals(mcc.getRead_status())){
			img_message_redflag.setVisibility(View.INVISIBLE);
			mcv.getMessageContent().setTextColor(Color.parseColor("#BBBBBB"));
		}else{
			img_message_redflag.setVisibility(View.VISIBLE);
			mcv.getMessageContent().setTextColor(Color.parseColor("#333333"));
		}
		
		return convertView;
	}
}
