package galnevan.xjyt.zyxkC.homescreen.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.activity.DealtList;
import galnevan.xjyt.zyxkC.eventacquisition.activity.EventAcquisition;
import galnevan.xjyt.zyxkC.financereimbursement.activity.FinanceReimbursement;
import galnevan.xjyt.zyxkC.goodsapply.activity.GoodsApplyManagement;
import galnevan.xjyt.zyxkC.homescreen.adapter.PartyBuildingNAdapter;
import galnevan.xjyt.zyxkC.homescreen.entity.AdvInfoUrl;
import galnevan.xjyt.zyxkC.homescreen.entity.CycleShowView;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagement;
import galnevan.xjyt.zyxkC.login.activity.LoginActivity;
import galnevan.xjyt.zyxkC.login.entity.LoginUserInfo;
import galnevan.xjyt.zyxkC.main.activity.MainActivity;
import galnevan.xjyt.zyxkC.messagecenter.activity.PerMessagecenter;
import galnevan.xjyt.zyxkC.messagecenter.entity.QueryOaMsgListClass;
import galnevan.xjyt.zyxkC.noticebulletin.activity.NoticeBulletinM;
import galnevan.xjyt.zyxkC.onlinetranslation.activity.HciCloudAsrRecorderActivity;
import galnevan.xjyt.zyxkC.schedule.activity.AttendanceRecord;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.RegistDataO;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopic;
import galnevan.xjyt.zyxkC.stock.activity.StockActivity;
import galnevan.xjyt.zyxkC.supervision.activity.WasteSupervisionActivity;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleManagement;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecords;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecordsOffline;

/**
 * Home screen that wires the menu tiles to their activities, shows the message badge and the ad
 * carousel, and turns the work-review entry on or off from the server's answer.
 */
public class PartyBuildingC extends ListActivity {

	
	private RelativeLayout message_ll;
	private TextView message_size_id;
	private TextView tv_messagesize;
	
	
	/****************************广告轮播*****************************/
	private List<AdvInfoUrl> listObj;//广告图片
	
	
	/***********************居务菜单**************************/
	private LinearLayout linear_xcdj,linear_tzgg,linear_sjcj,linear_offline;
	
	private LinearLayout linear_dyfw;
	
	private LinearLayout linear_dfjn,linear_dk,linear_fqsq;
	private LinearLayout linear_zxfy;
	
	/***********************工作菜单**************************/
	private LinearLayout linear_wddb,linear_qjgl,linear_kqgl,linear_gzhb,linear_wwj;
	
	private LinearLayout linear_htbx,linear_clgl,linear_wpsl,linear_hysq,linear_jhsy,linear_gygl,
			             linear_gzdp,linear_gzdp_th;

	private String menuCode, menuName;
	
