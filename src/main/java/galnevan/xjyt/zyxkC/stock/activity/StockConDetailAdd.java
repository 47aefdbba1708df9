/*
 * Shows one inspection result with its task, members, findings, photos and earlier feedback, and
 * lets the user attach photos and submit a rectification feedback or post a remark. onCreate binds
 * views and intent extras, wires the listeners, then sends two requests whose replies come back
 * through dataHandle, which fills the labels, the feedback list, the result photo grid and the
 * reason spinner. A photo goes from the picker popup through onActivityResult to setPicToView,
 * which downsamples it, saves a temp file and uploads it on a worker thread; handler1 then merges
 * the server reply into the shared list through initpic2. saveInspectFeedback joins the ids and
 * types held in list with the chosen reason and responsible ids into one POST.
 */
package galnevan.xjyt.zyxkC.stock.activity;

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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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
import galnevan.xjyt.zyxkC.homescreen.entity.RegistDataL;
import galnevan.xjyt.zyxkC.leavemanagement.entity.ApplyBaseInfo;
import galnevan.xjyt.zyxkC.order.activity.ShowPic;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.FileUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.NetUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.SelectPicPopupWindow;
import galnevan.xjyt.zyxkC.stock.adapter.FeedbackAdapter;
import galnevan.xjyt.zyxkC.stock.adapter.StockConsumeAdapter;
import galnevan.xjyt.zyxkC.stock.entity.CommentRecord;
import galnevan.xjyt.zyxkC.stock.entity.FeedbackClass;
import galnevan.xjyt.zyxkC.stock.entity.InspectApplyNeedInfo;
import galnevan.xjyt.zyxkC.stock.entity.InspectResultView;
import galnevan.xjyt.zyxkC.stock.entity.StockConsumeClass;
import galnevan.xjyt.zyxkC.visitrecords.activity.SelectFarmers;
import galnevan.xjyt.zyxkC.visitrecords.adapter.PicListAdapter;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;
import galnevan.xjyt.zyxkC.visitrecords.view.PicView;

public class StockConDetailAdd extends ListActivity {	 

	private TextView tv_sno,tv_kind,tv_rwname,tv_rwcontent,tv_yqtime,tv_dept_name,
	tv_uname0,tv_uname1,tv_uname2,tv_sub_fzr,tv_brief,tv_trouble_kind,tv_trouble_grade,
	tv_effect_name,tv_advice,tv_limitime,tv_bc_name,tv_insway,tv_instime,tv_user_name;
	private TextView tv_deptName,tv_charge_unit,tv_trouble_classify,tv_close_identifier,tv_judgment_basis;//隐患排查记录
	private TextView tv_title,tv_sub_reason;
	private EditText et_remark,et_feedback,et_content;
	private LinearLayout linear_dpjl,linear_dp,linear_sub_fk,linear_sub,linear_zgrw,linear_subzg;
	private TextView tv_time,tv_contet;
	private PicListAdapter adapterpic,adapterpic2;
	private GridView grid_pic,grid_pic2;
	private ListView listView;
	
	private StockConsumeAdapter adapter;
	private FeedbackAdapter adapterfb;
	private ListView listview_feedbback;
	/**
	 * list holds the photos attached to the feedback in the order they were added and is what
	 * saveInspectFeedback reads; list2 is rebuilt by initpic2 as the reversed copy that the
	 * editable grid shows, newest first.
	 */
	private List<PicClass> list = new ArrayList<PicClass>();
	private List<PicClass> list2 = new ArrayList<PicClass>();
	/**
	 * id keys the remark save (sent as manageId), while itemId keys both the result view request
	 * and the feedback save (sent as resultid).
	 */
	private String id;
	private String ids1;
	private String itemId;
	private String status_code;
	private String dpFlag;
	private ArrayAdapter<String> adapterJB;
	private Spinner spiner_jb;
	private List<Object> listJB;
	private String reason; 

