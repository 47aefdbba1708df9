package bean;

/**
 * Whether the user may take an exam: canFlag is "true" when allowed, time the study hours needed.
 */
public class CanExamBean {
    private String canFlag;
    private String time;

    public String getCanFlag() {
        return canFlag;
    }

    public void setCanFlag(String canFlag) {
        this.canFlag = canFlag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
