/*
 * Stores four TextView references, one per field, behind plain getters and setters. Nothing is
 * copied or checked, so a getter returns null until the matching setter has been called with a
 * widget.
 */
package galnevan.xjyt.zyxkC.settingActivity.view;

import android.widget.TextView;

/**
 * 积分View
 *
 */
public class JifenView {
	private TextView score;//参加度
	private TextView integralitem;//积分项
	private TextView associateid;//考试id
	private TextView intime;//时间
	
	public TextView getScore() {
		return score;
	}
	public void setScore(TextView score) {
		this.score = score;
	}
	public TextView getIntegralitem() {
		return integralitem;
	}
	public void setIntegralitem(TextView integralitem) {
		this.integralitem = integralitem;
	}
	public TextView getAssociateid() {
		return associateid;
	}
	public void setAssociateid(TextView associateid) {
		this.associateid = associateid;
	}
	public TextView getIntime() {
		return intime;
	}
	public void setIntime(TextView intime) {
		this.intime = intime;
	}
}