	/**
	 * Same file name under external storage is handed to the camera as its output and read back in
	 * onActivityResult, so the two paths must stay identical.
	 */
	private final static String IMAGE_FILE_NAME = "avatarImage.jpg";  
	private String ids,names,is_submit;
	private String urlpath;  
	/**
	 * pgFlag becomes "1" once the user taps a cell of the editable grid, and handler1 merges an
	 * upload reply only in that state; picId carries the path of the latest upload or the cell to
	 * delete, picId2 the cell being replaced, picUrl the server id of the latest upload.
	 */
	private String pgFlag,ufId,elses,picId,picId2,picUrl;
	/**
	 * Set to 1 by the delete button so the next initpic2 call removes the entry whose id equals
	 * picId instead of adding one; initpic2 resets it to 0.
	 */
	private int delPic = 0;
	/**
	 * Only tested for emptiness before an upload starts; the upload address itself is built inside
	 * uploadImageRunnable.
	 */
	private String imgUrl="http://";
	/* 请求码 */  
	public static final int REQUESTCODE_PICK = 0; // 相册选图标记  
	public static final int REQUESTCODE_TAKE = 1; // 相机拍照标记  
	public static final int REQUESTCODE_CUTTING = 2; // 图片裁切标记  
	private Bitmap photo;
	private Bitmap bitmapcach;
	private SelectPicPopupWindow menuWindow; // 自定义的图片选择弹出框  
	private static String [] listJBstr;  
	/**
	 * Static so both upload paths and handler1 share the one progress dialog that handler1
	 * dismisses.
	 */
	private static ProgressDialog pd;
	private String resultStr = "";
	private View CustomView;
	public static final int MIN_CLICK_DELAY_TIME = 900;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		setContentView(R.layout.xml_stock_consume_detail_add);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		bindData(); 
		bindListener(); 
		getManageReportingManageRemarkData();
	}
	public void back_bt(View view) {
		this.finish();
	}
	@Override
	protected void bindData() {
		tv_close_identifier = findViewById(R.id.tv_close_identifier);
		tv_judgment_basis = findViewById(R.id.tv_judgment_basis);
		tv_deptName = findViewById(R.id.tv_deptName);
		tv_charge_unit = findViewById(R.id.tv_charge_unit);
		tv_trouble_classify = findViewById(R.id.tv_trouble_classify);
		tv_sno = findViewById(R.id.tv_sno);
		tv_kind = findViewById(R.id.tv_kind);
		tv_rwname = findViewById(R.id.tv_rwname);
		tv_rwcontent = findViewById(R.id.tv_rwcontent);
		tv_yqtime = findViewById(R.id.tv_yqtime);
		tv_dept_name = findViewById(R.id.tv_dept_name);
		tv_uname2 = findViewById(R.id.tv_uname2);
		tv_uname1 = findViewById(R.id.tv_uname1);
		tv_uname0 = findViewById(R.id.tv_uname0);
		tv_sub_fzr = findViewById(R.id.tv_sub_fzr);
		et_remark = findViewById(R.id.et_remark);
		et_feedback = findViewById(R.id.et_feedback);
		
		linear_sub_fk = findViewById(R.id.linear_sub_fk);
		linear_zgrw = findViewById(R.id.linear_zgrw);
		
		spiner_jb = findViewById(R.id.spiner_jb);
		spiner_jb.setOnItemSelectedListener(new SpinnerSelectedListener());
		
		tv_bc_name = findViewById(R.id.tv_bc_name);
		tv_insway = findViewById(R.id.tv_insway);
		tv_instime = findViewById(R.id.tv_instime);
		tv_user_name = findViewById(R.id.tv_user_name);
		tv_brief = findViewById(R.id.tv_brief);
		tv_trouble_kind = findViewById(R.id.tv_trouble_kind);
		tv_trouble_grade = findViewById(R.id.tv_trouble_grade);
		tv_effect_name = findViewById(R.id.tv_effect_name);
		tv_advice = findViewById(R.id.tv_advice);
		tv_limitime = findViewById(R.id.tv_limitime);
		
		linear_subzg = findViewById(R.id.linear_subzg);
		
		linear_dpjl = findViewById(R.id.linear_dpjl);
		linear_dp = findViewById(R.id.linear_dp);
		linear_sub = findViewById(R.id.linear_sub);
		
		et_content = findViewById(R.id.et_content);
		
		// dpFlag "1" shows the remark input panel and hides the remark record panel, any other
		// value the reverse; status_code "1" or "2" shows the close-loop panel, which dataHandle
		// may later hide or show again.
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		itemId = intent.getStringExtra("itemId");
		status_code = intent.getStringExtra("status_code");
		dpFlag = intent.getStringExtra("dpFlag");
		
		listview_feedbback = findViewById(R.id.listview_feedbback1);
		adapterfb = new FeedbackAdapter(mContext,this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				return view;
			}
		};
		listview_feedbback.setAdapter(adapterfb);
		listView = findViewById(R.id.inventory_check);
		adapter = new StockConsumeAdapter(mContext,this);
		listView.setAdapter(adapter);
		
		grid_pic2 = findViewById(R.id.grid_pic);
		// Read-only grid for the photos of the inspection result: the delete button is hidden and
		// a tap opens ShowPic with the URL held in the cell's PicView, ignoring cells with an
		// empty URL.
		adapterpic2 = new PicListAdapter(mContext,this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				if(grid_pic2.getItemAtPosition(position)!=null){
					final LinearLayout linear_del_pic = (LinearLayout) view.findViewById(R.id.linear_del_pic);
					final PicView pv = (PicView) view.getTag();
					linear_del_pic.setVisibility(View.GONE);
					view.setOnClickListener(new OnClickListener() {  
						
						@Override  
						public void onClick(View v) {					 
						if(!StringUtil.isEmpty(pv.getUrl().getText().toString())){
								Intent intent = new Intent();
								intent.putExtra("url", pv.getUrl().getText().toString());
								intent.setClass(StockConDetailAdd.this, ShowPic.class);
								startActivity(intent);
							}
						}
					});	
				}
				return view;
			}
		};
		grid_pic2.setAdapter(adapterpic2);
		
		grid_pic = findViewById(R.id.grid_pic2);
		// Editable grid for feedback photos; each real cell gets a delete button and a tap
		// handler, and the trailing null sentinel is skipped by the null check.
		adapterpic = new PicListAdapter(mContext,this){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				if(grid_pic.getItemAtPosition(position)!=null){
					final LinearLayout linear_del_pic = (LinearLayout) view.findViewById(R.id.linear_del_pic);
					final PicView pv = (PicView) view.getTag();
					if("1".equals(is_submit)){
						linear_del_pic.setVisibility(View.GONE);
					}
					// Clears the adapter first because initpic2 refills it from list after
					// removing the entry whose id matches this cell.
					linear_del_pic.setOnClickListener(new OnClickListener() {  
						@Override  
						public void onClick(View v) {
							delPic = 1;
							if(adapterpic.getList()!=null){
								adapterpic.getList().clear();
							}
							picId = pv.getId().getText().toString();
							initpic2();
						}
					});
					// Tapping a cell opens the picker; picId2 records the cell's id so the upload
					// reply replaces that entry, while the blank add cell has id "" and so makes
					// the reply be appended instead.
					view.setOnClickListener(new OnClickListener() {  
						@Override  
						public void onClick(View v) {
							if(!"1".equals(is_submit)){
							if(adapterpic.getList()!=null){
								adapterpic.getList().clear();
							}					
							pgFlag = "1";
							picId2 = pv.getId().getText().toString();
							menuWindow = new SelectPicPopupWindow(mContext, itemsOnClick);  
							menuWindow.showAtLocation(findViewById(R.id.mainLayout),  
									Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							}
						}
					});
				}
				return view;
			}
		};
		grid_pic.setAdapter(adapterpic);
		
		initpic();
		
		if("1".equals(dpFlag)){
			linear_dpjl.setVisibility(View.GONE);
			linear_dp.setVisibility(View.VISIBLE);
		}else{
			linear_dp.setVisibility(View.GONE);
			linear_dpjl.setVisibility(View.VISIBLE);
		}
		
		if("1".equals(status_code)||"2".equals(status_code)){
			linear_subzg.setVisibility(View.VISIBLE);//闭环判断
		}else{
			linear_subzg.setVisibility(View.GONE);
		}
	}
	/**
	 * Seeds the editable grid with one blank PicClass whose empty id marks it as the add-photo
	 * cell, followed by a null sentinel; the loop runs exactly once.
	 */
	private void initpic() {
		List<PicClass> list = new ArrayList<PicClass>();
		for(int i=0;i<1;i++){
			PicClass pc1 = new PicClass();
			pc1.setId("");
			list.add(0, pc1);
		}
		if(adapterpic.getList().contains(null)){
			adapterpic.getList().remove(null);
		}
		this.adapterpic.getList().addAll(list);
		adapterpic.setHaveMore(false);
		adapterpic.getList().add(null);
		adapterpic.notifyDataSetChanged();
	}
	/**
	 * Rebuilds the editable grid from list in one of three ways: removal when delPic is 1, append
	 * when picId is empty or picId2 is empty, or in-place update of the entry whose id equals
	 * picId2. Example: picId "/up/a.jpg" gives the URL URL_BASE + "up/a.jpg", since substring(1)
	 * drops the first character before it is joined.
	 */
	protected void initpic2() {
		if(delPic==1){
			delPic = 0;
			for(int i=0;i<list.size();i++){
				PicClass pc = list.get(i);
				if(picId.equals(pc.getId())){
					list.remove(i);
				}
			}
		}else{
			if(StringUtil.isEmpty(picId)){
				PicClass pc = new PicClass();
				pc.setPic(photo);
				pc.setId(ufId);
				pc.setType(picUrl);
				list.add(pc);
			}else{
				String urlStr = http.URLConstant.URL_BASE + picId.substring(1);
				if(!StringUtil.isEmpty(picId2)){
					for(int i=0;i<list.size();i++){
						PicClass pc = list.get(i);
						if(picId2.equals(pc.getId())){
							pc.setUrl(urlStr);
							pc.setId(picId);
							pc.setType(picUrl);
						}
					}
				}else{
					PicClass pc = new PicClass();
					pc.setUrl(urlStr);
					pc.setId(picId);
					pc.setType(picUrl);
					list.add(pc);
				}
			}
		}
		// Copies list in reverse so the newest photo is shown first, leaving list itself in upload
		// order for saveInspectFeedback.
		list2 = new ArrayList<PicClass>();
		for(int i=list.size()-1;i>=0;i--){
			PicClass pc = list.get(i);
			list2.add(pc);
		}
		if(adapterpic.getList()!=null){
			adapterpic.getList().clear();
		}
		// Entries with an empty id are kept out of the display, so only uploaded photos appear as
		// real cells.
		for(int k=0;k<list2.size();k++){
			PicClass pc = list2.get(k);
			if(StringUtil.isEmpty(pc.getId())){
				list2.remove(k);
			}
		}
		// The add cell is put in front only while eight or fewer photos remain: with 8 photos the
		// grid shows 9 cells, with 9 photos no add cell appears and no more can be picked.
		if(list2.size()<=8){
			PicClass pc2 = new PicClass();
			pc2.setId("");
			list2.add(0, pc2);
		}
		if(adapterpic.getList().contains(null)){
			adapterpic.getList().remove(null);
		}
		this.adapterpic.getList().addAll(list2);
		adapterpic.setHaveMore(false);
		adapterpic.notifyDataSetChanged();
	}	

		/**
		 * Handles the two buttons of the picker popup; both start an activity for a result that
		 * onActivityResult receives under REQUESTCODE_TAKE or REQUESTCODE_PICK.
		 */
		private OnClickListener itemsOnClick = new OnClickListener() {  
			public void onClick(View v) {  
				menuWindow.dismiss();  
				switch (v.getId()) {  
				//拍照
				case R.id.takePhotoBtn:  
					Intent intentFromCapture = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);   
					/*传递路径*/
					 intentFromCapture.putExtra ( MediaStore.EXTRA_OUTPUT , getUriForFile(StockConDetailAdd.this, new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));   
	                startActivityForResult(intentFromCapture,  REQUESTCODE_TAKE);   
					break;  
					//打开相册
				case R.id.pickPhotoBtn: 
					Intent intent = new Intent(Intent.ACTION_PICK, null);  
					intent.setDataAndType( MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  "image/*");   
                    startActivityForResult(intent,  REQUESTCODE_PICK);   
					break;  
				
				default:  
					break;  
				}  
			}  
		};  
    /**
     * From API 24 on, a content URI from the FileProvider with this authority is returned, because
     * file URIs may not be passed to other apps there; older versions get a plain file URI. A null
     * context or file throws NullPointerException at once.
     */
    public static Uri getUriForFile(Context context, File file) { 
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
	  * Asks the crop activity to return the cropped bitmap inline ("return-data"), which
	  * setPicToView2 reads from the "data" extra under REQUESTCODE_CUTTING.
	  */
	 public void startPhotoZoom(Uri uri) {   
	        Intent intent = new Intent("com.android.camera.action.CROP");   
	        intent.setDataAndType(uri,  "image/*");   
	        intent.putExtra("crop",  "true");   
	        intent.putExtra("return-data",  true);   
	        startActivityForResult(intent, REQUESTCODE_CUTTING);   
	       
	}
	 /**  
	  * 保存裁剪之后的图片数据  
	  * @param picdata  
	  */   
	 private void setPicToView2(Intent picdata) {
	  Bundle extras = picdata.getExtras();   
	  if  (extras != null ) {   
	  Bitmap photo = extras.getParcelable("data" );
	  new BitmapDrawable( null, photo);
	  bitmapcach = photo;
	  String filename = "temphead.jpg";
	  urlpath = FileUtil.saveFile(mContext, filename, photo);
	  //显示loading框
	  pd = ProgressDialog.show(mContext,  null,  "正在上传图片，请稍候...");
		if(TextUtils.isEmpty(imgUrl)){
			Toast.makeText(mContext,  "还没有设置上传服务器的路径！",  Toast.LENGTH_SHORT).show();
			pd.dismiss();
			return;
		}
		new Thread(uploadImageRunnable).start(); 
	  }   
	 }   

		/**
		 * Decodes the chosen image at a reduced size relative to the screen, saves it to
		 * temphead.jpg and starts the upload; a null uri does nothing.
		 */
		private void setPicToView(Uri uri){
		if  (uri != null ) {   
			ContentResolver cr = this .getContentResolver();   
			try  {   
				DisplayMetrics dm=new  DisplayMetrics();   
				getWindowManager().getDefaultDisplay().getMetrics(dm);   
				float  hh=dm.heightPixels;   
				float  ww=dm.widthPixels;   
			//获得图片的高宽以计算采样率   
				BitmapFactory.Options options= new  BitmapFactory.Options();   
				// The first decode reads only the dimensions; the stream is opened again for the
				// real decode because the first pass has used it up.
				options.inJustDecodeBounds = true;
	         BitmapFactory.decodeStream(cr.openInputStream(uri), null , options);
	         int  w = options.outWidth;   
	         int  h =options.outHeight;   
	         int  sampleSize=1 ;   
	         // Example: on a 1080x1920 screen a 4000x3000 image is wider than half the screen,
	         // ratio0 = 4000/1080 ≈ 3.70, log2 ≈ 1.89, ceil gives 2, so sampleSize is 4 and
	         // inSampleSize becomes 5. An image within half the screen in both directions keeps
	         // sampleSize 1, giving 2.
	         if  (w>ww/2||h>hh/2){   
	         double  ratio0=(w>=h)?(w/ww):(h/hh);   
	         double  x = (Math.log(ratio0)/Math.log( 2 ));   
	         double  xx = Math. ceil( (x));   
	         sampleSize=(int )Math.pow( 2 ,xx);   
				}   
				options.inSampleSize=sampleSize+1;
				options.inJustDecodeBounds = false;
			photo = BitmapFactory.decodeStream(cr.openInputStream(uri), null , options);
				bitmapcach = photo;
			} catch  (Exception e) {   
				e.printStackTrace();   
			}  
			new  BitmapDrawable( null  , photo);
			String filename = "temphead.jpg";
			urlpath = FileUtil.saveFile(mContext, filename, photo);
			//显示loading框
			pd = ProgressDialog.show(mContext,  null,  "正在上传图片，请稍候...");
			// When no target is set the progress dialog is closed again and no thread is started.
			if(TextUtils.isEmpty(imgUrl)){
				Toast.makeText(mContext,  "还没有设置上传服务器的路径！",  Toast.LENGTH_SHORT).show();
				pd.dismiss();
				return;
			}
			new Thread(uploadImageRunnable).start(); 
		}   
	}   
		/**  
		 * 请求网络在子线程中处理.  
		 */   
		Runnable uploadImageRunnable = new Runnable() {   

			@Override   
			public void run() {  
				// Cleared first so a failed attempt leaves an empty result, which handler1 fails
				// to parse and so ignores.
				resultStr = "";
				Map<String, String> textParams = new HashMap<String, String>();   
				Map<String, File> fileparams = new HashMap<String, File>();   
				int folder = 1;
		        try  { 
		        	convertIconToString(bitmapcach);
					String newImgUrl = http.URLConstant.URL_BASE + "platform/upload/---9527".replace("---9527", "");
		        	newImgUrl = newImgUrl + "uploadFile?folder=" + folder + "---9527".replace("---9527", "");
					newImgUrl += "&saveMode=true"; 
		            URL url = new URL(newImgUrl);
		            File file = new File(urlpath);   
		            fileparams.put("image", file);   
		            // 利用HttpURLConnection对象上传图片    
		            HttpURLConnection conn = (HttpURLConnection) url.openConnection();   
		            // 设置连接超时为5秒    
		            conn.setConnectTimeout(5000);   
		            // 允许输出，设置请求类型为POST    
		            conn.setDoOutput(true );   
		            conn.setRequestMethod("POST");   
		            // 不使用缓存    
		            conn.setUseCaches(false );
		            conn.setRequestProperty("Charset", "UTF-8");   
		            conn.setRequestProperty("ser-Agent","Fiddler");    
		            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--");   
		            OutputStream os = conn.getOutputStream();   
		            DataOutputStream ds = new  DataOutputStream(os);   
		            NetUtil.writeStringParams(textParams, ds);   
		            NetUtil.writeFileParams(fileparams, ds);   
		            NetUtil.paramsEnd(ds);   
		            // 对文件流操作完,要记得及时关闭    
		            os.close();   
		            // 服务器返回的响应码    
		            int code = conn.getResponseCode(); 
		            if  (code == 200) {   
		        		InputStream is = conn.getInputStream();   
					    resultStr = NetUtil.readString(is);
				    } else  { 
		                // Any status other than 200 is reported through runOnUiThread, because a
		                // Toast must be shown from the main thread.
		                runOnUiThread(new Runnable() {
		                    @Override
		                    public void run() {
		                        Toast.makeText(mContext, "请求URL失败！", Toast.LENGTH_SHORT).show();
		                    }
		                });
				    }   
			    } catch  (Exception e) {   
				    e.printStackTrace();   
			    }   
				// Sent on every path, success or exception, so handler1 always closes the progress
				// dialog.
				handler1.sendEmptyMessage(110);
			}   
		};   
		
		/** 处理图片上传结果 */
		Handler handler1 = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
	        	 if(msg.what == 110){
	        		 //关闭loading框
	        		 pd.dismiss();
	        		 try{
	        			RegistDataL rd = (RegistDataL) JSONParseUtil.reflectObject(RegistDataL.class, new JSONObject(resultStr));
	        			//判断上传是否成功
	        			if("1".equals(rd.getSTATUS())){
	        				 // Only uploads started from a grid tap are merged: picId takes the
	        				 // returned url, which becomes both the entry's id and its image path,
	        				 // and picUrl takes the returned id, which is stored as the entry's
	        				 // type and later sent as "ids".
	        				 if(("1").equals(pgFlag)){
	        					picId = rd.getUrl();
	        					picUrl = rd.getId();
			        	        	if(!StringUtil.isEmpty(picId)){
			        	        		// Drops any grid cell that already has the new id before
			        	        		// initpic2 rebuilds the grid from list.
			        	        		for(int i=0;i<adapterpic.getList().size();i++){
			        	        			PicClass pc = (PicClass) adapterpic.getList().get(i);
			        	        			if(pc.getId().equals(picId)){
			        	        				adapterpic.getList().remove(i);
			        	        			}
			        	        		}
			        	        	}
	        	        		initpic2();
	        				 }
	        			}
	        		 }catch(Exception e){
	        			 e.printStackTrace();
	        		 }
	        	 }
	        	 return false;
	         }
		});		
	 
	 /**
	  * Compresses to PNG, which is lossless so the quality of 100 has no effect, and returns the
	  * bytes as Base64; DEFAULT flags wrap the output with line breaks.
	  */
	 public static String convertIconToString(Bitmap bitmap)   {   
		 ByteArrayOutputStream baos = new  ByteArrayOutputStream();
	     bitmap.compress(Bitmap.CompressFormat.PNG, 100 , baos);  
	     byte [] bytes = baos.toByteArray();
	     String img = Base64.encodeToString(bytes, Base64.DEFAULT); 
	     return img;
	 } 	
	@Override
	protected void bindListener() { 
		
		// Passes the ids already chosen so the selector can preselect them; the reply arrives
		// under request code 1198 in onActivityResult.
		tv_sub_fzr.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("names", "");
				intent.putExtra("ids", ids);
				intent.setClass(StockConDetailAdd.this, SelectFarmers.class);
				startActivityForResult(intent, 1198);
			}
		});
		
		linear_sub_fk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// myBuilder must run before the buttons are looked up, since it inflates the
				// dialog layout and stores it in CustomView.
				AlertDialog.Builder builder =  myBuilder(StockConDetailAdd.this);
				final AlertDialog dialog = builder.show();
				dialog.setCanceledOnTouchOutside(false);
				Button bt_sure = (Button) CustomView.findViewById(R.id.bt_sure);
				Button cancle = (Button) CustomView.findViewById(R.id.cancle);
				cancle.setOnClickListener(new OnClickListener() {  
					@Override  
					public void onClick(View v) {  
						try{
						dialog.dismiss();}catch(Exception e){			
						}}});
				// The confirm button does not close the dialog; on a successful save dataHandle
				// finishes the whole activity.
				bt_sure.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						saveInspectFeedback();
					}  
				}); 
			}
		});
		
		linear_sub.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty remark is refused with a toast and no request is sent.
				if(StringUtil.isEmpty(et_content.getText().toString())){
					Toast.makeText(mContext,"请输入点评内容！",Toast.LENGTH_SHORT).show();
				}else{
					saveReportingManageRemark();
				}

			}
		});
	}  
	
		/**
		 * Inflates dialog_sub_sure and stores it in CustomView on every call, so the caller always
		 * reads the buttons of the newest dialog.
		 */
		protected AlertDialog.Builder myBuilder(StockConDetailAdd dialogWindows) {
			LayoutInflater inflater = this.getLayoutInflater();
			AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows,4);
			return builder.setView(CustomView = inflater.inflate(R.layout.dialog_sub_sure,null)); 
		}
		
		@Override 
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {   
		        switch  (requestCode) {   
		        case  REQUESTCODE_PICK:   
					// When the picker is cancelled data can be null; the NullPointerException is
					// caught, so nothing is uploaded.
					try {
		                setPicToView(data.getData());
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
		        
		            break ;    
		        case  REQUESTCODE_TAKE:   
		            // A result code of 0 means the camera was cancelled: the grid is rebuilt with
		            // picId empty, which makes initpic2 append an entry with ufId, and that entry
		            // stays hidden while its id is empty.
		            if (resultCode==0) { 
		            	if(adapterpic.getList()!=null){
		            		adapterpic.getList().clear();
		            	}
						picId = "";
		            	initpic2();
		            	return;
		            }else{
		            	// Reads the image the camera wrote to the shared file; this process reads
		            	// it directly, so a file URI is enough here.
		            	File temp = new File(Environment .getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME);
		            	setPicToView(Uri.fromFile(temp));
		            }		           
		            break ;    
		        case 1198:
		        	if(data!=null){
		           // The chosen names and ids replace the previous choice only when names is
		           // non-empty, so returning with nothing chosen keeps the old selection.
		           if(!StringUtil.isEmpty(data.getStringExtra("names"))){		    
					names = data.getStringExtra("names");
					ids = data.getStringExtra("ids");
					tv_sub_fzr.setText(data.getStringExtra("names"));
					}}
		        }   
		}
		
		/**
		 * Joins the ids of the photos in list with commas and their types with semicolons,
		 * skipping entries with an empty id. Example: entries ("/a.jpg", "7") and ("/b.jpg", "9")
		 * give photos "/a.jpg,/b.jpg" and ids "7;9". The reply is a RegistData handled in
		 * dataHandle.
		 */
		protected void saveInspectFeedback() {
			elses = "";
			if(list!=null){
				for(int i=0;i<list.size();i++){
					PicClass pc= list.get(i);
					if(!StringUtil.isEmpty(pc.getId())){
						if(StringUtil.isEmpty(elses)){
							elses = pc.getId();
							ids1 = pc.getType();
						}else{
							elses = elses + "," +pc.getId();
							ids1 = ids1 + ";" +pc.getType();
						}
					}
				}
			}
			Map<String, String> params = null;  
			params = new HashMap<String, String>(); 	 
			// reason holds the code of the spinner entry last selected; ids holds the comma-free
			// id string returned by the people selector.
			params.put("reason",reason);
			params.put("dutier",ids);
			params.put("feedback",et_feedback.getText().toString());
			params.put("resultid",itemId);
			params.put("photos",elses);
			params.put("ids",ids1);
			params.put("remark",et_remark.getText().toString());
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/manage/InspectResult", "saveInspectFeedback", params, RequestMethod.POST, RegistData.class);			
		}
		
		/**
		 * Sends the remark typed in et_content for the record id; the RegistData reply finishes
		 * the activity on success.
		 */
		protected void saveReportingManageRemark() {				
			Map<String, String> params = null;  
			params = new HashMap<String, String>(); 	
			params.put("manageId",id);
			params.put("content",et_content.getText().toString());
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/ReportingManage", "saveReportingManageRemark", params, RequestMethod.POST, RegistData.class);				
		}
		 
		
		/**
		 * Sends two independent requests through the same handler; each reply is told apart by its
		 * result class in dataHandle, so they may arrive in either order.
		 */
		private void getManageReportingManageRemarkData() {			
			Map<String, String> params = null;  
			params = new HashMap<String, String>(); 	
			params.put("id",itemId);
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/manage/InspectResult", "inspectResultView", params, RequestMethod.POST, InspectResultView.class);
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/app/manage/InspectResult", "inspectApplyNeedInfo", null, RequestMethod.POST, InspectApplyNeedInfo.class);			
		}
		
		/**
		 * Left empty because the requests are sent from onCreate instead.
		 */
		@Override
		protected void sendRequest() {}  
		@Override
		protected void dataHandle(Object data) {
			if(data == null){
				return;
			} else if(data instanceof InspectResultView){
				
				InspectResultView irv = (InspectResultView) data;
				
				// The data field is a JSON object whose parts bInspect, bInspectMembers,
				// dInspectResult and dInspectFeedbacks are themselves JSON strings, each parsed
				// again on its own.
				if(!StringUtil.isEmpty(irv.getData())){
					try {
					InspectResultView ir = (InspectResultView) JSONParseUtil.reflectObject(InspectResultView.class, new JSONObject(irv.getData()));
					
					if(!StringUtil.isEmpty(ir.getbInspect())){
						InspectResultView ir2 = null;
						linear_zgrw.setVisibility(View.VISIBLE);
						ir2 = (InspectResultView) JSONParseUtil.reflectObject(InspectResultView.class, new JSONObject(ir.getbInspect()));
						tv_sno.setText(ir2.getSno());
						tv_kind.setText(ir2.getKind());
						tv_rwname.setText(ir2.getName());
						tv_rwcontent.setText(ir2.getContent());
						tv_yqtime.setText(ir2.getBegin_date()+"至"+ir2.getEnd_date());
						tv_dept_name.setText(ir2.getDept_name());
					}
					
					// Roles "0", "1" and "2" fill three name labels; if a role occurs twice the
					// later member wins, and other roles are ignored.
					if(!StringUtil.isEmpty(ir.getBInspectMembers())){
								JSONArray array2 = new JSONArray(ir.getBInspectMembers());
								for(int i=0;i<array2.length();i++){
									InspectResultView tcc = (InspectResultView) JSONParseUtil.reflectObject(InspectResultView.class, array2.getJSONObject(i));
									if("0".equals(tcc.getRole())){
										tv_uname0.setText(tcc.getUname());
									}else if("1".equals(tcc.getRole())){
										tv_uname1.setText(tcc.getUname());
									}else if("2".equals(tcc.getRole())){
										tv_uname2.setText(tcc.getUname());
									}	
								}
					}
					
					if(!StringUtil.isEmpty(ir.getdInspectResult())){
						InspectResultView ir2 = null;
						ir2 = (InspectResultView) JSONParseUtil.reflectObject(InspectResultView.class, new JSONObject(ir.getdInspectResult()));
						tv_bc_name.setText(ir2.getBc_name());
						tv_insway.setText(ir2.getInsway());
						tv_instime.setText(ir2.getInstime());
						tv_user_name.setText(ir2.getUser_name());
						tv_brief.setText(ir2.getBrief());
						tv_trouble_kind.setText(ir2.getTrouble_kind());
						tv_trouble_grade.setText(ir2.getTrouble_grade());
						tv_effect_name.setText(ir2.getEffect_name());
						tv_advice.setText(ir2.getAdvice());
						tv_limitime.setText(ir2.getLimitime());
						
						
						tv_deptName.setText(ir2.getDept_name());
						tv_charge_unit.setText(ir2.getCharge_unit());
						tv_trouble_classify.setText(ir2.getTrouble_classify());
						tv_close_identifier.setText(ir2.getClose_identifier());
						tv_judgment_basis.setText(ir2.getJudgment_basis());	
						
						// A comma list such as "/a.jpg,/b.jpg" becomes two cells with URLs
						// URL_BASE + "a.jpg" and URL_BASE + "b.jpg", keeping the raw path as id; a
						// single path gives one cell the same way.
						if(!StringUtil.isEmpty(ir2.getPhoto())){
			        		 List<PicClass> list = new ArrayList<PicClass>();
			        		 if(ir2.getPhoto().contains(",")){
			        			 String[] str = ir2.getPhoto().split(",");
			        			 for(int i=0;i<str.length;i++){
									 PicClass pc = new PicClass();
									 pc.setUrl(http.URLConstant.URL_BASE + str[i].substring(1));
									 pc.setId(str[i]);
									 list.add(pc);
			        			 }
			        		 }else{
								 PicClass pc = new PicClass();
								 pc.setUrl(http.URLConstant.URL_BASE + ir2.getPhoto().substring(1));
								 pc.setId(ir2.getPhoto());
								 list.add(pc);
			        		 }
								if(adapterpic2.getList()!=null){
									adapterpic2.getList().clear();
								}
								if(adapterpic2.getList().contains(null)){
									adapterpic2.getList().remove(null);
								}
								adapterpic2.getList().addAll(list);
								adapterpic2.setHaveMore(false);
								adapterpic2.notifyDataSetChanged();
						}					
					}

					// Only the last feedback gets a flag and decides the close-loop panel. isok
					// "1" hides the panel, with flag "0" when auditice is set and "1" otherwise;
					// an empty or "0" isok shows the panel with flag "0" when an auditor is set,
					// and otherwise hides it with flag "1".
					if(!StringUtil.isEmpty(ir.getDInspectFeedbacks())){
						JSONArray array2 = new JSONArray(ir.getDInspectFeedbacks());
						List<Object> list = new ArrayList<Object>(array2.length());
						for(int i=0;i< array2.length();i++){
							FeedbackClass tcc = (FeedbackClass) JSONParseUtil.reflectObject(FeedbackClass.class, array2.getJSONObject(i));
							if(i==array2.length()-1){
								if("1".equals(tcc.getIsok())){
									if(!StringUtil.isEmpty(tcc.getAuditice())){
										tcc.setFlag("0");
									}else{
										tcc.setFlag("1");
									}
									linear_subzg.setVisibility(View.GONE);//闭环判断
								}else if(StringUtil.isEmpty(tcc.getIsok())||"0".equals(tcc.getIsok())){
									linear_subzg.setVisibility(View.GONE);
									if(!StringUtil.isEmpty(tcc.getAuditor())){
										tcc.setFlag("0");
										linear_subzg.setVisibility(View.VISIBLE);//闭环判断
									}else{
										tcc.setFlag("1");
									}
								}
							}
							    list.add(tcc);
						}
						// One null sentinel is removed and the new rows are appended to what the
						// adapter already holds, not put in its place.
						if(adapterfb.getList().contains(null)){
							adapterfb.getList().remove(null);
						}
						adapterfb.getList().addAll(list);
						adapterfb.setHaveMore(false);
						adapterfb.notifyDataSetChanged();
					}
			} catch (Exception e) {
			e.printStackTrace();
		    }
				}
			} else if(data instanceof CommentRecord){ 
				
				// Each comment row is mapped onto a StockConsumeClass, reusing its user name, end
				// date and status fields for author, date and content, and a trailing null
				// sentinel is added after them.
				CommentRecord cr = (CommentRecord) data;
				try{
					JSONArray array = new JSONArray(cr.getRows());
					List<Object> list = new ArrayList<Object>(array.length());
					for(int i=0;i< array.length();i++){
						CommentRecord cr2 = (CommentRecord) JSONParseUtil.reflectObject(CommentRecord.class, array.getJSONObject(i));
						 StockConsumeClass sf = new StockConsumeClass();
						 sf.setUser_name(cr2.getUser_name());
						 sf.setShould_end_date(cr2.getDa());
						 sf.setAccept_status_name(cr2.getContent());
						 list.add(sf);
					}
					if(adapter.getList().contains(null)){
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(list);
					adapter.setHaveMore(false);
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
						}catch(Exception e){
							e.printStackTrace();				
					}
											
			} else if(data instanceof  RegistData){
				RegistData rd = (RegistData) data;
				// Success is the string "true"; on success the activity closes, otherwise the
				// server message is shown.
				if("true".equals(rd.getSuccess())){
					Toast.makeText(mContext,"保存成功！",Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(mContext,rd.getMsg(),Toast.LENGTH_SHORT).show();
				}
						
			}else if(data instanceof InspectApplyNeedInfo){
				
				InspectApplyNeedInfo ian = (InspectApplyNeedInfo) data;
			// TROUBLE_REASON is a JSON array of title and code pairs; titles fill the spinner and
			// listJB keeps the pairs in the same order so a selection can be mapped back to its
			// code.
			if("true".equals(ian.getSuccess())&&!StringUtil.isEmpty(ian.getData())){	
				try {
					InspectApplyNeedInfo uc = (InspectApplyNeedInfo) JSONParseUtil.reflectObject(InspectApplyNeedInfo.class, new JSONObject(ian.getData()));
					if(!StringUtil.isEmpty(uc.getTROUBLE_REASON())){
						JSONArray array = new JSONArray(uc.getTROUBLE_REASON());
						listJB = new ArrayList<Object>(array.length());
						for(int i=0;i< array.length();i++){
							ApplyBaseInfo abi = new ApplyBaseInfo();
							InspectApplyNeedInfo jan1 = (InspectApplyNeedInfo)JSONParseUtil.reflectObject(InspectApplyNeedInfo.class, array.getJSONObject(i));
					    	abi.setText(jan1.getTitle());
				    		abi.setId(jan1.getCode());
				    		listJB.add(abi);
						}
				    	List<String> list = new ArrayList<String>();
				    	for (int i=0;i<listJB.size();i++){
				    		 list.add(((ApplyBaseInfo) listJB.get(i)).getText());
				    	}			
			           listJBstr = (String[]) list.toArray(new String[list.size()]);
	 			       adapterJB = new ArrayAdapter<String>(this, R.layout.xml_spinner_item_2line, listJBstr);
	 			       adapterJB.setDropDownViewResource(R.layout.drop_down_item);//设置下拉列表的风格
	 			       spiner_jb.setAdapter(adapterJB);//将adapter添加到spinner中
					}}catch(Exception e){
								e.printStackTrace();
					}
				}			
			}
		}
	
	/**
	 * Turns the selected spinner title back into its code by comparing text with each entry in
	 * listJB; if two entries share a title, the last one wins.
	 */
	class SpinnerSelectedListener implements OnItemSelectedListener{

		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			if(arg0 == spiner_jb){
				for(int i=0;i<listJB.size();i++){
					if(arg0.getAdapter().getItem(arg2).equals(((ApplyBaseInfo) listJB.get(i)).getText())){
						reason = ((ApplyBaseInfo) listJB.get(i)).getId();
					}
				}
			}
		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

}
