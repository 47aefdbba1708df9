/*
 * Builds the rows of the approval feedback history list. The OfficeApproveInfoItemClass at each
 * position becomes a row showing department and user name, the opinion, the end date and a status
 * label. Rows are recycled through a FeedListItemView holder kept in the view's tag.
 */
package galnevan.xjyt.zyxkC.dealtlist.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.goodsapply.entity.OfficeApproveInfoItemClass;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.supervision.view.FeedListItemView;

/*
 * 审批反馈历史界面
 */
public class ApproProgressFeedbackHisAdapter extends BaseListAdapter{
	private TextView accept_status;
	@SuppressWarnings("deprecation")
    public ApproProgressFeedbackHisAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(final int position, View convertView) {
		// The cast assumes every entry in the inherited list is an OfficeApproveInfoItemClass; any
		// other type throws ClassCastException.
		OfficeApproveInfoItemClass lhc = (OfficeApproveInfoItemClass) list.get(position);
		FeedListItemView lhv;
		// A recycled footer view is inflated afresh rather than reused, so its tag is never cast
		// to FeedListItemView.
		if (convertView == null || (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_appro_progress_feedback_item, null);
			lhv = new FeedListItemView();
			lhv.setType((TextView) convertView.findViewById(R.id.group_name));
			lhv.setLevel((TextView) convertView.findViewById(R.id.tv_pf));
			lhv.setContent((TextView) convertView.findViewById(R.id.tv_remark));
			lhv.setCreate_user_name((TextView) convertView.findViewById(R.id.tv_name));
			lhv.setCreate_date((TextView) convertView.findViewById(R.id.tv_time));
			convertView.setTag(lhv);
		} else {
			lhv = (FeedListItemView) convertView.getTag();
		}
		// The status label is not kept in the holder, so it is looked up on every call, and the
		// field always points at the row being built.
		accept_status=(TextView)convertView.findViewById(R.id.accept_status);
		
		// String concatenation turns a null department or user name into the text "null", joined
		// by two spaces.
		lhv.getType().setText(lhc.getDept_name()+"  "+lhc.getUser_name());
		lhv.getContent().setText(lhc.getAccept_opinion());
		lhv.getCreate_date().setText(lhc.getActual_end_date());
		// Codes other than 0, 1, 2, 3 and 8 clear the label.
		if("0".equals(lhc.getAccept_status())){
			accept_status.setText("未办");
		}else if("1".equals(lhc.getAccept_status())){
			accept_status.setText("通过");
		}else if("2".equals(lhc.getAccept_status())){
			accept_status.setText("不通过");
		}else if("3".equals(lhc.getAccept_status())){
			accept_status.setText("退回");
		}else if("8".equals(lhc.getAccept_status())){
			accept_status.setText("催办");
		}else{
			accept_status.setText("");
		}
		return convertView;
	}
}
