/*
 * Holds one selected item row of plain Strings that can be written with Java serialization.
 */
package galnevan.xjyt.zyxkC.goodsapply.entity;

import java.io.Serializable;

/**
 * 已选物品一行; Serializable because lists of it travel as Intent extras.
 */
public class GoodsSelectedClass implements Serializable {

    /**
     * The fixed serial version lets a serialized object be read by a build of this class whose
     * fields still match.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String num;
    private String price;
    /**
     * totalprice is stored as given; it is not worked out from num and price here, so changing
     * either one leaves it unchanged.
     */
    private String totalprice;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }
}
