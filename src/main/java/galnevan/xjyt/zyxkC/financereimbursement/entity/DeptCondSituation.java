/*
 * Plain holder for five string values, four of them headcounts per the field comments. Nothing is
 * parsed or checked, so callers must convert the text before arithmetic and expect null from any
 * field never set.
 */
package galnevan.xjyt.zyxkC.financereimbursement.entity;

public class DeptCondSituation {
    private String total;//总人数
    private String labor;//劳模
    private String nums;//春节慰问对象
    private String usetotal;//补选春节慰问对象
    private String spring;
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLabor() {
        return labor;
    }

    public void setLabor(String labor) {
        this.labor = labor;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getUsetotal() {
        return usetotal;
    }

    public void setUsetotal(String usetotal) {
        this.usetotal = usetotal;
    }

    public String getSpring() {
        return spring;
    }

    public void setSpring(String spring) {
        this.spring = spring;
    }
}
