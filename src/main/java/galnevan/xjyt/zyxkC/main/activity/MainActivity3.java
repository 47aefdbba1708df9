/*
 * Shows three embedded activities, PartyBuildingN, SpecialTopic and MinePageC, as swipeable pages
 * under a bottom tab bar, using a LocalActivityManager inside an ActivityGroup. onCreate sets up
 * the manager, binds the tab views, starts each page's activity through getView, and only then
 * attaches the page listener. When a page is selected, initTab highlights the matching tab and
 * calls shuaxin on that page's activity through its static act field. onActivityResult sends
 * results to other activities' static instances, chosen by request code. The back key must be
 * pressed twice within 800 ms to go to the home screen.
 */
package galnevan.xjyt.zyxkC.main.activity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.activity.PartyBuildingN;
import galnevan.xjyt.zyxkC.main.adapter.MyPagerAdapter1;
import galnevan.xjyt.zyxkC.main.entity.MyViewPager;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.activity.MinePageC;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopic;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicDetail;

public class MainActivity3 extends ActivityGroup implements View.OnClickListener {
	/**
	 * Set in onCreate to the newest instance so other classes can reach it; it keeps pointing
	 * there until another instance replaces it.
	 */
	public static MainActivity3 act=null;

	/**
	 * Must be created and given dispatchCreate before initPagerViewer starts any embedded
	 * activity; the true flag puts it in single mode.
	 */
	LocalActivityManager manager = null; // 此类允许一个或多个独立的内部activity嵌套到一个activity外壳内，用户可以在他们亲身执行个体化activitie时获取状态

	/**
	 * linear_plan and linear_dynamic are hidden, so the visible tabs are train, jingsai and
	 * setting, matching pages 0, 1 and 2 in initTab.
	 */
	LinearLayout linear_train, linear_plan, linear_dynamic, linear_jingsai, linear_setting, linear_bottom_bg;

	private ImageView img_train, img_plan, img_dynamic, img_jingsai, img_settings;

	private TextView Homepage, tv_plan, tv_jingsai, tv_dynamic, tv_mine;

	public  static final int RESULT_MY_NUM = 111;

	private String userType;

	MyViewPager myViewPager1;
	Context mContext;
	TabHost tabHost;

	public ImageView text_dynamic, text_kecheng;

	private String message_title1;
	private String message_title_news;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 应用程序无标题
		setContentView(R.layout.activity1_main);

		act=this;//保存当前act
		mContext = this;
		// Null when the launching intent carries no userType extra.
		userType=getIntent().getStringExtra("userType");

		manager = new LocalActivityManager(this, true);

		// Runs before the embedded activities are started so they can restore state from
		// savedInstanceState.
		manager.dispatchCreate(savedInstanceState);// 恢复内嵌activity的状态

		text_dynamic = (ImageView) findViewById(R.id.text_dynamic);
		text_kecheng = (ImageView) findViewById(R.id.text_kecheng);
		initTextView();// 初始化控件
		initPagerViewer();// 初始化滑动
		// Attached after initPagerViewer, so its setCurrentItem(0) fires no callback; initTextView
		// preselects the first tab to cover that.
		myViewPager1.setOnPageChangeListener(onPageChangeListener);

