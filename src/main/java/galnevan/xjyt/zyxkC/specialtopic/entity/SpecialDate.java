/*
 * One flat bean of thirty String fields with plain getters and setters serves several list kinds,
 * so any single row fills only the fields its list sends and the rest stay null. Every value,
 * including counts, dates and scores, is kept as text, so ordering or arithmetic needs parsing by
 * the caller. Nothing here validates, converts or links fields.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

/**
 * 专题/公寓/课程/考试列表一行 (one class for the several lists; names are the JSON keys).
 * rows holds the page's rows as JSON text.
 */
public class SpecialDate {

    /**
     * id and name are common to the list kinds; curr_name and roomname are separate further names,
     * so code showing a title must pick the field its list fills.
     */
    private String id;
    private String name;
    /**
     * Counts held as text compare by characters: "10" sorts before "3", so parse them before
     * comparing or summing.
     */
    private String studyNum;
    private String contentNum;
    /**
     * file_url and curr_img_url are separate fields; filling one leaves the other null.
     */
    private String file_url;
    private String address;
    private String status;
    private String check_in_num;
    /**
     * check_in_num and live_num are independent text values; nothing here checks one against the
     * other.
     */
    private String live_num;
    /**
     * create_date, start_date and end_date are plain text; ordering them as strings gives date
     * order only when every value uses the same zero-padded year-month-day layout.
     */
    private String create_date;
    /**
     * audit_status_name sits apart from status; updating one does not change the other.
     */
    private String audit_status_name;
    private String code;
    /**
     * maintain_cost is text; a value such as "9.5" must be parsed before it is added to other
     * costs.
     */
    private String maintain_cost;
    /**
     * isaccept is a text flag, so any check on it is a string comparison by the caller.
     */
    private String isaccept;
    private String roomname;
    /**
     * Parsing that text is left to the caller; nothing here fills the row fields from it.
     */
    private String rows;
    private String curr_name;
    private String plan_id;
    private String curr_property;
    private String curriculum_type;
    private String start_date;
    private String end_date;
    private String curr_img_url;
    private String remark;
    /**
     * courseware_num and courseware_num_study are both text; a progress figure such as 3 of 10
     * needs both parsed, and a zero total must be handled before dividing.
     */
    private String courseware_num;
    private String courseware_num_study;
    /**
     * score is text, so "100" sorts before "95" unless parsed.
     */
    private String score;
    private String opera;
    private String examid;
    /**
     * paper_time is text with no unit stated here; parse it before any timing use.
     */
    private String paper_time;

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

    public String getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(String studyNum) {
        this.studyNum = studyNum;
    }

    public String getContentNum() {
        return contentNum;
    }

    public void setContentNum(String contentNum) {
        this.contentNum = contentNum;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCheck_in_num() {
        return check_in_num;
    }

    public void setCheck_in_num(String check_in_num) {
        this.check_in_num = check_in_num;
    }

    public String getLive_num() {
        return live_num;
    }

    public void setLive_num(String live_num) {
        this.live_num = live_num;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getAudit_status_name() {
        return audit_status_name;
    }

    public void setAudit_status_name(String audit_status_name) {
        this.audit_status_name = audit_status_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMaintain_cost() {
        return maintain_cost;
    }

    public void setMaintain_cost(String maintain_cost) {
        this.maintain_cost = maintain_cost;
    }

    public String getIsaccept() {
        return isaccept;
    }

    public void setIsaccept(String isaccept) {
        this.isaccept = isaccept;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getCurr_name() {
        return curr_name;
    }

    public void setCurr_name(String curr_name) {
        this.curr_name = curr_name;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getCurr_property() {
        return curr_property;
    }

    public void setCurr_property(String curr_property) {
        this.curr_property = curr_property;
    }

    public String getCurriculum_type() {
        return curriculum_type;
    }

    public void setCurriculum_type(String curriculum_type) {
        this.curriculum_type = curriculum_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getCurr_img_url() {
        return curr_img_url;
    }

    public void setCurr_img_url(String curr_img_url) {
        this.curr_img_url = curr_img_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCourseware_num() {
        return courseware_num;
    }

    public void setCourseware_num(String courseware_num) {
        this.courseware_num = courseware_num;
    }

    public String getCourseware_num_study() {
        return courseware_num_study;
    }

    public void setCourseware_num_study(String courseware_num_study) {
        this.courseware_num_study = courseware_num_study;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOpera() {
        return opera;
    }

    public void setOpera(String opera) {
        this.opera = opera;
    }

    public String getExamid() {
        return examid;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public String getPaper_time() {
        return paper_time;
    }

    public void setPaper_time(String paper_time) {
        this.paper_time = paper_time;
    }
}
