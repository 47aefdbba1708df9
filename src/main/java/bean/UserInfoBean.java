/*
 * Plain data holder for a page of personnel records. The outer object holds the count and the list
 * of RowsBean, and each row is one person with id, user_id, name, idcode, sex, portrait, b_name
 * and dh_codes plus a select flag. Getters and setters only read or write one field each.
 */
package bean;

import java.util.List;

/**
 * Page of personnel records: the total count and the rows of this page.
 */
public class UserInfoBean {
    private int total;
    /**
     * Null until setRows is called, so callers must check it before iterating.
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
     * One personnel record. select is kept on the client only.
     */
    public static class RowsBean {
        /**
         * id and user_id are held as two separate strings; nothing here links one to the other.
         */
        private String id;
        private String user_id;
        private String name;
        private String idcode;
        private String sex;
        private String portrait;
        private String b_name;
        private String dh_codes;
        /**
         * A primitive boolean, so every row starts unselected (false) until setSelect(true) is
         * called.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcode() {
            return idcode;
        }

        public void setIdcode(String idcode) {
            this.idcode = idcode;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getB_name() {
            return b_name;
        }

        public void setB_name(String b_name) {
            this.b_name = b_name;
        }

        public String getDh_codes() {
            return dh_codes;
        }

        public void setDh_codes(String dh_codes) {
            this.dh_codes = dh_codes;
        }

        /**
         * The boolean getter uses the is prefix, so bean-style accessor lookup sees a property
         * named select.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
