/*
 * Holds one flat record of text values. Every private String field has a public getter and setter
 * that only read or assign it, with no conversion, validation or link between fields, so whatever
 * a caller stores, including null, empty or malformed text, comes back unchanged. The implicit
 * no-argument constructor leaves every field null until a setter runs. No equals, hashCode or
 * toString is declared, so two instances compare by identity.
 */
package galnevan.xjyt.zyxkC.settingActivity.entity;

/**
 * 用户及各类基本信息（pref userInfo 与各 *BaseInfo 返回）：调用方读取的字段的并集；对象/数组字段保存为 JSON 文本。
 */
public class UserInfoClass {

    /**
     * The ASK_* fields are independent. ASK_MARRY_TYPE, ASK_MARRY_TYPE_ALL and
     * ASK_MARRY_TYPE_MARRY share a prefix, but setting one never changes the others.
     */
    private String ASK_CONTRACEPTION_TYPE;
    private String ASK_INDUCED_ABORTION_TYPE;
    private String ASK_MARRY_TYPE;
    private String ASK_MARRY_TYPE_ALL;
    private String ASK_MARRY_TYPE_MARRY;
    private String ASK_RELAT_TYPE;
    private String ASK_VISIT_TYPE;
    private String address;
    /**
     * allDays, DAYS and surplusDays hold numbers only as text. Nothing keeps them consistent with
     * each other, so a reader must parse each one, and text such as "" or "abc" reaches it
     * unchanged.
     */
    private String allDays;
    private String applyUserName;
    /**
     * Upper-case fields keep their case in accessor names. Under JavaBeans decapitalization,
     * getBYCS, whose first two letters after get are capitals, gives the property BYCS, while
     * getBaseInfo gives baseInfo.
     */
    private String BYCS;
    /**
     * baseInfo is a single String; any structure inside it has to be parsed by the caller after
     * the getter returns.
     */
    private String baseInfo;
    private String bz;
    private String compere;
    private String currRecord;
    private String DAYS;
    private String DISEASE_TYPE;
    /**
     * deptId and the lower-case deptid are two distinct fields because Java names are
     * case-sensitive, and deptIdShow is a third. Writing one leaves the others as they were, so
     * code must read the spelling that was filled.
     */
    private String deptId;
    private String deptIdShow;
    private String deptName;
    private String deptid;
    private String depts;
    /**
     * endDate, startDate and the video date pair are text with no format or ordering check; an end
     * before its start is stored as is.
     */
    private String endDate;
    private String fileName;
    private String fixedList;
    private String flag;
    private String grade;
    private String HYZK;
    private String high_risk_opts;
    private String id;
    private String idCardNo;
    /**
     * isSpecify and isVideo are Strings, not booleans. Their getters are getIsSpecify and
     * getIsVideo, and any yes/no test is a text comparison by the caller; YESNO is likewise plain
     * text.
     */
    private String isSpecify;
    private String isVideo;
    private String JHSYMZ;
    private String meetingRemark;
    private String meetingType;
    private String name;
    private String participantRemark;
    private String portait;
    private String positionNameShow;
    private String project_reformt_type;
    private String qualification_count;
    private String regcapital;
    private String regdate;
    private String remark;
    private String represent;
    private String represent_phone;
    /**
     * roomId and roomName are kept apart from videoRoomId and videoRoomName; no setter copies one
     * pair into the other.
     */
    private String roomId;
    private String roomName;
    private String sex;
    private String sorty;
    private String startDate;
    private String stepList;
    private String studyRecord;
    private String surplusDays;
    private String uscode;
    private String user;
    /**
     * userId, userName, userNo, user, userInfo, name and id are all independent; none is filled
     * from another.
     */
    private String userId;
    private String userInfo;
    private String userName;
    private String userNo;
    private String uuid;
    private String VEHICLE_DEPART_TYPE;
    private String VEHICLE_USE_TYPE;
    private String vehicleUseApply;
    private String videoEndDate;
    private String videoRoomId;
    private String videoRoomName;
    private String videoStartDate;
    private String WHCD;
    private String workYear;
    private String YESNO;
    /**
     * The yg* fields match upper-case fields in spelling only: ygbycs has no link to BYCS in this
     * class, and each keeps its own value.
     */
    private String ygbycs;
    private String yghyzk;
    private String yglxdh;
    private String ygmz;
    private String ygsfzh;
    private String ygwhcd;
    private String ygzdbz;
    private String ygzzmm;
    private String ZDBS;
    private String ZZMM;

