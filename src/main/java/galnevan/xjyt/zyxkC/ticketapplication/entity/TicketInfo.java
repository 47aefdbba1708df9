/*
 * Flat bean of eleven String fields whose snake_case getters and setters store and return values
 * unchanged; nothing is parsed, defaulted or validated, so each field is null until set.
 */
package galnevan.xjyt.zyxkC.ticketapplication.entity;

/**
 * One ticket record of /app/ticket queryRecordListType (also used for the data object, whose rows is a JSON array string).
 */
public class TicketInfo {

    /**
     * Date kept as text, with no parsing or format check here.
     */
    private String apply_date;
    private String apply_dept_name;
    private String apply_user_name;
    private String code;
    /**
     * The status and its display name are separate fields with no link between them, so updating
     * one does not touch the other.
     */
    private String flow_accept_status;
    private String flow_accept_status_name;
    private String flow_type_sub;
    private String flow_type_sub_name;
    /**
     * id and work_flow_id are two separate identifiers; each has its own setter, and neither is
     * derived from the other.
     */
    private String id;
    /**
     * Holds a whole list as one string, so reading the records in it means parsing that text.
     */
    private String rows;
    private String work_flow_id;

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getApply_dept_name() {
        return apply_dept_name;
    }

    public void setApply_dept_name(String apply_dept_name) {
        this.apply_dept_name = apply_dept_name;
    }

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFlow_accept_status() {
        return flow_accept_status;
    }

    public void setFlow_accept_status(String flow_accept_status) {
        this.flow_accept_status = flow_accept_status;
    }

    public String getFlow_accept_status_name() {
        return flow_accept_status_name;
    }

    public void setFlow_accept_status_name(String flow_accept_status_name) {
        this.flow_accept_status_name = flow_accept_status_name;
    }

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

    /**
     * Returns the stored text unchanged; the result is null, not an empty list, when rows was
     * never set.
     */
    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getWork_flow_id() {
        return work_flow_id;
    }

    public void setWork_flow_id(String work_flow_id) {
        this.work_flow_id = work_flow_id;
    }

}
