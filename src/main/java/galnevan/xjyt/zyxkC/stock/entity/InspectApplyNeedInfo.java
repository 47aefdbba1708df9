/*
 * Holds the option reply at three depths in one class: success, msg and data for the envelope,
 * TROUBLE_REASON for the list inside data, and title with code for one option. Each inner level is
 * JSON text, so reaching an option takes parsing data and then TROUBLE_REASON into further
 * instances. Every field stays null until its setter runs.
 */
package galnevan.xjyt.zyxkC.stock.entity;

/**
 * 检查反馈的选项数据: reply data{TROUBLE_REASON} ([{title,code}] JSON text) and one option.
 */
public class InspectApplyNeedInfo {

    private String success;
    private String msg;
    private String data;
    private String TROUBLE_REASON;
    private String title;
    private String code;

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

    public String getTROUBLE_REASON() {
        return TROUBLE_REASON;
    }

    public void setTROUBLE_REASON(String TROUBLE_REASON) {
        this.TROUBLE_REASON = TROUBLE_REASON;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
