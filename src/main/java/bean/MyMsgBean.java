/*
 * Holds one page of the user's messages: total counts all of them and rows holds this page, where
 * each row is only the message text and its creation time as plain strings.
 */
package bean;

import java.util.List;

/**
 * Page of the user's messages: the total count and the rows of this page.
 */
public class MyMsgBean {
    /**
     * Is 0 when never set, which reads the same as having no messages at all.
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
     * One message.
     */
    public static class RowsBean {
        private String msg_content;
        private String creatime;

        public String getMsg_content() {
            return msg_content;
        }

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }

        public String getCreatime() {
            return creatime;
        }

        public void setCreatime(String creatime) {
            this.creatime = creatime;
        }
    }
}
