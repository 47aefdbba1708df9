/*
 * Pairs an outcome with the response text; failed results carry null text, or " timed out " when
 * no HTTP response arrived.
 */
package galnevan.xjyt.zyxkC.sdk.response;

public class ResponseResult {

	private ResResultType resResultType;
	
	private String data;
	
	public ResponseResult(ResResultType resResultType,String data) {
		this.resResultType = resResultType;
		this.data = data;
	}

	public ResResultType getResResultType() {
		return resResultType;
	}

	public void setResResultType(ResResultType resResultType) {
		this.resResultType = resResultType;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
	
}
