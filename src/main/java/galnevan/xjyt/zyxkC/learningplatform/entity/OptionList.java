/*
 * Answer option of an exam question with three String fields and plain accessors;
 * StudyExamQuestion holds a list of these as JSON text.
 */
package galnevan.xjyt.zyxkC.learningplatform.entity;

/**
 * 试题选项.
 */
public class OptionList {

    private String id;
    private String name;
    /**
     * img_url stays null until it is set, so check it before loading an image.
     */
    private String img_url;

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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
