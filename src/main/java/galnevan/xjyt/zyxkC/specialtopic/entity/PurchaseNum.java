/*
 * Carries two purchase counts as strings, one monthly and one overall, with no parsing and no
 * check that the monthly value stays within the overall one.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

public class PurchaseNum {
	private String purchasenummonth;
	private String purchasenumall;
	public String getPurchasenummonth() {
		return purchasenummonth;
	}
	public void setPurchasenummonth(String purchasenummonth) {
		this.purchasenummonth = purchasenummonth;
	}
	public String getPurchasenumall() {
		return purchasenumall;
	}
	public void setPurchasenumall(String purchasenumall) {
		this.purchasenumall = purchasenumall;
	}
}
