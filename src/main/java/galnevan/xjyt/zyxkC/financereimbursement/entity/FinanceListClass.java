/*
 * Plain bean for one reimbursement application row, with a getter and setter per field and no
 * logic. Every field, including the dates and total_money, is a String stored as given, so
 * ordering dates or summing amounts needs parsing by the caller, and a field never set reads back
 * as null.
 */
package galnevan.xjyt.zyxkC.financereimbursement.entity;

/**
 * Every getter and setter here just reads or writes one field.
 */
public class FinanceListClass {
    private String id;//主键
    private String code;//申请单号
    private String start_date;//开始时间
    private String end_date;//结束时间
    private String flow_status;//状态
    private String create_date;// 创建时间
    /**
     * Kept as text, so "12.50" and "12.5" are different values here; compare amounts only after
     * parsing.
     */
    private String total_money;//总金额
    private String save_status; //保存状态

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getFlow_status() {
        return flow_status;
    }

    public void setFlow_status(String flow_status) {
        this.flow_status = flow_status;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getSave_status() {
        return save_status;
    }

    public void setSave_status(String save_status) {
        this.save_status = save_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
