/*
 * One flat class covers every level of the check detail reply: success, msg and data from the
 * outer reply, fpe as raw text, and the record fields id, businessId, ygsfzh, jcrq, jcjg, jcyy and
 * jcbz. All values are Strings, including the date jcrq, so nesting and formatting are left to the
 * caller.
 */
package galnevan.xjyt.zyxkC.eventacquisition.entity;

/**
 * 检查记录详情: reply data{fpe}; the fpe fields sit in the same class.
 */
public class CheckedDetail {

    private String success;
    private String msg;
    private String data;
    /**
     * Raw text; no code here derives the record fields of this class from it.
     */
    private String fpe;
    private String id;
    /**
     * id and businessId are separate fields, and nothing here keeps them equal.
     */
    private String businessId;
    private String ygsfzh;
    private String jcrq;
    private String jcjg;
    private String jcyy;
    private String jcbz;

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

    public String getFpe() {
        return fpe;
    }

    public void setFpe(String fpe) {
        this.fpe = fpe;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getYgsfzh() {
        return ygsfzh;
    }

    public void setYgsfzh(String ygsfzh) {
        this.ygsfzh = ygsfzh;
    }

    public String getJcrq() {
        return jcrq;
    }

    public void setJcrq(String jcrq) {
        this.jcrq = jcrq;
    }

    public String getJcjg() {
        return jcjg;
    }

    public void setJcjg(String jcjg) {
        this.jcjg = jcjg;
    }

    public String getJcyy() {
        return jcyy;
    }

    public void setJcyy(String jcyy) {
        this.jcyy = jcyy;
    }

    public String getJcbz() {
        return jcbz;
    }

    public void setJcbz(String jcbz) {
        this.jcbz = jcbz;
    }
}
