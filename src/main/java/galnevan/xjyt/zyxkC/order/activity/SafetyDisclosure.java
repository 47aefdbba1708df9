/*
 * Runs the safety disclosure form: when an itemId arrives in the intent it loads that form with
 * querySecurity and shows it read-only; otherwise it starts location, lets the user add a photo
 * and saves the form with saveSecurity. A photo from the camera, the gallery or a crop is scaled,
 * written to a temp file and posted as multipart form data on a worker thread. handler1 then takes
 * the returned URL into dispatch and shows the image. The shared fields bitmapcach, urlpath and
 * dispatch carry the photo through these steps. Server replies for the form reach dataHandle,
 * which branches on the parsed type.
 */
package galnevan.xjyt.zyxkC.order.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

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

import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.order.entity.Security;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.ImageUtils;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.FileUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.SelectPicPopupWindow;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;

/**
 * @Description:安全交底单
 *
 */
public class SafetyDisclosure extends ListActivity {
	private ImageView img_pgd;
	/**
	 * Starts as "1" and becomes "2" when the photo is tapped in edit mode; handler1 stores the
	 * uploaded URL and shows it only when the value is "2".
	 */
	private String pgFlag="1";
	/**
	 * These codes tie each startActivityForResult call to its branch in onActivityResult.
	 */
	public static final int REQUESTCODE_PICK = 0;// 相册选图标记
	public static final int REQUESTCODE_TAKE = 1;// 相机拍照标记
	public static final int REQUESTCODE_CUTTING = 2;// 图片裁切标记
	private SelectPicPopupWindow menuWindow; // 自定义弹出框类
	private String jobid,contid,name,bcname,itemId,comfirm;
	/**
	 * Read from the intent and sent as "id" by saveSecurity.
	 */
	private String sec_id; //保存后的 id
	/**
	 * Server path of the uploaded photo, set in handler1 and sent as "photo" when a new form is
	 * saved.
	 */
	private String dispatch; //上传后的图片地址
	private LinearLayout linear_add,linear_sub,linear_confim;
	private TextView tv_name,tv_contname,tv_gps,tv_yesno,tv_confimtime;
	private EditText et_described,et_lelConcentration,et_o2Concentration,et_remark;
	private List<PicClass> list = new ArrayList<PicClass>();
	private List<PicClass> list2 = new ArrayList<PicClass>();
	private int delPic=0;
	private String imgUrl="http://";
	//头像
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
/**
 * The last decoded or cropped bitmap; the upload thread reads it, so it must be set before that
 * thread starts.
 */
private	Bitmap bitmapcach;
	/**
	 * Static so the upload flow and handler1 share one progress dialog; handler1 dismisses
	 * whichever dialog was shown last.
	 */
	private static ProgressDialog pd;
	/**
	 * Full image URL built by initUrlImg; in view mode, tapping the image opens it in ShowPic only
	 * once this is set.
	 */
	String urlStr1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_safety_disclosure);
		// bindData must run first because bindListener uses the views it looks up.
		bindData();
		bindListener();
	}
	// 返回
	public void back_bt(View view) {
		finish();
	}

	@Override
	protected void bindData() {
		jobid=getIntent().getStringExtra("jobid");//作业Id
		contid=getIntent().getStringExtra("contid");//合同Id
		name=getIntent().getStringExtra("name");//作业名
		bcname=getIntent().getStringExtra("bcname");//检修单位
		itemId=getIntent().getStringExtra("itemId");//安全交底单Id
		comfirm=getIntent().getStringExtra("comfirm");//安全交底单确认
		sec_id=getIntent().getStringExtra("sec_id");
		img_pgd = (ImageView) findViewById(R.id.img_pgd);
		linear_add =(LinearLayout) findViewById(R.id.linear_add);
		linear_sub=(LinearLayout) findViewById(R.id.linear_sub);
		linear_confim=(LinearLayout) findViewById(R.id.linear_confim);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_contname = (TextView) findViewById(R.id.tv_contname);
		tv_gps = (TextView) findViewById(R.id.tv_gps);
		tv_yesno= (TextView) findViewById(R.id.tv_yesno);
		tv_confimtime=(TextView) findViewById(R.id.tv_confimtime);
		et_described = (EditText) findViewById(R.id.et_described);
		et_lelConcentration = (EditText) findViewById(R.id.et_lelConcentration);
		et_remark = (EditText) findViewById(R.id.et_remark);
		tv_name.setText(name);
		tv_contname.setText(bcname);
		// A non-empty itemId means an existing form: the text fields are locked and the details
		// are fetched. The else branch is the only one that starts location, so mLocClient stays
		// null in view mode.
		if(!StringUtil.isEmpty(itemId)){
			linear_sub.setVisibility(View.GONE);
			et_remark.setEnabled(false);
			et_described.setEnabled(false);
			getItemInfo();
		}else{
			initLocation();
			linear_sub.setVisibility(View.VISIBLE);
			et_remark.setEnabled(true);
			et_described.setEnabled(true);
			img_pgd.setEnabled(true);
		}
		// This check runs after the one above, so comfirm alone decides whether linear_sub is
		// shown: a non-empty value hides the submit button and shows the confirmation panel
		// instead.
		if(!StringUtil.isEmpty(comfirm)){
			linear_sub.setVisibility(View.GONE);
			linear_confim.setVisibility(View.VISIBLE);
		}else{ 
			linear_sub.setVisibility(View.VISIBLE);
			linear_confim.setVisibility(View.GONE);	
		}
	  }



	/**
	 * Must be called on the main thread, as the SDK comment below says; onDestroy stops the client
	 * it starts.
	 */
	public void initLocation() {
		//定位服务的客户端。宿主程序在客户端声明此类，并调用，目前只支持在主线程中启动
		mLocClient = new LocationClient(this);
		MyLocationListenner myListener =new MyLocationListenner();
		//注册监听函数
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 1000 ms, but the listener uses only the first one because of
		// isFirstLoc.
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
		}

	@Override
	protected void onDestroy() {
		// The null check covers view mode, where initLocation is never called.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onDestroy();
	}

	
	
	
	@Override
	protected void bindListener() {
		img_pgd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// In view mode a tap only shows the loaded image; in edit mode it marks the upload
				// as the disclosure photo and opens the camera/gallery menu.
				if(!StringUtil.isEmpty(itemId)){
					//点击照片展示图片
					if(!StringUtil.isEmpty(urlStr1)){
						Intent intent = new Intent();
						intent.putExtra("url", urlStr1);
						intent.setClass(SafetyDisclosure.this, ShowPic.class);
						startActivity(intent);
					}
				
				}else{
					//点击照片进行上传照相
					pgFlag="2";
					// 实例化SelectPicPopupWindow
					menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(SafetyDisclosure.this.findViewById(R.id.mainLayout), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
				
				}
				}
		});
		//保存安全交底单
		linear_sub.setOnClickListener(new OnClickListener() {
			
			@Override
		public void onClick(View v) {
				// myBuilder inflates CustomView, so the buttons can only be looked up after this
				// call; each click builds a new dialog and view.
				final AlertDialog.Builder myBuilder = myBuilder(SafetyDisclosure.this);
				final AlertDialog dialog = myBuilder.show();
			dialog.setCanceledOnTouchOutside(false);// 设置点击旁边不能取消显示
				Button bt_sure=(Button) CustomView.findViewById(R.id.bt_sure);
				Button cancle =(Button) CustomView.findViewById(R.id.cancle);
				cancle.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try{
							dialog.dismiss();	
						}catch (Exception e){
						}

					}
				});
				// The dialog stays open here; on a successful save dataHandle finishes the
				// activity.
				bt_sure.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						saveSecurity();
					}
				});
			}
		});
        linear_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}
	

	private View CustomView;
	/**
	 * 显示自定义对话框
	 * 
	 * @param safetyDisclosure
	 *            当前activity
	 * @return 对话框构造器
	 */
	protected AlertDialog.Builder myBuilder(SafetyDisclosure safetyDisclosure) {
		// Replaces CustomView with a new inflated layout each time, and bindListener reads the
		// buttons from that field right after this returns.
		LayoutInflater infalter = getLayoutInflater();
		AlertDialog.Builder myBuilder = new AlertDialog.Builder(safetyDisclosure, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		CustomView = infalter.inflate(R.layout.dialog_sub_sure, null);
		myBuilder.setView(CustomView);
		return myBuilder;
	}
	
	
	//安全交底单保存
	private void   saveSecurity (){
		Map<String, String> params = new HashMap<String, String>();
		// An opened form sends only sec_id; a new one also sends what was entered and the photo.
		params.put("id", sec_id);
		// An empty itemId means a new form, so the entered text, the GPS address from tv_gps and
		// the uploaded photo path are added.
		if(StringUtil.isEmpty(itemId)){
			params.put("jobId", jobid);
			params.put("described", et_described.getText().toString());
			params.put("remark", et_remark.getText().toString());
			params.put("gps", tv_gps.getText().toString());
			params.put("lelConcentration", et_lelConcentration.getText().toString());
			params.put("photo", dispatch);
		}
		    // The reply is parsed as RegistData and reaches dataHandle, which finishes the
		    // activity when success is "true".
		    DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/App/manage/jobs", "saveSecurity", params, RequestMethod.POST,
				RegistData.class);
	}
	
	private void   getItemInfo(){//安全交底单详情
		Map<String, String> params = new HashMap<String, String>();
	  	// The form is looked up by itemId under the key "sno"; the reply is parsed as Security and
	  	// filled into the views by dataHandle.
	  	params.put("sno", itemId);
	    DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/App/manage/jobs", "querySecurity", params, RequestMethod.POST,
				Security.class);
	}
	
	

