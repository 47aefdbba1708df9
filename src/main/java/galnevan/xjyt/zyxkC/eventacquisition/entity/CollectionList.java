/*
 * Holds one row of the event list as String fields with matching getters and setters and no other
 * logic. EventAcquisitionAdapter reads it to fill a row and to choose the state colour. Every
 * field starts null, and each setter stores its argument as given, so null and empty text stay
 * distinct.
 */
package galnevan.xjyt.zyxkC.eventacquisition.entity;

public class CollectionList {




    private String total;

    private String rows;

    private String isaccept;

    /**
     * Read back from the row's view and sent as both the itemId and businessId extras when
     * NewInspection is started.
     */
    private String id;

    private String dept_name;

    private String yghyzk;

    private String ygbycs;

    /**
     * Shown as the row's state text; it is a different field from ygzdbs.
     */
    private String ygzdbz;

    private String ygsfzh;

    /**
     * The adapter puts this value in the row's problem_found view, in place of problem_found.
     */
    private String user_name;

    private String problem_found;

    private String create_date;

    private String is_submit;

    /**
     * Decides the row's look: text that is empty by StringUtil.isEmpty gives the first colour and
     * a hidden button, and any other text gives the second colour.
     */
    private String ygzdbs;

    public String getYgzdbs() {
        return ygzdbs;
    }

    public void setYgzdbs(String ygzdbs) {
        this.ygzdbs = ygzdbs;
    }

    public String getIsaccept() {
        return isaccept;
    }

    public void setIsaccept(String isaccept) {
        this.isaccept = isaccept;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getYghyzk() {
        return yghyzk;
    }

    public void setYghyzk(String yghyzk) {
        this.yghyzk = yghyzk;
    }

    public String getYgzdbz() {
        return ygzdbz;
    }

    public void setYgzdbz(String ygzdbz) {
        this.ygzdbz = ygzdbz;
    }

    public String getYgsfzh() {
        return ygsfzh;
    }

    public void setYgsfzh(String ygsfzh) {
        this.ygsfzh = ygsfzh;
    }

    public String getYgbycs() {
        return ygbycs;
    }

    public void setYgbycs(String ygbycs) {
        this.ygbycs = ygbycs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProblem_found() {
        return problem_found;
    }

    public void setProblem_found(String problem_found) {
        this.problem_found = problem_found;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getIs_submit() {
        return is_submit;
    }

    public void setIs_submit(String is_submit) {
        this.is_submit = is_submit;
    }
}
