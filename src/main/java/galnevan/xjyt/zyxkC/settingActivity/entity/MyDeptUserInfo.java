/*
 * Holds one department member record: an id and a user name, both Strings with plain accessors and
 * no logic.
 */
package galnevan.xjyt.zyxkC.settingActivity.entity;

/**
 * 本部门人员 (row class of /app/index myDeptUserInfo).
 */
public class MyDeptUserInfo {

    private String id;
    private String user_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
