/*
 * Holds five TextView references with plain getters and setters; it never creates, finds or fills
 * a view, so each reference is null until its setter runs, and text must be set through the
 * returned TextView.
 */
package galnevan.xjyt.zyxkC.ticketapplication.view;

import android.widget.TextView;

/**
 * Row holder of a ticket type row.
 */
public class TicketTypeView {

    private TextView flow_type_sub;
    private TextView flow_type_sub_name;
    private TextView id;
    private TextView name;
    /**
     * No TicketTypeInfo field shares this name; that class holds only id, flow_type_sub,
     * flow_type_sub_name and name.
     */
    private TextView work_flow_id;

    public TextView getFlow_type_sub() {
        return flow_type_sub;
    }

    public void setFlow_type_sub(TextView flow_type_sub) {
        this.flow_type_sub = flow_type_sub;
    }

    public TextView getFlow_type_sub_name() {
        return flow_type_sub_name;
    }

    public void setFlow_type_sub_name(TextView flow_type_sub_name) {
        this.flow_type_sub_name = flow_type_sub_name;
    }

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

    public TextView getWork_flow_id() {
        return work_flow_id;
    }

    public void setWork_flow_id(TextView work_flow_id) {
        this.work_flow_id = work_flow_id;
    }

}
