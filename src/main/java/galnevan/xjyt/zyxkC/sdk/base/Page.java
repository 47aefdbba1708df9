package galnevan.xjyt.zyxkC.sdk.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 分页参数：页码从 1 开始，getPageParams 给出请求用的 page 与 rows。
 */
public class Page {

    private int pageNo = 1;

    private int pageSize;

    public Page(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns a new map holding page and rows; callers add their own parameters to it.
     */
    public Map<String, String> getPageParams() {
        Map<String, String> pageParams = new HashMap<String, String>();
        pageParams.put("page", String.valueOf(pageNo));
        pageParams.put("rows", String.valueOf(pageSize));
        return pageParams;
    }
}
