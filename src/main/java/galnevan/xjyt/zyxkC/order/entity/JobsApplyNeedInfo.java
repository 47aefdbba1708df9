/*
 * Bean of strings with getters and setters only. One class holds both the reply envelope and a
 * dictionary item, so any field missing from the parsed JSON stays null.
 */
package galnevan.xjyt.zyxkC.order.entity;

/**
 * Reply of /App/manage/jobs/jobsApplyNeedInfo ({success,msg,data}) and one dictionary item ({code,title}) of it.
 */
public class JobsApplyNeedInfo {

    private String code;
    /**
     * The data part is held as a single string, not as a parsed list of items, so whoever reads it
     * has to parse it again.
     */
    private String data;
    private String title;
    private String msg;
    private String success;
    private String id;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
