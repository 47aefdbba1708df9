/*
 * Flat bean of thirteen String fields whose getters and setters store and return values unchanged
 * and start as null, so an instance carries only the fields set on it, whichever level it stands
 * for.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement.entity;

/**
 * Reply of the pick requests of LeaveSelectPersons ({success,msg,data}), its data object (rows, meetRomeList as JSON array strings) and one vehicle / room row.
 */
public class VehicleList {

    /**
     * data, rows and meetRomeList hold nested content as text; nothing here parses them, so
     * reading the rows inside means parsing that text.
     */
    private String data;
    private String factory_model;
    private String id;
    /**
     * live_num and room_size are kept as text, so comparing or summing them needs a parse first,
     * which fails on empty or non-numeric values.
     */
    private String live_num;
    private String meetRomeList;
    private String name;
    private String plate_number;
    private String room_size;
    private String rows;
    /**
     * vehicle_type and vehicle_type_name are set separately, and nothing keeps the two in step.
     */
    private String vehicle_type;
    private String vehicle_type_name;
    private String msg;
    /**
     * success is text, not a boolean, so a check must compare strings and treat null as unset.
     */
    private String success;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFactory_model() {
        return factory_model;
    }

    public void setFactory_model(String factory_model) {
        this.factory_model = factory_model;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLive_num() {
        return live_num;
    }

    public void setLive_num(String live_num) {
        this.live_num = live_num;
    }

    public String getMeetRomeList() {
        return meetRomeList;
    }

    public void setMeetRomeList(String meetRomeList) {
        this.meetRomeList = meetRomeList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getRoom_size() {
        return room_size;
    }

    public void setRoom_size(String room_size) {
        this.room_size = room_size;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getVehicle_type_name() {
        return vehicle_type_name;
    }

    public void setVehicle_type_name(String vehicle_type_name) {
        this.vehicle_type_name = vehicle_type_name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

}
