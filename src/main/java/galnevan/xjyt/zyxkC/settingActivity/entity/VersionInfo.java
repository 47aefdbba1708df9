/*
 * Holds six version fields as Strings, each read and written through a plain getter and setter
 * with no checks or conversion, so any field stays null until its setter is called.
 */
package galnevan.xjyt.zyxkC.settingActivity.entity;

/**
 * 版本信息：edition/apkurl/description（登录页），version_code/file_url/remark（设置页）。
 */
public class VersionInfo {

    /**
     * edition, apkurl and description form one group and version_code, file_url and remark
     * another; nothing links them, so setting one group leaves the other unchanged.
     */
    private String edition;
    private String apkurl;
    private String description;
    private String version_code;
    private String file_url;
    private String remark;

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
