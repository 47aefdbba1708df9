package galnevan.xjyt.zyxkC.sdk.constant;

/**
 * 服务器URL地址
 */
public class ServerPath {
	
		/***服务器IP**/
	public static String serverIP ;
		/***端口号**/
	public static String serverPort ;
		/***服务器项目名称**/
	public static String serverContext ;
	
	/**
	 * All four start null; DataRequest then reads the first three from the string resources and
	 * builds serverUrl from them, unless the system property server.base has set them here.
	 */
	public static String serverUrl;

	/** 默认服务器地址（与字符串资源 server_IP/server_port/server_context 相同）。 */
	public static final String DEFAULT_BASE = "http://203.0.113.10:8083/m_p_fc/";

	/** One setting for every request layer: -Dserver.base=http://host:port/context/ */
	public static String baseUrl() {
		String base = System.getProperty("server.base");
		if (base == null || base.trim().length() == 0) {
			return DEFAULT_BASE;
		}
		base = base.trim();
		return base.endsWith("/") ? base : base + "/";
	}

	static {
		if (System.getProperty("server.base") != null) {
			java.net.URI uri = java.net.URI.create(baseUrl());
			String path = uri.getPath() == null ? "" : uri.getPath();
			serverIP = uri.getHost();
			serverPort = String.valueOf(uri.getPort() == -1 ? 80 : uri.getPort());
			serverContext = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
			serverUrl = "http://" + serverIP + ":" + serverPort + serverContext;
		}
	}
}
