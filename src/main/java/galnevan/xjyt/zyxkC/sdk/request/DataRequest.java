/*
 * Runs one HTTP call on a pool thread and turns its outcome into a single Android Message for the
 * caller's Handler. The constructor fixes the base URL, run picks GET or POST through
 * HttpRequestUtil, and parseRespData maps the ResponseResult to a MessageType code, parsing the
 * body by ResultDataMethod into a list, object or string of class cls. Exceptions that escape the
 * call or the parsing are reported as REQ_SERVER_ERROR.
 */
package galnevan.xjyt.zyxkC.sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.constant.ServerPath;
import galnevan.xjyt.zyxkC.sdk.response.ResListData;
import galnevan.xjyt.zyxkC.sdk.response.ResResultType;
import galnevan.xjyt.zyxkC.sdk.response.ResponseResult;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class DataRequest implements Runnable {
	
	private Context context;
	
	
	private Handler handler;
	
	private ResultDataMethod resultDataMethod;

	private String methodName;
	
	private String nameSpace;
	
	private Map<String,String> paramsMap;
	
	private RequestMethod requestMethod;
	
	private Class<Object> cls;
	
	private static final String HTTP = "http://";
	
	private String requestServerPath;
	
	/**
	 * Re-entry guard for this instance: while it is 1, a further call to run returns at once; it
	 * goes back to 0 after each attempt, whether it succeeds or fails.
	 */
	private Integer excutflag = 0;
	
	public DataRequest(Context context, Handler handler,ResultDataMethod resultDataMethod,String nameSpace,String methodName,Map<String,String> paramsMap,RequestMethod requestMethod,Class<Object> cls) {
		this.context = context;
		this.handler = handler;
		this.resultDataMethod = resultDataMethod;
		this.methodName = methodName;
		this.nameSpace = nameSpace;
		this.paramsMap = paramsMap;
		this.requestMethod = requestMethod;
		this.cls = cls;
		// The first request fills the static ServerPath host, port and context from string
		// resources; later requests reuse them while serverIP stays non-empty.
		if(StringUtil.isEmpty(ServerPath.serverIP)) {
			ServerPath.serverIP = this.context.getString(R.string.server_IP);
			ServerPath.serverPort = this.context.getString(R.string.server_port);
			ServerPath.serverContext = this.context.getString(R.string.server_context);
		}
		requestServerPath = HTTP + ServerPath.serverIP + ":" +ServerPath.serverPort + ServerPath.serverContext;
		if(StringUtil.isEmpty(ServerPath.serverUrl)) {
			ServerPath.serverUrl = requestServerPath;
		}
		
	}

	@Override
	public void run() {
		if(excutflag==1) {
			return ;
		}
		excutflag = 1;
		ResponseResult result = null;
		
		if(RequestMethod.GET.equals(this.requestMethod)) {
			try {
				Log.e("url---->", requestServerPath + nameSpace + methodName + paramsMap);
				// GET sends paramsMap as a query string; the else branch, taken for POST and for
				// any non-GET value, sends it as a form body.
				result = HttpRequestUtil.getRequestData(paramsMap, (requestServerPath + nameSpace  + "/" + methodName));
				parseRespData(result);
				excutflag = 0;
			} catch (Exception e) {
				excutflag = 0;
				requestException(e);
			}
		}else {
			try {
				Log.e("url---->", requestServerPath + nameSpace + "/" + methodName + paramsMap);
				result = HttpRequestUtil.postRequestData(paramsMap, (requestServerPath + nameSpace  + "/" + methodName));
				parseRespData(result);
				excutflag = 0;
			} catch (Exception e) {
				excutflag = 0;
				requestException(e);
			}
		}
	}
	
	private void requestException(Exception e) {
		Message msg = new Message();
		msg.what = MessageType.REQ_SERVER_ERROR;
		msg.obj = context.getString(R.string.request_server_error_msg);
		handler.sendMessage(msg);
		if(e.getMessage() == null ) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 未登录,走重新登录逻辑
	 * @param msg
	 */
	private void requestUnLogin(Message msg) {
		msg.what = MessageType.REQ_SUCCESS;
		msg.obj = "unLogin";
	}
	public void parseRespData(ResponseResult response) throws Exception {
		Message msg = new Message();
		// A null response still sends the empty Message, whose what is 0.
		if(response != null) {
			Log.e("result---->", "" + response.getData());
			if(response.getResResultType().equals(ResResultType.SUCCESS)) {
				// A body of exactly unLogin is passed on as REQ_SUCCESS with the text unLogin, so
				// handlers must check obj before casting it.
				if(response.getData().equals("unLogin")) {
					requestUnLogin(msg);
				}else {
					switch(resultDataMethod) {
					case LIST:
						parseList(response.getData(),msg);
						break;
					case OBJECT:
						parseObject(response.getData(),msg);
						break;
					case STRING:
						parseString(response.getData(), msg);
						break;
					default:
						break;
					}	
				}
			}else {
				// HttpRequestUtil sets the text " timed out " when no HTTP response came back,
				// which becomes REQ_CONNTECT_FAIL; a non-200 status or a read error arrives with
				// null text and becomes REQ_FAILED.
				if(response.getData() != null && response.getData().contains("timed out")) {
					msg.what = MessageType.REQ_CONNTECT_FAIL;
					msg.obj = response.getData();
				}else {
					msg.what = MessageType.REQ_FAILED;
					msg.obj = context.getString(R.string.request_server_error_msg);
				}
			}
		}
		handler.sendMessage(msg);
	}
	
	
	
	@SuppressWarnings("unchecked")
	private void parseList(String response,Message msg) throws Exception {
		JSONObject jsonObject = new JSONObject(response);
		List<Object> list = (List<Object>) JSONParseUtil.getDatas(cls, jsonObject);
		// An empty array gives REQ_NODATA with no obj; otherwise obj is a ResListData holding the
		// total from JSONParseUtil.getTotal and the mapped items.
		if(list.size() > 0) {		
			ResListData data = new ResListData(JSONParseUtil.getTotal(jsonObject),list);				
			msg.what = MessageType.REQ_SUCCESS;
			msg.obj = data;
		}else {
			msg.what = MessageType.REQ_NODATA;
		}
	}
	
	private void parseObject(String response,Message msg) throws Exception {
		// An empty body or a null mapping result both give REQ_NODATA.
		if(StringUtil.isEmpty(response)) {
			msg.what = MessageType.REQ_NODATA;
		}else {
			JSONObject jsonObject = new JSONObject(response);
			Object obj = JSONParseUtil.reflectObject(cls, jsonObject);
			if(obj != null) {
				msg.what = MessageType.REQ_SUCCESS;
				msg.obj = obj;
			}else {
				msg.what = MessageType.REQ_NODATA;
			}
		}				
	}
	
	private void parseString(String response,Message msg) throws Exception {
		// Drops the first and last characters, so "abc" with its quotes becomes abc, while bodies
		// of length 0, 1 or 2 become the empty string.
		String data = response.length() > 1 ? response.substring(1) : "";
		msg.what = MessageType.REQ_SUCCESS;
		msg.obj = data.length() > 0 ? data.substring(0, data.length()-1) : data;
	}
	

}
