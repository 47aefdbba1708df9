/*
 * Holds one communication result and, through its three-argument constructor, turns the raw
 * CONTENT of another instance into typed fields. That constructor copies MSG, STATUS, CONTENT,
 * ALLCOUNT and RETTYPE, then reads RETTYPE. For "0" CONTENT is kept as text in retCtnStr, and for
 * "1" it is parsed as a JSON object into retCtnJsonObj. For "2" a JSON array fills dataList, and
 * for "3" an object's INFO and LIST entries fill retCtnJsonObj and dataList. Typed objects are
 * built by JSONParseUtil.reflectObject from the classes passed in.
 */
package galnevan.xjyt.zyxkC.sdk.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegistDataO {

	/**
	 * These three fields and url are not copied by the converting constructor, so a converted
	 * instance has them null.
	 */
	private String data;
	private String msg;
	private String success;

	private String MSG;
	private String STATUS;
	/**
	 * Raw payload; the converting constructor uses its toString() as plain text for RETTYPE "0"
	 * and as JSON text for "1" to "3".
	 */
	private Object CONTENT;
	private String retCtnStr;
	private Object retCtnJsonObj;
	private String ALLCOUNT;
	/**
	 * Selects how CONTENT is decoded; any value other than "0" to "3" leaves retCtnStr,
	 * retCtnJsonObj and dataList null.
	 */
	private String RETTYPE;
	private List<?> dataList;
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public RegistDataO() {
		super();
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

	/**
	 * 
	 * 通信结果类
	 * 
	 * @param data
	 *            :原始通信结果
	 * @param clazzList
	 *            :列表使用的类
	 * @param clazzObject
	 *            :对象使用的类
	 */
	@SuppressWarnings({ "unused", "rawtypes" })
	public RegistDataO(RegistDataO data, Class clazzList, Class clazzObject) {

		this.setMSG(data.getMSG());
		this.setSTATUS(data.getSTATUS());
		this.setCONTENT(data.getCONTENT());
		this.setALLCOUNT(data.getALLCOUNT());
		this.setRETTYPE(data.getRETTYPE());

		try {

			// With no content the constructor stops after copying the five fields, so all decoded
			// fields stay null.
			if (CONTENT == null) {

				return;

			} else if ("0".equals(RETTYPE)) {

				// *返回格式是字符串,直接赋值给 retCtnStr

				retCtnStr = CONTENT.toString();

			} else if ("1".equals(RETTYPE)) {

				// *返回格式是对象,直接解析后转换为 retCtnJsonObj
				JSONObject retCtnJsonObj1 = new JSONObject(CONTENT.toString());

				// Without a target class the parsed JSONObject itself is stored, so
				// getRetCtnJsonObj then returns a JSONObject.
				if (clazzObject == null) {
					setRetCtnJsonObj(retCtnJsonObj1);
				} else {

					Object obj = (Object) JSONParseUtil.reflectObject(
							clazzObject, retCtnJsonObj1);
					setRetCtnJsonObj(obj);
				}

			} else if ("2".equals(RETTYPE)) {

				// *返回格式是列表,直接解析后转换为dataList
				JSONArray retCtnJsonArray = new JSONArray(CONTENT.toString());
				// Sized to the array length; each element must be a JSON object, otherwise
				// getJSONObject throws and dataList is never set.
				List<Object> list = new ArrayList<Object>(
						retCtnJsonArray.length());
				for (int i = 0; i < retCtnJsonArray.length(); i++) {

					JSONObject obj = retCtnJsonArray.getJSONObject(i);
					list.add(JSONParseUtil.reflectObject(clazzList, obj));
				}

				setDataList(list);
			} else if ("3".equals(RETTYPE)) {

				// *返回格式是对象+列表,直接解析后转换为retCtnJsonObj+dataList
				JSONObject retCtnJsonObj1 = new JSONObject(CONTENT.toString());
				// INFO must be present; if it is missing the exception fires before anything is
				// stored.
				Object obj = (Object) JSONParseUtil.reflectObject(clazzObject,
						retCtnJsonObj1.getJSONObject("INFO"));
				setRetCtnJsonObj(obj);

				// If LIST is missing the exception comes after retCtnJsonObj has been set, so only
				// dataList stays null.
				JSONArray array = retCtnJsonObj1.getJSONArray("LIST");

				List<Object> list = new ArrayList<Object>(array.length());

				for (int i = 0; i < array.length(); i++) {

					JSONObject obj1 = array.getJSONObject(i);

					list.add(JSONParseUtil.reflectObject(clazzList, obj1));
				}
				setDataList(list);
			}

		} catch (Exception e) {
			// Parse failures are printed and swallowed; the object is still constructed with
			// whatever fields were set before the failure.
			e.printStackTrace();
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
		// The label reads "RegistData", and data, msg, success and url are left out of the text.
		return "RegistData [MSG=" + MSG + ", STATUS=" + STATUS + ", CONTENT="
				+ CONTENT + ", retCtnStr=" + retCtnStr + ", ALLCOUNT="
				+ ALLCOUNT + ", RETTYPE=" + RETTYPE + ", retCtnJsonObj="
				+ retCtnJsonObj + ", dataList=" + dataList + "]";
	}

}
