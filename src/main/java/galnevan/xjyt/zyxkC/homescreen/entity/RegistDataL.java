package galnevan.xjyt.zyxkC.homescreen.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;

/**
 * 通信结果类，RegistData 的子类（按 RegistData 读取回复的页面也能用它）：success/msg/data 一组键，
 * STATUS/MSG/CONTENT/RETTYPE/ALLCOUNT 一组键；另有 url、id。
 * The copying constructor fills retCtnStr, retCtnJsonObj or dataList from CONTENT by RETTYPE
 * (0 text, 1 object, 2 list of objects, 3 {"INFO":{},"LIST":[]}).
 */
public class RegistDataL extends RegistData {

    private String data;
    private String msg;
    private String success;
    private String url;
    private String id;

    private String MSG;
    private String STATUS;
    private Object CONTENT;
    private String retCtnStr;
    private Object retCtnJsonObj;
    private String ALLCOUNT;
    private String RETTYPE;
    private List<?> dataList;

    public RegistDataL() {
    }

    /**
     * @param data        原始通信结果
     * @param clazzList   列表使用的类
     * @param clazzObject 对象使用的类
     */
    @SuppressWarnings("rawtypes")
    public RegistDataL(RegistDataL data, Class clazzList, Class clazzObject) {
        // PhoneModify reads success/msg from the copy
        setSuccess(data.getSuccess());
        setMsg(data.getMsg());
        setData(data.getData());
        setMSG(data.getMSG());
        setSTATUS(data.getSTATUS());
        setCONTENT(data.getCONTENT());
        setALLCOUNT(data.getALLCOUNT());
        setRETTYPE(data.getRETTYPE());
        try {
            if (CONTENT == null) {
                return;
            } else if ("0".equals(RETTYPE)) {
                retCtnStr = CONTENT.toString();
            } else if ("1".equals(RETTYPE)) {
                JSONObject obj = new JSONObject(CONTENT.toString());
                if (clazzObject == null) {
                    setRetCtnJsonObj(obj);
                } else {
                    setRetCtnJsonObj(JSONParseUtil.reflectObject(clazzObject, obj));
                }
            } else if ("2".equals(RETTYPE)) {
                JSONArray array = new JSONArray(CONTENT.toString());
                List<Object> list = new ArrayList<Object>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    list.add(JSONParseUtil.reflectObject(clazzList, array.getJSONObject(i)));
                }
                setDataList(list);
            } else if ("3".equals(RETTYPE)) {
                JSONObject obj = new JSONObject(CONTENT.toString());
                setRetCtnJsonObj(JSONParseUtil.reflectObject(clazzObject, obj.getJSONObject("INFO")));
                JSONArray array = obj.getJSONArray("LIST");
                List<Object> list = new ArrayList<Object>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    list.add(JSONParseUtil.reflectObject(clazzList, array.getJSONObject(i)));
                }
                setDataList(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getALLCOUNT() {
        return ALLCOUNT;
    }

    public void setALLCOUNT(String aLLCOUNT) {
        ALLCOUNT = aLLCOUNT;
    }

    public String getRETTYPE() {
        return RETTYPE;
    }

    public void setRETTYPE(String rETTYPE) {
        RETTYPE = rETTYPE;
    }

    public List<?> getDataList() {
        return dataList;
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "RegistDataL [success=" + success + ", msg=" + msg + ", data=" + data + ", MSG=" + MSG
                + ", STATUS=" + STATUS + ", CONTENT=" + CONTENT + ", RETTYPE=" + RETTYPE + "]";
    }
}
