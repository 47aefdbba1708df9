/*
 * Screen for entering or viewing one staff record: the person's identity fields come from the
 * stored login data or from a person picker, six option spinners are filled from the server, and a
 * free-text description and a grid of uploaded pictures go with it. onCreate binds the views and
 * asks for the option lists, and when an itemId was passed, their arrival in dataHandle starts the
 * load of the existing record. A picture travels from the chooser popup through camera or gallery
 * to onActivityResult, then to setPicToView (downsample, save to a file), a background multipart
 * upload, and handler1 on the main thread, which calls initpic to rebuild the grid. Replies from
 * DataDao requests all arrive in dataHandle, which branches on the reply's type. The picture model
 * in list, together with picId, delPic and ufId, decides how initpic changes the grid, so these
 * must be set before each upload or delete.
 */
package galnevan.xjyt.zyxkC.eventacquisition.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.eventacquisition.entity.ApplyBaseInfo;
import galnevan.xjyt.zyxkC.eventacquisition.entity.UserInfoDetail;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.entity.UserInfoClass;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.FileUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.SelectPicPopupWindow;
import galnevan.xjyt.zyxkC.visitrecords.adapter.PicListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitExperience;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;

/**
 * 信息采集人员信息
 */
public class EventAcquisitionAdd extends ListActivity {
	/**
	 * The camera is told to write its shot under this name at the external storage root, and the
	 * REQUESTCODE_TAKE branch of onActivityResult reads the same path back, spelled out in full
	 * there.
	 */
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";

	public static final int MIN_CLICK_DELAY_TIME = 900;
	/**
	 * PICK and TAKE are the codes onActivityResult handles for pictures; the person picker uses
	 * the literal 1199 instead.
	 */
	public static final int REQUESTCODE_PICK = 0;
	public static final int REQUESTCODE_TAKE = 1;
	public static final int REQUESTCODE_CUTTING = 2;
	private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
	/**
	 * Last decoded photo, kept so the upload thread can read it after setPicToView returns.
	 */
	private Bitmap bitmapcach;
	/**
	 * Only checked for emptiness in setPicToView; the upload address itself is built from URL_BASE
	 * in uploadImageRunnable.
	 */
	private String imgUrl = "http://";// 上传服务器的路径
	private Bitmap photo;
	/**
	 * Path of the file FileUtil.saveFile wrote; the upload thread sends this file as the "image"
	 * part.
	 */
	private String urlpath;// 图片本地路径
	/**
	 * Static; shown in setPicToView before the upload starts and dismissed in handler1 when
	 * message 110 arrives.
	 */
	private static ProgressDialog pd;
	/**
	 * Written by the upload thread and read by handler1 after message 110; reset to empty at the
	 * start of each upload.
	 */
	private String resultStr = "";
	private EditText et_bz, et_yglxdh, et_content;
	private TextView tv_userName, tv_deptName, tv_id_card_no, createDate;

	private Spinner spinnerJHSYMZ, spinnerZZMM, spinnerWHCD, spinnerHYZK, spinnerBYCS, spinnerZDBS;
	private ArrayAdapter<String> adapterJHSYMZ, adapterZZMM, adapterWHCD, adapterHYZK, adapterBYCS, adapterZDBS;
	/**
	 * Display texts for each spinner, built from the matching list below and used as the adapter's
	 * items.
	 */
	private static String[] listJHSYMZstr, listZZMMstr, listWHCDstr, listHYZKstr, listBYCSstr, listZDBSstr;
	/**
	 * Parsed ApplyBaseInfo entries for each option list; SpinnerSelectedListener matches the
	 * chosen text against these.
	 */
	private List<Object> listJHSYMZ, listZZMM, listWHCD, listHYZK, listBYCS, listZDBS;
	/**
	 * The yg values hold the text chosen in each spinner and stay null until that spinner reports
	 * a selection; sendRequest sends them as they are.
	 */
	private String ygmz, ygzzmm, ygwhcd, yghyzk, ygbycs, ygzdbz, userId, deptId, deptName, id_card_no;
	private LinearLayout linear_sub, linear_bottombt, linear_del_pic1;
	private TextView tv_submit, tv_save;

	/**
	 * "0" for save and "1" for submit, set by the two bottom buttons just before the request is
	 * built.
	 */
	private String isSubmit;
	/**
	 * picId names the picture being replaced or deleted, and an empty picId means the next upload
	 * adds a new picture; ufId holds the id the server gave the last upload.
	 */
	private String is_submit, itemId, viewFlag, picId, picId1, ufId;
	private GridView grid_pic;
	private PicListAdapter adapter;
	private ImageLoader imageLoader;
	private ImageView img_pic1;
	/**
	 * Picture model in insertion order. When the record is editable it can hold one entry with an
	 * empty id that serves as the add slot.
	 */
	private List<PicClass> list = new ArrayList<PicClass>();
	/**
	 * Reversed copy of list that is handed to the adapter, so the newest picture shows first and
	 * the add slot at index 0 shows last.
	 */
	private List<PicClass> list2 = new ArrayList<PicClass>();
	/**
	 * Set to 1 by the grid's delete button so the next initpic removes picId instead of adding or
	 * replacing.
	 */
	private int delPic = 0;// 1，删除图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_event_acquisition_add);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));

