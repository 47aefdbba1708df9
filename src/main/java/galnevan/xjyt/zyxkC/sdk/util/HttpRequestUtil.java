/*
 * Performs blocking GET and POST calls with Apache HttpClient and wraps the outcome in a
 * ResponseResult instead of throwing. Each call builds its own client and shuts it down
 * afterwards; the state shared between calls is the static cookieStore, which setCookie fills from
 * a 200 POST reply and which later requests send back. A 200 reply yields SUCCESS with the body
 * text, a missing reply yields EXCEPTION with " timed out ", and any other status or error yields
 * EXCEPTION with null.
 */
package galnevan.xjyt.zyxkC.sdk.util;

import android.util.Log;

import http.util.LogUtils;
import http.util.UserPreference;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import galnevan.xjyt.zyxkC.sdk.constant.ServerPath;
import galnevan.xjyt.zyxkC.sdk.response.ResResultType;
import galnevan.xjyt.zyxkC.sdk.response.ResponseResult;

public class HttpRequestUtil {
	
	/**
	 * Null until setCookie captures a JSESSIONID; once set, POST no longer calls setCookie, so the
	 * session cookie stays the same.
	 */
	public static CookieStore cookieStore = null;

	/**
	 * HttpClient POST请求
	 * @param paramMap 请求的参数
	 * @param url 请求的链接
	 * @return
	 */
	public static ResponseResult postRequestData(Map<String, String> paramMap, String url) {

		StringBuffer resultStr = new StringBuffer();
		HttpPost httpPost = new HttpPost(url);
		HttpClient httpClient = null;
		Integer sleepSS = 1;
		ResponseResult result = null;
		try {
			// A null map sends the POST with no body; otherwise each entry becomes a UTF-8 form
			// field.
			if (paramMap != null) {
				String key;
				List<NameValuePair> params = new ArrayList<NameValuePair>(paramMap.keySet().size());
				for (Iterator<String> it = paramMap.keySet().iterator(); it.hasNext();) {
					key = (String) it.next();
					NameValuePair param = new BasicNameValuePair(key, paramMap.get(key));
					params.add(param);
				}
				HttpEntity requestHttpEntity = new UrlEncodedFormEntity(params, "UTF-8");
				httpPost.setEntity(requestHttpEntity);
			}
			httpClient = new DefaultHttpClient();
			// Only the connect timeout is set here: 5000 ms to open the connection.
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);

			HttpContext localContext = new BasicHttpContext();
			if (cookieStore != null) {
				// Stores the first cookie as name=value, for example JSESSIONID=abc, through
				// UserPreference.saveToken before every POST that reuses the session.
				UserPreference.saveToken(cookieStore.getCookies().get(0).getName() + "="
						+ cookieStore.getCookies().get(0).getValue());
				localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
			}

			// A null response means execute threw, for example on a connect timeout or an
			// unreachable host.
			HttpResponse response = httpPostExcute(httpClient, httpPost, localContext, sleepSS);

			if (response != null) {
				if (response.getStatusLine().getStatusCode() == 200) {
					//如果返回有cookie则需要保存此cookie,以后访问服务器需获取此cookie并且将该cookie返回给服务器
					synchronized (HttpRequestUtil.class) {
						if (cookieStore == null) {
							setCookie(response);
						}
					}
					String str_info = "";
					HttpEntity requestHttpEntity = response.getEntity();
					InputStream is = requestHttpEntity.getContent();
					BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
					String line = null;
					// readLine drops line breaks, so a multi-line body is joined into one line.
					while ((line = br.readLine()) != null) {
						resultStr.append(line);
					}
					str_info = resultStr.toString();
					br.close();
					is.close();
					result = new ResponseResult(ResResultType.SUCCESS, str_info);
				} else {
					Log.e("errorCode--->", response.getStatusLine().getStatusCode() + "");
					Log.e("resultError--->", response.getStatusLine().getReasonPhrase());
					result = new ResponseResult(ResResultType.EXCEPTION, null);
				}
			} else {
				// 无响应时按连接超时处理
				result = new ResponseResult(ResResultType.EXCEPTION, " timed out ");
			}
		} catch (Exception e) {
			// Errors such as an unsupported encoding or a failed body read give EXCEPTION with
			// null text, which DataRequest reports as REQ_FAILED.
			result = new ResponseResult(ResResultType.EXCEPTION, null);
		} finally {
			if (httpClient != null) {
				// Each call owns its client, so the connection manager is shut down on every path.
				httpClient.getConnectionManager().shutdown();
			}
		}
		return result;
	}
	/**
	 * Logs any failure of execute and returns null in its place.
	 */
	private static HttpResponse httpPostExcute(HttpClient httpClient, HttpPost httpPost, HttpContext localContext,
			Integer sleepSS) throws InterruptedException {
		HttpResponse response;
		try {
			response = httpClient.execute(httpPost, localContext);
			return response;
		} catch (Exception ex) {
			// 无响应时按连接超时处理
			Log.e("HttpRequestUtil", "POST failed", ex);
		}
		return null;
	}

	/**
	 * HttpClient GET请求
	 * @param paramMap 请求的参数
	 * @param url 请求的链接
	 * @return content
	 */
	public static ResponseResult getRequestData(Map<String, String> paramMap, String url) {
		// Builds url?k1=v1&k2=v2 from paramMap: keys and values are trimmed, values URL-encoded in
		// UTF-8, keys sent as they are, in the map's iteration order; e.g. q mapped to " a b "
		// gives url?q=a+b.
		StringBuffer resultStr = new StringBuffer();
		String paramUrl = url;
		StringBuffer params = new StringBuffer();
		if (paramMap != null) {
			String key = "";
			for (Iterator<String> it = paramMap.keySet().iterator(); it.hasNext();) {
				key = (String) it.next();
				key = key.trim();
				if (params.length() == 0) {
					params.append(key + "=" + encodeParam(paramMap.get(key).trim()));
				} else {
					params.append("&" + key + "=" + encodeParam(paramMap.get(key).trim()));
				}
			}
			paramUrl = paramUrl + "?" + params.toString();
		}
		HttpGet httpGet = new HttpGet(paramUrl);
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		// GET sends the captured session cookie if there is one, but never captures a new one.
		localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
		ResponseResult result = null;
		try {
			Integer sleepSS = 1;
			HttpResponse response = httpGetExcute(httpClient, httpGet, localContext, sleepSS);
			if (response != null) {
				// Same reading rules as POST: only status 200 counts as success, with line breaks
				// dropped from the body.
				if (response.getStatusLine().getStatusCode() == 200) {
					HttpEntity requestHttpEntity = response.getEntity();
					InputStream is = requestHttpEntity.getContent();
					BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
					String line = null;
					while ((line = br.readLine()) != null) {
						resultStr.append(line);
					}
					String str_info = resultStr.toString();
					br.close();
					is.close();
					result = new ResponseResult(ResResultType.SUCCESS, str_info);
				} else {
					result = new ResponseResult(ResResultType.EXCEPTION, null);
				}
			} else {
				result = new ResponseResult(ResResultType.EXCEPTION, " timed out ");
			}
		} catch (Exception e) {
			result = new ResponseResult(ResResultType.EXCEPTION, null);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return result;
	}

	private static HttpResponse httpGetExcute(HttpClient httpClient, HttpGet httpGet, HttpContext localContext,
			int sleepSS) throws InterruptedException {
		HttpResponse response;
		try {
			response = httpClient.execute(httpGet, localContext);
			return response;
		} catch (Exception ex) {
			// 无响应时按连接超时处理
			Log.e("HttpRequestUtil", "GET failed", ex);
		}
		return null;
	}

	/**
	 * Falls back to the raw value if UTF-8 is reported unsupported.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * 得到cookie
	 */
	private static void setCookie(HttpResponse response) {
		// Only the first Set-Cookie header is examined; without one nothing is saved and
		// cookieStore stays null, so the next 200 POST tries again.
		org.apache.http.Header header = response.getFirstHeader("Set-Cookie");
		if (header == null) {
			return;
		}
		String jsessionId = header.getValue();
		// Logs *** or an empty string instead of the cookie value.
		LogUtils.e("登录拿到的cookie-----》", StringUtil.isEmpty(jsessionId) ? "" : "***");
		// The whole raw header is saved as the token, before the JSESSIONID check.
		UserPreference.saveToken(jsessionId);
		int start = StringUtil.isEmpty(jsessionId) ? -1 : jsessionId.indexOf("JSESSIONID=");
		if (start >= 0) {
			BasicCookieStore store = new BasicCookieStore();
			start += "JSESSIONID=".length();
			int end = jsessionId.indexOf(";", start);
			// E.g. JSESSIONID=abc123; Path=/app yields abc123; without a semicolon the value runs
			// to the end of the header.
			jsessionId = jsessionId.substring(start, end < 0 ? jsessionId.length() : end);
			BasicClientCookie cookie = new BasicClientCookie("JSESSIONID", jsessionId);
			cookie.setVersion(1);
			// Domain and path are taken from ServerPath, which DataRequest fills before the first
			// request.
			cookie.setDomain(ServerPath.serverIP);
			cookie.setPath(ServerPath.serverContext);
			cookie.setAttribute("JSESSIONID", jsessionId);
			store.addCookie(cookie);
			cookieStore = store;
		}
	}
}
