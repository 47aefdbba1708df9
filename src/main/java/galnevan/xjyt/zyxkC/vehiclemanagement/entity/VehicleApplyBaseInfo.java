package galnevan.xjyt.zyxkC.vehiclemanagement.entity;

/**
 * VehicleApplyBaseInfo.
 */
public class VehicleApplyBaseInfo extends galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo {

    private String data;
    private String VEHICLE_DEPART_TYPE;
    private String VEHICLE_USE_TYPE;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getVEHICLE_DEPART_TYPE() {
        return VEHICLE_DEPART_TYPE;
    }

    public void setVEHICLE_DEPART_TYPE(String VEHICLE_DEPART_TYPE) {
        this.VEHICLE_DEPART_TYPE = VEHICLE_DEPART_TYPE;
    }

    public String getVEHICLE_USE_TYPE() {
        return VEHICLE_USE_TYPE;
    }

    public void setVEHICLE_USE_TYPE(String VEHICLE_USE_TYPE) {
        this.VEHICLE_USE_TYPE = VEHICLE_USE_TYPE;
    }

}