		StringUtil.checkForPermission(mContext);


	}


	/**
	 * Called on every page change. Position 0 highlights train, 1 highlights jingsai, and any
	 * other value highlights setting. For 0 and 1 it calls shuaxin on that page's static act, so
	 * the field must be non-null by then.
	 */
	private void initTab(int position) { // 初始化Tab
		linear_plan.setVisibility(View.GONE);
		linear_dynamic.setVisibility(View.GONE);
		if (position == 0) {
			PartyBuildingN.act.shuaxin();
			linear_train.setSelected(true);
			linear_plan.setSelected(false);
			linear_jingsai.setSelected(false);
			linear_dynamic.setSelected(false);
			linear_setting.setSelected(false);
			Homepage.setSelected(true);
			tv_plan.setSelected(false);
			tv_jingsai.setSelected(false);
			tv_dynamic.setSelected(false);
			tv_mine.setSelected(false);
		}else if (position == 1) {
			SpecialTopic.act.shuaxin();
			linear_train.setSelected(false);
			linear_plan.setSelected(false);
			linear_jingsai.setSelected(true);
			linear_dynamic.setSelected(false);
			linear_setting.setSelected(false);
			Homepage.setSelected(false);
			tv_plan.setSelected(false);
			tv_jingsai.setSelected(true);
			tv_dynamic.setSelected(false);
			tv_mine.setSelected(false);
		}else {
			linear_train.setSelected(false);
			linear_plan.setSelected(false);
			linear_jingsai.setSelected(false);
			linear_dynamic.setSelected(false);
			linear_setting.setSelected(true);
			Homepage.setSelected(false);
			tv_plan.setSelected(false);
			tv_jingsai.setSelected(false);
			tv_dynamic.setSelected(false);
			tv_mine.setSelected(true);
		}

	}


	/*
	 * initPagerViewer Change Listener.
	 */
	ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The position is saved so onResume can refresh the current page.
			initTab(position);
			MainActivity3.this.position = position;
		}
	};
	/**
	 * Index of the last selected page, starting at 0; set by the page listener and by onResume's
	 * advFlag branch.
	 */
	int position = 0;
	private int offset = 0;

	private int currIndex = 0;

	/**
	 * Page order 0 PartyBuildingN, 1 SpecialTopic, 2 MinePageC must match the indices used in
	 * initTab and onResume.
	 */
	private void initPagerViewer() {
		myViewPager1 = (MyViewPager) findViewById(R.id.myViewPager1);
		ArrayList<View> list = new ArrayList<View>();
		Intent intent = new Intent(mContext, PartyBuildingN.class);// 首页
		// Each page uses its own id string, which keys its activity inside the manager.
		list.add(getView("HomeScreenActivity", intent));

		Intent intent3 = new Intent(mContext, SpecialTopic.class);// 专题

		list.add(getView("JingSai", intent3));
		Intent intent5 = new Intent(mContext, MinePageC.class);// 我的
		list.add(getView("SettingActivity", intent5));


		myViewPager1.setAdapter(new MyPagerAdapter1(list));
		myViewPager1.setCurrentItem(0);
	}

	private void initTextView() {// 初始化textview
		linear_train = (LinearLayout) findViewById(R.id.linear_train);
		linear_plan = (LinearLayout) findViewById(R.id.linear_plan);
		linear_dynamic = (LinearLayout) findViewById(R.id.linear_dynamic);
		linear_jingsai = (LinearLayout) findViewById(R.id.linear_jingsai);
		linear_setting = (LinearLayout) findViewById(R.id.linear_setting1);

		img_train = (ImageView) findViewById(R.id.img_train);
		img_plan = (ImageView) findViewById(R.id.img_plan);
		img_jingsai = (ImageView) findViewById(R.id.img_jingsai);
		img_dynamic = (ImageView) findViewById(R.id.img_dynamic);
		img_settings = (ImageView) findViewById(R.id.img_settings);

		Homepage = (TextView) findViewById(R.id.Homepage);
		tv_plan = (TextView) findViewById(R.id.tv_plan);
		tv_jingsai = (TextView) findViewById(R.id.tv_jingsai);
		tv_dynamic = (TextView) findViewById(R.id.tv_dynamic);
		tv_mine = (TextView) findViewById(R.id.tv_mine);

		linear_bottom_bg = (LinearLayout) findViewById(R.id.linear_bottom_bg);

		// Preselected here because the listener is not yet attached when the first page is shown.
		linear_train.setSelected(true);
		Homepage.setSelected(true);
		linear_train.setOnClickListener(this);
		linear_plan.setOnClickListener(this);
		linear_dynamic.setOnClickListener(this);
		linear_jingsai.setOnClickListener(this);
		linear_setting.setOnClickListener(this);

		linear_plan.setVisibility(View.GONE);
		linear_dynamic.setVisibility(View.GONE);

	}



	/**
	 * Starts the activity under the given id through the manager and returns the root view of its
	 * window, which becomes the pager page.
	 */
	private View getView(String id, Intent intent) {
		return manager.startActivity(id, intent).getDecorView(); // 返回内嵌activity窗口的根视图
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 0, 1 and 2 go to MinePageC.actM and 1122 goes to SpecialTopicDetail.act;
		// any other code is dropped and super is not called.
		if (requestCode == 1 || requestCode == 0 || requestCode == 2) {
			MinePageC mp = MinePageC.actM;
			mp.onActivityResultMy(requestCode, resultCode, data);
		}else  if (requestCode == 1122) {
			SpecialTopicDetail pa = SpecialTopicDetail.act;
			pa.onActivityResultMy(requestCode, resultCode, data);
		}

	}

	// for double click
	long firstTime = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Acts on every non-UP back event, so key-down triggers it; returning true consumes the
		// event so the activity does not finish.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
			long secondTime = System.currentTimeMillis();
			// Example: with firstTime 0, a press at 5000 ms gives a gap over 800, so it shows the
			// toast and stores 5000; a press at 5500 gives 500, which opens the home screen.
			if (secondTime - firstTime > 800) {                                     //如果两次按键时间间隔大于0.8秒，则不返回桌面
				Toast.makeText(this, "再按一次返回桌面.", Toast.LENGTH_SHORT).show();
				firstTime = secondTime;//更新firstTime
				return true;
			} else {                                                    //两次按键间隔不超过0.8秒时，返回桌面
				// Sends the launcher to the front instead of finishing, so this activity stays
				// alive.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				return true;
			}

		}
		return super.dispatchKeyEvent(event);
	}



	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A missing key defaults to "0". On "1" it jumps to page 1 without animation, which also
		// fires the listener and initTab(1), then resets the flag so the jump happens only once.
		if ("1".equals(SharedPrefsUtil.getStringValue(mContext, "advFlag", "0"))) {
			position = 1;
			myViewPager1.setCurrentItem(1, false);
			SharedPrefsUtil.putStringValue(mContext, "advFlag", "0");
		}else {
			// Otherwise it refreshes only when SpecialTopic is the current page.
			if (position != 0) {
				if (position == 1) {
					SpecialTopic.act.shuaxin();
				}
			}
		}



	}

	@Override
	public void onClick(View v) {
		@SuppressWarnings("unused")
		MyPagerAdapter1 adapter = new MyPagerAdapter1(null);

		// Switches pages without animation; the page listener then updates the tab highlighting.
		switch (v.getId()) {
		case R.id.linear_train:
			myViewPager1.setCurrentItem(0, false);
			break;
		case R.id.linear_plan:
			myViewPager1.setCurrentItem(1, false);
			break;
		case R.id.linear_dynamic:
			myViewPager1.setCurrentItem(3, false);
			break;
		case R.id.linear_jingsai:
			myViewPager1.setCurrentItem(1, false);
			break;
		case R.id.linear_setting1:
			myViewPager1.setCurrentItem(4, false);
			break;
		default:
			break;
		}
	}


	public void selectOrder() {
		myViewPager1.setCurrentItem(3, false);
	}

}
