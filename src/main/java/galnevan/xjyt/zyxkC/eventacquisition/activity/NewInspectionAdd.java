/*
 * Activity for entering or viewing one inspection record: a date, a check result and a check
 * reason chosen from server-supplied options, remarks, a problem-found text and a grid of uploaded
 * photos. onCreate binds the views and reads the intent extras, then requests the option lists;
 * once those arrive, dataHandle fetches the record detail when itemId is set, so saved values can
 * be selected in the spinners. A chosen or captured photo is downsampled, saved to a file and
 * posted as multipart on a worker thread; handler1 then stores the returned id in ufId, and
 * initpic rebuilds the picture list. Save and submit join the picture ids into a comma list and
 * post through DataDao, and dataHandle branches on the type of result object it receives.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import galnevan.xjyt.zyxkC.eventacquisition.entity.ApplyCheckBaseInfo;
import galnevan.xjyt.zyxkC.eventacquisition.entity.CheckedDetail;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.DateTimePickDialogUtil2;
import galnevan.xjyt.zyxkC.sdk.util.HttpRequestUtil;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.FileUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.SelectPicPopupWindow;
import galnevan.xjyt.zyxkC.visitrecords.adapter.PicListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitExperience;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;

/**
 * 现场巡检-新增
 */
public class NewInspectionAdd extends ListActivity {
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	public static final int REQUESTCODE_PICK = 0;		// 相册选图标记
	public static final int REQUESTCODE_TAKE = 1;		// 相机拍照标记
	public static final int REQUESTCODE_CUTTING = 2;	// 图片裁切标记
	/**
	 * The camera writes here in the external storage root; the REQUESTCODE_TAKE case of
	 * onActivityResult builds the same path from a literal, so the two names must stay equal.
	 */
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";// 头像文件名称
	private EditText et_bz;//备注
	private TextView tv_userName,tv_deptName,tv_kstime,tv_id_card_no;//名字
	private String userId,deptName,deptId,id_card_no;//人员id、部门名称、部门id、身份证
	private LinearLayout linear_sub;//保存并上传
	private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
	private String urlpath; // 图片本地路径
	private String userName;//userName
	private String is_submit,businessId,ygsfzh;
	private GridView grid_pic;
	private PicListAdapter adapter;
	/**
	 * Reversed copy of list, rebuilt on each refresh so the newest picture shows first in the
	 * grid.
	 */
	private List<PicClass> list2 = new ArrayList<PicClass>();
	/**
	 * Set to 1 by a delete click so the next initpic removes picId instead of adding or replacing;
	 * initpic resets it to 0.
	 */
	private int delPic = 0;
	/**
	 * Id of the grid picture being replaced or deleted; empty means the next upload is appended as
	 * a new entry.
	 */
	private String picId;
	/**
	 * Last decoded photo, kept for the upload thread, which Base64-encodes it.
	 */
	private Bitmap bitmapcach;
	private String jcjg,jcyy;
	/**
	 * Option entities parsed in dataHandle; SpinnerSelectedListener looks the selected text up in
	 * these.
	 */
	private List<Object> listJCJG,	listJCYY;
	private static String listJCJGstr[],listJCYYstr[];
	private String ygwhcd,ygzdbz,ygbycs,ygmz;
	private Spinner spinnerJCYY,spinnerJCJG;
	private ArrayAdapter<String> adapterJCYY,adapterJCJG;
	private LinearLayout linear_bottombt;
	private EditText et_content;
	private String itemId;
	/**
	 * Server id of the last uploaded picture, set by handler1; saveCollection overwrites it with
	 * the comma-joined ids of all pictures.
	 */
	private String ufId;
	private String picId1;
	/**
	 * Shown while a picture uploads; dismissed by handler1 or by the early return in setPicToView.
	 */
	private static ProgressDialog pd;	

	private TextView tv_save,tv_submit,createDate;
	private ImageLoader imageLoader;
	private LinearLayout linear_del_pic1;//右上角关掉
	private ImageView img_pic1;//图片
	/**
	 * Applied only when itemId is set: "1" locks the form, "0" unlocks it.
	 */
	private String viewFlag;
	
