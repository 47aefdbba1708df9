package galnevan.xjyt.zyxkC.leavemanagement.entity;

/**
 * Reply of comeBackLeaveRule: STATUS, MSG and CONTENT (the home-visit leave days; empty = not entitled).
 */
public class ComeBackLeaveRule {

    private String CONTENT;
    private String MSG;
    private String STATUS;

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

}
