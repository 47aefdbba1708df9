/*
 * Bundles the eleven TextView references for one supervise-task row into one object. Each view is
 * stored and returned through a matching getter and setter pair. The class only stores references;
 * it reads no text and holds no state beyond the views it is given. Whoever builds a row sets the
 * views once, and later reads them back to write text into them.
 */
package galnevan.xjyt.zyxkC.supervision.view;

import android.widget.TextView;

public class SuperviseTaskListView {
    /**
     * A field is null until its setter is called, so reading a view before it has been set and
     * calling a method on it throws NullPointerException. Setters replace the stored reference
     * with no null or duplicate check.
     */
    private TextView id;
    private TextView typename;
    private TextView code;
    private TextView name;
    private TextView task_status;
    private TextView duty_user_name;
    private TextView duty_tel;
    private TextView accept_date;
    private TextView task_progress;
    private TextView distribute_status;
    private TextView difference_day;

    public TextView getId() {
        return id;
    }

    public void setId(TextView id) {
        this.id = id;
    }

    public TextView getTypename() {
        return typename;
    }

    public void setTypename(TextView typename) {
        this.typename = typename;
    }

    public TextView getCode() {
        return code;
    }

    public void setCode(TextView code) {
        this.code = code;
    }

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getTask_status() {
        return task_status;
    }

    public void setTask_status(TextView task_status) {
        this.task_status = task_status;
    }

    public TextView getDuty_user_name() {
        return duty_user_name;
    }

    public void setDuty_user_name(TextView duty_user_name) {
        this.duty_user_name = duty_user_name;
    }

    public TextView getDuty_tel() {
        return duty_tel;
    }

    public void setDuty_tel(TextView duty_tel) {
        this.duty_tel = duty_tel;
    }

    public TextView getAccept_date() {
        return accept_date;
    }

    public void setAccept_date(TextView accept_date) {
        this.accept_date = accept_date;
    }

    public TextView getTask_progress() {
        return task_progress;
    }

    public void setTask_progress(TextView task_progress) {
        this.task_progress = task_progress;
    }

    public TextView getDistribute_status() {
        return distribute_status;
    }

    public void setDistribute_status(TextView distribute_status) {
        this.distribute_status = distribute_status;
    }

    public TextView getDifference_day() {
        return difference_day;
    }

    /**
     * Like every other setter here, this only stores the reference; the text shown in the view is
     * not touched.
     */
    public void setDifference_day(TextView difference_day) {
        this.difference_day = difference_day;
    }
}
