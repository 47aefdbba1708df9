package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bean.CarListBean;
import bean.LoginUserBean;
import bean.NotifyBean;
import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.sdk.util.RegistDataO;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.MessageType;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;
import http.util.UserPreference;
import io.reactivex.Flowable;

/**
 * Issue 4: the stand-in server, reached through the app's own request classes (DataDao/HttpRequestUtil
 * and HttpServiceUpdateManager/ApiService): login with a seeded user, refusal of a wrong password, and the
 * home dashboard lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    private Context context;

    @Before
    public void setUp() {
        Host.server();
        context = RuntimeEnvironment.getApplication();
        HttpRequestUtil.cookieStore = null;
        UserPreference.logout();
    }

    /** A DataDao OBJECT request as the screens make it; returns the reflected reply. */
    private Object dataDao(String nameSpace, String method, Map<String, String> params, Class<?> cls) {
        final Object[] got = new Object[2];
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got[0] = msg.what;
                got[1] = msg.obj;
            }
        };
        DataDao.getInstance().requestData(context, h, ResultDataMethod.OBJECT, nameSpace, method, params,
                RequestMethod.POST, cls);
        assertTrue("no reply to " + method, Host.waitFor(() -> got[0] != null, 15000));
        assertEquals(MessageType.REQ_SUCCESS, got[0]);
        return got[1];
    }

    /** LoginActivity.sendRequest: /app/doLogin into RegistData. */
    private RegistData dataDaoLogin(String code, String pass) {
        return (RegistData) dataDao("/app", "doLogin", loginParams(code, pass), RegistData.class);
    }

    /** Subscribes like the screens do and waits for handlerSuccess or handlerError. */
    private static <T> Object[] call(Flowable<http.BaseUpdateResponseData<T>> flowable) {
        final Object[] got = new Object[2]; // [0] data, [1] error text
        final boolean[] done = new boolean[1];
        flowable.compose(BaseCompose.<T>io_main(RuntimeEnvironment.getApplication()))
                .subscribeWith(new BaseSubscriber<T>() {
                    @Override
                    public void handlerSuccess(T data) {
                        got[0] = data;
                        done[0] = true;
                    }

                    @Override
                    public void handlerError(String message) {
                        got[1] = message;
                        done[0] = true;
                    }
                });
        assertTrue("no reply", Host.waitFor(() -> done[0], 15000));
        return got;
    }

    private static Map<String, String> loginParams(String code, String pass) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginCode", code);
        params.put("loginPass", pass);
        params.put("userType", "2");
        params.put("endPoint", "android-test-2.2.2");
        return params;
    }

    @Test
    public void dataDaoLogsInWithSeededUserAndKeepsTheSession() throws Exception {
        RegistData rd = dataDaoLogin("zhangsan", "123456");

        assertEquals("true", rd.getSuccess());
        JSONObject user = new JSONObject(rd.getData());
        assertEquals("101", user.getString("id"));
        assertEquals("张三", user.getString("userName"));
        assertNotNull("the JSESSIONID cookie was not kept", HttpRequestUtil.cookieStore);

        // the next call (NewHomeActivity.gotoLogin) rides on that session
        RegistDataO me = (RegistDataO) dataDao("/app/index", "doLogin", new HashMap<String, String>(), RegistDataO.class);
        assertEquals(me.getMSG(), "1", me.getSTATUS());
        assertEquals("zhangsan", new JSONObject(me.getData()).getString("loginCode"));
    }

    @Test
    public void dataDaoWrongPasswordIsRefusedWithTheServerMessage() {
        RegistData rd = dataDaoLogin("zhangsan", "wrong");

        assertEquals("false", rd.getSuccess());
        assertEquals("用户名或密码错误", rd.getMsg());
    }

    @Test
    public void retrofitLogsInWithSeededUser() {
        Object[] got = call(HttpServiceUpdateManager.getRetrofit().GoLogin(loginParams("lisi", "123456")));

        assertNull(got[1]);
        LoginUserBean user = (LoginUserBean) got[0];
        assertEquals("102", user.getId());
        assertEquals("lisi", user.getLoginCode());
    }

    @Test
    public void retrofitWrongPasswordIsRefusedWithTheServerMessage() {
        Object[] got = call(HttpServiceUpdateManager.getRetrofit().GoLogin(loginParams("lisi", "654321")));

        assertNull(got[0]);
        assertEquals("用户名或密码错误", got[1]);
    }

    @Test
    public void dashboardListsAreReadAfterLogin() {
        dataDaoLogin("zhangsan", "123456");

        Object[] todo = call(HttpServiceUpdateManager.getRetrofit().getUpcomingList(1, 10));
        assertNull(todo[1]);
        CarListBean needDo = (CarListBean) todo[0];
        List<String> owners = new ArrayList<String>();
        for (CarListBean.RowsBean row : needDo.getRows()) {
            owners.add(row.getUse_user_id());
        }
        assertEquals(4, needDo.getTotal());
        assertEquals(4, owners.size());
        assertTrue("another user's to-do row: " + owners, owners.stream().allMatch("101"::equals));

        Map<String, String> map = new HashMap<String, String>();
        map.put("kind", "2");
        map.put("page", "1");
        map.put("rows", "10");
        Object[] notify = call(HttpServiceUpdateManager.getRetrofit().getNotifyData(map));
        assertNull(notify[1]);
        NotifyBean notices = (NotifyBean) notify[0];
        assertEquals(2, notices.getTotal());
        assertEquals("五一假期安全生产", notices.getRows().get(0).getTitle());
    }
}
