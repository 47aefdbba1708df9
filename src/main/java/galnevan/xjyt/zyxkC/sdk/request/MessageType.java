/*
 * Codes DataRequest puts in Message.what so the receiving Handler can tell success, empty results
 * and kinds of failure apart.
 */
package galnevan.xjyt.zyxkC.sdk.request;

public class MessageType {
	
	public static final int REQ_SUCCESS = 1;//正常
	
	public static final int REQ_NODATA = 2;//无数据
	
	public static final int REQ_FAILED = 3;//请求服务器数据失败
	
	public static final int REQ_TIMEOUT = 4;//请求超时
	
	public static final int REQ_SERVER_ERROR = 5;//服务器异常,网络不给力
	
	public static final int REQ_PARSE_ERROR = 6;//数据解析错误
	
	public static final int REQ_CONNTECT_FAIL = 7;//连接超时,手机卡顿
	

}
