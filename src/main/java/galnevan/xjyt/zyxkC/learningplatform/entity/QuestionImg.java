/*
 * Image resource of an exam question with four String fields and plain accessors; nothing here is
 * parsed or checked.
 */
package galnevan.xjyt.zyxkC.learningplatform.entity;

/**
 * 试题图片 (资源 id, 地址, 类型, 名称).
 */
public class QuestionImg {

    private String id;
    /**
     * resUrl is kept exactly as given, and nothing here decides whether it is absolute or
     * relative.
     */
    private String resUrl;
    private String type;
    private String resName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }
}
