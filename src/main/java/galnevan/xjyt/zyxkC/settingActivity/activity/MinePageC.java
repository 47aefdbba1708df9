/*
 * Drives the personal centre screen: it shows the signed-in user's name, phone, organisation,
 * avatar and app version, lists study records and courses, and opens the other account screens.
 * onCreate wires views and adapters, fills them from the "userInfo" JSON saved in shared
 * preferences, then sends a personal query whose RegistData reply reaches dataHandle. dataHandle
 * saves the new payload back to "userInfo", sets the login state held in isLogin, and appends rows
 * to both adapters. The avatar flow runs in order: pick or capture, crop, preview, upload on a
 * worker thread, then handler1 clears the cached image and reloads it. Logging out sends a logout
 * request and either closes every activity or returns to the login screen.
 */
package galnevan.xjyt.zyxkC.settingActivity.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.aip.fl.RegActivity;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.activity.FinanceReimbursement;
import galnevan.xjyt.zyxkC.financereimbursement.activity.AddPerson;
import galnevan.xjyt.zyxkC.homescreen.activity.AdvInfoDetail;
import galnevan.xjyt.zyxkC.homescreen.activity.PayFee;
import galnevan.xjyt.zyxkC.learningplatform.activity.CurriculumDetail;
import galnevan.xjyt.zyxkC.learningplatform.adapter.CurriculumAdapter;
import galnevan.xjyt.zyxkC.login.activity.LoginActivity;
import galnevan.xjyt.zyxkC.login.activity.YszcActivity;
import galnevan.xjyt.zyxkC.login.entity.LoginUserInfo;
import galnevan.xjyt.zyxkC.main.activity.MainActivity;
import galnevan.xjyt.zyxkC.messagecenter.activity.PerMessagecenter;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.AppManager;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.adpter.TopicStudyRecordAdapter;
import galnevan.xjyt.zyxkC.settingActivity.entity.MySpecialList;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.FileUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.ImageUtils;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.SelectPicPopupWindow;
import galnevan.xjyt.zyxkC.settingActivity.view.MySpecialListView;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicDetail;
import galnevan.xjyt.zyxkC.specialtopic.entity.SpecialDate;
import galnevan.xjyt.zyxkC.specialtopic.view.SpecialDateView;

import study.activity.MyExamActivity;

public class MinePageC extends ListActivity {

	private LinearLayout linear_rlcj;//人脸采集
	private LinearLayout linear_gzzd;  //更多学习
	private PackageManager manager;
	private TextView tv_username;
	private TextView tv_version;
	private LinearLayout linear_rygl;
	private LinearLayout linear_aqsz;//安全设置
	private LinearLayout linear_myinfo;
	private LinearLayout linear_zz;
	private TextView tv_morerecord , tv_more_kc;
	/**
	 * Set to the live instance in onCreate so other classes can call into this page, for example
	 * shuaxin.
	 */
	public static MinePageC actM=null;
	private LinearLayout linear_userinfo,exit_sys; // 个人信息         退出登陆
	private LinearLayout linear_wdxx;
	private LinearLayout linear_xgmm;
	private ImageView img_title; // 头像
	private TextView tv_qualification;
	private LinearLayout linear_kc_list;  // 课程列表
	private LinearLayout linear_head,linear_head2;  // 用户登录地方
	private LinearLayout linear_about;// 关于我们       
	private LinearLayout linear_modifypw;//修改密码
	private LinearLayout linear_phonemodfy;//分公司修改
	private LinearLayout linear_salesrecord;//销售记录
	private LinearLayout linear_bbjl,linear_wdks;     //我的考试linear_wdks
	private LinearLayout linear_zx;//在线充值
	private TextView tv_news_count;//新闻消息数量
	private TextView phone;
	private TextView orgname;
	private TextView studynotes;    //学习笔记
	private ListView listview_study_topic;
	private ListView listview_kc_check;
	private ImageView img_sex;
	private TopicStudyRecordAdapter adapter;
	private CurriculumAdapter adapterC;
	private PullToRefreshLayout pullToRefreshLayout;
	/**
	 * Holds the layout that started a pull-down refresh, so dataHandle can call refreshFinish on
	 * it once refreshFlag is 1.
	 */
	private PullToRefreshLayout pullToRefreshLayoutT;// 刷新
	private PullToRefreshLayout pullToRefreshLayoutB;// 加载
	/**
	 * 1 while a pull-down refresh is waiting for its reply; dataHandle resets it to 0 after
	 * finishing the refresh animation.
	 */
	private int refreshFlag;
	private int loadmoreFlage;
	private LinearLayout ll_my_msg;
	private LinearLayout linear_gotologin;
	private String userId;
	private LinearLayout llYhxz;
	private LinearLayout llAbout;
	//头像上传开始
	public static final int REQUESTCODE_TAKE = 1;					//相机请求码
	/**
	 * Request codes passed to the parent activity; onActivityResultMy switches on the same values,
	 * and 2 is also the literal used by startPhotoZoom.
	 */
	public static final int REQUESTCODE_PICK = 0;
	public static final int REQUESTCODE_CUTTING = 2;
	/**
	 * File on external storage that the camera writes to and that the REQUESTCODE_TAKE branch then
	 * reads back for cropping.
	 */
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	private SelectPicPopupWindow menuWindow;
	private String imgUrl="http://";
	/**
	 * Static so the upload thread's completion message in handler1 can dismiss the dialog that
	 * setPicToView opened.
	 */
	private static ProgressDialog progressDialog;
	/**
	 * Server reply from the avatar upload, written on the worker thread and parsed on the main
	 * thread by handler1.
	 */
	private String resultStr="";
	/**
	 * The cropped bitmap and the path of its saved copy; setPicToView sets both before starting
	 * uploadImageRunnable, which reads them.
	 */
	private Bitmap bitmapcach; //上传的图片
	private String urlpath;
	/**
	 * Filled by myBuilder with the inflated dialog layout, so the exit dialog's buttons can only
	 * be looked up after myBuilder has run.
	 */
	private View CustomView;
	private int extFlag=0;
	/**
	 * 0 until dataHandle sees STATUS "1"; while 0, several menu items open LoginActivity instead
	 * of their own screen.
	 */
	private int isLogin=0;//未登录
	public static final int MIN_CLICK_DELAY_TIME = 900;

