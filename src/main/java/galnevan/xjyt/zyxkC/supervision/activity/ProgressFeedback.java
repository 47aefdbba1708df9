/*
 * Runs the screen where a user reports progress on one supervised task. It loads the task's
 * details by the "itemId" extra and lets the user attach pictures from the gallery, the camera or
 * the file browser. Each picture is downsampled, then posted as multipart data on a worker thread.
 * handler1 stores the returned file ID and redraws the grid through initpic. Submitting sends the
 * feedback text, the progress value and the comma-joined IDs of the listed pictures. The picker,
 * upload, handler and grid steps share state through picId, ufId, delPic, photo, bitmapcach and
 * urlpath, so each picker click sets picId before the picture arrives.
 */
package galnevan.xjyt.zyxkC.supervision.activity;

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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.fileexplorer.FileViewActivity;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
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
import galnevan.xjyt.zyxkC.supervision.entity.SuperviseTaskViewClass;
import galnevan.xjyt.zyxkC.visitrecords.adapter.PicListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitExperience;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;

/**
 * bindData, bindListener, sendRequest and dataHandle override hooks of the ListActivity base;
 * onCreate calls bindData and then bindListener.
 */
public class ProgressFeedback extends ListActivity {
	private ImageView img_filepic;// 添加图片
	private ImageView img_filezxj;// 在线拍摄
	private EditText et_taskProgress;// 完成进度
	private EditText et_feedBackContent;// 进度反馈内容
	private TextView tv_code;// 编号
	private TextView tv_taskProgress;// 完成进度
	private TextView tv_type;// 类型
	private TextView tv_name;// 名称
	private TextView tv_zrn; // 责任人
	private TextView tv_time;// 督办时间
	private TextView tv_sponsorDeptName;// 发起部门
	private TextView tv_createDate;
	private TextView tv_distributeDate;// 督办发起日期
	private TextView tv_remark;// 督办说明
	private TextView subtitle;//进度历史记录
	private TextView tv_submit;//提交保存
	private ImageView img_file;
	private TextView tv_filename;// 文件名称
	/**
	 * Task ID taken from the launching intent; an empty value skips the detail request and leaves
	 * the screen editable.
	 */
	private String itemId;
	private GridView grid_pic;
	private PicListAdapter adapter;
	/**
	 * After an upload this holds the server ID of the new file; sendRequest overwrites it with the
	 * comma-joined IDs of every listed picture.
	 */
	private String ufId;// 文件的ID
	/**
	 * An empty value means the next upload appends a new entry; a non-empty value names the grid
	 * entry that the upload replaces or that is being deleted.
	 */
	private String picId;// 图片ID
	/**
	 * "1" hides each delete button and ignores taps on grid items; bindData sets it from
	 * modifyFlag.
	 */
	private String is_submit;// 判断详情页面是否是已审批详情页面，如果是则不能添加图片。