//***********************************************3屏+头像上传************************************************	
  	private OnClickListener itemsOnClick = new OnClickListener() {
		public void onClick(View v) {
			// 取消弹出菜单
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.takePhotoBtn: {// 拍照
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes its full-size image to IMAGE_FILE_NAME in external
                    // storage, and onActivityResult reads the same path back; the URI comes from
                    // getUriForFile so it works on API 24 and up.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(SafetyDisclosure.this,new File(Environment.getExternalStorageDirectory(),IMAGE_FILE_NAME)));
					startActivityForResult(intent, REQUESTCODE_TAKE); 
				break;
			}
			case R.id.pickPhotoBtn:// 相册选择图片
				Intent intent = new Intent(Intent.ACTION_PICK, null);
                // 如果朋友们要限制上传到服务器的图片类型时可以直接写如：image/jpeg 、 image/png等的类型
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
	            startActivityForResult(intent, REQUESTCODE_PICK);
				break;
			default:
				break;
			}
		}
	};
	
	public static final int MIN_CLICK_DELAY_TIME = 900;
	private Bitmap photo;
	private String urlpath;
	// 获取文件的Uri，Android 7.0 及以上使用FileProvider
	public static Uri getUriForFile(Context context, File file) {
	    // Rejects a null context or file at once. The FileProvider authority must match the
	    // provider declared in the app manifest, or getUriForFile throws.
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
	/**
	 * Every result ends in setPicToView2 or setPicToView, which start the upload.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			switch (requestCode) {
			case REQUESTCODE_PICK: 
				// For the gallery a cancel gives a null data Intent, so data.getData() throws and
				// the catch turns it into a no-op; resultCode is not checked here.
				try {
				setPicToView2(data.getData());
				} catch (NullPointerException e) {
					e.printStackTrace();// 用户点击取消操作
				}

				break;
			case REQUESTCODE_TAKE:
				// 0 is RESULT_CANCELED, so a cancelled capture is skipped; Uri.fromFile is enough
				// because the file is read through this app's own ContentResolver.
				if (resultCode != 0) {
					File temp=new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
					Uri imageFileUri=Uri.fromFile(temp);
				setPicToView2(imageFileUri);
				}
				
				break;
			case REQUESTCODE_CUTTING://相册图片裁剪
				// Only the crop flow returns here, with the bitmap in the "data" extra that
				// setPicToView reads.
				if (data != null) {
					setPicToView(data);
				}
				break;
			default:
				break;
			}
     }
	
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// return-data puts the cropped bitmap in the result Intent instead of a file, as
		// setPicToView expects.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUESTCODE_CUTTING);
		
	}
	/**
	 * 选取或拍摄图片后按屏幕尺寸压缩，保存并上传
	 */
	private void setPicToView2(Uri uri) {
		ContentResolver cr= getContentResolver();
		if (null != uri) {

		try {
			 final BitmapFactory.Options options = new BitmapFactory.Options();
			 // The first decode reads only the size, so the image's dimensions are known without
			 // loading its pixels.
			 options.inJustDecodeBounds = true;
			//这段代码获取屏幕的分辨率
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float hh = dm.heightPixels;
			float ww = dm.widthPixels;
			//先解码一次以取得原始图像尺寸
			BitmapFactory.decodeStream(cr.openInputStream(uri), null, options);
			//计算宽度和高度的缩放比例并保存。通过将输入的这些变量除以目标图像的最大尺寸来计算.
			int width = options.outWidth;
			int height = options.outHeight;
			//缩放的比例
			int be = 1;
			double scale = 1;
	           // Example on a 1080x1920 screen: a 4000x3000 photo is wider than tall, so scale =
	           // 4000/1080 ≈ 3.70, log2 ≈ 1.89, ceil gives 2, be = 4 and inSampleSize = 5. A photo
	           // no larger than 540x960 keeps scale 1, so be = 1 and inSampleSize = 2.
	           if (width <=ww/2 &&height <=hh/2) {
	              scale=1;
	           } else if (width >= height) {
	              scale = width /ww;
	           } else if (width < height) {
	              scale = height /hh;
	           }
	           double a = Math.log(scale)/Math.log(2);//也可以用<<：向左移位运算符
	           be =(int)Math.pow(2, Math.ceil(a));
	           options.inSampleSize = be+1;
	           options.inJustDecodeBounds = false;
	           
	           // The stream is opened again because the first decode used up the first stream.
	           Bitmap bitmap1 = BitmapFactory.decodeStream(cr.openInputStream(uri),
							null, options);
	           this.bitmapcach=bitmap1;
			photo =bitmap1;
			} catch (Exception e) {
                   e.printStackTrace();
           }
		new BitmapDrawable(null, photo);
		  // The file written here is what uploadImageRunnable sends as the "image" part.
		  urlpath=FileUtil.saveFile(mContext, "temphead.jpg", photo);
		  //******************************以下开始对图片进行上传****************************
		  pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			//上传服务器代码
		  if(TextUtils.isEmpty(imgUrl)){
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
		  }else{
				// The network call runs off the main thread; it reports back through handler1.
				new Thread(uploadImageRunnable).start();
		  }
		}
		    
	}
	

	 Runnable uploadImageRunnable = new Runnable() {
			@Override
			public void run() {
				// Reset so a failed request leaves nothing from an earlier upload for handler1 to
				// parse.
				resultStr = "";
				Map<String, String> textParams = new HashMap<String, String>();
				Map<String, File> fileparams = new HashMap<String, File>();
				try {
					String ccc =  convertIconToString(bitmapcach);//转换成base64格式的
					String uploadUrl = http.URLConstant.URL_BASE+"platform/upload/---9527"+"uploadFile?folder=1---9527";
					// Removing the marker text leaves URL_BASE +
					// "platform/upload/uploadFile?folder=1" as the upload endpoint.
					uploadUrl=uploadUrl.replace("---9527","");
					URL url =new URL(uploadUrl);
					Map<String, String> textParams1 = new HashMap<String, String>();
					Map<String, File> fileparams1 = new HashMap<String, File>();
					File file=new File(urlpath);
					fileparams1.put("image", file);
					HttpURLConnection conn = null;
					OutputStream out;
					conn = (HttpURLConnection) url.openConnection();
					// Allows 5000 ms to connect; a timeout throws into the catch below and still
					// ends in message 110.
					conn.setConnectTimeout(5000);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");  
					conn.setUseCaches(false); //使用Post方式不能使用缓存
					//设置相关属性
					conn.setRequestProperty("Charset", "UTF-8");  
					conn.setRequestProperty("ser-Agent", "Fiddler");  
					// The boundary declared here has to match the one NetUtil writes around each
					// part; paramsEnd closes the body before the stream is closed.
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");  
					out = conn.getOutputStream();
					DataOutputStream ds = new DataOutputStream(out);
					//给服务器传入文字参数  
					NetUtil.writeStringParams(textParams1, ds);
					//给服务器传入文件参数  
					NetUtil.writeFileParams(fileparams1, ds);
					NetUtil.paramsEnd(ds);
					out.close();
					if (conn.getResponseCode() == 200) {
						InputStream is = conn.getInputStream();
						resultStr = NetUtil.readString(is);
					 
					} else {
						// Toasts must run on the UI thread, and this Runnable is on a worker
						// thread.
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
				// Message 110 is sent on success and on failure alike. On failure resultStr stays
				// as emptied above, and parsing it in handler1 throws and is
				// caught.
				handler1.sendEmptyMessage(110);
			}
		};
		/**
		 * Written by the upload thread and read by handler1 after message 110.
		 */
		private String resultStr="";
		 //上传图片完成后的处理
		Handler handler1=new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				// handler1 is created with the activity on the main thread, so this runs on the
				// main thread and can touch the views and the dialog.
				if(msg.what==110){
					pd.dismiss();
					try {
						// The reply is mapped onto RegistDataL; its url becomes dispatch, which
						// saveSecurity later sends as "photo".
						JSONObject retCtnJsonObj1 = new JSONObject(resultStr); 
						RegistDataL rd = (RegistDataL) JSONParseUtil.reflectObject(RegistDataL.class, retCtnJsonObj1);
						if("2".equals(pgFlag)){
							dispatch=rd.getUrl();
							initUrlImg(img_pgd, dispatch);
						}
					} catch (Exception e) { 
						 e.printStackTrace();
					}
				}
					return false;
			}
		});
		
		 /**
		  * 保存裁剪之后的图片数据
		  * @param picdata
		  */
		 private void setPicToView(Intent picdata) {
			 Bundle extras = picdata.getExtras();
			 if (extras != null) {
								 // The crop activity returns the cropped bitmap in the "data"
								 // extra, since return-data was set to true.
								 Bitmap photo = extras.getParcelable("data");
								 new BitmapDrawable(null, photo);
	 			 bitmapcach=photo;
	 			 // Same temp file name as setPicToView2, so a cropped image replaces any earlier
	 			 // one before the same upload runs.
	 			 urlpath=FileUtil.saveFile(mContext, "temphead.jpg", photo);
	 			 //******************************以下开始对图片进行上传****************************
	 			  pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
	 				//上传服务器代码
	 			  if(TextUtils.isEmpty(imgUrl)){
	 					Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
	 					pd.dismiss();
	 			  }else{
	 					new Thread(uploadImageRunnable).start();
	 			  }
	 		     
			 }
			
		 }
			public static String convertIconToString(Bitmap bitmap)
		   		{
		   		ByteArrayOutputStream baos = new ByteArrayOutputStream();// outputstream
		   		// PNG is lossless, so the 100 quality value has no effect; Base64.DEFAULT inserts
		   		// line breaks in the output.
		   		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		   		byte[] appicon = baos.toByteArray();// 转为byte数组
		   		return Base64.encodeToString(appicon, Base64.DEFAULT);
		   
		   		}
