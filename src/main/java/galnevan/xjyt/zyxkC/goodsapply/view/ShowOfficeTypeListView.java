/*
 * Keeps a row's four TextViews together so the row's views can be reached through this one object.
 */
package galnevan.xjyt.zyxkC.goodsapply.view;

import android.widget.TextView;

/**
 * 物品类型一行的 TextView (held as the row's tag).
 */
public class ShowOfficeTypeListView {

    /**
     * The setters store the view references only; no text is written to the views here.
     */
    private TextView id;
    private TextView code;
    private TextView name;
    private TextView rank;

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
}
