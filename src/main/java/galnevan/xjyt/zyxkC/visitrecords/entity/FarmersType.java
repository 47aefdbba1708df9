/*
 * Holds two strings, village info and a household info list; the list stays one String and is not
 * parsed into items.
 */
package galnevan.xjyt.zyxkC.visitrecords.entity;

public class FarmersType{

	private String villageInfo;//村庄信息
	private String infoList;//户信息列表
	
	public String getVillageInfo() {
		return villageInfo;
	}
	public void setVillageInfo(String villageInfo) {
		this.villageInfo = villageInfo;
	}
	public String getInfoList() {
		return infoList;
	}
	public void setInfoList(String infoList) {
		this.infoList = infoList;
	}
}
