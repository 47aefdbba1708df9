/*
 * Holds one sales record as seven string fields, each with a getter and a setter. Nothing is
 * parsed, checked or derived, so every value, numeric-looking ones included, stays exactly as the
 * caller set it, and each field is null until its setter runs.
 */
package galnevan.xjyt.zyxkC.settingActivity.entity;

public class SalesRecordClass {
    /**
     * Price, count and total are all held as text. put_price_total is not computed from put_price
     * and put_num, so callers must parse these values and keep them consistent themselves.
     */
    private String saledate, unitename, pzname, ggname, put_price, put_num, put_price_total;

    public String getSaledate() {
        return saledate;
    }

    public void setSaledate(String saledate) {
        this.saledate = saledate;
    }

    public String getPut_num() {
        return put_num;
    }

    public void setPut_num(String put_num) {
        this.put_num = put_num;
    }

    public String getUnitename() {

        return unitename;
    }

    public void setUnitename(String unitename) {
        this.unitename = unitename;
    }

    public String getPut_price_total() {
        return put_price_total;
    }

    public void setPut_price_total(String put_price_total) {
        this.put_price_total = put_price_total;
    }

    public String getPut_price() {
        return put_price;
    }

    public void setPut_price(String put_price) {
        this.put_price = put_price;
    }

    public String getPzname() {
        return pzname;
    }

    public void setPzname(String pzname) {
        this.pzname = pzname;
    }

    public String getGgname() {
        return ggname;
    }

    public void setGgname(String ggname) {

        this.ggname = ggname;
    }


}
