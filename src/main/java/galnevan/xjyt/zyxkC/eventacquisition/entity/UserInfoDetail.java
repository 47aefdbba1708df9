/*
 * Carries one person's detail record as String fields, each with exactly one getter and one setter
 * and no other logic. Whatever text is set comes back unchanged, and every field is null until its
 * setter is called. Many fields come in pairs that share a suffix under the yg and po prefixes,
 * such as ygsfzh and posfzh or ygmz and pomz. The class keeps Object equality, so two instances
 * holding equal values are still unequal by equals.
 */
package galnevan.xjyt.zyxkC.eventacquisition.entity;

public class UserInfoDetail {

    private String ygwhcd;

    private String popic;

    /**
     * Named in camel case where CollectionList uses dept_name, so the two classes do not share
     * this name.
     */
    private String deptName;

    private String msg;

    private String ygjzd;

    private String pobycs;

    private String pohyzk;

    private String ygzzmm;

    private String powhcd;

    private String poxm;

    private String lrr;

    private String pojzd;

    private String pozzmm;

    private String ygpic;

    private String polxdh;

    private String pohjdz;

    private String yglxdh;

    private String yghybgrq;

    private String id;

    /**
     * Held as text, not a boolean, so any test on it has to compare strings.
     */
    private String isDel;

    private String bz;

    /**
     * Kept as one raw string; this class does not parse any structure inside it.
     */
    private String userInfo;

    private String yghjdz;

    private String lrtime;

    private String podwxz;

    private String ygmz;

    /**
     * Named in camel case where CollectionList uses user_name.
     */
    private String userName;

    /**
     * yghyzk, ygsfzh, ygzdbz and ygbycs use the same names as fields of CollectionList.
     */
    private String yghyzk;

    private String ygsfzh;

    /**
     * Kept as one raw string with no parsing, like userInfo.
     */
    private String data;

    private String ygzdbz;

    private String deptId;

    private String userId;

    private String podw;

    private String posfzh;

    /**
     * Held as text, so a check must compare strings with equals. A null value fails equals when it
     * is called on a literal.
     */
    private String success;

    private String ygbycs;

    private String pomz;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getYgsfzh() {
        return ygsfzh;
    }

    public void setYgsfzh(String ygsfzh) {
        this.ygsfzh = ygsfzh;
    }

    public String getYgmz() {
        return ygmz;
    }

    public void setYgmz(String ygmz) {
        this.ygmz = ygmz;
    }

    public String getYgzzmm() {
        return ygzzmm;
    }

    public void setYgzzmm(String ygzzmm) {
        this.ygzzmm = ygzzmm;
    }

    public String getYgwhcd() {
        return ygwhcd;
    }

    public void setYgwhcd(String ygwhcd) {
        this.ygwhcd = ygwhcd;
    }

    public String getYghjdz() {
        return yghjdz;
    }

    public void setYghjdz(String yghjdz) {
        this.yghjdz = yghjdz;
    }

    public String getYgjzd() {
        return ygjzd;
    }

    public void setYgjzd(String ygjzd) {
        this.ygjzd = ygjzd;
    }

    public String getYghyzk() {
        return yghyzk;
    }

    public void setYghyzk(String yghyzk) {
        this.yghyzk = yghyzk;
    }

    public String getYgbycs() {
        return ygbycs;
    }

    public void setYgbycs(String ygbycs) {
        this.ygbycs = ygbycs;
    }

    public String getYgzdbz() {
        return ygzdbz;
    }

    public void setYgzdbz(String ygzdbz) {
        this.ygzdbz = ygzdbz;
    }

    public String getYglxdh() {
        return yglxdh;
    }

    public void setYglxdh(String yglxdh) {
        this.yglxdh = yglxdh;
    }

    public String getYghybgrq() {
        return yghybgrq;
    }

    public void setYghybgrq(String yghybgrq) {
        this.yghybgrq = yghybgrq;
    }

    public String getPoxm() {
        return poxm;
    }

    public void setPoxm(String poxm) {
        this.poxm = poxm;
    }

    public String getPosfzh() {
        return posfzh;
    }

    public void setPosfzh(String posfzh) {
        this.posfzh = posfzh;
    }

    public String getPodw() {
        return podw;
    }

    public void setPodw(String podw) {
        this.podw = podw;
    }

    public String getPomz() {
        return pomz;
    }

    public void setPomz(String pomz) {
        this.pomz = pomz;
    }

    public String getPozzmm() {
        return pozzmm;
    }

    public void setPozzmm(String pozzmm) {
        this.pozzmm = pozzmm;
    }

    public String getPowhcd() {
        return powhcd;
    }

    public void setPowhcd(String powhcd) {
        this.powhcd = powhcd;
    }

    public String getPohjdz() {
        return pohjdz;
    }

    public void setPohjdz(String pohjdz) {
        this.pohjdz = pohjdz;
    }

    public String getPojzd() {
        return pojzd;
    }

    public void setPojzd(String pojzd) {
        this.pojzd = pojzd;
    }

    public String getPohyzk() {
        return pohyzk;
    }

    public void setPohyzk(String pohyzk) {
        this.pohyzk = pohyzk;
    }

    public String getPolxdh() {
        return polxdh;
    }

    public void setPolxdh(String polxdh) {
        this.polxdh = polxdh;
    }

    public String getPobycs() {
        return pobycs;
    }

    public void setPobycs(String pobycs) {
        this.pobycs = pobycs;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getLrr() {
        return lrr;
    }

    public void setLrr(String lrr) {
        this.lrr = lrr;
    }

    public String getLrtime() {
        return lrtime;
    }

    public void setLrtime(String lrtime) {
        this.lrtime = lrtime;
    }

    public String getPodwxz() {
        return podwxz;
    }

    public void setPodwxz(String podwxz) {
        this.podwxz = podwxz;
    }

    public String getYgpic() {
        return ygpic;
    }

    public void setYgpic(String ygpic) {
        this.ygpic = ygpic;
    }

    public String getPopic() {
        return popic;
    }

    public void setPopic(String popic) {
        this.popic = popic;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }



}
