/*
 * A holder for one picture entry that keeps the decoded image next to its identifying text.
 */
package galnevan.xjyt.zyxkC.visitrecords.entity;

/**
 * 图片项：编号、名称、图片、类型、地址。
 */
public class PicClass {

    private String id;
    private String name;
    /**
     * Holds a strong reference, so the Bitmap stays in memory for as long as this object is
     * reachable.
     */
    private android.graphics.Bitmap pic;
    private String type;
    /**
     * Kept apart from pic, so setting one neither loads nor clears the other.
     */
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public android.graphics.Bitmap getPic() {
        return pic;
    }

    public void setPic(android.graphics.Bitmap pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
