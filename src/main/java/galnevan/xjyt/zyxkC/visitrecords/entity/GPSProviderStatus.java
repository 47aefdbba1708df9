package galnevan.xjyt.zyxkC.visitrecords.entity;

/**
 * GPS当前状态常量
 */
public class GPSProviderStatus {

	/**
	 * GPS开关打开
	 */
	public static final int GPS_ENABLED = 0;

	/**
	 * GPS开关关闭
	 */
	public static final int GPS_DISABLED = 1;

	/**
	 * GPS服务关闭
	 */
	public static final int GPS_OUT_OF_SERVICE = 2;

	/**
	 * GPS服务暂时中断
	 */
	public static final int GPS_TEMPORARILY_UNAVAILABLE = 3;

	/**
	 * GPS服务开启
	 */
	public static final int GPS_AVAILABLE = 4;

}
