/*
 * Shows approval records from OfficeApproveInfoItemClass items as rows of
 * xml_supervision_progress_feedback_item, and the group_name view receives only a status label
 * mapped from accept_status. getDataView reuses a row through a LeaveHistoryView holder kept in
 * the view's tag. It inflates a new row when the view is absent or is the footer.
 */
package galnevan.xjyt.zyxkC.leavemanagement.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.goodsapply.entity.OfficeApproveInfoItemClass;
import galnevan.xjyt.zyxkC.leavemanagement.view.LeaveHistoryView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class LeaveManagementHisAdapter extends BaseListAdapter{

	public LeaveManagementHisAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		final OfficeApproveInfoItemClass lhc = (OfficeApproveInfoItemClass) list.get(position);
		LeaveHistoryView lhv;		
		if (convertView == null || convertView == footerView) {
			
			convertView = (LayoutInflater.from(context)).inflate(R.layout.xml_supervision_progress_feedback_item, null);
			lhv = new LeaveHistoryView();
			lhv.setApplyUserName((TextView) convertView.findViewById(R.id.group_name));
			convertView.setTag(lhv);
			
		}else {
			lhv = (LeaveHistoryView) convertView.getTag();
		}
		
		// 审批 '0','未办' '1','通过' '2','不通过'  '3','退回'
		if("0".equals(lhc.getAccept_status())){
			// Codes outside "0" to "3", including null, match no branch, so the label keeps
			// whatever the reused view last showed.
			lhv.getApplyUserName().setText("未办");
		}else if("1".equals(lhc.getAccept_status())){
			lhv.getApplyUserName().setText("通过");
		}else if("2".equals(lhc.getAccept_status())){
			lhv.getApplyUserName().setText("不通过");
		}else if("3".equals(lhc.getAccept_status())){
			lhv.getApplyUserName().setText("退回");
		}
		
		return convertView;
	}

}
