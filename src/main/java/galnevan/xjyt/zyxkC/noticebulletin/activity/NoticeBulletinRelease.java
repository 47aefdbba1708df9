/*
 * Screen for composing a notice (title, content, type and pictures) or, when an itemId extra is
 * present, showing an existing notice read-only. A picture chosen from the camera or gallery is
 * decoded at reduced size, saved to a temporary file and uploaded by a multipart POST on a
 * background thread. handler1 then records the returned id and calls initpic. initpic edits the
 * shared list and rebuilds the grid adapter from it, newest first, with a trailing null entry. The
 * next-step button joins the ids of the list entries into a comma-separated string and passes it
 * with the text fields to NextStep.
 */
package galnevan.xjyt.zyxkC.noticebulletin.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.noticebulletin.entity.NoticeViewClass;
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
import galnevan.xjyt.zyxkC.visitrecords.adapter.PicListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitExperience;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;

/**
 * @classname：NoticeBulletinRelease
 * @Description：通知公告首页，选择类型
 */
public class NoticeBulletinRelease extends ListActivity {
	
	private TextView tv_noticetype_x,tv_noticetype_s,tv_go_to_nextstep,tv_noticetype;
	private EditText et_title;
	private EditText et_content;
	/**
	 * Notice type sent to the next step: "1" by default and when tv_noticetype_s is tapped, "2"
	 * when tv_noticetype_x is tapped.
	 */
	private String noticeType = "1";
	/** 查看详情时，带有item的id */
    private String itemId;

	/**返回照片*/
	private Bitmap bitmapcach;
	/**
	 * Raw server reply written by the upload thread and read by handler1 after message 110; it is
	 * reset to empty at the start of each upload, so a failed request leaves it empty.
	 */
	private String resultStr="";

	private ImageView img_pic1;
	private Bitmap photo;
	/**
	 * Static so the upload handler can dismiss the dialog shown in setPicToView.
	 */
	private static ProgressDialog pd;
	/** 用来标识请求照相功能的activity */
	public static final int REQUESTCODE_TAKE = 1;
	public final static int MIN_CLICK_DELAY_TIME = 900;
	/** 用来标识请求裁剪图片后的activity */
	public static final int REQUESTCODE_CUTTING = 2;
	/** 用来标识请求gallery的activity */
	public static final int REQUESTCODE_PICK = 0;
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";

	private SelectPicPopupWindow menuWindow; // 自定义弹出窗口工具类
	private String urlpath; // 图片本地路径
	private GridView grid_pic;

	private PicListAdapter adapter;

	/** 上传照片地址*/
	private String imgUrl = "http://";
	/**
	 * Picture entries in insertion order; an entry with an empty id is a placeholder, other ids
	 * come from the server. The grid shows this list reversed.
	 */
	private List<PicClass> list =new ArrayList<PicClass>();
	private List<PicClass> list2 = new ArrayList<PicClass>();
	//上传图片返回的id
	private String ufId;

	private String is_submit;
	/**
	 * Set to 1 by the delete button so the next initpic call removes picId from list instead of
	 * adding the new photo; initpic resets it to 0.
	 */
	private int delPic = 0;
	private ImageLoader il;

	/**
	 * Id of the grid item last tapped or deleted; when empty, an upload appends a new entry,
	 * otherwise the upload replaces the entry carrying this id.
	 */
	private String picId;

