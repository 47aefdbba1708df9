/*
 * Lets the user choose a file kind, type a title and attach a PDF, then saves the three values as
 * one record. onCreate binds the views and listeners, then requests the kind list, which fills two
 * parallel lists read by the picker. Picking a PDF resolves it to a File and uploads it on a
 * worker thread through uploadImageRunnable. The main-thread handler then parses the reply and
 * stores the returned URL in both fileUrl and the attach label. Submit checks that kind, title and
 * attach label are non-empty, then posts the kind code, fileUrl and title.
 */
package galnevan.xjyt.zyxkC.wjck;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.JobTypeBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;
import http.util.NewFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.FileUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.SelectPicPopupWindow;

/**
 * 文件查看 --pdf
 *
 */
public class FileViewAddActivity  extends ListActivity {
	private LinearLayout appMainBg;//背景图
	private RelativeLayout llTop;
	private LinearLayout llBack;
	private TextView topTv;
	private LinearLayout llSplc;
	private TextView tvWjlx,tvSumbit;
	private EditText tvBt;
	private TextView tvScfj;
	public static final int REQUESTCODE_CUTTING = 2;// 图片裁切标记
	public static final int REQUESTCODE_PICK = 0; // 选择图库
	public static final int REQUESTCODE_TAKE = 1; // 相机拍摄
	public static final int MIN_CLICK_DELAY_TIME = 900;  //快速点击时间间隔
	
	private String imgUrl = "http://";
	private String urlpath; // 图片路径  
	private SelectPicPopupWindow menuWindow; // 自定义菜单类
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	private String resultStr = "";// result 请求返回的结果
	private Bitmap photo;
	private Bitmap bitmapcach;
	 
