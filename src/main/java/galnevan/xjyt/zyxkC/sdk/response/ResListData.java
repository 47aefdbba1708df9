/*
 * Holds a list reply as given: total as the reported count and list as the reference passed in,
 * either of which the setters may replace.
 */
package galnevan.xjyt.zyxkC.sdk.response;

import java.util.List;

/**
 * 列表请求结果：总数与本页数据。
 */
public class ResListData {

    private int total;

    private List<Object> list;

    public ResListData(int total, List<Object> list) {
        this.total = total;
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
