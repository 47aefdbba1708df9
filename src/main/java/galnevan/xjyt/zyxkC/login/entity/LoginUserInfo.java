/*
 * Plain bean for the signed-in user record. It has five string fields with getters and setters and
 * no checks, so any field a stored record lacks stays null.
 */
package galnevan.xjyt.zyxkC.login.entity;

/**
 * 登录用户信息 as kept in pref userInfo.
 */
public class LoginUserInfo {

    private String id;
    private String user_name;
    private String phone;
    private String orgname;
    /**
     * Stored as given; nothing here turns it into a path or address.
     */
    private String file_name;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
