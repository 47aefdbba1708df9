/*
 * Holds one record as a flat set of mutable String values, each exposed through its own getter and
 * setter with no logic between them. Nothing is computed, validated or converted: a setter stores
 * the reference it receives and the matching getter hands that same reference back. The accessors
 * share no state, so the only call order that matters is setting a value before expecting it back.
 * With no declared constructor, the implicit no-argument one leaves every field null until its
 * setter runs. Because equals, hashCode and toString are not overridden, two instances holding
 * identical values stay distinct to equality checks and hash-based collections.
 */
package galnevan.xjyt.zyxkC.order.entity;

/**
 * 订单实体类
 * 
 */
public class OrderClass {
	/**
	 * No field has an initializer, so each starts as null. Any caller reading a value must handle
	 * null until the matching setter has been called, and passing null to a setter puts the field
	 * back into that state.
	 */
	private String jobid;
	private String apply_type;
	private String lsydzl;
	private String lsyd_hj;
	private String sfgfxfcgzy;
	private String dl_xgbm_names;
	private String dl_xgbm_ids;
	private String dl_remark;
	private String dl_reason;
	private String gx_type;
	private String gx_type_name;
	private String gx_jz;
	private String gx_wd;
	private String gx_yl;
	private String gx_cz;
	private String gx_gg;
	private String gx_bh;
	private String work_remark;
	private String qt_jcbw;
	private String sxkj_jzmc;
	private String qt_pc;
	private String sxkj_name;
	private String jhr_id;
	private String dh_bw;
	/**
	 * The class does not tie these four values together. Setting one leaves the other three
	 * exactly as they were, so any caller that needs them to agree with each other must set every
	 * one of them itself.
	 */
	private String dh_dhr_ids;
	private String dh_dhr_names;
	private String dh_dhr_codes;
	private String dh_dhr_signs;
	private String other_job_bill;
	private String sdjd;
	private String sdjd_name;
	private String dz_czzh;
	private String dz_qzjxryczzh;
	private String sfbzzyfa;
	private String dz_qzjxmc;
	private String dz_content;
	private String other_sno;
	private String wjd_id;
	private String zlsafety;
	private String else_mark;
	private String else_job;
	private String rescue;
	private String sd_name;
	private String lsyd;
	private String lsyd_use;
	private String lsyd_ap;
	private String lsyd_vt;
	private String lsyd_oe;
	private String lsyd_oe_code;
	private String clo_id;
	/**
	 * Kept as a single String with no parsing or splitting. Whatever format the caller supplies
	 * comes back verbatim, and an empty or malformed value is accepted just like a well-formed
	 * one.
	 */
	private String latlung;
	private String workbill_code;

	/**
	 * The getter/setter pairs follow the JavaBeans naming pattern. Strip get or set and lower-case
	 * the first letter: getJobid gives jobid, and getApply_type gives Apply_type and then
	 * apply_type. In both cases the result equals the field name, so anything that matches
	 * properties by name sees the same keys as the fields.
	 */
	public String getJobid() {
		return jobid;
	}

	/**
	 * Setters assign the argument directly, with no trimming, blank check or length limit. Strings
	 * are immutable, so the caller cannot change the stored value afterwards. Replacing it needs
	 * another setter call.
	 */
	public void setJobid(String jobid) {
		this.jobid = jobid;
	}

	public String getApply_type() {
		return apply_type;
	}

	public void setApply_type(String apply_type) {
		this.apply_type = apply_type;
	}

	public String getLsydzl() {
		return lsydzl;
	}

	public void setLsydzl(String lsydzl) {
		this.lsydzl = lsydzl;
	}

	public String getLsyd_hj() {
		return lsyd_hj;
	}

	public void setLsyd_hj(String lsyd_hj) {
		this.lsyd_hj = lsyd_hj;
	}

	public String getSfgfxfcgzy() {
		return sfgfxfcgzy;
	}

	public void setSfgfxfcgzy(String sfgfxfcgzy) {
		this.sfgfxfcgzy = sfgfxfcgzy;
	}

	public String getDl_xgbm_names() {
		return dl_xgbm_names;
	}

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

	public String getGx_type() {
		return gx_type;
	}

	public void setGx_type(String gx_type) {
		this.gx_type = gx_type;
	}

	public String getGx_type_name() {
		return gx_type_name;
	}

	public void setGx_type_name(String gx_type_name) {
		this.gx_type_name = gx_type_name;
	}

	public String getGx_jz() {
		return gx_jz;
	}

