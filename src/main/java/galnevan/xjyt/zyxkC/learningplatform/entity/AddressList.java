/*
 * Bean used both for a whole reply (success, msg, data) and for one node or contact row, so the
 * group it is not used for stays null. It has eleven String fields, plain accessors and no
 * parsing.
 */
package galnevan.xjyt.zyxkC.learningplatform.entity;

/**
 * 知识点/通讯录节点: the whole reply (data as JSON array text) and one row.
 * pid empty = 顶层.
 */
public class AddressList {

    /**
     * success is a String, so callers compare text instead of testing a boolean, and it is null
     * until set.
     */
    private String success;
    private String msg;
    /**
     * data holds the unparsed JSON array text. Each element must be parsed into a new AddressList
     * before its row fields can be read.
     */
    private String data;
    private String id;
    /**
     * Test pid for null before calling isEmpty, since String.isEmpty on null throws.
     */
    private String pid;
    private String title;
    private String name;
    private String post_name;
    private String phone;
    private String email;
    /**
     * collected is text as well, and its values are not defined here.
     */
    private String collected;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCollected() {
        return collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }
}
