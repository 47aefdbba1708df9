/*
 * Plain data holder for a paged list of training plans. TrainingListBean wraps one EgBean, which
 * holds the count and the rows, and each RowsBean is one plan with its id, name, dept_name, cname
 * and cout. Every method only reads or writes one field.
 */
package bean;

import java.util.List;

/**
 * Training plans of the user, as one page under eg.
 */
public class TrainingListBean {
    /**
     * Stays null until setEg is called, so code that reads total or rows has to check it first.
     */
    private EgBean eg;

    public EgBean getEg() {
        return eg;
    }

    public void setEg(EgBean eg) {
        this.eg = eg;
    }

    /**
     * Page of training plans: the total count and the rows of this page.
     */
    public static class EgBean {
        private int total;
        /**
         * Null until setRows runs, so callers that iterate it must guard against null as well as
         * against an empty list.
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
         * One training plan. cout is the number of its files.
         */
        public static class RowsBean {
            private String id;
            private String name;
            private String dept_name;
            private String cname;
            /**
             * An int, so a row whose count was never set reads as 0 rather than null.
             */
            private int cout;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public int getCout() {
                return cout;
            }

            public void setCout(int cout) {
                this.cout = cout;
            }
        }
    }
}
