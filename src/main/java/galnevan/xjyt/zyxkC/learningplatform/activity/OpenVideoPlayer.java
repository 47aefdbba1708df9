/*
 * Plays a courseware video full screen and reports study time every minute while it plays.
 * onCreate hides the title bar, reads the ids from the Intent and calls sendRequest to fetch the
 * courseware content. dataHandle takes the returned content as the video path and calls bindData.
 * bindData records the start time and branches on StringUtil.NetWorkType: "-1" shows a no-network
 * toast, "0" asks through a dialog before playing, and "1" plays at once. Starting playback also
 * schedules the runnable, which reposts itself every TIME ms until onDestroy removes it.
 */
package galnevan.xjyt.zyxkC.learningplatform.activity;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class OpenVideoPlayer extends ListActivity {
	private Date curDate;
	private Date endDate;
	private String resId,planId, seId;
	private TextView tv_back;
	private String shipinId,coursewareId,chapterId,curriculumId;
	   /**
	    * Dialog content inflated by myBuilder; bindData looks up its buttons after showing the
	    * dialog, so myBuilder must run first.
	    */
	   private View CustomView;
	private int TIME = 60000;
	private String type;
	/**
	 * Filled from the response in dataHandle before bindData can reach playVideo; empty until
	 * then.
	 */
	private String strVideoPath = "";
	Handler handler1 = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Log.d("定时器", "3");
			handler1.postDelayed(this, TIME);
			PostStudyTime();
			Log.d("定时器", "正在运行");
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		int Flag=WindowManager.LayoutParams.FLAG_FULLSCREEN;
		Window myWindow = this.getWindow();
		myWindow.setFlags(Flag, Flag);
		setContentView(R.layout.video_view);
		 coursewareId=getIntent().getStringExtra("coursewareId");
		 chapterId=getIntent().getStringExtra("chapterId");
		 planId=getIntent().getStringExtra("planId");
		 curriculumId=getIntent().getStringExtra("curriculumId");
		 sendRequest();
	}

	protected AlertDialog.Builder myBuilder(OpenVideoPlayer dialogWindows) {
		LayoutInflater mInflater = this.getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogWindows, 4);
		CustomView = mInflater.inflate(R.layout.dialog_sure_net, null);
		return builder.setView(CustomView);
	}

	/**
	 * Needs curDate, which bindData sets; for example, a start at 10:00:00.000 and a call at
	 * 10:01:30.500 give ss = 90500 and sc1 = 90 seconds.
	 */
	protected void savePlaytime() {
		endDate = new Date(System.currentTimeMillis());
		long ss = endDate.getTime() - curDate.getTime();// 这样得到的差值是毫秒级别
		int sc1 = (int) ss / 1000;
		// The start moment is sent as yyyy-MM-dd HH:mm:ss in the device's default time zone.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(curDate);
		Map<String, String> params = new HashMap<String, String>();
		params.put("vid", resId);
		params.put("timeLong", String.valueOf(sc1));
		params.put("startTime", date);

		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.STRING, "/student/app/version2_0",
				"SaveVideoRecord", params, RequestMethod.POST, null);
	}

	private void playVideo() {
		Uri uri = Uri.parse(strVideoPath);
		VideoView videoView = (VideoView) findViewById(R.id.video_view);
		MediaController mc = new MediaController(this);
		videoView.setMediaController(mc);
		videoView.setVideoURI(uri);
		// Once the media is ready, the prepared listener shows relative_test and hides the loading
		// layout.
		videoView.setOnPreparedListener(preparedListener);
		videoView.start();
		videoView.requestFocus();
		// Returning true marks the error as handled, so VideoView shows no error dialog of its own
		// and the completion listener is not called for this error.
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Toast.makeText(OpenVideoPlayer.this, "视频无法播放！",
						Toast.LENGTH_SHORT).show();
				return true;
			}

		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				if (!StringUtil.isEmpty(planId)) {
				}
				Toast.makeText(OpenVideoPlayer.this, "视频结束！", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		public void onPrepared(MediaPlayer player) {
			View llLoading = findViewById(R.id.loading_layout);
			findViewById(R.id.relative_test).setVisibility(View.VISIBLE);
			llLoading.setVisibility(View.GONE);
		}
	};

	protected void bindData() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The start time is taken before the network check, so in the "0" case it includes the
		// time spent waiting on the dialog.
		curDate = new Date(System.currentTimeMillis());
		// NetWorkType is queried again in each branch; a value other than "-1", "0" or "1" leads
		// to no playback and no timer.
		if ("-1".equals(StringUtil.NetWorkType(mContext))) {
			Toast.makeText(mContext, "请检测您的网络是否连接！", Toast.LENGTH_SHORT).show();
		} else if ("0".equals(StringUtil.NetWorkType(mContext))) {
			// The user must choose here: setCanceledOnTouchOutside(false) stops an outside tap
			// from closing the dialog, cancel leaves the screen, and confirm plays the video.
			AlertDialog.Builder builder = myBuilder(this);
			final AlertDialog dialog = builder.show();
			dialog.setCanceledOnTouchOutside(false);
			Button cancle = (Button) CustomView.findViewById(R.id.cancle);
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissal is wrapped so that an exception while dismissing cannot stop
					// finish() from running.
					try {
						dialog.dismiss();
					} catch (Exception e) {
					}
					finish();
				}
			});
			Button bt_sure = (Button) CustomView.findViewById(R.id.bt_sure);
			bt_sure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						dialog.dismiss();
					} catch (Exception e) {
					}
					playVideo();
					// The timer starts only with playback, so the first report goes out one minute
					// after the user confirms.
					handler1.postDelayed(runnable, TIME);
				}
			});

		} else if ("1".equals(StringUtil.NetWorkType(mContext))) {
			playVideo();
			handler1.postDelayed(runnable, TIME);
		}
	}

	@Override
	protected void bindListener() {

	}

	
	protected void onDestroy() {
		Log.d("定时器", "关闭前定时器");
		super.onDestroy();
		// Stops the self-reposting report chain once the activity is destroyed.
		handler1.removeCallbacks(runnable);
		Log.d("定时器", "关闭定时器");
		// 取消Handler的Callback消息队列

	};

	/**
	 * 学习时间
	 */
	private void PostStudyTime() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("coursewareId", coursewareId);
		params.put("chapterId", chapterId);
		params.put("planId", planId);
		params.put("curriculumId",curriculumId);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/mycenter", "saveStudyRecord",
				params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void sendRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("coursewareId", coursewareId);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.OBJECT, "/app/mycenter", "findCoursewareContent",
				params, RequestMethod.POST, RegistData.class);
	}

	/**
	 * Posts planId and seId to saveAdminPlan, with the result coming back on the handler as a
	 * string.
	 */
	protected void sendsaveResourceFileHistory() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("planId", planId);
		params.put("seId", seId);
		DataDao.getInstance().requestData(this, handler,
				ResultDataMethod.STRING, "/student/app/version2_0",
				"saveAdminPlan", params, RequestMethod.POST, null);
	}

	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		RegistData registData = new RegistData((RegistData) data, null, null);
		// Only a response with content starts playback; its toString() becomes the video path, and
		// bindData runs once for each such response.
		if (registData.getCONTENT()!=null) {
			strVideoPath = registData.getCONTENT().toString();
			bindData();
		}
	}
}
