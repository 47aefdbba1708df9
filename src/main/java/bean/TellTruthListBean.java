/*
 * Holds one page of five-disclosure records: total counts every record and rows holds this page.
 * Each row is a flat set of text fields, including a status code and the ids that tie the record
 * to its workflow, with no parsing or checks.
 */
package bean;

import java.util.List;

/**
 * Page of five-disclosure (五交底) records: the total count and the rows of this page.
 */
public class TellTruthListBean {
    /**
     * Is 0 when never set; for example, with total 12 and 10 rows loaded, 2 records remain for
     * later pages.
     */
    private int total;
    /**
     * Returned as stored, so changes made through getRows alter this page.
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
     * One five-disclosure record.
     */
    public static class RowsBean {
        /**
         * Text id of the record, null until setId is called.
         */
        private String id;
        private String code;
        private String name;
        /**
         * Kept as text, so a status check compares strings with equals.
         */
        private String status;
        private String creatime;
        /**
         * The dispatching department and the dispatching user are separate names, and nothing here
         * links them.
         */
        private String dispatch_dept_name;
        private String dispatch_user_name;
        private String high_risk_opts_name;
        /**
         * swfb_id and work_flow_id are separate text ids, and each stays null until its own setter
         * runs.
         */
        private String swfb_id;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreatime() {
            return creatime;
        }

        public void setCreatime(String creatime) {
            this.creatime = creatime;
        }

        public String getDispatch_dept_name() {
            return dispatch_dept_name;
        }

        public void setDispatch_dept_name(String dispatch_dept_name) {
            this.dispatch_dept_name = dispatch_dept_name;
        }

        public String getDispatch_user_name() {
            return dispatch_user_name;
        }

        public void setDispatch_user_name(String dispatch_user_name) {
            this.dispatch_user_name = dispatch_user_name;
        }

        public String getHigh_risk_opts_name() {
            return high_risk_opts_name;
        }

        public void setHigh_risk_opts_name(String high_risk_opts_name) {
            this.high_risk_opts_name = high_risk_opts_name;
        }

        public String getSwfb_id() {
            return swfb_id;
        }

        public void setSwfb_id(String swfb_id) {
            this.swfb_id = swfb_id;
        }

        public String getWork_flow_id() {
            return work_flow_id;
        }

        public void setWork_flow_id(String work_flow_id) {
            this.work_flow_id = work_flow_id;
        }
    }
}
