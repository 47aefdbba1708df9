/*
 * Mutable data holders with no logic: TicketAddDetailBean bundles a TaskBean, a name, a specify
 * flag, a files list and a step list, and the nested TaskBean and StepListBean carry flat sets of
 * mostly text fields. Every getter returns its field as stored and every setter overwrites it,
 * with no validation, conversion, defaulting or copying. Reference fields therefore stay null, the
 * boolean stays false and the int stays 0 until a setter runs. The task and the lists are held by
 * reference, so changes a caller makes to them after setting show through the getters. The
 * isSpecify field is reached through two getter and setter pairs that share it.
 */
package bean;

import java.util.List;

/**
 * Top-level holder; a new instance has every reference field null and isSpecify false, so readers
 * must allow for parts that were never set.
 */
public class TicketAddDetailBean {
    /**
     * Holds the very object passed to setTask, not a copy, so edits made through getTask change
     * what every other holder of that reference sees.
     */
    private TaskBean task;  // 详情信息实体类
    private String name;
    /**
     * One field behind two accessor pairs, isIsSpecify/setIsSpecify and isSpecify/setSpecify; a
     * write through either pair is what both readers return, and the last write wins.
     */
    private boolean isSpecify;
    /**
     * With a wildcard element type, code holding this list can read elements only as Object and
     * cannot add anything but null through this reference.
     */
    private List<?> files;
    /**
     * Stored as the reference given to setStepList, so later additions or removals by the caller
     * appear in getStepList without another set.
     */
    private List<TellTruthDetailBean.StepListBean> stepList;    //人员list

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same field as isSpecify(); false when neither setter has been called.
     */
    public boolean isIsSpecify() {
        return isSpecify;
    }

    /**
     * Writes the same field as setSpecify, so calling both leaves whichever value was set last.
     */
    public void setIsSpecify(boolean isSpecify) {
        this.isSpecify = isSpecify;
    }

    /**
     * May return null when setFiles was never called or was called with null; no empty list is
     * substituted.
     */
    public List<?> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list itself; passing null clears the field.
     */
    public void setFiles(List<?> files) {
        this.files = files;
    }

    /**
     * Returns null until setStepList has been called; callers iterating it need a null check.
     */
    public List<TellTruthDetailBean.StepListBean> getStepList() {
        return stepList;
    }

    /**
     * Replaces the whole list reference; the previous list is not merged or cleared.
     */
    public void setStepList(List<TellTruthDetailBean.StepListBean> stepList) {
        this.stepList = stepList;
    }

    /**
     * Second reader of isSpecify, always equal to isIsSpecify().
     */
    public boolean isSpecify() {
        return isSpecify;
    }

    /**
     * The parameter is named specify, unlike the field, so the assignment needs no this.
     * qualifier; it updates the same field as setIsSpecify.
     */
    public void setSpecify(boolean specify) {
        isSpecify = specify;
    }

    /**
     * Flat record of task values; every field except isQualified is a String, so fields named for
     * dates, ids and the estimated cost keep whatever text was set and nothing here parses or
     * checks them.
     */
    public static class TaskBean {
        private String id;
        private String code;
        private String dispatchDeptId;
        private String dispatchDeptName;
        private String dispatchUserId;
        private String dispatchUserName;
        /**
         * Kept as text, so any ordering of these date fields by a caller is a string comparison,
         * which only matches time order when every value uses the same fixed-width format.
         */
        private String dispatchDate;
        private String workRequire;
        private String safetyTips;
        private String highRiskOpts;
        private String highRiskOptsName;
        private String isManageUp;
        private String receiveDeptName;
        private String receiveDeptId;
        private String receiveUserName;
        /**
         * Field and accessors use an upper-case ID (getReceiveUserID), unlike the other ...Id
         * fields; renaming one without the others breaks the getter and setter naming match.
         */
        private String receiveUserID;
        private String receiveDate;
        private String bothPersons;
        private String workload;
        private String acceptCondition;
        private String builderPersons;
        private String possessionPersons;
        private String remark;
        private String writeDeptId;
        private String writeDeptName;
        private String writeUserId;
        private String writeUserName;
        private String createDate;
        private String isDel;
        private String projectId;
        /**
         * Text rather than a number, so arithmetic needs the caller to parse it and handle null or
         * non-numeric values.
         */
        private String estimatedCost;
        private String signaturePhotoUrl;
        private String damagePhotoUrl;
        private String repairPhotoUrl;
        /**
         * The only int field in TaskBean; it starts at 0, so a task whose value was never set
         * reads the same as one explicitly set to 0.
         */
        private int isQualified;
        /**
         * No code here keeps an id in step with its name field: setting competentDeptId leaves
         * comdeptname unchanged, and the same holds for pDeptId and pdeptname, chargeUserId and
         * chargeUserName, projectId and projectName.
         */
        private String competentDeptId;
        private String chargeUserId;
        private String isOver;
        /**
         * Accessors are getPDeptId and setPDeptId with an upper-case P, while the field itself
         * starts with a lower-case p.
         */
        private String pDeptId;
        private String workplace;
        private String applyType;
        /**
         * A separate field from pDeptId with its own accessors; getPdeptname and getPDeptId differ
         * only in letter case, so the two are easy to confuse.
         */
        private String pdeptname;
        private String comdeptname;
        private String chargeUserName;
        private String projectName;
        private String endDate;
        private String newFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDispatchDeptId() {
            return dispatchDeptId;
        }

