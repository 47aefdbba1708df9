/*
 * Flat bean of fourteen String fields whose getters and setters store and return values unchanged,
 * all null until set; it computes nothing itself.
 */
package galnevan.xjyt.zyxkC.visitrecords.entity;

/**
 * 人员 (农户) 信息, one row of a person list. Fields are the JSON keys; the farmer* fields are
 * filled by the screens themselves.
 */
public class FarmersInfo {

    private String id;
    private String user_name;
    private String live_address;
    private String id_card;
    /**
     * peasant_type and peasant_type_show are set separately; nothing keeps the shown text in step
     * with the stored value.
     */
    private String peasant_type;
    private String peasant_type_show;
    /**
     * Kept as a single string, so any use as numbers needs it split and parsed by the reader.
     */
    private String place_map_xy;
    private String phone;
    /**
     * A distance held as text, so comparing it to a limit needs a parse, which fails on empty or
     * non-numeric values.
     */
    private String deviation_distance;
    /** "1" = 不可入住户 */
    private String is_resident;
    private String reason;
    /**
     * farmerid, farmerlocal and farmername are separate from id, user_name and live_address;
     * setting one changes none of the others.
     */
    private String farmerid;
    private String farmerlocal;
    private String farmername;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLive_address() {
        return live_address;
    }

    public void setLive_address(String live_address) {
        this.live_address = live_address;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getPeasant_type() {
        return peasant_type;
    }

    public void setPeasant_type(String peasant_type) {
        this.peasant_type = peasant_type;
    }

    public String getPeasant_type_show() {
        return peasant_type_show;
    }

    public void setPeasant_type_show(String peasant_type_show) {
        this.peasant_type_show = peasant_type_show;
    }

    public String getPlace_map_xy() {
        return place_map_xy;
    }

    public void setPlace_map_xy(String place_map_xy) {
        this.place_map_xy = place_map_xy;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeviation_distance() {
        return deviation_distance;
    }

    public void setDeviation_distance(String deviation_distance) {
        this.deviation_distance = deviation_distance;
    }

    /**
     * Returns the flag text as stored; checks need string equality, and null means it was never
     * set.
     */
    public String getIs_resident() {
        return is_resident;
    }

    public void setIs_resident(String is_resident) {
        this.is_resident = is_resident;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerlocal() {
        return farmerlocal;
    }

    public void setFarmerlocal(String farmerlocal) {
        this.farmerlocal = farmerlocal;
    }

    public String getFarmername() {
        return farmername;
    }

    /**
     * Like every setter here, it stores the value as given, including null.
     */
    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }
}
