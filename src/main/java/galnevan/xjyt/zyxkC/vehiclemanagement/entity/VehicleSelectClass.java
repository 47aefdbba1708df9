/*
 * Flat bean of thirteen String fields whose getters and setters store and return values unchanged;
 * nothing is parsed or validated, and every field starts null, so a row carries only the values
 * set on it.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.entity;

/**
 * One row of the pick lists (vehicle, contractor, receiver): every value a plain string.
 */
public class VehicleSelectClass {

    private String dept_name;
    private String factory_model;
    private String grade;
    /**
     * id, idcode and sorty_code are separate fields, and none is derived from another.
     */
    private String id;
    private String idcode;
    /**
     * name and user_name are independent, so code showing a row may find one set and the other
     * null.
     */
    private String name;
    /**
     * phone and idcode are text, so leading zeros and any separators survive exactly as set.
     */
    private String phone;
    private String plate_number;
    /**
     * Kept as text, with no date parsing or format check.
     */
    private String regdate;
    private String represent;
    private String sorty_code;
    private String user_name;
    private String vehicle_type;

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getFactory_model() {
        return factory_model;
    }

    public void setFactory_model(String factory_model) {
        this.factory_model = factory_model;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdcode() {
        return idcode;
    }

    public void setIdcode(String idcode) {
        this.idcode = idcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getRepresent() {
        return represent;
    }

    public void setRepresent(String represent) {
        this.represent = represent;
    }

    public String getSorty_code() {
        return sorty_code;
    }

    public void setSorty_code(String sorty_code) {
        this.sorty_code = sorty_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    /**
     * Setters accept any text, including null or an empty string, without checks.
     */
    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

}