	private List<JobTypeBean> jobTypeBeans = new ArrayList<>();
	private List<String> jobTypeStr = new ArrayList<>();
	/**
	 * Set only by the picker and sent as the record's kind; stays empty until a kind is chosen.
	 */
	private String fileTypeCode = "";
	/**
	 * URL returned by the last accepted upload; the handler clears it again when an upload is
	 * rejected.
	 */
	private String fileUrl = "";
	private File pdffile;//文件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);// 获取系统notification 的高
		setContentView(R.layout.xml_file_view_application);
		StringUtil.setStatusBarHeight(FileViewAddActivity.this,
				findViewById(R.id.app_main_bg));
		// bindData must run first, because bindListener dereferences the view fields it fills and
		// would throw a NullPointerException otherwise.
		bindData();
		bindListener();
		getFileType();
	}
	@Override
	protected void sendRequest() {
	}

	@Override
	protected void dataHandle(Object result) {

	}
	@Override
	protected void bindData() {
		appMainBg = (LinearLayout) findViewById(R.id.app_main_bg);
		llTop = (RelativeLayout) findViewById(R.id.ll_top);
		llBack = (LinearLayout) findViewById(R.id.ll_back);
		topTv = (TextView) findViewById(R.id.topTv);

		llSplc = (LinearLayout) findViewById(R.id.ll_splc);
		tvWjlx =(TextView) findViewById(R.id.tv_wjlx);
		tvBt =(EditText) findViewById(R.id.tv_bt);
		tvScfj =(TextView) findViewById(R.id.tv_scfj);
		tvSumbit =(TextView) findViewById(R.id.tv_sumbit);

	}

	@Override
	protected void bindListener() {
		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		tvWjlx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFileTypePicker();
			}
		});
		tvScfj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
				pickIntent.setType("application/pdf");
				// Request code 0 is the value onActivityResult tests for, the same value as
				// REQUESTCODE_PICK.
				startActivityForResult(pickIntent, 0);
			}
		});
		tvSumbit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Data is sent only when the check passes; a failed check leaves the form
				// unchanged so the user can correct it.
				if (canSubmit()) {
					submitData();
				}

			}
		});
	}
	private void showFileTypePicker() {
		// options1 indexes both jobTypeStr and jobTypeBeans, which getFileType fills in the same
		// order, so the shown title and the stored code come from the same bean.
		OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				tvWjlx.setText(jobTypeStr.get(options1));
				fileTypeCode = jobTypeBeans.get(options1).getCode();
			}
		}).setSelectOptions(0).setOutSideCancelable(true).build();
		// The picker shows whatever titles have arrived by the time it opens; the list is not
		// reloaded here.
		optionsPickerView.setPicker(jobTypeStr);
		optionsPickerView.show();
	}
	//验证是否可以提交
	private boolean canSubmit(){
		if (tvWjlx.getText().toString().isEmpty()) {
			Toast.makeText(mContext, "请选择文件类型!", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (tvBt.getText().toString().isEmpty() ) {
			Toast.makeText(mContext, "请填写标题!", Toast.LENGTH_SHORT).show();
			return false;
		}
		// This check works because tvScfj holds text only after the handler accepts an upload, and
		// the handler clears it whenever an upload is rejected.
		if (tvScfj.getText().toString().isEmpty() ) {
			Toast.makeText(mContext, "请上传pdf文件!", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	private void submitData(){
		Map<String, String> map = new HashMap<>();
		map.put("kind", fileTypeCode);
		map.put("filePath", fileUrl);
		map.put("title", tvBt.getText().toString());
		HttpServiceUpdateManager.getRetrofit()
				.safetyLearnSave(map)
				.compose(BaseCompose.<String>io_main(this))
				.subscribeWith(new BaseSubscriber<String>(){
					@Override
					public void handlerSuccess(String result) {
						Toast.makeText(mContext, "保存成功！", Toast.LENGTH_SHORT).show();
						// On success the screen closes; on error it stays open and the server
						// message is appended to the toast.
						finish();
					}

					@Override
					public void handlerError(String message) {
						Toast.makeText(mContext, "保存失败！"+message, Toast.LENGTH_SHORT).show();
					}
				});

	}
	private void getFileType(){
		Map<String, String> map = new HashMap<>();
		// Requests the code list of kind SHAREFILEKIND; errors are ignored, which leaves the
		// picker with nothing to show.
		map.put("code", "SHAREFILEKIND");
		HttpServiceUpdateManager.getRetrofit()
				.getJobTypeList(map)
				.compose(BaseCompose.<List<JobTypeBean>>io_main(this))
				.subscribeWith(new BaseSubscriber<List<JobTypeBean>>() {
					@Override
					public void handlerSuccess(List<JobTypeBean> result) {
						// Beans are appended, never replaced, so a later call would add its titles
						// after those already held; an empty result changes nothing.
						if (result.size() > 0) {
							jobTypeBeans.addAll(result);
							for (JobTypeBean bean : jobTypeBeans) {
								jobTypeStr.add(bean.getTitle());
							}
						}
					}

					@Override
					public void handlerError(String message) {

					}
				});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // 0 matches the pick intent; resultCode is not read, so a cancelled pick is caught only by
	    // data being null.
	    if (requestCode == 0) {//选择文件时
	        try {
	            if (data == null) {
	                Toast.makeText(mContext, "获取照片失败，请重新添加！",
	                        Toast.LENGTH_SHORT).show();
	                return;
	            } else {
	                Uri uri = data.getData();
	                // Stored in a field because uploadImageRunnable reads pdffile rather than
	                // taking an argument.
	                pdffile = NewFileUtils.getFile(mContext, uri);
	                pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
	                // The upload runs on a new thread because Android forbids network I/O on the
	                // main thread; handler1 dismisses pd when it finishes.
	                new Thread(uploadImageRunnable).start();
	            }
	        } catch (NullPointerException e) {
	            e.printStackTrace();
	        }
	    }
	}
    /**
     * Posts the file's raw bytes with a multipart content type through OkHttp's asynchronous
     * queue; the outcome is only logged, so fileUrl and the views stay as they were.
     */
    public void uploadFile(File file) {
        OkHttpClient client = new OkHttpClient();

        // 创建 RequestBody，其中包含了文件上传所需的信息
        MediaType contentType = MediaType.parse("multipart/form-data");
        RequestBody body = RequestBody.create(contentType, file);

        // 创建请求对象
        Request request = new Request.Builder()
                .url(http.URLConstant.URL_BASE + "platform/upload/---9527uploadFile?folder=1---9527".replace("---9527", ""))
                .post(body)
                .build();

        // 发送请求
        Call call = client.newCall(request);
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, so they must
        // not touch views.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 处理请求失败的情况
                Log.i("FileUpload", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // 处理服务器响应成功的情况
                    Log.i("FileUpload", "onResponse: " + response.body().string());
                } else {
                    // 处理服务器响应失败的情况
                    Log.i("FileUpload", "onResponse: " + response.message());
                }
            }
        });
    }
	/**
	 * 将选择的图片缩放后保存并上传
	 */
	private void setPicToView2(Uri uri) {
		if (uri != null) {
			ContentResolver cr = this.getContentResolver();


		try {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				float hh = dm.heightPixels;// 屏幕的高度
				float ww = dm.widthPixels;// 屏幕的宽度

				BitmapFactory.Options opts = new BitmapFactory.Options();
				// 第一次读取，取得原始宽高
				opts.inJustDecodeBounds = true;
				// With inJustDecodeBounds set, the decode returns no bitmap and only fills
				// outWidth and outHeight, so a second stream is opened for the real decode.
				Bitmap bm = BitmapFactory.decodeStream(cr.openInputStream(uri),
						null, opts);

				int be = 1;// be=1表示不缩放
				int w = opts.outWidth; // 原始宽高
				int h = opts.outHeight;
				// Example on a 1080x1920 screen with a 4000x3000 image: 4000 exceeds 540 and width
				// is the larger side, so scale is 4000/1080, about 3.7. Its log2 is about 1.89,
				// ceil gives 2, and be becomes 4.
				if (w > ww / 2 || h > hh / 2) { // 如果宽度大的话根据宽度固定大小缩放
					double scale;
					if (w >= h)
					 {
						scale = w / ww;
					} else {
						scale = h / hh;
					}
					// 取不小于缩放比例的2的幂
					be = (int) Math.pow(2.0d, Math.ceil(Math.log(scale)
							/ Math.log(2.0d)));
				}
				// For that example inSampleSize becomes 5.
				opts.inSampleSize = be + 1;
				opts.inJustDecodeBounds = false;
				// 重新读入图片，读取缩放后的bitmap
				bm = BitmapFactory.decodeStream(cr.openInputStream(uri), null,
						opts);
				// photo and bitmapcach point to the same bitmap; if decoding throws, both keep
				// their earlier value.
				photo = bm;
				bitmapcach = photo;
			} catch (Exception e) {
				e.printStackTrace();
			}
			new BitmapDrawable(null, photo);
			// //向服务器上传此图片
			urlpath = FileUtil.saveFile(mContext, "temphead.jpg",
					photo);
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			if (TextUtils.isEmpty(imgUrl)) {
				Toast.makeText(mContext,
						"还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else {
				new Thread(uploadImageRunnable).start();
			}
		}
	}
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			// Cleared first so a failed request leaves an empty string, which the handler's JSON
			// parse rejects, instead of an earlier reply.
			resultStr = "";
			Map<String, String> textParams = new HashMap<String, String>();
			Map<String, File> fileparams = new HashMap<String, File>();
			// 创建一个URL对象
			String uploadUrl = http.URLConstant.URL_BASE + "platform/upload/---9527uploadFile?folder=1---9527".replace("---9527", "");

			// 要上传的文件
			fileparams.put("file", pdffile);
			// 利用HttpURLConnection对象从网络中获取网页数据
			URL url = null;
			HttpURLConnection conn = null;
			DataOutputStream ds = null;
			try {
				url = new URL(uploadUrl);
				conn = (HttpURLConnection) url.openConnection();
				// Only the connect phase is limited, to 5000 ms; no read timeout is set here.
				conn.setConnectTimeout(5000);
				conn.setDoOutput(true);// 允许输出
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);// 不允许使用缓存
				conn.setRequestProperty("Charset", "UTF-8");// 设置编码
				conn.setRequestProperty("ser-Agent", "Fiddler");
				// The boundary declared here has to match the one NetUtil writes between parts, or
				// the server cannot split the body.
				conn.setRequestProperty("Content-Type",
						"multipart/form-data; boundary=--my_boundary--");
				// 获取输出数据流，从中写入数据
				OutputStream os = conn.getOutputStream();
				ds = new DataOutputStream(os);
				// Order matters: text fields, then file parts, then the closing boundary.
				// textParams is empty, so only the part named file is sent.
				NetUtil.writeStringParams(textParams, ds);
				NetUtil.writeFileParams(fileparams, ds);
				NetUtil.paramsEnd(ds);
				// 结束，上传数据

				os.close();
				// getResponseCode sends the request and waits for the reply. Only an exact 200
				// reads the body into resultStr; any other code leaves it empty.
				if (conn.getResponseCode() == 200) {
				    InputStream is = conn.getInputStream();
				    resultStr = NetUtil.readString(is);// 得到url
				    is.close();
				} else {
				    // Toasts must be shown from the main thread, so the failure message is posted
				    // through runOnUiThread.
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
				// Runs whether or not an exception was thrown, closing the stream and then the
				// connection.
				if (ds != null) {
					try {
						ds.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			// Sent on every path, success or failure, so the handler always runs and decides the
			// outcome from resultStr.
			handler1.sendEmptyMessage(110);
		}

	};
	/**
	 * Static, so it is shared by every instance of the activity; the handler dismisses whichever
	 * dialog was shown last.
	 */
	private static ProgressDialog pd;// 上传进度条
	/**
	 * Created in a field initializer, so it binds to the Looper of the thread that constructs the
	 * activity, the main thread, and its callback may touch views.
	 */
	Handler handler1 = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 110) {
				if (pd.isShowing()) {
					pd.dismiss();
				}
				// 刷新页面
				boolean uploaded = false;
				try {
					JSONObject retCtnJsonObj;
					// Example: an empty resultStr makes JSONObject throw, uploaded stays false and
					// the form is reset below; a reply whose STATUS is not 1 ends the same way.
					retCtnJsonObj = new JSONObject(resultStr);
					RegistDataL rd = (RegistDataL) JSONParseUtil.reflectObject(
							RegistDataL.class, retCtnJsonObj);
					if ("1".equals(rd.getSTATUS())) {
						tvScfj.setText(rd.getUrl());
						// fileUrl and the attach label are set together, which is what lets
						// canSubmit test the label.
						fileUrl = rd.getUrl();
						uploaded = true;
						Toast.makeText(mContext, "上传成功！",
								Toast.LENGTH_SHORT).show();

						Log.e("上传地址---->", rd.getUrl());


					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!uploaded) {
					fileUrl = "";
					tvScfj.setText("");
					Toast.makeText(mContext, "上传失败！",
							Toast.LENGTH_SHORT).show();
				}
			}
			// Returning false lets the Handler also run its own handleMessage, which does nothing
			// unless overridden.
			return false;
		}
	});
	/**
	 * 从图片 转为base64
	 * @param bitmap
	 * @return
	 */
	public static String convertIconToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();// outputstream
		// PNG is lossless, so the quality 100 argument has no effect; Base64.DEFAULT inserts line
		// breaks in the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();// 转为byte数组
		return Base64.encodeToString(appicon, Base64.DEFAULT);

	}
}
