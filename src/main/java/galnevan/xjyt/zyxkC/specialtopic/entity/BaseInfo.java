/*
 * Holds an id and a name as Strings, set through either constructor or the setters.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

/**
 * Id and name shared by GroupInfo and ProductInfoCg.
 */
public class BaseInfo {

    /**
     * The capitalized Id is the field; setId assigns it from its lower-case parameter.
     */
    protected String Id;
    protected String name;

    public BaseInfo() {
    }

    public BaseInfo(String Id, String name) {
        this.Id = Id;
        this.name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
