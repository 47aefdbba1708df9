/*
 * Checks how BaseSubscriber routes a reply to its two handlers. A failed server reply passes its
 * message to handlerError, and a failed reply with an empty message passes a fixed default text. A
 * transport exception passes the exception's message. Recorder keeps what each handler received
 * and sets done, which await polls. Only the network test needs await, because the other two build
 * their Flowable in memory and deliver it synchronously.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import bean.NotifyBean;
import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import http.util.UserPreference;
import io.reactivex.Flowable;

/** How http.BaseSubscriber hands a Retrofit reply to handlerSuccess / handlerError. */
@RunWith(RobolectricTestRunner.class)
public class BaseSubscriberTest {

    /** Records which handler ran and with what. */
    static final class Recorder<T> extends BaseSubscriber<T> {
        /**
         * Volatile, so a write made on the thread that delivers the reply is seen by the polling
         * lambda in await.
         */
        volatile boolean done;
        T data;
        String error;

        @Override
        public void handlerSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void handlerError(String message) {
            error = message;
            done = true;
        }

        /**
         * Polls done for up to 15 s and fails the test if neither handler ran. It returns this so
         * it can end a subscribe chain.
         */
        Recorder<T> await() {
            assertTrue("no reply reached the subscriber", Host.waitFor(() -> done, 15000));
            return this;
        }
    }

    private Context context;

    @Before
    public void setUp() {
        Host.server();
        context = RuntimeEnvironment.getApplication();
        // no session: neither the DataDao cookie nor the token the Retrofit header interceptor sends
        HttpRequestUtil.cookieStore = null;
        UserPreference.logout();
    }

    @Test
    public void failureReplyHandsTheServerMessageToHandlerError() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("kind", "2");
        Recorder<NotifyBean> r = HttpServiceUpdateManager.getRetrofit().getNotifyData(map)
                .compose(BaseCompose.<NotifyBean>io_main(context))
                .subscribeWith(new Recorder<NotifyBean>()).await();

        assertEquals("未登录", r.error);
        assertNull(r.data);
    }

    @Test
    public void failureReplyWithoutMessageGivesTheDefaultText() {
        BaseUpdateResponseData<String> reply = new BaseUpdateResponseData<String>();
        reply.setSuccess(false);
        reply.setMsg("");

        // Flowable.just with no scheduler emits during subscribeWith, so error is already set when
        // it returns and no await is needed.
        Recorder<String> r = Flowable.just(reply).subscribeWith(new Recorder<String>());

        assertEquals("请求失败，服务器未返回失败原因", r.error);
    }

    @Test
    public void transportErrorHandsItsMessageToHandlerError() {
        Recorder<String> r = Flowable.<BaseUpdateResponseData<String>>error(new SocketTimeoutException("timeout"))
                .subscribeWith(new Recorder<String>());

        assertEquals("timeout", r.error);
        assertNull(r.data);
    }
}
