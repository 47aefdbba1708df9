/*
 * One special-topic article row held as five strings, each null until its setter runs. Nothing is
 * parsed: visits and release_date stay text, so counting or date sorting needs parsing first,
 * since as text "100" sorts before "99".
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

/**
 * 专题文章一行.
 */
public class SpecialList {

    private String id;
    private String title;
    private String origin;
    private String release_date;
    private String visits;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getVisits() {
        return visits;
    }

    public void setVisits(String visits) {
        this.visits = visits;
    }
}
