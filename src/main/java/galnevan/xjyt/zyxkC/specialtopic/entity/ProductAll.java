/*
 * Carries a product's values as strings: counts, ids, names, price, code, unit, a second id with
 * its display name, the put total, bazaar and out prices, and a picture URL. It implements
 * Serializable, so an instance can travel through an Intent extra or an ObjectOutputStream; every
 * field is a String, which is itself serializable.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

import java.io.Serializable;

public class ProductAll implements Serializable{

    /**
     * Fields stay null until set, and no accessor converts or validates, so price and count values
     * are text that callers must parse.
     */
    private String cNum;
    private String cId;
    private String cName;
    private String cPrice;
    private String pName;
    private String pId;
    private String cguide;
    private String cCod;
    private String cUnit;
	private String cguideName;
	private String put_price_total;
	private String bazaar_price;
	private String out_price;
	private String picurl;
	
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public String getOut_price() {
		return out_price;
	}
	public void setOut_price(String out_price) {
		this.out_price = out_price;
	}
	public String getBazaar_price() {
		return bazaar_price;
	}
	public void setBazaar_price(String bazaar_price) {
		this.bazaar_price = bazaar_price;
	}
	public String getPut_price_total() {
		return put_price_total;
	}
	public void setPut_price_total(String put_price_total) {
		this.put_price_total = put_price_total;
	}
	public String getCguideName() {
		return cguideName;
	}
	public void setCguideName(String cguideName) {
		this.cguideName = cguideName;
	}
	/**
	 * For fields whose second letter is upper case, such as cUnit, the letter after get or set is
	 * lower case, as in getcUnit.
	 */
	public String getcUnit() {
		return cUnit;
	}
	public void setcUnit(String cUnit) {
		this.cUnit = cUnit;
	}
	public String getcCod() {
		return cCod;
	}
	public void setcCod(String cCod) {
		this.cCod = cCod;
	}
	public String getCguide() {
		return cguide;
	}
	public void setCguide(String cguide) {
		this.cguide = cguide;
	}
	public String getpId() {
		return pId;
	}
	public void setpId(String pId) {
		this.pId = pId;
	}
	public String getpName() {
		return pName;
	}
	public void setpName(String pName) {
		this.pName = pName;
	}
	public String getcNum() {
		return cNum;
	}
	public void setcNum(String cNum) {
		this.cNum = cNum;
	}
	public String getcName() {
		return cName;
	}
	public void setcName(String cName) {
		this.cName = cName;
	}
	public String getcId() {
		return cId;
	}
	public void setcId(String cId) {
		this.cId = cId;
	}
	public String getcPrice() {
		return cPrice;
	}
	public void setcPrice(String cPrice) {
		this.cPrice = cPrice;
	}
}
