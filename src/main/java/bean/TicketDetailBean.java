/*
 * Holds one page of ticket applications: total counts all of them and rows holds this page. Each
 * row keeps an application's identifiers, its applicant, its date and the display names of its
 * flow status and sub-type as plain text.
 */
package bean;

import java.util.List;

/**
 * Page of ticket applications: the total count and the rows of this page.
 */
public class TicketDetailBean {
    /**
     * Stays 0 unless it is set; a page that has rows but a total of 0 means setTotal was never
     * called.
     */
    private int total;
    /**
     * Null until setRows is called; getRows returns the stored list.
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
     * One ticket application.
     */
    public static class RowsBean {
        private String id;
        private String code;
        private String apply_user_name;
        private String apply_dept_name;
        /**
         * Text date as sent, not parsed.
         */
        private String create_date;
        /**
         * A name rather than a code, so it can be shown as it is; checking the state means
         * comparing display text.
         */
        private String flow_accept_status_name;
        /**
         * Also a display name, in this case of the flow sub-type.
         */
        private String flow_type_sub_name;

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

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getFlow_accept_status_name() {
            return flow_accept_status_name;
        }

        public void setFlow_accept_status_name(String flow_accept_status_name) {
            this.flow_accept_status_name = flow_accept_status_name;
        }

        public String getFlow_type_sub_name() {
            return flow_type_sub_name;
        }

        public void setFlow_type_sub_name(String flow_type_sub_name) {
            this.flow_type_sub_name = flow_type_sub_name;
        }
    }
}
