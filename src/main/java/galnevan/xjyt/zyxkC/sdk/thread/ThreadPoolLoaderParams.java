/*
 * Fixed tuning constants for ThreadPoolFactory's executor, which reads the keep-alive value as
 * seconds; each getter returns a literal.
 */
package galnevan.xjyt.zyxkC.sdk.thread;

import java.util.Properties;

public class ThreadPoolLoaderParams {

	private static Properties prop;
	
	private ThreadPoolLoaderParams() {
	
	}

	public static int getQueueNum() {
		return 20;
	}

	public static int getCorePoolSize() {
		return 50;
	}

	public static int getMaximumPoolSize() {
		return 100;
	}

	public static long getKeepAliveTime() {
		return 100000;
	}

	public static String getWebContext() {		
		String imageAddress = "web_context";
		return imageAddress;
	}

}
