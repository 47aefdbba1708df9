/*
 * Holds one task record as plain text: identifiers, area and team ids with their names, work
 * times, location, permit kind and grade with their codes, approval and status flags, audit
 * stamps, and many permit-specific fields. Every field is a String that starts as null. Each field
 * has a public getter that returns it and a setter that stores the given value with no checking or
 * conversion. Code that fills an instance sets only the fields it needs, and code that reads one
 * must expect null, empty or unparsed text in any field. No method depends on another, so calls
 * can come in any order.
 */
package bean;

/**
 * Instances are mutable and have no synchronisation, so one shared across threads needs outside
 * locking. No equals or hashCode is defined, so two beans with the same values compare unequal and
 * act as different keys in a hash map.
 */
public class TaskAddObjBean {

    //编号
    private String id;
    //主数据ID
    private String contid;
    //片区ID
    private String orgid;
    //班组ID
    private String deptid;
    //作业区域
    private String address;
    //地州公司
    private String dutier;
    //作业单位
    private String workers;
    //作业开始时间
    private String begin_time;
    //作业结束时间
    private String end_time;
    //作业内容
    private String content;
    //其他作业内容
    private String elses;
    //作业票
    private String workbill;
    //其他作业票
    private String other_sno;
    //作业票类别
    private String kind;
    //作业票等级
    private String grade;
    //停电方案图/定置图
    private String blueprint;
    //调度审批
    private String dispatch;
    //状态
    private String status;
    //删除标注
    private String deleted;
    //创建人
    private String creator;
    //创建时间
    private String creatime;
    //更新人
    private String updater;
    //更新时间
    private String updatime;
    //通过审批类型
    private String dispatchid;
    //客户编号
    private String sno;
    //作业票单号
    private String name;
    //区域
    private String region;
    //车牌号
    private String car_sno;
    //车牌经纬度
    private String latlung;
    //车牌经纬度中文
    private String latlungname;
    //移动端手机号
    private String mobile;
    //备用字段
    private String else_mark;
    //网格单元编号
    private String wjd_id;
    //作业人员ids
    private String workerIds;

    //特高压新建
    private String tct_code;
    //作业票级别(配网 普通低压 0.4kv)
    private String uplevel;
    //货运物资质量
    private String dz_goods_quality;
    //货运物资占用空间
    private String dz_goods_spaces;
    //安全措施(true or false)
    private String dz_key;
    //最大作业半径
    private String dz_max_radius;
    //公示通知b手册时间
    private String dz_notice_time;
    //属地负责人
    private String dz_region_man;
    //管辖设备名称
    private String gx_equipment_name;
    /**
     * These three fields have no label in the code. gx_open_map also has a gx_open_map_code field
     * declared near the end of the class. Nothing keeps the two in step.
     */
    private String gx_open_address;
    private String gx_open_map;
    private String gx_open_reson;

    /**
     * sxkj_worker_number is held as text, so no range is enforced. A caller that needs a count
     * must parse it and handle failure, because Integer.parseInt("") throws NumberFormatException.
     */
    private String sxkj_guardian;
    private String sxkj_worker_number;
    //临设与大型安措-警戒区域
    private String lsyd_ap;
    //临设与大型安措-作业设备
    private String lsyd_oe;
    //临设与大型安措-使用登高
    private String lsyd_use;
    //临设与大型安措-安装电梯
    private String lsyd_vt;

    //其他作业票号
    private String other_job_id;
    //是否大于八级风力
    private String dh_bw;
    //督查警戒人员
    private String jhr_id;

    //风险等级
    private String sdjd;

    //改占计划单
    private String other_job_bill;

    /**
     * Stored as free text like the flag fields below it. The bean does not limit it to a fixed set
     * of values.
     */
    private String rescue;
    //是否其他作业
    private String else_job;
    //是否紧急安全措施
    private String zlsafety;

    //作业票编号
    private String workbill_code;
    //作业票类别编号code
    private String kind_code;
    //作业票等级编号code
    private String grade_code;
    //停电方案图
    private String blueprint_code;
    //作业性质
    private String sdjd_name;
    //安全措施
    private String safe_solution;
    //安全措施编号
    private String safe_solution_code;
    //其他作业票编号
    private String other_job_bill_name;
    //作业票级别
    private String uplevel_code;

    /**
     * These remark and reason fields accept text of any length. A column or form that stores them
     * has to apply its own limit.
     */
    private String dl_remark;

