package galnevan.xjyt.zyxkC.visitrecords.entity;

/**
 * 会议室冲突检查的回复: STATUS "1" 无冲突, "3" 冲突 (MSG 为提示).
 * Filled by JSONParseUtil.reflectObject, so the field names are the JSON keys.
 */
public class CheckConflict {

    private String STATUS;
    private String MSG;
    private String RETTYPE;
    private String CONTENT;

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getRETTYPE() {
        return RETTYPE;
    }

    public void setRETTYPE(String RETTYPE) {
        this.RETTYPE = RETTYPE;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }
}
