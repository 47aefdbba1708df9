/*
 * Holds one node of a department tree, with id, pid, title and text; its children are kept as an
 * unparsed string. The same class also serves as the reply of the tree request through its
 * success, msg and data fields. All fields are plain String holders with no checks.
 */
package galnevan.xjyt.zyxkC.financereimbursement.entity;

/**
 * 部门树节点 (id, pid, title, text, children as JSON text); also the reply class of the tree
 * request (data).
 */
public class KnowPoint {

    private String success;
    private String msg;
    private String data;
    private String id;
    /**
     * pid is the parent node's id. It has two getter and setter pairs, one spelled getPid/setPid
     * and one getpid/setpid, and both read and write this same field, so whichever setter runs
     * last wins.
     */
    private String pid;
    private String title;
    private String text;
    /**
     * children is stored as one string, not as a list of nodes, so walking down the tree means
     * parsing it at each level.
     */
    private String children;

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

    public String getpid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setpid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }
}
