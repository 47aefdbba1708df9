/*
 * Holds shared constants: lowercase status codes for login and registration outcomes, Chinese
 * prompt and button texts for dialogs, and resource IDs for the server and picture host settings.
 */
package galnevan.xjyt.zyxkC.sdk.constant;

import galnevan.xjyt.zyxkC.R;

/**
 * 常量类
 */
public class Constant {
	/**
	 * The lowercase values here are machine codes, while the Chinese strings are display text;
	 * USER_UN_LOGIN_MSG is the text that goes with the USER_UN_LOGIN code.
	 */
	public static final String LOGIN_SUCCESS = "loginSuccess";
	
//	用户不存在
	public static final String USER_NO_EXIST = "userNoExist";
	
//	密码错误
	public static final String PSW_NO_RIGNT = "pswNoRight";
	
	public static final String DIALOG_PROMPT="系统提示";
	
	public static final String USER_NO_LOGIN_MSG="用户名密码错误！";
	
//	已无用信息
	public static final String USER_UN_LOGIN="unLogin";
	
	public static final String USER_UN_LOGIN_MSG="你登录的用户信息已过期，请重新登录或者退出系统！";
	
	public static final String DIALOG_CLOSE = "关闭";

	public static final String SURE = "确定";
	
	public static final String EXIT_SYS = "退出";

	public static final String RELOGIN="重新登录";
	
	public static final String USER_REGISTING = "user_registing";
	
	public static final String USER_REGIST_NOTPASS = "user_regist_unpass";
	
	public static final String USER_LOGIN_LIMIT_EXPIRE = "user_login_limit_expire";
	
	public static final String NO_USER_LOGIIN = "user_login_no_exist";

	/**
	 * These fields hold R.string resource IDs, not the address text itself; resolve them through a
	 * Context, for example getString(SERVER_IP), to read the configured values.
	 */
	public static final int SERVER_IP = R.string.server_IP;
	
	public static final int SERVER_PORT = R.string.server_port;
	
	public static final int SERVER_CONTEXT = R.string.server_context;

	public static final int PIC_IP = R.string.pic_IP;
	
	public static final int PIC_PORT = R.string.pic_port;
	
	public static final int PIC_CONTEXT = R.string.pic_context;

	
}
