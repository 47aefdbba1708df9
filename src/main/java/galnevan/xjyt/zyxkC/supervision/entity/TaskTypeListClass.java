/*
 * One task-type row as five strings, each null until its setter runs. No check ties pid to any id,
 * and rank stays text, so sorting by it compares characters, putting "10" before "9", unless
 * parsed first.
 */
package galnevan.xjyt.zyxkC.supervision.entity;

/**
 * 任务类型一行.
 */
public class TaskTypeListClass {

    private String id;
    private String pid;
    private String name;
    private String rank;
    private String code;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
