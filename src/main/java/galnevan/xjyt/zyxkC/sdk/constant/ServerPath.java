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
	 * All four start null and must be assigned before use; nothing here builds serverUrl from the
	 * others.
	 */
	public static String serverUrl;
}
