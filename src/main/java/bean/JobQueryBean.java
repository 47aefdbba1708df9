/*
 * A query result made of an outer object and nested types: the outer object holds a grid, a
 * message string and two lists, and the nested grid holds a total count and a list of row objects.
 * Each row is a flat set of String values plus one boolean selection flag. Nothing here computes
 * or validates anything. Each getter returns the stored reference and each setter replaces it, so
 * a list taken from a getter is the list this object keeps, and changes made through it appear on
 * later reads. There is no constructor, so every field starts as null, 0 or false until it is set.
 */
package bean;

import java.util.List;

public class JobQueryBean {
    /**
     * Left null if setGrid is never called, so a caller chaining getGrid().getRows() must handle
     * null at both levels.
     */
    private GridBean grid;
    /**
     * Plain text, stored as given; an empty string and null are both accepted and kept apart.
     */
    private String needMsg;
    /**
     * The list reference is stored exactly as passed, including null, and is never copied or
     * checked.
     */
    private List<WorkStatusesBean> workStatuses;
    /**
     * The accessors getBill_List and setBill_List keep the underscore, so JavaBeans introspection
     * names this property bill_List, matching the field.
     */
    private List<BillListBean> bill_List;

    public GridBean getGrid() {
        return grid;
    }

    public void setGrid(GridBean grid) {
        this.grid = grid;
    }

    public String getNeedMsg() {
        return needMsg;
    }

    public void setNeedMsg(String needMsg) {
        this.needMsg = needMsg;
    }

    /**
     * Returns the held list itself, so adding or removing elements through the result changes this
     * object.
     */
    public List<WorkStatusesBean> getWorkStatuses() {
        return workStatuses;
    }

    public void setWorkStatuses(List<WorkStatusesBean> workStatuses) {
        this.workStatuses = workStatuses;
    }

    /**
     * Returns the held list itself rather than a copy; mutations through it are visible to every
     * other holder of this object.
     */
    public List<BillListBean> getBill_List() {
        return bill_List;
    }

    /**
     * Replaces the whole list reference; passing null clears it and no check is made.
     */
    public void setBill_List(List<BillListBean> bill_List) {
        this.bill_List = bill_List;
    }

    /**
     * Nothing here keeps total equal to rows.size(), so a grid with total 50 and 10 stored rows is
     * accepted unchanged.
     */
    public static class GridBean {
        /**
         * Defaults to 0 when unset, which cannot be told apart from a real zero count.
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

        /**
         * Stores the given reference; later changes to that list by the caller show through
         * getRows.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Every field except select is a String, so values such as begin_time, status_code and
         * grade are held as text, and any parsing into numbers or dates is left to the caller.
         */
        public static class RowsBean {
            private String creatime;
            private String status;
            private String creator;
            private String wf_id;
            private String id;
            private String workbill;
            private String name;
            private String region;
            private String address;
            private String dutier;
            /**
             * A single String; this class does no splitting of its contents.
             */
            private String workers;
            /**
             * No check ties begin_time to end_time, so an end earlier than the begin is stored as
             * given.
             */
            private String begin_time;
            private String end_time;
            private String content;
            /**
             * dispatch and dispatchid are set independently; changing one never updates the other.
             */
            private String dispatch;
            private String dispatchid;
            private String bc_name;
            private String sd_name;
            private String wb_id;
            private String can_id;
            private String delay_id;
            private String clo_id;
            private String grade;
            private String sec_id;
            /**
             * Spelled comfirm here and in getComfirm/setComfirm; the accessor names follow the
             * field spelling as it stands.
             */
            private String comfirm;
            private String gas;
            /**
             * Held apart from workbill; neither setter touches the other, so the two can disagree.
             */
            private String workbill_code;
            /**
             * Held apart from status; neither setter touches the other, so the two can disagree.
             */
            private String status_code;
            private String updater;
            private String updatime;
            /**
             * The only non-String field in the row; it defaults to false, and with
             * isSelect/setSelect JavaBeans introspection names the property select.
             */
            private boolean select;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getDispatch() {
                return dispatch;
            }

            public void setDispatch(String dispatch) {
                this.dispatch = dispatch;
            }

            public String getDispatchid() {
                return dispatchid;
            }

            public void setDispatchid(String dispatchid) {
                this.dispatchid = dispatchid;
            }

            public String getBc_name() {
                return bc_name;
            }

            public void setBc_name(String bc_name) {
                this.bc_name = bc_name;
            }

            public String getSd_name() {
                return sd_name;
            }

            public void setSd_name(String sd_name) {
                this.sd_name = sd_name;
            }

            public String getWb_id() {
                return wb_id;
            }

            public void setWb_id(String wb_id) {
                this.wb_id = wb_id;
            }

            public String getCan_id() {
                return can_id;
            }

            public void setCan_id(String can_id) {
                this.can_id = can_id;
            }

            public String getDelay_id() {
                return delay_id;
            }

            public void setDelay_id(String delay_id) {
                this.delay_id = delay_id;
            }

            public String getClo_id() {
                return clo_id;
            }

            public void setClo_id(String clo_id) {
                this.clo_id = clo_id;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getSec_id() {
                return sec_id;
            }

            public void setSec_id(String sec_id) {
                this.sec_id = sec_id;
            }

            public String getComfirm() {
                return comfirm;
            }

            public void setComfirm(String comfirm) {
                this.comfirm = comfirm;
            }

            public String getGas() {
                return gas;
            }

            public void setGas(String gas) {
                this.gas = gas;
            }

            public String getWorkbill_code() {
                return workbill_code;
            }

            public void setWorkbill_code(String workbill_code) {
                this.workbill_code = workbill_code;
            }

            public String getStatus_code() {
                return status_code;
            }

            public void setStatus_code(String status_code) {
                this.status_code = status_code;
            }

            public String getUpdater() {
                return updater;
            }

            public void setUpdater(String updater) {
                this.updater = updater;
            }

            public String getUpdatime() {
                return updatime;
            }

            public void setUpdatime(String updatime) {
                this.updatime = updatime;
            }

            /**
             * Declared among the methods rather than with the other fields; its position has no
             * effect on how it is read or written.
             */
            private String sno;

            public String getSno() {
                return sno;
            }

            public void setSno(String sno) {
                this.sno = sno;
            }

            public String getCreatime() {
                return creatime;
            }

            public void setCreatime(String creatime) {
                this.creatime = creatime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public String getWf_id() {
                return wf_id;
            }

            public void setWf_id(String wf_id) {
                this.wf_id = wf_id;
            }

            /**
             * Independent of wf_id, wb_id, can_id, delay_id, clo_id and sec_id; setting any one of
             * these never changes another.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getWorkbill() {
                return workbill;
            }

            public void setWorkbill(String workbill) {
                this.workbill = workbill;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDutier() {
                return dutier;
            }

            public void setDutier(String dutier) {
                this.dutier = dutier;
            }

            public String getWorkers() {
                return workers;
            }

            public void setWorkers(String workers) {
                this.workers = workers;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            /**
             * Accepts any string, including null or text earlier than begin_time, with no format
             * or order check.
             */
            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getContent() {
                return content;
            }

            /**
             * Stores the reference as given; no trimming or length limit is applied.
             */
            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
