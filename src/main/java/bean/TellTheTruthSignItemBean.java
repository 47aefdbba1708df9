/*
 * Holds one name with the URL of a signature, both as unchecked Strings that stay null until set.
 */
package bean;

public class TellTheTruthSignItemBean {
    private String name;
    private String sign_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign_url() {
        return sign_url;
    }

    public void setSign_url(String sign_url) {
        this.sign_url = sign_url;
    }
}
