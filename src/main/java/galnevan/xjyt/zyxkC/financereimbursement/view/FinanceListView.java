/*
 * Keeps references to eight TextView widgets for a reimbursement entry's code, dates, statuses,
 * total and id, behind getters and setters with no logic of their own. Each getter returns
 * whatever its setter last stored, or null before any set.
 */
package galnevan.xjyt.zyxkC.financereimbursement.view;

import android.widget.TextView;

public class FinanceListView {

	/**
	 * Field names keep their underscores, and the accessor names follow them, as in getStart_date
	 * and setFlow_status.
	 */
	private TextView code,  start_date, end_date, flow_status, create_date,total_money,save_status,id;

	public TextView getCode() {
		return code;
	}

	public void setCode(TextView code) {
		this.code = code;
	}

	public TextView getStart_date() {
		return start_date;
	}

	public void setStart_date(TextView start_date) {
		this.start_date = start_date;
	}

	public TextView getEnd_date() {
		return end_date;
	}

	public void setEnd_date(TextView end_date) {
		this.end_date = end_date;
	}

	public TextView getFlow_status() {
		return flow_status;
	}

	public void setFlow_status(TextView flow_status) {
		this.flow_status = flow_status;
	}

	public TextView getCreate_date() {
		return create_date;
	}

	public void setCreate_date(TextView create_date) {
		this.create_date = create_date;
	}

	public TextView getTotal_money() {
		return total_money;
	}

	public void setTotal_money(TextView total_money) {
		this.total_money = total_money;
	}

	public TextView getSave_status() {
		return save_status;
	}

	public void setSave_status(TextView save_status) {
		this.save_status = save_status;
	}

	/**
	 * The id here is a widget, not a stored value. Any id a caller reads back is only the text
	 * that was written into it.
	 */
	public TextView getId() {
		return id;
	}

	public void setId(TextView id) {
		this.id = id;
	}
	
	
}
