/*
 * Holds one CONTENT string with a no-argument constructor and a plain accessor pair.
 */
package galnevan.xjyt.zyxkC.leavemanagement.entity;

public class NursingLeaveRule {
	private String CONTENT;

	public NursingLeaveRule() {
		super();
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

}
