/*
 * Holds one page of safety learning documents in the same shape as the rules page: total counts
 * all documents, rows holds this page, and each row is an id, a title and a creation time as text.
 */
package bean;

import java.util.List;

/**
 * Page of safety learning documents: the total count and the rows of this page.
 */
public class SalfetLearnBean {
    private int total;
    /**
     * Null until setRows is called; the getter returns the stored list, so callers share that list
     * with this bean.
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
     * One learning document.
     */
    public static class RowsBean {
        private String id;
        private String title;
        private String creatime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatime() {
            return creatime;
        }

        public void setCreatime(String creatime) {
            this.creatime = creatime;
        }
    }
}
