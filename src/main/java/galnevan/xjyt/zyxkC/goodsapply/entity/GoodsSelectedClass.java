package galnevan.xjyt.zyxkC.goodsapply.entity;

import java.io.Serializable;

/**
 * 已选物品一行; Serializable because lists of it travel as Intent extras.
 */
public class GoodsSelectedClass implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String num;
    private String price;
    private String totalprice;
    private String specification;
    private String unit_name;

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

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }
}
