/*
 * A generic reply wrapper made of a success flag, a message and a typed payload, with a toString
 * that prints all three.
 */
package http;

import java.io.Serializable;

/**
 * Retrofit 接口的统一返回：{"success":true,"msg":"…","data":T}。
 */
public class BaseUpdateResponseData<T> implements Serializable {

    /**
     * A primitive, so it reads false when it is never set.
     */
    private boolean success;

    private String msg;

    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data prints through its own toString, and a null data prints as "null".
        return "BaseUpdateResponseData{success=" + success + ", msg='" + msg + "', data=" + data + "}";
    }
}
