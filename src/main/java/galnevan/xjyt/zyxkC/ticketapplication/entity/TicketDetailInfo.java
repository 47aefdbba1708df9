/*
 * Plain mutable holder of 34 String fields, each with only a getter and a setter. There is no
 * constructor logic, validation, conversion or defaulting, so every field is null until its setter
 * runs, and a getter returns exactly the reference last stored. Reply, data and ticket fields sit
 * side by side in one flat class, so fields not set at a given level simply stay null. Nested
 * values such as data, project, office, files and stepList are kept as text, so reaching anything
 * inside them means parsing that text again.
 */
package galnevan.xjyt.zyxkC.ticketapplication.entity;

/**
 * Reply of /app/ticket queryTicketDetail ({success,msg,data}), its data object and the ticket object inside it (project / equRepair / office), all as strings.
 */
public class TicketDetailInfo {

    /**
     * Kept as text with no date parsing, so its format is whatever the setter received, and
     * sorting or comparing it as a date is left to the reader.
     */
    private String applyDate;
    /**
     * applyDeptId and applyDeptName are independent fields; nothing here keeps an id and its name
     * in step, so setting one leaves the other as it was.
     */
    private String applyDeptId;
    private String applyDeptName;
    private String applyUserId;
    private String applyUserName;
    /**
     * Text rather than a number, so leading zeros and separators survive exactly as set.
     */
    private String contactsTel;
    /**
     * Holds nested content as a single string; when the instance stands for the outer reply, its
     * inner fields are reached only by parsing this text.
     */
    private String data;
    private String description;
    private String equRepair;
    private String equipmentRepairTypeName;
    /**
     * One String, not a list, so the number of entries inside is not known to this class.
     */
    private String files;
    private String highRiskOpts;
    private String highRiskOptsName;
    private String id;
    /**
     * isManageUp and isSpecify are flags stored as text, not booleans, so a check has to compare
     * strings and treat null as unset.
     */
    private String isManageUp;
    private String isSpecify;
    private String name;
    private String office;
    /**
     * office, project and equRepair each hold a nested object as raw text; none is parsed or
     * checked here.
     */
    private String project;
    private String projectReformtType;
    private String projectReformtTypeName;
    private String remark;
    private String repairAddress;
    private String repairContent;
    /**
     * The cost is text, so any arithmetic needs a parse first, and an empty or non-numeric value
     * fails at that parse, not when it is set.
     */
    private String repairCost;
    private String repairDeptName;
    private String repairReason;
    private String setUpContent;
    private String setUpInfo;
    private String setUpPersons;
    private String setUpPersonsId;
    /**
     * Steps are held as one string rather than a collection, so their order and count are known
     * only after parsing.
     */
    private String stepList;
    private String msg;
    /**
     * success is text, not a boolean, so tests must compare strings; msg and success stay null on
     * an instance filled only with ticket fields.
     */
    private String success;

    /**
     * The accessors below neither trim, default nor null-check: a getter returns null until its
     * setter has run, and a setter given null clears the value.
     */
    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApplyDeptId() {
        return applyDeptId;
    }

    public void setApplyDeptId(String applyDeptId) {
        this.applyDeptId = applyDeptId;
    }

    public String getApplyDeptName() {
        return applyDeptName;
    }

    public void setApplyDeptName(String applyDeptName) {
        this.applyDeptName = applyDeptName;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEquRepair() {
        return equRepair;
    }

    public void setEquRepair(String equRepair) {
        this.equRepair = equRepair;
    }

    public String getEquipmentRepairTypeName() {
        return equipmentRepairTypeName;
    }

    public void setEquipmentRepairTypeName(String equipmentRepairTypeName) {
        this.equipmentRepairTypeName = equipmentRepairTypeName;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsManageUp() {
        return isManageUp;
    }

    public void setIsManageUp(String isManageUp) {
        this.isManageUp = isManageUp;
    }

    public String getIsSpecify() {
        return isSpecify;
    }

    public void setIsSpecify(String isSpecify) {
        this.isSpecify = isSpecify;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getProjectReformtType() {
        return projectReformtType;
    }

    public void setProjectReformtType(String projectReformtType) {
        this.projectReformtType = projectReformtType;
    }

    public String getProjectReformtTypeName() {
        return projectReformtTypeName;
    }

    public void setProjectReformtTypeName(String projectReformtTypeName) {
        this.projectReformtTypeName = projectReformtTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRepairAddress() {
        return repairAddress;
    }

    public void setRepairAddress(String repairAddress) {
        this.repairAddress = repairAddress;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public void setRepairContent(String repairContent) {
        this.repairContent = repairContent;
    }

    public String getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(String repairCost) {
        this.repairCost = repairCost;
    }

    public String getRepairDeptName() {
        return repairDeptName;
    }

    public void setRepairDeptName(String repairDeptName) {
        this.repairDeptName = repairDeptName;
    }

    public String getRepairReason() {
        return repairReason;
    }

    public void setRepairReason(String repairReason) {
        this.repairReason = repairReason;
    }

    public String getSetUpContent() {
        return setUpContent;
    }

    public void setSetUpContent(String setUpContent) {
        this.setUpContent = setUpContent;
    }

    public String getSetUpInfo() {
        return setUpInfo;
    }

    public void setSetUpInfo(String setUpInfo) {
        this.setUpInfo = setUpInfo;
    }

    public String getSetUpPersons() {
        return setUpPersons;
    }

    public void setSetUpPersons(String setUpPersons) {
        this.setUpPersons = setUpPersons;
    }

    public String getSetUpPersonsId() {
        return setUpPersonsId;
    }

    public void setSetUpPersonsId(String setUpPersonsId) {
        this.setUpPersonsId = setUpPersonsId;
    }

    public String getStepList() {
        return stepList;
    }

    public void setStepList(String stepList) {
        this.stepList = stepList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSuccess() {
        return success;
    }

    /**
     * Any text is stored as given, including null or an empty string.
     */
    public void setSuccess(String success) {
        this.success = success;
    }

}
