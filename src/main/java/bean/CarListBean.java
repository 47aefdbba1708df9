/*
 * Carries one page of vehicle request or to-do rows together with the total across all pages.
 * total is an int that defaults to 0, while rows stays null until setRows runs. An empty result
 * can therefore appear as total 0 with rows null instead of an empty list. Each row keeps every
 * value as a String, ids included, and the setters store what they are given without checks or
 * copies.
 */
package bean;

import java.util.List;

/**
 * Page of vehicle requests or to-do items: the total count and the rows of this page.
 */
public class CarListBean {
    /**
     * Counts every matching row, not just this page. With total 25 and pages of 10 rows, the third
     * page holds 5 rows while total still reads 25.
     */
    private int total;
    /**
     * Stored by reference, so a caller that appends the next page into this same list changes what
     * getRows returns.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One vehicle request or to-do item.
     */
    public static class RowsBean {
        /**
         * All eighteen fields are Strings, so ids, status codes and dates stay text, and any field
         * that is not set is null.
         */
        private String id;
        private String code;
        private String flow_type;
        /**
         * flag and accept_status are text codes. Comparing them needs equals, because == on
         * Strings tests identity, not content.
         */
        private String flag;
        private String accept_status;
        private String apply_user_name;
        private String apply_dept_name;
        /**
         * use_user_id and use_user_name are set separately; nothing here checks that the name
         * belongs to the id.
         */
        private String use_user_id;
        private String use_user_name;
        private String vehicle_apply_type;
        private String start_date;
        private String end_date;
        private String create_date;
        /**
         * business_id, wb_id, bsd_stepid, swbf_id and work_flow_id are kept as opaque text. This
         * row only stores them and does not relate them to one another or to id.
         */
        private String business_id;
        private String wb_id;
        private String bsd_stepid;
        private String swbf_id;
        private String work_flow_id;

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

        public String getFlow_type() {
            return flow_type;
        }

        public void setFlow_type(String flow_type) {
            this.flow_type = flow_type;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getAccept_status() {
            return accept_status;
        }

        public void setAccept_status(String accept_status) {
            this.accept_status = accept_status;
        }

        public String getApply_user_name() {
            return apply_user_name;
        }

        public void setApply_user_name(String apply_user_name) {
            this.apply_user_name = apply_user_name;
        }

        public String getApply_dept_name() {
            return apply_dept_name;
        }

        public void setApply_dept_name(String apply_dept_name) {
            this.apply_dept_name = apply_dept_name;
        }

        public String getUse_user_id() {
            return use_user_id;
        }

        public void setUse_user_id(String use_user_id) {
            this.use_user_id = use_user_id;
        }

        public String getUse_user_name() {
            return use_user_name;
        }

        public void setUse_user_name(String use_user_name) {
            this.use_user_name = use_user_name;
        }

        public String getVehicle_apply_type() {
            return vehicle_apply_type;
        }

        public void setVehicle_apply_type(String vehicle_apply_type) {
            this.vehicle_apply_type = vehicle_apply_type;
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

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public String getWb_id() {
            return wb_id;
        }

        public void setWb_id(String wb_id) {
            this.wb_id = wb_id;
        }

        public String getBsd_stepid() {
            return bsd_stepid;
        }

        public void setBsd_stepid(String bsd_stepid) {
            this.bsd_stepid = bsd_stepid;
        }

        public String getSwbf_id() {
            return swbf_id;
        }

        public void setSwbf_id(String swbf_id) {
            this.swbf_id = swbf_id;
        }

        public String getWork_flow_id() {
            return work_flow_id;
        }

        public void setWork_flow_id(String work_flow_id) {
            this.work_flow_id = work_flow_id;
        }
    }
}
