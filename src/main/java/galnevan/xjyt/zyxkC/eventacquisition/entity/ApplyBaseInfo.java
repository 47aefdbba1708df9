/*
 * One class serves several levels of the same reply: the outer success, msg and data fields, the
 * option-group fields JHSYMZ through ZDBS, and the id and text of a single option. Every field is
 * a String, so each nested part stays raw text and must be parsed again to reach the level below
 * it.
 */
package galnevan.xjyt.zyxkC.eventacquisition.entity;

/**
 * 计划生育登记的选项数据: reply data{JHSYMZ, ZZMM, WHCD, HYZK, BYCS, ZDBS} (each [{id,text}]
 * as JSON text); also one option row (id, text).
 */
public class ApplyBaseInfo {

    /**
     * success is text, not a boolean, so test it with a string comparison.
     */
    private String success;
    private String msg;
    private String data;
    private String id;
    private String text;
    /**
     * The group fields keep their upper-case names, and their getters and setters match them
     * exactly, for example getJHSYMZ; renaming a field therefore renames its accessors too.
     */
    private String JHSYMZ;
    private String ZZMM;
    private String WHCD;
    private String HYZK;
    private String BYCS;
    private String ZDBS;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJHSYMZ() {
        return JHSYMZ;
    }

    public void setJHSYMZ(String JHSYMZ) {
        this.JHSYMZ = JHSYMZ;
    }

    public String getZZMM() {
        return ZZMM;
    }

    public void setZZMM(String ZZMM) {
        this.ZZMM = ZZMM;
    }

    public String getWHCD() {
        return WHCD;
    }

    public void setWHCD(String WHCD) {
        this.WHCD = WHCD;
    }

    public String getHYZK() {
        return HYZK;
    }

    public void setHYZK(String HYZK) {
        this.HYZK = HYZK;
    }

    public String getBYCS() {
        return BYCS;
    }

    public void setBYCS(String BYCS) {
        this.BYCS = BYCS;
    }

    public String getZDBS() {
        return ZDBS;
    }

    public void setZDBS(String ZDBS) {
        this.ZDBS = ZDBS;
    }
}
