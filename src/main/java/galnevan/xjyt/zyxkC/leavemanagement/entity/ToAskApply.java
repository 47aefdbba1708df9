/*
 * Holds a flat record of String values: status fields such as success and msg sit beside many form
 * fields like dates, day counts, codes and their display names. Each field has exactly one getter
 * and one setter that read or write only that field, so members share no state and need no call
 * order. Nothing is parsed, validated or derived, so each value stays null until its setter is
 * called and then keeps whatever text was passed.
 */
package galnevan.xjyt.zyxkC.leavemanagement.entity;

/**
 * No constructor is declared, so Java supplies a public no-argument one and every field starts as
 * null. equals and hashCode are not overridden, so two instances holding the same values are still
 * unequal under equals.
 */
public class ToAskApply {
    /**
     * id is stored apart from oldId and oldBId further down; setting one never changes the others.
     */
    private String id;
    private String data;
    /**
     * success is text rather than a boolean, so callers compare strings, and it reads null until
     * set.
     */
    private String success;
    private String msg;

    /**
     * stepList is a single String; the class does no splitting or list handling of its content.
     */
    private String stepList;
    private String flowTypeSub;     // 流程子类型
    // 表单
    private String apply_user_name;     // 申请人
    private String user_no;
    private String user_post;           // 职位
    private String apply_dept_name;     // 部门
    /**
     * relat_type and relat_type_name are set separately, so changing the code leaves the stored
     * name as it was until its own setter runs.
     */
    private String relat_type;
    private String relat_type_name;     // 亲属关系
    private String write_user_name;     // 请假人员

    private String give_birth_date;     // 婴儿生日
    /**
     * Every code field with a matching _name field follows the same rule: the pair is never kept
     * in step automatically.
     */
    private String ask_type;
    private String ask_type_name;       // 请假类型
    private String address_info;        // 地址
    /**
     * start_date, end_date and days are independent; a start of one day and an end three days
     * later still leave days null until setDays is called.
     */
    private String start_date;         //开始时间
    private String end_date;            // 结束时间
    private String days;                // 请假天数
    private String province_name;
    private String city_name;
    private String comments;            // 审批意见

    /**
     * The flag is a String, so any text is accepted and nothing restricts it to a fixed set of
     * values.
     */
    private String is_length_sick_leave;
    private String is_length_sick_leave_name;   //长病假


    /**
     * The cancel reason, status, status name and time are four separate values; setting the status
     * does not fill in a time.
     */
    private String cancel_reason;               //  作废原因
    private String cancel_status;
    private String cancel_status_name;          // 作废状态

    private String cancel_time;         //作废时间

    private String apply_user_id;           // 申请人id
    private String city_id;             // 城市id
    private String continued_id;
    private String continued_reason;
    private String continued_time;
    private String disease_flag;
    private String disease_flag_name;

    private String disease_type;
    private String disease_type_name;


    private String handover_id;         // 工作交接人
    private String handover_name;
    private String monitor_id;
    private String monitor_name;
    private String province_id;
    private String remark;

    /**
     * surplus_days is never reduced by days; with surplus_days "5" and days "2" it still reads
     * "5".
     */
    private String surplus_days;        // 剩余假期天数
    private String working_years;
    private String contraception_type;
    private String induced_abortion_type;
    private String induced_abortion_type_name;

    private String contraception_type_name;

    private String child_birth;             // 婴儿出生状态
    private String multiple_births;         // 多胎

    private String marry_type;
    private String marry_type_name;
    private String parity;
    private String protect_days;
    private String is_late;
    private String is_late_name;



    /**
     * visit_type and visit_type_name follow the same code-and-name rule, each changed only by its
     * own setter.
     */
    private String visit_type;
    private String visit_type_name;
    private String get_card_date;

    private String die_name;                   // 家属死者姓名

    private String write_user_id;
    private String apply_dept_id;

