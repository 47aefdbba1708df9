/*
 * Mutable holder for a paged set of rows: the outer object keeps a total count and a list of
 * nested row objects. Each row is a flat set of String values plus one boolean selection flag. All
 * accessors store or return references directly, with no copying or checking, so a list obtained
 * from getRows is the live list held here. With no constructors, the count starts at 0, the list
 * and strings start as null, and the flag starts as false.
 */
package bean;

import java.util.List;

public class SelectCarBean {

    /**
     * Independent of rows.size(); setting rows does not update it, so a total of 0 with a
     * non-empty list is accepted.
     */
    private int total;
    /**
     * Null until setRows is called, so callers iterating it must check for null first.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so elements added or removed through it change this object.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's reference; later changes the caller makes to that list show through
     * getRows.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Each row holds dates, costs, counts and markers as String, so meaning beyond text is left to
     * the caller; for example a buy_car_cost of "1200.50" stays a string here.
     */
    public static class RowsBean {
        private String id;
        private String owner_name;
        /**
         * driver_user_name and driver_user_id are set independently; nothing checks that they
         * belong together.
         */
        private String driver_user_name;
        private String driver_user_id;
        /**
         * plate_number, engine_number and vehicle_number are three separate strings, and none is
         * derived from another.
         */
        private String plate_number;
        private String factory_model;
        private String durable_years;
        private String vehicle_status;
        private String buy_date;
        /**
         * enabled and deleted are strings, not booleans, and are not checked against each other,
         * so a row can carry any pair of values.
         */
        private String enabled;
        private String deleted;
        private String owner_address;
        private String issuing_authority;
        private String engine_number;
        private String vehicle_number;
        /**
         * Load, mass and passenger values are stored as text, so a value such as "5" must be
         * parsed before any arithmetic.
         */
        private String ratified_load_capacity;
        private String total_mass;
        private String approved_passenger;
        private String front_passenger;
        /**
         * reg_date, cert_date, buy_date and create_date accept any string, with no format or order
         * enforced between them.
         */
        private String reg_date;
        private String cert_date;
        private String buy_car_cost;
        /**
         * Text, not a number; a value such as "8.5" needs parsing before it can be used in a
         * calculation.
         */
        private String hundred_kilometres;
        /**
         * Stored exactly as given; no format check is applied to it.
         */
        private String pic_url;
        private String create_date;
        private String remark;
        private String vehicle_apply_type;
        /**
         * Separate from id; setting one never sets the other.
         */
        private String cid;
        /**
         * The field is named isSelect, but its accessors isSelect/setSelect define the JavaBeans
         * property select, so field-based and property-based access see different names.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The parameter is named select and the field isSelect, so the assignment needs no this.
         * prefix to reach the field.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public String getDriver_user_name() {
            return driver_user_name;
        }

        public void setDriver_user_name(String driver_user_name) {
            this.driver_user_name = driver_user_name;
        }

        public String getDriver_user_id() {
            return driver_user_id;
        }

        public void setDriver_user_id(String driver_user_id) {
            this.driver_user_id = driver_user_id;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getFactory_model() {
            return factory_model;
        }

        public void setFactory_model(String factory_model) {
            this.factory_model = factory_model;
        }

        public String getDurable_years() {
            return durable_years;
        }

        public void setDurable_years(String durable_years) {
            this.durable_years = durable_years;
        }

        public String getVehicle_status() {
            return vehicle_status;
        }

        public void setVehicle_status(String vehicle_status) {
            this.vehicle_status = vehicle_status;
        }

        public String getBuy_date() {
            return buy_date;
        }

        public void setBuy_date(String buy_date) {
            this.buy_date = buy_date;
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

        public String getOwner_address() {
            return owner_address;
        }

        public void setOwner_address(String owner_address) {
            this.owner_address = owner_address;
        }

        public String getIssuing_authority() {
            return issuing_authority;
        }

        public void setIssuing_authority(String issuing_authority) {
            this.issuing_authority = issuing_authority;
        }

        public String getEngine_number() {
            return engine_number;
        }

        public void setEngine_number(String engine_number) {
            this.engine_number = engine_number;
        }

        public String getVehicle_number() {
            return vehicle_number;
        }

        public void setVehicle_number(String vehicle_number) {
            this.vehicle_number = vehicle_number;
        }

        public String getRatified_load_capacity() {
            return ratified_load_capacity;
        }

        public void setRatified_load_capacity(String ratified_load_capacity) {
            this.ratified_load_capacity = ratified_load_capacity;
        }

        public String getTotal_mass() {
            return total_mass;
        }

        public void setTotal_mass(String total_mass) {
            this.total_mass = total_mass;
        }

        public String getApproved_passenger() {
            return approved_passenger;
        }

        public void setApproved_passenger(String approved_passenger) {
            this.approved_passenger = approved_passenger;
        }

        public String getFront_passenger() {
            return front_passenger;
        }

        public void setFront_passenger(String front_passenger) {
            this.front_passenger = front_passenger;
        }

        public String getReg_date() {
            return reg_date;
        }

        public void setReg_date(String reg_date) {
            this.reg_date = reg_date;
        }

        public String getCert_date() {
            return cert_date;
        }

        public void setCert_date(String cert_date) {
            this.cert_date = cert_date;
        }

        public String getBuy_car_cost() {
            return buy_car_cost;
        }

        public void setBuy_car_cost(String buy_car_cost) {
            this.buy_car_cost = buy_car_cost;
        }

        public String getHundred_kilometres() {
            return hundred_kilometres;
        }

        public void setHundred_kilometres(String hundred_kilometres) {
            this.hundred_kilometres = hundred_kilometres;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Stored as text, like every other row value, with no fixed set of allowed values checked
         * here.
         */
        public String getVehicle_apply_type() {
            return vehicle_apply_type;
        }

        public void setVehicle_apply_type(String vehicle_apply_type) {
            this.vehicle_apply_type = vehicle_apply_type;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }
    }
}
