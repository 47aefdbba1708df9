/*
 * A flat bean of thirteen String fields: the reply wrapper success, msg and data, the raw room
 * text, and the room's own values, each with a plain getter and setter and no parsing or checks.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

/**
 * 公寓详情: reply data{room} (JSON text); room fields in the same class.
 */
public class RoomDetail {

    private String success;
    private String msg;
    private String data;
    /**
     * Raw text; the fields below are only filled when the caller parses it and calls their
     * setters.
     */
    private String room;
    /**
     * id and name here belong to this class alone, which does not extend BaseInfo.
     */
    private String id;
    private String name;
    private String address;
    /**
     * roomSize and liveNum are text, so arithmetic or comparisons need parsing first; as text,
     * "12" sorts before "9".
     */
    private String roomSize;
    private String liveNum;
    private String contactsUserName;
    /**
     * Text keeps a leading zero, a "+" and any separators that a numeric type would drop.
     */
    private String contactsTel;
    private String goodsCondition;
    private String remark;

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

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRoomSize() {
        return roomSize;
    }

    public void setRoomSize(String roomSize) {
        this.roomSize = roomSize;
    }

    public String getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(String liveNum) {
        this.liveNum = liveNum;
    }

    public String getContactsUserName() {
        return contactsUserName;
    }

    public void setContactsUserName(String contactsUserName) {
        this.contactsUserName = contactsUserName;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public String getGoodsCondition() {
        return goodsCondition;
    }

    public void setGoodsCondition(String goodsCondition) {
        this.goodsCondition = goodsCondition;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