    /**
     * fileName and fileList are kept separately, and no link between them is enforced.
     */
    private String fileName;
    private String fileList;
    private String dynamicFormId;
    private String dynamicFormHeight;

    /**
     * The add, before and increase values are plain text with no arithmetic between them or with
     * days.
     */
    private String add_days;
    private String before_days;
    /**
     * before_start_date and before_end_date are stored apart from start_date and end_date and
     * never copied from them.
     */
    private String before_start_date;
    private String before_end_date;
    private String holidays;
    private String holidays_remark;
    private String increase_days;

    private String askInfo;                  // 审批相关信息

    /**
     * Despite its name, map holds only a String; no key lookup or conversion happens here.
     */
    private String map;

    /**
     * oldId and oldBId are two separate fields, and neither is derived from id.
     */
    private String oldId;
    private String oldBId;

    public String getWrite_user_id() {
        return write_user_id;
    }

    /**
     * Stores the given reference as it is, with no trimming, null check or format check; this
     * holds for every setter in the class.
     */
    public void setWrite_user_id(String write_user_id) {
        this.write_user_id = write_user_id;
    }

    public String getWrite_user_name() {
        return write_user_name;
    }

    public void setWrite_user_name(String write_user_name) {
        this.write_user_name = write_user_name;
    }

    public String getAddress_info() {
        return address_info;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }
    public String getApply_dept_id() {
        return apply_dept_id;
    }

    public void setApply_dept_id(String apply_dept_id) {
        this.apply_dept_id = apply_dept_id;
    }

    public String getApply_dept_name() {
        return apply_dept_name;
    }

    public void setApply_dept_name(String apply_dept_name) {
        this.apply_dept_name = apply_dept_name;
    }

    public String getApply_user_id() {
        return apply_user_id;
    }

    public void setApply_user_id(String apply_user_id) {
        this.apply_user_id = apply_user_id;
    }

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public String getAsk_type() {
        return ask_type;
    }

    public void setAsk_type(String ask_type) {
        this.ask_type = ask_type;
    }

    public String getAsk_type_name() {
        return ask_type_name;
    }

