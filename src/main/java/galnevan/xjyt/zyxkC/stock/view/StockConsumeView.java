/*
 * Holds references to four TextViews of one record row; it sets no text itself, and each getter
 * returns null until its setter has run, so all four must be set before use.
 */
package galnevan.xjyt.zyxkC.stock.view;

import android.widget.TextView;

/**
 * 审批记录一行的 TextView.
 */
public class StockConsumeView {

    private TextView conName;
    private TextView name;
    private TextView time;
    private TextView content;

    public TextView getConName() {
        return conName;
    }

    public void setConName(TextView conName) {
        this.conName = conName;
    }

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getTime() {
        return time;
    }

    public void setTime(TextView time) {
        this.time = time;
    }

    public TextView getContent() {
        return content;
    }

    public void setContent(TextView content) {
        this.content = content;
    }
}