	public void setGx_jz(String gx_jz) {
		this.gx_jz = gx_jz;
	}

	public String getGx_wd() {
		return gx_wd;
	}

	public void setGx_wd(String gx_wd) {
		this.gx_wd = gx_wd;
	}

	public String getGx_yl() {
		return gx_yl;
	}

	public void setGx_yl(String gx_yl) {
		this.gx_yl = gx_yl;
	}

	public String getGx_cz() {
		return gx_cz;
	}

	public void setGx_cz(String gx_cz) {
		this.gx_cz = gx_cz;
	}

	public String getGx_gg() {
		return gx_gg;
	}

	public void setGx_gg(String gx_gg) {
		this.gx_gg = gx_gg;
	}

	public String getGx_bh() {
		return gx_bh;
	}

	public void setGx_bh(String gx_bh) {
		this.gx_bh = gx_bh;
	}

	public String getWork_remark() {
		return work_remark;
	}

	public void setWork_remark(String work_remark) {
		this.work_remark = work_remark;
	}

	public String getQt_jcbw() {
		return qt_jcbw;
	}

	public void setQt_jcbw(String qt_jcbw) {
		this.qt_jcbw = qt_jcbw;
	}

	public String getSxkj_jzmc() {
		return sxkj_jzmc;
	}

	public void setSxkj_jzmc(String sxkj_jzmc) {
		this.sxkj_jzmc = sxkj_jzmc;
	}

	public String getQt_pc() {
		return qt_pc;
	}

	public void setQt_pc(String qt_pc) {
		this.qt_pc = qt_pc;
	}

	public String getSxkj_name() {
		return sxkj_name;
	}

	public void setSxkj_name(String sxkj_name) {
		this.sxkj_name = sxkj_name;
	}

	public String getJhr_id() {
		return jhr_id;
	}

	public void setJhr_id(String jhr_id) {
		this.jhr_id = jhr_id;
	}

	public String getDh_bw() {
		return dh_bw;
	}

	public void setDh_bw(String dh_bw) {
		this.dh_bw = dh_bw;
	}

	/**
	 * @return the dh_dhr_ids
	 */
	public String getDh_dhr_ids() {
		return dh_dhr_ids;
	}

	/**
	 * @param dh_dhr_ids
	 *            the dh_dhr_ids to set
	 */
	public void setDh_dhr_ids(String dh_dhr_ids) {
		this.dh_dhr_ids = dh_dhr_ids;
	}

	public String getDh_dhr_names() {
		return dh_dhr_names;
	}

	public void setDh_dhr_names(String dh_dhr_names) {
		this.dh_dhr_names = dh_dhr_names;
	}

	public String getDh_dhr_codes() {
		return dh_dhr_codes;
	}

	public void setDh_dhr_codes(String dh_dhr_codes) {
		this.dh_dhr_codes = dh_dhr_codes;
	}

	public String getDh_dhr_signs() {
		return dh_dhr_signs;
	}

	public void setDh_dhr_signs(String dh_dhr_signs) {
		this.dh_dhr_signs = dh_dhr_signs;
	}

	public String getOther_job_bill() {
		return other_job_bill;
	}

	public void setOther_job_bill(String other_job_bill) {
		this.other_job_bill = other_job_bill;
	}

	public String getSdjd() {
		return sdjd;
	}

	public void setSdjd(String sdjd) {
		this.sdjd = sdjd;
	}

	public String getSdjd_name() {
		return sdjd_name;
	}

	public void setSdjd_name(String sdjd_name) {
		this.sdjd_name = sdjd_name;
	}

	/**
	 * @return the dz_czzh
	 */
	public String getDz_czzh() {
		return dz_czzh;
	}

	/**
	 * @param dz_czzh
	 *            the dz_czzh to set
	 */
	public void setDz_czzh(String dz_czzh) {
		this.dz_czzh = dz_czzh;
	}

	public String getDz_qzjxryczzh() {
		return dz_qzjxryczzh;
	}

	public void setDz_qzjxryczzh(String dz_qzjxryczzh) {
		this.dz_qzjxryczzh = dz_qzjxryczzh;
	}

	public String getSfbzzyfa() {
		return sfbzzyfa;
	}

	public void setSfbzzyfa(String sfbzzyfa) {
		this.sfbzzyfa = sfbzzyfa;
	}

	public String getDz_qzjxmc() {
		return dz_qzjxmc;
	}

