package galnevan.xjyt.zyxkC.learningplatform.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形菜单的节点: text (标题), value (id), uread ("0" 未读 / "1" 已读).
 * setParent only records the parent; callers add the node to the parent with add(Node).
 */
public class Node {

    private String text;
    private String value;
    private String uread;
    private Node parent;
    private List<Node> children = new ArrayList<Node>();
    private boolean checkBox;
    private int deepLevel;
    /** 1 = 有子节点, 0 = 没有 */
    private int havingCh;

    public Node(String text, String value, String uread) {
        this.text = text;
        this.value = value;
        this.uread = uread;
    }

    public void add(Node node) {
        if (!children.contains(node)) {
            children.add(node);
        }
    }

    public List<Node> getChildren() {
        return children;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    /** The id of a node is its value. */
    public String getId() {
        return value;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public String getUread() {
        return uread;
    }

    public boolean isCheckBox() {
        return checkBox;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }

    public int getDeepLevel() {
        return deepLevel;
    }

    public void setDeepLevel(int deepLevel) {
        this.deepLevel = deepLevel;
    }

    public int getHavingCh() {
        return havingCh;
    }

    public void setHavingCh(int havingCh) {
        this.havingCh = havingCh;
    }
}