        public void setDispatchDeptId(String dispatchDeptId) {
            this.dispatchDeptId = dispatchDeptId;
        }

        public String getDispatchDeptName() {
            return dispatchDeptName;
        }

        public void setDispatchDeptName(String dispatchDeptName) {
            this.dispatchDeptName = dispatchDeptName;
        }

        public String getDispatchUserId() {
            return dispatchUserId;
        }

        public void setDispatchUserId(String dispatchUserId) {
            this.dispatchUserId = dispatchUserId;
        }

        public String getDispatchUserName() {
            return dispatchUserName;
        }

        public void setDispatchUserName(String dispatchUserName) {
            this.dispatchUserName = dispatchUserName;
        }

        public String getDispatchDate() {
            return dispatchDate;
        }

        public void setDispatchDate(String dispatchDate) {
            this.dispatchDate = dispatchDate;
        }

        public String getWorkRequire() {
            return workRequire;
        }

        public void setWorkRequire(String workRequire) {
            this.workRequire = workRequire;
        }

        public String getSafetyTips() {
            return safetyTips;
        }

        public void setSafetyTips(String safetyTips) {
            this.safetyTips = safetyTips;
        }

        public String getHighRiskOpts() {
            return highRiskOpts;
        }

        public void setHighRiskOpts(String highRiskOpts) {
            this.highRiskOpts = highRiskOpts;
        }

        public String getHighRiskOptsName() {
            return highRiskOptsName;
        }

        public void setHighRiskOptsName(String highRiskOptsName) {
            this.highRiskOptsName = highRiskOptsName;
        }

        public String getIsManageUp() {
            return isManageUp;
        }

        public void setIsManageUp(String isManageUp) {
            this.isManageUp = isManageUp;
        }

        public String getReceiveDeptName() {
            return receiveDeptName;
        }

        public void setReceiveDeptName(String receiveDeptName) {
            this.receiveDeptName = receiveDeptName;
        }

        public String getReceiveDeptId() {
            return receiveDeptId;
        }

        public void setReceiveDeptId(String receiveDeptId) {
            this.receiveDeptId = receiveDeptId;
        }

        public String getReceiveUserName() {
            return receiveUserName;
        }

        public void setReceiveUserName(String receiveUserName) {
            this.receiveUserName = receiveUserName;
        }

        public String getReceiveUserID() {
            return receiveUserID;
        }

        public void setReceiveUserID(String receiveUserID) {
            this.receiveUserID = receiveUserID;
        }

        public String getReceiveDate() {
            return receiveDate;
        }

        public void setReceiveDate(String receiveDate) {
            this.receiveDate = receiveDate;
        }

        public String getBothPersons() {
            return bothPersons;
        }

        public void setBothPersons(String bothPersons) {
            this.bothPersons = bothPersons;
        }

        public String getWorkload() {
            return workload;
        }

        public void setWorkload(String workload) {
            this.workload = workload;
        }

