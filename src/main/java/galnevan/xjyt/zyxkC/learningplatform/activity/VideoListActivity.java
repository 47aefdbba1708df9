/*
 * Shows a paged list of courseware entries for one knowledge point and lets each row be opened,
 * added to or removed from the user's collection, or opened as a local file. Every server call
 * goes through DataDao with the inherited handler, and every reply arrives in dataHandle, which
 * uses the shared scFlag field to tell a collect or uncollect reply from a page of list data. The
 * two header tabs, pull-to-refresh, load-more and the list footer all change page, type or reftype
 * and then call sendRequest. Refresh and load-more record their layout and set a flag, and
 * dataHandle clears each flag and finishes the matching layout when the next list page arrives.
 */
package galnevan.xjyt.zyxkC.learningplatform.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.activity.AdvInfoDetail;
import galnevan.xjyt.zyxkC.learningplatform.adapter.VideoListAdapter;
import galnevan.xjyt.zyxkC.learningplatform.entity.ResourceFile;
import galnevan.xjyt.zyxkC.learningplatform.view.VideoView;
import galnevan.xjyt.zyxkC.pulltorefresh.PullToRefreshLayout;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.activity.NullDataActivity;
import galnevan.xjyt.zyxkC.sdk.base.Page;
import galnevan.xjyt.zyxkC.sdk.constant.ServerPath;
import galnevan.xjyt.zyxkC.sdk.db.DBUtil;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.OpenFileUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class VideoListActivity extends ListActivity {
	public static boolean OPENTHREAD = true;

	/**
	 * 列表
	 */
	private ListView listView;

	/**
	 * Adapter
	 */
	private VideoListAdapter adapter;

	private Bundle mBundle;

	/**
	 * Read from the same "id" extra as knowPoint_id in initViews.
	 */
	private String id;

	/**
	 * Sent as kpid with collect requests and passed to the player as knowId.
	 */
	private String knowPoint_id;
	/**
	 * 课程类型
	 */
	private String type = "0";
	/**
	 * Always paired with type: "4" when type is "0" and "5" when type is "1"; it is sent as
	 * reftype in collect and uncollect requests.
	 */
	private String reftype = "4";

	/**
	 * 分页类
	 */
	private Page page = new Page(10);
	/**
	 * Sent as kpid in the list query, unlike knowPoint_id, which is used for collecting.
	 */
	private String itemId;
	/**
	 * 是否刷新
	 */
	private int refreshFlag;

	String fileid;

	private int childFlag = 0;

	private LinearLayout linear_sx_wb;
	private LinearLayout linear_sx_sp;
	private TextView tv_sx_sp, tv_line_sp;
	private TextView tv_sx_wb, tv_line_wb;
	private LinearLayout linear_list, linear_nodata;
	/**
	 * 标志是否是收藏
	 */
	private String scFlag;
	
	private PullToRefreshLayout pullToRefreshLayout;
	// 刷新
	private PullToRefreshLayout pullToRefreshLayoutT;
	// 加载
	private PullToRefreshLayout pullToRefreshLayoutB;
	// 是否加载更多
	private int loadmoreFlage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run before bindData and bindListener, because it creates the adapter and
		// looks up the views they use.
		super.onCreate(savedInstanceState);
		StringUtil.setTm2(this);
		StringUtil.setBlackTitle(this);
		setContentView(R.layout.video_list);
		StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		initViews();
		bindData();
		bindListener();
	}

	public void back_bt(View view) {
		finish();
	}

	@Override
	public void initViews() {
		linear_sx_wb = (LinearLayout) findViewById(R.id.linear_sx_wb);
		linear_sx_sp = (LinearLayout) findViewById(R.id.linear_sx_sp);

		tv_sx_sp = (TextView) findViewById(R.id.tv_sx_sp);
		tv_line_sp = (TextView) findViewById(R.id.line_sx_sp);
		tv_sx_wb = (TextView) findViewById(R.id.tv_sx_wb);
		tv_line_wb = (TextView) findViewById(R.id.line_sx_wb);

		linear_list = (LinearLayout) findViewById(R.id.linear_list);
		linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata);

		listView = (ListView) findViewById(R.id.video_list);

		// The launching Intent must carry extras, since getExtras() returns null otherwise and the
		// next line throws.
		mBundle = getIntent().getExtras();
		id = mBundle.getString("id");
		knowPoint_id = mBundle.getString("id");
		itemId = mBundle.getString("itemId");

		// Row listeners are attached again on every getView call, so each one captures the
		// ResourceFile and VideoView currently bound to that row.
		adapter = new VideoListAdapter(mContext,this) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The adapter list ends with a null entry added in dataHandle, so for that
				// position rf is null and no listeners are set.
				final ResourceFile rf = (ResourceFile) VideoListActivity.this.listView.getItemAtPosition(position);
				if (rf != null) {
					final ImageView img_sp_sc = (ImageView) view.findViewById(R.id.img_sp_sc);
					// 取消收藏
					ImageView img_sp_qxsc = (ImageView) view.findViewById(R.id.img_sp_qxsc);
					// Relies on super.getView having stored a VideoView holder as the row tag; its
					// text views carry the url, id, type and title read below.
					final VideoView vv = (VideoView)view.getTag();
					img_sp_sc.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// scFlag must be set before the request, because dataHandle checks it
							// to treat the reply as a collect result rather than list data.
							scFlag = "1";
							saveCollectResource(rf.getId());
						}
					});
					img_sp_qxsc.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							scFlag = "0";
							saveCollectResource(rf.getId());
						}
					});
					
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// substring(1) drops the first character of the stored path before it
							// is appended to URL_BASE, and an empty path would throw. strId always
							// starts with "/", so it becomes "app/home/view/mht?id=<id>".
							String str = vv.getVideo_url().getText().toString();
							String strId = "/app/home/view/mht?id=" + vv.getVideo_id().getText().toString();
							// Types "2" and "1" both start StuVideoPlayer with the same extras.
							// Any other type opens the mht page for the id in AdvInfoDetail.
							if("2".equals(vv.getVideo_type().getText().toString())){
							    Intent in = new Intent();
							    Bundle bundle1= new Bundle();
							    bundle1.putString("video_url", http.URLConstant.URL_BASE+str.substring(1));
							    bundle1.putString("shipinId", vv.getVideo_id().getText().toString());
							    bundle1.putString("type", vv.getVideo_type().getText().toString());
							    bundle1.putString("knowId", knowPoint_id);
							    in.putExtras(bundle1);
							    in.setClass(VideoListActivity.this, StuVideoPlayer.class);
							  startActivity(in);
							}else if("1".equals(vv.getVideo_type().getText().toString())) {
								Intent in = new Intent();
								Bundle bundle1= new Bundle();
								bundle1.putString("video_url", http.URLConstant.URL_BASE+str.substring(1));
								bundle1.putString("shipinId", vv.getVideo_id().getText().toString());
								bundle1.putString("type", vv.getVideo_type().getText().toString());
								bundle1.putString("knowId", knowPoint_id);
								in.putExtras(bundle1);
								in.setClass(VideoListActivity.this, StuVideoPlayer.class);
								startActivity(in);
								
							}
							else {
								Intent intent = new Intent();
								intent.putExtra("advName", vv.getVideo_title().getText().toString());
								intent.putExtra("advUrl", http.URLConstant.URL_BASE+strId.substring(1));
								intent.putExtra("jlFlag", "1");
								intent.setClass(VideoListActivity.this, AdvInfoDetail.class);
								startActivity(intent);
							}
						}
					});
					
					Button download_shipin = (Button) view.findViewById(R.id.download_shipin);
					Button open_shipin = (Button) view
							.findViewById(R.id.open_shipin);
					String file_name = vv.getVideo_title().getText().toString();
					//查询数据库是否已经存在该文件名
					Log.i("test",file_name);
					// A non-empty file name from the local database means this title is already
					// recorded, so the download button is disabled and greyed.
					String testFileName = DBUtil.getFileName(VideoListActivity.this.mContext, file_name);
					if(!StringUtil.isEmpty(testFileName)){
						download_shipin.setEnabled(false);
						download_shipin.setTextColor(Color.GRAY);							
					}
					
					open_shipin.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							VideoView vv = (VideoView)view.getTag();
							String file_name = vv.getVideo_title().getText().toString();
							// Splits on a single backslash, and the third segment names the folder
							// under /mnt/sdcard/data/. For example, "a\b\c\d.mp4" gives "c". A
							// path with fewer than three segments throws
							// ArrayIndexOutOfBoundsException.
							String[] str = vv.getVideo_url().getText().toString().split("\\\\");
							Intent intent = OpenFileUtil.openFile("/mnt/sdcard/data/"+ str[2] 
									+ "/" +file_name);
							// A null intent from OpenFileUtil is treated as a missing local file,
							// and the user is told to download it first.
							if(intent == null){
								Toast.makeText(VideoListActivity.this.mContext, "文件不存在，请先下载文件", Toast.LENGTH_LONG).show();
								return;
							}
							// startActivity throws when no installed app can handle the file, and
							// this is reported with a toast rather than a crash.
							try{
								startActivity(intent);
							} catch(Exception e) {
								Toast.makeText(VideoListActivity.this.mContext, "无法打开文件，没有相应的打开文件程序！", Toast.LENGTH_LONG).show();
							}
							
						}
					});
				}

				return view;
			}
		};

		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// Both the pull-down refresh and the pull-up load-more indicators are enabled, and both
		// are handled by refreshListener.
		pullToRefreshLayout.setrefreshShow(true);
		// 设置下拉刷新监听器
		pullToRefreshLayout.setOnRefreshListener(refreshListener);
		pullToRefreshLayout.setloadmoreShow(true);

	}
	
	
	/**
	 * Builds serverUrl + "/upload/" + file_route + "/" + file_url and hands it to the system
	 * DownloadManager, which downloads in the background with a visible notification.
	 */
	private void downLoadFile(String file_name, String file_route,
			String file_url) {
		//下载相关设置
		String url = ServerPath.serverUrl+"/upload/"+file_route+"/"+file_url;
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(url));
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setAllowedOverRoaming(false);
		// 设置文件类型
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		// The MIME type is taken from the URL's extension, so an unrecognised extension yields
		// null.
		String mimeString = mimeTypeMap
				.getMimeTypeFromExtension(MimeTypeMap
						.getFileExtensionFromUrl(url));
		request.setMimeType(mimeString);
		// 设置下载显示
		request.setShowRunningNotification(true);
		request.setVisibleInDownloadsUi(true);
		request.setTitle(file_name);
		request.setDescription("正在下载");
		request.setAllowedOverRoaming(false);
		// The destination subdirectory is the device data directory path followed by file_route,
		// under the external public storage root.
		File fileDir = Environment.getDataDirectory();
		request.setDestinationInExternalPublicDir(fileDir.getPath()+"/"+file_route, file_name);
		
		
		downManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		// enqueue returns the download id. It is saved in preferences under DL_ID with a
		// synchronous commit so it can be looked up later.
		long id = downManager.enqueue(request);
		filename = file_name;
		prefs.edit().putLong(DL_ID, id).commit();
		
		down_flag = "1";
		
		Toast.makeText(
				mContext,
				file_name
				+ ":已放到通知栏里下载，完成后保存到："+file_route
						,  Toast.LENGTH_LONG)
				.show();
		
	}

	/**
	 * 刷新监听
	 */
	PullToRefreshLayout.OnRefreshListener refreshListener = new PullToRefreshLayout.OnRefreshListener() {
		
		// Waits 3000 ms, then resets to an empty list and a fresh first page. It keeps the layout
		// so dataHandle can call refreshFinish once the reply arrives.
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {			
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refreshFlag = 1;
					adapter.getList().clear();
					page = new Page(10);
					sendRequest();
					pullToRefreshLayoutT = pullToRefreshLayout;
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
		// After the same 3000 ms delay, advances one page and requests it. dataHandle later calls
		// loadmoreFinish on the stored layout.
		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					//加载更多
					pullToRefreshLayoutB = pullToRefreshLayout;
					loadmoreFlage = 1;
					page.setPageNo(page.getPageNo() + 1);
					sendRequest();
				}
			}.sendEmptyMessageDelayed(0, 3000);
		}
	};

	/**
	 * The list is cleared and attached to the ListView after the first request has been sent, and
	 * the reply fills it through dataHandle.
	 */
	@Override
	protected void bindData() {
		page.setPageNo(1);
		sendRequest();
		adapter.getList().clear();
		listView.setAdapter(adapter);
	}

	/**
	 * Called from the list footer. It keeps the current type and appends the next page.
	 */
	public void loadMoreData() {
		page.setPageNo(page.getPageNo() + 1);
		sendRequest();
	}

	/**
	 * Set to "1" by downLoadFile after a download is queued.
	 */
	String down_flag = "0";
	private SharedPreferences prefs;
	private static final String DL_ID = "downloadId";
	DownloadManager downManager;
	String filename;

	/**
	 * 绑定点击事件
	 */
	@Override
	protected void bindListener() {

		// Selects type "0" with reftype "4", restyles the headers and restarts from an empty first
		// page. The list stays invisible until dataHandle receives data.
		linear_sx_wb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linear_list.setVisibility(View.INVISIBLE);
				// 切换文字样式
				tv_sx_wb.setTextColor(Color.parseColor("#333333"));
				tv_sx_wb.setTextSize(18);
				tv_sx_sp.setTextColor(Color.parseColor("#666666"));
				tv_sx_sp.setTextSize(15);
				// 切换底部状态
				tv_line_wb.setVisibility(View.VISIBLE);
				tv_line_sp.setVisibility(View.INVISIBLE);
				// 清空list
				adapter.getList().clear();
				// 分页清空
				page = new Page(10);
				type = "0";
				reftype = "4";
				sendRequest();
			}
		});

		// Selects type "1" with reftype "5", with the same restyling and paging reset as the other
		// header.
		linear_sx_sp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linear_list.setVisibility(View.INVISIBLE);
				// 切换文字样式
				tv_sx_sp.setTextColor(Color.parseColor("#333333"));
				tv_sx_sp.setTextSize(18);
				tv_sx_wb.setTextColor(Color.parseColor("#666666"));
				tv_sx_wb.setTextSize(15);
				// 切换底部状态
				tv_line_sp.setVisibility(View.VISIBLE);
				tv_line_wb.setVisibility(View.INVISIBLE);
				// 清空list
				adapter.getList().clear();
				// 分页清空
				page = new Page(10);
				type = "1";
				reftype = "5";
				sendRequest();
			}
		});

		// The footer hides the inherited refresh menu item, when there is one, and loads the next
		// page.
		adapter.setFooterViewOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 让下拉的图标不显示
				if (mRefreshItem != null)
					mRefreshItem.setVisible(false);
				loadMoreData();
			}
		});
	}

	/**
	 * Sends refid, reftype and kpid to addMyCollect when scFlag is "1", or to cancelCollect for
	 * any other value. The reply reaches dataHandle as a ResourceFile.
	 */
	private void saveCollectResource(String shipin_id){
		Map<String, String> params = new HashMap<String, String>();
		params.put("refid", shipin_id);
		params.put("reftype", this.reftype);
		params.put("kpid", knowPoint_id);
		if("1".equals(scFlag)){
			DataDao.getInstance().requestData(VideoListActivity.this, handler, ResultDataMethod.OBJECT,
					"/app/index", "addMyCollect",  params,
					RequestMethod.POST, ResourceFile.class);
		}else{
			DataDao.getInstance().requestData(VideoListActivity.this, handler, ResultDataMethod.OBJECT,
					"/app/index", "cancelCollect",  params,
					RequestMethod.POST, ResourceFile.class);
		}
		
	}
	
	
	/**
	 * Adds kpid (itemId) and kind (type) to the paging parameters from Page and queries
	 * queryKPCoursewares. The reply is handled in dataHandle.
	 */
	@Override
	protected void sendRequest() {
		Map<String, String> params = page.getPageParams();
		params.put("kpid", itemId);
		params.put("kind", type);
		DataDao.getInstance().requestData(VideoListActivity.this, handler, ResultDataMethod.OBJECT, "/app/home",
				"queryKPCoursewares", params, RequestMethod.POST, ResourceFile.class);
	}

	/**
	 * A null reply replaces this screen with NullDataActivity. This happens whatever kind of
	 * request was made.
	 */
	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			Intent intent = new Intent();
			intent.setClass(this, NullDataActivity.class);
			startActivity(intent);
			finish();
			return;
		}
		// On success, the list reloads everything shown so far in one request. For example, pageNo
		// 3 with pageSize 10 becomes pageSize 30 on page 1. scFlag then becomes "2", so the next
		// reply is read as list data.
		if("1".equals(scFlag)){
			ResourceFile rf = (ResourceFile) data;
			if("true".equals(rf.getSuccess())){
				Toast.makeText(this, "收藏成功！", 0).show();
				//刷新界面数据
				adapter.getList().clear();
				page.setPageSize(page.getPageNo() * page.getPageSize());
				page.setPageNo(1);
				sendRequest();
				linear_list.setVisibility(View.INVISIBLE);
			}else if("unsuccess".equals(data.toString())){
				Toast.makeText(this, "收藏失败！", 0).show();
			}
			scFlag = "2";
			return;
		}
		// Same reload and reset steps as the collect branch, for an uncollect reply.
		if("0".equals(scFlag)){
			ResourceFile rf = (ResourceFile) data;
			if("true".equals(rf.getSuccess())){
				Toast.makeText(this, "取消收藏成功！", 0).show();
				//刷新界面数据
				adapter.getList().clear();
				page.setPageSize(page.getPageNo() * page.getPageSize());
				page.setPageNo(1);
				sendRequest();
				linear_list.setVisibility(View.INVISIBLE);
			}else if("unsuccess".equals(data.toString())){
				Toast.makeText(this, "取消收藏失败！", 0).show();
			}
			scFlag = "2";
			return;
		}
		// Reached when scFlag is null or "2". The data string is parsed into a ResourceFile
		// carrying total and rows.
		if (data instanceof ResourceFile) {
			
			linear_list.setVisibility(View.VISIBLE);
			linear_nodata.setVisibility(View.GONE);

			ResourceFile rf = (ResourceFile) data;
			 if (!StringUtil.isEmpty(rf.getData())) {
			 try {
			 JSONObject js = new JSONObject(rf.getData().toString());
			 ResourceFile obj1 = (ResourceFile) JSONParseUtil.reflectObject(ResourceFile.class, js);
			 // A total of "0" swaps the list for the no-data view. Parsing continues, so an empty
			 // rows array still finishes any pending indicator.
			 if("0".equals(obj1.getTotal())){
				 linear_list.setVisibility(View.GONE);
				 linear_nodata.setVisibility(View.VISIBLE);
			 }
			 if (!StringUtil.isEmpty(obj1.getRows())) {
					JSONArray array = new JSONArray(obj1.getRows());
					// In both branches, any pending refresh or load-more is finished as SUCCEED
					// and its flag is reset. An empty page after load-more also shows a "no more
					// data" toast.
					if(array.length()>0){
						if(refreshFlag == 1){
							refreshFlag = 0;
							 pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
						}
						if(loadmoreFlage == 1){
							loadmoreFlage = 0;
							pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
						}
					}else{
						//没有数据了
						if(refreshFlag == 1){
							refreshFlag = 0;
							pullToRefreshLayoutT.refreshFinish(PullToRefreshLayout.SUCCEED);
						}
						if(loadmoreFlage == 1){
							loadmoreFlage = 0;
							pullToRefreshLayoutB.loadmoreFinish(PullToRefreshLayout.SUCCEED);
							Toast.makeText(mContext, "没有更多数据了！", 0).show();
						}
					}
					// Each row object is mapped onto a ResourceFile by JSONParseUtil through
					// reflection.
					List<Object> list = new ArrayList<Object>(array.length());
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = (JSONObject) array.getJSONObject(i);
						ResourceFile des = (ResourceFile) JSONParseUtil.reflectObject(ResourceFile.class, obj);
						list.add(des);
					}
					// The trailing null footer marker is removed before new rows are appended and
					// added back at the end, so it stays last. remove(null) removes only the first
					// null.
					if (adapter.getList().contains(null)){
						adapter.getList().remove(null);
					}
					adapter.getList().addAll(list);
					adapter.setHaveMore(false);
					adapter.getList().add(null);
					adapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				// A JSON or mapping error is only printed, so the adapter keeps whatever it held
				// before.
				e.printStackTrace();
			}
			}

		}
	}
}
