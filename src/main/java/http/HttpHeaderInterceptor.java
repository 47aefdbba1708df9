/*
 * Adds the stored token as a Cookie header to every outgoing request when the token is non-empty,
 * then passes the rebuilt request down the chain.
 */
package http;

import android.text.TextUtils;

import http.util.LogUtils;
import http.util.UserPreference;

import java.io.IOException;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {


    public static final String Header_Extend = "header_extend";
    private static final String TAG = HttpHeaderInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        String oldUrl = originalRequest.url().toString();
        boolean hasExtheader = originalRequest.headers(Header_Extend) != null;

        String Cookie = UserPreference.getToken();
        if (!TextUtils.isEmpty(Cookie)) {
            // addHeader appends rather than replaces, so any Cookie header already on the request
            // is kept alongside this one.
            builder.addHeader("Cookie", Cookie);
            // Only a mask is logged, never the token value.
            LogUtils.d("Set-Cookie", "***");
        }

        Request requestBuilder = builder.url(Objects.requireNonNull(HttpUrl.parse(String.valueOf(originalRequest.url())))).build();

        return chain.proceed(requestBuilder);
    }

}
