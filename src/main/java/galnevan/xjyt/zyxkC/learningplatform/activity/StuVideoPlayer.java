/*
 * Plays one video full screen, reports watch time to the server, and pauses playback when nobody
 * confirms they are still watching. onCreate reads the intent extras and checks the network, then
 * calls playVideo and starts a loop that reports a study minute while the video plays. Each play
 * event arms runnable2 after TIMED. runnable2 shows the notice overlay and starts a one-second
 * Timer whose ticks reach handler3, which counts second down and pauses the video through stopTime
 * at zero. curDate marks the start of the current watch span, and savePlaytime sends the span from
 * curDate to now.
 */
package galnevan.xjyt.zyxkC.learningplatform.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.entity.FullScreenVideoView;
import galnevan.xjyt.zyxkC.learningplatform.entity.ResourceFile;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class StuVideoPlayer extends ListActivity {

	private TextView tv_back, tv_sure;
	private String seId;
	private RelativeLayout relat_notice_video;
	private int TIME = 60 * 1000;// 一分钟增加一次时间
	/**
	 * Default delay before the presence prompt, 600 000 ms; onCreate replaces it when a tiptime
	 * extra is given.
	 */
	private int TIMED = 1000 * 60 * 10;// 一段时间停止播放
	/**
	 * Static, so all instances share these; second holds the countdown's remaining seconds and is
	 * -1 before a countdown runs and after one expires.
	 */
	static int minute = -1;
	static int second = -1;
	/**
	 * Start of the watch span that savePlaytime measures; it is reset on each play, after
	 * stopTime, and when a next video arrives.
	 */
	private Date curDate; // 获取当前时间
	private Date endDate; // 获取当前时间
	/**
	 * Set to 1 when the countdown expired and paused the video, so the pause listener leaves the
	 * overlay visible; restartTime clears it.
	 */
	private int stopFlag = 0;
	/**
	 * Countdown length in seconds, replaced by the countdowntime extra when present.
	 */
	private int TIMET = 30;// 倒数时间
	/**
	 * Playback position in milliseconds, stored in onPause and restored by preparedListener.
	 */
	private int sec = 0;
	private String planId;
	private String shipinId;
	private String type;
	private String knowId;
	private String myscflag;
	private String resId;
	/**
	 * Becomes "1" when the video completes and goes back to "0" when a next video is loaded.
	 */
	private String finishFlag = "0";
	private String strVideoPath = "";
	private View CustomView;
	private String countdowntime;
	private String tiptime;
	FullScreenVideoView videoView;

	/**
	 * Everywhere the ticker is cancelled, both fields are also nulled, so a fresh Timer is built
	 * next time; a cancelled java.util.Timer cannot schedule again.
	 */
	Timer timer;
	TimerTask timerTask;

	/**
	 * Created on the main thread, so ticks sent from the Timer thread are handled where views may
	 * be changed. With TIMET 30, the first tick shows 29s, the thirtieth shows 0s, and the tick at
	 * about 30 s stops playback.
	 */
	Handler handler3 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 112:
				// The countdown ran out without a tap, so the ticker is dropped and stopTime
				// pauses the video and saves the span.
				if (second == 0) {
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					if (timerTask != null) {
						timerTask = null;
					}
					stopFlag = 1;
					stopTime();
					tv_sure.setText("继续观看!");
					second = -1;
				} else {
					second--;
					if (second >= 10) {
						tv_sure.setText("我在(" + second + "s)");
					} else {
						tv_sure.setText("我在(" + second + "s)");
					}
				}
				break;

			}
		};
	};
	/**
	 * handler1 only carries runnable and handler2 only carries runnable2, so each can be cleared
	 * on its own.
	 */
	Handler handler1 = new Handler();
	Handler handler2 = new Handler();
	/**
	 * Re-posts itself before reporting, so it runs every TIME ms (60 000 = one minute) until
	 * onDestroy removes it. A minute is reported only while the video plays.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Log.d("定时器", "3");
			handler1.postDelayed(this, TIME);// 一直循环交错执行
			if (videoView != null && videoView.isPlaying()) {
				PostStudyTime();
			}
			Log.d("定时器", "正在运行");
		}
	};

	/**
	 * Shows the prompt and restarts the countdown from TIMET, replacing any ticker still running.
	 */
	Runnable runnable2 = new Runnable() {
		@Override
		public void run() {
			relat_notice_video.setVisibility(View.VISIBLE);
			tv_sure.setVisibility(View.VISIBLE);

			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (timerTask != null) {
				timerTask = null;
			}
			second = TIMET;
			timerTask = new TimerTask() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 112;

					handler3.sendMessage(message);
				}
			};

			timer = new Timer();
			// A delay of zero makes the first tick run at once, so the label updates immediately.
			timer.schedule(timerTask, 0, 1000);

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置成全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int Flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		Window myWindow = this.getWindow();
		myWindow.setFlags(Flag, Flag);
		// requestWindowFeature must come before setContentView, because Android refuses feature
		// requests once content is added.
		setContentView(R.layout.video_view);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		relat_notice_video = (RelativeLayout) findViewById(R.id.relat_notice_video);
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only a playing video is saved here, since a span that ended in a pause was
				// already sent by the pause listener.
				if (videoView != null && videoView.isPlaying()) {
					savePlaytime();
				}
				if ("1".equals(finishFlag)) {

				}
				finish();
			}
		});
		relat_notice_video.setOnClickListener(new View.OnClickListener() {
			/**
			 * 设置确认按钮事件
			 */
			public void onClick(View v) {

				// A tap while playing confirms presence: the countdown is cancelled and the prompt
				// is re-armed for another TIMED; after an expired countdown, the tap resumes
				// playback instead.
				if (videoView.isPlaying()) {
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					if (timerTask != null) {
						timerTask = null;
					}
					restartTime();
					relat_notice_video.setVisibility(View.GONE);
					tv_sure.setVisibility(View.GONE);
				} else {
					videoView.start();
				}

			}

		});
		// Initial span start, in case a save happens before any play event resets it.
		curDate = new Date(System.currentTimeMillis());
		Intent intent = getIntent();
		String video_url = intent.getStringExtra("video_url");
		countdowntime = intent.getStringExtra("countdowntime");
		tiptime = intent.getStringExtra("tiptime");
		planId = intent.getStringExtra("planId");
		shipinId = intent.getStringExtra("shipinId");
		type = intent.getStringExtra("type");
		knowId = intent.getStringExtra("knowId");
		myscflag = intent.getStringExtra("myscflag");
		resId = intent.getStringExtra("resId");
		seId = intent.getStringExtra("seId");
		strVideoPath = video_url;

		// The extra is in minutes; for example, "5" gives 5 * 1000 * 60 = 300 000 ms. Non-numeric
		// text throws NumberFormatException.
		if (!StringUtil.isEmpty(tiptime)) {
			TIMED = Integer.parseInt(tiptime) * 1000 * 60;

		}
		if (!StringUtil.isEmpty(countdowntime)) {
			TIMET = Integer.parseInt(countdowntime);
		}

		AlertDialog.Builder builder;
		AlertDialog dialog;
		// Only "0" and "1" start playback; "-1" just shows a toast, and any other value does
		// neither.
		if ("-1".equals(StringUtil.NetWorkType(mContext))) {
			Toast.makeText(mContext, "请检测您的网络是否连接！", Toast.LENGTH_SHORT).show();
		} else if ("0".equals(StringUtil.NetWorkType(mContext))) {
			// myBuilder assigns CustomView, so the button lookups below must come after this call.
			builder = myBuilder(StuVideoPlayer.this);
			dialog = builder.show();
			dialog.setCanceledOnTouchOutside(false);
			Button cancle = (Button) CustomView.findViewById(R.id.cancle);
			cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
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
					// The first study-minute report fires one TIME after playback is requested.
					handler1.postDelayed(runnable, TIME);
				}
			});
		} else if ("1".equals(StringUtil.NetWorkType(mContext))) {

			playVideo();
			handler1.postDelayed(runnable, TIME);
		}

	};

	@Override
	protected void onPause() {
		// 无网络时未创建播放器
		if (videoView != null) {
			// Saved so that preparedListener can seek back to this point if the player prepares
			// again.
			sec = videoView.getCurrentPosition();
		}
		super.onPause();
	};

	/**
	 * 网络确认对话框
	 */
	protected AlertDialog.Builder myBuilder(StuVideoPlayer addProjectWindow) {
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(addProjectWindow, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		// CustomView is replaced on every call, so it always refers to the latest dialog.
		CustomView = inflater.inflate(R.layout.dialog_sure_net, null);
		builder.setView(CustomView);
		return builder;
	}

	/**
	 * 停止计时
	 */
	private void stopTime() {
		// Everything here is skipped when the video is not playing, including cancelling the
		// ticker.
		if (videoView.isPlaying()) {
			savePlaytime();
			// The span restarts before pausing, so a save made right after this measures under 5
			// seconds and is dropped.
			curDate = new Date(System.currentTimeMillis());
			videoView.pause();
			handler2.removeCallbacks(runnable2);

			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (timerTask != null) {
				timerTask = null;
			}
		}

	}

	/**
	 * 开始计时
	 */
	private void restartTime() {
		stopFlag = 0;
		handler2.postDelayed(runnable2, TIMED);// 每隔一段时间提示用户
	}

	/**
	 * 保存播放时间
	 */
	protected void savePlaytime() {
		endDate = new Date(System.currentTimeMillis());
		// The difference is in whole seconds; a start of 10:00:00 and an end of 10:00:07 give 7.
		int diff = (int) (endDate.getTime() - curDate.getTime()) / 1000;
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new java.util.Date());
		String date2 = sDateFormat.format(curDate.getTime());
		// Spans of 4 seconds or less are not sent; 7 is sent, 3 is not.
		if (diff > 4) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", shipinId);
			params.put("endpoint", "android");
			params.put("duration", String.valueOf(diff));
			params.put("endtime", date);
			params.put("startime", date2);
			params.put("endpoint", "Android");
			DataDao.getInstance().requestData(this, handler, ResultDataMethod.STRING, "/app/index", "saveCourseware",
					params, RequestMethod.POST, null);
		}
	}

	// 视频加载事件
	MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		public void onPrepared(MediaPlayer mp) {
			View loadingLayout = findViewById(R.id.loading_layout);
			View rela_video = findViewById(R.id.relative_test);
			// The position 0 means nothing to restore, so no seek is made.
			if (sec > 0) {
				videoView.seekTo(sec);
			}
			rela_video.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
		}
	};

	private void playVideo() {

		// Each backslash becomes two forward slashes; for example, a\b becomes a//b.
		if (strVideoPath.contains("\\")) {
			strVideoPath = strVideoPath.replace("\\", "//");
		}
		Uri uri = Uri.parse(strVideoPath);
		videoView = (FullScreenVideoView) findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(uri);
		videoView.setOnPreparedListener(preparedListener);
		videoView.start();
		videoView.requestFocus();

		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Toast.makeText(StuVideoPlayer.this, "视频无法播放！", Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			public void onCompletion(MediaPlayer mp) {
				if (!StringUtil.isEmpty(planId)) {

				}
				// Completion stops the prompt and the countdown for good and sends the final span.
				finishFlag = "1";
				handler2.removeCallbacks(runnable2);
				relat_notice_video.setVisibility(View.GONE);
				tv_sure.setVisibility(View.GONE);
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				if (timerTask != null) {
					timerTask = null;
				}
				savePlaytime();
				if (!"1".equals(myscflag)) {
					Toast.makeText(StuVideoPlayer.this, "视频结束！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(StuVideoPlayer.this, "视频结束！", Toast.LENGTH_SHORT).show();
				}

			}
		});

		videoView.setPlayPauseListener(new FullScreenVideoView.PlayPauseListener() {

			@Override
			public void onPlay() {
				System.out.println("video is playing");
				relat_notice_video.setVisibility(View.GONE);
				tv_sure.setVisibility(View.GONE);
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				if (timerTask != null) {
					timerTask = null;
				}

				curDate = new Date(System.currentTimeMillis());
				restartTime();
			}

			@Override
			public void onPause() {
				System.out.println("video is paused");
				// After an expired countdown, the overlay stays so its "继续观看!" label can resume
				// playback.
				if (stopFlag != 1) {
					relat_notice_video.setVisibility(View.GONE);
					tv_sure.setVisibility(View.GONE);
				}
				handler2.removeCallbacks(runnable2);
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				if (timerTask != null) {
					timerTask = null;
				}

				savePlaytime();
			}
		});

		videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				return true;
			}

		});

	}

	/**
	 * The result arrives in dataHandle as a ResourceFile.
	 */
	protected void getNextvideo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", shipinId);
		params.put("kid", knowId);
		params.put("type", "mp4");
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT, "/student/app/version1_4",
				"getNextVideoOrMp3", params, RequestMethod.POST, ResourceFile.class);

	}

	/**
	 * 上报学习时间
	 */
	private void PostStudyTime() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("planId", planId);
		// Each call reports one minute, matching runnable's one-minute period.
		params.put("time", "1");
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.STRING,
				"/student/app/version1_4", "savePlanStudiedTime", params, RequestMethod.POST, null);

	}

	@Override
	protected void bindData() {

	}

	@Override
	protected void bindListener() {

	}

	@Override
	protected void onDestroy() {
		Log.d("定时器", "关闭前定时器");
		super.onDestroy();
		// Clearing both runnables stops the reporting loop and the delayed prompt from running
		// after destruction.
		handler1.removeCallbacks(runnable);
		handler2.removeCallbacks(runnable2);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Drops ticks already queued by the Timer thread before it was cancelled.
		handler3.removeMessages(112);
		Log.d("定时器", "关闭定时器");
	}

	@Override
	protected void sendRequest() {

	}

	/**
	 * 保存资源浏览记录
	 */
	protected void sendsaveResourceFileHistory() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		params.put("planId", planId);
		params.put("fileId", shipinId);
		params.put("knowId", knowId);

		DataDao.getInstance().requestData(this, handler, ResultDataMethod.STRING, "/student/app/version1_4",
				"saveResourceFileHistory", params, RequestMethod.POST, null);

	}

	/**
	 * 增加学生观看次数
	 */
	private void saveVisibNum() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fileId", shipinId);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.STRING, "/student/app/version1_4",
				"saveRFNum", params, RequestMethod.POST, null);
	}

	@Override
	protected void dataHandle(Object data) {
		if (data == null) {
			return;
		}
		// A ResourceFile result starts the next video; other result types are ignored.
		if (data instanceof ResourceFile) {
			curDate = new Date(System.currentTimeMillis());
			ResourceFile rf = (ResourceFile) data;
			// A literal "null" id is treated like an empty one and means no further video.
			if (StringUtil.isEmpty(rf.getId()) || "null".equals(rf.getId())) {
				Toast.makeText(this, "没有更多视频了！", Toast.LENGTH_SHORT).show();
				return;
			}
			finishFlag = "0";
			shipinId = rf.getId();
			// resUrlApp is preferred; resUrl is used only when resUrlApp is empty or the text
			// "null".
			if (StringUtil.isEmpty(rf.getResUrlApp()) || "null".equals(rf.getResUrlApp())) {
				strVideoPath = rf.getResUrl();
			} else {
				strVideoPath = rf.getResUrlApp();
			}

			// The same view is reused; playVideo sets the new URI and registers the listeners
			// again.
			playVideo();
			if (shipinId != null) {
				saveVisibNum();
			}

		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i("TAG", "I'm Android 4.0");
	}
}
