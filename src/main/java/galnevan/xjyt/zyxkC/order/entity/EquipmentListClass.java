/*
 * Plain data holder for one equipment row: three strings with getters and setters and no logic.
 * Each value stays null until it is set.
 */
package galnevan.xjyt.zyxkC.order.entity;

/**
 * One equipment row: id, name, value.
 */
public class EquipmentListClass {

    private String id;
    private String name;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
