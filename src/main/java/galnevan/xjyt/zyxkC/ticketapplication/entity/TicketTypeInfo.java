/*
 * Four String fields whose getters and setters store and return values unchanged, each null until
 * set.
 */
package galnevan.xjyt.zyxkC.ticketapplication.entity;

/**
 * One ticket type that can be applied for: name, id (work flow id), flow_type_sub and its name.
 */
public class TicketTypeInfo {

    private String flow_type_sub;
    private String flow_type_sub_name;
    /**
     * The only identifier here; there is no separate work_flow_id field, unlike TicketTypeView,
     * which has a TextView for both id and work_flow_id.
     */
    private String id;
    private String name;

    public String getFlow_type_sub() {
        return flow_type_sub;
    }

    public void setFlow_type_sub(String flow_type_sub) {
        this.flow_type_sub = flow_type_sub;
    }

    public String getFlow_type_sub_name() {
        return flow_type_sub_name;
    }

    public void setFlow_type_sub_name(String flow_type_sub_name) {
        this.flow_type_sub_name = flow_type_sub_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
