/*
 * Bean of six String figures for the inventory-keeper home page, with a getter and setter for each
 * and no conversion.
 */
package galnevan.xjyt.zyxkC.homescreen.entity;

/**
 * Stock figures of the inventory-keeper home page.
 */
public class InventoryInfoClass {

    /**
     * All figures are kept as text. A caller that does arithmetic or formatting must parse them
     * and handle null or non-numeric values itself.
     */
    private String byckzl;
    private String dqkczje;
    private String dqkczl;
    private String kcpl;
    private String syckzl;
    private String syrkzl;

    public String getByckzl() {
        return byckzl;
    }

    public void setByckzl(String byckzl) {
        this.byckzl = byckzl;
    }

    public String getDqkczje() {
        return dqkczje;
    }

    public void setDqkczje(String dqkczje) {
        this.dqkczje = dqkczje;
    }

    public String getDqkczl() {
        return dqkczl;
    }

    public void setDqkczl(String dqkczl) {
        this.dqkczl = dqkczl;
    }

    public String getKcpl() {
        return kcpl;
    }

    public void setKcpl(String kcpl) {
        this.kcpl = kcpl;
    }

    public String getSyckzl() {
        return syckzl;
    }

    public void setSyckzl(String syckzl) {
        this.syckzl = syckzl;
    }

    public String getSyrkzl() {
        return syrkzl;
    }

    public void setSyrkzl(String syrkzl) {
        this.syrkzl = syrkzl;
    }

}
