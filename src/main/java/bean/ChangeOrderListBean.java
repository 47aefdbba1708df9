/*
 * Carries one page of change order rows plus the total across all pages; total defaults to 0 and
 * rows stays null until set. Each row's eight fields are Strings, ids and status included, stored
 * as given.
 */
package bean;

import java.util.List;

/**
 * Page of change orders: the total count and the rows of this page.
 */
public class ChangeOrderListBean {
    /**
     * Counts all matching orders, so it can exceed rows.size(). With total 12 and 10 rows per
     * page, the second page holds 2.
     */
    private int total;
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
     * One change order.
     */
    public static class RowsBean {
        private String id;
        private String code;
        private String qk;
        private String jh;
        /**
         * Text, not a number, so it must be compared with equals against the expected code.
         */
        private String status;
        private String creatime;
        /**
         * swfbid and work_flow_id are stored side by side; nothing here checks that they belong
         * together.
         */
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

        public String getQk() {
            return qk;
        }

        public void setQk(String qk) {
            this.qk = qk;
        }

        public String getJh() {
            return jh;
        }

        public void setJh(String jh) {
            this.jh = jh;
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
