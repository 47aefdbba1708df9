package galnevan.xjyt.zyxkC.attendancemanagement.entity;

/**
 * CONTENT of kpiSignInfoAboutDate: the number of sign-ins of the day and the records (info, a JSON array string).
 */
public class AttenManageHisClass {

    private String count;
    private String info;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
