/*
 * A flat String bean for one visit record, filled from both list rows and detail replies. Any
 * field that a given reply leaves out stays null.
 */
package galnevan.xjyt.zyxkC.visitrecords.entity;

/**
 * 走访记录/经验条目（列表与详情共用的字段）。
 */
public class VisitExperience {

    private String id;
    /**
     * The three link fields are held separately; a caller picks the one it needs, and none is
     * derived from another.
     */
    private String url;
    private String picUrl;
    private String downloadUrl;
    /**
     * Set independently of downloadUrl; nothing here derives a name from a link.
     */
    private String fileName;
    private String type;
    /**
     * Picture data held as text, with no format check here.
     */
    private String picInfo;
    /**
     * Text as sent, so sorting by it compares characters, not times.
     */
    private String createDate;
    /**
     * One String; any split into separate coordinates happens outside this class.
     */
    private String gpsXY;
    /**
     * problemFound and problemSolve are separate texts, and either can be set without the other.
     */
    private String problemFound;
    private String problemSolve;
    private String userName;
    /**
     * The contact fields are plain text with no format check.
     */
    private String phone;
    private String liveAddress;
    private String peasantType;
    /**
     * A single String; if it names several people, splitting it is up to the caller.
     */
    private String assistResidentUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicInfo() {
        return picInfo;
    }

    public void setPicInfo(String picInfo) {
        this.picInfo = picInfo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getGpsXY() {
        return gpsXY;
    }

    public void setGpsXY(String gpsXY) {
        this.gpsXY = gpsXY;
    }

    public String getProblemFound() {
        return problemFound;
    }

    public void setProblemFound(String problemFound) {
        this.problemFound = problemFound;
    }

    public String getProblemSolve() {
        return problemSolve;
    }

    public void setProblemSolve(String problemSolve) {
        this.problemSolve = problemSolve;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getPeasantType() {
        return peasantType;
    }

    public void setPeasantType(String peasantType) {
        this.peasantType = peasantType;
    }

    public String getAssistResidentUser() {
        return assistResidentUser;
    }

    public void setAssistResidentUser(String assistResidentUser) {
        this.assistResidentUser = assistResidentUser;
    }
}
