/*
 * Keeps the six TextView references for one row of the list in one place, each behind a plain
 * getter and setter. No field is set by the class itself, so each stays null until its setter is
 * called, and a getter returns the exact view that was last stored.
 */
package galnevan.xjyt.zyxkC.supervision.view;

import android.widget.TextView;

/**
 * 任务类型
 */
public class TaskTypeListView {
    private TextView id;
    private TextView pid;
    private TextView name;
    private TextView rank;
    private TextView code;
    private TextView ids;

    public TextView getId() {
        return id;
    }

    public void setId(TextView id) {
        this.id = id;
    }

    public TextView getPid() {
        return pid;
    }

    public void setPid(TextView pid) {
        this.pid = pid;
    }

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getRank() {
        return rank;
    }

    public void setRank(TextView rank) {
        this.rank = rank;
    }

    public TextView getCode() {
        return code;
    }

    public void setCode(TextView code) {
        this.code = code;
    }

    public TextView getIds() {
        return ids;
    }

    public void setIds(TextView ids) {
        this.ids = ids;
    }
}
