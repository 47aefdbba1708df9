/*
 * Base for the app's activities. onCreate registers the activity with AppManager, requests a
 * title-less window and builds three system-prompt dialogs; onDestroy removes the periodic
 * callback and calls AppManager.finishActivity. The protected handler maps message codes 1, 2 and
 * 7 to the abstract dataHandle callback and sets info_flag to show whether the last result arrived
 * normally.
 */
package galnevan.xjyt.zyxkC.sdk.activity;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.login.activity.LoginActivity;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;

/**
 * BaseActivity在Activity基础上加入了弹出框和请求结果的统一处理。
 */
public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Kept as a builder: init adds its exit and log-in buttons, and a dialog must still be created
	 * from it before it can be shown.
	 */
	private AlertDialog.Builder unLoginDialog = null;

	private AlertDialog alertDialog;
	private AlertDialog infoDialog = null;
	/**
	 * Set to 1 at the start of each handled message and to 0 on a timeout or a handling exception.
	 */
	private Integer info_flag = 1;

	// 周期性检查手机是否锁屏
	private Handler handler111 = new Handler();
	/**
	 * Each run calls update and re-posts itself five seconds later, repeating until onDestroy
	 * removes it.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			update();
			handler111.postDelayed(this, 5000);// 延迟五秒钟
		}
	};

	protected void update() {
		KeyguardManager kgm = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
		if (kgm.inKeyguardRestrictedInputMode()) {
			Log.v("---------------->", "1111111111111111111111111111");
		} else {
			Log.v("---------------->", "222222222222222222222222222222222");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);

		/**
		 * 去掉标题栏
		 */
		HideStatusBar();
		init();

	}

	private void init() {
		unLoginDialog = new AlertDialog.Builder(this).setIcon(R.drawable.dialog_info)// 图标
				.setTitle("系统提示")
				.setMessage("你登录的用户信息已过期，请重新登录或者退出系统！");

		unLoginDialog.setPositiveButton("退出", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				exitSys();
			}
		}
		);
		unLoginDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setClass(BaseActivity.this, LoginActivity.class);
				startActivity(intent);

			}
		}
		);

		infoDialog = new AlertDialog.Builder(this)
				.setTitle("系统提示")
				.setIcon(R.drawable.dialog_info)
				.setPositiveButton("退出",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								System.exit(0);
							}
						})
				.setNegativeButton("重新登录",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent();
								intent.setClass(BaseActivity.this, LoginActivity.class);
								startActivity(intent);
							}
						})
				.create();
		infoDialog.setMessage(getString(R.string.request_server_error_msg));

		alertDialog = new AlertDialog.Builder(BaseActivity.this)
				.setTitle("系统提示")
				.setIcon(R.drawable.dialog_info)
				.setPositiveButton("关闭",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create();
	}

	/**
	 * 回到桌面并退出程序
	 */
	public void exitSys() {
		// At API level 7 or lower nothing happens; above that, the home screen is started before
		// the process is ended.
		if (Build.VERSION.SDK_INT > 7) {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(home);

			System.exit(0);
		}
	}

	/**
	 * requestWindowFeature only takes effect before content is set, so it runs from onCreate ahead
	 * of any subclass setContentView.
	 */
	private void HideStatusBar() {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 移除runnable对象
		handler111.removeCallbacks(runnable);
		AppManager.getAppManager().finishActivity(this);
	}

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				info_flag = 1;

				switch (msg.what) {
				case 1:
					// A RegistData whose MSG is the not-logged-in text sets the stored isLogin
					// preference to "0"; the result still goes on to dataHandle below.
					if (msg.obj instanceof RegistData) {
						RegistData registData = new RegistData((RegistData) msg.obj, null, null);
						if ("未登录".equals(registData.getMSG())) {

							SharedPrefsUtil.putStringValue(BaseActivity.this, "isLogin", "0");
						}
					}
					// Only a result whose string form is exactly "unLogin" is dropped; null
					// results still reach dataHandle.
					if (msg.obj == null || !msg.obj.toString().equals("unLogin")) {
						dataHandle(msg.obj);
					}
					break;
				case 2:
					if (msg.obj == null || !msg.obj.toString().equals("unLogin")) {
						dataHandle(msg.obj);
					}

					break;
				// A timeout becomes a failed RegistData (success "false", STATUS "0", both message
				// fields set), so subclasses handle it like any failed reply.
				case 7:// 请求超时。
					info_flag = 0;
					RegistData registData = new RegistData();
					registData.setSuccess("false");
					registData.setSTATUS("0");
					registData.setMsg("连接超时！");
					registData.setMSG("连接超时！");
					dataHandle(registData);

					break;
				default:
					break;
				}
			} catch (Exception e) {
				// Any exception, including one thrown by dataHandle, ends in dataHandle(null), so
				// subclasses must accept null; a throw from that second call is not caught.
				Log.e("BaseActivity", "result handling failed", e);
				info_flag = 0;
				dataHandle(null);

			}
		}
	};

	protected abstract void bindData();

	protected abstract void bindListener();

	protected abstract void sendRequest();

	protected abstract void initViews();

	protected abstract void dataHandle(Object obj);

	/**
	 * 空实现，供子类覆盖。
	 */
	protected void alertConnction() {

	};
}
