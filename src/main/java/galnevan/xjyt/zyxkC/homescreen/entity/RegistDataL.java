package galnevan.xjyt.zyxkC.homescreen.entity;

import galnevan.xjyt.zyxkC.sdk.util.RegistData;

/**
 * 通信结果类，RegistData 的子类（按 RegistData 读取回复的页面也能用它）：success/msg/data 一组键，
 * STATUS/MSG/CONTENT/RETTYPE/ALLCOUNT 一组键；另有 url、id。
 * The copying constructor fills retCtnStr, retCtnJsonObj or dataList from CONTENT by RETTYPE as
 * RegistData's does, and also keeps success/msg/data.
 */
public class RegistDataL extends RegistData {

    private String url;
    private String id;

    public RegistDataL() {
    }

    /**
     * @param data        原始通信结果
     * @param clazzList   列表使用的类
     * @param clazzObject 对象使用的类
     */
    @SuppressWarnings("rawtypes")
    public RegistDataL(RegistDataL data, Class clazzList, Class clazzObject) {
        super(data, clazzList, clazzObject);
        // PhoneModify reads success/msg from the copy
        setSuccess(data.getSuccess());
        setMsg(data.getMsg());
        setData(data.getData());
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
}
