/*
 * Passes each line from OkHttp's logging interceptor to LogUtils.d under the tag HttpLogInfo.
 */
package http;

import http.util.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp 请求日志输出到 LogUtils。
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        LogUtils.d("HttpLogInfo", message);
    }
}
