/*
 * Builds the screen for writing a visit record while offline: the user picks a farmer, types the
 * content, collects GPS coordinates and attaches photos. Save writes the record to the local
 * database through DBUtil, updating it when an itemId extra was passed and inserting it otherwise.
 * Submit uploads the photos one at a time on worker threads and joins the server-returned ids into
 * ufId. It then posts the whole record with sendRequest, and the server reply comes back in
 * dataHandle. The photo list, its reversed copy in the grid adapter, and the upload cursor fields
 * (urlpath, num, count, isAll) are shared by the click handlers, the upload thread and handler1.
 */
package galnevan.xjyt.zyxkC.visitrecords.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.demo.LocationApplication;
import com.baidu.location.service.LocationService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.db.DBUtil;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.FileUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.SelectPicPopupWindow;
import galnevan.xjyt.zyxkC.specialtopic.entity.PeasantList;
import galnevan.xjyt.zyxkC.visitrecords.adapter.PicListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.GPSLocationListener;
import galnevan.xjyt.zyxkC.visitrecords.entity.GPSLocationManager;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitExperience;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitRecordsClass;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;

/**
 * Implements the base class hooks bindData, bindListener, sendRequest and dataHandle; mContext and
 * handler, used throughout, are inherited because this class declares neither.
 */
public class VisitRecordsAddOffline extends ListActivity {
	private GridView grid_pic;
	private PicListAdapter adapter;
	private TextView topTv,tv_submit,tv_save,tv_query,tv_delete;
	/**
	 * Path of the file the upload thread sends next, and the path of the last photo saved by
	 * setPicToView.
	 */
	private String urlpath;			//图片本地路径
	private EditText et_boardwages,et_content,et_problemSolve,et_assistResidentUser,et_phone;		
	/**
	 * Written by the upload thread and read by handler1 after message 110 arrives; it is reset to
	 * empty before each upload.
	 */
	private String resultStr = "";// 服务器返回结果  
	private Bitmap bitmapcach;	//图片bitmap
	private ImageLoader il;
	
	private String boardWages;
	private TextView userName,liveAddress,createDate,LocationResult;
	private static ProgressDialog pd;
	/**
	 * Comma-joined ids returned by the picture upload; sendRequest sends it as the ufId parameter.
	 */
	private String addFlag,ufId; 
	
	private String isSubmit,remark,picurls,itemId,phone;
 
	private String peasantId,peasantName,peasantIdCard,peasantType,live_address,deviation_distance,place_map_xy,peasant_type_show;
	private String cjType;		  //采集方式
	private String gpsinfo;
	private TextView selectFarmer;						//选择农户弹出框按钮
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	/**
	 * Id of the grid photo last tapped. When it is set, a new picture replaces that entry; when it
	 * is empty, setPicToView adds a new entry.
	 */
	private String picId,picId1;
	private ImageView img_pic1;
	private LinearLayout linear_del_pic1,linear_state;
	/**
	 * Photo entries in insertion order; the grid shows a reversed copy (list2) followed by a
	 * trailing null.
	 */
	private List<PicClass> list = new ArrayList<PicClass>();
	private List<PicClass > list2 = new ArrayList<PicClass>();
	/**
	 * Set to 1 by the grid delete button so the next initpic removes the entry whose id equals
	 * picId, then reset to 0.
	 */
	private int delPic = 0;
	/**
	 * isAll becomes 1 when the last upload has been handled; count is the list size at submit
	 * time; num is the index being uploaded.
	 */
	private int isAll = 0,count=0,num = 0;
	/**
	 * Save formats this as the visit date and, for a new record, uses its milliseconds as the id;
	 * setPicToView resets it, so it is the creation time or the last photo's time.
	 */
	Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
	private Bitmap photo;										// 存放图片
	private LocationService locationService;
 
	public static final int REQUESTCODE_TAKE = 1;		// 拍照请求码
	public static final int REQUESTCODE_CUTTING = 2;	// 裁减
	private SelectPicPopupWindow menuWindow; 	// 自定义的弹出框类
	/** 表示两次击打事件的时间间隔*/   
    public static final int MIN_CLICK_DELAY_TIME = 900; 
    