        public String getAcceptCondition() {
            return acceptCondition;
        }

        public void setAcceptCondition(String acceptCondition) {
            this.acceptCondition = acceptCondition;
        }

        public String getBuilderPersons() {
            return builderPersons;
        }

        public void setBuilderPersons(String builderPersons) {
            this.builderPersons = builderPersons;
        }

        public String getPossessionPersons() {
            return possessionPersons;
        }

        public void setPossessionPersons(String possessionPersons) {
            this.possessionPersons = possessionPersons;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getWriteDeptId() {
            return writeDeptId;
        }

        public void setWriteDeptId(String writeDeptId) {
            this.writeDeptId = writeDeptId;
        }

        public String getWriteDeptName() {
            return writeDeptName;
        }

        public void setWriteDeptName(String writeDeptName) {
            this.writeDeptName = writeDeptName;
        }

        public String getWriteUserId() {
            return writeUserId;
        }

        public void setWriteUserId(String writeUserId) {
            this.writeUserId = writeUserId;
        }

        public String getWriteUserName() {
            return writeUserName;
        }

        public void setWriteUserName(String writeUserName) {
            this.writeUserName = writeUserName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getEstimatedCost() {
            return estimatedCost;
        }

        public void setEstimatedCost(String estimatedCost) {
            this.estimatedCost = estimatedCost;
        }

        public String getSignaturePhotoUrl() {
            return signaturePhotoUrl;
        }

        public void setSignaturePhotoUrl(String signaturePhotoUrl) {
            this.signaturePhotoUrl = signaturePhotoUrl;
        }

        public String getDamagePhotoUrl() {
            return damagePhotoUrl;
        }

        public void setDamagePhotoUrl(String damagePhotoUrl) {
            this.damagePhotoUrl = damagePhotoUrl;
        }

        public String getRepairPhotoUrl() {
            return repairPhotoUrl;
        }

        public void setRepairPhotoUrl(String repairPhotoUrl) {
            this.repairPhotoUrl = repairPhotoUrl;
        }

        /**
         * Returns 0 both for an unset value and for an explicit 0.
         */
        public int getIsQualified() {
            return isQualified;
        }

        /**
         * Accepts any int, including negatives; no range is enforced.
         */
        public void setIsQualified(int isQualified) {
            this.isQualified = isQualified;
        }

        public String getCompetentDeptId() {
            return competentDeptId;
        }

        public void setCompetentDeptId(String competentDeptId) {
            this.competentDeptId = competentDeptId;
        }

        public String getChargeUserId() {
            return chargeUserId;
        }

        public void setChargeUserId(String chargeUserId) {
            this.chargeUserId = chargeUserId;
        }

        public String getIsOver() {
            return isOver;
        }

        public void setIsOver(String isOver) {
            this.isOver = isOver;
        }

        /**
         * Reads pDeptId; note the getter name capitalises the P even though the field does not.
         */
        public String getPDeptId() {
            return pDeptId;
        }

        public void setPDeptId(String pDeptId) {
            this.pDeptId = pDeptId;
        }

        public String getWorkplace() {
            return workplace;
        }

        public void setWorkplace(String workplace) {
            this.workplace = workplace;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getPdeptname() {
            return pdeptname;
        }

        public void setPdeptname(String pdeptname) {
            this.pdeptname = pdeptname;
        }

        public String getComdeptname() {
            return comdeptname;
        }

        public void setComdeptname(String comdeptname) {
            this.comdeptname = comdeptname;
        }

        public String getChargeUserName() {
            return chargeUserName;
        }

        public void setChargeUserName(String chargeUserName) {
            this.chargeUserName = chargeUserName;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        /**
         * Like the other date-named fields, returns the raw string or null, never a parsed date.
         */
        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getNewFlag() {
            return newFlag;
        }

        public void setNewFlag(String newFlag) {
            this.newFlag = newFlag;
        }
    }
    /**
     * Step record whose fields use underscore names, and the accessors keep those underscores (for
     * example getWork_flow_id); every field is a String that starts as null.
     */
    public static class StepListBean {
        private String id;
        private String work_flow_id;
        private String business_id;
        private String current_step_id;
        private String current_step_code;
        private String current_step_name;
        private String current_step_show_name;
        private String start_date;
        /**
         * The limit fields accept_limit and warn_limit are text, so any count or duration in them
         * must be parsed by the caller.
         */
        private String accept_limit;
        private String should_end_date;
        private String actual_end_date;
        private String warn_limit;
        private String warn_date;
        private String user_id;
        private String user_name;
        private String accept_status;
        private String accept_opinion;
        private String transact_mode;
        private String have_done_flag;
        private String swfb_id;
        private String auto_over;
        private String signature;
        private String hand_id;
        /**
         * A field distinct from should_end_date; setting one never changes the other, so callers
         * must set each they rely on.
         */
        private String should_end_date1;
        private String accept_status_name;
        private String dept_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWork_flow_id() {
            return work_flow_id;
        }

        public void setWork_flow_id(String work_flow_id) {
            this.work_flow_id = work_flow_id;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public String getCurrent_step_id() {
            return current_step_id;
        }

        public void setCurrent_step_id(String current_step_id) {
            this.current_step_id = current_step_id;
        }

        public String getCurrent_step_code() {
            return current_step_code;
        }

        public void setCurrent_step_code(String current_step_code) {
            this.current_step_code = current_step_code;
        }

        public String getCurrent_step_name() {
            return current_step_name;
        }

        public void setCurrent_step_name(String current_step_name) {
            this.current_step_name = current_step_name;
        }

        public String getCurrent_step_show_name() {
            return current_step_show_name;
        }

        public void setCurrent_step_show_name(String current_step_show_name) {
            this.current_step_show_name = current_step_show_name;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getAccept_limit() {
            return accept_limit;
        }

        public void setAccept_limit(String accept_limit) {
            this.accept_limit = accept_limit;
        }

        public String getShould_end_date() {
            return should_end_date;
        }

        public void setShould_end_date(String should_end_date) {
            this.should_end_date = should_end_date;
        }

        public String getActual_end_date() {
            return actual_end_date;
        }

        public void setActual_end_date(String actual_end_date) {
            this.actual_end_date = actual_end_date;
        }

        public String getWarn_limit() {
            return warn_limit;
        }

        public void setWarn_limit(String warn_limit) {
            this.warn_limit = warn_limit;
        }

        public String getWarn_date() {
            return warn_date;
        }

        public void setWarn_date(String warn_date) {
            this.warn_date = warn_date;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAccept_status() {
            return accept_status;
        }

        public void setAccept_status(String accept_status) {
            this.accept_status = accept_status;
        }

        public String getAccept_opinion() {
            return accept_opinion;
        }

        public void setAccept_opinion(String accept_opinion) {
            this.accept_opinion = accept_opinion;
        }

        public String getTransact_mode() {
            return transact_mode;
        }

        public void setTransact_mode(String transact_mode) {
            this.transact_mode = transact_mode;
        }

        public String getHave_done_flag() {
            return have_done_flag;
        }

        public void setHave_done_flag(String have_done_flag) {
            this.have_done_flag = have_done_flag;
        }

        public String getSwfb_id() {
            return swfb_id;
        }

        public void setSwfb_id(String swfb_id) {
            this.swfb_id = swfb_id;
        }

        public String getAuto_over() {
            return auto_over;
        }

        public void setAuto_over(String auto_over) {
            this.auto_over = auto_over;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getHand_id() {
            return hand_id;
        }

        public void setHand_id(String hand_id) {
            this.hand_id = hand_id;
        }

        /**
         * Reads should_end_date1 only; it does not fall back to should_end_date when null.
         */
        public String getShould_end_date1() {
            return should_end_date1;
        }

        public void setShould_end_date1(String should_end_date1) {
            this.should_end_date1 = should_end_date1;
        }

        public String getAccept_status_name() {
            return accept_status_name;
        }

        public void setAccept_status_name(String accept_status_name) {
            this.accept_status_name = accept_status_name;
        }

        public String getDept_name() {
            return dept_name;
        }

        /**
         * Last setter of the step record; like the rest it overwrites the field with the given
         * value, null included.
         */
        public void setDept_name(String dept_name) {
            this.dept_name = dept_name;
        }
    }
}
