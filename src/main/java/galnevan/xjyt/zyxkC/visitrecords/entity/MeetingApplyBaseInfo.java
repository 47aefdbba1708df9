/*
 * A plain String bean for the meeting-application base data; nested JSON arrives as text, and a
 * caller parses that text again to reach the inner values.
 */
package galnevan.xjyt.zyxkC.visitrecords.entity;

/**
 * 会议申请的基础数据. The reply's data holds uuid, YESNO ([{id,text}] as JSON text) and fixedList
 * ([{id,name}] as JSON text); one class serves as reply, data and fixedList row.
 */
public class MeetingApplyBaseInfo {

    /**
     * Text, not a boolean as in BaseUpdateResponseData, so a check compares strings.
     */
    private String success;
    private String msg;
    private String data;
    private String uuid;
    /**
     * Upper-case to match its key in the reply data, and its getter and setter keep that spelling.
     */
    private String YESNO;
    private String fixedList;
    /**
     * Used when the object stands for one fixedList row.
     */
    private String id;
    private String name;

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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getYESNO() {
        return YESNO;
    }

    public void setYESNO(String YESNO) {
        this.YESNO = YESNO;
    }

    public String getFixedList() {
        return fixedList;
    }

    public void setFixedList(String fixedList) {
        this.fixedList = fixedList;
    }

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
}
