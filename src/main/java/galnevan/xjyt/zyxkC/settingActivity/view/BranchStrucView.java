/*
 * Holds four TextView references behind plain getters and setters. Each field is null until its
 * setter runs, and a getter returns the same widget object that was stored, so any change made
 * through it shows in that widget.
 */
package galnevan.xjyt.zyxkC.settingActivity.view;

import android.widget.TextView;

public class BranchStrucView {
	private TextView group_leader_name;
	private TextView group_name;
	private TextView nums;
	private TextView id;
	
	
	public TextView getGroup_leader_name() {
		return group_leader_name;
	}
	public void setGroup_leader_name(TextView group_leader_name) {
		this.group_leader_name = group_leader_name;
	}
	public TextView getGroup_name() {
		return group_name;
	}
	public void setGroup_name(TextView group_name) {
		this.group_name = group_name;
	}
	public TextView getNums() {
		return nums;
	}
	public void setNums(TextView nums) {
		this.nums = nums;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	
	
	
}
