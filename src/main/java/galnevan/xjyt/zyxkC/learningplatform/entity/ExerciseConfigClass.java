/*
 * Holds five String settings behind plain getter and setter pairs; the class has no logic, so it
 * stores and returns exactly what callers assign.
 */
package galnevan.xjyt.zyxkC.learningplatform.entity;

public class ExerciseConfigClass {
    /**
     * Every field is a String that starts as null, including ones that may hold numbers; nothing
     * here parses or range-checks them, so a blank or non-numeric value only fails later in
     * whatever code reads it as a number.
     */
    private String quetids;

    private String total;

    private String minnum;

    private String exernum;

    private String quesnum;

    public String getQuetids() {
        return quetids;
    }

    public void setQuetids(String quetids) {
        this.quetids = quetids;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMinnum() {
        return minnum;
    }

    public void setMinnum(String minnum) {
        this.minnum = minnum;
    }

    public String getExernum() {
        return exernum;
    }

    public void setExernum(String exernum) {
        this.exernum = exernum;
    }

    public String getQuesnum() {
        return quesnum;
    }

    public void setQuesnum(String quesnum) {
        this.quesnum = quesnum;
    }
}
