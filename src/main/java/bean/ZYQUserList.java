/*
 * Mutable holders for a user listing: ZYQUserList carries a total count and a list of RowsBean
 * entries, each a flat set of text fields plus one boolean select flag. Every getter returns the
 * field as stored and every setter overwrites it with no validation or copying. Nothing links
 * total to the number of rows, so the two can differ and readers should use rows.size() when they
 * need the actual count.
 */
package bean;

import java.util.List;

/**
 * A new instance has total 0 and rows null until the setters run.
 */
public class ZYQUserList {
    /**
     * Set independently of rows; for example total may be 50 while rows holds 10 entries, and
     * nothing here checks or recomputes it.
     */
    private int total;
    /**
     * Held by reference, so changes the caller makes to the list after setRows show through
     * getRows.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    /**
     * Accepts any int, including negative values; nothing ties it to rows.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Replaces the stored reference, null included; the old list is not merged.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One user row; every field except select is a String that starts as null, and accessors keep
     * the underscore field names (getLogin_code, getUser_name).
     */
    public static class RowsBean {
        private String id;
        private String deptid;
        private String login_code;
        private String user_name;
        private String sex;
        private String phone;
        private String userno;
        private String idcode;
        private String email;
        private String portait;
        private String user_type;
        /**
         * Fields named enabled and deleted are text, not booleans, so any test on them is a string
         * comparison done by the caller.
         */
        private String enabled;
        private String deleted;
        private String user_status;
        private String work_starttime;
        private String erp_user_type;
        private String user_subgroup;
        private String position_name;
        private String place_of_birth;
        private String level_education;
        private String administrative_level;
        private String post_type;
        private String technical_grade;
        private String into_the_factory;
        private String qualification_level;
        private String marital_status;
        private String now_home_address;
        private String inner_user_status;
        private String capacity;
        private String politic_countenance;
        private String post;
        private String c_role_id;
        /**
         * The only non-String field in the row; it starts false, and no other field or method
         * reads or changes it.
         */
        private boolean select;

        /**
         * Returns false for a row whose select was never set.
         */
        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this row; other rows in the same list keep their own values.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeptid() {
            return deptid;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public String getLogin_code() {
            return login_code;
        }

        public void setLogin_code(String login_code) {
            this.login_code = login_code;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserno() {
            return userno;
        }

        public void setUserno(String userno) {
            this.userno = userno;
        }

        public String getIdcode() {
            return idcode;
        }

        public void setIdcode(String idcode) {
            this.idcode = idcode;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * The getter and setter follow the field name portait exactly, so renaming the field means
         * renaming both accessors with it.
         */
        public String getPortait() {
            return portait;
        }

        public void setPortait(String portait) {
            this.portait = portait;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public String getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public String getUser_status() {
            return user_status;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }

        public String getWork_starttime() {
            return work_starttime;
        }

        public void setWork_starttime(String work_starttime) {
            this.work_starttime = work_starttime;
        }

        public String getErp_user_type() {
            return erp_user_type;
        }

        public void setErp_user_type(String erp_user_type) {
            this.erp_user_type = erp_user_type;
        }

        public String getUser_subgroup() {
            return user_subgroup;
        }

        public void setUser_subgroup(String user_subgroup) {
            this.user_subgroup = user_subgroup;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getPlace_of_birth() {
            return place_of_birth;
        }

        public void setPlace_of_birth(String place_of_birth) {
            this.place_of_birth = place_of_birth;
        }

        public String getLevel_education() {
            return level_education;
        }

        public void setLevel_education(String level_education) {
            this.level_education = level_education;
        }

        public String getAdministrative_level() {
            return administrative_level;
        }

        public void setAdministrative_level(String administrative_level) {
            this.administrative_level = administrative_level;
        }

        public String getPost_type() {
            return post_type;
        }

        public void setPost_type(String post_type) {
            this.post_type = post_type;
        }

        public String getTechnical_grade() {
            return technical_grade;
        }

        public void setTechnical_grade(String technical_grade) {
            this.technical_grade = technical_grade;
        }

        public String getInto_the_factory() {
            return into_the_factory;
        }

        public void setInto_the_factory(String into_the_factory) {
            this.into_the_factory = into_the_factory;
        }

        public String getQualification_level() {
            return qualification_level;
        }

        public void setQualification_level(String qualification_level) {
            this.qualification_level = qualification_level;
        }

        public String getMarital_status() {
            return marital_status;
        }

        public void setMarital_status(String marital_status) {
            this.marital_status = marital_status;
        }

        public String getNow_home_address() {
            return now_home_address;
        }

        public void setNow_home_address(String now_home_address) {
            this.now_home_address = now_home_address;
        }

        public String getInner_user_status() {
            return inner_user_status;
        }

        public void setInner_user_status(String inner_user_status) {
            this.inner_user_status = inner_user_status;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getPolitic_countenance() {
            return politic_countenance;
        }

        public void setPolitic_countenance(String politic_countenance) {
            this.politic_countenance = politic_countenance;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        /**
         * Returns the raw text of c_role_id, or null when never set.
         */
        public String getC_role_id() {
            return c_role_id;
        }

        /**
         * Last setter of the row; it overwrites c_role_id with the given value, null included.
         */
        public void setC_role_id(String c_role_id) {
            this.c_role_id = c_role_id;
        }
    }
}
