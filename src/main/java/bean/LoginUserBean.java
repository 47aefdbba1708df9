/*
 * Stores the signed-in user's fields as plain strings, each with a getter and a setter. Nothing is
 * parsed or checked, so a caller reading userType or orgid gets exactly the text that was set, or
 * null if it never was.
 */
package bean;

/**
 * Login reply: the signed-in user. All values are kept as text, as the server sends them.
 */
public class LoginUserBean {
    /**
     * Null until setId is called, and calling equals on a null id throws, so put the known value
     * on the left of a comparison.
     */
    private String id;
    private String userName;
    private String loginCode;
    /**
     * Text, so any check on the user type has to compare strings with equals rather than numbers.
     */
    private String userType;
    private String orgid;
    private String signPic;
    private String idcarda;
    private String idcardb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getSignPic() {
        return signPic;
    }

    public void setSignPic(String signPic) {
        this.signPic = signPic;
    }

    public String getIdcarda() {
        return idcarda;
    }

    public void setIdcarda(String idcarda) {
        this.idcarda = idcarda;
    }

    public String getIdcardb() {
        return idcardb;
    }

    public void setIdcardb(String idcardb) {
        this.idcardb = idcardb;
    }
}
