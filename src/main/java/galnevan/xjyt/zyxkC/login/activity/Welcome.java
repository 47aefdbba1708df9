/*
 * Shows the launch screen, fetches the app theme from the server on a background thread and then
 * opens the login screen. On start it sets the "auto" preference to "1" and saves the intent's
 * "extra" string. When the theme reply arrives as message 1, it is parsed into AppTheme and stored
 * as an integer curTheme. Then mHandler opens LoginActivity after a delay and closes this screen.
 */
package galnevan.xjyt.zyxkC.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.login.entity.AppTheme;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 *
 * 启动页面
 *
 */
public class Welcome extends Activity{
	private static final int GOTO_MAIN_ACTIVITY = 0;
	private LinearLayout welcome;
	private ImageView img_welcome;
	 int[] imageId = {R.drawable.welcome_page_xw};// 启动页
    ImageLoader imageloader;
    
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		// The request starts before the views are looked up. This works because handler2 is
		// created on the main thread and handles the reply only after onCreate returns, by which
		// point img_welcome is assigned.
		getServiceData();
		welcome=(LinearLayout)findViewById(R.id.welcome_bag1);
		img_welcome=(ImageView)findViewById(R.id.img_welcome);
		imageloader=new ImageLoader(this);
		Intent in=this.getIntent();
		SharedPrefsUtil.putStringValue(getApplicationContext(), "auto", "1");//启动页的时候自动登录
		// Whatever "extra" holds, including null when the intent has no such extra, overwrites the
		// stored value.
		SharedPrefsUtil.putStringValue(getApplicationContext(), "extra", in.getStringExtra("extra"));
		
	}
	 /**
     * 获取取服务器数据APP主题
     */
    private void getServiceData()
    {
         Thread thread = new Thread(new Runnable() {
             public void run() {
				DataDao.getInstance().requestData(Welcome.this, handler2,
						ResultDataMethod.STRING,
						"/student/app",
						"version2_0/appTheme", null,
						RequestMethod.POST, null);
             }
         });
         thread.start();
        
    }
    protected Handler handler2 = new Handler()
    {

        /**
         * 处理消息，一般是ui相关操作
         */
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            { // 逻辑处理成功，可以进行ui更新
            	try {
            		try{
            			// The handler blocks for 2000 ms before it parses the reply.
            			Thread.sleep(2000L);
            		}catch(InterruptedException e){e.printStackTrace();}
            		   Class clss = AppTheme.class;
            		// The reply string is wrapped in braces to turn it into a JSON object, e.g.
            		// "\"theme\":\"spring\"" becomes {"theme":"spring"}.
            		JSONObject response = new JSONObject("{"+msg.obj.toString()+"}");
                    AppTheme appTheme = (AppTheme) JSONParseUtil.reflectObject(clss, response);
                     
                    // Theme names map to curTheme values: newyear gives 0, spring gives 1, and
                    // default or any other name gives 2.
                    if("default".equals(appTheme.getTheme())){
                    	SharedPrefsUtil.putIntValue(getApplicationContext(), "curTheme", 2);
                    }else if("spring".equals(appTheme.getTheme())){
                    	SharedPrefsUtil.putIntValue(getApplicationContext(), "curTheme", 1);
                    }else if("newyear".equals(appTheme.getTheme())){
                    	SharedPrefsUtil.putIntValue(getApplicationContext(), "curTheme", 0);
                    }else{
                    	//否则依然使用default
                    	SharedPrefsUtil.putIntValue(getApplicationContext(), "curTheme", 2);
                    }
                    
                    // A non-empty welcome image from the server shows the bundled drawable and
                    // waits 3000 ms. Otherwise the login screen opens after 1000 ms.
                    if (!StringUtil.isEmpty(appTheme.getWelcomeImg()))
                    {
                    	img_welcome.setImageResource(imageId[0]);
                    	mHandler.sendEmptyMessageDelayed(GOTO_MAIN_ACTIVITY, 3000L);
                    }else{
                    	mHandler.sendEmptyMessageDelayed(GOTO_MAIN_ACTIVITY, 1000L);
                    }
                } catch(Exception e)
                    {
                	//异常
                    }
               
            }
        }
    };

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case GOTO_MAIN_ACTIVITY :
					goHome();
					break;
			}
		}
	};
	/**
	 * 跳转到下一个activity
	 */
	 private void goHome() { 
		 // finish() after startActivity removes the launch screen from the back stack, so Back
		 // from login does not return here.
		 Intent intent = new Intent();
		 intent.setClass(Welcome.this, LoginActivity.class); 
		 startActivity(intent); 
		 this.finish();
		 }

	protected void onResume() {
		super.onResume();

	}
	
	protected void onPause() {
		super.onPause();
	}

}