	/** 从相册选择图片的请求码 */
	public static final int REQUESTCODE_PICK = 0;
	/** 调用系统相机的请求码 */
	public static final int REQUESTCODE_TAKE = 1;
	/** 裁剪图片的请求码 */
	public static final int REQUESTCODE_CUTTING = 2;
	/** 相机存储的路径 */
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	private SelectPicPopupWindow menuWindow; // 选择图片的
	private String urlpath;// 图片路径
	private Bitmap photo;// 图片
	private String imgUrl = "http://";// 图片上传的路径
	private ImageView img_pic1;
	/** 防止重复点击 */
	public final static int MIN_CLICK_DELAY_TIME = 900;
	/**
	 * Raw server reply to the last upload; handler1 parses it on the main thread.
	 */
	private String resultStr = "";
	/**
	 * Same bitmap as photo, kept for the upload thread.
	 */
	private Bitmap bitmapcach;
	private ImageLoader imageLoader;
	/**
	 * Pictures in insertion order, including a placeholder entry whose ID is empty; list2 is this
	 * list reversed for display.
	 */
	private List<PicClass> list = new ArrayList<PicClass>();
	private List<PicClass> list2 = new ArrayList<PicClass>();
	/**
	 * Set to 1 by a delete tap so the next initpic removes an entry instead of adding one.
	 */
	private int delPic = 0;
	private String modifyFlag = "1"; //判断是否可以执行修改，若为1执行修改

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_supervision_progress_feedback);
		// Views must be bound before bindListener attaches click handlers to them.
		bindData();
		bindListener();
	}

	public void back_bt(View v) {
		finish();
	}

	@Override
	protected void bindData() {
		img_filepic = (ImageView) findViewById(R.id.img_filepic);
		img_filezxj = (ImageView) findViewById(R.id.img_filezxj);
		img_file = (ImageView) findViewById(R.id.img_file);
		et_taskProgress = (EditText) findViewById(R.id.et_taskProgress);
		et_feedBackContent = (EditText) findViewById(R.id.et_feedBackContent);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_taskProgress = (TextView) findViewById(R.id.tv_taskProgress);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_zrn = (TextView) findViewById(R.id.tv_zrn);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_sponsorDeptName = (TextView) findViewById(R.id.tv_sponsorDeptName);
		tv_createDate = (TextView) findViewById(R.id.tv_createDate);
		tv_distributeDate = (TextView) findViewById(R.id.tv_distributeDate);
		tv_filename = (TextView) findViewById(R.id.tv_filename);
		tv_remark = (TextView) findViewById(R.id.tv_remark);
		tv_submit=(TextView)findViewById(R.id.tv_submit);
		subtitle = (TextView) findViewById(R.id.subtitle);
		itemId = getIntent().getStringExtra("itemId");
		grid_pic = (GridView) findViewById(R.id.grid_pic);
		// Each grid cell gets a delete action and a tap-to-replace action; the null entry appended
		// at the end of the adapter list is skipped by the null check, so it gets neither.
		adapter = new PicListAdapter(mContext, this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				if (grid_pic.getItemAtPosition(position) != null) {
					LinearLayout linear_del_pic = (LinearLayout) view
							.findViewById(R.id.linear_del_pic);
					final PicView pv = (PicView) view.getTag();
					if ("1".equals(is_submit)) {
						linear_del_pic.setVisibility(View.GONE);
					}
					linear_del_pic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The adapter list is cleared because initpic re-adds the whole of
							// list2 to it; without the clear the entries would show twice.
							delPic = 1;
							if (adapter.getList() != null) {
								adapter.getList().clear();
							}
							picId = pv.getId().getText().toString();
							//对接口，删除
							delectItemPic(picId);
							initpic();
						}
					});
					// 点击添加图片
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!"1".equals(is_submit)) {
								if (adapter.getList() != null) {
									adapter.getList().clear();
								}

								// Remembers which entry the chosen picture will replace; a
								// placeholder cell gives an empty ID, so tapping it adds a picture
								// instead.
								picId = pv.getId().getText().toString();
								// 实例化SelectPicPopupWindow
								menuWindow = new SelectPicPopupWindow(ProgressFeedback.this.mContext,
										itemsOnClick);
								// 显示窗口
								menuWindow.showAtLocation(
										findViewById(R.id.mainLayout),
										Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
							}
						}
					});
				}
				return view;
			}
		};
		grid_pic.setAdapter(adapter);
		if (!StringUtil.isEmpty(itemId)) {
			getItemInfo();
			// modifyFlag is only set in its field initialiser, so with "1" the screen stays
			// editable; any other value hides submit and locks the type, time and
			// responsible-person views.
			if(!"1".equals(modifyFlag)){
				is_submit = "1";//对应一些view是否可用
				tv_submit.setVisibility(View.GONE);
				tv_type.setEnabled(false);
				tv_time.setEnabled(false);//除反馈意见和图片以外所有为false
				tv_zrn.setEnabled(false);
			}else{
				is_submit = "0";
			}
		} else {
			// With no task to load, the grid is built at once from the current picture list.
			initpic();
			tv_submit.setVisibility(View.VISIBLE);
			//设置除反馈意见和图片以外的可编辑性true
			tv_type.setEnabled(true);
			tv_time.setEnabled(true);
			tv_zrn.setEnabled(true);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
	    switch (requestCode) {
	     // 如果是直接从相册获取 
	        case REQUESTCODE_PICK: 
	            // A cancelled pick returns a null intent, so data.getData() throws and the catch
	            // just logs it.
	            try { 
	                setPicToView(data.getData()); 
	            } catch (NullPointerException e) { 
	                e.printStackTrace();//用户点击取消操作 
	            }
	            break; 
	        // 如果是调用相机拍照时 
	        case REQUESTCODE_TAKE: 
	            // A result code of 0 is RESULT_CANCELED; otherwise the camera has written its
	            // photo to the file named in itemsOnClick.
	            if (resultCode != 0) {
					File temp = new File(Environment.getExternalStorageDirectory()
							+ "/" + IMAGE_FILE_NAME);
					setPicToView(Uri.fromFile(temp));
				}
	            break;
	        case REQUESTCODE_CUTTING:// 取得裁剪后的图片 
	            break; 
	        // Matches the request code used by the file-browser button; the browser returns its
	        // chosen file under the "paths" extra.
	        case 1199:// 文件管理器返回来执行
				if (data != null) {
					setPicToView2(data.getStringExtra("paths"));
				}
				break; 
	        default: 
	            break; 
	    } 
	}
	
	/***
	 * 跳转到系统裁剪页面
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks the system crop screen for a square (aspect 1:1) image scaled to 300 by 300 and
		// carried back in the result intent.
		Intent intent = new Intent("com.android.camera.action.CROP"); 
		intent.setDataAndType(uri, "image/*"); 
		intent.putExtra("crop", "true"); 
		intent.putExtra("aspectX", 1); 
		intent.putExtra("aspectY", 1); 
		intent.putExtra("outputX", 300); 
		intent.putExtra("outputY", 300); 
		intent.putExtra("return-data", true); 
		startActivityForResult(intent, REQUESTCODE_CUTTING); 
	}
	/***
	 * 处理文件管理器返回的文件并上传
	 */
	private void setPicToView2(String path) {
		if (path != null) {
			ContentResolver resolver = getContentResolver();
			try {
				// 得到图片的原始大小
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// This first stream is used up by the bounds-only decode, so a second stream is
				// opened for the real decode below.
				InputStream stream = resolver.openInputStream(Uri.fromFile(new File(path)));
				float hh = dm.heightPixels;// 屏幕高度
				float ww = dm.widthPixels;// 屏幕宽度
				BitmapFactory.Options newOpts = new BitmapFactory.Options();
				newOpts.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(stream, null, newOpts);
				int w = newOpts.outWidth;
				int h = newOpts.outHeight;
				// Example: on a 1080 by 1920 screen a 400 by 300 picture is within half the screen
				// in both sizes, so it is decoded at half size.
				if (w <= ww * 0.5 && h <= hh * 0.5) {
					newOpts.inSampleSize = 2;
				} else {
					double be = 1.0;
					if (w >= h) {
						// Example: a 4000 by 3000 picture on a 1080-wide screen gives be = 4000 /
						// 1080 ≈ 3.70, log2 ≈ 1.89, ceil 2, 2^2 = 4, plus 1 gives an inSampleSize
						// of 5.
						be = w / ww;
					} else {
						be = h / hh;
					}// 设置采样率

					double denominator = Math.log(be) / Math.log(2);
					
					newOpts.inSampleSize = (int) Math.pow(2,Math.ceil(denominator)) + 1;// 一般都会用2的次方倍缩小
				}
				newOpts.inJustDecodeBounds = false;
				photo = BitmapFactory.decodeStream(
						resolver.openInputStream(Uri.fromFile(new File(path))), null, newOpts);
				bitmapcach=photo;

			} catch (Exception e) {
				// A failed decode is only logged; the upload below still runs with whatever photo
				// and bitmapcach then hold.
				e.printStackTrace();
			}
			new BitmapDrawable(null, photo);

			// The file-browser path uploads the original file, while setPicToView uploads a saved
			// copy of the downsampled bitmap.
			urlpath = path;
			 pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();
				return;
			}
			// The network call runs off the main thread; the dialog stays up until handler1 gets
			// message 110.
			new Thread(uploadImageRunnable).start();
		}	
	}

	/**
	 * 保存选择或拍摄的图片并上传
	 * urlpath是保存到本地后的图片路径
	 * @param uri
	 */
	private void setPicToView(Uri uri) {
		if (uri != null) {
			ContentResolver resolver = getContentResolver();
			try {
				// 得到图片的原始大小
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				float hh = dm.heightPixels;// 屏幕高度
				float ww = dm.widthPixels;// 屏幕宽度
				BitmapFactory.Options newOpts = new BitmapFactory.Options();
				newOpts.inJustDecodeBounds = true;
				// Bounds-only pass: with inJustDecodeBounds set, no pixels are decoded, only
				// outWidth and outHeight are filled in.
				BitmapFactory.decodeStream(
						resolver.openInputStream(uri), null, newOpts);
				int w = newOpts.outWidth;
				int h = newOpts.outHeight;
				if (w <= ww * 0.5 && h <= hh * 0.5) {
					newOpts.inSampleSize = 2;
				} else {
					double be = 1.0;
					if (w >= h) {
						be = w / ww;
					} else {
						be = h / hh;
					}// 设置采样率

					double denominator = Math.log(be) / Math.log(2);
					newOpts.inSampleSize = (int) Math.pow(2,Math.ceil(denominator)) + 1;// 一般都会用2的次方倍缩小
				}
				newOpts.inJustDecodeBounds = false;
				photo = BitmapFactory.decodeStream(
						resolver.openInputStream(uri), null, newOpts);
				bitmapcach=photo;

			} catch (Exception e) {
				e.printStackTrace();
			}
			new BitmapDrawable(null, photo);
			// Gallery and camera pictures are uploaded as this re-encoded file instead of the
			// source image.
			urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();
				return;
			}
			new Thread(uploadImageRunnable).start();
		}
	}

	/***
	 * 图片的上传， 使用post请求的方法
	 */
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			// Starting from an empty reply means a failed request leaves nothing to parse, so
			// handler1's JSON parsing throws and is caught.
			resultStr = "";// 上传失败时不沿用上一次的返回
			Map<String, String> textParams = new HashMap<String, String>();
			Map<String, File> fileparams = new HashMap<String, File>();
			try {
				convertIconToString(bitmapcach);// 转成base64
				// 创建一个URL对象
				String urlStr = http.URLConstant.URL_BASE + "app/oa/supervise/superviseUpload";
				//上传路径参数
				URL url = new URL(urlStr);
				// 要上传的图片文件
				File file = new File(urlpath);
				// "image" is the multipart field name under which NetUtil writes the file.
				fileparams.put("image", file);
				// 利用HttpURLConnection对象从网络中获取网页数据
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				// 设置连接超时为5秒
				conn.setConnectTimeout(5000);
				// 允许输出，请求类型为POST
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				// 不使用缓存
				conn.setUseCaches(false);
				conn.setRequestProperty("Charset", "UTF-8");
				// 设置User-Agent
				conn.setRequestProperty("ser-Agent", "Fiddler");
				// The first cookie in the shared store is sent as the session ID; an empty store
				// makes get(0) throw, and the catch below skips the request.
				String JSESSION = ((Cookie) HttpRequestUtil.cookieStore.getCookies().get(0)).getValue();
				conn.setRequestProperty("Cookie", "JSESSIONID=" + JSESSION);
				String CONTENT_TYPE = "multipart/form-data";
				// The same boundary string must be used by the NetUtil writers for the server to
				// split the parts.
				String BOUNDARY = "--my_boundary--"; // 定义数据分隔线
				// 设置编码
				conn.setRequestProperty(
						"Content-Type",
						CONTENT_TYPE + "; boundary=" + BOUNDARY);
				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);
				// Order matters: text fields, then file parts, then the closing boundary written
				// by paramsEnd.
				NetUtil.writeStringParams(textParams, ds);
				NetUtil.writeFileParams(fileparams, ds);
				NetUtil.paramsEnd(ds);
				// 对文件流操作完
				os.close();
				// 服务器返回码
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
				// 无法连接
				e.printStackTrace();
			}
			// Sent after the try block, so the handler runs and dismisses the dialog whether the
			// upload succeeded or not.
			handler1.sendEmptyMessage(110);
		}
	};
	/**
	 * Static, so the upload dialog is shared by every instance of this screen.
	 */
	private static ProgressDialog pd;

	Handler handler1 = new Handler(new Handler.Callback() { //处理返回的数据
		@Override
		public boolean handleMessage(Message message) {
			switch (message.what) {
			case 110:
				pd.dismiss();
				try {
					Class<?> c = RegistData.class;
					// The reply's CONTENT field is the server ID of the uploaded file; it becomes
					// ufId, which initpic stores on the entry.
					JSONObject retCtnJsonObj1 = new JSONObject(resultStr);
					RegistData rd = (RegistData) JSONParseUtil.reflectObject(c,
							retCtnJsonObj1);
					ufId = rd.getCONTENT().toString();
					// A non-empty picId means the new picture replaced an existing one, so the old
					// server file is deleted and its entry is dropped from the adapter list.
					if(!StringUtil.isEmpty(picId)){
						delectItemPic(picId);//照片替换之后直接删除
						for (int i= 0;i< adapter.getList().size();i++) {
							PicClass pc = (PicClass) adapter.getList().get(i);
							if(pc.getId().equals(picId)){
								adapter.getList().remove(i);
							}
						}
					}
					initpic();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			return false;
		}
	});

	

	protected void initpic() {
		// Delete path: the entry is removed, and if exactly 4 remain and the first has a real ID,
		// a placeholder is put back at the front so an add cell reappears.
		if(delPic==1){
			delPic = 0;
			for (int i = 0; i < list.size(); i++) {
				PicClass pc = list.get(i);
				if(picId.equals(pc.getId())){
					list.remove(i);
				}
			}
			if(list.size()==4){   //剩余四张时在首位补充一项
				PicClass pc = list.get(0);
				if(!StringUtil.isEmpty(pc.getId())){
					PicClass pc1 = new PicClass();
					pc1.setId("");
					list.add(0, pc1);
				}
			}
		}else{
			// 生成图片list 保存Bitmap和url路径地址
			if (StringUtil.isEmpty(picId)) {
				PicClass pc = new PicClass();
				pc.setPic(photo);
				pc.setId(ufId);
				list.add(pc);//添加图片
			} else {
				for (int i = 0; i < list.size(); i++) {
					PicClass pc = list.get(i);
					if(picId.equals(pc.getId())){
						pc.setPic(photo);
						pc.setUrl("");
						pc.setId(ufId);
					}
				}
			}  
			// Example: a placeholder plus 5 pictures makes 6 entries, so entries with an empty ID
			// are dropped and the grid shows 5 pictures with no add cell.
			if(list.size()>5){
				for (int i = 0; i < list.size(); i++) {
					PicClass pc = list.get(i);
					if(StringUtil.isEmpty(pc.getId())){
						list.remove(i);
					}
				}
			}
		}
		list2 = new ArrayList<PicClass>();
		// Shown newest first, so the placeholder added at index 0 ends up last among the real
		// entries.
		for (int i = list.size() - 1; i >= 0; i--) {
			PicClass pc = list.get(i);
			list2.add(pc);
		}
		// Removes the trailing null from the previous render before adding entries, so only one
		// null stays at the end of the list.
		if (adapter.getList().contains(null)) {
			adapter.getList().remove(null);
		}
		adapter.getList().addAll(list2);
		adapter.setHaveMore(false);
		// The trailing null marks the end item, for which getView attaches no listeners.
		adapter.getList().add(null);
		adapter.notifyDataSetChanged();

	}

	@Override
	protected void bindListener() {
		img_filepic.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) { //系统相机获取文件
				if (adapter.getList() != null) {
					adapter.getList().clear();
				}
				// An empty picId makes the coming upload append a new picture instead of replacing
				// one.
				picId = "";
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(findViewById(R.id.mainLayout),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			}
		});
		img_filezxj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { //在线拍摄获取文件
				if (adapter.getList() != null) {
					adapter.getList().clear();
				}
				picId = "";
				menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(findViewById(R.id.mainLayout),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			}
		});
		img_file.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { //文件管理器获取文件
				if (adapter.getList() != null) {
					adapter.getList().clear();
				}
				picId = "";
				Intent intent=new Intent();
				intent.setClass(ProgressFeedback.this, FileViewActivity.class);
				// 1199 is the request code that onActivityResult handles for the file browser.
				startActivityForResult(intent, 1199);
			}
		});
		subtitle.setOnClickListener(new View.OnClickListener() {  //历史进度跳转
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("itemId", itemId);
				intent.setClass(ProgressFeedback.this, ProgressFeedbackHIstory.class);
				startActivity(intent);
			}

		});
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendRequest();
			}
		});
	}

	/***
	 * 通过图片Bitmap 返回 base码
	 */
	public static String convertIconToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect; the Base64 DEFAULT flag wraps
		// the text into lines.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();
		// 生成Base64Encoder对象
		return Base64.encodeToString(appicon, Base64.DEFAULT);
	}

	/****
	 *  将图片切成圆角 
	 * @param bitmap
	 * @return
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int w;
		Bitmap output;
		// Both branches build an output bitmap of the same size as the source.
		if (width >= 180 && height >= 180) {
			w = width;
			output = Bitmap.createBitmap(w, height, Bitmap.Config.ARGB_8888);
		} else {
			output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			w = width;
		}
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, w, height);
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// Example: for a 200 by 200 bitmap, radius = sqrt(80000) × 0.75 ≈ 212, more than half the
		// side, so the rounded rectangle becomes a circle or ellipse.
		int radius = (int) (Math.sqrt(w * w * 2.0) * 3.0 / 4.0);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		// SRC_IN keeps source pixels only where the shape was drawn, so everything outside the
		// rounded shape stays transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
	private View.OnClickListener itemsOnClick = new View.OnClickListener() { //选择相册或拍照
		@Override
		public void onClick(View v) {
			// The popup is closed before either intent starts.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.takePhotoBtn: // 拍照
				Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 指定拍照后图片的存储路径
				intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				startActivityForResult(intent1, REQUESTCODE_TAKE);
				break;
			case R.id.pickPhotoBtn: // 相册选择图片
				Intent intent2 = new Intent(Intent.ACTION_PICK, null);
				intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*");
				startActivityForResult(intent2, REQUESTCODE_PICK);
				break;
			default:
				break;
			}
		}
	};
	/***
	 * 获取数据的请求
	 */
	private void getItemInfo() {
		Map<String, String> params = new HashMap<String, String>();
		// The response comes back as a RegistData and is expected to reach dataHandle, whose "成功"
		// branch fills the task views.
		params.put("id", itemId);
		DataDao.getInstance().requestData(// 该操作执行的任务队列
				this,
				// 任务执行后返回的handler
				handler,
				// 指定请求返回的数据格式方法
				ResultDataMethod.OBJECT,

				"/app/oa/supervise",
				// 响应该请求的动作
				"superviseTaskView",
				// 请求携带的参数
				params,
				// Post or Get
				RequestMethod.POST,
				// 配合Gson返回的对象
				RegistData.class);
	}
	/**
	 * 根据id删除文件
	 */
	protected void delectItemPic(String picId) {
		Map<String, String> params = new HashMap<String, String>();
		// The server answers with the message "删除成功" (deleted), which dataHandle shows as a toast.
		params.put("id", picId);
		DataDao.getInstance().requestData(// 该操作执行的任务队列
				this,
				// 任务执行后返回的handler
				handler,
				// 指定请求返回的数据格式方法
				ResultDataMethod.OBJECT,

				"/app/oa/supervise",
				// 响应该请求的动作
				"deleteFile",
				// 请求携带的参数
				params,
				// Post or Get
				RequestMethod.POST,
				// 配合Gson返回的对象
				RegistData.class);
	}

	/***
	 * 提交进度反馈
	 */
	@Override
	protected void sendRequest() {
		// Rebuilt from the list so that only pictures still on screen are sent. Example: entries
		// with IDs "", "a1" and "b2" give "a1,b2"; the placeholder's empty ID is skipped.
		ufId = "";// 只提交列表中现有图片的ID
		if(list != null){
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
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("feedBackContent", et_feedBackContent.getText().toString());
		params.put("taskProgress", et_taskProgress.getText().toString());
		params.put("id", itemId);
		params.put("ufId", ufId);
		DataDao.getInstance().requestData(// 该操作执行的任务队列
				this,
				// 任务执行后返回的handler
				handler,
				// 指定请求返回的数据格式方法
				ResultDataMethod.OBJECT,

				"/app/oa/supervise",
				// 响应该请求的动作
				"saveSuperviseProgressApp",
				// 请求携带的参数
				params,
				// Post or Get
				RequestMethod.POST,
				// 配合Gson返回的对象
				RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// All three requests (details, delete, save) ask for RegistData.class, so they are told
		// apart below by STATUS and MSG text.
		if (data == null) {
			return;
		}
		RegistData registData = (RegistData) data;
		// Rewraps the response with SuperviseTaskViewClass named, whose instance the detail branch
		// checks for.
		registData = new RegistData(registData,
				null, SuperviseTaskViewClass.class);
		if ("1".equals(registData.getSTATUS())) {
			if ("成功".equals(registData.getMSG())) {
				if (registData.getRetCtnJsonObj() instanceof SuperviseTaskViewClass) {
					SuperviseTaskViewClass stvc = (SuperviseTaskViewClass) registData
							.getRetCtnJsonObj();
					tv_type.setText(stvc.getTypename());
					tv_code.setText(stvc.getCode());
					// Shows the responsible person as name and phone joined by "+".
					tv_zrn.setText(stvc.getDutyUserName() + "+"
							+ stvc.getPhone());
					tv_time.setText(stvc.getAcceptDate());
					tv_remark.setText(stvc.getRemark());
					tv_name.setText(stvc.getName());
					tv_createDate.setText(stvc.getCreateDate());
					tv_sponsorDeptName.setText(stvc.getSponsorDeptName());
					tv_distributeDate.setText(stvc.getDistributeDate());
					tv_taskProgress.setText(stvc.getTaskProgress() + "%");

					try {
						JSONArray array = new JSONArray(stvc.getFileInfo());
						new ArrayList<VisitExperience>(array.length());
						String fileStr = "";
						for (int i = 0; i < array.length(); i++) {
							Class<?> c = VisitExperience.class;
							JSONObject obj = array.getJSONObject(i);
							VisitExperience tcc = (VisitExperience) JSONParseUtil
									.reflectObject(c, obj);
							// Joins file names with a trailing comma each; for example, two files
							// give "a.doc,b.pdf,".
							fileStr += tcc.getFileName()+",";
						}
						tv_filename.setText(fileStr);
						
						// Adds the empty-ID placeholder that serves as the add cell; initpic later
						// removes or re-adds it as the picture count changes.
						PicClass pc2 = new PicClass();
						pc2.setId("");
						list.add(pc2);
						list2 = new ArrayList<PicClass>();
						for (int i = list.size() - 1; i >= 0; i--) {
							PicClass pc = list.get(i);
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

				}
			}else if("删除成功".equals(registData.getMSG())){
				Toast.makeText(mContext, registData.getMSG(),
						Toast.LENGTH_SHORT).show();
			}else if("保存进度反馈成功".equals(registData.getMSG())){
				// A successful save closes the screen.
				finish();
			}
		} else {
			// Any STATUS other than "1" shows the server's message as the error.
			Toast.makeText(mContext, registData.getMSG(),
					Toast.LENGTH_SHORT).show();
		}

	}
}
