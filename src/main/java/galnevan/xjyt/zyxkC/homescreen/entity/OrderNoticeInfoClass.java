/*
 * One bean covers two kinds of row, stock warnings and order notices, so fields unused by a row's
 * kind stay null. It has ten String fields with plain accessors and no logic.
 */
package galnevan.xjyt.zyxkC.homescreen.entity;

/**
 * One stock warning or order notice row of the operations / inventory home pages (reflected from CONTENT lists).
 */
public class OrderNoticeInfoClass {

    /**
     * Names mix snake_case and camelCase, for example order_code next to orderId. Rows are
     * reflected from CONTENT lists, so renaming a field or accessor would leave it unfilled.
     */
    private String ckname;
    private String guige;
    private String kc;
    private String name;
    private String order_code;
    private String order_status;
    private String pzname;
    /**
     * total_num is text, not a number. Parse it before summing or comparing, and expect null when
     * the row did not carry it.
     */
    private String total_num;
    /**
     * orderId and orderName are separate from order_code and name; setting one never fills
     * another.
     */
    private String orderId;
    private String orderName;

    public String getCkname() {
        return ckname;
    }

    public void setCkname(String ckname) {
        this.ckname = ckname;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getKc() {
        return kc;
    }

    public void setKc(String kc) {
        this.kc = kc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPzname() {
        return pzname;
    }

    public void setPzname(String pzname) {
        this.pzname = pzname;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

}