	public void setDz_qzjxmc(String dz_qzjxmc) {
		this.dz_qzjxmc = dz_qzjxmc;
	}

	public String getDz_content() {
		return dz_content;
	}

	public void setDz_content(String dz_content) {
		this.dz_content = dz_content;
	}

	public String getOther_sno() {
		return other_sno;
	}

	public void setOther_sno(String other_sno) {
		this.other_sno = other_sno;
	}

	public String getWjd_id() {
		return wjd_id;
	}

	public void setWjd_id(String wjd_id) {
		this.wjd_id = wjd_id;
	}

	public String getZlsafety() {
		return zlsafety;
	}

	public void setZlsafety(String zlsafety) {
		this.zlsafety = zlsafety;
	}

	public String getElse_mark() {
		return else_mark;
	}

	public void setElse_mark(String else_mark) {
		this.else_mark = else_mark;
	}

	public String getElse_job() {
		return else_job;
	}

	public void setElse_job(String else_job) {
		this.else_job = else_job;
	}

	public String getRescue() {
		return rescue;
	}

	public void setRescue(String rescue) {
		this.rescue = rescue;
	}

	public String getSd_name() {
		return sd_name;
	}

	public void setSd_name(String sd_name) {
		this.sd_name = sd_name;
	}

	public String getLsyd() {
		return lsyd;
	}

	public void setLsyd(String lsyd) {
		this.lsyd = lsyd;
	}

	public String getLsyd_use() {
		return lsyd_use;
	}

	public void setLsyd_use(String lsyd_use) {
		this.lsyd_use = lsyd_use;
	}

	public String getLsyd_ap() {
		return lsyd_ap;
	}

	public void setLsyd_ap(String lsyd_ap) {
		this.lsyd_ap = lsyd_ap;
	}

	public String getLsyd_vt() {
		return lsyd_vt;
	}

	public void setLsyd_vt(String lsyd_vt) {
		this.lsyd_vt = lsyd_vt;
	}

	public String getLsyd_oe() {
		return lsyd_oe;
	}

	public void setLsyd_oe(String lsyd_oe) {
		this.lsyd_oe = lsyd_oe;
	}

	public String getLsyd_oe_code() {
		return lsyd_oe_code;
	}

	public void setLsyd_oe_code(String lsyd_oe_code) {
		this.lsyd_oe_code = lsyd_oe_code;
	}

	public String getLatlung() {
		return latlung;
	}

	public void setLatlung(String latlung) {
		this.latlung = latlung;
	}

	public String getClo_id() {
		return clo_id;
	}

	public void setClo_id(String clo_id) {
		this.clo_id = clo_id;
	}

	/**
	 * Here the setter comes before the getter, unlike most pairs above. Declaration order of
	 * methods has no effect on behaviour, so pairs can be regrouped freely.
	 */
	public void setWorkbill_code(String workbill_code) {
		this.workbill_code = workbill_code;
	}

	public String getWorkbill_code() {
		return workbill_code;
	}

	/**
	 * Java allows fields to be declared anywhere in the class body. None of these has an
	 * initializer, so moving declarations around does not change how an instance starts out: every
	 * field is still null.
	 */
	private String dz_goods_quality;
	private String dz_goods_spaces;
	private String dz_key;
	private String dz_max_radius;
	private String dz_notice_time;
	private String dz_region_man;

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

	public void setDz_key(String dz_key) {
		this.dz_key = dz_key;
	}

	public String getDz_max_radius() {
		return dz_max_radius;
	}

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

	private String gx_equipment_name;
	private String gx_open_address;
	private String gx_open_map;
	private String gx_open_reson;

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

	private String sxkj_guardian;
	private String sxkj_worker_number;

	public String getSxkj_guardian() {
		return sxkj_guardian;
	}

	public void setSxkj_guardian(String sxkj_guardian) {
		this.sxkj_guardian = sxkj_guardian;
	}

	public String getSxkj_worker_number() {
		return sxkj_worker_number;
	}

	public void setSxkj_worker_number(String sxkj_worker_number) {
		this.sxkj_worker_number = sxkj_worker_number;
	}

	/**
	 * This setter refers to wf_id before the field's declaration further down. That is legal
	 * because a field is in scope throughout the whole class body, not just after its declaration.
	 */
	public void setWf_id(String wf_id) {
		this.wf_id = wf_id;
	}

	public String getWf_id() {
		return wf_id;
	}

	private String wf_id;
	private String uplevel;

	public void setUplevel(String uplevel) {
		this.uplevel = uplevel;
	}

