/*
 * Lets the user capture or choose the front and back images of an identity card, crop each one,
 * upload it, and then save both image URLs for the selected record. onCreate restores the cached
 * URLs, name and code from shared preferences and shows them. Tapping either image checks
 * permissions, records the side in flag ("1" front, "2" back) and opens a camera/gallery popup.
 * The chosen picture goes through a UCrop screen, is saved to a file and posted as multipart data
 * on a background thread; handler1 then parses the reply on the main thread and stores the URL for
 * that side. flag, urlpath, photo, resultStr and the static pd dialog carry state from one step to
 * the next.
 */
package galnevan.xjyt.zyxkC.financereimbursement.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.yalantis.ucrop.UCrop;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;
import http.util.UserPreference;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistDataO;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.FileUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.SelectPicPopupWindow;

public class VerifiedActivity extends ListActivity {
	private RelativeLayout mainLayout;
	private RelativeLayout appMainBg;
	private ImageView topleftButton;
	private TextView titleK;
	private TextView tvTitle;

	private ImageView imgA1;
	private ImageView imgB1;

	private LinearLayout llName;
	private TextView nameField;
	private TextView tvLinOne;
	private LinearLayout llCardNum;
	private TextView nameField1;
	private TextView tvLinTwo;
	private LinearLayout linearSub;
	private TextView tvPay;

	/**
	 * The camera writes its full-size photo to this name in the external storage root, and the
	 * REQUESTCODE_TAKE branch decodes the file from that same path, so the two uses must match.
	 */
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	/**
	 * Request codes that onActivityResult uses to tell gallery, camera and cut results apart;
	 * UCrop results arrive under UCrop.REQUEST_CROP instead.
	 */
	public static final int REQUESTCODE_PICK = 0;
	public static final int REQUESTCODE_TAKE = 1;
	public static final int MIN_CLICK_DELAY_TIME = 900;
	public static final int REQUESTCODE_CUTTING = 2;
	Bitmap cardImg = null;
	/**
	 * Static and reassigned by each upload path: requestCrop or setPicToView shows it, the upload
	 * thread and handler1 dismiss it, and handler1 then replaces it with a second "saving" dialog.
	 */
	private static ProgressDialog pd;// 提示进度条

	private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
	private String urlpath;// 文件路径
	private String idcarda = "";
	private String idcardb = "";
	private String userName = "";
	private String idcode = "";
	/**
	 * Stays "0" until an image is tapped; "1" targets imgA1 and the idcarda key, "2" targets imgB1
	 * and idcardb. setPicToView and handler1 read it to decide which side to update.
	 */
	private String flag = "0";
	/**
	 * Only tested for emptiness before an upload starts; it is set only here and is non-empty, so
	 * that check always passes, and the real upload address is built in uploadImageRunnable.
	 */
	private String imgUrl = "http://";
	/**
	 * Written by the upload thread and read by handler1; it is cleared at the start of each run,
	 * so a failed upload leaves an empty string that fails JSON parsing in handler1.
	 */
	private String resultStr = "";// 服务器返回的结果集
	private Bitmap photo;
	private String cardUrl = "";

	/**
	 * Index order matters: both click listeners check entries 0, 1 and 2 in that order, and
	 * request codes 100, 200 and 300 in onRequestPermissionsResult match those indexes.
	 */
	String[] PERMISSIONS_STORAGE = {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_identity_auth);

		StringUtil.setStatusBarHeight(this,findViewById(R.id.app_main_bg));

		// An empty default means "no image yet"; bindData relies on isEmpty to skip loading and to
		// decide whether tvPay is hidden.
		idcarda = SharedPrefsUtil.getStringValue(mContext, "idcarda", "");
		idcardb = SharedPrefsUtil.getStringValue(mContext, "idcardb", "");
		idcode = SharedPrefsUtil.getStringValue(mContext, "idcode", "");
		userName = SharedPrefsUtil.getStringValue(mContext, "userName", "");