    private String dl_reason;

    private String work_remark;

    /**
     * The ids and names of dl_xgbm are set by separate setters and are never cross-checked.
     * Updating one without the other leaves a name list that no longer matches its ids.
     */
    private String dl_xgbm_ids;

    private String dl_xgbm_names;

    /**
     * These name fields sit beside id fields such as orgid and deptid, but no code links them.
     * Changing orgid does not change org_name, so whoever fills the bean must set both.
     */
    private String sxkj_name;
    private String bc_name;
    private String org_name;
    private String dept_name;
    private String region_name;
    private String user_name;


    /**
     * Returns the stored reference as is. It is null until the setter has been called.
     */
    public String getDl_xgbm_names() {
        return dl_xgbm_names;
    }

    /**
     * Stores null, empty or blank text exactly as given, without trimming.
     */
    public void setDl_xgbm_names(String dl_xgbm_names) {
        this.dl_xgbm_names = dl_xgbm_names;
    }

    public String getDl_xgbm_ids() {
        return dl_xgbm_ids;
    }

    public void setDl_xgbm_ids(String dl_xgbm_ids) {
        this.dl_xgbm_ids = dl_xgbm_ids;
    }

    public String getDl_remark() {
        return dl_remark;
    }

    public void setDl_remark(String dl_remark) {
        this.dl_remark = dl_remark;
    }

    public String getDl_reason() {
        return dl_reason;
    }

    public void setDl_reason(String dl_reason) {
        this.dl_reason = dl_reason;
    }

    public String getWork_remark() {
        return work_remark;
    }

    public void setWork_remark(String work_remark) {
        this.work_remark = work_remark;
    }

    public String getOther_sno() {
        return other_sno;
    }

    public void setOther_sno(String other_sno) {
        this.other_sno = other_sno;
    }

