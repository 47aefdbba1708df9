/*
 * Renders supervision task rows from SuperviseTaskListClass items on top of BaseListAdapter2, with
 * a SuperviseTaskListView holder kept in each row's tag. A new xml_supervision_list_item row is
 * inflated only when nothing can be recycled or the offered view is the footer. Extra views
 * outside the holder are found again with findViewById on every call and kept in instance fields.
 * Each call then writes status, id, title, dates, duty contact, kind label and icon, creator,
 * department and site from the item.
 */
package galnevan.xjyt.zyxkC.supervision.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.supervision.entity.SuperviseTaskListClass;
import galnevan.xjyt.zyxkC.supervision.view.SuperviseTaskListView;

public class WasteSupervisionAdapter extends BaseListAdapter2 {

	/**
	 * Overwritten on every getDataView call with views of the row being bound, so they only stay
	 * valid within that call.
	 */
	private LinearLayout linear_fcg;
	private LinearLayout linear_cg;
	private ImageView img_kind;
	private TextView tv_kind;
	private TextView tv_name;
	private TextView tv_name2;

	public WasteSupervisionAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {

		SuperviseTaskListClass stlc = (SuperviseTaskListClass) list.get(position);
		final SuperviseTaskListView stlv;
		if ((convertView == null) || (convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_supervision_list_item, null);
			stlv = new SuperviseTaskListView();
			stlv.setName((TextView) convertView.findViewById(R.id.tv_state2));
			stlv.setId((TextView) convertView.findViewById(R.id.id));
			stlv.setCode((TextView) convertView.findViewById(R.id.code));
			stlv.setDuty_user_name((TextView) convertView.findViewById(R.id.duty_user_name));
			stlv.setAccept_date((TextView) convertView.findViewById(R.id.accept_date));
			stlv.setTask_progress((TextView) convertView.findViewById(R.id.task_progress));
			stlv.setTask_status((TextView) convertView.findViewById(R.id.task_status));
			stlv.setTypename((TextView) convertView.findViewById(R.id.time));
			convertView.setTag(stlv);
		} else {
			stlv = (SuperviseTaskListView) convertView.getTag();
		}
		
		linear_fcg = (LinearLayout)convertView.findViewById(R.id.linear_fcg);
		linear_cg = (LinearLayout)convertView.findViewById(R.id.linear_cg);
		img_kind = (ImageView)convertView.findViewById(R.id.img_kind);
		
		tv_kind = (TextView)convertView.findViewById(R.id.tv_kind);//处理方式
		tv_name = (TextView)convertView.findViewById(R.id.tv_name);
		tv_name2 = (TextView)convertView.findViewById(R.id.tv_name2);
		stlv.getName().setText(stlc.getFlow_accept_status_name());//状态
		stlv.getId().setText(stlc.getId());//id
		// The title falls back to the kind name when the task name is empty, as judged by
		// StringUtil.isEmpty.
		if(StringUtil.isEmpty(stlc.getName())){
			stlv.getCode().setText(stlc.getKind_name());//任务名称	
		}else{
			stlv.getCode().setText(stlc.getName());//任务名称
		}
		stlv.getAccept_date().setText(stlc.getCreatime());//受理日期
		stlv.getTask_progress().setText(stlc.getTask_progress());//进度
		// Joins start and end with a dash: for example, "a" and "b" give "a-b". String
		// concatenation turns a null part into the text null.
		stlv.getTypename().setText(stlc.getStart_date()+"-"+stlc.getEnd_date());//时间
		stlv.getDuty_user_name().setText(stlc.getDuty_user_name()+"+"+stlc.getDuty_tel());
		
		tv_kind.setText(stlc.getKind_name());
		// Kinds other than "1" and "2" set no icon, so a recycled row keeps the icon from its
		// earlier item.
		if("1".equals(stlc.getKind())){
			img_kind.setImageResource(R.drawable.icon_fycl_1);
		}else if("2".equals(stlc.getKind())){
			img_kind.setImageResource(R.drawable.icon_fycl_2);
		}
		tv_name.setText(stlc.getCreator()+"  "+stlc.getDept_name());
		tv_name2.setText(stlc.getSite_name());
		return convertView;
	}
	
}
