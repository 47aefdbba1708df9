/*
 * Binds VisitApproHisClass audit entries to xml_appro_progress_feedback_item rows, reusing a
 * FeedListItemView holder. Each row shows the auditor's name, opinion and date, plus a status
 * label chosen from is_audit.
 */
package galnevan.xjyt.zyxkC.visitrecords.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.supervision.view.FeedListItemView;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitApproHisClass;

public class VisitApproHisAdapter extends BaseListAdapter {

	private TextView accept_status;

	public VisitApproHisAdapter(Context context,Activity activity) {
		super(context,activity);
	}

	@Override
	public View getDataView(int position, View convertview) {
		VisitApproHisClass item = (VisitApproHisClass) list.get(position);
		FeedListItemView itemView;
		// A recycled footer view is not reused as a data row.
		if (convertview == null
				|| convertview == footerView) {
			convertview = LayoutInflater.from(context).inflate(R.layout.xml_appro_progress_feedback_item, null);
			itemView = new FeedListItemView();
			// The FeedListItemView slots are reused for audit fields: type holds the auditor's
			// name, content holds the opinion and create_date holds the audit date. The level and
			// create_user_name slots are bound here but never written by this adapter.
			itemView.setType((TextView)convertview.findViewById(R.id.group_name));
			itemView.setLevel((TextView)convertview.findViewById(R.id.tv_pf));
			itemView.setContent((TextView)convertview.findViewById(R.id.tv_remark));
			itemView.setCreate_user_name((TextView)convertview.findViewById(R.id.tv_name));
			itemView.setCreate_date((TextView)convertview.findViewById(R.id.tv_time));
			convertview.setTag(itemView);
		}else{
			itemView = (FeedListItemView)convertview.getTag();
		}
		// The status label is looked up on every bind rather than kept in the holder.
		accept_status = (TextView)convertview.findViewById(R.id.accept_status);
		itemView.getType().setText(item.getAudit_user_name());
		// An empty opinion or date clears the view's current text.
		if(!StringUtil.isEmpty(item.getAudit_opinion())){
			itemView.getContent().setText(item.getAudit_opinion());
		}else{
			itemView.getContent().setText("");
		}
		if(!StringUtil.isEmpty(item.getAudit_date())){
			itemView.getCreate_date().setText(item.getAudit_date());
		}else{
			itemView.getCreate_date().setText("");
		}
		// An is_audit of "0", "1" or "2" maps to the unaudited, passed and rejected labels. Any
		// other value leaves the label's current text as it is.
		if("0".equals(item.getIs_audit())){
			accept_status.setText("未审核");
		}else if("1".equals(item.getIs_audit())){
			accept_status.setText("通过");
		}else if("2".equals(item.getIs_audit())){
			accept_status.setText("不通过");
		}
		return convertview;
	}

}
