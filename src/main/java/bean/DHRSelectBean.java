package bean;

/**
 * One hot-work person: name, certificate number and whether the person has signed.
 */
public class DHRSelectBean {
    private String name;
    private String num;
    private boolean sign_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isSign_type() {
        return sign_type;
    }

    public void setSign_type(boolean sign_type) {
        this.sign_type = sign_type;
    }
}