	// 下拉刷新与上拉加载，延迟后重新请求
	PullToRefreshLayout.OnRefreshListener re = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag=1;
					adapter.getList().clear();
					if (adapterC.getList() != null) {
						adapterC.getList().clear();
					}
					// The query is sent before pullToRefreshLayoutT is stored; dataHandle reads
					// that field only when the reply arrives and refreshFlag is 1.
					sendRequest1();
					pullToRefreshLayoutT=pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayoutB=pullToRefreshLayout;
					loadmoreFlage=1;
					sendRequest1();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};

	// 选择头像来源：相册或拍照
	private OnClickListener itemsOnClick = new OnClickListener() {
		// Closes the popup first, then starts the gallery or camera. Both go through getParent(),
		// so the result goes to the parent activity rather than to this one; onActivityResultMy
		// uses the same request codes.
		@Override
		public void onClick(View v) {
			menuWindow.dismiss();
			int id = v.getId();
			if (id == R.id.pickPhotoBtn) {
				Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
				pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				getParent().startActivityForResult(pickIntent, REQUESTCODE_PICK);
			} else if (id == R.id.takePhotoBtn) {
				Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera saves its full-size picture to avatarImage.jpg instead of returning
				// it, and the REQUESTCODE_TAKE branch opens that file by the same name.
				takeIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				getParent().startActivityForResult(takeIntent, REQUESTCODE_TAKE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_main_minepage_c);
		StringUtil.setBlackTitle(this);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.mainLayout));
		actM=this;
		bindData();
		initdata();
		bindListener();
     	sendRequest1();
		
	}

	@Override  
	protected void bindData() {
		tv_username = (TextView) findViewById(R.id.tv_username);
		linear_rlcj=(LinearLayout) findViewById(R.id.linear_rlcj);
		linear_gzzd=(LinearLayout) findViewById(R.id.linear_gzzd);
		img_sex=(ImageView) findViewById(R.id.img_sex);
		llAbout =(LinearLayout)findViewById(R.id.ll_about);
		llYhxz  =(LinearLayout)findViewById(R.id.ll_yhxz);
		// Shows the saved user name before any network reply. If the saved text does not parse,
		// the exception is only printed and the name stays as laid out.
		if(SharedPrefsUtil.getStringValue(mContext, "userInfo", null)!=null){
			try {
				Class<UserInfoClass> c = UserInfoClass.class;
				JSONObject retCtnJsonObj1 = new JSONObject(SharedPrefsUtil.getStringValue(mContext, "userInfo", null));
				UserInfoClass uc2 = (UserInfoClass) JSONParseUtil.reflectObject(c, retCtnJsonObj1);
				userId=uc2.getId();
				tv_username.setText(uc2.getUserName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		tv_version = (TextView) findViewById(R.id.tv_version);
		manager = getPackageManager();
		try {
			// The info field is declared further down with the request methods; a missing package
			// name is only printed, leaving the version text unset.
			info = manager.getPackageInfo(getPackageName(), 0);
			tv_version.setText("v"+info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		tv_news_count = (TextView) findViewById(R.id.tv_news_count);
		tv_qualification = (TextView) findViewById(R.id.tv_qualification);
		linear_myinfo = (LinearLayout) findViewById(R.id.linear_myinfo);
		linear_zz = (LinearLayout) findViewById(R.id.linear_zz);
		linear_aqsz = (LinearLayout) findViewById(R.id.linear_aqsz);
		linear_rygl=(LinearLayout) findViewById(R.id.linear_rygl);
		tv_morerecord = (TextView) findViewById(R.id.tv_morerecord);
		tv_more_kc = (TextView) findViewById(R.id.tv_more_kc);       // 更多课程
		img_title = (ImageView) findViewById(R.id.img_title); // 头像
		linear_kc_list =(LinearLayout) findViewById(R.id.linear_kc_list);
		linear_head = (LinearLayout) findViewById(R.id.linear_head);
		linear_head2 = (LinearLayout) findViewById(R.id.linear_head2);
		linear_about = (LinearLayout) findViewById(R.id.linear_about);
		linear_userinfo = (LinearLayout) findViewById(R.id.linear_userinfo);  // 个人信息
		linear_wdxx = (LinearLayout) findViewById(R.id.linear_wdxx);          // 我的消息
		exit_sys =(LinearLayout)findViewById(R.id.exit_sys);                  // 退出按钮
		linear_zx = (LinearLayout) findViewById(R.id.linear_zx);                     //在线充值
		linear_xgmm=(LinearLayout) findViewById(R.id.linear_xgmm);            // 产品说明
		linear_modifypw=(LinearLayout)findViewById(R.id.linear_modifypw);
		linear_phonemodfy=(LinearLayout)findViewById(R.id.linear_phonemodfy);
		linear_salesrecord=(LinearLayout)findViewById(R.id.linear_salesrecord);
		linear_aqsz=(LinearLayout) findViewById(R.id.linear_aqsz);
		linear_bbjl=(LinearLayout) findViewById(R.id.linear_bbjl);
		linear_wdks= (LinearLayout) findViewById(R.id.linear_wdks);	//我的考试
		phone=(TextView) findViewById(R.id.phone);
		orgname=(TextView) findViewById(R.id.orgname);
		studynotes=(TextView) findViewById(R.id.studynotes);
		linear_gotologin=(LinearLayout) findViewById(R.id.linear_gotologin);
		ll_my_msg=(LinearLayout) findViewById(R.id.ll_my_msg);
		listview_study_topic=(ListView) findViewById(R.id.listview_study_topic);
		listview_kc_check=(ListView) findViewById(R.id.listview_kc_check);
		// Every data row gets two listeners: the study-note link and the whole row, both reading
		// ids and text from the MySpecialListView holder stored as the row's tag.
		adapter=new TopicStudyRecordAdapter(mContext, MinePageC.this){
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				Object data = listview_study_topic.getItemAtPosition(position);
				// dataHandle appends a null item as the list's last entry; that footer row skips
				// the click wiring and is returned as the superclass built it.
				if (data != null) {
					final MySpecialListView mlv = (MySpecialListView) view.getTag();
					//学习笔记
					TextView check_studynote=(TextView) view.findViewById(R.id.check_studynote);
					check_studynote.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent in=new Intent();
							in.putExtra("channelId", mlv.getId().getText().toString());
							in.setClass(MinePageC.this, StudyNotes.class);
							startActivity(in);
						}
					});
					//专题主题点击进入详情
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent();
							intent.putExtra("channelId", mlv.getId().getText().toString());
							intent.putExtra("file_url", mlv.getFile_url().getText().toString());
							intent.putExtra("remark", mlv.getRemark().getText().toString());
							intent.putExtra("title", mlv.getName().getText().toString());
							intent.setClass(MinePageC.this, SpecialTopicDetail.class);
							startActivity(intent);
						}
					});
				}
				return view;
			}
		};
		listview_study_topic.setAdapter(adapter);
		//课程列表适配器
		adapterC=new CurriculumAdapter(mContext, MinePageC.this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				Object listView_data = listview_kc_check.getItemAtPosition(position);
				// The trailing null item added by dataHandle is skipped here too, so the footer
				// row is not clickable.
				if (listView_data!= null) {
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							SpecialDateView sdv=(SpecialDateView) v.getTag();
							Intent intent=new Intent();
							intent.putExtra("curriculumId", sdv.getId().getText().toString());
							intent.putExtra("planId", sdv.getPlan_id().getText().toString());
							intent.putExtra("imgurl", sdv.getCurr_img_url().getText().toString());
							intent.putExtra("remark", sdv.getRemark().getText().toString());
							intent.putExtra("currName", sdv.getCurr_name().getText().toString());
							intent.putExtra("currNum", sdv.getCourseware_num().getText().toString());
							intent.putExtra("currNumStu", sdv.getCourseware_num_study().getText().toString());
							intent.setClass(MinePageC.this, CurriculumDetail.class);
							startActivity(intent);
						}
					});
				}
				return view;
			}
	};
		listview_kc_check.setAdapter(adapterC);
	}

	private void initdata() {
		// Reads the same "userInfo" preference as bindData, but maps it onto LoginUserInfo and
		// also fills phone, organisation, userId and the avatar. If the saved text is missing or
		// is not a JSON object, the parse throws and the catch leaves every view unchanged.
		try {
			Class<LoginUserInfo> c = LoginUserInfo.class;
			JSONObject retCtnJsonObj1 = new JSONObject(SharedPrefsUtil.getStringValue(mContext, "userInfo", ""));
			LoginUserInfo lui = (LoginUserInfo) JSONParseUtil.reflectObject(c, retCtnJsonObj1);
			tv_username.setText(lui.getUser_name());
			phone.setText(lui.getPhone());
			orgname.setText(lui.getOrgname());
			userId=lui.getId();
			initHeadImg(lui.getFile_name());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void bindListener() {
		
		linear_gzzd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent();
				in.setClass(MinePageC.this, MoreStudyRecord.class);
				startActivity(in);
			}
		});
		linear_rlcj.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MinePageC.this, RegActivity.class);
				startActivity(intent);
				
			}
		});
		linear_rygl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			// User type "3" opens AddPerson for the saved userInfoID with viewFlag "1"; every
			// other type, including a missing value, opens FinanceReimbursement.
			String userType = SharedPrefsUtil.getStringValue(mContext, "userType", "");
				//内部员工（师带徒）
				if("3".equals(userType)){
					String userInfoId = SharedPrefsUtil.getStringValue(mContext,"userInfoID", "");
					Intent intent=new Intent();
					intent.putExtra("itemId",userInfoId);
					intent.putExtra("viewFlag", "1");
					intent.setClass(MinePageC.this, AddPerson.class);
					startActivity(intent);
				}else{
					Intent in=new Intent();
					in.setClass(MinePageC.this, FinanceReimbursement.class);
					startActivity(in);
				}
			}
		});
		linear_aqsz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in=new Intent();
				in.setClass(MinePageC.this, PasswordModify.class);
				startActivity(in);
			}
		});

		linear_myinfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent();
				in.setClass(MinePageC.this, UserInfo.class);
				startActivity(in);	
			}
		});

		linear_zz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent();
				in.setClass(MinePageC.this, QualificationInfo.class);
				startActivity(in);	
			}
		});

		linear_xgmm.setOnClickListener(new OnClickListener() {     /* 说明*/

			@Override
			public void onClick(View v) {
				Intent in=new Intent();
				in.setClass(MinePageC.this, ProductDescrip.class);
				startActivity(in);
			}
		});

		linear_wdxx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent();
				in.setClass(MinePageC.this, PerMessagecenter.class);
				startActivity(in);
			}
		});

		linear_userinfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in=new Intent();
				in.setClass(MinePageC.this, UserInfo.class);
				startActivity(in);
			}
		});

		tv_more_kc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets "firstFlag" in preferences before telling the main activity, through its
				// static act instance, to switch screens.
				SharedPrefsUtil.putIntValue(mContext, "firstFlag", 0);
				MainActivity.act.selectOrder();
			}
		});

		linear_head.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the header does the same as tapping the avatar, which opens the photo
				// source popup.
				img_title.performClick();
			}
		});

		tv_morerecord.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// isLogin is set only by dataHandle, so until the first personal query reply
				// arrives these gated entries always go to the login screen.
				if(isLogin==0){
					Intent in=new Intent();
					in.setClass(MinePageC.this, LoginActivity.class);
					startActivity(in);	
				}else{
					Intent in=new Intent();
					in.setClass(MinePageC.this, MoreStudyRecord.class);
					startActivity(in);
				}
			}
		});

		studynotes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isLogin==0){
					Intent in=new Intent();
					in.setClass(MinePageC.this, LoginActivity.class);
					startActivity(in);	
				}else{
					Intent in=new Intent();
					in.setClass(MinePageC.this, StudyNotes.class);
					startActivity(in);
				}
			}
		});
		linear_head2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in=new Intent();
				in.setClass(MinePageC.this, LoginActivity.class);
				startActivity(in);	
			}
		});
		linear_gotologin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in=new Intent();
				in.setClass(MinePageC.this, LoginActivity.class);
				startActivity(in);	
			}
		});

		linear_about.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putString("advUrl", "/static/aboutus/jxc.html");
				mBundle.putString("advName", "关于我们");
				intent.putExtras(mBundle);
				intent.setClass(MinePageC.this, AdvInfoDetail.class);
				startActivity(intent);
			}
		});
		linear_bbjl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MinePageC.this, EvaluationRecord.class));

			}
		});
		linear_phonemodfy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isLogin==0){
					Intent in=new Intent();
					in.setClass(MinePageC.this, LoginActivity.class);
					startActivity(in);	
				}else{
					startActivity(new Intent(MinePageC.this, BranchStructure.class));
				}
			}
		});
		linear_modifypw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				startActivity(new Intent(MinePageC.this, PasswordModify.class));


			}
		});
		linear_zx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isLogin==0){
					Intent in=new Intent();
					in.setClass(MinePageC.this, LoginActivity.class);
					startActivity(in);
				}else{
					startActivity(new Intent(MinePageC.this, PayFee.class));
				}
			}
		});
		img_title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new popup is built on each tap; itemsOnClick dismisses it and starts the
				// chosen image source.
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				menuWindow.showAtLocation(findViewById(R.id.mainLayout),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		exit_sys.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			// The builder must be created before the three buttons are looked up, because
			// myBuilder is what fills CustomView; the buttons come from the dialog's own layout,
			// not the default dialog buttons.
			AlertDialog.Builder builder = myBuilder(MinePageC.this);
			final AlertDialog dialog = builder.show();
			dialog.setCanceledOnTouchOutside(false);
				Button exit = (Button) CustomView.findViewById(R.id.exit);
				exit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Exit sends the logout request, then finishes this activity and every
						// activity tracked by AppManager.
						extFlag=1;
						try {
							dialog.dismiss();
						} catch (Exception e) {
						}
						sendRequest();
						finish();
						AppManager.getAppManager().finishAllActivity();
					}
				});
				Button restart = (Button) CustomView.findViewById(R.id.restart);
				restart.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							dialog.dismiss();
						} catch (Exception e) {
						}
						// Switch account first sends the push unbind and the logout, then opens
						// LoginActivity and finishes only this activity.
						saveJpushId();
						sendRequest();
						Intent in=new Intent();
						in.setClass(MinePageC.this, LoginActivity.class);
						startActivity(in);
						extFlag=0;
						finish();
					}
				});
				Button cancle = (Button) CustomView.findViewById(R.id.cancle);
				cancle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							dialog.dismiss();
						} catch (Exception e) {
						}
					}
				});
			}
		});
		llAbout.setOnClickListener(new OnClickListener() {  //隐私政策  
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.putExtra("Type", 2);
				intent.setClass(MinePageC.this, YszcActivity.class);
				startActivity(intent);				
			}
		});
		llYhxz.setOnClickListener(new OnClickListener() {    //用户协议  
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.putExtra("Type", 1);
				intent.setClass(MinePageC.this, YszcActivity.class);
				startActivity(intent);
			}
		});
		linear_wdks.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in=new Intent();
				in.setClass(MinePageC.this, MyExamActivity.class);
				startActivity(in);	
			}
		});
		ll_my_msg.setOnClickListener(new OnClickListener() {  //我的消息

			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(MinePageC.this, MyMessageActivity.class);
				startActivity(in);
			}
		});
	}

	/** 解绑极光推送ID  */
	private void saveJpushId() {
		// Sends the JPush registration id, the user id stored under "UserSelectId" and flag "0" to
		// the bind/unbind endpoint. Success and failure are only logged, so logout goes ahead
		// either way.
		Map<String, String> map = new HashMap<String, String>();
		map.put("registrationID", JPushInterface.getRegistrationID(mContext));
		map.put("userId", SharedPrefsUtil.getStringValue(mContext, "UserSelectId", "" ));
		map.put("flag","0");
		HttpServiceUpdateManager
				.getRetrofit()
				.bindAndUnbindID(map)
				.compose(BaseCompose.io_main(this))
				.subscribeWith(new BaseSubscriber<String>() {
					@Override
					public void handlerSuccess(String result) {
						Log.e("极光推送ID绑定----->", result);
					}
					@Override
					public void handlerError(String message) {
						Log.e("极光推送ID绑定----->", message);
					}
				});
	}

	/**
	 * Inflates the dialog layout with no parent and keeps it in CustomView, so callers can find
	 * its buttons after show(); each call replaces the previous view.
	 */
	protected AlertDialog.Builder myBuilder(MinePageC dialogWindows) {//对话框
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(
				dialogWindows,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		CustomView = inflater.inflate(R.layout.dialog, null);
		return builder.setView(CustomView);
	}

	@Override
	protected void onResume() {
		super.onResume();	
	}
 
	/**
	 * Takes the results of the three intents started through the parent activity and moves each
	 * step on to the next: gallery or camera goes to cropping, and cropping goes to preview and
	 * upload.
	 */
	public void onActivityResultMy(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUESTCODE_PICK:// 直接从相册获取
			try {
				// A cancelled gallery pick can return null data; the resulting
				// NullPointerException is caught and the flow stops.
				startPhotoZoom(data.getData());
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			break;
		case REQUESTCODE_TAKE:// 调用相机拍照
			// resultCode 0 is RESULT_CANCELED, so a cancelled capture does not try to crop the
			// file.
			if (resultCode != 0) {
				File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
				startPhotoZoom(Uri.fromFile(temp));
			}
			break;

		case REQUESTCODE_CUTTING:// 取得裁剪后的图片
			// setPicToView runs only when the crop screen returned an intent; a cancelled crop
			// ends the flow without an upload.
			if (data != null) {
				setPicToView(data);
			}
			break;

		}
	}

	// 裁剪图片方法实现
	public void startPhotoZoom(Uri uri) {
		// Asks the system crop screen for a 1:1 crop scaled to 300 by 300 pixels. return-data
		// makes it return the bitmap in the "data" extra, which setPicToView reads. The literal 2
		// is REQUESTCODE_CUTTING.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		getParent().startActivityForResult(intent, 2);
	}

	// 保存裁剪之后的图片数据
	private void setPicToView(Intent picdata) {
		// The bitmap is both kept in bitmapcach and saved as temphead.jpg, whose path goes into
		// urlpath for the multipart upload. The rounded preview is shown before the upload starts,
		// so it stays even if the upload fails.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
               new BitmapDrawable( null, photo );  
			bitmapcach=photo;
			urlpath=FileUtil.saveFile(mContext, "temphead.jpg", photo);
			img_title.setImageBitmap(getRoundedCornerBitmap(photo));
					
			progressDialog = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			// With no upload address the dialog is closed at once and no thread is started, so
			// handler1 never runs for this picture.
			if (TextUtils.isEmpty(imgUrl))
			{
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
				return;
			}
			new Thread(uploadImageRunnable).start();
		}
	}
	/**
	 * 将Bitmap转换成字符串
	 * @param bitmap
	 * @return string
	 */
	public static String convertIconToString(Bitmap bitmap)
	{
		// Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no effect.
		// The Base64 text is produced with DEFAULT flags, which break it into lines.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();// outputstream
		
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();// 转为byte数组

		return Base64.encodeToString(appicon, Base64.DEFAULT);  // 有换行符
	}
	//设置图片的圆角
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap)
	{
	    // Masks the bitmap to a rounded shape. The clip square uses the width for both sides, so a
	    // 300x300 crop fills the rect (0,0,300,300).
	    int w,h;
	    w=bitmap.getWidth();
	    h=bitmap.getHeight();
	    
	    Bitmap output=null;
	    if (w<180||h<180) {
	    	 output = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
		}else {
			 output = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
		}

		final Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();

		final Rect rect = new Rect(0,0,w,w);

		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);

		// Clears the canvas to fully transparent so everything outside the rounded shape stays
		// see-through.
		canvas.drawARGB(0,0,0,0);

		// For w = 300, sqrt(300*300*2) is about 424.3, and three quarters of that gives a radius
		// of 318. That is more than half the side, so the corners meet and the mask is drawn as a
		// circle.
		int roundPx = (int) (Math.sqrt(w*w*2.0)*3.0/4.0);
	
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);   //主要是这里
		
		// SRC_IN keeps the source bitmap only where the rounded shape was already drawn, which
		// crops the picture to that shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(bitmap,rect,rect,paint);//后面的地方一样是rect区域

		return output;
	}
	/**
	 * Runs on a plain thread and posts a multipart POST of the saved avatar file under the form
	 * key "image". Whatever happens, it ends by sending message 110, so handler1 always dismisses
	 * the progress dialog.
	 */
	Runnable uploadImageRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Reset first, so a failed upload leaves no reply from an earlier attempt for handler1
			// to parse.
			resultStr = "";
			Map<String, String> textParams = new HashMap<String, String>();
			Map<String, File> fileparams = new HashMap<String, File>();
			try{
				String icoString=	convertIconToString(bitmapcach);

				String urlStr = http.URLConstant.URL_BASE + "app/mycenter/headChange";
				URL url = new URL(urlStr);
				
				  Map<String, String> textParams1 = new HashMap<>();
				    Map<String, File> fileparams1 = new HashMap<>();
				    File file = new File(urlpath);

				//  需要上传的文件 key, 这个key是根据后台的图片上传接口, 来定义
				fileparams1.put("image", file);
				// 利用HttpURLConnection对象, 我们可以轻松的完成向网站发送数据.
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);
				conn.setDoOutput(true);	// 设置运行输出
				conn.setRequestMethod("POST");	// 设置请求方式
				conn.setUseCaches(false);	// Post方式不能缓存,需手动设置为false
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("ser-Agent", "Fiddler");
				List<Cookie> cookies = HttpRequestUtil.cookieStore.getCookies();
				// The session cookie is copied from the first cookie in the shared HttpRequestUtil
				// store. An empty store throws here, and the catch below skips straight to the 110
				// message.
				conn.setRequestProperty("Cookie", "JSESSIONID=" + cookies.get(0).getValue());
				// The boundary given in the Content-Type header must be the same string that
				// separates the parts written into the body, or the server cannot split the form.
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "--my_boundary--");
				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);
				// Text fields, then file parts, then the closing boundary. The text map is empty,
				// so only the image part is sent.
				NetUtil.writeStringParams(textParams1, ds);
				NetUtil.writeFileParams(fileparams1, ds);
				NetUtil.paramsEnd(ds);

				// 对文件流操作完, 不要忘记关闭
				os.close();

				// 服务器返回的响应吗
				int code = conn.getResponseCode(); // 从Internet获取网页,发送请求,将网页以流的形式读回来

				// 对响应码进行判断
				if (code == 200) // 返回的响应码200,是成功
				{

					// Only a 200 response is read into resultStr; any other code shows a toast on
					// the UI thread and leaves resultStr empty.
					InputStream is = conn.getInputStream();
					resultStr = NetUtil.readString(is);
					
				} else {

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, "请求URL失败！", Toast.LENGTH_SHORT).show();
						}
					});
				}
			
			}catch (Exception e){
				e.printStackTrace();
			}

			handler1.sendEmptyMessage(110);
		}
	};

	// 处理头像上传结果
	Handler handler1 = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			if (msg.what == 110)
			{
                           progressDialog.dismiss();
                        
				try{
				Class<RegistData> c = RegistData.class;
				// The server's CONTENT value names the new avatar. The old cached copy is removed
				// first so that initHeadImg downloads the image again. An empty or non-JSON reply
				// throws and is only printed.
				JSONObject retCtnJsonObj1 = new JSONObject(resultStr);
				RegistData rd= (RegistData) JSONParseUtil.reflectObject(c, retCtnJsonObj1);
				deleteHeadImg(rd.getCONTENT().toString());
				initHeadImg(rd.getCONTENT().toString());       
				}catch(Exception e){
					e.printStackTrace();
				}

			}
			return false;
		}
	});
	/**
	 * 删除图片缓存
	 * @param pic
	 */
	protected void deleteHeadImg(String pic) {
		String urlStr1 = http.URLConstant.URL_BASE + "upload/headImg/" + pic;
		//	2.1 检查缓存目录是否存在(这里的缓存目录是 /storage/sdcard/stjxc/image/cacheFile)
		File cacheFile = new File( Environment.getExternalStorageDirectory() + "/stjxc/image/cacheFile" );
		//	2.2 用缓存目录 + 图片的URL 转换为 图片的缓存文件对象
		File imageCache = new File( cacheFile.getPath() + "/" + urlStr1.replace("/", "") );

		// 2.3 检测图片的缓存文件是否存在(key)
		if( imageCache.exists() )	// 图片的缓存文件存在
		{
			imageCache.delete();
		}
	}
	protected void initHeadImg(String pic) {
		
		// Skips an empty value and the literal text "null"; a value that is not a valid URL is
		// printed and ignored.
		if(!StringUtil.isEmpty(pic)&&!"null".equals(pic)){
			URL url1=null;
			try {
				url1 = new URL(pic);
			}catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// The slash-stripped URL is the cache key, the same naming that deleteHeadImg uses to
			// find the cached file.
			ImageUtils.onLoadImage(pic.replace("/", ""), url1, new ImageUtils.OnLoadImageListener() {
				@Override
				public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
					//判断 Bitmap 是否为null , 因为下载图片是子线程 
					if(bitmap != null)  
					{
						img_title.setImageBitmap(getRoundedCornerBitmap(bitmap));
					}
				}
			}); 
		}
	}
	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/index", "loginOut", params, RequestMethod.POST,
				RegistData.class);
	}

	private PackageInfo info = null;
	/**
	 * Personal query with no parameters; dataHandle below handles the RegistData reply.
	 */
	protected void sendRequest1() {
		Map<String, String> params = new HashMap<String, String>();
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/APP/personal", "personalQuery", params, RequestMethod.POST,
				RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if(data == null)
			return;
		if (data instanceof RegistData) {
			if(refreshFlag==1){
				refreshFlag=0;
				pullToRefreshLayoutT.refreshFinish(0);	
			}
			RegistData rd = (RegistData) data;
			// The instanceof UserInfoClass check in the STATUS "1" branch tests the object this
			// line stores.
			rd.setRetCtnJsonObj(new RegistData(rd, null, UserInfoClass.class).getRetCtnJsonObj());
			if(!StringUtil.isEmpty(rd.getData())){
				try {
					// Overwrites the saved "userInfo", so the next bindData or initdata reads this
					// payload instead of the earlier one.
					SharedPrefsUtil.putStringValue(mContext, "userInfo", rd.getData());
					Class<UserInfoClass> c = UserInfoClass.class;
					JSONObject retCtnJsonObj1 = new JSONObject(rd.getData());
					UserInfoClass uc = (UserInfoClass) JSONParseUtil.reflectObject(c, retCtnJsonObj1);
					tv_qualification.setText(uc.getQualification_count());
					if(!StringUtil.isEmpty(uc.getUser())){
						Class<UserInfoClass> c1 = UserInfoClass.class;
						JSONObject retCtnJsonObj2 = new JSONObject(uc.getUser());
						UserInfoClass uc2 = (UserInfoClass) JSONParseUtil.reflectObject(c1, retCtnJsonObj2);
						tv_username.setText(uc2.getUserName());
						if("1".equals(uc2.getSex())){
							img_sex.setImageResource(R.drawable.nan);
						}else{
							img_sex.setImageResource(R.drawable.nv);
						}
						if(!StringUtil.isEmpty(uc2.getPortait())){
							// substring(1) drops the portrait path's first character, so
							// "/upload/x.jpg" is joined to URL_BASE as "upload/x.jpg".
							String urlStr1 = http.URLConstant.URL_BASE+uc2.getPortait().substring(1);
							initHeadImg(urlStr1);
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Stores the logged-out state both here and in the "isLogin" preference, shows the
			// login prompt and hides both lists.
			if("2".equals(rd.getSTATUS())){//未登录
				isLogin=0;
				SharedPrefsUtil.putStringValue(mContext, "isLogin", "0");
				linear_gotologin.setVisibility(View.VISIBLE);
				linear_kc_list.setVisibility(View.GONE);
				listview_study_topic.setVisibility(View.GONE);
			}else if("1".equals(rd.getSTATUS()) && (rd.getRetCtnJsonObj() instanceof UserInfoClass)){
				isLogin=1;
				linear_gotologin.setVisibility(View.GONE);
				UserInfoClass uc=(UserInfoClass) rd.getRetCtnJsonObj();
				tv_username.setText(uc.getUserName());
				initHeadImg(uc.getFileName());
				//写入学习记录
				try {
					listview_study_topic.setVisibility(View.VISIBLE);
					JSONArray retCtnJsonArray = new JSONArray(uc.getStudyRecord());
					List<Object> list = new ArrayList<Object>(retCtnJsonArray.length());
					for (int i = 0; i < retCtnJsonArray.length(); i ++) {
						Class<MySpecialList> c = MySpecialList.class;
						JSONObject obj = retCtnJsonArray.getJSONObject(i);
						list.add(JSONParseUtil.reflectObject(c, obj));
					}
					// Each list keeps a single null item at its end. The old one is removed before
					// new rows are appended and a new one is added after them, so repeated replies
					// grow the list while keeping the footer last.
					if (adapter.getList().contains(null)) {adapter.getList().remove(null);}
					adapter.getList().addAll(list);
					adapter.setHaveMore(false);
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
					//写入课程列表
					JSONArray retCtnJsonArray1 = new JSONArray(uc.getCurrRecord());
					// The study record list is shown even when it is empty, but the course section
					// appears only when at least one course was returned.
					if(retCtnJsonArray1.length()>0){
						linear_kc_list.setVisibility(View.VISIBLE);
						List<Object> list2 = new ArrayList<Object>(retCtnJsonArray1.length());
						for (int i = 0; i < retCtnJsonArray1.length(); i ++) {
							Class<SpecialDate> c = SpecialDate.class;
							JSONObject obj = retCtnJsonArray1.getJSONObject(i);
							list2.add(JSONParseUtil.reflectObject(c, obj));
						}
						if (adapterC.getList().contains(null)) {adapterC.getList().remove(null);}
						adapterC.getList().addAll(list2);
						adapterC.setHaveMore(false);
						adapterC.getList().add(null);
						adapterC.notifyDataSetChanged();
					}else{
						linear_kc_list.setVisibility(View.GONE);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}		
			}	
		}
	}
	
		/**
		 * Clears both lists, reloads the saved user info and sends the query again at once. Unlike
		 * pull-down refresh there is no 3-second delay and refreshFlag stays unset, so no refresh
		 * animation is finished.
		 */
		public void shuaxin(){
			if (adapter.getList() != null) {
				adapter.getList().clear();
			}
			if (adapterC.getList() != null) {
				adapterC.getList().clear();
			}
		initdata();
		sendRequest1();
	}
	
}