		// bindData must come first, because bindListener attaches listeners to the views that
		// bindData looks up.
		bindData();
		bindListener();
	}

	@Override
	protected void bindData() {
		mainLayout = findViewById(R.id.mainLayout);
		appMainBg = findViewById(R.id.app_main_bg);
		topleftButton = findViewById(R.id.topleftButton);
		titleK = findViewById(R.id.title_k);
		tvTitle = findViewById(R.id.tv_title);

		imgA1 = findViewById(R.id.img_a1);
		imgB1 = findViewById(R.id.img_b1);

		llName = findViewById(R.id.ll_name);
		nameField = findViewById(R.id.nameField);
		tvLinOne = findViewById(R.id.tv_lin_one);
		llCardNum = findViewById(R.id.ll_card_num);
		nameField1 = findViewById(R.id.nameField1);
		tvLinTwo = findViewById(R.id.tv_lin_two);
		linearSub = findViewById(R.id.linear_sub);
		tvPay = findViewById(R.id.tv_pay);

		nameField.setText(userName);
		nameField1.setText(idcode);

		// Loads the saved front image with a 1-pixel corner radius; on failure the listener shows
		// the sfz_zm placeholder and returns true, so Glide treats the failure as handled, while
		// returning false on success lets Glide set the image as usual.
		if (!idcarda.isEmpty()) {
			Glide.with(this).load(idcarda)
					.apply(RequestOptions.bitmapTransform(new RoundedCorners(1)))
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model,
								Target<Drawable> target,
								boolean isFirstResource) {
							imgA1.setImageResource(R.drawable.sfz_zm);
							return true;
						}

						@Override
						public boolean onResourceReady(Drawable resource,
								Object model, Target<Drawable> target,
								DataSource dataSource,
								boolean isFirstResource) {
							return false;
						}
					}).into(imgA1);
		}
		// Same load for the back image, falling back to the sfz_fm placeholder.
		if (!idcardb.isEmpty()) {
			Glide.with(this).load(idcardb)
					.apply(RequestOptions.bitmapTransform(new RoundedCorners(1)))
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model,
								Target<Drawable> target,
								boolean isFirstResource) {
							imgB1.setImageResource(R.drawable.sfz_fm);
							return true;
						}

						@Override
						public boolean onResourceReady(Drawable resource,
								Object model, Target<Drawable> target,
								DataSource dataSource,
								boolean isFirstResource) {
							return false;
						}
					}).into(imgB1);
		}

		// tvPay is hidden only when both URLs came from preferences; with one or none stored it
		// stays visible, and nothing in this class shows it again after later uploads.
		if(!idcarda.isEmpty() && !idcardb.isEmpty()){//有图片，隐藏上传图片按钮
			tvPay.setVisibility(View.GONE);
		}
	}

	@Override
	protected void bindListener() {
		imgA1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first missing permission triggers a request for the whole array, with code
				// 100, 200 or 300 naming which one was missing; the popup opens only when all
				// three are granted, so after granting the user must tap again.
				if (ContextCompat.checkSelfPermission(mContext, PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(VerifiedActivity.this, PERMISSIONS_STORAGE, 100);
				} else if (ContextCompat.checkSelfPermission(mContext, PERMISSIONS_STORAGE[1]) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(VerifiedActivity.this, PERMISSIONS_STORAGE, 200);
				} else if (ContextCompat.checkSelfPermission(mContext, PERMISSIONS_STORAGE[2]) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(VerifiedActivity.this, PERMISSIONS_STORAGE, 300);
				} else {
					//有图片还是可以点击的
					flag = "1";
					menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
					menuWindow.showAtLocation(findViewById(R.id.mainLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		});

		imgB1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ContextCompat.checkSelfPermission(mContext, PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(VerifiedActivity.this, PERMISSIONS_STORAGE, 100);
				} else if (ContextCompat.checkSelfPermission(mContext, PERMISSIONS_STORAGE[1]) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(VerifiedActivity.this, PERMISSIONS_STORAGE, 200);
				} else if (ContextCompat.checkSelfPermission(mContext, PERMISSIONS_STORAGE[2]) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(VerifiedActivity.this, PERMISSIONS_STORAGE, 300);
				} else {
					//有图片还是可以点击的
					flag = "2";
					menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
					menuWindow.showAtLocation(findViewById(R.id.mainLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		});

		tvPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveIdCardImg();
			}
		});

		topleftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Sends both current URLs and the stored UserSelectId; a side that was never uploaded is sent
	 * as an empty string. Success shows a toast and closes the screen, while an error only shows
	 * the message and keeps the screen open.
	 */
	private void saveIdCardImg(){
		Map<String,String> map = new HashMap<>();
		map.put("idcarda",idcarda);
		map.put("idcardb",idcardb);
		map.put("id",SharedPrefsUtil.getStringValue(mContext,"UserSelectId",""));
		HttpServiceUpdateManager.getRetrofit().saveSignature(map)
				.compose(BaseCompose.io_main(this))
				.subscribeWith(new BaseSubscriber<String>() {
					@Override
					public void handlerSuccess(String result) {
						Toast.makeText(mContext,"保存成功！",Toast.LENGTH_LONG).show();
						finish();
					}

					@Override
					public void handlerError(String message) {
						Toast.makeText(mContext,message,Toast.LENGTH_LONG).show();
					}
				});

	}

	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			// The popup is dismissed before the button id is checked, so even an unhandled id
			// closes it.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.takePhotoBtn:
				// EXTRA_OUTPUT makes the camera write to IMAGE_FILE_NAME instead of returning a
				// thumbnail, which is why the REQUESTCODE_TAKE branch reads the file back rather
				// than the intent.
				Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
						getUriForFile(mContext, new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
				startActivityForResult(intentFromCapture, REQUESTCODE_TAKE);
				break;
			case R.id.pickPhotoBtn:
				// The gallery returns the selected image's URI in the result intent's data.
				Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
				intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intentFromGallery, REQUESTCODE_PICK);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void sendRequest() {

	}

	@Override
	protected void dataHandle(Object data) {

	}

	/**
	 * 判断当前版本，生成对应的Uri
	 * <p>
	 * 7.0以上（包括7.0）进行了限制
	 */
	private static Uri getUriForFile(Context context, File file) {
		// Null input is rejected before the version check, so neither branch ever gets a null
		// file.
		if (context == null || file == null) {
			throw new NullPointerException();
		}
		Uri uri;
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(context.getApplicationContext(), "galnevan.xjyt.zyxkC.fileprovider", file);
		} else {
			uri = Uri.fromFile(file);
		}
		return uri;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 如果是直接从相册获取
		case REQUESTCODE_PICK:
			// If the gallery is cancelled, data is null and data.getData() throws a
			// NullPointerException, which the outer catch logs, so nothing else happens.
			try {
				// 裁剪图片...
				data.getData();
				ContentResolver resolver = getContentResolver();
				Uri uri;
				try {
					uri = data.getData();
					startPhotoCrop(uri);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			break;
		// 如果是调用相机拍照
		case REQUESTCODE_TAKE:
			try {
				// Only an explicit cancel is skipped. The decoded photo is inserted into
				// MediaStore to get a content URI for UCrop, and any failure in decoding,
				// inserting or parsing is caught and logged.
				if (resultCode != RESULT_CANCELED) {
					Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
					Uri imgUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
					startPhotoCrop(imgUri);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Handles a result whose extras carry a "data" bitmap; a null intent is ignored.
		case REQUESTCODE_CUTTING:
			if (data != null) {
				setPicToView(data);
			}
			break;
		case UCrop.REQUEST_CROP:
			// Only a successful crop with data is processed; a cancelled crop changes nothing, and
			// this case then falls through to default, which only breaks.
			if (resultCode == RESULT_OK && data != null) {
				requestCrop(data);
			}
		default:
			break;
		}

		// The superclass is called after every request code, including ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void startPhotoCrop(Uri uri) {
		UCrop.Options options = new UCrop.Options();
		// The crop output gets a new cache file named by the current time in milliseconds, so each
		// crop writes its own file instead of overwriting the last.
		Uri destinationUri = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg"));
		UCrop uCrop = UCrop.of(uri, destinationUri);
		//设置裁剪图片可操作的手势
		options.setAllowedGestures(3, 0, 3);
		//设置标题
		options.setToolbarTitle("身份证裁剪");
		//设置网格线宽度
		options.setCropGridStrokeWidth(2);
		options.setCropFrameStrokeWidth(2);
		//设置最大缩放比例
		options.setMaxScaleMultiplier(3);
		options.setHideBottomControls(false);
		//显示裁剪网格和裁剪框
		options.setShowCropGrid(true);
		options.setShowCropFrame(true);
		//UI
		//设置标题栏控件颜色
		options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
		//设置矩形框以外区域颜色
		options.setDimmedLayerColor(Color.parseColor("#AA000000"));
		//设置标题栏颜色
		options.setToolbarColor(Color.parseColor("#000000"));
		//设置状态栏颜色
		options.setStatusBarColor(Color.parseColor("#000000"));
		//设置裁剪网格颜色
		options.setCropGridColor(0xFFFFFF00);
		//设置裁剪边框颜色
		options.setCropFrameColor(0xFFFFFF00);

		// Options must be applied before start; start launches UCrop, and its result returns to
		// onActivityResult under UCrop.REQUEST_CROP.
		uCrop.withOptions(options);
		uCrop.start(this);
	}

	/**
	 * 处理裁剪结果并上传
	 */
	private void requestCrop(Intent data) {
		// Decodes the cropped file into cardImg; a decode failure is only logged, and the upload
		// starts only when cardImg is non-null.
		final Uri resultUri = UCrop.getOutput(data);
		try {
			cardImg = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.v("====filePath======","filePath="+ resultUri.getPath());
		if (null != cardImg) {
			// 保存到本地
			urlpath = FileUtil.saveFile(mContext, "temphead.jpg", cardImg);
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");// 显示进度对话框
			if (TextUtils.isEmpty(imgUrl)) {// 还没有上传服务器
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
				return;
			}
			new Thread(uploadImageRunnable).start();
		}
	}

	/**
	 * 保存裁剪之后的图片数据
	 */
	private void setPicToView(Intent picdata) {
		// Unlike requestCrop, this path shows the new bitmap on the side chosen by flag right
		// away, before the upload starts.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			photo = extras.getParcelable("data");
			Drawable drawable = new BitmapDrawable(null, photo);
			// 保存到本地
			urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);

			if ("1".equals(flag)) {
				imgA1.setImageDrawable(drawable);
			} else if ("2".equals(flag)) {
				imgB1.setImageDrawable(drawable);
			}

			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");// 显示进度对话框
			if (TextUtils.isEmpty(imgUrl)) {// 还没有上传服务器
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
				return;
			}
			new Thread(uploadImageRunnable).start();
		}
	}

	/**
	 * 上传服务器代码
	 */
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			// Cleared so handler1 never parses the reply from an earlier upload.
			resultStr = "";
			Map<String, String> textParams = new HashMap<String, String>();
			Map<String, File> fileparams = new HashMap<String, File>();

			try {
				// 创建一个URL对象
				String uploadUrl = http.URLConstant.URL_BASE + "platform/upload/---9527uploadFile?folder=0---9527";
				uploadUrl = uploadUrl
						.replace("---9527","");

				uploadUrl +="&saveMode=false";

				URL url = new URL(uploadUrl);

				// The cropped file is sent under the form field "image"; the text parameter map
				// stays empty.
				fileparams.put("image", new File(urlpath));
				// 创建一个HttpURLConnection对象
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// Connection attempts give up after 5 seconds; no read timeout is set.
				conn.setConnectTimeout(5000);
				// 可以发送流msg
				conn.setDoOutput(true);
				// 请求使用POST
				conn.setRequestMethod("POST");
				// POST请求不能使用缓存
				conn.setUseCaches(false);
				// 设置请求头里面的各个属性
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("ser-Agent", "Fiddler");
				conn.setRequestProperty("Cookie", UserPreference.getToken());
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
				// 获取URLConnection对象对应的输出流
				OutputStream os = conn.getOutputStream();
				// 写流msg
				DataOutputStream ds = new DataOutputStream(os);
				// NetUtil writes the body in three steps, text fields, then file fields, then the
				// closing marker, and this order builds the multipart body.
				NetUtil.writeStringParams(textParams, ds);
				NetUtil.writeFileParams(fileparams, ds);
				NetUtil.paramsEnd(ds);
				// 关闭输出流
				os.close();
				// 调用HttpURLConnection对象的getResponseCode()方法来获取服务器的响应代码
				int code = conn.getResponseCode();
				Log.e("result-code---->", "" + code);
				// 如果请求成功
				if (code == 200) {
					pd.dismiss();// 关闭进度条
					BitmapDrawable drawable = new BitmapDrawable(null, photo);
					// 获取服务器端的反馈数据
					StringBuffer sb1 = new StringBuffer();
					String ss = "";
					BufferedReader buffer = new BufferedReader(
							new InputStreamReader(conn.getInputStream(), "utf-8"));
					while ((ss = buffer.readLine()) != null) {
						sb1.append(ss);
					}
					buffer.close();
					resultStr = sb1.toString();
					Log.e("result1---->", resultStr);
				} else {
					pd.dismiss();// 关闭进度条
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, "请求URL失败！" + "+code=" + code, Toast.LENGTH_SHORT).show();
						}
					});
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sent after success, failure and exceptions alike, so handler1 runs after every
			// upload attempt.
			handler1.sendEmptyMessage(110);
		}
	};

	/**
	 * Created in a field initializer on the main thread, so its messages are handled on the main
	 * looper, where views and preferences can be updated.
	 */
	Handler handler1 = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 110)// 后台线程加载完毕
			{
				// The upload dialog is replaced by a "saving" dialog; if resultStr is empty or not
				// JSON, the JSONException is caught and the dialog is dismissed.
				pd.dismiss();
				try {
					pd = ProgressDialog.show(mContext, null, "正在保存图片，请稍候...");
					JSONObject retJsonObj = new JSONObject(resultStr);
					RegistDataO registData = (RegistDataO) JSONParseUtil.reflectObject(RegistDataO.class, retJsonObj);
					Log.e("result2---->", resultStr + "/" + retJsonObj);
					// A URL that is empty or the literal text "null" is ignored, and a null URL
					// throws inside the try and is caught the same way.
					if (!StringUtil.isEmpty(registData.getUrl().toString()) && !"null".equals(registData.getUrl().toString())) {
						// substring(1) drops the first character of the returned path, so
						// "/files/a.jpg" is appended to URL_BASE as "files/a.jpg".
						String img = http.URLConstant.URL_BASE+registData.getUrl().substring(1);
						Log.e("result3---->", img + flag);
						// Both the preference and the field are updated, so saveIdCardImg sends
						// the new URL and the next onCreate shows it.
						if ("1".equals(flag)) {
							SharedPrefsUtil.putStringValue(mContext, "idcarda",
									img);
							idcarda = img;
							Glide.with(VerifiedActivity.this).load(idcarda).into(imgA1);
						} else if ("2".equals(flag)) {
							SharedPrefsUtil.putStringValue(mContext, "idcardb",
									img);
							idcardb = img;
							Glide.with(VerifiedActivity.this).load(idcardb).into(imgB1);
						}

					}
					pd.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("result3---->", e.getMessage());
					pd.dismiss();
				}
			}
			return false;
		}
	});


	/**
	 * activity运行中权限回调处理
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Each code shows a toast only on denial and does nothing on grant. Because the whole
		// array is always requested, grantResults[0] is the storage-read result for every code.
		switch (requestCode) {
			case 100: {
				if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					// PERMISSION DENIED
					Toast.makeText(mContext, "您拒绝了申请，请到设置中授予读取外部存储权限", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 200: {
				if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					// PERMISSION DENIED
					Toast.makeText(mContext, "您拒绝了申请，请到设置中授予写入外部存储权限", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 300: {
				if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					// PERMISSION DENIED
					Toast.makeText(mContext, "您拒绝了申请，请到设置中授予拍照权限", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default:
				break;
		}
	}
}
