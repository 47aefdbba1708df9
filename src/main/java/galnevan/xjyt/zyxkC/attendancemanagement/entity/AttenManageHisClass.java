package galnevan.xjyt.zyxkC.attendancemanagement.entity;

/**
 * AttenManageHisClass.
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
