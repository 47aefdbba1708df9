package bean;

/**
 * The five-disclosure record linked to a job: id and code.
 */
public class WJDDetailBean {
    private String id;
    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
