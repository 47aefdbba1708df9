/*
 * Holds one string value, CONTENT, behind a plain getter and setter.
 */
package galnevan.xjyt.zyxkC.supervision.entity;

public class DeptAllCost {
	private String CONTENT;

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
}
