package galnevan.xjyt.zyxkC.order.entity;

/**
 * Reply of getNextWorkUnitByPid ({success,msg,data}); its own class so that the screen can tell it from the other replies of the same namespace.
 */
public class RisConListN {

    private String data;
    private String msg;
    private String success;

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

}
