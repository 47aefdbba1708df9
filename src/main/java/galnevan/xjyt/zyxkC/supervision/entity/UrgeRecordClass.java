/*
 * Two prefill strings, each null until set; remairDays stays text, so any day arithmetic must
 * parse it first.
 */
package galnevan.xjyt.zyxkC.supervision.entity;

/**
 * 催办记录的预填信息.
 */
public class UrgeRecordClass {

    private String id;
    private String remairDays;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemairDays() {
        return remairDays;
    }

    public void setRemairDays(String remairDays) {
        this.remairDays = remairDays;
    }
}
