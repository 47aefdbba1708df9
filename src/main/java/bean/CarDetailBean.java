/*
 * Holds a vehicle request's detail as three linked parts: the request fields in
 * VehicleUseApplyBean, the workflow record in SwfbBean and the ordered approval steps in
 * StepListBean. The outer object only stores references to them. Nothing links or validates the
 * parts, so each one is null until its setter runs. Every value except the nested objects and the
 * list is a String, so dates, times, flags and ids are kept as text exactly as given.
 */
package bean;

import java.util.List;

/**
 * Detail of a vehicle request: the request, its workflow record and its approval steps.
 */
public class CarDetailBean {
    /**
     * Kept apart from swfb.businessId: neither is set from the other, so a caller that needs both
     * must fill both.
     */
    private String businessId;
    /**
     * Null until setSwfb runs, so a chain such as getSwfb().getCurrentStepId() throws
     * NullPointerException until then.
     */
    private SwfbBean swfb;
    private VehicleUseApplyBean vehicleUseApply;
    /**
     * Keeps the order in which the caller built the list; nothing here sorts the steps or matches
     * them to swfb.currentStepId.
     */
    private List<StepListBean> stepList;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public SwfbBean getSwfb() {
        return swfb;
    }

    public void setSwfb(SwfbBean swfb) {
        this.swfb = swfb;
    }

    public VehicleUseApplyBean getVehicleUseApply() {
        return vehicleUseApply;
    }

    public void setVehicleUseApply(VehicleUseApplyBean vehicleUseApply) {
        this.vehicleUseApply = vehicleUseApply;
    }

    public List<StepListBean> getStepList() {
        return stepList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getStepList. Passing null makes getStepList return null, not an empty list.
     */
    public void setStepList(List<StepListBean> stepList) {
        this.stepList = stepList;
    }

    /**
     * Workflow record of the request.
     */
    public static class SwfbBean {
        private String id;
        private String businessId;
        private String workFlowId;
        /**
         * Plain text. Nothing here checks that it matches any entry of the outer stepList.
         */
        private String currentStepId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getWorkFlowId() {
            return workFlowId;
        }

        public void setWorkFlowId(String workFlowId) {
            this.workFlowId = workFlowId;
        }

        public String getCurrentStepId() {
            return currentStepId;
        }

        public void setCurrentStepId(String currentStepId) {
            this.currentStepId = currentStepId;
        }
    }

    /**
     * The vehicle request itself.
     */
    public static class VehicleUseApplyBean {
        /**
         * All eighteen fields are Strings with no initial value, so any field that is not set
         * reads as null.
         */
        private String apply_user_name;
        private String write_user_name;
        private String apply_dept_name;
        private String use_type_name;
        private String car_number;
        private String car_remark;
        private String work_address;
        /**
         * start_date and end_date, like use_start_time and use_end_time below, are never parsed
         * here. Ordering two of them with compareTo sorts by characters, which matches time order
         * only when both use the same fixed-width layout.
         */
        private String start_date;
        private String end_date;
        private String use_user_name;
        private String job_content;
        private String vehicle_reg_id;
        private String work_type_name;
        /**
         * applyReason is the one camel-case name among the underscore fields; its accessors follow
         * it as getApplyReason and setApplyReason.
         */
        private String applyReason;
        private String vehicle_apply_type;
        private String use_start_time;
        private String use_end_time;
        /**
         * Text, not a boolean, so a caller must compare its value with equals rather than test it
         * directly; null means it was never set.
         */
        private String urgent_flag;

        public String getApply_user_name() {
            return apply_user_name;
        }

        public void setApply_user_name(String apply_user_name) {
            this.apply_user_name = apply_user_name;
        }

        public String getWrite_user_name() {
            return write_user_name;
        }

        public void setWrite_user_name(String write_user_name) {
            this.write_user_name = write_user_name;
        }

        public String getApply_dept_name() {
            return apply_dept_name;
        }

        public void setApply_dept_name(String apply_dept_name) {
            this.apply_dept_name = apply_dept_name;
        }

        public String getUse_type_name() {
            return use_type_name;
        }

        public void setUse_type_name(String use_type_name) {
            this.use_type_name = use_type_name;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getCar_remark() {
            return car_remark;
        }

        public void setCar_remark(String car_remark) {
            this.car_remark = car_remark;
        }

        public String getWork_address() {
            return work_address;
        }

        public void setWork_address(String work_address) {
            this.work_address = work_address;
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

        public String getUse_user_name() {
            return use_user_name;
        }

        public void setUse_user_name(String use_user_name) {
            this.use_user_name = use_user_name;
        }

        public String getJob_content() {
            return job_content;
        }

        public void setJob_content(String job_content) {
            this.job_content = job_content;
        }

        public String getVehicle_reg_id() {
            return vehicle_reg_id;
        }

        public void setVehicle_reg_id(String vehicle_reg_id) {
            this.vehicle_reg_id = vehicle_reg_id;
        }

        public String getWork_type_name() {
            return work_type_name;
        }

        public void setWork_type_name(String work_type_name) {
            this.work_type_name = work_type_name;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public String getVehicle_apply_type() {
            return vehicle_apply_type;
        }

        public void setVehicle_apply_type(String vehicle_apply_type) {
            this.vehicle_apply_type = vehicle_apply_type;
        }

        public String getUse_start_time() {
            return use_start_time;
        }

        public void setUse_start_time(String use_start_time) {
            this.use_start_time = use_start_time;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }

        public String getUrgent_flag() {
            return urgent_flag;
        }

        public void setUrgent_flag(String urgent_flag) {
            this.urgent_flag = urgent_flag;
        }
    }

    /**
     * One approval step.
     */
    public static class StepListBean {
        /**
         * Every step field is a String that starts null, so a row that shows them must allow for
         * missing values.
         */
        private String user_name;
        /**
         * Text like the request dates and not parsed here. Any deadline check has to parse it
         * first.
         */
        private String should_end_date;
        /**
         * accept_status and accept_status_name are stored separately. Setting one leaves the other
         * as it was, so a caller that changes the status must also update the name.
         */
        private String accept_status;
        private String accept_status_name;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getShould_end_date() {
            return should_end_date;
        }

        public void setShould_end_date(String should_end_date) {
            this.should_end_date = should_end_date;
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
    }
}
