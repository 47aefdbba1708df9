/*
 * Builds list rows for BranchStrucClass items, showing the group leader name, group name and
 * member count. A BranchStrucView holder is stored as the row's tag and reused, unless the view
 * offered for recycling is the base class's footerView. The separator line is hidden only on the
 * second-to-last position.
 */
package galnevan.xjyt.zyxkC.settingActivity.adpter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.settingActivity.entity.BranchStrucClass;
import galnevan.xjyt.zyxkC.settingActivity.view.BranchStrucView;

public class BranchStructureAdapter extends BaseListAdapter {


	public BranchStructureAdapter(Context context, Activity activity) {
		super(context, activity);
	}
	/**
	 * Overwritten on every getDataView call, so it only refers to the row bound most recently.
	 */
	private TextView tv_line;

	@Override
	public View getDataView(int position, View convertView) {
		BranchStrucView bsv = null;
		BranchStrucClass bsc = (BranchStrucClass) list.get(position);

		// The footer view has no BranchStrucView tag, so it is never reused and a fresh row is
		// inflated instead.
		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_branch_structure_item, null);
			bsv = new BranchStrucView();
			bsv.setGroup_leader_name((TextView) convertView
					.findViewById(R.id.group_leader_name));
			bsv.setNums((TextView) convertView.findViewById(R.id.nums));
			bsv.setGroup_name((TextView) convertView.findViewById(R.id.group_name));
			convertView.setTag(bsv);
		} else {
			bsv = (BranchStrucView) convertView.getTag();
		}

		tv_line = (TextView) convertView.findViewById(R.id.tv_line);
		bsv.getGroup_leader_name().setText(bsc.getGroup_leader_name());
		bsv.getGroup_name().setText(bsc.getGroup_name());
		bsv.getNums().setText(bsc.getNums());

		// For a list of size 5 the line is hidden at position 3. The else branch is needed because
		// a recycled row keeps whatever visibility it had before.
		if(position ==list.size()-2){
			tv_line.setVisibility(View.INVISIBLE);
		}else{
			tv_line.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