    /**
     * Returns the stored reference as is: null until the setter runs, or the empty or "null" text
     * stored there. StringUtil.isEmpty treats all three cases as empty.
     */
    public String getASK_CONTRACEPTION_TYPE() {
        return ASK_CONTRACEPTION_TYPE;
    }

    /**
     * Accepts any String, null included, with no trimming; a later call overwrites the previous
     * value.
     */
    public void setASK_CONTRACEPTION_TYPE(String ASK_CONTRACEPTION_TYPE) {
        this.ASK_CONTRACEPTION_TYPE = ASK_CONTRACEPTION_TYPE;
    }

    public String getASK_INDUCED_ABORTION_TYPE() {
        return ASK_INDUCED_ABORTION_TYPE;
    }

    public void setASK_INDUCED_ABORTION_TYPE(String ASK_INDUCED_ABORTION_TYPE) {
        this.ASK_INDUCED_ABORTION_TYPE = ASK_INDUCED_ABORTION_TYPE;
    }

    public String getASK_MARRY_TYPE() {
        return ASK_MARRY_TYPE;
    }

    public void setASK_MARRY_TYPE(String ASK_MARRY_TYPE) {
        this.ASK_MARRY_TYPE = ASK_MARRY_TYPE;
    }

    public String getASK_MARRY_TYPE_ALL() {
        return ASK_MARRY_TYPE_ALL;
    }

    public void setASK_MARRY_TYPE_ALL(String ASK_MARRY_TYPE_ALL) {
        this.ASK_MARRY_TYPE_ALL = ASK_MARRY_TYPE_ALL;
    }

    public String getASK_MARRY_TYPE_MARRY() {
        return ASK_MARRY_TYPE_MARRY;
    }

    public void setASK_MARRY_TYPE_MARRY(String ASK_MARRY_TYPE_MARRY) {
        this.ASK_MARRY_TYPE_MARRY = ASK_MARRY_TYPE_MARRY;
    }

    public String getASK_RELAT_TYPE() {
        return ASK_RELAT_TYPE;
    }

    public void setASK_RELAT_TYPE(String ASK_RELAT_TYPE) {
        this.ASK_RELAT_TYPE = ASK_RELAT_TYPE;
    }

    public String getASK_VISIT_TYPE() {
        return ASK_VISIT_TYPE;
    }

