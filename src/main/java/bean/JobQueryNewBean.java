/*
 * Carries today's pickable jobs as a list of ListBean rows. The outer bean only holds the list.
 * Each row pairs the server's job fields with a local select flag that a picking screen sets
 * through setSelect and reads back with isSelect. The list reference is stored and returned as it
 * is, so a flag set on a row fetched through getList is seen by every holder of this bean.
 */
package bean;

import java.util.List;

/**
 * Jobs created today that can be picked; select is kept on the client only.
 */
public class JobQueryNewBean {
    /**
     * Null until setList is called; an empty list means no job from today can be picked.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One job. select marks it as picked in the list and is not sent by the server.
     */
    public static class ListBean {
        /**
         * Kept as text like every other job field, so ids are matched with equals, not as numbers.
         */
        private String id;
        private String name;
        private String sno;
        private String workbill;
        private String workbill_code;
        private String address;
        private String sd_name;
        private String creatime;
        /**
         * Starts false on each new ListBean, so a freshly loaded row stays unpicked until
         * setSelect(true) is called.
         */
        private boolean select;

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

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        public String getWorkbill() {
            return workbill;
        }

        public void setWorkbill(String workbill) {
            this.workbill = workbill;
        }

        public String getWorkbill_code() {
            return workbill_code;
        }

        public void setWorkbill_code(String workbill_code) {
            this.workbill_code = workbill_code;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSd_name() {
            return sd_name;
        }

        public void setSd_name(String sd_name) {
            this.sd_name = sd_name;
        }

        public String getCreatime() {
            return creatime;
        }

        public void setCreatime(String creatime) {
            this.creatime = creatime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