	public String getUplevel() {
		return uplevel;
	}

	private String tct_code;

	public void setTct_code(String tct_code) {
		this.tct_code = tct_code;
	}

	public String getTct_code() {
		return tct_code;
	}

	private String comfirm;

	/**
	 * The accessor names come from the field name comfirm as it stands. Renaming the field without
	 * renaming getComfirm and setComfirm leaves the derived property name unchanged, while
	 * renaming the accessors changes the key that name-based code looks for.
	 */
	public void setComfirm(String comfirm) {
		this.comfirm = comfirm;
	}

	public String getComfirm() {
		return comfirm;
	}

	private String sec_id;
	private String grade;
	private String blueprint;
	private String safe_solution;
	private String car_sno;
	private String workers;
	/**
	 * Counts and amounts are stored as text, so no arithmetic happens here and non-numeric input
	 * is accepted. Ordering is lexicographic: "10".compareTo("9") is negative because the
	 * character '1' is less than '9', so sorting on these raw values puts 10 before 9. Callers
	 * must parse the values before comparing or summing them.
	 */
	private String total_num;
	private String total_amount;
	/**
	 * The time and date values are plain text with no format enforced. Sorting them as strings
	 * gives chronological order only when every value uses the same zero-padded layout. For
	 * example, "2" sorts after "10" even though it is smaller.
	 */
	private String creatime;
	private String shitangname;
	private String distribution_time;
	private String dpnum;
	private String distribution_date;
	/**
	 * order_status and order_code are separate from status, status_code and accept_status declared
	 * elsewhere. No accessor copies or reconciles one into another, so each must be set on its
	 * own.
	 */
	private String order_status;
	private String order_code;

	public void setSec_id(String sec_id) {
		this.sec_id = sec_id;
	}

	public String getSec_id() {
		return sec_id;
	}

	private String kind;

	/**
	 * The getter and setter only read and write the field. No list of allowed values is checked,
	 * so any String, including an empty one, is stored as given.
	 */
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

	public String getSafe_solution() {
		return safe_solution;
	}

	public void setSafe_solution(String safe_solution) {
		this.safe_solution = safe_solution;
	}

	public void setCar_sno(String car_sno) {
		this.car_sno = car_sno;
	}

	public String getCar_sno() {
		return car_sno;
	}

	private String gas;

	public void setGas(String gas) {
		this.gas = gas;
	}

	public String getGas() {
		return gas;
	}

	private String elses;

	public String getElses() {
		return elses;
	}

	public void setElses(String elses) {
		this.elses = elses;
	}

	private String dispatch;

	/**
	 * 是否需要此项执调服务
	 * 
	 * @return
	 */
	public String getDispatch() {
		return dispatch;
	}

	/**
	 * 是否需要此项执调服务
	 * 
	 * @param dispatch
	 */
	public void setDispatch(String dispatch) {
		this.dispatch = dispatch;
	}

	private String user_name;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	private String creator;
	/**
	 * region_name and region, declared further down, are independent fields. Setting one never
	 * fills in or clears the other.
	 */
	private String region_name;
	private String delay_id;
	private String can_id;
	private String status_code;
	private String safety;
	private String dangers;

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public String getDelay_id() {
		return delay_id;
	}

	public void setDelay_id(String delay_id) {
		this.delay_id = delay_id;
	}

	public String getCan_id() {
		return can_id;
	}

	public void setCan_id(String can_id) {
		this.can_id = can_id;
	}