    public void setASK_VISIT_TYPE(String ASK_VISIT_TYPE) {
        this.ASK_VISIT_TYPE = ASK_VISIT_TYPE;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAllDays() {
        return allDays;
    }

    public void setAllDays(String allDays) {
        this.allDays = allDays;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getBYCS() {
        return BYCS;
    }

    public void setBYCS(String BYCS) {
        this.BYCS = BYCS;
    }

    public String getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(String baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getCompere() {
        return compere;
    }

    public void setCompere(String compere) {
        this.compere = compere;
    }

    public String getCurrRecord() {
        return currRecord;
    }

    public void setCurrRecord(String currRecord) {
        this.currRecord = currRecord;
    }

    public String getDAYS() {
        return DAYS;
    }

    public void setDAYS(String DAYS) {
        this.DAYS = DAYS;
    }

    public String getDISEASE_TYPE() {
        return DISEASE_TYPE;
    }

    public void setDISEASE_TYPE(String DISEASE_TYPE) {
        this.DISEASE_TYPE = DISEASE_TYPE;
    }

    /**
     * getDeptId gives the bean property deptId; renaming the method changes the property name
     * derived from it.
     */
    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptIdShow() {
        return deptIdShow;
    }

    public void setDeptIdShow(String deptIdShow) {
        this.deptIdShow = deptIdShow;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * getDeptid gives the separate bean property deptid, distinct from deptId only by case.
     */
    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDepts() {
        return depts;
    }

    public void setDepts(String depts) {
        this.depts = depts;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Despite the List suffix, fixedList, like stepList, is a plain String; reading items out of
     * it means parsing the text.
     */
    public String getFixedList() {
        return fixedList;
    }

    public void setFixedList(String fixedList) {
        this.fixedList = fixedList;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getHYZK() {
        return HYZK;
    }

    public void setHYZK(String HYZK) {
        this.HYZK = HYZK;
    }

    /**
     * The getter keeps the field's underscores, so the bean property from getHigh_risk_opts is
     * high_risk_opts. The same holds for project_reformt_type, qualification_count and
     * represent_phone.
     */
    public String getHigh_risk_opts() {
        return high_risk_opts;
    }

    public void setHigh_risk_opts(String high_risk_opts) {
        this.high_risk_opts = high_risk_opts;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIsSpecify() {
        return isSpecify;
    }

    public void setIsSpecify(String isSpecify) {
        this.isSpecify = isSpecify;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public String getJHSYMZ() {
        return JHSYMZ;
    }

    public void setJHSYMZ(String JHSYMZ) {
        this.JHSYMZ = JHSYMZ;
    }

    public String getMeetingRemark() {
        return meetingRemark;
    }

    public void setMeetingRemark(String meetingRemark) {
        this.meetingRemark = meetingRemark;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParticipantRemark() {
        return participantRemark;
    }

    public void setParticipantRemark(String participantRemark) {
        this.participantRemark = participantRemark;
    }

    /**
     * Field and accessors share the spelling portait; a rename has to change the field, getter and
     * setter together to keep the property name.
     */
    public String getPortait() {
        return portait;
    }

    public void setPortait(String portait) {
        this.portait = portait;
    }

    public String getPositionNameShow() {
        return positionNameShow;
    }

    public void setPositionNameShow(String positionNameShow) {
        this.positionNameShow = positionNameShow;
    }

    public String getProject_reformt_type() {
        return project_reformt_type;
    }

    public void setProject_reformt_type(String project_reformt_type) {
        this.project_reformt_type = project_reformt_type;
    }

    /**
     * A count held as text: a reader turning "3" into a number with Integer.parseInt gets an
     * exception on "" or null, which this getter can return.
     */
    public String getQualification_count() {
        return qualification_count;
    }

    public void setQualification_count(String qualification_count) {
        this.qualification_count = qualification_count;
    }

    public String getRegcapital() {
        return regcapital;
    }

    public void setRegcapital(String regcapital) {
        this.regcapital = regcapital;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRepresent() {
        return represent;
    }

    public void setRepresent(String represent) {
        this.represent = represent;
    }

    public String getRepresent_phone() {
        return represent_phone;
    }

    public void setRepresent_phone(String represent_phone) {
        this.represent_phone = represent_phone;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSorty() {
        return sorty;
    }

    public void setSorty(String sorty) {
        this.sorty = sorty;
    }

    /**
     * Returns whatever text was set; comparing it with getEndDate needs a parse in the caller,
     * since neither is a date type.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStepList() {
        return stepList;
    }

    public void setStepList(String stepList) {
        this.stepList = stepList;
    }

    public String getStudyRecord() {
        return studyRecord;
    }

    public void setStudyRecord(String studyRecord) {
        this.studyRecord = studyRecord;
    }

    public String getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(String surplusDays) {
        this.surplusDays = surplusDays;
    }

    public String getUscode() {
        return uscode;
    }

    public void setUscode(String uscode) {
        this.uscode = uscode;
    }

    /**
     * getUser and getUserInfo return two different stored Strings; neither is built from the
     * other.
     */
    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVEHICLE_DEPART_TYPE() {
        return VEHICLE_DEPART_TYPE;
    }

    public void setVEHICLE_DEPART_TYPE(String VEHICLE_DEPART_TYPE) {
        this.VEHICLE_DEPART_TYPE = VEHICLE_DEPART_TYPE;
    }

    public String getVEHICLE_USE_TYPE() {
        return VEHICLE_USE_TYPE;
    }

    public void setVEHICLE_USE_TYPE(String VEHICLE_USE_TYPE) {
        this.VEHICLE_USE_TYPE = VEHICLE_USE_TYPE;
    }

    public String getVehicleUseApply() {
        return vehicleUseApply;
    }

    public void setVehicleUseApply(String vehicleUseApply) {
        this.vehicleUseApply = vehicleUseApply;
    }

    /**
     * videoEndDate is independent of endDate; setting one leaves the other null if it was never
     * set.
     */
    public String getVideoEndDate() {
        return videoEndDate;
    }

    public void setVideoEndDate(String videoEndDate) {
        this.videoEndDate = videoEndDate;
    }

    public String getVideoRoomId() {
        return videoRoomId;
    }

    public void setVideoRoomId(String videoRoomId) {
        this.videoRoomId = videoRoomId;
    }

    public String getVideoRoomName() {
        return videoRoomName;
    }

    public void setVideoRoomName(String videoRoomName) {
        this.videoRoomName = videoRoomName;
    }

    public String getVideoStartDate() {
        return videoStartDate;
    }

    public void setVideoStartDate(String videoStartDate) {
        this.videoStartDate = videoStartDate;
    }

    public String getWHCD() {
        return WHCD;
    }

    public void setWHCD(String WHCD) {
        this.WHCD = WHCD;
    }

    public String getWorkYear() {
        return workYear;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    public String getYESNO() {
        return YESNO;
    }

    public void setYESNO(String YESNO) {
        this.YESNO = YESNO;
    }

    public String getYgbycs() {
        return ygbycs;
    }

    public void setYgbycs(String ygbycs) {
        this.ygbycs = ygbycs;
    }

    public String getYghyzk() {
        return yghyzk;
    }

    public void setYghyzk(String yghyzk) {
        this.yghyzk = yghyzk;
    }

    public String getYglxdh() {
        return yglxdh;
    }

    public void setYglxdh(String yglxdh) {
        this.yglxdh = yglxdh;
    }

    public String getYgmz() {
        return ygmz;
    }

    public void setYgmz(String ygmz) {
        this.ygmz = ygmz;
    }

    public String getYgsfzh() {
        return ygsfzh;
    }

    public void setYgsfzh(String ygsfzh) {
        this.ygsfzh = ygsfzh;
    }

    public String getYgwhcd() {
        return ygwhcd;
    }

    public void setYgwhcd(String ygwhcd) {
        this.ygwhcd = ygwhcd;
    }

    public String getYgzdbz() {
        return ygzdbz;
    }

    public void setYgzdbz(String ygzdbz) {
        this.ygzdbz = ygzdbz;
    }

    public String getYgzzmm() {
        return ygzzmm;
    }

    public void setYgzzmm(String ygzzmm) {
        this.ygzzmm = ygzzmm;
    }

    public String getZDBS() {
        return ZDBS;
    }

    public void setZDBS(String ZDBS) {
        this.ZDBS = ZDBS;
    }

    public String getZZMM() {
        return ZZMM;
    }

    /**
     * Like every setter in the class, it touches only its own field, so the order in which setters
     * are called does not change the result.
     */
    public void setZZMM(String ZZMM) {
        this.ZZMM = ZZMM;
    }
}
