/*
 * Holds seven TextView references with matching getters and setters and no other behaviour. Fields
 * start null, and each setter replaces the stored widget, so calling a setter twice keeps only the
 * last widget.
 */
package galnevan.xjyt.zyxkC.settingActivity.view;

import android.widget.TextView;

public class QualificationInfoView {
	private TextView id;
	private TextView name;
	private TextView issuer;
	/**
	 * end_date and issue_date are separate widgets. The class does not compare or order them, so
	 * any check that one date comes after the other belongs to the caller.
	 */
	private TextView end_date;
	private TextView issue_date;
	private TextView title;
	private TextView sno;
	
	
	
	
	public TextView getSno() {
		return sno;
	}
	public void setSno(TextView sno) {
		this.sno = sno;
	}
	public TextView getTitle() {
		return title;
	}
	public void setTitle(TextView title) {
		this.title = title;
	}
	public TextView getEnd_date() {
		return end_date;
	}
	public void setEnd_date(TextView end_date) {
		this.end_date = end_date;
	}
	public TextView getIssue_date() {
		return issue_date;
	}
	public void setIssue_date(TextView issue_date) {
		this.issue_date = issue_date;
	}
	public TextView getIssuer() {
		return issuer;
	}
	public void setIssuer(TextView issuer) {
		this.issuer = issuer;
	}
	public TextView getName() {
		return name;
	}
	public void setName(TextView name) {
		this.name = name;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}

}
