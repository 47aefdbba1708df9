/*
 * Holder for six TextView references belonging to a dues-setting display: date, month, amount,
 * setting key, dues_monthly and id. It keeps the widget objects rather than their text, so callers
 * change what is shown by calling setText on the returned views. Every field starts null until its
 * setter runs, and no accessor checks anything.
 */
package galnevan.xjyt.zyxkC.homescreen.view;

import android.widget.TextView;

public class PartywDuesSetView {
	private TextView this_date; //当前日期
	private TextView this_month;  //当前月份
	private TextView this_money;  //金额
	private TextView set_id;  //设置主键
	/**
	 * dues_monthly and id have no description; their names are the only label the code gives them.
	 */
	private TextView dues_monthly;
	private TextView id;
	
	public TextView getThis_date() {
		return this_date;
	}
	public void setThis_date(TextView this_date) {
		this.this_date = this_date;
	}
	public TextView getThis_month() {
		return this_month;
	}
	public void setThis_month(TextView this_month) {
		this.this_month = this_month;
	}
	public TextView getThis_money() {
		return this_money;
	}
	public void setThis_money(TextView this_money) {
		this.this_money = this_money;
	}
	public TextView getSet_id() {
		return set_id;
	}
	public void setSet_id(TextView set_id) {
		this.set_id = set_id;
	}
	public TextView getDues_monthly() {
		return dues_monthly;
	}
	public void setDues_monthly(TextView dues_monthly) {
		this.dues_monthly = dues_monthly;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	
	
	
}
