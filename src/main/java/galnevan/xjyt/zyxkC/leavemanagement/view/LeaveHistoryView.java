/*
 * Holds the TextView references for one entry of a leave-approval history: the applicant's name
 * and apply date, an image URL, the actual end date, the approver's name and department, and the
 * approval status and opinion. It is a plain holder with one getter and one setter per field. A
 * getter returns null until its setter has been called.
 */
package galnevan.xjyt.zyxkC.leavemanagement.view;

import android.widget.TextView;

/**
 * 请假审批历史实体类
 *
 */

public class LeaveHistoryView {
    private TextView applyUserName;
    private TextView   applyDate;
    /**
     * img_url is also a TextView, so an image address kept here is shown as text, not loaded as a
     * picture by this class.
     */
    private TextView   img_url;
    private TextView actual_end_date;
    private TextView user_name;
    private TextView dept_name;
    /**
     * Status and opinion are stored as separate views, so each can be filled or hidden on its own.
     */
    private TextView accept_status;
    private TextView accept_opinion;

    public TextView getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(TextView applyUserName) {
        this.applyUserName = applyUserName;
    }

    public TextView getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(TextView applyDate) {
        this.applyDate = applyDate;
    }
    public TextView getImg_url() {
        return img_url;
    }

    public void setImg_url(TextView img_url) {
        this.img_url = img_url;
    }
    public TextView getActual_end_date() {
        return actual_end_date;
    }

    public void setActual_end_date(TextView actual_end_date) {
        this.actual_end_date = actual_end_date;
    }

    public TextView getUser_name() {
        return user_name;
    }

    public void setUser_name(TextView user_name) {
        this.user_name = user_name;
    }

    public TextView getDept_name() {
        return dept_name;
    }

    public void setDept_name(TextView dept_name) {
        this.dept_name = dept_name;
    }

    public TextView getAccept_status() {
        return accept_status;
    }

    public void setAccept_status(TextView accept_status) {
        this.accept_status = accept_status;
    }

    public TextView getAccept_opinion() {
        return accept_opinion;
    }

    public void setAccept_opinion(TextView accept_opinion) {
        this.accept_opinion = accept_opinion;
    }
}
