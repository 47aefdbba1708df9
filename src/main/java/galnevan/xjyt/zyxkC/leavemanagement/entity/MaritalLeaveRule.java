/*
 * Holds one CONTENT string with a plain accessor pair and a no-argument constructor.
 */
package galnevan.xjyt.zyxkC.leavemanagement.entity;

public class MaritalLeaveRule {
	private String CONTENT;

	public MaritalLeaveRule() {
		super();
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

}
