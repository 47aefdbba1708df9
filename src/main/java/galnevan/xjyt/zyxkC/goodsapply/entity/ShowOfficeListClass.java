/*
 * Holds one office-supply row from the server, plus a local selection flag.
 */
package galnevan.xjyt.zyxkC.goodsapply.entity;

/**
 * 办公用品一行. isCheck 1 = 选中 (local state).
 */
public class ShowOfficeListClass {

    private String id;
    private String name;
    private String code;
    private String specification;
    /**
     * unit_name is shown as given; there is no unit conversion here.
     */
    private String unit_name;
    /**
     * As an int, isCheck starts at 0 on every new object, so a row is unselected until setIsCheck
     * is called.
     */
    private int isCheck;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
