/*
 * Checks how the request layer turns server replies into handler messages and beans. Two tests
 * send real requests through the DataDao singleton. The rest build a DataRequest and feed
 * parseRespData a reply type and body directly, so no network is touched. Each call gets its own
 * Capture, a main-looper Handler that keeps the message's what and obj and is polled until it has
 * one. The last tests reflect JSON into RegistData and RegistDataO and let their constructors turn
 * the content into a list, a bean or text.
 */
package galnevan.xjyt.zyxkC.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import java.util.HashMap;
import java.util.Map;

import bean.CarListBean;
import bean.LoginUserBean;
import bean.NotifyBean;
import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.login.entity.RegistDataO;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.DataRequest;
import galnevan.xjyt.zyxkC.sdk.request.MessageType;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.response.ResListData;
import galnevan.xjyt.zyxkC.sdk.response.ResResultType;
import galnevan.xjyt.zyxkC.sdk.response.ResponseResult;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.settingActivity.entity.VersionInfo;

/** The parse paths under DataDao/DataRequest, RegistData and RegistDataO. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /** Keeps what and obj of the one message the request sends (the Message itself is recycled). */
    static final class Capture extends Handler {
        /**
         * Set last, after what and obj, so a true value means both are ready.
         */
        volatile boolean got;
        int what;
        Object obj;

        Capture() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            what = msg.what;
            obj = msg.obj;
            got = true;
        }

        /**
         * Fails the test if no message comes within 15000 ms; a Capture must not be reused,
         * because got never goes back to false.
         */
        Capture await() {
            assertTrue("no message from the request", Host.waitFor(() -> got, 15000));
            return this;
        }
    }

    private Context context;

    @Before
    public void setUp() {
        // Called for its effect only, so the server is up before any request.
        Host.server();
        context = RuntimeEnvironment.getApplication();
        HttpRequestUtil.cookieStore = null; // a fresh, logged-out session for each test
    }

    private Capture request(ResultDataMethod how, String nameSpace, String method, Map<String, String> params, Class<?> cls) {
        Capture h = new Capture();
        DataDao.getInstance().requestData(context, h, how, nameSpace, method, params, RequestMethod.POST, cls);
        // Waits on await, so the caller always reads a filled Capture.
        return h.await();
    }

    @SuppressWarnings("unchecked")
    private Capture parse(ResultDataMethod how, Class<?> cls, ResResultType type, String body) throws Exception {
        Capture h = new Capture();
        // The cast only changes the generic type for the constructor; with type erasure it checks
        // nothing at run time.
        new DataRequest(context, h, how, "/app", "x", null, RequestMethod.POST, (Class<Object>) cls)
                .parseRespData(new ResponseResult(type, body));
        return h.await();
    }

    // ---- real requests to the stand-in server ----

    @Test
    public void objectReplyArrivesAsReflectedBean() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("kind", "1");
        Capture h = request(ResultDataMethod.OBJECT, "/app/index", "queryApkEdition", params, VersionInfo.class);

        assertEquals(MessageType.REQ_SUCCESS, h.what);
        VersionInfo v = (VersionInfo) h.obj;
        assertEquals("2.2.2", v.getEdition());
        // The download link must start with the base URL of the server the test uses.
        assertTrue(v.getApkurl(), v.getApkurl().startsWith(Host.server().baseUrl()));
    }

    @Test
    public void unknownPathGivesFailedWithErrorText() {
        Capture h = request(ResultDataMethod.OBJECT, "/app/index", "noSuchMethod", new HashMap<String, String>(), RegistData.class);

        assertEquals(MessageType.REQ_FAILED, h.what);
        // A method the server does not know gives REQ_FAILED with the app's localized server-error
        // text as obj, not the raw reply.
        assertEquals(context.getString(galnevan.xjyt.zyxkC.R.string.request_server_error_msg), h.obj);
    }

    // ---- reply shapes parsed by DataRequest ----

    @Test
    public void listReplyGivesTotalAndReflectedRows() throws Exception {
        Capture h = parse(ResultDataMethod.LIST, CarListBean.RowsBean.class, ResResultType.SUCCESS,
                "{\"total\":7,\"rows\":[{\"id\":\"1\",\"code\":\"A\"},{\"id\":\"2\",\"code\":\"B\"}]}");

        assertEquals(MessageType.REQ_SUCCESS, h.what);
        ResListData data = (ResListData) h.obj;
        // total comes from the reply's own field (7), not from the row count (2).
        assertEquals(7, data.getTotal());
        assertEquals(2, data.getList().size());
        assertEquals("B", ((CarListBean.RowsBean) data.getList().get(1)).getCode());
    }

    @Test
    public void emptyListReplyGivesNoData() throws Exception {
        Capture h = parse(ResultDataMethod.LIST, CarListBean.RowsBean.class, ResResultType.SUCCESS, "{\"total\":0,\"rows\":[]}");

        // An empty rows array gives REQ_NODATA rather than a success with an empty list.
        assertEquals(MessageType.REQ_NODATA, h.what);
    }

    @Test
    public void stringReplyLosesItsOuterCharacters() throws Exception {
        Capture h = parse(ResultDataMethod.STRING, null, ResResultType.SUCCESS, "{\"theme\":\"default\"}");

        assertEquals(MessageType.REQ_SUCCESS, h.what);
        // STRING drops the first and last characters of the body: {"theme":"default"} becomes
        // "theme":"default".
        assertEquals("\"theme\":\"default\"", h.obj);
    }

    @Test
    public void unLoginBodyIsPassedOnAsUnLogin() throws Exception {
        Capture h = parse(ResultDataMethod.OBJECT, RegistData.class, ResResultType.SUCCESS, "unLogin");

        assertEquals(MessageType.REQ_SUCCESS, h.what);
        // The literal unLogin body is not parsed as a bean; it arrives as the text itself under
        // REQ_SUCCESS.
        assertEquals("unLogin", h.obj);
    }

    @Test
    public void timedOutFailureGivesConnectFail() throws Exception {
        Capture h = parse(ResultDataMethod.OBJECT, RegistData.class, ResResultType.EXCEPTION, " timed out ");

        // An EXCEPTION result with timed out in its text maps to REQ_CONNTECT_FAIL.
        assertEquals(MessageType.REQ_CONNTECT_FAIL, h.what);
    }

    // ---- RegistData (STATUS/MSG/CONTENT family) and RegistDataO ----

    private static RegistData upper(String json) throws Exception {
        // Reflects the upper-case keys into a plain RegistData; the tests then pass it to the
        // RegistData constructor with a list class or a bean class to convert CONTENT.
        return JSONParseUtil.reflectObject(RegistData.class, new JSONObject(json));
    }

    @Test
    public void registDataListContentBecomesDataList() throws Exception {
        // RETTYPE 2 with an array CONTENT and a list class gives getDataList in reply order;
        // ALLCOUNT stays the reply's text.
        RegistData rd = new RegistData(upper("{\"STATUS\":\"1\",\"MSG\":\"成功\",\"RETTYPE\":\"2\",\"ALLCOUNT\":\"2\","
                + "\"CONTENT\":[{\"id\":\"1\",\"title\":\"a\"},{\"id\":\"2\",\"title\":\"b\"}]}"), NotifyBean.RowsBean.class, null);

        assertEquals("2", rd.getALLCOUNT());
        assertEquals(2, rd.getDataList().size());
        assertEquals("b", ((NotifyBean.RowsBean) rd.getDataList().get(1)).getTitle());
    }

    @Test
    public void registDataObjectContentBecomesBean() throws Exception {
        // Here RETTYPE 1 with an object CONTENT and a bean class gives getRetCtnJsonObj.
        RegistData rd = new RegistData(upper("{\"STATUS\":\"1\",\"RETTYPE\":\"1\",\"CONTENT\":{\"edition\":\"3.0\"}}"),
                null, VersionInfo.class);

        assertEquals("3.0", ((VersionInfo) rd.getRetCtnJsonObj()).getEdition());
    }

    @Test
    public void registDataStringContentBecomesText() throws Exception {
        // RETTYPE 0 with text CONTENT and no classes gives getRetCtnStr.
        RegistData rd = new RegistData(upper("{\"STATUS\":\"1\",\"RETTYPE\":\"0\",\"CONTENT\":\"已保存\"}"), null, null);

        assertEquals("已保存", rd.getRetCtnStr());
    }

    @Test
    public void registDataOMapsTheDataObjectOntoABean() throws Exception {
        RegistDataO t = JSONParseUtil.reflectObject(RegistDataO.class, new JSONObject(
                "{\"success\":\"true\",\"msg\":\"成功\",\"STATUS\":\"1\",\"MSG\":\"成功\","
                        + "\"data\":[{\"id\":\"101\",\"loginCode\":\"zhangsan\"}]}"));

        // data holds an array of one object, yet the result is read as a single LoginUserBean; the
        // upper-case STATUS is kept as well.
        RegistDataO rd = new RegistDataO(t, null, LoginUserBean.class);
        assertEquals("1", rd.getSTATUS());
        LoginUserBean user = (LoginUserBean) rd.getRetCtnJsonObj();
        assertNotNull(user);
        assertEquals("zhangsan", user.getLoginCode());
    }
}