	/**
	 * bindData must run before bindListener, because the listeners attach to views that bindData
	 * looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_visit_records_add);
		il = new ImageLoader(mContext); 
		bindData();
		bindListener();
	}
	
	public void back_bt(View view) {
		finish();
	}
	
	@Override
	protected void bindData() {
		topTv = (TextView) findViewById(R.id.topTv);
		topTv.setText("离线走访记录");
		et_boardwages = (EditText) findViewById(R.id.et_boardwages);
		linear_state = (LinearLayout) findViewById(R.id.linear_state);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_assistResidentUser = (EditText) findViewById(R.id.et_assistResidentUser);
		et_problemSolve = (EditText) findViewById(R.id.et_problemSolve);
		
		linear_state.setVisibility(View.GONE);
		spiner_ck = (Spinner) findViewById(R.id.spiner_ck);
		spiner_ck.setOnItemSelectedListener(new SpinnerSelectedListener());
		// Spinner options: "其他" with id 7 goes first, then ids 2 to 6, so the order is 7,2,3,4,5,6
		// and cjType gets the chosen id.
		listPar = new ArrayList<Object>();
		PeasantList plT = new PeasantList();
		plT.setName("其他");
		plT.setId("7");
		listPar.add(0,plT);
		for(int i = 2;i<7;i++) {
			plT = new PeasantList();
			plT.setId(i+"");
			if(i == 2) {
				plT.setName("社会维稳");
			} else if(i == 3) {
				plT.setName("医疗");
			} else if(i == 4) {
				plT.setName("扶贫");
			} else if(i == 5) {
				plT.setName("计划生育");
			} else if(i == 6) {
				plT.setName("意见建议");
			}
			listPar.add(plT);
		}
		List<String> list = new ArrayList<String>();
		for(int i=0;i<listPar.size();i++){
			PeasantList pl = (PeasantList) listPar.get(i);
			list.add(pl.getName());
		}
		// Kept in a static field, so every instance of this activity shares the label array.
		listPar_str = (String[]) list.toArray(new String[list.size()]);
		adapterspin_listPar = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listPar_str);  
		adapterspin_listPar.setDropDownViewResource(R.layout.drop_down_item);  
		spiner_ck.setAdapter(adapterspin_listPar);  
		
		gpsLocationManager = GPSLocationManager.getInstances(this);
		grid_pic = (GridView) findViewById(R.id.grid_pic);
		// The override adds delete and replace handlers to each real photo cell; the trailing null
		// item that initpic appends gets no handlers.
		adapter = new PicListAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				if (grid_pic.getItemAtPosition(position) != null) {
					LinearLayout linear_del_pic = (LinearLayout) view.findViewById(R.id.linear_del_pic);
					// 为每个Item添加Tag
					final PicView pv = (PicView) view.getTag();
					linear_del_pic.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// delPic must be set before initpic so the entry is removed. The
							// adapter list is cleared first because initpic appends the whole list
							// again. delectItemPic also sends a server delete for this id.
							delPic = 1;
							if(adapter.getList() != null){
								adapter.getList().clear();
							}
							picId = pv.getId().getText().toString();
							delectItemPic(picId);
							initpic();
						}
					});
					// Remembers the tapped photo's id so the picture chosen from the popup
					// replaces that entry instead of adding a new one.
					view.setOnClickListener(new View.OnClickListener() { 
					    public void onClick(View v) { 
					    	if(adapter.getList() != null){
					    		adapter.getList().clear();
					    	}
					    	picId = pv.getId().getText().toString();
					    	menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
					    	menuWindow.showAtLocation(findViewById(R.id.mainLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					    } 
					});
					
					
				}
				return view;
			}
		};
		grid_pic.setAdapter(adapter);
		
		// A non-empty itemId means an existing local record is being edited; the other extras
		// prefill its fields.
		Intent intent = getIntent();
		addFlag = intent.getStringExtra("addFlag");
		remark = intent.getStringExtra("remark");
		picurls = intent.getStringExtra("picurls");
		boardWages = intent.getStringExtra("board_wages");
		itemId = intent.getStringExtra("itemId");
		peasantId = intent.getStringExtra("farmerid");
		peasantName = intent.getStringExtra("farmername");
		peasantIdCard = intent.getStringExtra("id_card");
		peasantType = intent.getStringExtra("peasant_type");
		live_address = intent.getStringExtra("live_address");
		gpsinfo = intent.getStringExtra("gpsinfo");
		img_pic1 = (ImageView) findViewById(R.id.img_pic1); 
		linear_del_pic1 = (LinearLayout) findViewById(R.id.linear_del_pic1);
		et_content = (EditText) findViewById(R.id.et_content);
		tv_save = (TextView) findViewById(R.id.tv_save);	//保存
		tv_submit = (TextView) findViewById(R.id.tv_submit);	//提交
		tv_query = (TextView) findViewById(R.id.tv_query);	//查询
		tv_delete = (TextView) findViewById(R.id.tv_delete);	//删除
		
		selectFarmer = (TextView) findViewById(R.id.selectFarmer);	//选择农户
		selectFarmer.setVisibility(View.VISIBLE);
		userName = (TextView) findViewById(R.id.userName);	//农户名称
		liveAddress = (TextView) findViewById(R.id.liveAddress);	//农户地址
		createDate = (TextView) findViewById(R.id.createDate);
		
		LocationResult = (TextView) findViewById(R.id.notice_content);
		LocationResult.setMovementMethod(ScrollingMovementMethod.getInstance());
        // -----------location config ------------
        locationService = ((LocationApplication) getApplication()).locationService;
        //获取locationservice实例
        locationService.registerListener(mListener);
        //注册监听
        int type = getIntent().getIntExtra("from", 0);
        // The "from" extra picks the location option: 0 uses the default client option, 1 uses
        // getOption, and any other value leaves the option as it is.
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
		// An empty or missing amount shows "0", matching the default sendRequest uses.
		if(!StringUtil.isEmpty(boardWages)) {
			et_boardwages.setText(boardWages);
		} else {
			et_boardwages.setText("0");
		}
		// Edit mode shows the stored remark and GPS text and keeps Save. New mode starts the GPS
		// manager, hides Save and shows the farmer passed in.
		if(!StringUtil.isEmpty(itemId)) {
			et_content.setText(remark);
			tv_save.setVisibility(View.VISIBLE);
			LocationResult.setText(gpsinfo);
		} else {
			gpsLocationManager.start(new MyListener());
			tv_save.setVisibility(View.GONE);
			userName.setText(peasantName);
			liveAddress.setText(live_address);
		}
		// Runs after the branch above, so addFlag "1" always ends with Save visible and Submit
		// hidden.
		if("1".equals(addFlag)) {
			tv_save.setVisibility(View.VISIBLE);
			tv_submit.setVisibility(View.GONE);
		}
		// picurls holds local file paths; each one is decoded and stored with the path as its id.
		// For example, "a.jpg,b.jpg" gives two entries, and a value with no comma is one path.
		if(!StringUtil.isEmpty(picurls)) {
			if(picurls.contains(",")){
				String[] stra = picurls.split(",");
				for(int i=0;i<stra.length;i++){
					PicClass pc = new PicClass();
					Bitmap btp=BitmapFactory.decodeFile(stra[i]);
					pc.setId(stra[i]);
					pc.setPic(btp);
					this.list.add(pc);
				}
			} else {
				PicClass pc = new PicClass();
				Bitmap btp=BitmapFactory.decodeFile(picurls);
				pc.setId(picurls);
				pc.setPic(btp);
				this.list.add(pc);
			}
		}
		// At this point picId is empty and photo and ufId are still null, so initpic puts an entry
		// with no id at the front of the list.
		initpic();
		// On API 23 and above, fine location is requested with code 100 only when neither fine nor
		// coarse location has been granted.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ActivityCompat.checkSelfPermission(mContext,Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED
					|| ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED) {// 检查定位权限
			} else {
				ActivityCompat.requestPermissions((Activity)mContext,
						new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
						100);
			}
		}
	}
	
	@Override
	protected void bindListener() {
		// The farmer picker's result comes back in onActivityResult under the same request code,
		// 0x499.
		selectFarmer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("lxFlag", "1");
				intent.setClass(VisitRecordsAddOffline.this, SelectFarmers.class);
				startActivityForResult(intent, 0x499);
			}
		});
		linear_del_pic1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				delectItemPic(picId1);
			}
		});
		img_pic1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
		    	menuWindow.showAtLocation(findViewById(R.id.mainLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		tv_query.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Deletes only the local row keyed by itemId; the screen stays open.
		tv_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				VisitRecordsClass vrc = new VisitRecordsClass();
				vrc.setId(itemId);
				DBUtil.deleteVisit(mContext, vrc);
			}
		});
		tv_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only entries with a non-empty id count, so placeholder slots do not satisfy the
				// one-photo rule.
				int picsize = 0;
				for(int i = 0;i < list.size();i++) {
					PicClass pc = (PicClass) list.get(i);
					if(!StringUtil.isEmpty(pc.getId())) {
						picsize += 1;
					}
				}
				// Checks run in order (content, then GPS text, then photos), and only the first
				// failing one shows a toast.
				if(StringUtil.isEmpty(et_content.getText().toString())) {
					Toast.makeText(mContext, "内容不能为空！", Toast.LENGTH_SHORT).show();
				} else if(StringUtil.isEmpty(LocationResult.getText().toString())) {
					Toast.makeText(mContext, "未获取到gps定位信息，请四处走动下！", Toast.LENGTH_SHORT).show();
				} else if(picsize < 1){
					Toast.makeText(mContext, "至少上传一张图片！", Toast.LENGTH_SHORT).show();
				} else {
					// Rebuilds picurls from the ids of the list. For example, ids "p1", "" and
					// "p2" give "p1,p2".
					picurls = "";
					if(list != null) {	
						for(int i = 0;i < list.size();i++) {
							PicClass pc = (PicClass) list.get(i);
							if(!StringUtil.isEmpty(pc.getId())) {
								if(StringUtil.isEmpty(picurls)) {
									picurls =pc.getId();
								} else {
									picurls +=","+ pc.getId();
								}
							}
						}
					}
					SimpleDateFormat   formatter   =   new   SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");     
					String   str   =   formatter.format(curDate);
					// With an itemId the row is updated in place; without one, a new row is
					// inserted whose id is curDate in milliseconds.
					if(!StringUtil.isEmpty(itemId)) {
						VisitRecordsClass vrc = new VisitRecordsClass();
						vrc.setBoard_wages(et_boardwages.getText().toString());
						vrc.setId(itemId);
						vrc.setVisitdate(str);
						vrc.setGpslocal(LocationResult.getText().toString());
						vrc.setPics(picurls);
						vrc.setRemark(et_content.getText().toString());
						boolean isSuccess = DBUtil.updateVisit(mContext, vrc);
						if(isSuccess) {
							Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
						}
					} else {
						VisitRecordsClass vrc = new VisitRecordsClass();
						vrc.setId(curDate.getTime()+"");
						vrc.setBoard_wages(et_boardwages.getText().toString());
						vrc.setVisitdate(str);
						vrc.setGpslocal(LocationResult.getText().toString());
						vrc.setPics(picurls);
						vrc.setRemark(et_content.getText().toString());
						boolean isSuccess = DBUtil.inserVisit(mContext, vrc);
						if(isSuccess) {
							Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
						}
					}
					
				}
			}
		});
		tv_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int picsize = 0;
				for(int i = 0;i < list.size();i++) {
					PicClass pc = (PicClass) list.get(i);
					if(!StringUtil.isEmpty(pc.getId())) {
						picsize += 1;
					}
				}
				// Submit also needs a farmer, which Save does not check.
				if(StringUtil.isEmpty(peasantId)) {
					Toast.makeText(mContext, "请选择农户！", Toast.LENGTH_SHORT).show();
				} else if(StringUtil.isEmpty(et_content.getText().toString())) {
					Toast.makeText(mContext, "内容不能为空！", Toast.LENGTH_SHORT).show();
				} else if(StringUtil.isEmpty(LocationResult.getText().toString())) {
					Toast.makeText(mContext, "未获取到gps定位信息，请四处走动下！", Toast.LENGTH_SHORT).show();
				} else if(picsize < 1) {
					Toast.makeText(mContext, "至少上传一张图片！", Toast.LENGTH_SHORT).show();
				} else  {
					// With more than one entry, the upload chain starts at index 0, or at index 1
					// when the first entry has no id. With one entry or fewer, the record is
					// posted at once with no upload.
					if(list != null && list.size() > 1) {
						isSubmit = "1";
						pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
						count = list.size();
						PicClass pc = list.get(0);
						if(!StringUtil.isEmpty(pc.getId())) {
							num = 0;
							urlpath = pc.getId();
							new Thread(uploadImageRunnable).start();
						} else {
							if(list != null && list.size() > 1) {
								num = 1;
								PicClass pc1 = list.get(1);
								urlpath = pc1.getId();
								new Thread(uploadImageRunnable).start();
							}
						}
					} else {
						isSubmit = "1";
						sendRequest();
					}
				}
			}
		});
	}

	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs on a worker thread and reads urlpath, which handler1 advances before starting
			// the next thread.
			Map<String, String> param = new HashMap<String, String>();
			Map<String, File> file = new HashMap<String, File>();
			resultStr = "";
			HttpURLConnection conn = null;
			try {
				String urlStr = http.URLConstant.URL_BASE + "app/desk/interviewPicUpload";
				URL url = new URL(urlStr);
				Map<String, String> maps = new HashMap<String, String>();
				Map<String, File> fileparams = new HashMap<String, File>();
				// The file at urlpath is sent as the multipart part named "image"; the
				// string-parameter map is empty.
				File file1 = new File(urlpath);
				fileparams.put("image", file1);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("ser-Agent", "Fiddler");
			
				String cookkie = "";
				// The session cookie is built from the value of the first cookie in
				// HttpRequestUtil.cookieStore.
				cookkie="JSESSIONID="+HttpRequestUtil.cookieStore.getCookies().get(0).getValue();
				conn.setRequestProperty("Cookie", cookkie);
				
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");

				// NetUtil writes the string parameters, the file part and the closing part in that
				// order, and the stream is closed before the response code is read.
				OutputStream os = conn.getOutputStream();
				try {
					DataOutputStream ds = new DataOutputStream(os);
					NetUtil.writeStringParams(maps, ds);
					NetUtil.writeFileParams(fileparams, ds);
					NetUtil.paramsEnd(ds);
				} finally {
					os.close();
				}
				// 返回值
				if (conn.getResponseCode() == 200) {
					InputStream is = conn.getInputStream();
					try {
						resultStr = NetUtil.readString(is);
					} finally {
						is.close();
					}
				} else {
					// A non-200 reply leaves resultStr empty; the toast is posted to the UI thread
					// because this code runs on the worker.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, "请求URL失败！", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			// Sent on every path, including failures. An empty resultStr makes the JSONObject
			// constructor throw, so handler1 reports the failure through its catch.
			handler1.sendEmptyMessage(110);
		}
	};

	/**
	 * Created while the activity is being built on the main thread, so the callback runs there and
	 * can touch views.
	 */
	Handler handler1 = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 110) {
				try {
					Class<?> c = RegistData.class;
					JSONObject retCtnJsonObj1 = new JSONObject(resultStr);
					RegistData rd = (RegistData) JSONParseUtil.reflectObject(c, retCtnJsonObj1);

					// Each upload's CONTENT is appended, so ufId lists the ids in upload order.
					if (StringUtil.isEmpty(ufId)) {
						ufId = rd.getCONTENT().toString();
					} else {
						ufId += "," + rd.getCONTENT().toString();
					}
					// The next upload starts only after this result is handled, so uploads run one
					// after another. For example, with count 3, num goes 0 to 1 to 2, and at 2
					// isAll becomes 1 and sendRequest runs.
					if(num < count-1){
						num += 1;
						PicClass pc1 = list.get(num);
						urlpath = pc1.getId();
						new Thread(uploadImageRunnable).start();
					} else {
						isAll = 1;
					}
					if(isAll == 1) {
						pd.dismiss();
						sendRequest();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// On any failure ufId is cleared and the chain stops without posting the
					// record.
					ufId = null;
					pd.dismiss();
					Toast.makeText(mContext, "图片上传失败！", Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}
	});

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUESTCODE_TAKE:
			// A resultCode of 0 is a cancel. Otherwise the camera wrote to the fixed file named by
			// IMAGE_FILE_NAME, which is read back here.
			if (resultCode != 0) {
				// 设置文件保存路径这里放在跟目录下
				File picture = new File(Environment.getExternalStorageDirectory() + "/avatarImage.jpg");
				Uri uri = Uri.fromFile(picture);
				setPicToView(uri);
			}
			break;
		case REQUESTCODE_CUTTING:
			break;
		// REQUESTCODE_PICK is 0. When the picker returns no Intent, data is null and the
		// NullPointerException is caught.
		case 0:
			try {
				setPicToView(data.getData());
			} catch (NullPointerException e) {// 有可能选择拍照是会出现这个异常
				e.printStackTrace();
			}
			break;
		// Fills the farmer fields from the picker's extras; this case falls through to default,
		// which only breaks.
		case 0x499:
			if(data != null) {
				peasantId = data.getStringExtra("ids");
				peasantName = data.getStringExtra("names");
				peasantIdCard = data.getStringExtra("id_card");
				peasantType = data.getStringExtra("peasant_type");
				deviation_distance = data.getStringExtra("deviation_distance");
				place_map_xy = data.getStringExtra("place_map_xy");
				peasant_type_show = data.getStringExtra("peasant_type_show");
				phone = data.getStringExtra("phone");
				if(!StringUtil.isEmpty(phone)) et_phone.setText(phone);
				userName.setText(peasantName+"   <"+peasant_type_show+">");
				liveAddress.setText(data.getStringExtra("live_address"));
			}
		default:
			break;
		}
	}

	/**
	 * 剪切图片
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks for a 1:1 crop at 300x300 that returns the data. Its result code,
		// REQUESTCODE_CUTTING, is a case in onActivityResult that does nothing.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUESTCODE_CUTTING);
	}

	/**
	 * save the picture data
	 * 
	 * @param uri
	 */
	private void setPicToView(Uri uri) {
		// Decodes the image scaled to the screen, saves it as a new JPEG file, then adds it to the
		// photo list or replaces the tapped entry, and redraws the grid.
		if (uri != null) {
			ContentResolver cr = this.getContentResolver();
			try {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				float hh = dm.heightPixels;// 屏幕高px
				float ww = dm.widthPixels;// 屏幕宽px
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The first decode reads only the dimensions; the stream is opened again because
				// that decode consumes it.
				opts.inJustDecodeBounds = true;
				InputStream in = cr.openInputStream(uri);
				BitmapFactory.decodeStream(in, null, opts);
				in.close();
				int w = opts.outWidth;
				int h = opts.outHeight;
				int size = 1;
				// An image that fits in half the screen keeps size 1. Otherwise size is 2 raised
				// to the ceiling of log2 of the longer side's ratio to the screen. For example,
				// 4000x3000 on a 1080-wide screen gives a ratio of about 3.70, log2 of about 1.89,
				// a ceiling of 2 and a size of 4.
				if (w <= ww / 2 && h <= hh / 2) {
					size = 1;
				} else {
					double scale = w >= h ? w / ww : h / hh;
					double log = Math.log(scale) / Math.log(2);
					double logCeil = Math.ceil(log);
					// Math.pow()是求指数用，很简单的
					// 注意Math.pow()得到的值都是double型，所以要注意类型转换。
					size = (int) Math.pow(2, logCeil);
				}
				// The value set is size + 1, so the example above sets inSampleSize to 5.
				opts.inSampleSize = size + 1;
				opts.inJustDecodeBounds = false;
				in = cr.openInputStream(uri);
				photo = BitmapFactory.decodeStream(in, null, opts);
				in.close();
				bitmapcach = photo;
			} catch (Exception e) {
				e.printStackTrace();
				// A failed decode returns before anything is saved, so the list and picurls stay
				// unchanged.
				return;
			}
			curDate = new Date(System.currentTimeMillis()); // 获取当前时间
			// The file name is the current time in milliseconds, and the returned path becomes the
			// photo's id.
			urlpath = FileUtil.saveFile(mContext, curDate.getTime()+".jpg", photo);
				if(StringUtil.isEmpty(picurls)) {
					picurls = urlpath;
				} else {
					picurls +=","+urlpath;
				}
				// With a tapped entry, only its bitmap changes. Otherwise a new entry is added and
				// picId is set to its path, so the initpic below updates that same entry.
				if(!StringUtil.isEmpty(picId)) {
					for(int i=0;i<list.size();i++){
						PicClass pc = list.get(i);
						if(picId.equals(pc.getId())){
							pc.setPic(bitmapcach);
						}
					}
				} else {
					picId = urlpath;
					PicClass pc = new PicClass();
					pc.setId(urlpath);
					pc.setPic(bitmapcach);
					list.add(pc);
				}
				// Called while delPic is 0, so initpic takes its add-or-update branch.
				initpic();
				
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
				return;
			}
			pd.dismiss();
		}
	}

	/**
	 * The method that associated with the click listener on the button
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {

		// The popup is dismissed before either activity starts.
		public void onClick(View v) {
			Intent intent;
			menuWindow.dismiss();
			switch (v.getId()) {
			// The output Uri points at the same file that the REQUESTCODE_TAKE case reads.
			case R.id.takePhotoBtn:// 拍照
				// 调用系统的拍照功能
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 指定调用相机拍照后照片的储存路径
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				startActivityForResult(intent, REQUESTCODE_TAKE);
				break;
			// The pick result comes back under request code 0, handled by case 0 in
			// onActivityResult.
			case R.id.pickPhotoBtn:// 相册选取
				intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, REQUESTCODE_PICK);
				break;
			default:
				break;
			}

		}

	};

	/**
	 * Encodes the bitmap as PNG and returns the Base64 text in DEFAULT mode, which inserts line
	 * breaks.
	 */
	public static String convertIconToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	/** 使得图片具有圆角效果 **/

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		int w;
		int h;
		w = bitmap.getWidth();
		h = bitmap.getHeight();

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap roundConcerImage;
		if (width < 180 || height < 180) {
			roundConcerImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			w = width;
			h = height;
		} else {
			roundConcerImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(roundConcerImage);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, w, h);
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);	// 防止锯齿
		canvas.drawARGB(0, 0, 0, 0);
		// The corner radius is sqrt(2*w*w)*3/4. For example, w = 200 gives sqrt(80000) = 282.8,
		// times 3 over 4, which is 212 after the cast.
		int padding = (int) (Math.sqrt(w * w * 2) * 3 / 4);
		canvas.drawRoundRect(rectF, padding, padding, paint);
		// 添加渲染模式
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 绘制
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return roundConcerImage;
	}

	protected void initpic() {
		// Delete mode removes each entry whose id equals picId. If 4 entries remain and the first
		// has an id, an empty slot is put back at the front.
		if(delPic == 1) {
			delPic=0;
			for(int i=0;i<list.size();i++){
				PicClass pc = list.get(i);
				if(picId.equals(pc.getId())){
					list.remove(i);
				}
			}
			if(list.size() == 4) {
				PicClass pc = list.get(0);
				if(!StringUtil.isEmpty(pc.getId())) {
					PicClass pcs = new PicClass();
					list.add(0,pcs);
				}
			}
		} else {
			// With no picId, a new front entry is added using photo and ufId. With a picId, the
			// matching entry takes photo and its url is cleared.
			if(StringUtil.isEmpty(picId)) {
				PicClass pc  = new PicClass();
				pc.setPic(photo);
				pc.setId(ufId);
				list.add(0,pc);
			} else {
				for(int i=0;i<list.size();i++){
					PicClass pc = list.get(i);
					if(picId.equals(pc.getId())){
						pc.setPic(photo);
						pc.setUrl("");
					}
				}
			}
			// Above five entries, those with no id are dropped. For example, five photos plus an
			// empty slot leaves the five photos.
			if(list.size() > 5){
				for(int i=0;i<list.size();i++){
					PicClass pc = list.get(i);
					if(StringUtil.isEmpty(pc.getId())) {
						list.remove(i);
					}
				}
			}
		}
		//GridView的数据倒序
		list2 = new ArrayList<PicClass>();
		// Reversing the list puts the last-added entries first in the grid.
		for(int i = (list.size()-1);i >= 0;i--){
			PicClass pc = list.get(i);
			list2.add(pc);
		}
		// Any old trailing null is removed before appending, then a new null is added at the end.
		// The grid click handlers clear the adapter list first because addAll appends.
		if(adapter.getList().contains(null)) {
			adapter.getList().remove(null);
		}
		adapter.getList().addAll(list2);
		adapter.setHaveMore(false);
		adapter.getList().add(null);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Equal to 0, the value that case 0 of onActivityResult handles.
	 */
	public static final int REQUESTCODE_PICK = 0;		// 相册选取请求码
	private GPSLocationManager gpsLocationManager;
	private String imgUrl = "http://";
	private Spinner spiner_ck;
	private List<Object> listPar;
	private ArrayAdapter<String> adapterspin_listPar;
	// selection variable
	private static String[] listPar_str;
	//---------------定位功能------------

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Server-error fixes are skipped. The text is latitude then longitude with six
            // decimals, while MyListener writes longitude first into the same view.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append(new DecimalFormat("0.000000").format(location.getLatitude()));
                sb.append(",");
                sb.append(new DecimalFormat("0.000000").format(location.getLongitude()));
                logMsg(sb.toString());
            }
        }

    };
    /**
     * The new thread only posts back to the view, so the text is always set on the UI thread.
     */
    public void logMsg(final String str) {
        try {
            if (LocationResult != null) {
            	 new Thread(new Runnable() {
 				@Override
 				public void run() {
 					LocationResult.post(new Runnable() {
 						public void run() {
 							LocationResult.setText(str);
 						}
 					});
 				}
 			}).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 当Activity处于pause状态时，就取消Gps定位
     */
    @Override
    protected void onPause() {
    	// The GPS manager is started only for new records, so it is stopped only when itemId is
    	// empty.
    	super.onPause();
    	if (gpsLocationManager != null && StringUtil.isEmpty(itemId)) {
			gpsLocationManager.stop();
		}
    }
 
    @Override
    protected void onStop() {
        // 取消监听函数
        if (locationService != null && mListener != null) {
            // Undoes the registerListener call made in bindData and stops the location service.
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onStop();
    }

    /**
     * Receives updates from the GPS manager started in bindData for new records and writes
     * longitude then latitude into the text that Save and Submit read.
     */
    class MyListener implements GPSLocationListener{

		@Override
		public void UpdateLocation(Location location) {
			if(location!=null){
                DecimalFormat decimalFormat = new DecimalFormat("0.000000");
                LocationResult.setText(decimalFormat.format(location.getLongitude())+","+decimalFormat.format(location.getLatitude()));
			}
		}
		@Override
		public void UpdateStatus(String provider, int status, Bundle extras) {
			// Shows a toast naming the provider only when the status update comes from "gps".
			if("gps".equals(provider)) {
				Toast.makeText(VisitRecordsAddOffline.this, "定位类型："+provider, Toast.LENGTH_SHORT).show();
			}
		}
		@Override
		public void UpdateGPSProviderStatus(int gpsStatus) {
		}
    }
    
	/**
	 * Appends every entry id in the list to ufId, then posts editInterview for itemId with the
	 * current content and an amount that defaults to "0".
	 */
	protected void editInterview() {
		if(list != null) {
			for(int i = 0;i < list.size();i++) {
				PicClass pc = (PicClass) list.get(i);
				if(!StringUtil.isEmpty(pc.getId())) {
					if(StringUtil.isEmpty(ufId)) {
						ufId =pc.getId();
					} else {
						ufId +=","+ pc.getId();
					}
				}
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		params.put("ufId", ufId);
		params.put("isSubmit", isSubmit);
		params.put("problemFound", et_content.getText().toString());
		if(StringUtil.isEmpty(et_boardwages.getText().toString())) {
			params.put("boardWages", "0");
		} else {
			params.put("boardWages", et_boardwages.getText().toString());
		}
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/desk", "editInterview", params,
				RequestMethod.POST, RegistData.class);
	}

	/**
	 * The parameter shadows the picId field; the reply arrives through the inherited handler.
	 */
	protected void delectItemPic(String picId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", picId);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/desk", "deletePic", params,
				RequestMethod.POST, RegistData.class);
	}
	
	/**
	 * The reply, a VisitExperience, is handled by the first branch of dataHandle.
	 */
	private void getItemInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/desk", "queryVisitExperience", params,
				RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("placeMapXY", place_map_xy);
		params.put("deviationDistance", deviation_distance);
		params.put("peasantId", peasantId);
		params.put("peasantName", peasantName);
		params.put("peasantIdCard", peasantIdCard);
		params.put("peasantType", peasantType);
		params.put("problemFound", et_content.getText().toString());
		params.put("gpsXY", LocationResult.getText().toString());
		params.put("assistResidentUser", et_assistResidentUser.getText().toString());
		params.put("assistUserTel", et_phone.getText().toString());
		params.put("problemSolve", et_problemSolve.getText().toString());
		params.put("ufId", ufId);
		params.put("gatherType", cjType);
		params.put("isSubmit", isSubmit);
		if(StringUtil.isEmpty(et_boardwages.getText().toString())) {
			params.put("boardWages", "0");
		} else {
			params.put("boardWages", et_boardwages.getText().toString());
		}
		
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/desk", "saveInterview", params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// A null reply is ignored with no message.
		if(data == null) return;
		RegistData  rd = new RegistData((RegistData) data, null, VisitExperience.class);
		// STATUS "1" means success; any other status shows the server's message.
		if("1".equals(rd.getSTATUS())) {
			// A VisitExperience reply fills the form. It adds an entry with an empty id first,
			// then one entry per picture with its server id and url, and shows them reversed.
			if(rd.getRetCtnJsonObj() instanceof VisitExperience) {
				VisitExperience ve = (VisitExperience)rd.getRetCtnJsonObj();
				et_content.setText(ve.getProblemFound());
				userName.setText(ve.getUserName());
				liveAddress.setText(ve.getLiveAddress());
				createDate.setText(ve.getCreateDate());
				try {
					PicClass pcT = new PicClass();
					pcT.setId("");
					list.add(pcT);
					JSONArray array2 = new JSONArray(ve.getPicInfo());
					// This local list shadows the field, which is why the field is reached through
					// this.list.
					List<Object> list = new ArrayList<Object>(array2.length());
					for (int i = 0; i < array2.length(); i++) {
						Class<?> c = VisitExperience.class;
						JSONObject obj = array2.getJSONObject(i);
						VisitExperience tcc = (VisitExperience) JSONParseUtil.reflectObject(c, obj);
						PicClass pc = new PicClass();
						pc.setId(tcc.getId());
						pc.setUrl(tcc.getPicUrl());
						this.list.add(pc);
						list.add(tcc);
					}
					this.list2 = new ArrayList<PicClass>();
					for(int i = (this.list.size()-1);i >= 0;i--){
						PicClass pc = this.list.get(i);
						this.list2.add(pc);
					}
					if(adapter.getList().contains(null)) {
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(this.list2);
					adapter.setHaveMore(false);
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Other successes are told apart by their message text. A "成功" reply deletes the
				// local row with this itemId and closes the screen.
				if("成功".equals(rd.getMSG())) {
					VisitRecordsClass vrc = new VisitRecordsClass();
					vrc.setId(itemId);
					DBUtil.deleteVisit(mContext, vrc);
					finish();
				} else if("删除成功".equals(rd.getMSG())) {
					Toast.makeText(mContext, rd.getMSG(), Toast.LENGTH_SHORT).show();
				} else if("保存成功".equals(rd.getMSG())) {
					finish();
				}
			}
		} else {
			Toast.makeText(mContext, rd.getMSG(), Toast.LENGTH_SHORT).show();
		}
	}

	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Matches the chosen label against the option names and stores its id. For example,
			// position 0, "其他", sets cjType to "7".
			if(arg0 == spiner_ck) {
				for (int i = 0; i < listPar.size(); i++) {
					if (arg0.getAdapter().getItem(arg2).equals(((PeasantList)listPar.get(i)).getName())) {
						cjType = ((PeasantList)listPar.get(i)).getId();
					}
				}
			}
	           
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	        
 }
}
