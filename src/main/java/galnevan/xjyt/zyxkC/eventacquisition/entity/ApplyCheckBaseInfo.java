/*
 * Holds the reply as strings: success and msg, data as raw text, and the two option groups JCJG
 * and JCYY. Each group is itself unparsed text that a caller must parse into id/text rows.
 */
package galnevan.xjyt.zyxkC.eventacquisition.entity;

/**
 * 检查记录的选项数据: reply data{JCJG, JCYY} (each [{id,text}] as JSON text).
 */
public class ApplyCheckBaseInfo {

    /**
     * success is a string, not a boolean.
     */
    private String success;
    private String msg;
    private String data;
    private String JCJG;
    private String JCYY;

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

    public String getJCJG() {
        return JCJG;
    }

    public void setJCJG(String JCJG) {
        this.JCJG = JCJG;
    }

    public String getJCYY() {
        return JCYY;
    }

    public void setJCYY(String JCYY) {
        this.JCYY = JCYY;
    }
}
