/*
 * Bean of six String order figures with a getter and setter each; nothing here converts or checks
 * them.
 */
package galnevan.xjyt.zyxkC.homescreen.entity;

/**
 * Order figures of the operations home page (this month / last month, unconfirmed and exchange counts).
 */
public class OperateInfoClass {

    /**
     * Counts and amounts are all text. A screen that compares this month with last month must
     * parse both and decide what null or empty means.
     */
    private String exchangeOrdernum;
    /**
     * The lastmordermomey and thismordermomey spellings are part of the accessor names, so callers
     * must use them as written.
     */
    private String lastmordermomey;
    private String lastmordernum;
    private String thismordermomey;
    private String thismordernum;
    private String unconfirmOrdernum;

    public String getExchangeOrdernum() {
        return exchangeOrdernum;
    }

    public void setExchangeOrdernum(String exchangeOrdernum) {
        this.exchangeOrdernum = exchangeOrdernum;
    }

    public String getLastmordermomey() {
        return lastmordermomey;
    }

    public void setLastmordermomey(String lastmordermomey) {
        this.lastmordermomey = lastmordermomey;
    }

    public String getLastmordernum() {
        return lastmordernum;
    }

    public void setLastmordernum(String lastmordernum) {
        this.lastmordernum = lastmordernum;
    }

    public String getThismordermomey() {
        return thismordermomey;
    }

    public void setThismordermomey(String thismordermomey) {
        this.thismordermomey = thismordermomey;
    }

    public String getThismordernum() {
        return thismordernum;
    }

    public void setThismordernum(String thismordernum) {
        this.thismordernum = thismordernum;
    }

    public String getUnconfirmOrdernum() {
        return unconfirmOrdernum;
    }

    public void setUnconfirmOrdernum(String unconfirmOrdernum) {
        this.unconfirmOrdernum = unconfirmOrdernum;
    }

}
