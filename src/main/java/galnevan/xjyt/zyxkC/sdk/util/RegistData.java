/*
 * Holds a server reply envelope (MSG, STATUS, CONTENT, ALLCOUNT, RETTYPE) and decodes its CONTENT.
 * The three-argument constructor copies those five fields from an already filled RegistData, then,
 * by RETTYPE, turns CONTENT into a string, a mapped object, a list of mapped objects, or both,
 * using JSONParseUtil.reflectObject with the given classes. The lowercase data, msg and success
 * fields are separate and are not copied.
 */
package galnevan.xjyt.zyxkC.sdk.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegistData {
	
	private String data;
	
	private String msg;
	
	private String success;
	
	private String ALLCOUNT;
	
	private String RETTYPE;//0 返回是STR;1 返回是OBJECT;2 返回是LIST;3 返回是 INFO与LIST结合
	
	private String MSG;//返回码字符串形式
	
	/**
	 * Set for RETTYPE 1 and 3: the mapped object, or the raw JSONObject when RETTYPE is 1 and no
	 * object class is given.
	 */
	private Object retCtnJsonObj;
	
	private String STATUS;//返回码数字形式
	
	private Object CONTENT;
	
	private String retCtnStr;//返回内容字符串形式
	
	/**
	 * Set for RETTYPE 2 and 3, one mapped element per JSON array item.
	 */
	private List<?> dataList;

	public RegistData() {
	}

	
	public String getData() {
		return data;
	}


	public void setData(String data) {
		this.data = data;
	}


	public String getMsg() {
		return msg;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}


	public String getSuccess() {
		return success;
	}


	public void setSuccess(String success) {
		this.success = success;
	}


	public RegistData(RegistData resultData, Class clazzList, Class clazzObject) {
		setMSG(resultData.getMSG());
		setSTATUS(resultData.getSTATUS());
		setCONTENT(resultData.getCONTENT());
		setALLCOUNT(resultData.getALLCOUNT());
		setRETTYPE(resultData.getRETTYPE());
		
		try {
			// Without CONTENT only the envelope fields are copied and all decoded fields stay
			// null.
			if(CONTENT == null) {
				return;
			}
			// RETTYPE values other than 0 to 3 also leave every decoded field null.
			if ("0".equals(RETTYPE)) {
				retCtnStr = CONTENT.toString();
			} else if ("1".equals(RETTYPE)) {
				JSONObject retCtnJsonObj1 = new JSONObject(CONTENT.toString());
				if(clazzObject == null) {
					setRetCtnJsonObj(retCtnJsonObj1);					
				}else {
					Object obj = JSONParseUtil.reflectObject(clazzObject, retCtnJsonObj1);
					setRetCtnJsonObj(obj);
				}

			} else if ("2".equals(RETTYPE)) {
				// Every array element must be a JSON object; getJSONObject throws otherwise, which
				// ends in the IllegalStateException below.
				JSONArray retCtnJsonArray = new JSONArray(CONTENT.toString());
				List<Object> list = new ArrayList<Object>(retCtnJsonArray.length());
				for (int i = 0; i < retCtnJsonArray.length(); i++) {
					JSONObject obj = retCtnJsonArray.getJSONObject(i);
					list.add(JSONParseUtil.reflectObject(clazzList, obj));
				}
				setDataList(list);
			} else if ("3".equals(RETTYPE)) {
				// Expects an object with INFO and LIST keys; e.g. INFO holding one object and LIST
				// holding two gives retCtnJsonObj mapped from INFO and a two-item dataList.
				JSONObject retCtnJsonObj1 = new JSONObject(CONTENT.toString());
				Object obj = JSONParseUtil.reflectObject(clazzObject, retCtnJsonObj1.getJSONObject("INFO"));
				setRetCtnJsonObj(obj);
				
				JSONArray array = retCtnJsonObj1.getJSONArray("LIST");
				List<Object> list = new ArrayList<Object>(array.length());
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj2 = array.getJSONObject(i);
					list.add(JSONParseUtil.reflectObject(clazzList, obj2));
				}
				setDataList(list);
			}
		} catch (Exception e) {
			// Any JSON or mapping error aborts construction with an IllegalStateException naming
			// the RETTYPE, so no partly decoded object is returned.
			e.printStackTrace();
			throw new IllegalStateException("Unable to parse response content for RETTYPE " + RETTYPE, e);
		}
	}
	public List<?> getDataList() {
		return dataList;
	}
	public void setDataList(List<?> dataList) {
		this.dataList = dataList;
	}
	public String getRETTYPE() {
		return RETTYPE;
	}
	public void setRETTYPE(String rETTYPE) {
		RETTYPE = rETTYPE;
	}
	
	
	public String getALLCOUNT() {
		return ALLCOUNT;
	}
	public void setALLCOUNT(String aLLCOUNT) {
		ALLCOUNT = aLLCOUNT;
	}
	public String getMSG() {
		return MSG;
	}
	public void setMSG(String mSG) {
		MSG = mSG;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public Object getCONTENT() {
		return CONTENT;
	}
	public void setCONTENT(Object cONTENT) {
		CONTENT = cONTENT;
	}


	public String getRetCtnStr() {
		return retCtnStr;
	}


	public void setRetCtnStr(String retCtnStr) {
		this.retCtnStr = retCtnStr;
	}


	public Object getRetCtnJsonObj() {
		return retCtnJsonObj;
	}


	public void setRetCtnJsonObj(Object retCtnJsonObj) {
		this.retCtnJsonObj = retCtnJsonObj;
	}
	@Override
	public String toString() {
		return "RegistData [MSG=" + MSG + ", STATUS=" + STATUS + ", CONTENT=" + CONTENT + ", retCtnStr=" + retCtnStr
				+ ", ALLCOUNT=" + ALLCOUNT + ", RETTYPE=" + RETTYPE + ", retCtnJsonObj=" + retCtnJsonObj
				+ ", dataList=" + dataList + "]";
	}

	
}
