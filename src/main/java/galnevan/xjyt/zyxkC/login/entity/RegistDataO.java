/*
 * Holds a server response envelope: upper-case message, status, content, count and type fields,
 * plus lower-case success and msg fields. The copy constructor takes an already filled instance
 * and copies its scalar fields. It rebuilds CONTENT from the source's data field, strips square
 * brackets and parses the text as a JSON object. The result goes into retCtnJsonObj, either as the
 * raw JSONObject or, when a target class is given, as the object JSONParseUtil.reflectObject
 * builds from it. retCtnStr and dataList are set only from outside through their setters.
 */
package galnevan.xjyt.zyxkC.login.entity;

import java.util.List;

import org.json.JSONObject;

import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;

public class RegistDataO {
    private String MSG;
    private String STATUS;
    private Object CONTENT;
    private Object data;
    private String retCtnStr;
    private String ALLCOUNT;
    private String RETTYPE;
    private Object retCtnJsonObj;
    private List<?> dataList;
    private String success;
    private String msg;
    public RegistDataO(){

    }

    public RegistDataO(RegistDataO t, Class classList, Class classObject) {
        this.setMSG(t.getMSG());
        this.setSTATUS(t.getSTATUS());
        // CONTENT comes from the source's data field, not from its CONTENT, so the source's own
        // CONTENT value is dropped.
        this.setCONTENT(t.getData());
        this.setALLCOUNT(t.getALLCOUNT());
        this.setRETTYPE(t.getRETTYPE());
        this.setMsg(t.getMsg());
        this.setSuccess(t.getSuccess());

        try {
            // Null content ends construction with only the copied scalar fields set and
            // retCtnJsonObj left null.
            if(CONTENT==null) {
                return;
            }
            // Removing every bracket turns a one-element array such as [{"a":1}] into {"a":1}.
            // Brackets inside nested arrays or string values are stripped as well, and CONTENT
            // becomes a String here.
            if (CONTENT.toString().contains("[") || CONTENT.toString().contains("]")) {
                CONTENT =  CONTENT.toString().replace("[", "");
                CONTENT = CONTENT.toString().replace("]", "");
            }

            // Any failure in this parse or in reflectObject is caught below and printed, and
            // retCtnJsonObj stays null.
            JSONObject obj = new JSONObject(CONTENT.toString());

            if(classObject==null){
                this.setRetCtnJsonObj(obj);
            }else {
                Object object = JSONParseUtil.reflectObject(classObject, obj);
                this.setRetCtnJsonObj(object);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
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
        return "RegistData [MSG=" + MSG + ", STATUS=" + STATUS + ", CONTENT="
                + CONTENT + ", retCtnStr=" + retCtnStr + ", ALLCOUNT="
                + ALLCOUNT + ", RETTYPE=" + RETTYPE + ", retCtnJsonObj="
                + retCtnJsonObj + ", dataList=" + dataList + ", success="
                + success + ", msg=" + msg + "]";
    }


}