		imageLoader = new ImageLoader(mContext);

		// bindData must run first, because bindListener attaches to views it finds and the grid
		// adapter it creates; the option request is sent last, after the widgets exist.
		bindData();
		bindListener();
		getFpApplyBaseInfo();
	}

	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {

		et_yglxdh = (EditText) findViewById(R.id.et_yglxdh);
		et_bz = (EditText) findViewById(R.id.et_bz);
		tv_userName = (TextView) findViewById(R.id.tv_userName);
		tv_deptName = (TextView) findViewById(R.id.tv_deptName);
		tv_id_card_no = (TextView) findViewById(R.id.tv_id_card_no);
		// The stored value is a JSON object whose user field is itself a JSON string, so it is
		// parsed twice to reach the id, department and name.
		if (SharedPrefsUtil.getStringValue(mContext, "userInfo", null) != null) {
			try {

				JSONObject retCtnJsonObj1 = new JSONObject(SharedPrefsUtil.getStringValue(mContext, "userInfo", null));
				UserInfoClass uc = (UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class, retCtnJsonObj1);
				JSONObject retCtnJsonObj2 = new JSONObject(uc.getUser());
				UserInfoClass uc2 = (UserInfoClass) JSONParseUtil.reflectObject(UserInfoClass.class, retCtnJsonObj2);
				userId = uc2.getId();
				deptId = uc2.getDeptId();
				deptName = uc2.getDeptName();
				tv_userName.setText(uc2.getUserName());
				tv_deptName.setText(deptName);
				tv_id_card_no.setText(uc2.getIdCardNo());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		linear_sub = (LinearLayout) findViewById(R.id.linear_sub);
		linear_bottombt = (LinearLayout) findViewById(R.id.linear_bottombt);
		grid_pic = (GridView) findViewById(R.id.grid_pic);
		// The adapter subclass adds delete and replace handlers to each picture cell on top of
		// what PicListAdapter draws.
		adapter = new PicListAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				View view = super.getView(position, convertView, parent);
				// The trailing null that initpic appends has no item here, so that cell gets no
				// handlers.
				if (grid_pic.getItemAtPosition(position) != null) {
					LinearLayout linear_del_pic = (LinearLayout) view.findViewById(R.id.linear_del_pic);
					// The cell's tag is a PicView whose id text holds the server id of the picture
					// shown.
					final PicView pv = (PicView) view.getTag();

					if ("1".equals(is_submit)) {
						linear_del_pic.setVisibility(View.GONE);
					}

					linear_del_pic.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// delPic makes initpic take its removal branch. The server delete is
							// sent and the grid is rebuilt at once, without waiting for the
							// server's reply.
							delPic = 1;
							if (adapter.getList() != null) {
								adapter.getList().clear();
							}
							picId = pv.getId().getText().toString();

							delectItemPic(picId);
							initpic();
						}
					});
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// A submitted record cannot have its pictures replaced; otherwise
							// picId is set so the coming upload replaces this entry instead of
							// adding one.
							if (!"1".equals(is_submit)) {
								if (adapter.getList() != null) {
									adapter.getList().clear();
								}
								picId = pv.getId().getText().toString();
								menuWindow = new SelectPicPopupWindow(EventAcquisitionAdd.this.mContext, itemsOnClick);
								// 显示窗口
								menuWindow.showAtLocation(findViewById(R.id.mainLayout),
										Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							}

						}
					});
				}

				return view;
			}
		};
		grid_pic.setAdapter(adapter);

		// spinner相关
		spinnerJHSYMZ = (Spinner) findViewById(R.id.spinnerJHSYMZ);// 计划生育民族
		spinnerJHSYMZ.setOnItemSelectedListener(new SpinnerSelectedListener());

		spinnerZZMM = (Spinner) findViewById(R.id.spinnerZZMM);// 政治面貌
		spinnerZZMM.setOnItemSelectedListener(new SpinnerSelectedListener());

		spinnerWHCD = (Spinner) findViewById(R.id.spinnerWHCD);// 文化程度
		spinnerWHCD.setOnItemSelectedListener(new SpinnerSelectedListener());

		spinnerHYZK = (Spinner) findViewById(R.id.spinnerHYZK);// 婚育状况
		spinnerHYZK.setOnItemSelectedListener(new SpinnerSelectedListener());

		spinnerBYCS = (Spinner) findViewById(R.id.spinnerBYCS);
		spinnerBYCS.setOnItemSelectedListener(new SpinnerSelectedListener());

		spinnerZDBS = (Spinner) findViewById(R.id.spinnerZDBS);// 孕产期重点保健重点关注对象
		spinnerZDBS.setOnItemSelectedListener(new SpinnerSelectedListener());

		Intent intent = getIntent();
		// These extras decide the mode: an itemId means an existing record is shown, viewFlag
		// chooses read-only or editable for the person fields, and is_submit locks the description
		// and the pictures.
		is_submit = intent.getStringExtra("is_submit");// 0,未提交，1，已提交
		itemId = intent.getStringExtra("itemId");
		viewFlag = intent.getStringExtra("viewFlag");

		tv_save = (TextView)findViewById(R.id.tv_save1);
		tv_submit = (TextView)findViewById(R.id.tv_submit1);
		createDate = (TextView)findViewById(R.id.createDate);
		et_content = (EditText) findViewById(R.id.et_content);
		img_pic1 = (ImageView) findViewById(R.id.img_pic1);
		linear_del_pic1 = (LinearLayout) findViewById(R.id.linear_del_pic1);
		if (!StringUtil.isEmpty(itemId)) {// 详情

			// Only "1" and "0" change the widgets; any other viewFlag, including none, leaves them
			// as the layout defines them.
			if ("1".equals(viewFlag)) {
				linear_sub.setVisibility(View.GONE);
				spinnerJHSYMZ.setEnabled(false);
				spinnerZZMM.setEnabled(false);
				spinnerWHCD.setEnabled(false);
				spinnerHYZK.setEnabled(false);
				spinnerBYCS.setEnabled(false);
				spinnerZDBS.setEnabled(false);
				tv_userName.setEnabled(false);
				et_yglxdh.setEnabled(false);
				et_bz.setEnabled(false);
			} else if ("0".equals(viewFlag)) {
				linear_sub.setVisibility(View.VISIBLE);
				spinnerJHSYMZ.setEnabled(true);
				spinnerZZMM.setEnabled(true);
				spinnerWHCD.setEnabled(true);
				spinnerHYZK.setEnabled(true);
				spinnerBYCS.setEnabled(true);
				spinnerZDBS.setEnabled(true);
				tv_userName.setEnabled(true);
				et_yglxdh.setEnabled(true);
				et_bz.setEnabled(true);
			}

		}

		// A submitted record keeps its description fixed and loses the save and submit bar.
		if ("1".equals(is_submit)) {
			et_content.setEnabled(false);
			linear_bottombt.setVisibility(View.GONE);

		} else {
			et_content.setEnabled(true);
		}
	}

	@Override
	protected void bindListener() {

		linear_sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The name and the phone number are required before the record goes out; the
				// spinners may still be unset.
				if (StringUtil.isEmpty(tv_userName.getText().toString())) {
					Toast.makeText(mContext, "请选择员工姓名", Toast.LENGTH_SHORT).show();
				} else if (StringUtil.isEmpty(et_yglxdh.getText().toString())) {
					Toast.makeText(mContext, "请输入员工联系方式！", Toast.LENGTH_SHORT).show();
				} else {
					sendRequest();
				}

			}

		});
		tv_userName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				// The picker is given sType "16" and sends it back, and onActivityResult only
				// takes the result when it sees that tag.
				intent.putExtra("sType", "16");
				intent.putExtra("userName", "");

				intent.setClass(EventAcquisitionAdd.this, LeaveSelectPersons.class);
				startActivityForResult(intent, 1199);

			}
		});
		linear_del_pic1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delectItemPic(picId1);
			}
		});
		img_pic1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty picId makes the upload add a new picture instead of replacing the one
				// tapped last.
				picId = "";// 新增，而非替换上次点的图片
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(findViewById(R.id.mainLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			}
		});
		tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An existing record (itemId set) is updated through saveCollection, while a new
				// one goes through sendRequest, which then also sends the description, picture ids
				// and flag.
				if (StringUtil.isEmpty(et_content.getText().toString())) {
					Toast.makeText(mContext, "内容不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					isSubmit = "0";
					if (!StringUtil.isEmpty(itemId)) {
						saveCollection();
					} else {
						sendRequest();
					}
				}
			}
		});
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtil.isEmpty(et_content.getText().toString())) {
					Toast.makeText(mContext, "内容不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					isSubmit = "1";
					if (!StringUtil.isEmpty(itemId)) {
						saveCollection();
					} else {
						sendRequest();
					}

				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUESTCODE_PICK:// 直接从相册获取
			try {
				// A null result Intent throws NullPointerException on getData, which is caught
				// here, so no upload starts.
				setPicToView(data.getData());
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			break;
		case REQUESTCODE_TAKE:// 调用相机拍照
			// 0 is Activity.RESULT_CANCELED, so a cancelled camera shot is ignored; otherwise the
			// file the camera was told to write is read back.
			if (resultCode != 0) {
				File temp = new File(Environment.getExternalStorageDirectory() + "/avatarImage.jpg");
				setPicToView(Uri.fromFile(temp));
			}

			break;
		case 1199:
			// Copies the chosen person's id, department and ID card number into the fields
			// sendRequest sends, and shows the name, department and card number.
			if (data != null) {
				String sType = data.getStringExtra("sType");
				if ("16".equals(sType)) {// 当前选中的员工
					tv_userName.setText(data.getStringExtra("name"));
					userId = data.getStringExtra("itemId");
					tv_deptName.setText(data.getStringExtra("dept_name"));
					tv_id_card_no.setText(data.getStringExtra("id_card_no"));
					deptId = data.getStringExtra("dept_id");
					deptName = data.getStringExtra("dept_name");
					id_card_no = data.getStringExtra("id_card_no");
				}
			}
			break;
		}
	}

	// 裁剪图片方法实现
	public void startPhotoZoom(Uri uri) {

		// Asks a crop activity for a 1:1 crop of 300 by 300 pixels, returned as data, with result
		// code REQUESTCODE_CUTTING.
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
	 * Decodes the picture at a reduced size, saves it to a file and starts the upload; a null Uri
	 * does nothing.
	 */
	private void setPicToView(Uri data) {
		if (data != null) {
			ContentResolver cr = this.getContentResolver();
			try {

				DisplayMetrics dm = new DisplayMetrics();

				this.getWindowManager().getDefaultDisplay().getMetrics(dm);

				float hh = dm.heightPixels;// 屏幕高度

				float ww = dm.widthPixels;// 屏幕宽度

				BitmapFactory.Options opts = new BitmapFactory.Options();
				// First pass reads only the image's width and height, so no pixels are allocated.
				opts.inJustDecodeBounds = true;

				InputStream in = cr.openInputStream(data);
				try {
					BitmapFactory.decodeStream(in, null, opts);
				} finally {
					in.close();
				}

				// 原始图片的宽、高
				int width = opts.outWidth;
				int height = opts.outHeight;

				// 压缩倍数
				int size = 1;

				// Scales by a power of two of the ratio to the full screen side. Example: screen
				// 1080 wide, image 4000x3000: 4000 > 540, width leads, log2(4000/1080) is about
				// 1.89, ceil gives 2, size = 4 and the decoder gets 5. A 700-wide image on the
				// same screen gives log2(0.65) < 0, ceil 0, size 1, decoder 2.
				if (width > ww / 2 || height > hh / 2) {
					if (width >= height) {
						size = (int) Math.pow(2, Math.ceil(Math.log(width / ww) / Math.log(2)));
					} else {
						size = (int) Math.pow(2, Math.ceil(Math.log(height / hh) / Math.log(2)));
					}

				}

				// 设置压缩倍数
				opts.inSampleSize = size + 1;
				opts.inJustDecodeBounds = false;

				in = cr.openInputStream(data);
				// The first decode used up the stream, so the Uri is opened again for the real
				// decode.
				try {
					photo = BitmapFactory.decodeStream(in, null, opts);
				} finally {
					in.close();
				}
				bitmapcach = photo;

			} catch (Exception e) {
				e.printStackTrace();
			}
			new BitmapDrawable(null, photo);
			// The upload sends this file, not the in-memory bitmap, so urlpath must be set before
			// the thread starts.
			urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
				return;
			}
			// The network call runs off the main thread; its result comes back through handler1
			// with message 110.
			new Thread(uploadImageRunnable).start();
		}
	}

	// 上传图片
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			// Cleared first so that a failed request leaves an empty result instead of the
			// previous upload's reply.
			resultStr = "";
			Map<String, String> textParams = new HashMap<String, String>();
			Map<String, File> fileparams = new HashMap<String, File>();

			try {
				convertIconToString(bitmapcach);
				// 创建一个URL对象
				String url = http.URLConstant.URL_BASE + "app/desk/interviewPicUpload";
				URL url1 = new URL(url);
				textParams = new HashMap<String, String>();
				fileparams = new HashMap<String, File>();
				File file = new File(urlpath);
				fileparams.put("image", file);
				// 创建一个HTTP连接
				HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
				conn.setConnectTimeout(5000);
				// 允许输出
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				// 设置字符编码
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("ser-Agent", "Fiddler");
				// The session is carried by hand by copying the value of the first cookie in
				// HttpRequestUtil's store into a JSESSIONID header.
				conn.setRequestProperty("Cookie", "JSESSIONID=" + HttpRequestUtil.cookieStore.getCookies().get(0).getValue());
				// 设置文件类型
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
				// 获取OutputStream对象
				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);
				NetUtil.writeStringParams(textParams, ds);
				NetUtil.writeFileParams(fileparams, ds);
				NetUtil.paramsEnd(ds);
				os.close();
				// 从服务器获得回应的内容
				if (conn.getResponseCode() == 200) {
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
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sent whether or not the upload succeeded. Without a 200 reply, resultStr stays as
			// emptied above, and parsing in handler1 falls into its catch.
			handler1.sendEmptyMessage(110);
		}

	};
	/**
	 * Built while the activity is constructed, so its messages are handled on the main thread,
	 * where the dialog and the grid may be changed.
	 */
	Handler handler1 = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 110) {
				pd.dismiss();

				try {
					JSONObject retCtnJsonObj1 = new JSONObject(resultStr);
					RegistData rd = (RegistData) JSONParseUtil.reflectObject(RegistData.class, retCtnJsonObj1);
					// The server's CONTENT becomes the new picture id, which initpic stores on the
					// added or replaced picture.
					ufId = rd.getCONTENT().toString();

					// 列表更新
					if (!StringUtil.isEmpty(picId)) {
						// A replacement first asks the server to delete the old picture, then
						// drops it from the adapter's list; initpic then puts the new photo and id
						// into the matching entry of list.
						delectItemPic(picId);

						for (int i = 0; i < adapter.getList().size(); i++) {
							PicClass pc = (PicClass) adapter.getList().get(i);
							if (pc.getId().equals(picId)) {
								adapter.getList().remove(i);
							}
						}
					}

					initpic();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return false;
		}
	});

	/**
	 * 将Bitmap转换成字符串
	 */
	public static String convertIconToString(Bitmap bitmap) {
		// The bitmap is written losslessly as PNG (the quality value has no effect for PNG) and
		// returned as Base64 text with line breaks, as Base64.DEFAULT produces.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();// 转为byte数组
		return Base64.encodeToString(appicon, Base64.DEFAULT);

	}

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			// The popup is closed before the camera or gallery starts, whichever button was
			// pressed.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.takePhotoBtn:// 拍照
				// 指定了拍照后图片的保存路径时，图片不会返回到data中
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// With EXTRA_OUTPUT set, the camera saves the full picture to that file, and the
				// REQUESTCODE_TAKE branch reads it from there.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				startActivityForResult(intent, REQUESTCODE_TAKE);
				break;
			case R.id.pickPhotoBtn:// 相册选择图片
				Intent Pickintent = new Intent(Intent.ACTION_PICK, null);
				// Gallery pick of any image type; the chosen Uri returns as the data of the
				// REQUESTCODE_PICK result.
				Pickintent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(Pickintent, REQUESTCODE_PICK);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Draws a filled rounded rectangle, then paints the bitmap with SRC_IN so only pixels inside
	 * that shape remain, on a transparent ARGB_8888 canvas the size of the source.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		// Both sides are taken from the width, so the mask and the copied region are a
		// width-by-width square from the top left.
		Rect rect = new Rect(0, 0, width, width);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// 圆角半径为对角线长度的3/4
		int circleR = (int) (Math.sqrt(width * width * 2.0) * 3 / 4);
		canvas.drawRoundRect(rectF, circleR, circleR, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Rebuilds the grid from list after a delete, add or replace. Example of the limit: the add
	 * slot plus 5 pictures makes 6 entries, more than 5, so the empty-id slot is removed; deleting
	 * one of the 5 leaves 4 whose first has an id, so a new slot is put back at index 0.
	 */
	protected void initpic() {

		if (delPic == 1) {// 删除图片
			delPic = 0;
			for (int i = 0; i < list.size(); i++) {
				PicClass pc = list.get(i);
				// picId here is the id taken from the tapped cell by the delete handler.
				if (picId.equals(pc.getId())) {
					list.remove(i);
				}
			}
			if (list.size() == 4) {// 增加修改图片
				PicClass pc = list.get(0);
				if (!StringUtil.isEmpty(pc.getId())) {
					pc = new PicClass();
					pc.setId("");
					list.add(0, pc);
				}
			}
		} else {
			if (StringUtil.isEmpty(picId)) {// 增加
				PicClass pc = new PicClass();
				pc.setPic(photo);
				// A new entry gets the photo in memory and the id the server returned for the
				// upload.
				pc.setId(ufId);
				list.add(pc);
			} else {// 修改图片
				for (int i = 0; i < list.size(); i++) {
					PicClass pc = list.get(i);
					if (picId.equals(pc.getId())) {
						// The url is cleared so the entry shows the new bitmap instead of the old
						// remote picture.
						pc.setPic(photo);
						pc.setUrl("");
						pc.setId(ufId);
					}
				}
			}
			if (list.size() > 5) {
				for (int i = 0; i < list.size(); i++) {
					PicClass pc = list.get(i);
					if (StringUtil.isEmpty(pc.getId())) {
						list.remove(i);
					}
				}
			}

		}

		// The reversed copy puts the last added picture first and the add slot at index 0 last.
		list2 = new ArrayList<PicClass>();
		for (int i = list.size() - 1; i >= 0; i--) {
			PicClass pc = list.get(i);
			list2.add(pc);
		}
		// The adapter list is cleared first, because addAll appends to whatever it holds; the
		// trailing null is put back after.
		adapter.getList().clear();
		if (adapter.getList().contains(null)) {
			adapter.getList().remove(null);
		}
		adapter.getList().addAll(list2);
		adapter.setHaveMore(false);
		adapter.getList().add(null);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Asks the server to delete one picture by id; the reply reaches dataHandle, where the
	 * deletion message shows a toast.
	 */
	protected void delectItemPic(String picId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", picId);// 主键
		DataDao.getInstance().requestData(EventAcquisitionAdd.this, handler, ResultDataMethod.OBJECT, "/app/desk", "deletePic",
				params, RequestMethod.POST, RegistData.class);
	}

	protected void saveCollection() {// 保存，isSubmit=0；提交，isSubmit=1；

		// Builds a comma-separated id list from every entry with a non-empty id, skipping the add
		// slot. ufId, left by the last upload, is cleared first. Example: entries "b" and "c" give "b,c".
		ufId = null;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				PicClass pc = list.get(i);
				if (!StringUtil.isEmpty(pc.getId())) {
					if (StringUtil.isEmpty(ufId)) {
						ufId = pc.getId();
					} else {
						ufId = ufId + "," + pc.getId();
					}
				}
			}
		}

		// Updates the existing record: its id, the picture id list, the save or submit flag and
		// the description. A success reply ends the activity in dataHandle.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		params.put("ufId", ufId);
		params.put("isSubmit", isSubmit);// 0,未提交，1，已提交
		params.put("problemFound", et_content.getText().toString());
		DataDao.getInstance()
				.requestData(EventAcquisitionAdd.this, handler, ResultDataMethod.OBJECT, "/app/desk", "editInterview", params,
						RequestMethod.POST, RegistData.class);

	}

	// 获取下拉选项所需基本信息
	private void getFpApplyBaseInfo() {
		// No parameters; the reply is parsed as ApplyBaseInfo and fills the six spinners in
		// dataHandle.
		DataDao.getInstance().requestData(EventAcquisitionAdd.this, handler, ResultDataMethod.OBJECT, "/app/familyPlaning", "fpApplyBaseInfo",
				null, RequestMethod.POST, ApplyBaseInfo.class);
	}

	/**
	 * 详情
	 */
	private void getItemInfo() {
		// Loads the stored fields of record itemId; dataHandle copies them into the form and
		// selects the saved spinner texts.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		DataDao.getInstance().requestData(EventAcquisitionAdd.this, handler, ResultDataMethod.OBJECT, "/app/familyPlaning", "userInfoDetail", params,
				RequestMethod.POST, UserInfoDetail.class);
	}

	@Override
	protected void sendRequest() {
		// Sends the person's identity, the six spinner texts, phone and remarks to the save
		// endpoint; the id is empty for a new record.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);// 用户id
		params.put("userName", tv_userName.getText().toString());
		params.put("deptId", deptId);// 员工所属部门id
		params.put("deptName", deptName);// 员工所属部门
		params.put("ygsfzh", tv_id_card_no.getText().toString());
		// 下拉
		params.put("ygmz", ygmz);// 民族
		params.put("ygzzmm", ygzzmm);// 政治面貌
		params.put("yghyzk", yghyzk);// 婚育状况
		params.put("ygzdbz", ygzdbz);// 孕产期重点保健/重点关注对象
		params.put("ygbycs", ygbycs);
		params.put("ygwhcd", ygwhcd);// 文化程度
		params.put("yglxdh", et_yglxdh.getText().toString());// 员工联系电话

		params.put("bz", et_bz.getText().toString());
		params.put("id", itemId);// ID
		if (StringUtil.isEmpty(itemId)) {// 新记录：内容、提交标记、图片按修改时的名称发送
			// Same join as in saveCollection, starting from an empty string. Example: entries with
			// ids "", "b", "c" give "b,c", so the add slot adds nothing.
			String ids = "";
			for (int i = 0; i < list.size(); i++) {
				if (!StringUtil.isEmpty(list.get(i).getId())) {
					ids = StringUtil.isEmpty(ids) ? list.get(i).getId() : ids + "," + list.get(i).getId();
				}
			}
			params.put("ufId", ids);
			params.put("isSubmit", isSubmit);// 0,未提交，1，已提交
			params.put("problemFound", et_content.getText().toString());
		}

		DataDao.getInstance().requestData(EventAcquisitionAdd.this, handler, ResultDataMethod.OBJECT, "/familyPlanning/planning", "saveUserInfoInput",
				params, RequestMethod.POST, RegistData.class);
	}

	// 处理解析json数据
	@Override
	protected void dataHandle(Object data) {
		// Replies are told apart only by their class: UserInfoDetail is a record's details,
		// ApplyBaseInfo the option lists, and anything else is read as a RegistData status reply.
		if (data == null)
			return;
		if (data instanceof UserInfoDetail) {
			UserInfoDetail ui = (UserInfoDetail) data;

			try {

				// The detail reply nests twice: its data string holds an object whose userInfo
				// string holds the record itself.
				JSONObject retCtnJsonObj = new JSONObject(ui.getData());
				UserInfoDetail uc = (UserInfoDetail) JSONParseUtil.reflectObject(UserInfoDetail.class, retCtnJsonObj);
				JSONObject retCtnJsonObj2 = new JSONObject(uc.getUserInfo());
				UserInfoDetail uc2 = (UserInfoDetail) JSONParseUtil.reflectObject(UserInfoDetail.class, retCtnJsonObj2);
				itemId = uc2.getId();// ID
				userId = uc2.getUserId();// 用户id
				tv_userName.setText(uc2.getUserName());// 用户名
				deptId = uc2.getDeptId();// 部门id
				tv_deptName.setText(uc2.getDeptName());// 部门
				et_bz.setText(uc2.getBz());
				et_yglxdh.setText(uc2.getYglxdh());// 员工联系方式
				tv_id_card_no.setText(uc2.getYgsfzh());// 身份证

				// 下拉
				if (!StringUtil.isEmpty(uc2.getYgmz())) {
					// Each saved value is selected only when it is non-empty, so the empty text
					// never reaches setSpinnerItemSelectedByValue's equals.
					setSpinnerItemSelectedByValue(spinnerJHSYMZ, uc2.getYgmz());
				}

				if (!StringUtil.isEmpty(uc2.getYgzzmm())) {
					setSpinnerItemSelectedByValue(spinnerZZMM, uc2.getYgzzmm());
				}
				if (!StringUtil.isEmpty(uc2.getYghyzk())) {
					setSpinnerItemSelectedByValue(spinnerHYZK, uc2.getYghyzk());
				}
				if (!StringUtil.isEmpty(uc2.getYgzdbz())) {
					setSpinnerItemSelectedByValue(spinnerZDBS, uc2.getYgzdbz());
				}
				if (!StringUtil.isEmpty(uc2.getYgbycs())) {
					setSpinnerItemSelectedByValue(spinnerBYCS, uc2.getYgbycs());
				}
				if (!StringUtil.isEmpty(uc2.getYgwhcd())) {
					setSpinnerItemSelectedByValue(spinnerWHCD, uc2.getYgwhcd());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (data instanceof ApplyBaseInfo) {// 获取下拉所需信息
			ApplyBaseInfo ab = (ApplyBaseInfo) data;
			// 获取信息并设置
			try {

				// The data string holds one object whose fields (ZDBS, BYCS, HYZK, WHCD, ZZMM,
				// JHSYMZ) are JSON array strings; each block below turns one of them into a
				// spinner's items.
				JSONObject retCtnJsonObj = new JSONObject(ab.getData());
				ApplyBaseInfo uc = (ApplyBaseInfo) JSONParseUtil.reflectObject(ApplyBaseInfo.class, retCtnJsonObj);

				if (!StringUtil.isEmpty(uc.getZDBS())) {

					// Example: an array of two objects with texts "a" and "b" gives listZDBS of
					// two entries, listZDBSstr {"a", "b"}, and a spinner showing those two lines.
					JSONArray array = new JSONArray(uc.getZDBS());
					listZDBS = new ArrayList<Object>(array.length());

					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						listZDBS.add(JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj));
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listZDBS.size(); i++) {
						ApplyBaseInfo ui = (ApplyBaseInfo) listZDBS.get(i);
						list.add(((ApplyBaseInfo) listZDBS.get(i)).getText());
					}
					listZDBSstr = list.toArray(new String[list.size()]);

					adapterZDBS = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listZDBSstr);
					adapterZDBS.setDropDownViewResource(R.layout.drop_down_item);
					spinnerZDBS.setAdapter(adapterZDBS);

				}

				if (!StringUtil.isEmpty(uc.getBYCS())) {
					JSONArray array = new JSONArray(uc.getBYCS());
					listBYCS = new ArrayList<Object>(array.length());

					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						listBYCS.add(JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj));
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listBYCS.size(); i++) {
						ApplyBaseInfo ui = (ApplyBaseInfo) listBYCS.get(i);
						list.add(((ApplyBaseInfo) listBYCS.get(i)).getText());
					}
					listBYCSstr = list.toArray(new String[list.size()]);

					adapterBYCS = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listBYCSstr);
					adapterBYCS.setDropDownViewResource(R.layout.drop_down_item);
					spinnerBYCS.setAdapter(adapterBYCS);

				}
				if (!StringUtil.isEmpty(uc.getHYZK())) {
					JSONArray array = new JSONArray(uc.getHYZK());
					listHYZK = new ArrayList<Object>(array.length());

					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						listHYZK.add(JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj));
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listHYZK.size(); i++) {
						ApplyBaseInfo ui = (ApplyBaseInfo) listHYZK.get(i);
						list.add(((ApplyBaseInfo) listHYZK.get(i)).getText());
					}
					listHYZKstr = list.toArray(new String[list.size()]);

					adapterHYZK = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listHYZKstr);
					adapterHYZK.setDropDownViewResource(R.layout.drop_down_item);
					spinnerHYZK.setAdapter(adapterHYZK);

				}

				if (!StringUtil.isEmpty(uc.getWHCD())) {
					JSONArray array = new JSONArray(uc.getWHCD());
					listWHCD = new ArrayList<Object>(array.length());

					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						listWHCD.add(JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj));
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listWHCD.size(); i++) {
						ApplyBaseInfo ui = (ApplyBaseInfo) listWHCD.get(i);
						list.add(((ApplyBaseInfo) listWHCD.get(i)).getText());
					}
					listWHCDstr = list.toArray(new String[list.size()]);

					adapterWHCD = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listWHCDstr);
					adapterWHCD.setDropDownViewResource(R.layout.drop_down_item);
					spinnerWHCD.setAdapter(adapterWHCD);

				}

				if (!StringUtil.isEmpty(uc.getZZMM())) {
					JSONArray array = new JSONArray(uc.getZZMM());
					listZZMM = new ArrayList<Object>(array.length());

					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						listZZMM.add(JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj));
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listZZMM.size(); i++) {
						ApplyBaseInfo ui = (ApplyBaseInfo) listZZMM.get(i);
						list.add(((ApplyBaseInfo) listZZMM.get(i)).getText());
					}
					listZZMMstr = list.toArray(new String[list.size()]);

					adapterZZMM = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listZZMMstr);
					adapterZZMM.setDropDownViewResource(R.layout.drop_down_item);
					spinnerZZMM.setAdapter(adapterZZMM);

				}

				if (!StringUtil.isEmpty(uc.getJHSYMZ())) {
					JSONArray array = new JSONArray(uc.getJHSYMZ());
					listJHSYMZ = new ArrayList<Object>(array.length());

					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						listJHSYMZ.add(JSONParseUtil.reflectObject(ApplyBaseInfo.class, obj));
					}
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < listJHSYMZ.size(); i++) {
						ApplyBaseInfo ui = (ApplyBaseInfo) listJHSYMZ.get(i);
						list.add(((ApplyBaseInfo) listJHSYMZ.get(i)).getText());
					}
					listJHSYMZstr = list.toArray(new String[list.size()]);

					adapterJHSYMZ = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listJHSYMZstr);
					adapterJHSYMZ.setDropDownViewResource(R.layout.drop_down_item);
					spinnerJHSYMZ.setAdapter(adapterJHSYMZ);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// the record's values are selected on the option lists, so they are asked for once those are set
			if (!StringUtil.isEmpty(itemId)) {
				getItemInfo();
			}

		} else {
			// Status replies are rewrapped so a VisitExperience payload, if there is one, can be
			// read through getRetCtnJsonObj; only STATUS "1" is acted on.
			RegistData registData = new RegistData((RegistData) data, null, VisitExperience.class);
			if ("1".equals(registData.getSTATUS())) {
				if (registData.getRetCtnJsonObj() instanceof VisitExperience) {// 详情

					VisitExperience ve = (VisitExperience) registData.getRetCtnJsonObj();
					et_content.setText(ve.getProblemFound());// 问题描述
					createDate.setText(ve.getCreateDate());// 创建时间
					
					try {
						JSONArray array2 = new JSONArray(ve.getPicInfo());// 图片
						List<Object> list1 = new ArrayList<Object>(array2.length());

						// For a submitted record every picture gets an empty id, so it can be
						// shown but adds nothing to an id list and cannot be matched for deletion.
						if ("1".equals(is_submit)) {// 已提交
							for (int i = 0; i < array2.length(); i++) {
								VisitExperience tcc = (VisitExperience) JSONParseUtil.reflectObject(VisitExperience.class, array2.getJSONObject(i));
								PicClass pc = new PicClass();
								pc.setId("");
								pc.setUrl(tcc.getPicUrl());
								list.add(pc);
								list1.add(tcc);
							}
						} else {
							// The editable case puts an empty-id add slot first, then each picture
							// with its server id.
							PicClass pc1 = new PicClass();
							pc1.setId("");
							list.add(pc1);
							for (int i = 0; i < array2.length(); i++) {
								VisitExperience tcc = (VisitExperience) JSONParseUtil.reflectObject(VisitExperience.class, array2.getJSONObject(i));
								PicClass pc = new PicClass();
								pc.setId(tcc.getId());
								pc.setUrl(tcc.getPicUrl());
								list.add(pc);
								list1.add(tcc);
							}
						}

						list2 = new ArrayList<PicClass>();
						for (int i = list.size() - 1; i >= 0; i--) {

							PicClass pc = list.get(i);
							list2.add(pc);
						}
						// Any trailing placeholder is taken out before the pictures are appended,
						// and one null is put back at the end as the last cell.
						if (adapter.getList().contains(null)) {
							adapter.getList().remove(null);
						}
						adapter.getList().addAll(list2);
						adapter.setHaveMore(false);
						adapter.getList().add(null);
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if ("成功".equals(registData.getMSG())) {
					// Two of the success messages end the screen, and the deletion message only
					// shows a toast; other messages are ignored.
					finish();
				} else if ("删除成功".equals(registData.getMSG())) {
					Toast.makeText(mContext, registData.getMSG(), Toast.LENGTH_SHORT).show();
				} else if ("保存成功".equals(registData.getMSG())) {
					finish();
				}
			}

		}

	}

	/**
	 * 使Spinner显示特定option项
	 * 
	 * @param spinner
	 * @param value
	 */
	public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
		// Linear scan that compares each item's toString with the value and selects the first
		// match; with no match the selection stays as it is. The spinner must already have an
		// adapter, which is why the detail request waits for the option lists.
		SpinnerAdapter apsAdapter = spinner.getAdapter(); // 得到SpinnerAdapter对象
		int k = apsAdapter.getCount();
		for (int i = 0; i < k; i++) {
			if (value.equals(apsAdapter.getItem(i).toString())) {
				spinner.setSelection(i, true);// 默认选中项
				break;
			}
		}
	}

	/**
	 * Spinner 选中事件
	 */
	class SpinnerSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Each spinner gets its adapter only after its list is filled in dataHandle, so the
			// list is set by the time a selection arrives. The loop looks up the chosen text in
			// the matching list and stores that entry's text in the field sendRequest sends.
			if (parent == spinnerJHSYMZ) {
				for (int i = 0; i < listJHSYMZ.size(); i++) {

					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listJHSYMZ.get(i)).getText())) {
						ygmz = ((ApplyBaseInfo) listJHSYMZ.get(i)).getText();
					}
				}
			} else if (parent == spinnerZZMM) {
				for (int i = 0; i < listZZMM.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listZZMM.get(i)).getText())) {
						ygzzmm = ((ApplyBaseInfo) listZZMM.get(i)).getText();
					}
				}
			} else if (parent == spinnerWHCD) {
				for (int i = 0; i < listWHCD.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listWHCD.get(i)).getText())) {
						ygwhcd = ((ApplyBaseInfo) listWHCD.get(i)).getText();
					}
				}
			} else if (parent == spinnerHYZK) {
				for (int i = 0; i < listHYZK.size(); i++) {

					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listHYZK.get(i)).getText())) {
						yghyzk = ((ApplyBaseInfo) listHYZK.get(i)).getText();
					}
				}
			} else if (parent == spinnerBYCS) {
				for (int i = 0; i < listBYCS.size(); i++) {

					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listBYCS.get(i)).getText())) {
						ygbycs = ((ApplyBaseInfo) listBYCS.get(i)).getText();
					}
				}
			} else if (parent == spinnerZDBS) {
				for (int i = 0; i < listZDBS.size(); i++) {
					if (parent.getAdapter().getItem(position).equals(((ApplyBaseInfo) listZDBS.get(i)).getText())) {
						ygzdbz = ((ApplyBaseInfo) listZDBS.get(i)).getText();
					}
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}
}
