/*
 * A flat bean of ten String fields: the reply wrapper, the room name, the raw maintain text and
 * the maintain record's own values, each with a plain getter and setter and nothing parsed.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

/**
 * 维修详情: reply data{roomName, maintain} (JSON text); maintain fields in the same class.
 */
public class MaintainDetail {

    private String success;
    private String msg;
    private String data;
    private String roomName;
    /**
     * Holds raw text; its values reach the fields below only if the caller parses it and calls
     * their setters.
     */
    private String maintain;
    private String id;
    private String name;
    /**
     * The cost is text, so sums or comparisons need parsing first; as text, "9" sorts after "10".
     */
    private String maintainCost;
    private String remark;
    /**
     * roomId sits alongside roomName, with nothing here keeping the two consistent.
     */
    private String roomId;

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

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getMaintain() {
        return maintain;
    }

    public void setMaintain(String maintain) {
        this.maintain = maintain;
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

    public String getMaintainCost() {
        return maintainCost;
    }

    public void setMaintainCost(String maintainCost) {
        this.maintainCost = maintainCost;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
