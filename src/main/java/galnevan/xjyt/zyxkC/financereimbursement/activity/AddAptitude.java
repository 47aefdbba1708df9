/*
 * A screen for adding or editing one qualification certificate: issuer, number, title, category,
 * issue, expiry and review dates, and attached photos. Values arriving in the launching Intent
 * fill the form, and a non-empty itemId also fetches the category list for the spinner. Picked
 * photos are downsampled, written to a cache file, posted as multipart on a worker thread, and the
 * returned URL is appended to imgList through handler1 on the main thread. Saving joins imgList
 * into one comma-separated string and posts every field; dataHandle tells the save reply and the
 * category reply apart by their class.
 */
package galnevan.xjyt.zyxkC.financereimbursement.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo;
import galnevan.xjyt.zyxkC.order.adapter.ImgListAdapter;
import galnevan.xjyt.zyxkC.order.entity.JobsApplyNeedInfo;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.FileUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;

/**
 * 功能描述：作用说明 一级入口： 我的履历-资质证照
 * 
 */

public class AddAptitude extends ListActivity {

	/**
	 * Spinner labels built from listLB in dataHandle; they are kept in the same order as listLB,
	 * so a spinner position maps to the same index in both.
	 */
	private static String[] listLBstr;// 弹出的数组
	private ArrayAdapter<String> adapterLB;
	private Spinner spinnerLB;

	private TextView tv_dqtime, tv_fztime, tv_fstime, tv_status, tvAdd;
	private LinearLayout linear_save;
	private EditText et_issuer, et_sno, et_title;// 发证机构、证件编号、证件名称

	/**
	 * ApplyBaseInfo entries with category text and code, parsed from the WORK_BILL array; stays
	 * null until the category reply has been handled.
	 */
	private List<Object> listLB;
	/**
	 * Form values from the launching Intent; job_kind is later overwritten by the spinner listener
	 * with the code of the chosen category.
	 */
	private String sno, title, itemId, issue_date, end_date, issuer, job_kind,
			status, wid, reviewTime;
	private String metanfo = "";
	private RecyclerView rvImg;
	private ImgListAdapter imgListAdapter;
	/**
	 * Shown in setPicToView2 before the upload thread starts and dismissed by handler1 when
	 * message 110 arrives.
	 */
	private static ProgressDialog pd;
	private Bitmap bitmapcach;
	/**
	 * Both hold the last decoded picture; bitmapcach is what the upload runnable reads.
	 */
	private Bitmap photo;// 用于保存选取的图片
	/**
	 * Path of the cache file the upload reads, so it must be set before the thread starts.
	 */
	private String urlpath;// 图片缓存文件路径
	private String imgUrl = "http://";// 上传文件地址服务端
	private String resultStr = "";
	/**
	 * Attachment URLs; filled from the metanfo extra and from each successful upload, then joined
	 * for saving.
	 */
	private List<String> imgList = new ArrayList<>();

