/*
 * Holds the two text parameters of a detail query; both start null and are stored without checks.
 */
package bean;

/**
 * Parameters of a vehicle request detail query.
 */
public class CarPostBean {
    private String id;
    private String viewFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(String viewFlag) {
        this.viewFlag = viewFlag;
    }
}
