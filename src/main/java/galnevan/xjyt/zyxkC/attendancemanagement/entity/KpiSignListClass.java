/*
 * Holds one sign-in entry as two raw strings, create_date and map_location, with no parsing; both
 * stay null until their setters run.
 */
package galnevan.xjyt.zyxkC.attendancemanagement.entity;

/**
 * One sign-in record: place and time.
 */
public class KpiSignListClass {

    private String create_date;
    private String map_location;

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getMap_location() {
        return map_location;
    }

    public void setMap_location(String map_location) {
        this.map_location = map_location;
    }

}
