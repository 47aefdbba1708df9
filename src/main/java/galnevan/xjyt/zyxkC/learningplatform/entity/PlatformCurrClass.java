/*
 * Course chapter row with five String fields. Rows point to their parent through pId, so a caller
 * builds the tree by matching each pId to another row's id.
 */
package galnevan.xjyt.zyxkC.learningplatform.entity;

/**
 * 课程章节一行 (pId = 上级章节).
 */
public class PlatformCurrClass {

    private String id;
    private String pId;
    private String name;
    private String status;
    private String courseware_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessors are named getpId and setpId, with a lower-case p; code that looks them up by
     * name must use that spelling.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCourseware_type() {
        return courseware_type;
    }

    public void setCourseware_type(String courseware_type) {
        this.courseware_type = courseware_type;
    }
}
