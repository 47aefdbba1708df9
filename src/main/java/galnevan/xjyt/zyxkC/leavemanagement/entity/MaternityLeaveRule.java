/*
 * Wraps a single CONTENT string, set and read as given, with an explicit no-argument constructor.
 */
package galnevan.xjyt.zyxkC.leavemanagement.entity;

public class MaternityLeaveRule {
	private String CONTENT;

	public MaternityLeaveRule() {
		super();
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

}
