/*
 * Holds one qualification row as six Strings with plain accessors and no logic.
 */
package galnevan.xjyt.zyxkC.settingActivity.entity;

/**
 * 资质一行.
 */
public class QualificationInfoClass {

    private String id;
    private String title;
    private String issuer;
    /**
     * issue_date and end_date are text. No format is checked and no order between them is kept, so
     * an end date earlier than the issue date is stored as given.
     */
    private String issue_date;
    private String end_date;
    private String sno;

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

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }
}
