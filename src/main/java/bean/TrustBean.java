package bean;

/**
 * Entrustment record of a job; id is empty when there is none.
 */
public class TrustBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
