package galnevan.xjyt.zyxkC.vehiclemanagement.entity;

import galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo;

/**
 * Reply of /app/vehicle vehicleApplyBaseInfo and its data object: the vehicle dictionaries (arrays of {id,text}) as JSON strings. Same reply shape as ApplyBaseInfo, kept as its own class so that dataHandle can tell it apart.
 */
public class VehicleApplyBaseInfo extends ApplyBaseInfo {

    private String VEHICLE_DEPART_TYPE;
    private String VEHICLE_USE_TYPE;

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
