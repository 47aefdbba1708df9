/*
 * Holds references to the three TextViews of one row. It only stores and returns them; it finds no
 * views and sets no text itself.
 */
package galnevan.xjyt.zyxkC.order.view;

import android.widget.TextView;

/**
 * Row holder of an equipment row.
 */
public class EquipmentListView {

    private TextView id;
    private TextView name;
    private TextView value;

    public TextView getId() {
        return id;
    }

    public void setId(TextView id) {
        this.id = id;
    }

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getValue() {
        return value;
    }

    public void setValue(TextView value) {
        this.value = value;
    }

}
