/*
 * Mutable bean for one selectable grid item. Besides name, id and check flag it carries guige and
 * price strings, all with plain getters and setters.
 */
package galnevan.xjyt.zyxkC.order.entity;

/**
 * One pickable item of a grid (work bill, high-risk option ...): name (spname), id (proId), checked flag (isCheck 1 = checked).
 */
public class OrderProductInfo {

    private String guige;
    /**
     * An int with no initializer, so a newly made item starts at 0, which means unchecked.
     */
    private int isCheck;
    private String price;
    private String proId;
    private String spname;

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getSpname() {
        return spname;
    }

    public void setSpname(String spname) {
        this.spname = spname;
    }

}
