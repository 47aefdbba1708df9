/*
 * Carries a service reply, and through its copy constructor turns the raw CONTENT of another reply
 * into typed results chosen by RETTYPE: text, one object, a list, or an object plus a list.
 * Decoded results land in retCtnStr, retCtnJsonObj or dataList, and callers must cast them to the
 * class they passed in. The lowercase data, msg and success fields are a separate set that the
 * constructor neither reads nor fills.
 */
package galnevan.xjyt.zyxkC.order.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;

/**
 * 单据上传返回数据
 */
public class RegistDataS {
	
	private String data;
	private String msg;
	private String success;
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
	private String MSG;

	private String STATUS;

	private Object CONTENT;

	private String ALLCOUNT;
	private String RETTYPE;// 返回类型为 0 字符串（通常为提一个报错信息过来，也有可能返回整个服务的xml文档）

	// 返回类型为
	// 1实体模型类数据；2实体列表数据集合；3综合对象
	private Object retCtnJsonObj;// 提供的实体模型类转换json，需外部强转json成实体才已使用
	private List<?> dataList;// 实体模型类，需外部强转

	private String retCtnStr;

	/**
	 * All fields start null, so such an instance is filled only through its setters.
	 */
	public RegistDataS() {
	}

	/**
	 * Only the header fields are copied from data; retCtnStr, retCtnJsonObj and dataList are
	 * rebuilt here rather than copied.
	 */
	@SuppressWarnings("unchecked")
	public RegistDataS(RegistDataS data, @SuppressWarnings("rawtypes") Class clazzList,
			@SuppressWarnings("rawtypes") Class clazzObject) {
		// Copied first because the branches below read CONTENT and RETTYPE from this instance, not
		// from data.
		this.setMSG(data.getMSG());
		this.setSTATUS(data.getSTATUS());
		this.setCONTENT(data.getCONTENT());
		this.setALLCOUNT(data.getALLCOUNT());
		this.setRETTYPE(data.getRETTYPE());
		try {
			// With no CONTENT the derived fields stay null, whatever RETTYPE says.
			if (CONTENT == null) {
				return;
			}
			// RETTYPE is compared as a String, so a value such as "01" or null matches no branch
			// and nothing is decoded.
			if ("0".equals(RETTYPE)) {// 字符串（通常为提一个报错信息过来，也有可能返回整个服务的xml文档）
				retCtnStr = CONTENT.toString();
			} else if ("1".equals(RETTYPE)) {// 转换为json一个对象
				// CONTENT goes through toString and is parsed again, so it may hold either JSON
				// text or an already parsed JSON object.
				JSONObject retCtnJsonObj1 = new JSONObject(CONTENT.toString());
				// Without a target class, the parsed JSONObject itself is stored.
				if (clazzObject == null) {
					this.setRetCtnJsonObj(retCtnJsonObj1);
				} else {
					Object obj = JSONParseUtil.reflectObject(clazzObject, retCtnJsonObj1);
					this.setRetCtnJsonObj(obj);
				}
			} else if ("2".equals(RETTYPE)) {// 构建模型对象列表
				JSONArray retCtnJsonArray = new JSONArray(CONTENT.toString());
				List<Object> list = new ArrayList<Object>(retCtnJsonArray.length());
				// For example, CONTENT "[{...},{...}]" yields a two-item list of clazzList
				// instances. A non-object element makes getJSONObject throw, and no list is kept,
				// because the list is stored only after the loop.
				for (int i = 0; i < retCtnJsonArray.length(); i++) {
					JSONObject obj = retCtnJsonArray.getJSONObject(i);
					list.add(JSONParseUtil.reflectObject(clazzList, obj));
				}
				this.setDataList(list);
			} else if ("3".equals(RETTYPE)) { // INFO数据为构建模型对象对象，LIST为列表数据;
				JSONObject retCtnJsonObj1 = new JSONObject(CONTENT.toString());

				// retCtnJsonObj is set before LIST is read, so if LIST is missing or malformed the
				// object is kept while dataList stays null.
				Object obj = JSONParseUtil.reflectObject(clazzObject, retCtnJsonObj1.getJSONObject("INFO"));
				this.setRetCtnJsonObj(obj);

				JSONArray array = retCtnJsonObj1.getJSONArray("LIST");
				List<Object> list = new ArrayList<Object>(array.length());
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj1 = array.getJSONObject(i);
					list.add(JSONParseUtil.reflectObject(clazzList, obj1));
				}
				this.setDataList(list);
			}
		} catch (Exception e) {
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

	/**
	 * Lists the header and derived fields; data, msg and success are left out.
	 */
	@Override
	public String toString() {
		return "RegistData [MSG=" + MSG + ", STATUS=" + STATUS + ", CONTENT=" + CONTENT + ", retCtnStr=" + retCtnStr + ", ALLCOUNT="
				+ ALLCOUNT + ", RETTYPE=" + RETTYPE + ", retCtnJsonObj=" + retCtnJsonObj + ", dataList=" + dataList + "]";
	}
}