	private TimePickerView timePickerView;
	private String jobKind;
	/**
	 * Request code that ties the gallery Intent to its result in onActivityResult.
	 */
	public static final int REQUESTCODE_PICK = 0; // 相册选图标记

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_add_aptitude);
		bindData();
		bindListener();
	}

	public void back_bt(View view) {
		this.finish();
	}

	@Override
	protected void bindData() {
		linear_save = findViewById(R.id.linear_save);
		tv_fztime = (TextView) findViewById(R.id.tv_fztime);
		tv_dqtime = (TextView) findViewById(R.id.tv_dqtime);// 到期时间
		tv_fstime = findViewById(R.id.tv_fstime);// 复审时间
		tv_status = (TextView) findViewById(R.id.tv_status);// 生效状态

		et_issuer = findViewById(R.id.et_issuer);
		et_sno = findViewById(R.id.et_sno);
		et_title = findViewById(R.id.et_title);
		spinnerLB = (Spinner) findViewById(R.id.spinnerLB);
		tvAdd = findViewById(R.id.tv_add);
		rvImg = findViewById(R.id.rv_img);

		// Registered before any adapter is set; the listener only acts once the category reply has
		// filled the spinner.
		spinnerLB.setOnItemSelectedListener(new SpinnerSelectedListener());

		itemId = getIntent().getStringExtra("itemId");// 列表传送过来的id----wid
		title = getIntent().getStringExtra("title");
		sno = getIntent().getStringExtra("sno");
		issue_date = getIntent().getStringExtra("issue_date");
		end_date = getIntent().getStringExtra("end_date");
		issuer = getIntent().getStringExtra("issuer");
		job_kind = getIntent().getStringExtra("job_kind");
		status = getIntent().getStringExtra("status");
		wid = getIntent().getStringExtra("wid");
		reviewTime = getIntent().getStringExtra("reviewTime");
		metanfo = getIntent().getStringExtra("metanfo");
		// metanfo is treated as a bracketed comma list: "[a.jpg,b.jpg]" loses both brackets and
		// splits into a.jpg and b.jpg; a null or empty extra leaves imgList empty.
		if (metanfo != null && !metanfo.isEmpty()) {
			if(metanfo.contains("[")) {
				metanfo = metanfo.replace("[", "");
			}
			if(metanfo.contains("]")) {
				metanfo = metanfo.replace("]", "");
			}
			String[] metanfos = metanfo.split(",");
			for (int i = 0; i < metanfos.length; i++) {
				imgList.add(metanfos[i]);
			}
		}

		// Must be created here, before bindListener runs, since bindListener sets the item click
		// listener on this adapter.
		imgListAdapter = new ImgListAdapter(imgList);
		rvImg.setLayoutManager(new GridLayoutManager(mContext, 3));
		rvImg.setAdapter(imgListAdapter);

		// Built before any date field can be tapped, since every date click calls
		// timePickerView.show.
		initTimePicker();

		// An itemId means an existing record: the category list is requested and the form is
		// filled from the Intent extras.
		if (!StringUtil.isEmpty(itemId)) {// 有值表示修改
			getItemInfo();
 			et_issuer.setText(issuer);// 发证机构文本框
			et_title.setText(title);// 证件名称
			et_sno.setText(sno);
			tv_dqtime.setText(end_date);
			tv_fztime.setText(issue_date);
			tv_fstime.setText(reviewTime);
 			// Only the exact string "0" shows the grey "not yet effective" label; any other
 			// status, including null, shows "in effect" in orange.
 			if ("0".equals(status)) {
				tv_status.setTextColor(Color.parseColor("#999999"));
				tv_status.setText("未生效");
			} else {
				tv_status.setTextColor(Color.parseColor("#E46E22"));
				tv_status.setText("生效中");
			}
		}

	}

	@Override
	protected void bindListener() {
		linear_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveWorkerLicense();
			}
		});

		/* 复审时间点击事件 */
		tv_fstime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One picker serves all three date fields; the tapped view is passed to show so
				// onTimeSelect can tell which field to fill from its id.
				timePickerView.show(v);
			}
		});
		/* 到期时间点击事件 */
		tv_dqtime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timePickerView.show(v);
			}
		});
		/* 发证时间点击事件 */
		tv_fztime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timePickerView.show(v);
			}
		});

		tvAdd.setOnClickListener(v -> {
			// Opens the gallery for any image type; the chosen Uri comes back in onActivityResult
			// under REQUESTCODE_PICK.
			Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
			pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(pickIntent, REQUESTCODE_PICK);
		});
		// Only taps on the delete icon of a grid item are handled, and they ask for confirmation
		// first.
		imgListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			switch (view.getId()) {
				case R.id.img_del:
					showDelDialog(position);
					break;
			}
		});
	}

	/**
	 * The position is captured when the dialog opens, so confirming removes whatever item sits at
	 * that index then.
	 */
	private void showDelDialog(final int pos) {
		Dialog dialog = new Dialog(this, R.style.DefaultDialog);
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_tjsj_ts, null);
		Display display = getWindowManager().getDefaultDisplay();
		// The dialog is 80% of the display width and as tall as its content.
		int screenWidth = (int) (display.getWidth() * 0.8);
		int screenHeight = (int) (display.getHeight() * 0.6);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogView, layoutParams);
		dialog.show();
		TextView customviewtvTitle = dialogView.findViewById(R.id.customviewtvTitle);
		TextView dilog_con = dialogView.findViewById(R.id.dilog_con);
		Button cancle = dialogView.findViewById(R.id.cancle);
		Button bt_sure = dialogView.findViewById(R.id.bt_sure);
		customviewtvTitle.setText("删除提示");
		cancle.setText("取消");
		bt_sure.setText("确定");
		dilog_con.setText("是否删除此数据？");
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before removal so the dialog closes even if the adapter update throws.
				dialog.dismiss();
				imgListAdapter.remove(pos);
				imgListAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 初始化时间选择器
	 */
	private void initTimePicker() {

		// The selected date goes to the field whose id matches the view passed to show; other ids
		// are ignored.
		timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onTimeSelect(Date date, View v) {// 选中的时间
				switch (v.getId()) {
					/* 复审时间 */
					case R.id.tv_fstime:
						tv_fstime.setText(getTime(date));
						break;
					/* 到期时间 */
					case R.id.tv_dqtime:
						tv_dqtime.setText(getTime(date));
						break;

					/* 发证时间 */
					case R.id.tv_fztime:
						tv_fztime.setText(getTime(date));
						// Only the issue date drives the status label: an issue date after now
						// shows grey "not yet effective", otherwise orange "in effect"; expiry and
						// review dates never change it.
						try {
							Date nowTime = new Date();
							if (date.after(nowTime)) {
								tv_status.setTextColor(Color.parseColor("#999999"));
								tv_status.setText("未生效");
							} else {
								tv_status.setTextColor(Color.parseColor("#E46E22"));
								tv_status.setText("生效中");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
				}
			}
		}).setType(new boolean[] { true, true, true, false, false, false }).isDialog(true)
				.setItemVisibleCount(5)// 屏幕显示item个数
				.setLineSpacingMultiplier(2.0f).isAlphaGradient(true).build();

		// Restyles the picker dialog as a full-width bottom sheet with a slide animation and 0.3
		// dim, and only if the library built it as a dialog.
		Dialog mDialog = timePickerView.getDialog();
		if (mDialog != null) {

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

			params.leftMargin = 0;
			params.rightMargin = 0;
			timePickerView.getDialogContainerLayout().setLayoutParams(params);

			Window dialogWindow = mDialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
				dialogWindow.setDimAmount(0.3f);// 设置窗口背景暗淡度
			}
		}

	}

	/**
	 * 将获取的Date转成String值并返回
	 * 
	 * @param date
	 * @return 返回String
	 */
	private String getTime(Date date) {
		Log.d("getTime()", "choice date millis: " + date.getTime());
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * 保存执业资格
	 */
	protected void saveWorkerLicense() {
		// Joins the URLs with commas and cuts the trailing one: ["x","y"] becomes "x,y,", then
		// "x,y"; an empty list sends "".
		String imgs = "";
		if(imgList.size() > 0) {
			for (String s: imgList) {
				imgs += s + ",";
			}
			imgs = imgs.substring(0, imgs.length() - 1);
		}
		Map<String, String> params = new HashMap<>();
		params.put("endTime", tv_dqtime.getText().toString());// 有效期--d到期时间
		params.put("issueTime", tv_fztime.getText().toString());// 发证时间
		params.put("issuer", et_issuer.getText().toString());// 证件发证机构
		params.put("jobKind", job_kind);// 证件类别
		params.put("sno", et_sno.getText().toString());// 编号
		params.put("title", et_title.getText().toString());// 证件名称
		params.put("reviewDate", tv_fstime.getText().toString());// 复审时间
		params.put("metanfo", imgs);// 资质照-证件附件
		// With a wid the record is an edit, sent as wid plus id=itemId; without one, itemId itself
		// is sent as wid.
		if (!StringUtil.isEmpty(wid)) {
			params.put("wid", wid);
			params.put("id", itemId);
		} else {
			params.put("wid", itemId);// 其他
		}
		// 提交申请表
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/APP/personal", "saveWorkerLicense", params,
				RequestMethod.POST, RegistData.class);
	}

	/**
	 * 获取需要证照信息
	 */
	private void getItemInfo() {
		// Asks for the category list; its ApplyBaseInfo reply is handled in dataHandle, which
		// fills the spinner.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", itemId);// id打开的为空表示新增,有则为编辑
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/APP/personal",
				"workerLicenNeedInfo", params, RequestMethod.POST, ApplyBaseInfo.class);
	}

	@Override
	protected void sendRequest() {

	}

	@Override
	protected void dataHandle(Object data) {
		if (data != null) {
			// A RegistData reply comes from saveWorkerLicense: "true" closes the screen, anything
			// else keeps the form open for another try.
			if (data instanceof RegistData) {
				RegistData rd = (RegistData) data;
				if ("true".equals(rd.getSuccess())) {
					Toast.makeText(mContext, "保存成功！", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(mContext, "保存失败！", Toast.LENGTH_SHORT).show();
				}
			} else if (data instanceof ApplyBaseInfo) {
				ApplyBaseInfo ab = (ApplyBaseInfo) data;

				try {
					// Any parse error, such as a missing WORK_BILL key, is caught below and leaves
					// the spinner unchanged; an empty array also leaves it untouched.
					JSONObject jsonObj = new JSONObject(ab.getData().toString());
					/******** 证照类别资料 解析 *************/
					JSONArray jsonArraylb = jsonObj.getJSONArray("WORK_BILL");
					if (jsonArraylb.length() > 0) {
						listLB = new ArrayList<>(jsonArraylb.length());
						for (int i = 0; i < jsonArraylb.length(); i++) {

							JSONObject jsoLB = jsonArraylb.getJSONObject(i);
							ApplyBaseInfo abi = new ApplyBaseInfo();
							// Each array element is mapped into JobsApplyNeedInfo, then reduced to
							// title as the text and code as the id.
							JobsApplyNeedInfo jobsApplyNeedInfo = (JobsApplyNeedInfo)JSONParseUtil.reflectObject(JobsApplyNeedInfo.class, jsoLB);
							abi.setText(jobsApplyNeedInfo.getTitle());
							abi.setId(jobsApplyNeedInfo.getCode());
							listLB.add(abi);
						}
						/**** spinner 证照类别 绑定数据 *******/
						List<String> list = new ArrayList<>();
						for (int j = 0; j < listLB.size(); j++) {
							list.add(((ApplyBaseInfo) listLB.get(j)).getText());
						}
						listLBstr = list.toArray(new String[list.size()]);
						adapterLB = new ArrayAdapter<>(this,
								R.layout.xml_spinner_item_2line, listLBstr);
						adapterLB.setDropDownViewResource(R.layout.drop_down_item);
						spinnerLB.setAdapter(adapterLB);
						// 绑定证照类别数据
						if (listLB.size() > 0) {

							// Selects the entry whose code equals job_kind; as selection goes by
							// text, two entries with the same title select the first one.
							for (int j = 0; j < listLB.size(); j++) {
								ApplyBaseInfo applyInfo = (ApplyBaseInfo) listLB.get(j);
								if (applyInfo.getId().equals(job_kind)) {
									setSpinnerItemSelectedByValue(spinnerLB, applyInfo.getText());
								}
							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	// spinner选中赋值（通过文本值）
	public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
		// Picks the first adapter position whose item text equals value; no match leaves the
		// selection as it was.
		SpinnerAdapter apsAdapter = spinner.getAdapter();
		int k = apsAdapter.getCount();
		for (int i = 0; i < k; i++) {
			if (value.equals(apsAdapter.getItem(i).toString())) {
				spinner.setSelection(i, true);// 默认选中项
				break;
			}
		}
	}

	/**
	 *
	 * 定义证照类别选项监听SpinnerSelectedListener
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Maps the chosen label back to its code; if several entries share that label, the
			// last one in listLB wins.
			if (arg0 == spinnerLB) {
				for (int i = 0; i < listLB.size(); i++) {
					if (arg0.getAdapter().getItem(arg2)
							.equals(((ApplyBaseInfo) listLB.get(i)).getText())) {
						job_kind = ((ApplyBaseInfo) listLB.get(i)).getId();
					}
				}
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent, as when the picker returns nothing, shows an error toast; otherwise the
		// Uri goes on to decoding and upload.
		if (requestCode == REQUESTCODE_PICK) {
			try {
				if (data == null) {
					Toast.makeText(mContext, "获取照片失败，请重新添加！", Toast.LENGTH_SHORT).show();
					return;
				} else {
					setPicToView2(data.getData());

				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setPicToView2(final Uri mImageCaptureUri) {
		// First reads only the image bounds, then opens the stream again to decode with the
		// computed sample size, since the first decode consumes the stream.
		if (mImageCaptureUri != null) {
			ContentResolver cr = this.getContentResolver();
			try {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// 获取屏幕的高宽
				float hh = dm.heightPixels;// 屏幕高度
				float ww = dm.widthPixels;// 屏幕宽度

				// 获取到这个图片的原始宽度和高度
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				InputStream boundsIs = cr.openInputStream(mImageCaptureUri);
				try {
					BitmapFactory.decodeStream(boundsIs, null, opts);
				} finally {
					boundsIs.close();
				}
				int imageWidth = opts.outWidth;
				int imageHeight = opts.outHeight;
				// Worked case on a 1080x1920 screen: a 4000x3000 image is wider than tall, so
				// scale = 4000/1080 ≈ 3.70, log2 ≈ 1.89, ceil 2, inSampleSize 4, decoding at
				// 1000x750. A 600x100 image fails the half-screen test but gives scale ≈ 0.56,
				// ceil 0, so inSampleSize 1.
				int scaleInt;
				// 图片不超过屏幕的一半时不压缩，否则按2的幂次计算压缩比例
				if (imageWidth <= ww / 2.0f && imageHeight <= hh / 2.0f) {
					scaleInt = 1;
				} else {
					double scale;
					if (imageWidth >= imageHeight)
						scale = imageWidth / ww;
					else
						scale = imageHeight / hh;
					double log = Math.log(scale) / Math.log(2);
					double logCeil = Math.ceil(log);
					scaleInt = (int) Math.pow(2, logCeil);
				}
				opts.inSampleSize = scaleInt;
				opts.inJustDecodeBounds = false;
				InputStream photoIs = cr.openInputStream(mImageCaptureUri);
				try {
					bitmapcach = photo = BitmapFactory.decodeStream(photoIs, null,
							opts);
				} finally {
					photoIs.close();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(mContext, "获取照片失败，请重新添加！", Toast.LENGTH_SHORT).show();
				return;
			}
			// A null decode, such as for an unreadable file, stops here before any cache file or
			// upload.
			if (photo == null) {
				Toast.makeText(mContext, "获取照片失败，请重新添加！", Toast.LENGTH_SHORT).show();
				return;
			}
			new BitmapDrawable(null, photo);
			// 图片缓存文件
			urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);
			// 新线程后台上传服务端
			pd = ProgressDialog.show(mContext, null, "正在上传图片，请稍候...");
			// The upload only starts when imgUrl is non-empty; otherwise the progress dialog is
			// closed at once.
			if (!TextUtils.isEmpty(imgUrl)) {
				new Thread(uploadImageRunnable).start();
			} else {
				Toast.makeText(mContext, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}

		}

	}

	/**
	 * PNG is lossless, so the quality value has no effect; DEFAULT Base64 adds line breaks to the
	 * output.
	 */
	public static String convertIconToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();// ByteArrayOutputStream
		// 类的作用是往内存读写数据的
		// 将bitmap 写入baos中，100%保存
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

		// 字节数组
		byte[] appIcon = baos.toByteArray();

		// 基于Base64 将字节数组编码为字符串
		String encode = Base64.encodeToString(appIcon, Base64.DEFAULT);
		return encode;
	}

	// 上传图片
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			new HashMap<String, String>();
			new HashMap<String, String>();
			// Cleared before each upload so a failed request leaves "", which fails JSON parsing
			// in handler1 and adds nothing.
			resultStr = "";
			HttpURLConnection conn = null;
			try {
				convertIconToString(bitmapcach);
				URL url;
				// The replace strips every occurrence of tempid from the path literal before it is
				// joined to the base URL.
				String tempid = "---9527";
				url = new URL(http.URLConstant.URL_BASE
						+ "platform/upload/---9527uploadFile?folder=1---9527".replace(tempid, ""));
				Map<String, String> textParams = new HashMap<String, String>();
				Map<String, File> fileparams = new HashMap<String, File>();
				// Sends the cache file written in setPicToView2 as the "image" part; no text parts
				// are added.
				File file = new File(urlpath);
				fileparams.put("image", file);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);
				conn.setDoOutput(true);// 如果通过post提交数据，必须设置允许对外输出数据
				conn.setRequestMethod("POST");
				conn.setUseCaches(false);
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("ser-Agent", "Fiddler");
				// The boundary declared here must match the one NetUtil writes between and after
				// the parts.
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");
				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);
				try {
					NetUtil.writeStringParams(textParams, ds);
					NetUtil.writeFileParams(fileparams, ds);
					NetUtil.paramsEnd(ds);
				} finally {
					os.close();
				}

				// Only HTTP 200 reads the body into resultStr; any other code shows a toast on the
				// main thread and leaves resultStr empty.
				if (conn.getResponseCode() == 200) {
					InputStream is = conn.getInputStream();
					try {
						resultStr = NetUtil.readString(is);
					} finally {
						is.close();
					}
				} else {
					runOnUiThread(() -> Toast.makeText(mContext, "请求URL失败！", Toast.LENGTH_SHORT).show());
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			// Sent after every attempt, success or failure, so the progress dialog is always
			// dismissed.
			handler1.sendEmptyMessage(110);

		}
	};
	// 110--上传结束
	Handler handler1 = new Handler(new Handler.Callback() {
		// Built while the activity is constructed, so its messages run on the main thread and may
		// touch views and the adapter.
		@SuppressLint("NewApi")
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 110) {
				pd.dismiss();
				try {
					JSONObject retCtnJsonObj = new JSONObject(resultStr);
					RegistDataL rd = (RegistDataL) JSONParseUtil.reflectObject(RegistDataL.class,
							retCtnJsonObj);
					// Only STATUS "1" with a non-empty url adds an attachment; other replies are
					// dropped without a message.
					if ("1".equals(rd.getSTATUS())) {
						if(!rd.getUrl().isEmpty()) {
							imgList.add(rd.getUrl());
							imgListAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return false;
		}
	});

}
