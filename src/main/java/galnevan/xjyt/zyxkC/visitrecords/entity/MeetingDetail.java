/*
 * A String bean read at two levels. The outer reply fills success, msg and data. The text of data
 * is then parsed into this class to get baseInfo and stepList, and the baseInfo text is parsed
 * into it once more to fill the meeting fields, so a full detail takes three objects of this
 * class. stepList stays JSON text and is parsed separately.
 */
package galnevan.xjyt.zyxkC.visitrecords.entity;

/**
 * 会议申请详情: reply data{baseInfo, stepList}; baseInfo fields sit in the same class.
 * isVideo "1" = 视频会议.
 */
public class MeetingDetail {

    /**
     * Text, so compare it as a string rather than testing a boolean.
     */
    private String success;
    private String msg;
    /**
     * Parsing this text into MeetingDetail fills baseInfo and stepList but not the meeting fields;
     * those need baseInfo parsed in turn.
     */
    private String data;
    private String baseInfo;
    /**
     * Remains raw JSON text, and no step type is bound here.
     */
    private String stepList;
    private String uuid;
    private String meetingType;
    private String applyUserName;
    private String name;
    private String compere;
    /**
     * Three separate remark texts; each setter touches only its own field.
     */
    private String meetingRemark;
    private String participantRemark;
    private String remark;
    /**
     * Dates stay as the text the reply sends, so parse them before comparing or computing with
     * them.
     */
    private String startDate;
    private String endDate;
    /**
     * Name and id are separate strings, and setting one never changes the other, so keep them in
     * step when editing.
     */
    private String roomName;
    private String roomId;
    /**
     * Test with "1".equals(getIsVideo()) so that a missing value needs no null check.
     */
    private String isVideo;
    /**
     * The video fields mirror the room and date fields above but are held separately from them.
     */
    private String videoStartDate;
    private String videoEndDate;
    private String videoRoomName;
    private String videoRoomId;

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

    public String getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(String baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getStepList() {
        return stepList;
    }

    public void setStepList(String stepList) {
        this.stepList = stepList;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompere() {
        return compere;
    }

    public void setCompere(String compere) {
        this.compere = compere;
    }

    public String getMeetingRemark() {
        return meetingRemark;
    }

    public void setMeetingRemark(String meetingRemark) {
        this.meetingRemark = meetingRemark;
    }

    public String getParticipantRemark() {
        return participantRemark;
    }

    public void setParticipantRemark(String participantRemark) {
        this.participantRemark = participantRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public String getVideoStartDate() {
        return videoStartDate;
    }

    public void setVideoStartDate(String videoStartDate) {
        this.videoStartDate = videoStartDate;
    }

    public String getVideoEndDate() {
        return videoEndDate;
    }

    public void setVideoEndDate(String videoEndDate) {
        this.videoEndDate = videoEndDate;
    }

    public String getVideoRoomName() {
        return videoRoomName;
    }

    public void setVideoRoomName(String videoRoomName) {
        this.videoRoomName = videoRoomName;
    }

    public String getVideoRoomId() {
        return videoRoomId;
    }

    public void setVideoRoomId(String videoRoomId) {
        this.videoRoomId = videoRoomId;
    }
}
