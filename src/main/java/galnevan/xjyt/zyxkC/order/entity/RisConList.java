/*
 * Bean of strings with getters and setters only. One class serves both as the reply envelope and
 * as a row read from its data. A reply object therefore fills success, msg and data and leaves the
 * row fields null, while a row does the reverse.
 */
package galnevan.xjyt.zyxkC.order.entity;

/**
 * Reply of the /app/risk/manage requests ({success,msg,data}) and one risk unit / step / item row read from data.
 */
public class RisConList {

    private String brief;
    /**
     * Held as raw text, so the rows inside it have to be parsed again before use.
     */
    private String data;
    private String id;
    private String metanfo;
    private String name;
    /**
     * risConList, stepList and unitList are strings too, so any nested list in a row arrives as
     * unparsed text.
     */
    private String risConList;
    private String stepList;
    private String unitList;
    private String msg;
    private String success;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMetanfo() {
        return metanfo;
    }

    public void setMetanfo(String metanfo) {
        this.metanfo = metanfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRisConList() {
        return risConList;
    }

    public void setRisConList(String risConList) {
        this.risConList = risConList;
    }

    public String getStepList() {
        return stepList;
    }

    public void setStepList(String stepList) {
        this.stepList = stepList;
    }

    public String getUnitList() {
        return unitList;
    }

    public void setUnitList(String unitList) {
        this.unitList = unitList;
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
