/*
 * Holds one id and one name as Strings through plain getters and setters, both null until set.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

/**
 * 人员 (id, name).
 */
public class PeasantList {

    private String id;
    private String name;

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
}
