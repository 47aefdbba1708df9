/*
 * Holds the TextView references for one entry of the leave-request history list, twelve in all,
 * each reachable through its own getter and setter. It does no lookup, formatting or validation
 * itself. Whoever builds the entry's view must assign each reference with its setter before
 * reading it, because an unassigned getter returns null.
 */
package galnevan.xjyt.zyxkC.leavemanagement.view;

import android.widget.TextView;

/**
 * 请假历史列表
 *
 */
public class AskForLeaveListView {
    /**
     * Every field, identifiers such as id, work_flow_id and ask_type_id included, holds a view
     * rather than a raw value, so reading a value means reading that view's text.
     */
    private TextView ask_type;
    private TextView days;
    private TextView code;
    private TextView start_date;
    private TextView end_date;
    private TextView create_date;
    private TextView flow_status;
    private TextView save_status;
    private TextView id;
    /**
     * The setters only store the reference they are given and never touch the view's contents, so
     * putting text into a row is a separate step done on the returned view.
     */
    private TextView itemflag;
    private TextView work_flow_id;
    private TextView ask_type_id;


    public TextView getAsk_type_id() {
        return ask_type_id;
    }

    public void setAsk_type_id(TextView ask_type_id) {
        this.ask_type_id = ask_type_id;
    }

    public TextView getWork_flow_id() {
        return work_flow_id;
    }

    public void setWork_flow_id(TextView work_flow_id) {
        this.work_flow_id = work_flow_id;
    }
    public TextView getItemflag() {
        return itemflag;
    }

    public void setItemflag(TextView itemflag) {
        this.itemflag = itemflag;
    }
    public TextView getDays() {
        return days;
    }

    public void setDays(TextView days) {
        this.days = days;
    }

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

    public TextView getCreate_date() {
        return create_date;
    }

    public void setCreate_date(TextView create_date) {
        this.create_date = create_date;
    }
    public TextView getAsk_type() {
        return ask_type;
    }

    public void setAsk_type(TextView ask_type) {
        this.ask_type = ask_type;
    }
    public TextView getFlow_status() {
        return flow_status;
    }

    public void setFlow_status(TextView flow_status) {
        this.flow_status = flow_status;
    }
    public TextView getSave_status() {
        return save_status;
    }

    public void setSave_status(TextView save_status) {
        this.save_status = save_status;
    }
    public TextView getId() {
        return id;
    }

    public void setId(TextView id) {
        this.id = id;
    }

}
