/*
 * One class covers three levels of the reply, so which fields are filled depends on the JSON an
 * instance was built from. Every field is a string, null until its setter runs, and nothing is
 * parsed here; the dictionary lists in particular must be parsed again into further instances to
 * reach their items.
 */
package galnevan.xjyt.zyxkC.ticketapplication.entity;

/**
 * Reply of /app/ticket queryBaseApply ({success,msg,data}), its data object (dictionaries as JSON array strings) and one dictionary item ({code,title}).
 */
public class TicketAddInfo {

    /**
     * Item key of one dictionary entry, paired with title.
     */
    private String code;
    /**
     * Reply body as JSON text; parse it into another instance to reach the dictionary fields.
     */
    private String data;
    /**
     * Each dictionary field from here holds a JSON array as text, not a list.
     */
    private String depts;
    private String equipment_repair_type;
    private String high_risk_opts;
    private String isSpecify;
    private String project_reformt_type;
    private String title;
    private String msg;
    /**
     * Kept as text, so compare it as a string rather than as a boolean.
     */
    private String success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDepts() {
        return depts;
    }

    public void setDepts(String depts) {
        this.depts = depts;
    }

    public String getEquipment_repair_type() {
        return equipment_repair_type;
    }

    public void setEquipment_repair_type(String equipment_repair_type) {
        this.equipment_repair_type = equipment_repair_type;
    }

    public String getHigh_risk_opts() {
        return high_risk_opts;
    }

    public void setHigh_risk_opts(String high_risk_opts) {
        this.high_risk_opts = high_risk_opts;
    }

    public String getIsSpecify() {
        return isSpecify;
    }

    public void setIsSpecify(String isSpecify) {
        this.isSpecify = isSpecify;
    }

    public String getProject_reformt_type() {
        return project_reformt_type;
    }

    public void setProject_reformt_type(String project_reformt_type) {
        this.project_reformt_type = project_reformt_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