////***********************************************3屏+头像上传*****************************************		
		 protected void initUrlImg(final ImageView img_title, String pic){
				URL url = null;
				urlStr1  = http.URLConstant.URL_BASE;
				// The first character of pic is dropped before it is joined to the base URL, so a
				// pic of "/upload/a.jpg" gives URL_BASE + "upload/a.jpg".
				urlStr1+=pic.substring(1);
				if(StringUtil.isEmpty(pic) || "null".equals(pic))
					return;
					try {
					    url = new URL(urlStr1);
				       } catch (Exception e) {
				    	   e.printStackTrace();
				       return ;
				       }
					// The cache key is the full URL with every "/" removed; the bitmap is set only
					// when loading succeeds.
					ImageUtils.onLoadImage(urlStr1.replace("/", ""),url, new ImageUtils.OnLoadImageListener() {
					@Override
					public void OnLoadImage(Bitmap bitmap,String bitmapPath) {
					if(bitmap!=null){
						img_title.setImageBitmap(bitmap);
					}
				    }
			   });
			
		 }
		 
		    private LocationClient mLocClient;
			private String lat,lung;
			private LocationClient mLocationClient = null;
					/**
					 * Lets the listener act only on the first fix even though the client keeps
					 * reporting every second.
					 */
					boolean isFirstLoc = true; // 是否首次定位     非第一次就是false
					/**
					 * 定位SDK监听函数
					 */
					public class MyLocationListenner implements BDLocationListener {
					
						@Override
						public void onReceiveLocation(BDLocation location) {
							// 没有定位结果时不处理
							if (location == null )
								return;
							MyLocationData locData = new MyLocationData.Builder()
									.accuracy(location.getRadius())
									// 此处设置开发者获取到的方向信息，顺时针0-360
									.direction(location.getDirection()).latitude(location.getLatitude())
									.longitude(location.getLongitude()).build();
							if (isFirstLoc) {
								isFirstLoc = false;
								LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
								lat=String.valueOf(location.getLatitude());
								lung=String.valueOf(location.getLongitude());
								// The address text shown here is what saveSecurity sends as "gps".
								tv_gps.setText(location.getCity() +location.getDistrict()+location.getStreet());
							
							}
							
						}
					  }

	 @Override
		protected void sendRequest() {
		 
		}
		 
		 
	//处理返回数据
		@Override
		protected void dataHandle(Object data) {
			// The two request types are told apart by the class each reply was parsed into:
			// Security for the details query, RegistData for a save.
			if(data==null)
				return;
			if(data instanceof Security){
				Security sy = (Security) data;
				try {
					// The payload is nested, so its data field is parsed again into a second
					// Security that holds the form fields; any parse error leaves the views as
					// they were.
					JSONObject retCtnJsonObj = new JSONObject(sy.getData().toString()); 
					Security sey= (Security) JSONParseUtil.reflectObject(Security.class, retCtnJsonObj);
					
					tv_name.setText(sey.getSname());//签发人
					tv_contname.setText(sey.getContname());//检修单位
					tv_gps.setText(sey.getGps());//GPS
					et_described.setText(sey.getDescribed());
					et_remark.setText(sey.getRemark());
					tv_confimtime.setText(sey.getComfirm_time());
					if(!StringUtil.isEmpty(sey.getPhoto())){//照片
						initUrlImg(img_pgd, sey.getPhoto());
					}
					// comfirm "1" shows the form as confirmed.
					tv_yesno.setText("1".equals(sey.getComfirm())?"是":"否");
					} catch (Exception e) {
					 }
			}else if (data instanceof RegistData) {
				RegistData rd = (RegistData) data;
				// success arrives as the string "true"; on failure the server's message is shown
				// and the form stays open.
				if ("true".equals(rd.getSuccess())) {
					Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
					
						finish();
				} else {
					Toast.makeText(mContext, rd.getMsg(), Toast.LENGTH_SHORT).show();
				}
		}
		}
}
