package bean;

/**
 * One entry of a type or level list: a code and the title shown for it.
 */
public class JobTypeBean {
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
