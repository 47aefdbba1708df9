/*
 * Mutable holder of a string id and a boolean flag; the field is isAns, but the JavaBeans property
 * defined by isAns/setAns is ans.
 */
package bean;

public class AnswerSheetBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAns() {
        return isAns;
    }

    public void setAns(boolean ans) {
        isAns = ans;
    }

    private boolean isAns;
}