	static NoticeBulletinRelease act = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_notice_bulletin_relese);
		act = this;
		bindData();
		bindListener();
		

	}
	/**
	 * 返回
	 */
	public void back_bt(View v){
		finish();
	}
	/**
	 * 数据绑定
	 */
	@Override
	protected void bindData() {
		tv_go_to_nextstep = (TextView)findViewById(R.id.tv_go_to_nextstep);
		tv_noticetype_x = (TextView)findViewById(R.id.tv_noticetype_x);
		tv_noticetype_s = (TextView)findViewById(R.id.tv_noticetype_s);
		tv_noticetype = (TextView)findViewById(R.id.tv_noticetype);

		et_title = (EditText)findViewById(R.id.et_title);
		et_content = (EditText)findViewById(R.id.et_content);

		itemId = getIntent().getStringExtra("itemId");
		is_submit = getIntent().getStringExtra("is_submit");

		grid_pic = (GridView)findViewById(R.id.grid_pic);
		adapter =new PicListAdapter(mContext ,this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The adapter list always ends with a null entry, and no delete or replace
				// listeners are attached for it.
				if(grid_pic.getItemAtPosition(position)!=null){
					final LinearLayout linear_del_pic = (LinearLayout)view.findViewById(R.id.linear_del_pic);
					final PicView pv = (PicView)view.getTag();
					// When is_submit is "1" the notice is read-only: the delete control is hidden
					// and tapping a picture opens nothing.
					if("1".equals(is_submit)){
						linear_del_pic.setVisibility(View.GONE);
					}
					linear_del_pic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							delPic = 1;
							// The adapter list is cleared first because initpic appends all of
							// list2 to it rather than replacing its contents.
							if(adapter.getList()!= null){
								adapter.getList().clear();
							}
							// The item's id is read from the id TextView held by the PicView tag.
							picId = pv.getId().getText().toString();
							delectItemPic(picId);
							initpic();
						}
					});
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(!"1".equals(is_submit)){
								if(adapter.getList()!= null){
									adapter.getList().clear();
								}
								picId = pv.getId().getText().toString();
								menuWindow = new SelectPicPopupWindow(NoticeBulletinRelease.this.mContext, itemsOnClick);
								menuWindow.showAtLocation( findViewById(R.id.mainLayout), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
							}
						}
					});
				}
				return view;
			}
		};
		grid_pic.setAdapter(adapter);

		//判断为查看详情时，itemId带值
		if(!StringUtil.isEmpty(itemId)){
			//获取详细信息
			getItemIdInfo();
			et_content.setEnabled(false);
			et_title.setEnabled(false);
			tv_noticetype_s.setVisibility(View.GONE);
			tv_noticetype_x.setVisibility(View.GONE);
			tv_go_to_nextstep.setVisibility(View.GONE);
			tv_noticetype.setVisibility(View.VISIBLE);
		}else{
			// New notice: initpic runs with picId empty and delPic 0, so it appends an entry whose
			// photo and id are still null and adds the trailing null to the grid.
			initpic();
			et_content.setEnabled(true);
			et_title.setEnabled(true);
			tv_noticetype_s.setVisibility(View.VISIBLE);
			tv_noticetype_x.setVisibility(View.VISIBLE);
			tv_go_to_nextstep.setVisibility(View.VISIBLE);
			tv_noticetype.setVisibility(View.GONE);
		}

	}

	/**
	 * 为弹出窗口实现监听类
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The popup is dismissed before branching, so any button closes it.
			menuWindow.dismiss();
			switch (v.getId()) {
				// 拍照
				case R.id.takePhotoBtn:
					Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes the full-size image to this file on external storage;
					// onActivityResult reads the same path back.
					intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
					startActivityForResult(intentFromCapture, REQUESTCODE_TAKE);
					break;

				// 从相册中选择
				case R.id.pickPhotoBtn:
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, REQUESTCODE_PICK);
					break;

				default:
					break;
			}
		}

	};

	/**
	 * 返回照片数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUESTCODE_PICK:
				try {
					// Gallery results are handled whatever the result code; if nothing was picked
					// data is null and the resulting NullPointerException is caught and printed.
					setPicToView(data.getData());
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;

			case REQUESTCODE_TAKE:
				// 当选择拍照时调用
				if (resultCode != 0) {
					File temp = new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
					setPicToView(Uri.fromFile(temp));
				}
				break;
		}
	}

	/**
	 * 剪切图片
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Requests a square 1:1 crop scaled to 300 by 300, with the bitmap returned inside the
		// result Intent, under REQUESTCODE_CUTTING.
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
	 * 按屏幕尺寸缩放读取图片并上传
	 * @param uri
	 */
	@SuppressWarnings("deprecation")
	private void setPicToView(Uri uri) {
		if(uri!=null) {
			ContentResolver cr = this.getContentResolver();
			try {
				float hh, ww;
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				hh = dm.heightPixels;// 屏幕高（像素，如：800p）
				ww = dm.widthPixels;//屏幕宽 （像素，如：480px）

				BitmapFactory.Options opts = new BitmapFactory.Options();
				// First pass reads only the image dimensions into opts without allocating pixels;
				// the stream is reopened for the real decode because it cannot be rewound.
				opts.inJustDecodeBounds = true;
				InputStream in = cr.openInputStream(uri);
				try {
					BitmapFactory.decodeStream(in, null, opts);
				} finally {
					in.close();
				}

				int w = opts.outWidth;
				int h = opts.outHeight;
				int size = 1;
				// Downscaling is chosen only when a side exceeds half the screen. Example:
				// 2000x1500 image on a 480x800 screen uses the wider side, 2000/480 = 4.17, log2 =
				// 2.06, ceil 3, size 8.
				if (w > ww / 2 || h > hh / 2) {
					double x = w >= h ? w / ww : h / hh;
					x = Math.log(x) / Math.log(2);
					x = Math.ceil(x);
					size = (int) Math.pow(2, x);
				}


				// One is added to the computed factor, so the example above decodes with
				// inSampleSize 9, and a small image (size 1) is still decoded at 2.
				opts.inSampleSize = size + 1;
				opts.inJustDecodeBounds = false;
				in = cr.openInputStream(uri);
				try {
					photo = BitmapFactory.decodeStream(in, null, opts);
				} finally {
					in.close();
				}
				// bitmapcach keeps the decoded photo for the upload thread; if decoding throws,
				// photo and bitmapcach keep their previous values.
				bitmapcach = photo;
			} catch (Exception e) {
				e.printStackTrace();
			}

			new BitmapDrawable(null, photo);
			// The saved file path is what the upload sends; the bitmap itself is only converted to
			// Base64 in the runnable.
			urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);

			// The dialog stays up until handler1 receives message 110 from the upload thread.
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");

			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
				return;
			}
			// The network request runs off the main thread; its result comes back through
			// handler1.
			new Thread(uploadImageRunnable).start();

		}
	}

	public static String convertIconToString(Bitmap bitmap)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();//outputstream
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();// 转为byte数组
		// Encodes the bitmap as lossless PNG bytes and returns them as Base64 text with default
		// line wrapping.
		return Base64.encodeToString(appicon, Base64.DEFAULT);

	}

	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			resultStr = "";
			HashMap<String, String> fixedParams = new HashMap<>();
			HashMap<String, File> fileparams = new HashMap<>();
			try {
				String data =convertIconToString(bitmapcach);
				java.lang.String path = http.URLConstant.URL_BASE + "app/oa/notice/noticePicUpload";
				URL url = new URL(path);
				Map<String, String> textParams = new HashMap<String, String>();
				Map<String, File> fileparams_net = new HashMap<String, File>();
				File imgfile = new File(urlpath);
				// The file goes out under the form field name "image"; textParams is empty, so no
				// text fields are written.
				fileparams_net.put("image", imgfile);
				// 创建一个URL连接
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000); //超时设置
				conn.setDoOutput(true);//允许输出
				conn.setRequestMethod("POST"); //提交模式
				conn.setUseCaches(false);
				conn.setRequestProperty("Charset", "UTF-8");//设置编码
				conn.setRequestProperty("ser-Agent", "Fiddler");
				//添加去登陆时的Session
				conn.setRequestProperty("Cookie", "JSESSIONID="+HttpRequestUtil.cookieStore.getCookies().get(0).getValue());
				// The boundary declared here has to match the one NetUtil writes between parts and
				// at the end of the body.
				conn.setRequestProperty("Content-Type","multipart/form-data; boundary=--my_boundary--");

				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);
				NetUtil.writeStringParams(textParams, ds);
				NetUtil.writeFileParams(fileparams_net, ds);
				NetUtil.paramsEnd(ds);
				// Closing the stream finishes the body; getResponseCode then sends the request and
				// waits for the reply.
				os.close();

				// 从返回的输入流读取响应信息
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
			// Sent after both success and failure so the dialog is always dismissed on the main
			// thread.
			handler1.sendEmptyMessage(110);
		}
	};

	/**
	 * Built during activity construction on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	Handler handler1 = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 110) {
				pd.dismiss();
				try {
					// An empty resultStr makes the JSONObject constructor throw, which is caught,
					// so a failed upload leaves list and grid unchanged.
					RegistData rd = (RegistData) JSONParseUtil.reflectObject(RegistData.class, new JSONObject(resultStr));
					ufId  = rd.getCONTENT().toString();
					//如果id不为null，更新id
					if(!StringUtil.isEmpty(picId)) {
						delectItemPic(picId);
						for(int x =0;x<adapter.getList().size();x++){
							PicClass pc = (PicClass)adapter.getList().get(x);
							if(pc.getId().equals(picId)){
								adapter.getList().remove(x);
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

	/*
	 * 圆角矩形
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output;
		// Both branches create an ARGB_8888 bitmap the size of the input.
		if (width < 180 || height < 180) {
			output = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);

		} else {
			output = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);

		}

		final Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, width);
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// Radius is three quarters of the square's diagonal; for width 200 it is sqrt(80000) *
		// 0.75, about 212.
		int radius = (int) (Math.sqrt(width * width * 2.0) * 3.0 / 4.0);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		// SRC_IN keeps the bitmap's pixels only where the rounded rectangle was painted, leaving
		// the rest transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);


		return output;
	}


	/**
	 * 刷新图片列表
	 */
	protected void initpic() {
		if(delPic == 1){
			delPic = 0;

			for(int x=0;x<list.size();x++){
				PicClass pc = (PicClass)list.get(x);
				// Removes the entry whose id matches the deleted picture.
				if(picId.equals(pc.getId())){
					list.remove(x);
				}
			}

			// With four entries left and the first one holding a real id, a placeholder is put
			// back in front. Example: [A,B,C,D,E] minus C gives [A,B,D,E], then [blank,A,B,D,E].
			if(list.size()==4){
				PicClass pc = (PicClass)list.get(0);
				if(!StringUtil.isEmpty(pc.getId())){
					PicClass pc1 = new PicClass();
					pc1.setId("");
					list.add(0,pc1);
				}
			}
		}else{
			// Empty picId means a new upload, appended at the end with the photo and the id
			// returned by the server.
			if(StringUtil.isEmpty(picId)){
				PicClass pc = new PicClass();
				pc.setPic(photo);
				pc.setId(ufId);
				list.add(pc);
			}else{
				for(int i=0;i<list.size();i++){
					PicClass pc = (PicClass)list.get(i);
					if(picId.equals(pc.getId())){
						// A replaced picture keeps its position; clearing the url makes the entry
						// carry the new bitmap and id instead of the old address.
						pc.setPic(photo);
						pc.setUrl("");
						pc.setId(ufId);
					}
				}
			}

			int pc1=5;

			// More than five entries drops placeholders. Example: a blank entry plus five photos
			// is six entries, so the blank one is removed, leaving five.
			if(list.size() > pc1){
				for(int j =0;j<list.size();j++){
					PicClass pc = (PicClass)list.get(j);
					if(StringUtil.isEmpty(pc.getId())){
						list.remove(j);
					}
				}
			}
		}


		list2 = new ArrayList<PicClass>();
		// Reversed so the newest entry appears first: list [blank,A,B] becomes [B,A,blank], and
		// the adapter gets [B,A,blank,null].
		for(int i=list.size()-1;i>=0;i--){
			PicClass pc = (PicClass)list.get(i);
			list2.add(pc);
		}

		// 处理界面显示
		if(adapter.getList().contains(null)){
			adapter.getList().remove(null);
		}
		adapter.getList().addAll(list2);
		adapter.setHaveMore(false);
		adapter.getList().add(null);
		adapter.notifyDataSetChanged();

	}

	@Override
	protected void sendRequest() {

	}

	/**
	 * 监听事件注册
	 */
	@Override
	protected void bindListener() {
		tv_noticetype_x.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_noticetype_x.setBackgroundResource(R.drawable.shape_bluecolor_bk);
				tv_noticetype_x.setTextColor(Color.parseColor("#ffffff"));
				tv_noticetype_s.setBackgroundResource(R.drawable.shap_maincolor_bk);
				tv_noticetype_s.setTextColor(Color.parseColor("#00A0E9"));
				noticeType = "2";
			}
		});

		tv_noticetype_s.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_noticetype_s.setBackgroundResource(R.drawable.shape_bluecolor_bk);
				tv_noticetype_s.setTextColor(Color.parseColor("#ffffff"));
				tv_noticetype_x.setBackgroundResource(R.drawable.shap_maincolor_bk);
				tv_noticetype_x.setTextColor(Color.parseColor("#00A0E9"));
				noticeType = "1";
			}
		});

		tv_go_to_nextstep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebuilt from scratch each time: entries with empty ids are skipped. Example: ids
				// "", "12", "15" give "12,15"; with no real ids ufId stays null.
				ufId = null;
				if(list!= null){
					for(int i = 0;i<list.size();i++){
						PicClass pc = (PicClass)list.get(i);
						if(!StringUtil.isEmpty(pc.getId())){
							if(StringUtil.isEmpty(ufId)){
								ufId = pc.getId();
							}else{
								ufId += ","+pc.getId();
							}
						}
					}
				}

				Intent intent = new Intent();
				intent.putExtra("title",et_title.getText().toString());
				intent.putExtra("content",et_content.getText().toString());
				intent.putExtra("noticeType",noticeType);
				intent.putExtra("ufId",ufId);
				// NextStep receives the title, content, type and joined picture ids as extras.
				intent.setClass(NoticeBulletinRelease.this,NextStep.class);
				startActivity(intent);
			}
		});
	}
	/**
	 * 删除其中图片
	 */
	protected void delectItemPic(String picId) {
		Map<String,String> params = new HashMap<String,String>();
		params.put("id",picId);
		// Asks the server to delete the picture with this id; the response is delivered through
		// the inherited handler.
		DataDao.getInstance().requestData(this,handler, ResultDataMethod.OBJECT,"/app/desk","deletePic",params, RequestMethod.POST, RegistData.class);
	}
	private void getItemIdInfo(){
		Map<String,String> params = new HashMap<String,String>();
		params.put("id",itemId);
		// Requests the notice details for itemId; the reply is expected to reach dataHandle.
		DataDao.getInstance().requestData(this,handler, ResultDataMethod.OBJECT,"/app/oa/notice","noticeView",params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		if(data ==null){
			return;
		}
		// Only a STATUS of "1" is processed; CONTENT is parsed as notice details, and any parse
		// failure is caught and printed.
		RegistData registData= new RegistData((RegistData)data,null,null);
		if("1".equals(registData.getSTATUS())){
			try {
				//转化为本地bean
				NoticeViewClass nvc = (NoticeViewClass) JSONParseUtil.reflectObject(NoticeViewClass.class,new JSONObject(registData.getCONTENT().toString()));
				et_title.setText(nvc.getNoticeTitle());
				et_content.setText(nvc.getNoticeContent());
				// Type codes map to labels: "1" general, "2" important; any other code leaves the
				// label unchanged.
				if("1".equals(nvc.getNoticeType())){
					tv_noticetype.setText("一般通知");
				}else if("2".equals(nvc.getNoticeType())){
					tv_noticetype.setText("重要通知");
				}
				JSONArray picArray = new JSONArray(nvc.getPicInfo());
				List picItems = new ArrayList(picArray.length());
				// Read-only notices get pictures with empty ids and no leading placeholder;
				// editable ones get a placeholder first and each picture keeps its server id so it
				// can be deleted or replaced.
				if("1".equals(is_submit)){
					for(int x = 0;x<picArray.length();x++){
						VisitExperience tcc = (VisitExperience) JSONParseUtil.reflectObject(VisitExperience.class,picArray.getJSONObject(x));
						PicClass pc = new PicClass();
						pc.setId("");
						pc.setUrl(tcc.getPicUrl());
						list.add(pc);
						picItems.add(tcc);
					}
				}else{
					PicClass pc = new PicClass();
					pc.setId("");
					list.add(pc);
					for(int x = 0;x<picArray.length();x++){
						VisitExperience tcc = (VisitExperience) JSONParseUtil.reflectObject(VisitExperience.class,picArray.getJSONObject(x));
						pc = new PicClass();
						pc.setId(tcc.getId());
						pc.setUrl(tcc.getPicUrl());
						list.add(pc);
						picItems.add(tcc);
					}
				}
				list2 = new ArrayList<PicClass>();
				// Same reversal and trailing null as in initpic, so both build the grid in the
				// same order.
				for(int i=list.size()-1;i>=0;i--){
					PicClass pc = (PicClass)list.get(i);
					list2.add(pc);
				}

				// 处理界面显示
				if(adapter.getList().contains(null)){
					adapter.getList().remove(null);
				}
				adapter.getList().addAll(list2);
				adapter.setHaveMore(false);
				adapter.getList().add(null);
				adapter.notifyDataSetChanged();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
}