	public String getStatus_code() {
		return status_code;
	}

	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}

	public String getSafety() {
		return safety;
	}

	public void setSafety(String safety) {
		this.safety = safety;
	}

	public String getDangers() {
		return dangers;
	}

	public void setDangers(String dangers) {
		this.dangers = dangers;
	}

	public String getWb_id() {
		return wb_id;
	}

	public void setWb_id(String wb_id) {
		this.wb_id = wb_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	/**
	 * These fields are declared below the accessors that use them. The language allows this, and
	 * without initializers the position has no effect on their starting value of null.
	 */
	private String wb_id;

	private String status;
	private String content;
	private String end_time;
	private String begin_time;

	public String getWorkers() {
		return workers;
	}

	public void setWorkers(String workers) {
		this.workers = workers;
	}

	public String getDutier() {
		return dutier;
	}

	public void setDutier(String dutier) {
		this.dutier = dutier;
	}

	/**
	 * As with the other fields, no synchronization or volatile marker is used. An instance filled
	 * on one thread and read on another needs an outside happens-before edge, such as handing it
	 * over through a concurrent collection, for the reader to be sure of seeing the writes.
	 */
	private String dutier;

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	private String region;
	private String org_name;

	public String getOrg_name() {
		return org_name;
	}

	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}

	private String sno;

	public String getSno() {
		return sno;
	}

	public void setSno(String sno) {
		this.sno = sno;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWorkbill() {
		return workbill;
	}

	public void setWorkbill(String workbill) {
		this.workbill = workbill;
	}

	/**
	 * name, user_name, apply_user_name and orderName are four separate fields. Nothing here
	 * derives one from another, so filling one leaves the rest null unless they are set too.
	 */
	private String name;
	private String workbill;

	public String getBc_name() {
		return bc_name;
	}

	public void setBc_name(String bc_name) {
		this.bc_name = bc_name;
	}

	private String bc_name;

	public String getCurrent_step_id() {
		return current_step_id;
	}

	public void setCurrent_step_id(String current_step_id) {
		this.current_step_id = current_step_id;
	}

	private String current_step_id;// 当前办理人ID
	private String user_id;// 申请人ID
	private String work_flow_id;// 表ID
	private String business_id;// 表单ID
	private String accept_status;// 状态
	private String flow_type;// 作业许可大流程名
	private String flow_type_sub;// 子流程ID
	private String flow_type_sub_name;// 子流程名（井控/一般作业）
	private String apply_user_name;// 申请人
	private String current_step_show_name;// 当前办理人
	private String start_date;// 开始时间
	/**
	 * The two name fields are not derived from accept_status or flow_type. Changing a code through
	 * its setter leaves the matching name untouched, so the caller keeps each pair consistent.
	 */
	private String accept_status_name;
	private String flow_type_name;
	private String address;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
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

	public String getAccept_status() {
		return accept_status;
	}

	public void setAccept_status(String accept_status) {
		this.accept_status = accept_status;
	}

	public String getAccept_status_name() {
		return accept_status_name;
	}

	public void setAccept_status_name(String accept_status_name) {
		this.accept_status_name = accept_status_name;
	}

	public String getFlow_type() {
		return flow_type;
	}

	public void setFlow_type(String flow_type) {
		this.flow_type = flow_type;
	}

	public String getFlow_type_name() {
		return flow_type_name;
	}

	public void setFlow_type_name(String flow_type_name) {
		this.flow_type_name = flow_type_name;
	}

	public String getFlow_type_sub() {
		return flow_type_sub;
	}

	public void setFlow_type_sub(String flow_type_sub) {
		this.flow_type_sub = flow_type_sub;
	}

	public String getFlow_type_sub_name() {
		return flow_type_sub_name;
	}

	public void setFlow_type_sub_name(String flow_type_sub_name) {
		this.flow_type_sub_name = flow_type_sub_name;
	}

	public String getApply_user_name() {
		return apply_user_name;
	}

	public void setApply_user_name(String apply_user_name) {
		this.apply_user_name = apply_user_name;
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

	/**
	 * The id property reads the field declared near the end of the class. Its accessors are named
	 * getId and setId, so the derived property name is id.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getCreatime() {
		return creatime;
	}

	public void setCreatime(String creatime) {
		this.creatime = creatime;
	}

	/**
	 * total_num is returned exactly as stored. A value such as "3.0" or " 3" is not normalised, so
	 * two readings of the same quantity can differ as strings.
	 */
	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public String getShitangname() {
		return shitangname;
	}

	public void setShitangname(String shitangname) {
		this.shitangname = shitangname;
	}

	public String getDistribution_time() {
		return distribution_time;
	}

	public void setDistribution_time(String distribution_time) {
		this.distribution_time = distribution_time;
	}

	public String getDpnum() {
		return dpnum;
	}

	public void setDpnum(String dpnum) {
		this.dpnum = dpnum;
	}

	public String getDistribution_date() {
		return distribution_date;
	}

	public void setDistribution_date(String distribution_date) {
		this.distribution_date = distribution_date;
	}

	public String getOrder_code() {
		return order_code;
	}

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	private String id;
	/**
	 * orderName is the only field name here that contains an uppercase letter. Its accessors
	 * derive the property name orderName, so name-based mapping must use that exact spelling
	 * rather than an underscore form.
	 */
	private String orderName;

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		// Like every other setter, this one accepts null and overwrites any earlier value. A later
		// getOrderName call then returns null.
		this.orderName = orderName;
	}

}
