/*
 * Carries two strings, CONTENT and data, through plain getters and setters with no conversion.
 */
package galnevan.xjyt.zyxkC.leavemanagement.entity;

public class CountDays {
	
	private String CONTENT;
	
	private String data;

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		this.CONTENT = cONTENT;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
