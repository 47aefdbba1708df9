/*
 * Holds one group record as four String fields with plain getters and setters and no logic. nums
 * stays text, so a reader must parse a count like "12", and null or non-numeric text reaches it
 * unchanged.
 */
package galnevan.xjyt.zyxkC.settingActivity.entity;

/**
 * 分组一行.
 */
public class BranchStrucClass {

    private String id;
    private String group_name;
    private String group_leader_name;
    private String nums;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_leader_name() {
        return group_leader_name;
    }

    public void setGroup_leader_name(String group_leader_name) {
        this.group_leader_name = group_leader_name;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
}
