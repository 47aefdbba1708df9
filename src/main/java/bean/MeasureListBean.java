/*
 * Holds one page of measure dispatch sheets. total counts every matching sheet, while rows holds
 * only the sheets on this page, so a list screen can tell whether more pages remain. Each RowsBean
 * keeps a sheet's fields as text, including its workflow and step ids.
 */
package bean;

import java.util.List;

/**
 * Page of measure dispatch sheets: the total count and the rows of this page.
 */
public class MeasureListBean {
    /**
     * Defaults to 0 when never set. With total 25 and pages of 10 rows, more pages remain until 3
     * have been loaded, and the last of them holds 5 rows.
     */
    private int total;
    /**
     * Null until setRows is called; getRows returns the stored list itself, so adding to it
     * changes this page.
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
     * One measure dispatch sheet.
     */
    public static class RowsBean {
        /**
         * Every field is text and starts as null, so a column whose setter is never called stays
         * null.
         */
        private String id;
        private String code;
        private String creatime;
        private String pgr;
        private String dept_name;
        private String cname;
        private String user_name;
        private String dis_user_id;
        /**
         * stepid, swfbid and work_flow_id are kept as separate text ids; nothing here ties them
         * together, so each one has to be set on its own.
         */
        private String stepid;
        private String swfbid;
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

        public String getCreatime() {
            return creatime;
        }

        public void setCreatime(String creatime) {
            this.creatime = creatime;
        }

        public String getPgr() {
            return pgr;
        }

        public void setPgr(String pgr) {
            this.pgr = pgr;
        }

        public String getDept_name() {
            return dept_name;
        }

        public void setDept_name(String dept_name) {
            this.dept_name = dept_name;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getDis_user_id() {
            return dis_user_id;
        }

        public void setDis_user_id(String dis_user_id) {
            this.dis_user_id = dis_user_id;
        }

        public String getStepid() {
            return stepid;
        }

        public void setStepid(String stepid) {
            this.stepid = stepid;
        }

        public String getSwfbid() {
            return swfbid;
        }

        public void setSwfbid(String swfbid) {
            this.swfbid = swfbid;
        }

        public String getWork_flow_id() {
            return work_flow_id;
        }

        public void setWork_flow_id(String work_flow_id) {
            this.work_flow_id = work_flow_id;
        }
    }
}
