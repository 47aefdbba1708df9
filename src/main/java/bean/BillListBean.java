package bean;

/**
 * One work bill type of the job query: a code and the title shown in the picker.
 */
public class BillListBean {
    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
