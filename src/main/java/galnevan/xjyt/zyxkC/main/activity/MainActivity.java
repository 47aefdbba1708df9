/*
 * Hosts the main screen: a LocalActivityManager starts five child activities, and their decor
 * views become the five pages of a MyViewPager. Bottom-bar taps move the pager, and the
 * page-change listener then updates the bar's selected state and records the current position.
 * onResume either jumps to page 1 once when the advFlag preference is "1", or reloads the home
 * page's upcoming data. onActivityResult forwards results to static instances of MinePageC or
 * SpecialTopicDetail. Pressing back twice within 800 ms sends the user to the launcher instead of
 * finishing.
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

import cn.jpush.android.api.JPushInterface;

import com.baidu.aip.fl.DemoApplication;

import http.util.LogUtils;

import java.util.ArrayList;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.main.adapter.MyPagerAdapter1;
import galnevan.xjyt.zyxkC.main.entity.MyViewPager;
import galnevan.xjyt.zyxkC.order.activity.BillSales;
import galnevan.xjyt.zyxkC.order.activity.NewHomeActivity;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.activity.MinePageC;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicDetail;
import galnevan.xjyt.zyxkC.supervision.activity.WasteSupervisionActivity;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecords;

public class MainActivity extends ActivityGroup implements View.OnClickListener{

    /**
     * Static reference set in onCreate so other classes can reach this activity; it points at the
     * most recently created instance.
     */
    public static MainActivity act = null;
    Context mContext;
    LocalActivityManager manager = null;
    TabHost tabHost;
    /**
     * Time in milliseconds of the last back press that showed the hint; 0 means none yet, so the
     * first press always shows the hint.
     */
    long  firstTime = 0;
    LinearLayout linear_train,linear_plan,linear_dynamic,linear_feiye,linear_setting,linear_bottom_bg,linear_jingsai;
    private ImageView img_train,img_plan,img_jingsai,img_dynamic,img_settings,img_feiye;
    private TextView Homepage,tv_plan,tv_dynamic,tv_mine,tv_jingsai,tv_feiye;
    MyViewPager myViewPager1;
    private NewHomeActivity newHomeActivity;
    private String message_title1,message_title_news;
    private int offset = 0;
    private int currIndex = 0;
    public ImageView text_dynamic,text_kecheng;
    private String userType;
    public static final int RESULT_MY_NUM = 111;
    /**
     * Becomes "1" on the first resume while the isLogin preference is "1"; it is read and written
     * only in onResume.
     */
    private String onceFlag = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StringUtil.setTm2(this);
        setContentView(R.layout.activity1_main2);
        StringUtil.setBlackTitle(this);
        act = this;
        mContext = this;
        userType = getIntent().getStringExtra("userType");
        // Passing true makes the manager keep at most one child activity resumed. dispatchCreate
        // must run before any child is started so the children can restore from the saved state.
        manager = new LocalActivityManager(this, true);
        manager.dispatchCreate(savedInstanceState);
        text_dynamic = (ImageView)findViewById(R.id.text_dynamic);
        text_kecheng = (ImageView) findViewById(R.id.text_kecheng);
        // The bar views are bound before the pager is built because initTab and onClick use them,
        // and this call also sets the initial home highlight.
        initTextView();
        initPagerViewer();
        // The listener is attached after initPagerViewer has already set page 0, so it does not
        // fire for the first page; the initial highlight comes from initTextView.
        myViewPager1.setOnPageChangeListener(onPageChangeListener);
        StringUtil.checkForPermission(mContext);
    }

    private void iniJPush(){
        int type = JPushInterface.isNotificationEnabled( DemoApplication.act);
        if(type==0){
            //未打开
            JPushInterface.goToAppNotificationSettings(DemoApplication.act);
        }else if(type==1){
            //设置别名，全局生效
            String companyId = SharedPrefsUtil.getStringValue(DemoApplication.act,"systemFlag", "");
            String userId = SharedPrefsUtil.getStringValue(DemoApplication.act,"userId", "");
            String alias = companyId+"_"+userId;
            JPushInterface.setAlias(DemoApplication.act,1,alias);
            JPushInterface.getAlias(DemoApplication.act,1);
            String id = JPushInterface.getRegistrationID(DemoApplication.act);
            LogUtils.e("getRegistrationID="+id);
        }else {
            LogUtils.e("极光初始化失败=====");
        }

    }

    /**
     * Selects the bar item for a pager position, clears the others and sets the status-bar style:
     * setBlackTitle2 for home and mine, setBlackTitle otherwise. Pager 2 lights the dynamic item
     * and pager 3 the jingsai item, matching onClick. Any position other than 0 to 3 is treated as
     * the mine page.
     */
    private void initTab(int position) {
        if (position == 0) {
            StringUtil.setBlackTitle2(this);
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
        } else if (position == 1) {
            StringUtil.setBlackTitle(this);
            linear_train.setSelected(false);
            linear_plan.setSelected(true);
            linear_jingsai.setSelected(false);
            linear_dynamic.setSelected(false);
            linear_setting.setSelected(false);

            Homepage.setSelected(false);
            tv_plan.setSelected(true);
            tv_jingsai.setSelected(false);
            tv_dynamic.setSelected(false);
            tv_mine.setSelected(false);
        } else if(position == 2){
            StringUtil.setBlackTitle(this);
            linear_train.setSelected(false);
            linear_plan.setSelected(false);
            linear_jingsai.setSelected(false);
            linear_dynamic.setSelected(true);
            linear_setting.setSelected(false);

            Homepage.setSelected(false);
            tv_plan.setSelected(false);
            tv_jingsai.setSelected(false);
            tv_dynamic.setSelected(true);
            tv_mine.setSelected(false);
        } else if(position == 3){
            StringUtil.setBlackTitle(this);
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
        } else{
            StringUtil.setBlackTitle2(this);
            // Refreshes the mine page through its static instance each time this tab becomes
            // current.
            MinePageC.actM.shuaxin();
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

    /**
     * Fires on every page change, including one caused by setCurrentItem to a different page,
     * which keeps the bar highlight and position in step with the pager.
     */
    ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            //指引页面页面发生变化时，调用的方法

            initTab( position);
            MainActivity.this.position = position;
        }
    };


    /**
     * The order fixed here is the index used by onClick, initTab, onResume and selectOrder: 0
     * home, 1 bill sales, 2 visit records, 3 waste supervision, 4 mine page. Each id string names
     * that child inside the LocalActivityManager.
     */
    private void initPagerViewer() {
        myViewPager1 = (MyViewPager) findViewById(R.id.myViewPager1);
        ArrayList<View> list = new ArrayList<View>();
        // getView的第一个参数是该activity的唯一id
        Intent intent1 = new Intent(mContext,NewHomeActivity.class);
        list.add(getView("HomeScreenActivity", intent1));
        Intent intent3 = new Intent(mContext,BillSales.class);
        list.add(getView("JingSai", intent3));
        Intent intent = new Intent(mContext,VisitRecords.class);
        list.add(getView("StudyPlanActivity", intent));
        Intent intent4 = new Intent(mContext,WasteSupervisionActivity.class);
        list.add(getView("SupervisionActivity", intent4));
        Intent intent2 = new Intent(mContext,MinePageC.class);
        list.add(getView("SettingActivity", intent2));

        myViewPager1.setAdapter(new MyPagerAdapter1(list));
        myViewPager1.setCurrentItem(0);

    }

    private void initTextView() {
        linear_train = (LinearLayout)findViewById(R.id.linear_train);
        linear_plan = (LinearLayout)findViewById(R.id.linear_plan);
        linear_dynamic = (LinearLayout)findViewById(R.id.linear_dynamic);
        linear_jingsai = (LinearLayout)findViewById(R.id.linear_jingsai);
        linear_setting = (LinearLayout)findViewById(R.id.linear_setting1);
        img_train = (ImageView)findViewById(R.id.img_train);
        img_plan = (ImageView)findViewById(R.id.img_plan);
        img_jingsai = (ImageView)findViewById(R.id.img_jingsai);
        img_dynamic = (ImageView)findViewById(R.id.img_dynamic);
        img_settings = (ImageView)findViewById(R.id.img_settings);
        Homepage = (TextView)findViewById(R.id.Homepage);
        tv_plan = (TextView)findViewById(R.id.tv_plan);
        tv_jingsai = (TextView)findViewById(R.id.tv_jingsai);
        tv_dynamic = (TextView)findViewById(R.id.tv_dynamic);
        tv_mine = (TextView)findViewById(R.id.tv_mine);
        linear_bottom_bg = (LinearLayout)findViewById(R.id.linear_bottom_bg);
        linear_train.setSelected(true);
        Homepage.setSelected(true);
        linear_train.setOnClickListener(this);
        linear_plan.setOnClickListener(this);
        linear_dynamic.setOnClickListener(this);
        linear_jingsai.setOnClickListener(this);
        linear_setting.setOnClickListener(this);
    }

    /**
     * 通过Activity产生试图
     */
    private View getView(String id, Intent intent) {

        // Starts the child activity under the given id and returns its window's decor view, which
        // the pager then shows as a page.
        return manager.startActivity(id, intent).getDecorView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 0, 1 and 2 belong to the mine page and 1122 to the special-topic detail.
        // Results are passed on by hand to those static instances, and any other request code is
        // ignored.
        if(requestCode==1 || requestCode==0 || requestCode==2){
            MinePageC pm = MinePageC.actM;
            pm.onActivityResultMy( requestCode,resultCode,data);
        }else if(requestCode==1122){//专题
            SpecialTopicDetail pa = SpecialTopicDetail.act;
            pa.onActivityResultMy( requestCode,resultCode,data);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {//连按两次返回键回到桌面
        // Only the back key's non-up events go through the double-press check; every other key
        // event goes to super.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if (event.getAction() != KeyEvent.ACTION_UP) {
                long  secondTime = System.currentTimeMillis();

                // Example: a press at 1000 ms after a hint at 0 ms shows the hint again and
                // becomes the new reference. A press 500 ms after that falls within 800 ms and
                // opens the home screen. The activity is not finished, only moved behind the
                // launcher.
                if (secondTime - firstTime > 800) {
                    Toast.makeText(this, "再按一次返回桌面.", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                }else{
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                }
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

        if("1".equals(SharedPrefsUtil.getStringValue(mContext,"isLogin","0")) && "0".equals(onceFlag)){
            onceFlag= "1";
        }

        // An advFlag of "1" jumps to page 1 without animation and is reset to "0" so the jump
        // happens once. position is set directly because the listener does not fire when the pager
        // is already on page 1.
        String advData = SharedPrefsUtil.getStringValue(mContext,"advFlag", "0");
        if("1".equals(advData)){//跳到第1页
            position = 1;
            myViewPager1.setCurrentItem(1, false);
            SharedPrefsUtil.putStringValue(mContext,"advFlag", "0");
        }else if(position==0){
            NewHomeActivity.actM.getUpcomingData();
        }


    }
    public void goneB(){

    }
    /**
     * Current pager index, written by the page listener and by onResume; 0 is the home page.
     */
    int position = 0;
    @Override
    public void onClick(View v) {
        new MyPagerAdapter1(null);
        switch (v.getId()) {
            case R.id.linear_train:
                myViewPager1.setCurrentItem(0, false);
                break;
            case R.id.linear_plan:
                myViewPager1.setCurrentItem(1, false);
                break;
            case R.id.linear_jingsai:
                myViewPager1.setCurrentItem(3, false);
                break;
            case R.id.linear_dynamic:
                myViewPager1.setCurrentItem(2, false);
                break;
            case R.id.linear_setting1:
                myViewPager1.setCurrentItem(4, false);
                break;
            default:
                break;
        }
    }
    //订单
    public void selectOrder(){
        // Switches to page 2, the visit-records page, without animation; the listener then updates
        // the bar.
        myViewPager1.setCurrentItem(2, false);
    }

}
