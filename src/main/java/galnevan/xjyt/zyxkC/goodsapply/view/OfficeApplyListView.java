/*
 * Holds the TextViews of one row in an office apply list: id, code, apply and create dates,
 * officeType, flow_status and is_del. The class only stores references through paired getters and
 * setters. It does no formatting or lookup of its own, so whoever fills a row sets each view once
 * and later reads its text back through the getter.
 */
package galnevan.xjyt.zyxkC.goodsapply.view;

import android.widget.TextView;

public class OfficeApplyListView {
    private TextView id;

    public TextView getId() {
        return id;
    }

    public void setId(TextView id) {
        this.id = id;
    }

    public TextView getCode() {
        return code;
    }

    public void setCode(TextView code) {
        this.code = code;
    }

    public TextView getApply_date() {
        return apply_date;
    }

    public void setApply_date(TextView apply_date) {
        this.apply_date = apply_date;
    }

    public TextView getCreate_date() {
        return create_date;
    }

    public void setCreate_date(TextView create_date) {
        this.create_date = create_date;
    }

    public TextView getOfficeType() {
        return officeType;
    }

    public void setOfficeType(TextView officeType) {
        this.officeType = officeType;
    }

    public TextView getFlow_status() {
        return flow_status;
    }

    public void setFlow_status(TextView flow_status) {
        this.flow_status = flow_status;
    }

    public TextView getIs_del() {
        return is_del;
    }

    public void setIs_del(TextView is_del) {
        this.is_del = is_del;
    }

    /**
     * These fields are declared below the accessors that use them and stay null until the matching
     * setter runs.
     */
    private TextView code;
    private TextView apply_date;
    private TextView create_date;
    private TextView officeType;
    private TextView flow_status;
    private TextView is_del;
}