    /**
     * The id is a String, so compare ids with equals. Two equal ids built separately are different
     * objects, and == is false for them.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContid() {
        return contid;
    }

    /**
     * contid is kept apart from id. Setting one never changes the other.
     */
    public void setContid(String contid) {
        this.contid = contid;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDutier() {
        return dutier;
    }

    public void setDutier(String dutier) {
        this.dutier = dutier;
    }

    public String getWorkers() {
        return workers;
    }

    public void setWorkers(String workers) {
        this.workers = workers;
    }

    /**
     * Times are strings with no enforced format. Parsing happens, if at all, in the code that
     * reads them.
     */
    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Nothing checks that the end time falls after begin_time. Comparing the raw strings is
     * unreliable: "10:00".compareTo("9:00") is negative because '1' sorts before '9', so parse
     * both values before ordering them.
     */
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWorkbill() {
        return workbill;
    }

    public void setWorkbill(String workbill) {
        this.workbill = workbill;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeleted() {
        return deleted;
    }

    /**
     * The deletion mark is plain text. Any value is stored, so readers must decide for themselves
     * which values mean deleted.
     */
    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatime() {
        return creatime;
    }

    /**
     * The creation time is never filled in by the bean. Callers must set it, or it stays null.
     */
    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }

    public String getUpdater() {
        return updater;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public String getUpdatime() {
        return updatime;
    }

    /**
     * As with creatime, updatime changes only when this setter is called. The other setters do not
     * touch it.
     */
    public void setUpdatime(String updatime) {
        this.updatime = updatime;
    }

    public String getDispatch() {
        return dispatch;
    }

    public void setDispatch(String dispatch) {
        this.dispatch = dispatch;
    }

    public String getDispatchid() {
        return dispatchid;
    }

    /**
     * dispatchid and dispatch are independent fields. Setting one leaves the other unchanged.
     */
    public void setDispatchid(String dispatchid) {
        this.dispatchid = dispatchid;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCar_sno() {
        return car_sno;
    }

    public void setCar_sno(String car_sno) {
        this.car_sno = car_sno;
    }

    public String getLatlung() {
        return latlung;
    }

    /**
     * Both coordinates sit in one string with no separator enforced. latlungname is not recomputed
     * here and can go stale when this changes.
     */
    public void setLatlung(String latlung) {
        this.latlung = latlung;
    }

    public String getLatlungname() {
        return latlungname;
    }

    public void setLatlungname(String latlungname) {
        this.latlungname = latlungname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getElse_mark() {
        return else_mark;
    }

    public void setElse_mark(String else_mark) {
        this.else_mark = else_mark;
    }

    public String getWjd_id() {
        return wjd_id;
    }

    /**
     * wjd_id is stored as given, with no lookup or check.
     */
    public void setWjd_id(String wjd_id) {
        this.wjd_id = wjd_id;
    }

    /**
     * bc_name has no matching id field in this class. It is returned as whatever was last set.
     */
    public String getBc_name() {
        return bc_name;
    }

    public void setBc_name(String bc_name) {
        this.bc_name = bc_name;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getElses() {
        return elses;
    }

    public void setElses(String elses) {
        this.elses = elses;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getBlueprint() {
        return blueprint;
    }

    public void setBlueprint(String blueprint) {
        this.blueprint = blueprint;
    }

    /**
     * safe_solution and safe_solution_code are filled separately. A reader that needs both must
     * check each for null.
     */
    public String getSafe_solution() {
        return safe_solution;
    }

    public void setSafe_solution(String safe_solution) {
        this.safe_solution = safe_solution;
    }

    public String getTct_code() {
        return tct_code;
    }

    public void setTct_code(String tct_code) {
        this.tct_code = tct_code;
    }

    public String getUplevel() {
        return uplevel;
    }

    public void setUplevel(String uplevel) {
        this.uplevel = uplevel;
    }

    public String getDz_goods_quality() {
        return dz_goods_quality;
    }

    public void setDz_goods_quality(String dz_goods_quality) {
        this.dz_goods_quality = dz_goods_quality;
    }

    public String getDz_goods_spaces() {
        return dz_goods_spaces;
    }

    public void setDz_goods_spaces(String dz_goods_spaces) {
        this.dz_goods_spaces = dz_goods_spaces;
    }

    public String getDz_key() {
        return dz_key;
    }

    /**
     * The safety-measure flag is text, not a boolean. Boolean.parseBoolean ignores case, so "TRUE"
     * gives true but "yes", "1" or null give false.
     */
    public void setDz_key(String dz_key) {
        this.dz_key = dz_key;
    }

    public String getDz_max_radius() {
        return dz_max_radius;
    }

    /**
     * The radius is held as text. Integer.parseInt rejects "12.5" and "", so a caller that expects
     * decimals should use Double.parseDouble and catch NumberFormatException.
     */
    public void setDz_max_radius(String dz_max_radius) {
        this.dz_max_radius = dz_max_radius;
    }

    public String getDz_notice_time() {
        return dz_notice_time;
    }

    public void setDz_notice_time(String dz_notice_time) {
        this.dz_notice_time = dz_notice_time;
    }

    public String getDz_region_man() {
        return dz_region_man;
    }

    public void setDz_region_man(String dz_region_man) {
        this.dz_region_man = dz_region_man;
    }

    public String getGx_equipment_name() {
        return gx_equipment_name;
    }

    public void setGx_equipment_name(String gx_equipment_name) {
        this.gx_equipment_name = gx_equipment_name;
    }

    public String getGx_open_address() {
        return gx_open_address;
    }

    public void setGx_open_address(String gx_open_address) {
        this.gx_open_address = gx_open_address;
    }

    public String getGx_open_map() {
        return gx_open_map;
    }

    public void setGx_open_map(String gx_open_map) {
        this.gx_open_map = gx_open_map;
    }

    public String getGx_open_reson() {
        return gx_open_reson;
    }

    public void setGx_open_reson(String gx_open_reson) {
        this.gx_open_reson = gx_open_reson;
    }

    public String getSxkj_guardian() {
        return sxkj_guardian;
    }

    public void setSxkj_guardian(String sxkj_guardian) {
        this.sxkj_guardian = sxkj_guardian;
    }

    public String getSxkj_worker_number() {
        return sxkj_worker_number;
    }

    /**
     * Any text, including negative or non-numeric values, is stored unchanged.
     */
    public void setSxkj_worker_number(String sxkj_worker_number) {
        this.sxkj_worker_number = sxkj_worker_number;
    }

    public String getLsyd_ap() {
        return lsyd_ap;
    }

    public void setLsyd_ap(String lsyd_ap) {
        this.lsyd_ap = lsyd_ap;
    }

    public String getLsyd_oe() {
        return lsyd_oe;
    }

    public void setLsyd_oe(String lsyd_oe) {
        this.lsyd_oe = lsyd_oe;
    }

    /**
     * This method reads lsyd_oe_code, which is declared further down the class. Java lets methods
     * use fields regardless of where they appear in the source.
     */
    public String getLsyd_oe_code() {
        return lsyd_oe_code;
    }

    public void setLsyd_oe_code(String lsyd_oe_code) {
        this.lsyd_oe_code = lsyd_oe_code;
    }

    public String getLsyd_use() {
        return lsyd_use;
    }

    public void setLsyd_use(String lsyd_use) {
        this.lsyd_use = lsyd_use;
    }

    public String getLsyd_vt() {
        return lsyd_vt;
    }

    public void setLsyd_vt(String lsyd_vt) {
        this.lsyd_vt = lsyd_vt;
    }

    public String getRescue() {
        return rescue;
    }

    public void setRescue(String rescue) {
        this.rescue = rescue;
    }

    public String getElse_job() {
        return else_job;
    }

    public void setElse_job(String else_job) {
        this.else_job = else_job;
    }

    public String getZlsafety() {
        return zlsafety;
    }

    public void setZlsafety(String zlsafety) {
        this.zlsafety = zlsafety;
    }

    public String getOther_job_bill() {
        return other_job_bill;
    }

    public void setOther_job_bill(String other_job_bill) {
        this.other_job_bill = other_job_bill;
    }

    public String getOther_job_bill_name() {
        return other_job_bill_name;
    }

    public void setOther_job_bill_name(String other_job_bill_name) {
        this.other_job_bill_name = other_job_bill_name;
    }

    public String getSxkj_name() {
        return sxkj_name;
    }

    public void setSxkj_name(String sxkj_name) {
        this.sxkj_name = sxkj_name;
    }

    public String getSdjd_name() {
        return sdjd_name;
    }

    public void setSdjd_name(String sdjd_name) {
        this.sdjd_name = sdjd_name;
    }

    public String getSdjd() {
        return sdjd;
    }

    public void setSdjd(String sdjd) {
        this.sdjd = sdjd;
    }

    public String getOther_job_id() {
        return other_job_id;
    }

    public void setOther_job_id(String other_job_id) {
        this.other_job_id = other_job_id;
    }

    public String getDh_bw() {
        return dh_bw;
    }

    public void setDh_bw(String dh_bw) {
        this.dh_bw = dh_bw;
    }

    public String getJhr_id() {
        return jhr_id;
    }

    public void setJhr_id(String jhr_id) {
        this.jhr_id = jhr_id;
    }

    /**
     * workbill_code is separate from workbill. Either may be set without the other.
     */
    public String getWorkbill_code() {
        return workbill_code;
    }

    public void setWorkbill_code(String workbill_code) {
        this.workbill_code = workbill_code;
    }

    public String getKind_code() {
        return kind_code;
    }

    public void setKind_code(String kind_code) {
        this.kind_code = kind_code;
    }

    public String getGrade_code() {
        return grade_code;
    }

    public void setGrade_code(String grade_code) {
        this.grade_code = grade_code;
    }

    public String getBlueprint_code() {
        return blueprint_code;
    }

    public void setBlueprint_code(String blueprint_code) {
        this.blueprint_code = blueprint_code;
    }

    public String getSafe_solution_code() {
        return safe_solution_code;
    }

    public void setSafe_solution_code(String safe_solution_code) {
        this.safe_solution_code = safe_solution_code;
    }

    public String getUplevel_code() {
        return uplevel_code;
    }

    public void setUplevel_code(String uplevel_code) {
        this.uplevel_code = uplevel_code;
    }

    /**
     * Returns dz_key_code, declared below. It is not derived from dz_key and can disagree with it.
     */
    public String getDz_key_code() {
        return dz_key_code;
    }

    public void setDz_key_code(String dz_key_code) {
        this.dz_key_code = dz_key_code;
    }

    public String getGx_open_map_code() {
        return gx_open_map_code;
    }

    public void setGx_open_map_code(String gx_open_map_code) {
        this.gx_open_map_code = gx_open_map_code;
    }

    /**
     * These three fields follow their accessors in the source. Position has no effect: they start
     * as null like every other field.
     */
    private String lsyd_oe_code;

    private String dz_key_code;

    private String gx_open_map_code;

    /**
     * One string holds several worker ids. The bean does not enforce a separator or check for
     * duplicates, so splitting and de-duplicating fall to the reader.
     */
    public String getWorkerIds() {
        return workerIds;
    }

    /**
     * Replaces the whole id string. There is no method that adds or removes a single id.
     */
    public void setWorkerIds(String workerIds) {
        this.workerIds = workerIds;
    }
}