	/**
	 * isSubmit is "0" for save and "1" for submit, set by the buttons before the request is built;
	 * imgUrl is only checked for emptiness before an upload.
	 */
	private String isSubmit,imgUrl = "http://";
	private Bitmap photo;
	/**
	 * Response body written by the upload thread and read by handler1 on the main thread; it is
	 * reset to "" at the start of each upload, so a failed request leaves an empty string whose
	 * JSON parse throws inside handler1's catch.
	 */
	private String resultStr = "";
	public static final int MIN_CLICK_DELAY_TIME = 900; // 最低点击间隔
	/**
	 * Picture entries in insertion order; an entry with an empty id is a placeholder slot rather
	 * than an uploaded picture.
	 */
	private List<PicClass> list = new ArrayList<PicClass>();


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be found in bindData before bindListener attaches handlers, and the option
		// request comes last because its response starts the chain that loads an existing record.
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(NewInspectionAdd.this);
		setContentView(R.layout.xml_new_inspection_add);
		StringUtil.setStatusBarHeight(NewInspectionAdd.this, this.findViewById(R.id.app_main_bg));
		imageLoader = new ImageLoader(mContext);
		bindData();
		bindListener();
		getFpApplyBaseInfo();
	}
	
	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		// Looks up the views, builds the picture adapter and reads the intent extras that decide
		// whether the form is editable.
		et_bz = (EditText) findViewById(R.id.et_bz);
		tv_userName=(TextView) findViewById(R.id.tv_userName);
		tv_deptName=(TextView) findViewById(R.id.tv_deptName);
		tv_kstime=(TextView) findViewById(R.id.tv_kstime);
		tv_id_card_no=(TextView) findViewById(R.id.tv_id_card_no);
		linear_sub=(LinearLayout) findViewById(R.id.linear_sub);
		linear_bottombt=(LinearLayout) findViewById(R.id.linear_bottombt);
		grid_pic=(GridView) findViewById(R.id.grid_pic);
		// Only positions holding a non-null item get the delete and replace handlers; the trailing
		// null entry that initpic appends gets none here.
		adapter = new PicListAdapter(mContext, NewInspectionAdd.this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);

				if (grid_pic.getItemAtPosition(position) != null) {

					final LinearLayout linear_del_pic = (LinearLayout) view.findViewById(R.id.linear_del_pic);
					final PicView pv = (PicView) view.getTag();
					// A submitted record hides the per-picture delete button, and the item click
					// below is ignored too.
					if ("1".equals(is_submit)) {
						linear_del_pic.setVisibility(View.GONE);
					}
					linear_del_pic.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// delPic tells initpic to remove the entry; the adapter list is
							// cleared because initpic refills it from list.
							delPic = 1;
							if (adapter.getList() != null) {
								adapter.getList().clear();
							}
							picId = pv.getId().getText().toString();
							delectItemPic(picId);
							initpic();
						}
					});
					view.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// On an unsubmitted record, tapping a picture opens the chooser with
							// picId set, so the upload result replaces this picture and handler1
							// deletes the old one on the server.
							if (!"1".equals(is_submit)) {
								if (adapter.getList() != null) {
									adapter.getList().clear();
								}
								picId = pv.getId().getText().toString();
								// 实例化SelectPicPopupWindow
								menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
								// 显示窗口
								menuWindow.showAtLocation(findViewById(R.id.mainLayout), Gravity.BOTTOM
										| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
							}
						}
					});
				}
				return view;
			}
		};
		grid_pic.setAdapter(adapter);
    	spinnerJCYY = (Spinner) this.findViewById(R.id.spinnerJCYY);
		spinnerJCYY.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinnerJCJG = (Spinner) this.findViewById(R.id.spinnerJCJG);
		spinnerJCJG.setOnItemSelectedListener(new SpinnerSelectedListener());
		
		Intent intent=getIntent();
		// Extras that decide the mode: is_submit locks content and buttons, itemId marks an
		// existing record, and viewFlag sets its editability.
		is_submit = intent.getStringExtra("is_submit");
		businessId = intent.getStringExtra("businessId");
		ygsfzh = intent.getStringExtra("ygsfzh");
		userName = intent.getStringExtra("userName");
		deptName = intent.getStringExtra("deptName");
		itemId = intent.getStringExtra("itemId");
		viewFlag = intent.getStringExtra("viewFlag");
		tv_userName.setText(userName);
		tv_deptName.setText(deptName);

		tv_save=(TextView) findViewById(R.id.tv_save1);
		tv_submit=(TextView) findViewById(R.id.tv_submit1);
		createDate=(TextView) findViewById(R.id.createDate);
		et_content=(EditText) findViewById(R.id.et_content);
		img_pic1=(ImageView) findViewById(R.id.img_pic1);
		linear_del_pic1 = (LinearLayout) findViewById(R.id.linear_del_pic1);
    	
    	if(!StringUtil.isEmpty(itemId)){
    		if ("1".equals(viewFlag)) {
        		linear_sub.setVisibility(View.GONE);
    			spinnerJCYY.setEnabled(false);
    			spinnerJCJG.setEnabled(false);
    			tv_userName.setEnabled(false);
    			tv_kstime.setEnabled(false);
    			et_bz.setEnabled(false);
    		} else if ("0".equals(viewFlag)) {
        		linear_sub.setVisibility(View.VISIBLE);
    			spinnerJCYY.setEnabled(true);
    			spinnerJCJG.setEnabled(true);
    			tv_userName.setEnabled(true);
    			tv_kstime.setEnabled(true);
    			et_bz.setEnabled(true);
    		}
    	}
    	
    	// A submitted record cannot be edited: the content field is disabled and the bottom button
    	// bar is hidden.
    	if("1".equals(is_submit)){
    		et_content.setEnabled(false);
    		linear_bottombt.setVisibility(View.GONE);
    	}else {
    		et_content.setEnabled(true);
    	}
	}

	@Override
	protected void bindListener() {
		// Attaches the click handlers for the date field, the picture slot and the save and submit
		// buttons.
		tv_kstime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker writes the chosen value straight into tv_kstime, which sendRequest
				// later posts as jcrq.
				DateTimePickDialogUtil2 datepick = new DateTimePickDialogUtil2(NewInspectionAdd.this, null);
				datepick.dateTimePicKDialog(tv_kstime,3);
			}
		});
		linear_sub.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The request is sent only when the remarks field has text; otherwise the click
				// does nothing and shows no message.
				if(!StringUtil.isEmpty(et_bz.getText().toString())){
					sendRequest();
				}
			}
		});
		tv_userName.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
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
					// Clearing picId makes handler1 and initpic append the upload instead of
					// replacing the picture last tapped.
					picId = "";// 新增，而非替换上次点的图片
					// 实例化SelectPicPopupWindow
					menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
					// 显示窗口
					menuWindow.showAtLocation(findViewById(R.id.mainLayout), Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
				}
		});
		tv_save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Content is required; toast duration 0 equals Toast.LENGTH_SHORT. An existing
				// record goes through saveCollection (editInterview), a new one through
				// sendRequest (saveCheckedInput).
				if(StringUtil.isEmpty(et_content.getText().toString())){
					Toast.makeText(mContext, "内容不能为空！",0).show();
					return ;
				}
				isSubmit = "0";
				if(!StringUtil.isEmpty(itemId)){
					saveCollection();
				}else {
					sendRequest();
				}
			}
		});
		tv_submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same as save except isSubmit is "1".
				if(StringUtil.isEmpty(et_content.getText().toString())){
					Toast.makeText(mContext, "内容不能为空！",0).show();
					return ;
				}
				isSubmit = "1";
				if(!StringUtil.isEmpty(itemId)){
					saveCollection();
				}else {
					sendRequest();
				}
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery results carry the image URI in data; camera results are read from the fixed
		// file, since the capture intent was given EXTRA_OUTPUT.
		switch (requestCode) {
		case REQUESTCODE_PICK:// 直接从相册获取
			// data is null when the gallery is cancelled, and the resulting NullPointerException
			// is caught here.
			try {
				setPicToView(data.getData());
			}catch(NullPointerException e) {
				e.printStackTrace();
			}
			break;
		case REQUESTCODE_TAKE:// 调用相机拍照
			if (resultCode != RESULT_CANCELED) {
				File temp = new File(Environment.getExternalStorageDirectory() + "/avatarImage.jpg");
				setPicToView(Uri.fromFile(temp));
			}
			break;
		// Request code 1199 results fill the person fields only when the returned sType is "16".
		case 1199: 
		{
			if (data != null) 
			{
				String sType = data.getStringExtra("sType");
				if("16".equals(sType))
				{
					tv_userName.setText(data.getStringExtra("name"));
					userId = data.getStringExtra("itemId");
					tv_deptName.setText(data.getStringExtra("dept_name"));
					tv_id_card_no.setText(data.getStringExtra("id_card_no"));
					deptId = data.getStringExtra("dept_id");
					deptName=data.getStringExtra("dept_name");
					id_card_no=data.getStringExtra("id_card_no");
				}
			}
		}
			break;
		}
	}
	/**
	 * Launches the system crop activity for a 1:1 crop scaled to 300x300, asking for the bitmap in
	 * the result data under REQUESTCODE_CUTTING.
	 */
	public void startPhotoZoom(Uri uri) {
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
	 * 按屏幕大小缩放选中的图片并上传
	 * 
	 * @param uri
	 */
	private void setPicToView(Uri uri) {
		// Decodes twice: once with inJustDecodeBounds to read the size, then for real with a
		// sample size. Example on a 1080x1920 screen with a 4000x3000 image: width exceeds 540, t
		// = 4000/1080 ≈ 3.70, log2 ≈ 1.89 rounds up to 2, so samp = 4 and inSampleSize = 5, which
		// BitmapFactory rounds down to 4, giving 1000x750.
		if (uri != null) {
			ContentResolver cr = getContentResolver();
			try {
				int samp = 0;
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				float hh = dm.heightPixels;// 这里是取出屏幕的高 有的时候拍摄出来的图片过于大,所以进行了适当的缩放
				float ww = dm.widthPixels;// 这里是取出屏幕的宽
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				InputStream in = cr.openInputStream(uri);
				try {
					BitmapFactory.decodeStream(in, null, opts);
				} finally {
					in.close();
				}
				int w = opts.outWidth;
				int h = opts.outHeight;
				// Images within half the screen in both sizes get samp 1, and with the +1 below
				// inSampleSize 2, so a 500x400 image still decodes at 250x200.
				if (w > ww / 2 || h > hh / 2) {
					double t = w >= h ? w / ww : h / hh;
					samp = (int) Math.pow(2, Math.ceil(Math.log(t) / Math.log(2)));// 2的几次方
				} else {
					samp = 1;
				}
				opts.inSampleSize = samp + 1;
				opts.inJustDecodeBounds = false;
				in = cr.openInputStream(uri);
				try {
					photo = BitmapFactory.decodeStream(in, null, opts);
				} finally {
					in.close();
				}
				bitmapcach=photo;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// 实际上传过程
			new BitmapDrawable(null, photo);
			// The scaled bitmap is saved to temphead.jpg; this file, not the Base64 string, is
			// what the upload posts under the "image" field.
			urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);
			//上传图片
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
				return;
			}
			// The network call must stay off the main thread; its result comes back through
			// handler1 as message 110.
			new Thread(uploadImageRunnable).start();
		}
	}

	/**
	 * 将位图压缩为PNG并转成Base64字符串
	 * 
	 * @param bitmap
	 * @return Base64字符串
	 */
	public static String convertIconToString(Bitmap bitmap) {
		// The quality argument has no effect for PNG, which is lossless; Base64.DEFAULT also
		// inserts line breaks in the output string.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); // 输出流
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos); // 压缩位图Bitmap.CompressFormat.PNG
														// 表示输出格式为PNG,
														// 100表示输出图片的质量百分比
		byte[] appicon = baos.toByteArray(); // 转为二进制
		return Base64.encodeToString(appicon, Base64.DEFAULT); // 转成String类型
	}

	/**
	 * 转换圆形头像
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		// 获取位图的宽及高（位图大小必须得正方形）
		int width = bitmap.getWidth();
		// Only width is used for the drawing square, so a non-square bitmap is masked to its
		// top-left width×width area inside an output of the original size.
		int height = bitmap.getHeight();
		Bitmap output = null;

		// 绘制区域的边长
		int radius = 0;
		// Both branches create the same bitmap and radius, so the 180 threshold changes nothing.
		if (width < 180 || height < 180) {
			output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			radius = width;
		} else {
			output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			radius = width;
		}

		// 创建画布
		Canvas canvas = new Canvas(output);
		// 设置笔刷
		Paint paint = new Paint();
		// 设置绘制的起始点坐标原点和最终绘制坐标终点（注意顺序，左，上，右，下）
		Rect rect = new Rect(0, 0, radius, radius);
		// 绘制矩形
		RectF r = new RectF(rect);
		// 设置抗锯齿，这里一定要设置，不然会出现锯齿
		paint.setAntiAlias(true);
		// 设置画布背景颜色为透明色
		canvas.drawARGB(0, 0, 0, 0);
		// 设置画布圆角 此处 r.right - r.left为 【长:宽】 为1：1方便计算 -- 因为出现锯齿所以设置3/4
		canvas.drawRoundRect(r, (int) (Math.sqrt(radius * radius * 2.0) * 3.0 / 4.0),
				(int) (Math.sqrt(radius * radius * 2.0) * 3.0 / 4.0), paint);
		// 设置图像的叠加模式
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 绘制图像
		canvas.drawBitmap(bitmap, rect, rect, paint);
		// The round rect is drawn as an opaque mask, then SRC_IN keeps source pixels only where
		// the mask is. For width 200 the corner radius is (int)(282.84*0.75) = 212, more than half
		// the side.
		return output;
	}

	/***
	 * 头像选择相应的按钮实现事件监听器
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The popup is dismissed before the pick or capture activity is started.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.pickPhotoBtn:// 选择本地照片
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, REQUESTCODE_PICK);
				break;
			case R.id.takePhotoBtn:// 拍照
				Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera saves the full-size photo to this file, which onActivityResult reads
				// back.
				intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						IMAGE_FILE_NAME)));// 指定路径
				startActivityForResult(intent2, REQUESTCODE_TAKE);
				break;

			default:
				break;
			}
		}
	};
	
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			// Builds a multipart POST by hand through NetUtil: text params, then file params, then
			// the end marker, in that order.
			resultStr = "";
			Map<String, String> textParams = new HashMap(); // 请求参数
			Map<String, File> fileparams = new HashMap(); // 上传文件
			try {
				URL url;//
				String uploadimgurl = convertIconToString(bitmapcach);
				url = new URL(http.URLConstant.URL_BASE + "app/desk/interviewPicUpload");
				// 创建文件///
				File file = new File(urlpath);
				fileparams.put("image", file);
				HttpURLConnection conn = null;
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5 * 1000);
				conn.setDoOutput(true); // 允许输出流
				conn.setRequestMethod("POST"); // 请求方式
				conn.setUseCaches(false); // 不允许缓存
				conn.setRequestProperty("Charset", "UTF-8"); // 设置编码
				conn.setRequestProperty("ser-Agent", "Fiddler"); // 设置发起人
				// The session cookie is the value of the first cookie in HttpRequestUtil's store;
				// with an empty store, get(0) throws IndexOutOfBoundsException, which the catch
				// below absorbs.
				conn.setRequestProperty("Cookie", "JSESSIONID="+HttpRequestUtil.cookieStore.getCookies().get(0).getValue());
				// 设置contentType
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
				OutputStream os = conn.getOutputStream();// 输出流
				DataOutputStream ds = new DataOutputStream(os);
				// 将普通字符串请求参数，写入到数据流中
				NetUtil.writeStringParams(textParams, ds);
				// 写入文件内容
				NetUtil.writeFileParams(fileparams, ds);
				// 写入参数结束数据
				NetUtil.paramsEnd(ds);
				os.close();
				// 判断服务器响应是否请求成功服务器返回ResponseCode 为200 则返回服务器端输入流
				if (conn.getResponseCode() == 200) {
					InputStream is = conn.getInputStream();
					resultStr=NetUtil.readString(is);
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
			// Sent after the try block whether or not the request succeeded, so the progress
			// dialog is dismissed in every case that reaches here.
			handler1.sendEmptyMessage(110);
		}
	};
	
	// 接收线程传递过来的数据，并且更新UI
		Handler handler1 = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// Parses the upload response as RegistData and takes CONTENT as the new picture id
				// in ufId.
				if (msg.what == 110) {
					pd.dismiss();
					try {
						Class<RegistData> c = RegistData.class;
						JSONObject retCtnJsonObj1= new JSONObject(resultStr);
						RegistData rd=(RegistData) JSONParseUtil.reflectObject(c,retCtnJsonObj1);
						ufId = rd.getCONTENT().toString();
						// When replacing, the old picture is deleted on the server and removed
						// from the adapter list before initpic swaps the entry in list.
						if (!StringUtil.isEmpty(picId)) {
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
	 * 刷新图片列表
	 */
	protected void initpic() {
		// Delete mode: drop the entry matching picId. If four entries remain and the first has an
		// id, an empty placeholder goes back at the front so the grid offers an add slot again.
		if (delPic == 1) {
			delPic = 0;
			for (int i = 0; i < list.size(); i++) {
				PicClass pc = (PicClass) list.get(i);
				if (picId.equals(pc.getId())) {
					list.remove(i);
				}
			}
			if (list.size() == 4) {
				PicClass pc = list.get(0);
				if (!StringUtil.isEmpty(pc.getId())) {
					PicClass pc1 = new PicClass();
					pc1.setId("");
					list.add(0, pc1);
				}
			}
		} else {
			// Add mode appends the new photo with ufId; replace mode updates the entry whose id
			// equals picId, clearing its URL so the bitmap is shown.
			if (StringUtil.isEmpty(picId)) {
				PicClass pc = new PicClass();
				pc.setPic(photo);
				pc.setId(ufId);
				list.add(pc);
			} else {
				for (int i = 0; i < list.size(); i++) {
					PicClass pc = (PicClass) list.get(i);
					if (picId.equals(pc.getId())) {
						pc.setPic(photo);
						pc.setUrl("");
						pc.setId(ufId);
					}
				}
			}

			// Caps the grid: with a placeholder plus four pictures (5 entries), a fifth upload
			// makes 6 and the placeholder is removed, leaving five pictures and no empty slot.
			if (list.size() > 5) {
				for (int i = 0; i < list.size(); i++) {
					PicClass pc = (PicClass) list.get(i);
					if (StringUtil.isEmpty(pc.getId())) {
						list.remove(i);
					}
				}
			}
		}
		// Copies list in reverse into the adapter and appends a null entry, which getView treats
		// as a position without handlers.
		list2 = new ArrayList<PicClass>();
		for (int i = list.size() - 1; i >= 0; i--) {
			PicClass pc = (PicClass) list.get(i);
			list2.add(pc);
		}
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
	 * 删除图片
	 * 
	 * @param id
	 */
	protected void delectItemPic(String id) {
		// The server reply is handled in dataHandle's RegistData branch, which shows a toast when
		// MSG is "删除成功".
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		DataDao.getInstance().requestData(NewInspectionAdd.this, handler, ResultDataMethod.OBJECT, "/app/desk", "deletePic", params, RequestMethod.POST, RegistData.class);
	}
	
	protected void saveCollection() {
		// Joins the non-empty picture ids, e.g. "a", "" and "b" become "a,b"; with no ids ufId
		// stays null and is sent as null.
		ufId = null;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				PicClass pc = (PicClass) list.get(i);
				if (!StringUtil.isEmpty(pc.getId())) {
					if (StringUtil.isEmpty(ufId)) {
						ufId = pc.getId();
					} else {
						ufId = ufId + "," + pc.getId();
					}
				}
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		params.put("ufId", ufId);
		params.put("isSubmit", isSubmit);
		params.put("problemFound", et_content.getText().toString());
		DataDao.getInstance().requestData(NewInspectionAdd.this, handler, ResultDataMethod.OBJECT, "/app/desk", "editInterview", params, RequestMethod.POST, RegistData.class);
	}
	
	/**
	 * 获取检查结果、检查原因的选项
	 */
	private void getFpApplyBaseInfo() {
		// Takes no parameters; its ApplyCheckBaseInfo reply fills both spinners.
		DataDao.getInstance().requestData(NewInspectionAdd.this, handler, ResultDataMethod.OBJECT, "/app/familyPlaning",
				"fpApplyCheckBaseInfo", null, RequestMethod.POST, ApplyCheckBaseInfo.class);
	}
	
	private void getItemInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);
		// Requests the stored record by itemId; dataHandle selects its saved result and reason, so
		// it must run after the spinner adapters are set.
		DataDao.getInstance().requestData(NewInspectionAdd.this, handler, ResultDataMethod.OBJECT, "/app/familyPlaning", "checkedDetail", params, RequestMethod.POST, CheckedDetail.class);
	}
	
	@Override
	protected void sendRequest() {
		// jcjg and jcyy hold the selected option text set by SpinnerSelectedListener, or null if
		// no selection event has fired.
		Map<String, String> params = new HashMap<String, String>();
		params.put("businessId", businessId);
		params.put("ygsfzh", ygsfzh);
		params.put("jcrq", tv_kstime.getText().toString());
		params.put("jcjg", jcjg);
		params.put("jcyy", jcyy);
		params.put("jcbz", et_bz.getText().toString());
		params.put("id", itemId);
		// For a new record, the non-empty picture ids are joined just like in saveCollection, e.g.
		// ids "3" and "7" give "3,7".
		if (StringUtil.isEmpty(itemId)) {// 新记录：内容、提交标记、图片按修改时的名称发送
			String ids = "";
			for (int i = 0; i < list.size(); i++) {
				if (!StringUtil.isEmpty(list.get(i).getId())) {
					ids = StringUtil.isEmpty(ids) ? list.get(i).getId() : ids + "," + list.get(i).getId();
				}
			}
			params.put("ufId", ids);
			params.put("isSubmit", isSubmit);
			params.put("problemFound", et_content.getText().toString());
		}
		DataDao.getInstance().requestData(NewInspectionAdd.this, handler, ResultDataMethod.OBJECT, "/familyPlanning/emphasis", "saveCheckedInput", params, RequestMethod.POST, RegistData.class);
	}
	@Override
	protected void dataHandle(Object rd) {
		// Branches on the runtime type of the result: record detail, option lists, or a generic
		// RegistData reply.
		if (rd == null)
			return;
		if (rd instanceof CheckedDetail)
		{
			CheckedDetail ui = (CheckedDetail) rd;
			try {
				Class<CheckedDetail> c = CheckedDetail.class;
				// The detail is nested twice: data holds a JSON object whose fpe field is another
				// JSON object with the record fields.
				JSONObject retCtnJsonObj = new JSONObject(ui.getData());
				CheckedDetail uc = (CheckedDetail)JSONParseUtil.reflectObject(c, retCtnJsonObj);
				JSONObject retCtnJsonObj2 = new JSONObject(uc.getFpe());
				Class<CheckedDetail> c1 = CheckedDetail.class;
				CheckedDetail uc2 = (CheckedDetail)JSONParseUtil.reflectObject(c1, retCtnJsonObj2);
				itemId=uc2.getId();
				ygsfzh = uc2.getYgsfzh();
				
				et_bz.setText(uc2.getJcbz());
				businessId = uc2.getBusinessId();
				tv_kstime.setText(uc2.getJcrq());
			// Spinner values are matched by display text; an empty value leaves the current
			// selection unchanged.
			if(!StringUtil.isEmpty(uc2.getJcyy())){
				setSpinnerItemSelectedByValue(spinnerJCYY, uc2.getJcyy());
			}
			if(!StringUtil.isEmpty(uc2.getJcjg())){
				setSpinnerItemSelectedByValue(spinnerJCJG, uc2.getJcjg());
			}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (rd instanceof ApplyCheckBaseInfo) {
			ApplyCheckBaseInfo ab = (ApplyCheckBaseInfo) rd;
			try {
				Class<ApplyCheckBaseInfo> c = ApplyCheckBaseInfo.class;
				JSONObject retCtnJsonObj = new JSONObject(ab.getData());
				ApplyCheckBaseInfo uc = (ApplyCheckBaseInfo)JSONParseUtil.reflectObject(c, retCtnJsonObj);
				// Each option array is parsed into ApplyBaseInfo entities, and their texts become
				// the spinner items, so item order follows the server array.
				if(!StringUtil.isEmpty(uc.getJCJG())){
					JSONArray array = new JSONArray(uc.getJCJG());
					listJCJG = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); ++i) {
						JSONObject obj = (JSONObject) array.getJSONObject(i);

						Class<ApplyBaseInfo> c1 = ApplyBaseInfo.class;
						// 此处反射实体时一至约定obj传入的时候要为相同结构
						ApplyBaseInfo obj2 = (ApplyBaseInfo) JSONParseUtil.reflectObject(c1, obj);
						listJCJG.add(obj2);
					}
					List<String> listJBYY1 = new ArrayList<String>();
					for (int i = 0; i < listJCJG.size(); i++) {
						ApplyBaseInfo sr = (ApplyBaseInfo)listJCJG.get(i);
						listJBYY1.add(((ApplyBaseInfo) listJCJG.get(i)).getText());
					}
					listJCJGstr = listJBYY1.toArray(new String[listJBYY1.size()]);
					adapterJCJG = new ArrayAdapter<String>(NewInspectionAdd.this, R.layout.xml_spinner_item_2line, listJCJGstr);
					adapterJCJG.setDropDownViewResource(R.layout.drop_down_item);
					spinnerJCJG.setAdapter(adapterJCJG);
				}
				
				if(!StringUtil.isEmpty(uc.getJCYY())){
					JSONArray array = new JSONArray(uc.getJCYY());
					listJCYY = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); ++i) {
						JSONObject obj = (JSONObject) array.getJSONObject(i);

						Class<ApplyBaseInfo> c1 = ApplyBaseInfo.class;
						// 此处反射实体时一至约定obj传入的时候要为相同结构
						ApplyBaseInfo obj2 = (ApplyBaseInfo) JSONParseUtil.reflectObject(c1, obj);
						listJCYY.add(obj2);
					}
					List<String> listJBYY1 = new ArrayList<String>();
					for (int i = 0; i < listJCYY.size(); i++) {
						ApplyBaseInfo sr = (ApplyBaseInfo)listJCYY.get(i);
						listJBYY1.add(((ApplyBaseInfo) listJCYY.get(i)).getText());
					}
					listJCYYstr = listJBYY1.toArray(new String[listJBYY1.size()]);
					adapterJCYY = new ArrayAdapter<String>(NewInspectionAdd.this, R.layout.xml_spinner_item_2line, listJCYYstr);
					adapterJCYY.setDropDownViewResource(R.layout.drop_down_item);
					spinnerJCYY.setAdapter(adapterJCYY);
				}
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 记录的检查结果、原因要在下拉选项设好后选中，故此时再取详情
				if(!StringUtil.isEmpty(itemId)){
					getItemInfo();
				}
		}else {
			// Other replies are wrapped as RegistData with a VisitExperience payload; only STATUS
			// "1" is acted on.
			RegistData registData = new RegistData((RegistData)rd, null,VisitExperience.class);
			if("1".equals(registData.getSTATUS())){
				if (registData.getRetCtnJsonObj() instanceof VisitExperience) {
					VisitExperience ve = (VisitExperience) registData.getRetCtnJsonObj();
					et_content.setText(ve.getProblemFound());
					createDate.setText(ve.getCreateDate());
					try {
						JSONArray array2 = new JSONArray(ve.getPicInfo());
						List<Object> rootList2 = new ArrayList<Object>(array2.length());
						// Submitted records list pictures by URL with empty ids and no leading
						// placeholder; editable records get an empty placeholder first, then
						// pictures carrying their server ids.
						if("1".equals(is_submit)){
							for (int i = 0; i < array2.length(); ++i) {
								Class<VisitExperience> c = VisitExperience.class;
								JSONObject obj = (JSONObject) array2.getJSONObject(i);
								// 此处反射实体时一至约定obj传入的时候要为相同结构
								VisitExperience tcc = (VisitExperience) JSONParseUtil.reflectObject(c, obj);
								PicClass pc = new PicClass();
								pc.setId("");
								pc.setUrl(tcc.getPicUrl());
								list.add(pc);
								rootList2.add(tcc);
							}
						}else {
							PicClass pc2 = new PicClass();
							pc2.setId("");
							list.add(pc2);
							for (int i = 0; i < array2.length(); ++i) {
								Class<VisitExperience> c = VisitExperience.class;
								JSONObject obj = (JSONObject) array2.getJSONObject(i);
								// 此处反射实体时一至约定obj传入的时候要为相同结构
								VisitExperience tcc = (VisitExperience) JSONParseUtil.reflectObject(c, obj);
								PicClass pc = new PicClass();	
								pc.setId(tcc.getId());
								pc.setUrl(tcc.getPicUrl());
								list.add(pc);
								rootList2.add(tcc);
							}
						}
						
						// Same reversal as initpic, but the adapter list is not cleared first;
						// only a null entry is removed before adding.
						list2 = new ArrayList<PicClass>();
						for (int i = list.size() - 1; i >= 0; i--) {
							PicClass pc = (PicClass) list.get(i);
							list2.add(pc);
						}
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
				}else if("成功".equals(registData.getMSG())){
					finish();
				}else if("删除成功".equals(registData.getMSG())){
					Toast.makeText(mContext, registData.getMSG(),Toast.LENGTH_SHORT).show();
				}else if("保存成功".equals(registData.getMSG())){
					finish();
				}
			}
		}
	}
	
	
	 /** 
     * 设置给定的Spinner选中将要显示的数据 
     *  
     * @param spinner 
     *            要设置的Spinner 
     * @param value 
     *            要被显示的字符串 
     */  
    public static void setSpinnerItemSelectedByValue(Spinner spinner,  
            String value) {  
        // Linear search over the adapter items by toString; the first match is selected and no
        // match leaves the selection unchanged.
        SpinnerAdapter apsAdapter = spinner.getAdapter(); // 得到SpinnerAdapter对象  
        int k = apsAdapter.getCount();  
        for (int i = 0; i < k; i++) { 
            if (value.equals(apsAdapter.getItem(i).toString())) {  
                spinner.setSelection(i, true); // 默认选中项  
                break;  
            }  
        }  
    }  
	/**
	 * Maps a selection back to its option entity. The stored jcyy or jcjg is that option's text,
	 * the same string sendRequest posts and setSpinnerItemSelectedByValue matches when a record is
	 * reloaded.
	 */
	class SpinnerSelectedListener implements OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// The spinner is told apart by identity, since one listener instance type serves both
			// spinners.
			if(arg0==spinnerJCYY){
				for (int i = 0; i < listJCYY.size(); i++) {
					if (((String) arg0.getAdapter().getItem(arg2))
							.equals(((ApplyBaseInfo) listJCYY.get(i))
									.getText())) {
						jcyy=(((ApplyBaseInfo) listJCYY.get(i))
								.getText());
					}
				}
			}else if(arg0==spinnerJCJG){
				for (int i = 0; i < listJCJG.size(); i++) {
					if (((String) arg0.getAdapter().getItem(arg2))
							.equals(((ApplyBaseInfo) listJCJG.get(i))
									.getText())) {
						jcjg=(((ApplyBaseInfo) listJCJG.get(i))
								.getText());
					}
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	
}
