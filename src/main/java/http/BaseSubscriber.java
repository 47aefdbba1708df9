/*
 * Turns each response wrapper into one of two callbacks. If the wrapper reports success,
 * subclasses get the payload in handlerSuccess; otherwise they get a message in handlerError.
 * Transport and parsing errors are also sent to handlerError.
 */
package http;

import com.baidu.aip.fl.DemoApplication;
import com.blankj.utilcode.util.GsonUtils;

import http.util.LogUtils;
import http.util.ToastHelper;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class BaseSubscriber<T> extends DisposableSubscriber<BaseUpdateResponseData<T>> {

    public abstract void handlerError(String message);

    public abstract void handlerSuccess(T data);

    @Override
    public void onNext(BaseUpdateResponseData<T> data) {
        LogUtils.v("onNext=" + GsonUtils.toJson(data.toString()));
        if (data.isSuccess()) {
            try {
                handlerSuccess(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
                // A NullPointerException thrown while handling the payload shows a toast and never
                // reaches handlerError. Other exceptions pass on their message, which may be null.
                if (e instanceof NullPointerException) {
                    ToastHelper.showToast(DemoApplication.getInstance(), "网络请求失败");
                } else {
                    handlerError(e.getMessage());
                }
            }
        } else {
            // A null or empty server message is replaced by a fixed fallback text.
            if (data.getMsg() != null && !data.getMsg().isEmpty())
                handlerError(data.getMsg());
            else
                handlerError("请求失败，服务器未返回失败原因");
        }
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        LogUtils.e("onError" + t.getMessage());
        handlerError(t.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
