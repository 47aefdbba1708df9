/*
 * Holds references to nine TextView widgets so code elsewhere can fill one list row without
 * looking each view up again. Every getter and setter only stores or returns its own reference,
 * with no null check. A getter therefore returns null until its setter has run, and setters keep
 * the passed widget itself.
 */
package galnevan.xjyt.zyxkC.eventacquisition.view;

import android.widget.TextView;

/**
 * 数据采集信息头
 *
 */
public class CollectionListView {
	private TextView id;
	private TextView problem_found;
	private TextView create_date;
	private TextView dept_name;
	/**
	 * isSubmit and is_submit are separate fields with separate accessors, so setting one leaves
	 * the other unchanged.
	 */
	private TextView isSubmit;
	private TextView is_submit;
	private TextView ygsfzh;
	private TextView yghyzk;
	private TextView ygbycs;
	

	/**
	 * The accessor pairs are not in field order, and each pair touches only its own field.
	 */
	public TextView getYgsfzh() {
		return ygsfzh;
	}
	public void setYgsfzh(TextView ygsfzh) {
		this.ygsfzh = ygsfzh;
	}
	public TextView getDept_name() {
		return dept_name;
	}
	public void setDept_name(TextView dept_name) {
		this.dept_name = dept_name;
	}
	public TextView getYghyzk() {
		return yghyzk;
	}
	public void setYghyzk(TextView yghyzk) {
		this.yghyzk = yghyzk;
	}
	public TextView getYgbycs() {
		return ygbycs;
	}
	public void setYgbycs(TextView ygbycs) {
		this.ygbycs = ygbycs;
	}
	public TextView getIsSubmit() {
		return isSubmit;
	}
	public void setIsSubmit(TextView isSubmit) {
		this.isSubmit = isSubmit;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getProblem_found() {
		return problem_found;
	}
	public void setProblem_found(TextView problem_found) {
		this.problem_found = problem_found;
	}
	public TextView getCreate_date() {
		return create_date;
	}
	public void setCreate_date(TextView create_date) {
		this.create_date = create_date;
	}
	public TextView getIs_submit() {
		return is_submit;
	}
	public void setIs_submit(TextView is_submit) {
		this.is_submit = is_submit;
	}
}
