/*
 * Holds one row of the person list as eight strings: id, name, b_name, idcode, sex, portrait,
 * condole_main and flow_accept_status_name. Nothing is checked or converted, so each value reaches
 * the caller exactly as it was set, and any field never set reads as null.
 */
package galnevan.xjyt.zyxkC.financereimbursement.entity;

/**
 * 人员申请列表一行.
 */
public class ConAppEditList {

    private String id;
    private String name;
    private String b_name;
    private String idcode;
    /**
     * sex is free text here rather than a fixed set of values, so any value passes through
     * unchanged.
     */
    private String sex;
    private String portrait;
    private String condole_main;
    private String flow_accept_status_name;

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

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getCondole_main() {
        return condole_main;
    }

    public void setCondole_main(String condole_main) {
        this.condole_main = condole_main;
    }

    public String getFlow_accept_status_name() {
        return flow_accept_status_name;
    }

    public void setFlow_accept_status_name(String flow_accept_status_name) {
        this.flow_accept_status_name = flow_accept_status_name;
    }
}