    public void setAsk_type_name(String ask_type_name) {
        this.ask_type_name = ask_type_name;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public String getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    public String getCancel_status_name() {
        return cancel_status_name;
    }

    public void setCancel_status_name(String cancel_status_name) {
        this.cancel_status_name = cancel_status_name;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getContinued_id() {
        return continued_id;
    }

    public void setContinued_id(String continued_id) {
        this.continued_id = continued_id;
    }

    public String getContinued_reason() {
        return continued_reason;
    }

    public void setContinued_reason(String continued_reason) {
        this.continued_reason = continued_reason;
    }

    public String getContinued_time() {
        return continued_time;
    }

    public void setContinued_time(String continued_time) {
        this.continued_time = continued_time;
    }

    public String getDays() {
        return days;
    }

    /**
     * The text is kept exactly, so "3" and "3.0" stay distinct values and no number is parsed.
     */
    public void setDays(String days) {
        this.days = days;
    }

    public String getDisease_flag() {
        return disease_flag;
    }

    public void setDisease_flag(String disease_flag) {
        this.disease_flag = disease_flag;
    }

    public String getDisease_flag_name() {
        return disease_flag_name;
    }

    public void setDisease_flag_name(String disease_flag_name) {
        this.disease_flag_name = disease_flag_name;
    }

    public String getDisease_type() {
        return disease_type;
    }

    public void setDisease_type(String disease_type) {
        this.disease_type = disease_type;
    }

    public String getDisease_type_name() {
        return disease_type_name;
    }

    public void setDisease_type_name(String disease_type_name) {
        this.disease_type_name = disease_type_name;
    }

    public String getEnd_date() {
        return end_date;
    }

    /**
     * No comparison with start_date is made, so an end earlier than the start is stored without
     * error.
     */
    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getHandover_id() {
        return handover_id;
    }

    public void setHandover_id(String handover_id) {
        this.handover_id = handover_id;
    }

    public String getHandover_name() {
        return handover_name;
    }

    public void setHandover_name(String handover_name) {
        this.handover_name = handover_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_length_sick_leave() {
        return is_length_sick_leave;
    }

    public void setIs_length_sick_leave(String is_length_sick_leave) {
        this.is_length_sick_leave = is_length_sick_leave;
    }

    public String getIs_length_sick_leave_name() {
        return is_length_sick_leave_name;
    }

    public void setIs_length_sick_leave_name(String is_length_sick_leave_name) {
        this.is_length_sick_leave_name = is_length_sick_leave_name;
    }

    public String getMonitor_id() {
        return monitor_id;
    }

    public void setMonitor_id(String monitor_id) {
        this.monitor_id = monitor_id;
    }

    public String getMonitor_name() {
        return monitor_name;
    }

    public void setMonitor_name(String monitor_name) {
        this.monitor_name = monitor_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getSurplus_days() {
        return surplus_days;
    }

    /**
     * Overwrites the stored value only; no balance check against days takes place.
     */
    public void setSurplus_days(String surplus_days) {
        this.surplus_days = surplus_days;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public String getUser_post() {
        return user_post;
    }

    public void setUser_post(String user_post) {
        this.user_post = user_post;
    }

    public String getWorking_years() {
        return working_years;
    }

    public void setWorking_years(String working_years) {
        this.working_years = working_years;
    }

    public String getContraception_type() {
        return contraception_type;
    }

    public void setContraception_type(String contraception_type) {
        this.contraception_type = contraception_type;
    }

    public String getMarry_type() {
        return marry_type;
    }

    public void setMarry_type(String marry_type) {
        this.marry_type = marry_type;
    }

    public String getMarry_type_name() {
        return marry_type_name;
    }

    public void setMarry_type_name(String marry_type_name) {
        this.marry_type_name = marry_type_name;
    }



    public String getVisit_type() {
        return visit_type;
    }

    public void setVisit_type(String visit_type) {
        this.visit_type = visit_type;
    }

    public String getVisit_type_name() {
        return visit_type_name;
    }

    public void setVisit_type_name(String visit_type_name) {
        this.visit_type_name = visit_type_name;
    }

    public String getGet_card_date() {
        return get_card_date;
    }

    public void setGet_card_date(String get_card_date) {
        this.get_card_date = get_card_date;
    }

    public String getDie_name() {
        return die_name;
    }

    public void setDie_name(String die_name) {
        this.die_name = die_name;
    }

    public String getRelat_type() {
        return relat_type;
    }

    public void setRelat_type(String relat_type) {
        this.relat_type = relat_type;
    }

    public String getRelat_type_name() {
        return relat_type_name;
    }

    public void setRelat_type_name(String relat_type_name) {
        this.relat_type_name = relat_type_name;
    }


    public String getAdd_days() {
        return add_days;
    }

    public void setAdd_days(String add_days) {
        // Accepts any text, including an empty string or a negative-looking number, since nothing
        // parses it.
        this.add_days = add_days;
    }

    public String getBefore_days() {
        return before_days;
    }

    public void setBefore_days(String before_days) {
        this.before_days = before_days;
    }

    public String getBefore_start_date() {
        return before_start_date;
    }

    public void setBefore_start_date(String before_start_date) {
        this.before_start_date = before_start_date;
    }

    public String getBefore_end_date() {
        return before_end_date;
    }

    public void setBefore_end_date(String before_end_date) {
        this.before_end_date = before_end_date;
    }

    public String getGive_birth_date() {
        return give_birth_date;
    }

    public void setGive_birth_date(String give_birth_date) {
        // The date is kept in whatever format the caller supplies, because no date type or parser
        // is used.
        this.give_birth_date = give_birth_date;
    }

    public String getHolidays() {
        return holidays;
    }

    public void setHolidays(String holidays) {
        this.holidays = holidays;
    }

    public String getHolidays_remark() {
        return holidays_remark;
    }

    public void setHolidays_remark(String holidays_remark) {
        this.holidays_remark = holidays_remark;
    }

    public String getIncrease_days() {
        return increase_days;
    }

    public void setIncrease_days(String increase_days) {
        this.increase_days = increase_days;
    }

    public String getIs_late() {
        return is_late;
    }

    public void setIs_late(String is_late) {
        this.is_late = is_late;
    }

    public String getIs_late_name() {
        return is_late_name;
    }

    public void setIs_late_name(String is_late_name) {
        this.is_late_name = is_late_name;
    }

    public String getMultiple_births() {
        return multiple_births;
    }

    public void setMultiple_births(String multiple_births) {
        this.multiple_births = multiple_births;
    }

    public String getParity() {
        return parity;
    }

    public void setParity(String parity) {
        // parity is a String, so a caller wanting a count must parse it and handle non-numeric
        // text itself.
        this.parity = parity;
    }

    public String getProtect_days() {
        return protect_days;
    }

    public void setProtect_days(String protect_days) {
        this.protect_days = protect_days;
    }

    public String getChild_birth() {
        return child_birth;
    }

    public void setChild_birth(String child_birth) {
        this.child_birth = child_birth;
    }

    public String getInduced_abortion_type() {
        return induced_abortion_type;
    }

    public void setInduced_abortion_type(String induced_abortion_type) {
        this.induced_abortion_type = induced_abortion_type;
    }

    public String getInduced_abortion_type_name() {
        return induced_abortion_type_name;
    }

    public void setInduced_abortion_type_name(String induced_abortion_type_name) {
        this.induced_abortion_type_name = induced_abortion_type_name;
    }

    public String getContraception_type_name() {
        return contraception_type_name;
    }

    public void setContraception_type_name(String contraception_type_name) {
        this.contraception_type_name = contraception_type_name;
    }

    public String getOldBId() {
        return oldBId;
    }

    public void setOldBId(String oldBId) {
        // Changing oldBId leaves oldId and id unchanged.
        this.oldBId = oldBId;
    }

    public String getOldId() {
        return oldId;
    }

    public void setOldId(String oldId) {
        this.oldId = oldId;
    }


    /**
     * Returns null if setSuccess was never called, so a caller that invokes a method on the result
     * must handle null first.
     */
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

    /**
     * data is returned as stored; any structure inside it is not interpreted by this class.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
    public String getFlowTypeSub() {
        return flowTypeSub;
    }

    public void setFlowTypeSub(String flowTypeSub) {
        this.flowTypeSub = flowTypeSub;
    }
    public String getFileList() {
        return fileList;
    }

    public void setFileList(String fileList) {
        this.fileList = fileList;
    }


    public String getAskInfo() {
        return askInfo;
    }

    public void setAskInfo(String askInfo) {
        this.askInfo = askInfo;
    }

    /**
     * Returns the raw String, so a caller expecting key lookups must convert it outside this
     * class.
     */
    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDynamicFormId() {
        return dynamicFormId;
    }

    public void setDynamicFormId(String dynamicFormId) {
        this.dynamicFormId = dynamicFormId;
    }
    /**
     * The height comes back as text, not a number, so any layout use needs the caller to parse it.
     */
    public String getDynamicFormHeight() {
        return dynamicFormHeight;
    }

    public void setDynamicFormHeight(String dynamicFormHeight) {
        this.dynamicFormHeight = dynamicFormHeight;
    }

    /**
     * Returns the stored String unchanged, or null when setStepList was never called.
     */
    public String getStepList() {
        return stepList;
    }

    public void setStepList(String stepList) {
        this.stepList = stepList;
    }
}
