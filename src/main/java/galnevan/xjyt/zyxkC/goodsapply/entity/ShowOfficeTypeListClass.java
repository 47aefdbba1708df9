/*
 * Holds one item-type row as plain String id, code, name and rank values.
 */
package galnevan.xjyt.zyxkC.goodsapply.entity;

/**
 * 物品类型一行.
 */
public class ShowOfficeTypeListClass {

    private String id;
    private String code;
    private String name;
    /**
     * rank is text, so sorting by it as a string puts "10" before "9"; parse it first for numeric
     * order.
     */
    private String rank;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
