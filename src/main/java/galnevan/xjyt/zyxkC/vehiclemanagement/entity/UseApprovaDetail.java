/*
 * Flat holder for a vehicle use approval detail. It mixes camelCase fields (success, msg, data,
 * businessId, vehicleUseApply, stepList, applyReason) with snake_case fields for the application
 * itself. Every field is a String with a getter and setter that store and return the value as
 * given, with no parsing, conversion or validation. Several names come in near-duplicate pairs
 * that are fully separate fields, so setting one leaves its twin untouched. With no constructor,
 * every field starts as null.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.entity;

public class UseApprovaDetail {
    /**
     * success is a String, not a boolean, so a value like "true" must be compared as text by any
     * code that tests it.
     */
    private String success;
    private String msg;
    /**
     * applyReason is independent of apply_reason and apply_reasons declared below; each accessor
     * reaches only its own field.
     */
    private String applyReason;
    /**
     * data, vehicleUseApply and stepList are single strings; any nested structure they carry stays
     * unparsed here.
     */
    private String data;
    private String businessId;
    private String vehicleUseApply;
    /**
     * stepList is kept as one String, so no list operations are available on it here.
     */
    private String stepList;
    public String getApplyReason() {
        return applyReason;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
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

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getVehicleUseApply() {
        return vehicleUseApply;
    }

    public void setVehicleUseApply(String vehicleUseApply) {
        this.vehicleUseApply = vehicleUseApply;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getStepList() {
        return stepList;
    }

    public void setStepList(String stepList) {
        this.stepList = stepList;
    }

    /**
     * start_date is declared apart from the other snake_case fields but works the same way.
     */
    private String start_date;

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    /**
     * The snake_case fields below share names with their accessors, e.g. getApply_user_name reads
     * apply_user_name; keep each pair matched when renaming either.
     */
    private String id_card_no;
    /**
     * job_content and peers_who are free text; an empty string and null are both stored as given.
     */
    private String job_content;
    private String write_user_id;
    private String peers_who;
    private String use_user_name;
    private String apply_user_name;
    private String destination;
    /**
     * use_user_id, apply_user_id and write_user_id are three separate identifiers, each beside its
     * own name field; none is derived from another.
     */
    private String use_user_id;
    private String apply_user_id;
    private String depart_type;
    private String code;
    private String use_type;
    private String apply_dept_id;
    private String estimated_mileage;
    /**
     * job_contents is a separate field from job_content; writing one never changes the other.
     */
    private String job_contents;
    private String apply_dept_name;
    private String vehicle_reg_id;
    private String apply_reason;
    private String depart_site;
    /**
     * use_type_name and depart_type_name sit beside use_type and depart_type; the name and code of
     * each are set independently.
     */
    private String use_type_name;
    private String end_date;
    private String create_date;
    private String id;
    private String write_user_name;
    private String depart_type_name;
    private String vehicle_plate_number;
    private String vehicle_factory_model;
    /**
     * apply_reasons is distinct from apply_reason and from applyReason, giving three separate
     * reason fields.
     */
    private String apply_reasons;

    /**
     * id_card_no is stored as plain text with no format check, like every other field here.
     */
    public String getId_card_no() {
        return id_card_no;
    }

    public void setId_card_no(String id_card_no) {
        this.id_card_no = id_card_no;
    }

    public String getJob_content() {
        return job_content;
    }

    public void setJob_content(String job_content) {
        this.job_content = job_content;
    }

    public String getWrite_user_id() {
        return write_user_id;
    }

    public void setWrite_user_id(String write_user_id) {
        this.write_user_id = write_user_id;
    }

    public String getPeers_who() {
        return peers_who;
    }

    public void setPeers_who(String peers_who) {
        this.peers_who = peers_who;
    }

    public String getUse_user_name() {
        return use_user_name;
    }

    public void setUse_user_name(String use_user_name) {
        this.use_user_name = use_user_name;
    }

    public String getApply_user_name() {
        return apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getUse_user_id() {
        return use_user_id;
    }

    public void setUse_user_id(String use_user_id) {
        this.use_user_id = use_user_id;
    }

    public String getApply_user_id() {
        return apply_user_id;
    }

    public void setApply_user_id(String apply_user_id) {
        this.apply_user_id = apply_user_id;
    }

    public String getDepart_type() {
        return depart_type;
    }

    public void setDepart_type(String depart_type) {
        this.depart_type = depart_type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUse_type() {
        return use_type;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }

    public String getApply_dept_id() {
        return apply_dept_id;
    }

    public void setApply_dept_id(String apply_dept_id) {
        this.apply_dept_id = apply_dept_id;
    }

    public String getEstimated_mileage() {
        return estimated_mileage;
    }

    public void setEstimated_mileage(String estimated_mileage) {
        this.estimated_mileage = estimated_mileage;
    }

    public String getJob_contents() {
        return job_contents;
    }

    public void setJob_contents(String job_contents) {
        this.job_contents = job_contents;
    }

    /**
     * apply_dept_name and apply_dept_id are separate strings; nothing keeps the department name
     * matched to its id.
     */
    public String getApply_dept_name() {
        return apply_dept_name;
    }

    public void setApply_dept_name(String apply_dept_name) {
        this.apply_dept_name = apply_dept_name;
    }

    public String getVehicle_reg_id() {
        return vehicle_reg_id;
    }

    public void setVehicle_reg_id(String vehicle_reg_id) {
        this.vehicle_reg_id = vehicle_reg_id;
    }

    public String getApply_reason() {
        return apply_reason;
    }

    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }

    public String getDepart_site() {
        return depart_site;
    }

    public void setDepart_site(String depart_site) {
        this.depart_site = depart_site;
    }

    public String getUse_type_name() {
        return use_type_name;
    }

    public void setUse_type_name(String use_type_name) {
        this.use_type_name = use_type_name;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * create_date, like start_date and end_date, is unparsed text; no ordering or format is
     * enforced.
     */
    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWrite_user_name() {
        return write_user_name;
    }

    public void setWrite_user_name(String write_user_name) {
        this.write_user_name = write_user_name;
    }

    public String getDepart_type_name() {
        return depart_type_name;
    }

    public void setDepart_type_name(String depart_type_name) {
        this.depart_type_name = depart_type_name;
    }

    public String getVehicle_plate_number() {
        return vehicle_plate_number;
    }

    public void setVehicle_plate_number(String vehicle_plate_number) {
        this.vehicle_plate_number = vehicle_plate_number;
    }

    public String getVehicle_factory_model() {
        return vehicle_factory_model;
    }

    public void setVehicle_factory_model(String vehicle_factory_model) {
        this.vehicle_factory_model = vehicle_factory_model;
    }

    public String getApply_reasons() {
        return apply_reasons;
    }

    public void setApply_reasons(String apply_reasons) {
        this.apply_reasons = apply_reasons;
    }
}