	private String userId;
	private String advId;
	private TextView tv_intro;
	private TextView viser_num;
	private ListView listview_cgnh_top5;
	private PartyBuildingNAdapter adapter;
	public static PartyBuildingC act = null;
	private TextView LocationResult;
	private LocationManager lm;
	Uri uri;
	Dialog dialog;
	static int minute = -1;
	static int second = -1;
	private RelativeLayout relat_meaasge_have;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_main_partybuilding_c);
		
		//设置沉浸栏高度
		StringUtil.setStatusBarHeight(PartyBuildingC.this,findViewById(R.id.app_main_bg));
		
		// Published before the views are bound, so other code reading act gets this instance as
		// soon as onCreate runs.
		act = this;
		// bindData must run before bindListener because every listener is attached to a view found
		// there; swapping them would dereference null fields.
		bindData();
		bindListener();
	
	}
	
	/**
	 * bindData:数据绑定. <br/>
	 */
	@Override
	protected void bindData() {
		message_ll = (RelativeLayout) findViewById(R.id.message_ll1);
		message_size_id = (TextView) findViewById(R.id.message_size_id1);
		
		linear_xcdj = (LinearLayout) findViewById(R.id.linear_xcdj);
		linear_tzgg = (LinearLayout) findViewById(R.id.linear_tzgg);
		linear_sjcj = (LinearLayout) findViewById(R.id.linear_sjcj);
		linear_offline = (LinearLayout) findViewById(R.id.linear_offline);
		
		linear_dyfw = (LinearLayout) findViewById(R.id.linear_dyfw);
		
		linear_dfjn = (LinearLayout) findViewById(R.id.linear_dfjn);
		
		linear_dk = (LinearLayout) findViewById(R.id.linear_dk);
				
		linear_fqsq = (LinearLayout) findViewById(R.id.linear_fqsq);
				
		linear_zxfy = (LinearLayout) findViewById(R.id.linear_zxfy);
		
		linear_wddb = (LinearLayout) findViewById(R.id.linear_wddb);
		linear_qjgl = (LinearLayout) findViewById(R.id.linear_qjgl);
		linear_kqgl = (LinearLayout) findViewById(R.id.linear_kqgl);
		linear_gzhb = (LinearLayout) findViewById(R.id.linear_gzhb);
		linear_wwj = (LinearLayout) findViewById(R.id.linear_wwj);
		linear_htbx = (LinearLayout) findViewById(R.id.linear_htbx);
		linear_clgl = (LinearLayout) findViewById(R.id.linear_clgl2);
		linear_wpsl = (LinearLayout) findViewById(R.id.linear_wpsl);
		linear_hysq = (LinearLayout) findViewById(R.id.linear_hysq2);
		linear_jhsy = (LinearLayout) findViewById(R.id.linear_jhsy2);
		linear_gygl = (LinearLayout) findViewById(R.id.linear_gygl2);
		relat_meaasge_have = (RelativeLayout) findViewById(R.id.relat_meaasge_have1);
		//工作点评
		linear_gzdp_th = (LinearLayout) findViewById(R.id.linear_gzdp_th);
		linear_gzdp = (LinearLayout) findViewById(R.id.linear_gzdp);
		// Hidden from the start; only a "true" getReportRight reply in dataHandle makes it
		// visible.
		linear_gzdp_th.setVisibility(View.GONE);
	}
	
	/*****图片轮播广告**********/
	private void initAdvInfo(){
	    List<String> list = new ArrayList<String>();
	    // Image URLs keep listObj's order, because curSelect maps the tapped position straight
	    // back to listObj.get(pos).
	    for (int i = 0; i < listObj.size(); i++) {
	    	list.add(listObj.get(i).getAdvUrl());
		}
		
		String[] imageUrls = new String[list.size()];
		list.toArray(imageUrls);
		CycleShowView cycleView = (CycleShowView) findViewById(R.id.cycle_view1);
		cycleView.setData(imageUrls);
		cycleView.startPlay();
		cycleView.setMyPageOnClickItemListener(new CycleShowView.MyPageOnClickItemListener() {

			@Override
			public void curSelect(int pos) {
				AdvInfoUrl aiu = listObj.get(pos);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("titleStr", aiu.getAdvInfo());
				bundle.putString("id", aiu.getId());
				bundle.putString("newsFlag","3");
				intent.putExtras(bundle);
				intent.setClass(PartyBuildingC.this,
						AdvInfoDetail.class);
				startActivity(intent);
			}
		});
	}
	
	  Timer timer ; //计时器
	  TimerTask  timerTask ; //计时任务
	  
	 // 继承Handler类的对象
		Handler handler1 = new Handler() {
			// Runs on the thread that built this Handler, the UI thread, so it may touch the
			// dialog; the Timer thread only posts message 112. second starts at 2 and ticks at 0,
			// 1000 and 2000 ms: 2→1, 1→0, then the third tick sees 0, stops the timer and
			// dismisses. The dialog therefore stays about two seconds.
			public void handleMessage(android.os.Message msg) {
				if (msg.what == 112) {
						
						if (second == 0){
						    if (timer != null) {
						    	timer.cancel();//秒表停止，跳出循环模式 
						    	// Nulled so a later showMyDialog builds a fresh Timer; a cancelled
						    	// Timer cannot schedule again.
						    	timer=null;
						    }
						    if (timerTask != null) {
						    	timerTask=null;
						    }
						   
						    if(dialog != null){
						    	  dialog.dismiss();
						      }
						}
						else {
							second--;
						
						    int remaining = second ;
						}
				}
		
			
			}
		};
		
		
	// 弹出对话框，倒计时结束后自动关闭
	private void showMyDialog(){
				
		// Reset on every call, so each dialog gets its full countdown.
		second = 2;
	  	  timerTask = new TimerTask() {
	  		  public void run() { // 作用是使Timer执行
	  			Message msg =new Message();
	  			msg.what = 112;
	  			handler1.sendMessage(msg);	
	  		  }
	  	  };
	  	  timer =new Timer();
	  	  
	  	  // A delay of 0 makes the first tick fire at once, which is why a start value of 2 gives
	  	  // about two seconds rather than three.
	  	  timer.schedule(timerTask, 0, 1000); //设定指定的时间time,此处为1000毫秒
	    	    	  
		
		dialog = new Dialog(mContext,R.style.NoBackGroundDialog);
		dialog.setContentView(R.layout.dialog_comingsoon_qd);
		ImageView img = (ImageView) dialog.findViewById(R.id.img);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes early on tap. The timer keeps running until second reaches 0 and then
				// calls dismiss again.
				dialog.dismiss();
			
			}
		});
		
		//点击外部不消失
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	
		
	}
	
	//位置结果文本可滚动
		private void InIts() {			
			LocationResult = (TextView) findViewById(R.id.location);
			LocationResult.setMovementMethod(ScrollingMovementMethod.getInstance());
		}
		

	@Override
	protected void bindListener() {
		// The try ends before any listener is set, so a bad or missing userInfo leaves userId
		// unchanged but still wires every tile. With the default "" the JSONObject constructor
		// throws and lands in the catch.
		try {

			Class<LoginUserInfo> classMenu = LoginUserInfo.class;
			// 从本地登录文件 SharedPrefs文件中获取user相关信息
			JSONObject retCtnJsonObj1 = new JSONObject(
					(String) SharedPrefsUtil.getStringValue(mContext,
							"userInfo", ""));
			// 反射成一个实体类
			LoginUserInfo content = (LoginUserInfo) JSONParseUtil
					.reflectObject(classMenu, retCtnJsonObj1);

			userId = content.getId();

		} catch (Exception E) {
			E.printStackTrace();
		}
		// 工作汇报
		linear_gzhb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// saveMenu reads menuCode and menuName from fields, so they must be set before the
				// call. Each tile sends its own code, from 1 to 9.
				menuCode = "3";
				menuName = "工作汇报";
				saveMenu();
				startActivity(new Intent(PartyBuildingC.this,StockActivity.class));
			}
		});
		
		   // 工作点评
		linear_gzdp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Opens the same screen as work report, with dpFlag "1" added.
				intent.putExtra("dpFlag", "1");
				intent.setClass(PartyBuildingC.this,StockActivity.class);
				startActivity(intent);
			}
		});
		relat_meaasge_have.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// 公寓
		linear_gygl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				menuCode = "9";
				menuName = "公寓";
				saveMenu();
				startActivity(new Intent(PartyBuildingC.this,SpecialTopic.class));
			}
		});
		
		// 我的代办跳转
		linear_wddb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showMyDialog();
			}
		});
		
		// 物品申请跳转
		linear_wpsl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PartyBuildingC.this,GoodsApplyManagement.class));
				
			}
		});
		
		// 车辆管理跳转
		linear_clgl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				menuCode = "6";
				menuName = "用车申请";
				saveMenu();
				
				startActivity(new Intent(PartyBuildingC.this,VehicleManagement.class));
			}
		});
		
		
		// 会费申请跳转
		linear_htbx.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				menuCode = "5";
				menuName = "会费申请";
				saveMenu();
				startActivity(new Intent(PartyBuildingC.this,WasteSupervisionActivity.class));
			}
		});
		// 慰问金跳转
		linear_wwj.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				menuCode = "4";
				menuName = "慰问金";
				saveMenu();
				startActivity(new Intent(PartyBuildingC.this,FinanceReimbursement.class));
			}
		});
		
		// 我的代办跳转
		linear_wddb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PartyBuildingC.this,DealtList.class));
				
			}
		});
		
		// 考勤管理跳转
		linear_kqgl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				menuCode = "2";
				menuName = "考勤";
				saveMenu();
				
				startActivity(new Intent(PartyBuildingC.this,AttendanceRecord.class));
			}
		});
		
		// 请假管理跳转
		linear_qjgl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menuCode = "1";
				menuName = "请假";
				saveMenu();
				startActivity(new Intent(PartyBuildingC.this,LeaveManagement.class));
			}
		});
		
		// 智能翻译跳转
		linear_zxfy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PartyBuildingC.this,HciCloudAsrRecorderActivity.class));	
			}
		});
				
		// 反馈申请
		linear_fqsq.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				startActivity(new Intent(PartyBuildingC.this,PerMessagecenter.class));
			}
		});
		
		//消息中心
		relat_meaasge_have.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PartyBuildingC.this,PerMessagecenter.class));
			}
		});
		
		// 打卡
		linear_dk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		// 缴费，未登录时先跳转登录
		linear_dfjn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A missing key reads as "0", so only an explicit "1" counts as logged in;
				// anything else goes to login.
				String isLogin = SharedPrefsUtil.getStringValue(mContext,
						"isLogin", "0");
				if ("1".equals(isLogin)) {
					startActivity(new Intent(PartyBuildingC.this,PayFee.class));
				} else {
					Intent in = new Intent();
					in.setClass(PartyBuildingC.this, LoginActivity.class);
					startActivity(in);
				}
				
			}
		});
				
		//跳转党员服务
		linear_dyfw.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("type", "1");
				intent.setClass(PartyBuildingC.this, PartyServer.class);
				startActivity(intent);
			}
		});
		
		// 离线采集 
		linear_offline.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				 // Only the GPS provider is checked; with it off the user is sent to location
				 // settings instead.
				 boolean ok =lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
				 if(ok){//开了定位服务
					 //检查权限
				       if (ContextCompat.checkSelfPermission(PartyBuildingC.this,
				               Manifest.permission.ACCESS_FINE_LOCATION)
				               != PackageManager.PERMISSION_GRANTED) {
				    	   Intent intent = new Intent();
				    	   intent.setClass(PartyBuildingC.this, VisitRecordsOffline.class);
				    	   startActivity(intent);
				       }else{
				    	   Intent intent = new Intent();
				    	   intent.setClass(PartyBuildingC.this, VisitRecordsOffline.class);
				    	   startActivity(intent);
				       }
				     }else{
				    		Toast.makeText(PartyBuildingC.this, "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
				             Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				             // Request code 10 gets no handling in onActivityResult, which only
				             // reacts to resultCode 1199, so returning from settings does nothing
				             // here.
				             startActivityForResult(intent,10);
				   }

			}
		});
		
		// 计划生育跳转
		linear_jhsy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menuCode = "8";
				menuName = "计划生育";
				saveMenu();
				Intent intent = new Intent();
				intent.setClass(PartyBuildingC.this, EventAcquisition.class);
				startActivity(intent);
			}
		});
		
		// 会议申请跳转
		linear_hysq.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menuCode = "7";
				menuName = "会议申请";
				saveMenu();
				Intent intent = new Intent();
				intent.setClass(PartyBuildingC.this, VisitRecords.class);
				startActivity(intent);
			}
		});
		
		// 通知公告
		linear_tzgg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PartyBuildingC.this,NoticeBulletinM.class));
			}
		});
	
	}
	
	// 保存菜单点击记录
		protected void saveMenu() {
			// Posted with ResultDataMethod.STRING through the shared handler, apart from the
			// OBJECT requests in sendRequest.
			Map<String, String> params = new HashMap<String, String>();
			params.put("menuCode", menuCode);
			params.put("menuName", menuName);
			DataDao.getInstance().requestData(PartyBuildingC.this, handler,
					ResultDataMethod.STRING, "/app/home", "saveMenu", params,
					RequestMethod.POST, null);
		}
	
	/**
	 * onActivityResult:校验所选附件的文件格式. <br/>
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == 1199){
			// A 1199 result must carry a "url" extra.
			uri = Uri.parse(data.getStringExtra("url"));
			File file=null;
			if(uri!=null){
				try {
					// Decoded first so escapes such as %20 become real characters before the path
					// is split.
					file= new File(URLDecoder.decode(uri.toString(),"utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					file = new File(uri.toString());
				}
			}
			
			if(file!=null){
				String[] str=file.getPath().split("/");
				// The extension is the text after the last '.', lowercased. "/sdcard/a/Report.PDF"
				// gives "pdf". With no '.', lastIndexOf is -1, so the whole file name becomes tail
				// and falls to the rejection branch.
				String tail=str[str.length-1].substring(str[str.length-1].lastIndexOf(".")+1,str[str.length-1].length()).toLowerCase();
				
				if(tail.equals("m4a")||tail.equals("mp3")||tail.equals("mid")||tail.equals("xmf")||tail.equals("ogg")||tail.equals("wav")||tail.equals("3gp")||tail.equals("mp4")){
		    		//语音
		    		
		    		}else if( tail.equals("avi") ){
		    			
		    		}else if( tail.equals("jpg")||tail.equals("gif")||tail.equals("png")||tail.equals("jpeg")||tail.equals("bmp") ){
		    			
		    		}else if( tail.equals("ppt")||tail.equals("pptx")||tail.equals("xls")||tail.equals("xlsx")||tail.equals("doc")||tail.equals("docx")||tail.equals("pdf")||tail.equals("chm")||tail.equals("txt")){
		    			
		    		}else{
		    			// Duration 0 equals Toast.LENGTH_SHORT.
		    			Toast.makeText(mContext, "选择的文件格式不正确！", 0).show();
		    			return;
		    		}
			}
		}

	}
	
	/**
	 * sendRequest:发送网络请求. <br/>
	 */
	@Override
	protected void sendRequest() {
		// 获取信息
		DataDao.getInstance().requestData(PartyBuildingC.this, handler,
				ResultDataMethod.OBJECT, "/app/oa/msg", "queryOaMsgList", null,
				RequestMethod.POST, RegistData.class);
					
		/*****从服务器端获取投票id**********/
		DataDao.getInstance().requestData(PartyBuildingC.this, handler,
				ResultDataMethod.OBJECT, "/app/oa/ballot", "longinUserid", null,
				RequestMethod.POST, RegistData.class);	
		
		//验证工作点评数据
			DataDao.getInstance().requestData(PartyBuildingC.this, handler,
					ResultDataMethod.OBJECT, "/app/home", "getReportRight", null,
					 RequestMethod.POST, RegistDataO.class);
	}
	
	/**
	 * dataHandle:处理从服务器端返回的数据. <br/>
	 * @param:data:返回的数据对象
	 */
	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}

		if (data instanceof RegistData) {
			RegistData registData = (RegistData) data;
			// Both queryOaMsgList and longinUserid reply as RegistData, so both end up here.
			// Rewrapping parses the payload as QueryOaMsgListClass.
			registData = new RegistData(registData, null,
					QueryOaMsgListClass.class);
			if ("未登录".equals(registData.getMSG())) {
				MainActivity.act.goneB();
			} else {
				if (registData.getRetCtnJsonObj() instanceof QueryOaMsgListClass) {
					QueryOaMsgListClass qolc = (QueryOaMsgListClass) registData
							.getRetCtnJsonObj();
					// A reply carrying user_id only updates userId and leaves the badge as it is.
					if (!(StringUtil.isEmpty(qolc.getUser_id()))) {
						userId = qolc.getUser_id();
					} else if (!(StringUtil.isEmpty(qolc.getOaCount()))) {
						// The literal string "null" is treated like "0", meaning no messages of
						// that kind.
						if (("0".equals(qolc.getOaCount()))
								|| ("null".equals(qolc.getOaCount()))) {
							if (("0".equals(qolc.getPlatformCount()))
									|| ("null".equals(qolc.getPlatformCount()))) {
								message_ll.setVisibility(View.GONE);
								message_size_id.setText("");
							} else {
								message_size_id.setText(qolc.getPlatformCount());
								message_ll.setVisibility(View.VISIBLE);
							}

						} else {
							if (("0".equals(qolc.getPlatformCount()))
									|| ("null".equals(qolc.getPlatformCount()))) {
								message_size_id.setText(qolc.getOaCount());
								message_ll.setVisibility(View.VISIBLE);
							} else {
								// Both counts must be decimal integers here, or parseInt throws
								// NumberFormatException. oaCount "3" and platformCount "4" show
								// "7".
								int i = Integer.parseInt(qolc.getOaCount())
										+ Integer
												.parseInt(qolc.getPlatformCount());
								message_size_id.setText(i + "");
								message_ll.setVisibility(View.VISIBLE);
							}
						}
					} else {
						// Neither user_id nor oaCount present: the badge is hidden.
						message_ll.setVisibility(View.GONE);
					}
				}
			}
		} else if (data instanceof RegistDataO) {
			// 验证是否有权限点工作点评
			RegistDataO rd = (RegistDataO) data;
			// Any value other than the exact string "true", null included, hides the review entry.
			if("true".equals(rd.getSuccess())){
				linear_gzdp_th.setVisibility(View.VISIBLE);
			}else{
				linear_gzdp_th.setVisibility(View.GONE);
			}
		}
	}
	

	
	/**
	 * Public hook that runs the same three requests as sendRequest again.
	 */
	public void shuaxin() {
		sendRequest();
	}
	

}
