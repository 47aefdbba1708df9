/*
 * Runs a timed exam one question at a time. initData reads the exam ids, the starting question
 * number and a minutes:seconds time limit from the Intent, starts a one-second countdown and wires
 * the navigation, swipe and option-row listeners. sendRequest posts the question index to the
 * server and, when the previous question has an answer, also saves that answer; dataHandle parses
 * a returned question, maps its options to rows A to F, starts image loads and calls bindData to
 * render it and restore any earlier choice. Answers live in donequest, keyed by question number,
 * and buildAnswerSel turns them into option ids just before num changes, because id still names
 * the question being left until the next question reply arrives. activityState blocks a new
 * request while one is pending, saveFlag links a submit to the closing savePaperExamInfo call, and
 * the countdown reaching zero opens the same submit dialog as the submit button.
 */
package galnevan.xjyt.zyxkC.learningplatform.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.entity.OptionList;
import galnevan.xjyt.zyxkC.learningplatform.entity.QuestionImg;
import galnevan.xjyt.zyxkC.learningplatform.entity.StudyExamQuestion;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.ImageUtils;

/**
 * Overrides the sendRequest, dataHandle and bindData hooks of the project's ListActivity, and also
 * acts as the gesture listener that turns swipes over option_all into question changes.
 */
public class KaoShi extends ListActivity implements
		AdapterView.OnItemClickListener, View.OnTouchListener, GestureDetector.OnGestureListener {
	private ImageView lastquestion, nextquestion;
	private LinearLayout option_all;
	private TextView option_num_tv, option_title_tv, option_select_a_tv,
			option_select_b_tv, option_select_c_tv, option_select_d_tv,
			option_select_e_tv, option_select_f_tv;
	private ScrollView mLinearLayout;
	private TextView title;
	private String option_select_a_tv1, option_select_b_tv1,
			option_select_c_tv1, option_select_d_tv1, option_select_e_tv1,
			option_select_f_tv1, mustAnswer1;
	private ImageView option_title_image, option_select_a_imag,
			option_select_b_imag, option_select_c_imag, option_select_d_imag,
			option_select_e_imag, option_select_f_imag, option_title_image2,
			option_select_a_imag2, option_select_b_imag2, option_select_c_imag2,
			option_select_d_imag2, option_select_e_imag2, option_select_f_imag2;
	private Date curDate,endDate;// 获取当前时间
	private String option_title_tv1, question_count;
	
	private String nodeValue;
	private String haveImg;
	/**
	 * Multi-select toggle state for rows A..F of the question on screen: slot i holds its letter
	 * when chosen, otherwise an empty string. Navigation clears it, and bindData refills it from
	 * donequest for type "2" questions.
	 */
	private String[] option_select = { "", "", "", "", "", "" };
	private String title_js,
			 question_type, id, optionIdA,
			 optionIdB, optionIdC, optionIdD, optionIdE, optionIdF,
			isCollect, courseId, tsId, result, time,trainTime;
	private LinearLayout option_select_A, option_select_B, option_select_C,
			option_select_D, option_select_E, option_select_F,
			topTv_apply_linear, topTv_sum_linear;
	private ImageView topTv_collection_img;
	private TextView topTv_sum;
	private String imageFlag = "0";
	/**
	 * Remaining time, parsed from the Ttime extra and counted down by handler1. They are static,
	 * so they belong to the class rather than to one screen, and initData overwrites both on every
	 * start.
	 */
	static int minute = -1, second = -1;
	/**
	 * 1-based number of the question on screen; it is the key into donequest and the index sent to
	 * the server.
	 */
	private int num = 0;
	Map<Integer, String> donequest = new HashMap<Integer, String>();
	private AlertDialog.Builder exiDialog = null;
	private GestureDetector detector = new GestureDetector(this);
	/**
	 * Minimum horizontal travel in pixels between the down and up events for onFling to change
	 * question.
	 */
	private int FLING_MIN_DISTANCE = 110;
	Timer timer;
	TimerTask timerTask;
	private URL url = null;
	String donequest_str = "";
	private String flag;
	private String questType;
	/**
	 * 0 until the first sendRequest, which sends isFirst=1 once and then sets this to 1.
	 */
	private int onceFlag=0;
	/**
	 * Set to 1 by the submit dialog; the next success reply that is not a question runs
	 * savePaperExamInfo and resets it to 0.
	 */
	private int saveFlag=0;
	private String testId;
	private String paperId;
	private String startTime;
	/**
	 * Images to load for the current question: one entry per option that has an image URL, plus a
	 * "T" entry for the question's own image.
	 */
	List<QuestionImg> list = new ArrayList<QuestionImg>();
	/**
	 * Comma-joined option ids of the question being left, built by buildAnswerSel and sent with
	 * savePaperQuestInfo when non-empty.
	 */
	String answerSel="";
	private String examId;
	private String strAnswers;
	private String answer;
	/**  
	 * 记录活动的状态  
	 * 1: 正在请求服务器  
	 * 0: 未在请求  
	 * 请求过程中重复的点击不再发起请求。  
	 */  
	private int activityState = 0;   
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kaoshi);
		StringUtil.InitTheme(mContext, findViewById(R.id.app_main_bg));
		// Start time of this attempt; savePaperExamInfo sends it as the exam start date.
		curDate = new Date(System.currentTimeMillis());
		// initData must run before sendRequest, because it sets num, examId and paperId, which the
		// request reads.
		initData();
		sendRequest();
		pteew();
	}

	private void pteew() {
		// INVISIBLE hides the counter bar but still keeps its space in the layout.
		topTv_sum_linear = (LinearLayout) findViewById(R.id.topTv_sum_linear);
		topTv_sum_linear.setVisibility(View.INVISIBLE);
	} 

	// 返回按钮
	protected void showMyDialog2() {
		// title和icon也可以动态的设置
		// 创建方法 AlertDialog.Builder 参数为当前Activity
		exiDialog = new AlertDialog.Builder(this).setTitle("确定退出考试？");

		// 取消按钮，关闭对话框
		exiDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		// Confirming only closes the screen; nothing is submitted, and onDestroy stops the timer.
		exiDialog.setNeutralButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		// 显示一个Dialog
		exiDialog.show();
	}
	
	// 提交试卷提示框
	protected void showMyDialog() {
		// title和icon也可以动态的设置
		// 创建方法 AlertDialog.Builder 参数为当前Activity
		exiDialog = new AlertDialog.Builder(this).setTitle("是否提交试卷？");

		// 不提交按钮，关闭对话框
		exiDialog.setPositiveButton("不提交", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		exiDialog.setNeutralButton("提交", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Appends every question:answer pair to donequest_str, e.g. {1:"A", 2:"B@@@@@C"}
				// adds "1:A;2:B@@@@@C;".
				Iterator<Map.Entry<Integer, String>> entries = donequest
						.entrySet().iterator();
				while (entries.hasNext()) {
					Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) entries
							.next();
					Object key = entry.getKey();
					Object val = entry.getValue();
					donequest_str = donequest_str + key + ":" + val + ";";
				}
				endDate = new Date(System.currentTimeMillis());
				int time=(int) (endDate.getTime() - curDate.getTime())/1000;
				// Only the question on screen is saved here: buildAnswerSel reads donequest at
				// num, and an empty result blocks the submit with a prompt.
				buildAnswerSel();
				if(StringUtil.isEmpty(answerSel)){
					Toast.makeText(mContext, "请选择一个选项！", Toast.LENGTH_SHORT).show();
				}else{
					// saveFlag makes the success reply to this save trigger savePaperExamInfo;
					// sendRequest also fetches the current question again. If a request is already
					// pending, sendRequest returns at once and saveFlag stays set for a later
					// success reply.
					saveFlag = 1;
					sendRequest();
				}
				
			}
		});
		// 显示一个Dialog
		exiDialog.show();
	}

	
	/**
	 * Public with a View parameter so it can be bound as a click handler; it opens the exit
	 * confirmation.
	 */
	public void back_bt(View view){
		showMyDialog2();
	}
	
	private void initData() {
		Intent intent = getIntent();
		// num and Ttime are required: a missing or non-numeric num throws NumberFormatException,
		// and Ttime must be present and contain a colon, e.g. "30:00" gives minute 30 and second
		// 0.
		num = Integer.parseInt(intent.getStringExtra("num"));
		title_js = intent.getStringExtra("title_js");
		testId = intent.getStringExtra("testId");
		paperId = intent.getStringExtra("paperId");
		examId = intent.getStringExtra("examId");
		courseId = intent.getStringExtra("courseId");
		strAnswers = intent.getStringExtra("strAnswers");
		time = intent.getStringExtra("Ttime");
		title = (TextView) findViewById(R.id.topTv);
		String[] t = time.split(":");
		title.setText(t[0] + ":" + t[1]);
		minute = Integer.parseInt(t[0]);
		second = Integer.parseInt(t[1]);
		// The task runs on the Timer thread, so it only posts message 112; handler1 was created on
		// the main thread and updates the views there.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 112;
				handler1.sendMessage(message);
			}
		};
		timer = new Timer();
		// Zero delay makes the first tick run at once, so a limit of "30:00" shows "29:59" almost
		// immediately.
		timer.schedule(timerTask, 0, 1000);
		
		option_num_tv = (TextView) findViewById(R.id.option_num_tv);
		option_title_tv = (TextView) findViewById(R.id.option_title_tv);
		option_select_a_tv = (TextView) findViewById(R.id.option_select_a_tv);
		option_select_b_tv = (TextView) findViewById(R.id.option_select_b_tv);
		option_select_c_tv = (TextView) findViewById(R.id.option_select_c_tv);
		option_select_d_tv = (TextView) findViewById(R.id.option_select_d_tv);
		option_select_e_tv = (TextView) findViewById(R.id.option_select_e_tv);
		option_select_f_tv = (TextView) findViewById(R.id.option_select_f_tv);
		option_title_image = (ImageView) findViewById(R.id.option_title_image);
		option_select_a_imag = (ImageView) findViewById(R.id.option_select_a_imag);
		option_select_b_imag = (ImageView) findViewById(R.id.option_select_b_imag);
		option_select_c_imag = (ImageView) findViewById(R.id.option_select_c_imag);
		option_select_d_imag = (ImageView) findViewById(R.id.option_select_d_imag);
		option_select_e_imag = (ImageView) findViewById(R.id.option_select_e_imag);
		option_select_f_imag = (ImageView) findViewById(R.id.option_select_f_imag);
		option_title_image2 = (ImageView) findViewById(R.id.option_title_image2);
		option_select_a_imag2 = (ImageView) findViewById(R.id.option_select_a_imag2);
		option_select_b_imag2 = (ImageView) findViewById(R.id.option_select_b_imag2);
		option_select_c_imag2 = (ImageView) findViewById(R.id.option_select_c_imag2);
		option_select_d_imag2 = (ImageView) findViewById(R.id.option_select_d_imag2);
		option_select_e_imag2 = (ImageView) findViewById(R.id.option_select_e_imag2);
		option_select_f_imag2 = (ImageView) findViewById(R.id.option_select_f_imag2);
		option_select_A = (LinearLayout) findViewById(R.id.option_select_A);
		option_select_B = (LinearLayout) findViewById(R.id.option_select_B);
		option_select_C = (LinearLayout) findViewById(R.id.option_select_C);
		option_select_D = (LinearLayout) findViewById(R.id.option_select_D);
		option_select_E = (LinearLayout) findViewById(R.id.option_select_E);
		option_select_F = (LinearLayout) findViewById(R.id.option_select_F);
		lastquestion = (ImageView) findViewById(R.id.lastquestion);
		nextquestion = (ImageView) findViewById(R.id.nextquestion);
		topTv_apply_linear = (LinearLayout) findViewById(R.id.topTv_apply_linear);
		topTv_sum = (TextView) findViewById(R.id.topTv_sum);
		option_all = (LinearLayout) findViewById(R.id.option_all);
		// Touches on the option area go to onTouch and from there to the gesture detector for
		// swipes.
		option_all.setOnTouchListener(this);
		topTv_apply_linear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
			 // 显示Dialog
				showMyDialog();
			}

		});

		// 上一题
		lastquestion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flag = "110";
				questType = question_type;
				// Both buttons stay disabled until bindData or an empty reply turns them back on,
				// which stops repeated taps while the question loads.
				lastquestion.setEnabled(false);
				nextquestion.setEnabled(false);
				for(int i=0;i<option_select.length;i++){
					option_select[i]="";
				}
				// On the first question nothing is requested; only next is re-enabled.
				if (num <= 1) {
					nextquestion.setEnabled(true);
				} else {
					// The answer is built before num changes, so answerSel and id still refer to
					// the question being left. Unlike next, an unanswered question is allowed here
					// and only yields an empty answerSel, so no save is sent.
					buildAnswerSel();
					num--;
					sendRequest();
				}
			}
		});

		// 下一题
		nextquestion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flag = "110";
				questType = question_type;
				nextquestion.setEnabled(false);
				lastquestion.setEnabled(false);
				for(int i=0;i<option_select.length;i++){
					option_select[i]="";
				}
				// On the last question nothing is requested and next stays disabled.
				if (num >= Integer.parseInt(question_count)) {
					lastquestion.setEnabled(true);
				} else {
					// Moving forward needs an answer on the current question; otherwise the
					// buttons are restored and a prompt is shown instead.
					if(StringUtil.isEmpty(donequest.get(num))){
						nextquestion.setEnabled(true);
						lastquestion.setEnabled(true);
						Toast.makeText(mContext, "请选择一个选项！", Toast.LENGTH_SHORT).show();
						return;
					}
					// Built before num++ so the save carries the answer and id of the question
					// being left.
					buildAnswerSel();
					num++;
					sendRequest();
				}
			}
		});

		option_select_A.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type "2" toggles this row and rebuilds the whole answer from option_select in
				// A..F order, so toggling A then C stores "A@@@@@C", and toggling A off again
				// stores "C".
				if ("2".equals(question_type)) {
					if (option_select[0] != null
							&& !"".equals(option_select[0])) {
						option_select_a_tv.setTextColor(Color.BLACK);
						option_select_a_imag
								.setImageResource(R.drawable.practise_a_n_day);
						option_select[0] = "";
					} else {
						option_select[0] = "A";
						option_select_a_tv.setTextColor(Color.GRAY);
						option_select_a_imag
								.setImageResource(R.drawable.practise_a_s_day);
					}
					String select_str = "";
					for (int i = 0; i < option_select.length; i++) {
						if (option_select[i] != null
								&& !"".equals(option_select[i])) {
							if (select_str != null && !"".equals(select_str)) {
								select_str = select_str + "@@@@@"
										+ option_select[i];
							} else {
								select_str = select_str + option_select[i];
							}
						}
					}
					donequest.put(num, select_str);
				} else {
					// Other types keep one choice: type "3" stores "1" for this row, the rest
					// store "A", and every other row gets the unselected look.
					if("3".equals(question_type)){
						donequest.put(num, "1");
					}else{
						donequest.put(num, "A");
					}
					option_select_a_tv.setTextColor(Color.GRAY);
					option_select_a_imag
							.setImageResource(R.drawable.practise_a_s_day);
					option_select_b_tv.setTextColor(Color.BLACK);
					option_select_b_imag
							.setImageResource(R.drawable.practise_b_n_day);
					option_select_c_tv.setTextColor(Color.BLACK);
					option_select_c_imag
							.setImageResource(R.drawable.practise_c_n_day);
					option_select_d_tv.setTextColor(Color.BLACK);
					option_select_d_imag
							.setImageResource(R.drawable.practise_d_n_day);
					option_select_e_tv.setTextColor(Color.BLACK);
					option_select_e_imag
							.setImageResource(R.drawable.practise_e_n_day);
					option_select_f_tv.setTextColor(Color.BLACK);
					option_select_f_imag
							.setImageResource(R.drawable.practise_f_n_day);
				}
			}
		});
		option_select_B.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same toggle as row A on slot 1; chosen rows show gray text and the _s_ drawable,
				// unchosen ones black text and the _n_ drawable.
				if ("2".equals(question_type)) {
					if (option_select[1] != null
							&& !"".equals(option_select[1])) {
						option_select_b_tv.setTextColor(Color.BLACK);
						option_select_b_imag
								.setImageResource(R.drawable.practise_b_n_day);
						option_select[1] = "";
					} else {
						option_select[1] = "B";
						option_select_b_tv.setTextColor(Color.GRAY);
						option_select_b_imag
								.setImageResource(R.drawable.practise_b_s_day);
					}
					String select_str = "";
					for (int i = 0; i < option_select.length; i++) {
						if (option_select[i] != null
								&& !"".equals(option_select[i])) {
							if (select_str != null && !"".equals(select_str)) {
								select_str = select_str + "@@@@@"
										+ option_select[i];
							} else {
								select_str = select_str + option_select[i];
							}
						}
					}
					donequest.put(num, select_str);
				} else {
					// Type "3" stores "0" for row B, the value bindData and buildAnswerSel read
					// back as B.
					if("3".equals(question_type)){
						donequest.put(num, "0");
					}else{
						donequest.put(num, "B");
					}
					option_select_b_tv.setTextColor(Color.GRAY);
					option_select_b_imag
							.setImageResource(R.drawable.practise_b_s_day);
					option_select_a_tv.setTextColor(Color.BLACK);
					option_select_a_imag
							.setImageResource(R.drawable.practise_a_n_day);
					option_select_c_tv.setTextColor(Color.BLACK);
					option_select_c_imag
							.setImageResource(R.drawable.practise_c_n_day);
					option_select_d_tv.setTextColor(Color.BLACK);
					option_select_d_imag
							.setImageResource(R.drawable.practise_d_n_day);
					option_select_e_tv.setTextColor(Color.BLACK);
					option_select_e_imag
							.setImageResource(R.drawable.practise_e_n_day);
					option_select_f_tv.setTextColor(Color.BLACK);
					option_select_f_imag
							.setImageResource(R.drawable.practise_f_n_day);
				}
			}
		});
		option_select_C.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("2".equals(question_type)) {
					if (option_select[2] != null
							&& !"".equals(option_select[2])) {
						option_select_c_tv.setTextColor(Color.BLACK);
						option_select_c_imag
								.setImageResource(R.drawable.practise_c_n_day);
						option_select[2] = "";
					} else {
						option_select[2] = "C";
						option_select_c_tv.setTextColor(Color.GRAY);
						option_select_c_imag
								.setImageResource(R.drawable.practise_c_s_day);
					}
					String select_str = "";
					for (int i = 0; i < option_select.length; i++) {
						if (option_select[i] != null
								&& !"".equals(option_select[i])) {
							if (select_str != null && !"".equals(select_str)) {
								select_str = select_str + "@@@@@"
										+ option_select[i];
							} else {
								select_str = select_str + option_select[i];
							}
						}
					}
					donequest.put(num, select_str);
				} else {
					// Rows C to F are hidden for type "3", so these rows store only their letter.
					donequest.put(num, "C");
					option_select_c_tv.setTextColor(Color.GRAY);
					option_select_c_imag
							.setImageResource(R.drawable.practise_c_s_day);
					option_select_a_tv.setTextColor(Color.BLACK);
					option_select_a_imag
							.setImageResource(R.drawable.practise_a_n_day);
					option_select_b_tv.setTextColor(Color.BLACK);
					option_select_b_imag
							.setImageResource(R.drawable.practise_b_n_day);
					option_select_d_tv.setTextColor(Color.BLACK);
					option_select_d_imag
							.setImageResource(R.drawable.practise_d_n_day);
					option_select_e_tv.setTextColor(Color.BLACK);
					option_select_e_imag
							.setImageResource(R.drawable.practise_e_n_day);
					option_select_f_tv.setTextColor(Color.BLACK);
					option_select_f_imag
							.setImageResource(R.drawable.practise_f_n_day);
				}
			}
		});
		option_select_D.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("2".equals(question_type)) {
					if (option_select[3] != null
							&& !"".equals(option_select[3])) {
						option_select_d_tv.setTextColor(Color.BLACK);
						option_select_d_imag
								.setImageResource(R.drawable.practise_d_n_day);
						option_select[3] = "";
					} else {
						option_select[3] = "D";
						option_select_d_tv.setTextColor(Color.GRAY);
						option_select_d_imag
								.setImageResource(R.drawable.practise_d_s_day);
					}
					String select_str = "";
					for (int i = 0; i < option_select.length; i++) {
						if (option_select[i] != null
								&& !"".equals(option_select[i])) {
							if (select_str != null && !"".equals(select_str)) {
								select_str = select_str + "@@@@@"
										+ option_select[i];
							} else {
								select_str = select_str + option_select[i];
							}
						}
					}
					donequest.put(num, select_str);
				} else {
					donequest.put(num, "D");
					option_select_d_tv.setTextColor(Color.GRAY);
					option_select_d_imag
							.setImageResource(R.drawable.practise_d_s_day);
					option_select_a_tv.setTextColor(Color.BLACK);
					option_select_a_imag
							.setImageResource(R.drawable.practise_a_n_day);
					option_select_c_tv.setTextColor(Color.BLACK);
					option_select_c_imag
							.setImageResource(R.drawable.practise_c_n_day);
					option_select_b_tv.setTextColor(Color.BLACK);
					option_select_b_imag
							.setImageResource(R.drawable.practise_b_n_day);
					option_select_e_tv.setTextColor(Color.BLACK);
					option_select_e_imag
							.setImageResource(R.drawable.practise_e_n_day);
					option_select_f_tv.setTextColor(Color.BLACK);
					option_select_f_imag
							.setImageResource(R.drawable.practise_f_n_day);
				}
			}
		});
		option_select_E.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("2".equals(question_type)) {
					if (option_select[4] != null
							&& !"".equals(option_select[4])) {
						option_select_e_tv.setTextColor(Color.BLACK);
						option_select_e_imag
								.setImageResource(R.drawable.practise_e_n_day);
						option_select[4] = "";
					} else {
						option_select[4] = "E";
						option_select_e_tv.setTextColor(Color.GRAY);
						option_select_e_imag
								.setImageResource(R.drawable.practise_e_s_day);
					}
					String select_str = "";
					for (int i = 0; i < option_select.length; i++) {
						if (option_select[i] != null
								&& !"".equals(option_select[i])) {
							if (select_str != null && !"".equals(select_str)) {
								select_str = select_str + "@@@@@"
										+ option_select[i];
							} else {
								select_str = select_str + option_select[i];
							}
						}
					}
					donequest.put(num, select_str);
				} else {
					donequest.put(num, "E");
					option_select_e_tv.setTextColor(Color.GRAY);
					option_select_e_imag
							.setImageResource(R.drawable.practise_e_s_day);
					option_select_a_tv.setTextColor(Color.BLACK);
					option_select_a_imag
							.setImageResource(R.drawable.practise_a_n_day);
					option_select_c_tv.setTextColor(Color.BLACK);
					option_select_c_imag
							.setImageResource(R.drawable.practise_c_n_day);
					option_select_d_tv.setTextColor(Color.BLACK);
					option_select_d_imag
							.setImageResource(R.drawable.practise_d_n_day);
					option_select_b_tv.setTextColor(Color.BLACK);
					option_select_b_imag
							.setImageResource(R.drawable.practise_b_n_day);
					option_select_f_tv.setTextColor(Color.BLACK);
					option_select_f_imag
							.setImageResource(R.drawable.practise_f_n_day);
				}
			}
		});
		option_select_F.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("2".equals(question_type)) {
					if (option_select[5] != null
							&& !"".equals(option_select[5])) {
						option_select_f_tv.setTextColor(Color.BLACK);
						option_select_f_imag
								.setImageResource(R.drawable.practise_f_n_day);
						option_select[5] = "";
					} else {
						option_select[5] = "F";
						option_select_f_tv.setTextColor(Color.GRAY);
						option_select_f_imag
								.setImageResource(R.drawable.practise_f_s_day);
					}
					String select_str = "";
					for (int i = 0; i < option_select.length; i++) {
						if (option_select[i] != null
								&& !"".equals(option_select[i])) {
							if (select_str != null && !"".equals(select_str)) {
								select_str = select_str + "@@@@@"
										+ option_select[i];
							} else {
								select_str = select_str + option_select[i];
							}
						}
					}
					donequest.put(num, select_str);
				} else {
					donequest.put(num, "F");
					option_select_f_tv.setTextColor(Color.GRAY);
					option_select_f_imag
							.setImageResource(R.drawable.practise_f_s_day);
					option_select_a_tv.setTextColor(Color.BLACK);
					option_select_a_imag
							.setImageResource(R.drawable.practise_a_n_day);
					option_select_c_tv.setTextColor(Color.BLACK);
					option_select_c_imag
							.setImageResource(R.drawable.practise_c_n_day);
					option_select_d_tv.setTextColor(Color.BLACK);
					option_select_d_imag
							.setImageResource(R.drawable.practise_d_n_day);
					option_select_e_tv.setTextColor(Color.BLACK);
					option_select_e_imag
							.setImageResource(R.drawable.practise_e_n_day);
					option_select_b_tv.setTextColor(Color.BLACK);
					option_select_b_imag
							.setImageResource(R.drawable.practise_b_n_day);
				}
			}
		});
	}

	@Override
	protected void bindData() {
		// Next is unavailable on the last question and previous on the first; the images mark the
		// state.
		if (num == Integer.parseInt(question_count)) {
			nextquestion.setEnabled(false);
			nextquestion.setImageResource(R.drawable.next_un);
		} else {
			nextquestion.setEnabled(true);
			nextquestion.setImageResource(R.drawable.next);
		}
		if (num == 1) {
			lastquestion.setEnabled(false);
			lastquestion.setImageResource(R.drawable.last_un);
		} else {
			lastquestion.setEnabled(true);
			lastquestion.setImageResource(R.drawable.last);
		}
		// The question text is rendered as HTML through mNetWorkImageGetter, so its img tags come
		// from cached files or start a download; the full-width spaces indent the counter, e.g.
		// "3/20 " before the text.
		option_title_tv.setText(Html.fromHtml("　　　" + num + "/"
				+ question_count + " " + option_title_tv1,
				mNetWorkImageGetter, null));
		option_select_a_tv.setText(option_select_a_tv1);
		option_select_b_tv.setText(option_select_b_tv1);
 		topTv_sum.setText(num + "/" + question_count);
		// Every row starts unselected and every extra image view hidden; the stored selection is
		// applied again further down.
		option_select_a_imag
				.setImageResource(R.drawable.practise_a_n_day);
		option_select_b_imag
				.setImageResource(R.drawable.practise_b_n_day);
		option_select_c_imag
				.setImageResource(R.drawable.practise_c_n_day);
		option_select_d_imag
				.setImageResource(R.drawable.practise_d_n_day);
		option_select_e_imag
				.setImageResource(R.drawable.practise_e_n_day);
		option_select_f_imag
				.setImageResource(R.drawable.practise_f_n_day);

		option_select_a_tv.setTextColor(Color.BLACK);
		option_select_b_tv.setTextColor(Color.BLACK);
		option_select_c_tv.setTextColor(Color.BLACK);
		option_select_d_tv.setTextColor(Color.BLACK);
		option_select_e_tv.setTextColor(Color.BLACK);
		option_select_f_tv.setTextColor(Color.BLACK);

		option_title_image2.setVisibility(View.GONE);
		option_select_a_imag2.setVisibility(View.GONE);
		option_select_b_imag2.setVisibility(View.GONE);
		option_select_c_imag2.setVisibility(View.GONE);
		option_select_d_imag2.setVisibility(View.GONE);
		option_select_e_imag2.setVisibility(View.GONE);
		option_select_f_imag2.setVisibility(View.GONE);
		
		option_select_B.setEnabled(true);
		option_select_C.setEnabled(true);
		option_select_D.setEnabled(true);
		option_select_A.setEnabled(true);
		option_select_E.setEnabled(true);
		option_select_F.setEnabled(true);
		// A null or literal "null" text leaves the previous question's text in place; dataHandle
		// hides the rows the current question does not use.
		if (option_select_c_tv1 != null
				&& !"null".equals(option_select_c_tv1)) {
			option_select_c_tv.setText(option_select_c_tv1);
		}

		if (option_select_d_tv1 != null
				&& !"null".equals(option_select_d_tv1)) {
			option_select_d_tv.setText(option_select_d_tv1);
		}

		if (option_select_e_tv1 != null
				&& !"null".equals(option_select_e_tv1)) {
			option_select_e_tv.setText(option_select_e_tv1);
		}

		if (option_select_f_tv1 != null
				&& !"null".equals(option_select_f_tv1)) {
			option_select_f_tv.setText(option_select_f_tv1);
		}

		// The header icon follows question_type "1", "2" or "3"; any other value keeps the
		// previous icon.
		if ("1".equals(question_type)) {
			option_title_image
					.setImageResource(R.drawable.practise_danxuanti_day);
		}

		if ("2".equals(question_type)) {
			option_title_image
					.setImageResource(R.drawable.practise_duoxuanti_day);
		}

		if ("3".equals(question_type)) {
			option_title_image
					.setImageResource(R.drawable.practise_panduanti_night);
		}

		// The first time this runs, every question number 1..question_count gets an empty answer,
		// so donequest.get(num) is non-null for any num in that range, e.g. count "20" gives keys
		// 1..20.
		if (donequest.isEmpty()) {
			for (int i = 1; i <= Integer.valueOf(question_count); i++) {
				donequest.put(i, "");
			}
		}
		
		// For type "2" the stored answer is split on "@@@@@" back into option_select, so later
		// toggles start from it; the rows are then highlighted by letter.
		if(donequest.get(num).toString()!=null&&!"".equals(donequest.get(num).toString())){
			if("2".equals(question_type)){
				if(donequest.get(num).toString().contains("@@@@@")){
					String[] str = donequest.get(num).toString().split("@@@@@");
					for(int i=0;i<str.length;i++){
						if("A".equals(str[i])||"1".equals(str[i])){
							option_select[0] = str[i];
						}else if("B".equals(str[i])||"0".equals(str[i])){
							option_select[1] = str[i];
						}else if("C".equals(str[i])){
							option_select[2] = str[i];
						}else if("D".equals(str[i])){
							option_select[3] = str[i];
						}else if("E".equals(str[i])){
							option_select[4] = str[i];
						}else if("F".equals(str[i])){
							option_select[5] = str[i];
						}
					}
				}else{
					if("A".equals(donequest.get(num).toString())||"1".equals(donequest.get(num).toString())){
						option_select[0] = donequest.get(num).toString();
					}else if("B".equals(donequest.get(num).toString())||"0".equals(donequest.get(num).toString())){
						option_select[1] = donequest.get(num).toString();
					}else if("C".equals(donequest.get(num).toString())){
						option_select[2] = donequest.get(num).toString();
					}else if("D".equals(donequest.get(num).toString())){
						option_select[3] = donequest.get(num).toString();
					}else if("E".equals(donequest.get(num).toString())){
						option_select[4] = donequest.get(num).toString();
					}else if("F".equals(donequest.get(num).toString())){
						option_select[5] = donequest.get(num).toString();
					}
				}
				// Highlighting uses contains, so "A@@@@@C" highlights rows A and C.
				if(donequest.get(num).toString().contains("A")||donequest.get(num).toString().contains("1")){
					option_select_a_tv.setTextColor(Color.GRAY);
					option_select_a_imag
							.setImageResource(R.drawable.practise_a_s_day);
				}
				if(donequest.get(num).toString().contains("B")||donequest.get(num).toString().contains("0")){
					option_select_b_tv.setTextColor(Color.GRAY);
					option_select_b_imag
							.setImageResource(R.drawable.practise_b_s_day);
				}
				if(donequest.get(num).toString().contains("C")){
					option_select_c_tv.setTextColor(Color.GRAY);
					option_select_c_imag
							.setImageResource(R.drawable.practise_c_s_day);
				}
				if(donequest.get(num).toString().contains("D")){
					option_select_d_tv.setTextColor(Color.GRAY);
					option_select_d_imag
							.setImageResource(R.drawable.practise_d_s_day);
				}
				if(donequest.get(num).toString().contains("E")){
					option_select_e_tv.setTextColor(Color.GRAY);
					option_select_e_imag
							.setImageResource(R.drawable.practise_e_s_day);
				}
				if(donequest.get(num).toString().contains("F")){
					option_select_f_tv.setTextColor(Color.GRAY);
					option_select_f_imag
							.setImageResource(R.drawable.practise_f_s_day);
				}
			}else{
				// For single answers row A also matches "1" and row B "0", the values type "3"
				// stores.
				if("A".equals(donequest.get(num).toString())||donequest.get(num).toString().contains("1")){
					option_select_a_tv.setTextColor(Color.GRAY);
					option_select_a_imag
							.setImageResource(R.drawable.practise_a_s_day);
				}
				if("B".equals(donequest.get(num).toString())||donequest.get(num).toString().contains("0")){
					option_select_b_tv.setTextColor(Color.GRAY);
					option_select_b_imag
							.setImageResource(R.drawable.practise_b_s_day);
				}
				if("C".equals(donequest.get(num).toString())){
					option_select_c_tv.setTextColor(Color.GRAY);
					option_select_c_imag
							.setImageResource(R.drawable.practise_c_s_day);
				}
				if("D".equals(donequest.get(num).toString())){
					option_select_d_tv.setTextColor(Color.GRAY);
					option_select_d_imag
							.setImageResource(R.drawable.practise_d_s_day);
				}
				if("E".equals(donequest.get(num).toString())){
					option_select_e_tv.setTextColor(Color.GRAY);
					option_select_e_imag
							.setImageResource(R.drawable.practise_e_s_day);
				}
				if("F".equals(donequest.get(num).toString())){
					option_select_f_tv.setTextColor(Color.GRAY);
					option_select_f_imag
							.setImageResource(R.drawable.practise_f_s_day);
				}
			}
		}
		
		// When haveImg is "1" the image list request is sent and the buttons keep the state set at
		// the top; otherwise both buttons are enabled again.
		if ("1".equals(haveImg)) {
			imageFlag = "1";
			activityState = 0;
			getNetImage();
		}else{
			nextquestion.setEnabled(true);
			lastquestion.setEnabled(true);
		}
	}
	
	/**
	 * Uses the same activityState guard as sendRequest; posts the current question id as qid and
	 * asks for a list of QuestionImg.
	 */
	private void getNetImage(){
		if(activityState == 1) return;
		activityState = 1;
		Map<String, String> params = new HashMap<String, String>();
		params.put("qid", id);
		DataDao.getInstance().requestData(this, this.handler, ResultDataMethod.LIST, "/student/app", "version1_4/getImg", params,
				RequestMethod.POST, QuestionImg.class);
	}

	@Override
	protected void bindListener() {

	}
	
	/**
	 * Sends examId and the start time of this attempt; it is called only from dataHandle, after a
	 * submit.
	 */
	protected void savePaperExamInfo() {
		SimpleDateFormat formatter = new SimpleDateFormat     
        ("yyyy-MM-dd HH:mm:ss");  
		// The date is the moment onCreate ran, formatted as yyyy-MM-dd HH:mm:ss.
		String dateString = formatter.format(curDate);
		Map<String, String> params = new HashMap<String, String>();
		params.put("examId", examId);
		params.put("examStartDate", dateString);
		DataDao.getInstance().requestData(this, this.handler,
				ResultDataMethod.OBJECT, "/app/exam",
				"savePaperExamInfo", params,
				RequestMethod.POST, RegistData.class);

	}
	
	@Override
	protected void sendRequest() {
		/**
		 * 查询活动是否处于请求状态，1 表示处理中
		 */
		if(activityState == 1) return;
		activityState = 1;
		// imageFlag goes back to 0 for every question fetch; bindData sets it to 1 only when
		// images are requested.
		imageFlag = "0";
		Map<String, String> params = new HashMap<String, String>();
		params.put("examId", examId);
		params.put("paperId", paperId);
		params.put("questionInex", String.valueOf(num));
		// isFirst is "1" only on the first request of this screen and "0" afterwards.
		if(onceFlag==0){
			onceFlag = 1;
			params.put("isFirst", "1");
		}else{
			params.put("isFirst", "0");
		}
		DataDao.getInstance().requestData(this, this.handler,
				ResultDataMethod.OBJECT, "/app/exam",
				"myStudyExamQuestion", params,
				RequestMethod.POST, RegistData.class);
		// The save is sent alongside the fetch, but only once a question has loaded (id set) and
		// buildAnswerSel produced ids; on the first load neither holds, so only the fetch goes
		// out.
		if(!StringUtil.isEmpty(id)&&!StringUtil.isEmpty(answerSel)){
			Map<String, String> params1 = new HashMap<String, String>();
			params1.put("examId", examId);
			params1.put("questId", id);
			params1.put("answerSel", answerSel);
			DataDao.getInstance().requestData(this, this.handler,
					ResultDataMethod.OBJECT, "/app/exam",
					"savePaperQuestInfo", params1,
					RequestMethod.POST, RegistData.class);
		}
	}

	@Override
	protected void dataHandle(Object data) {
		// The guard is cleared for any reply; a null reply only re-enables the navigation buttons
		// so the user can try again.
		activityState = 0;
		if (null == data) {
			nextquestion.setEnabled(true);
			lastquestion.setEnabled(true);
			return;
		}
		String[] qs = null;
		// The reply is parsed as a StudyExamQuestion; any other reply falls through to the status
		// check at the end.
		RegistData registData = new RegistData((RegistData) data, null, StudyExamQuestion.class);
		if (registData.getRetCtnJsonObj() instanceof StudyExamQuestion ) {
			StudyExamQuestion seq = (StudyExamQuestion) registData.getRetCtnJsonObj();
			// A question without a score is shown; a reply that carries a score closes the screen.
			if(StringUtil.isEmpty(seq.getScore())){
				option_title_tv1 = seq.getQuestionName();
				// question_count is kept as text and parsed wherever a bound is needed.
				question_count = registData.getALLCOUNT();
				question_type = seq.getQuestionType();
				id = seq.getId();
				try {
					// Options are mapped by position: index 0..5 become A..F and set optionIdA..F.
					// Entries past the sixth get no letter. A parse failure leaves no options or
					// option images, and the ids from the previous question stay.
					JSONArray array = new JSONArray(seq.getOptionList());
					// One extra slot leaves room for the title image added after the loop.
					list = new ArrayList<QuestionImg>(array.length()+1);
					qs = new String[array.length()];
					for (int i = 0; i < array.length(); i++) {
						OptionList ol = (OptionList) JSONParseUtil.reflectObject(
								OptionList.class, array.getJSONObject(i));
						qs[i] = ol.getName();
						QuestionImg qi = new QuestionImg();
						qi.setId(ol.getId());
						qi.setResUrl(ol.getImg_url());
						
						if(i==0){
							optionIdA = ol.getId();
							qi.setType("A");
						}else if(i==1){
							optionIdB = ol.getId();
							qi.setType("B");
						}else if(i==2){
							optionIdC = ol.getId();
							qi.setType("C");
						}else if(i==3){
							optionIdD = ol.getId();
							qi.setType("D");
						}else if(i==4){
							optionIdE = ol.getId();
							qi.setType("E");
						}else if(i==5){
							optionIdF = ol.getId();
							qi.setType("F");
						}
						if (!StringUtil.isEmpty(ol.getImg_url())) {
							qi.setResName(ol.getImg_url().replace("/", ""));
							list.add(qi);
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					qs = new String[0];
					list = new ArrayList<QuestionImg>();
				}
				
				// The question's own image is queued last, with type "T", when its URL is
				// non-empty.
				QuestionImg qi = new QuestionImg();
				qi.setId(id);
				qi.setResUrl(seq.getImgUrl());
				qi.setType("T");
				if (!StringUtil.isEmpty(seq.getImgUrl())) {
					list.add(qi);
				}
				
				// Each entry's type picks its target: "T" fills option_title_image2 and "A".."F"
				// the matching option image view; a null bitmap leaves that view hidden.
				if(list!=null&&!list.isEmpty()){
					for(int i=0;i<list.size();i++){
						final QuestionImg questionImg = list.get(i);
						if("T".equals(questionImg.getType())){
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap, String filePath) {
											if (bitmap != null) {
												option_title_image2.setVisibility(View.VISIBLE);
												option_title_image2.setImageBitmap(bitmap);
											}
										}
									});
						}
						
						if("A".equals(questionImg.getType())){
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap, String filePath) {
											if (bitmap != null) {
												option_select_a_imag2.setVisibility(View.VISIBLE);
												option_select_a_imag2.setImageBitmap(bitmap);
											}
										}
									});
						}
						
						if("B".equals(questionImg.getType())){
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap, String filePath) {
											if (bitmap != null) {
												option_select_b_imag2.setVisibility(View.VISIBLE);
												option_select_b_imag2.setImageBitmap(bitmap);
											}
										}
									});
						}
						
						if("C".equals(questionImg.getType())){
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap, String filePath) {
											if (bitmap != null) {
												option_select_c_imag2.setVisibility(View.VISIBLE);
												option_select_c_imag2.setImageBitmap(bitmap);
											}
										}
									});
						}
						
						if("D".equals(questionImg.getType())){
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap, String filePath) {
											if (bitmap != null) {
												option_select_d_imag2.setVisibility(View.VISIBLE);
												option_select_d_imag2.setImageBitmap(bitmap);
											}
										}
									});
						}
						
						if("E".equals(questionImg.getType())){
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap, String filePath) {
											if (bitmap != null) {
												option_select_e_imag2.setVisibility(View.VISIBLE);
												option_select_e_imag2.setImageBitmap(bitmap);
											}
										}
									});
						}
						
						if("F".equals(questionImg.getType())){
							try {
								url = new URL(questionImg.getResUrl());
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							ImageUtils.onLoadImage(questionImg.getResName(), url,
									new ImageUtils.OnLoadImageListener() {

										@Override
										public void OnLoadImage(Bitmap bitmap, String filePath) {
											if (bitmap != null) {
												option_select_f_imag2.setVisibility(View.VISIBLE);
												option_select_f_imag2.setImageBitmap(bitmap);
											}
										}
									});
						}
						
					}
				}
				// Rows C..F are made visible first so rows hidden for the previous question come
				// back, then hidden again as the current question needs.
				option_select_C.setVisibility(View.VISIBLE);
				option_select_D.setVisibility(View.VISIBLE);
				option_select_E.setVisibility(View.VISIBLE);
				option_select_F.setVisibility(View.VISIBLE);
				
				// Type "3" always shows two fixed labels on rows A and B and ignores the option
				// names.
				if("3".equals(question_type)){
					option_select_a_tv1 = "正确";
					option_select_b_tv1 = "错误";
					option_select_C.setVisibility(View.GONE);
					option_select_D.setVisibility(View.GONE);
					option_select_E.setVisibility(View.GONE);
					option_select_F.setVisibility(View.GONE);
				}else{
					// Option names fill rows by position, e.g. four names fill A..D and hide E and
					// F. Counts outside 3..6, including the empty list after a parse failure,
					// leave the row texts unchanged and C..F visible.
					if(qs.length==3){
						option_select_a_tv1 = qs[0];
						option_select_b_tv1 = qs[1];
						option_select_c_tv1 = qs[2];
						option_select_D.setVisibility(View.GONE);
						option_select_E.setVisibility(View.GONE);
						option_select_F.setVisibility(View.GONE);
					} else if(qs.length==4){
						option_select_a_tv1 = qs[0];
						option_select_b_tv1 = qs[1];
						option_select_c_tv1 = qs[2];
						option_select_d_tv1 = qs[3];
						option_select_E.setVisibility(View.GONE);
						option_select_F.setVisibility(View.GONE);
					}else if(qs.length==5){
						option_select_a_tv1 = qs[0];
						option_select_b_tv1 = qs[1];
						option_select_c_tv1 = qs[2];
						option_select_d_tv1 = qs[3];
						option_select_e_tv1 = qs[4];
						option_select_F.setVisibility(View.GONE);
					}else if(qs.length==6){
						option_select_a_tv1 = qs[0];
						option_select_b_tv1 = qs[1];
						option_select_c_tv1 = qs[2];
						option_select_d_tv1 = qs[3];
						option_select_e_tv1 = qs[4];
						option_select_f_tv1 = qs[5];
					}
				}
				// bindData must run after the texts and row visibility are set, since it copies
				// those texts into the views.
				bindData();
			}else{
				finish();
			}
		}else{
			// Non-question replies matter only after a submit: status "1" with the fixed success
			// message and saveFlag set sends savePaperExamInfo once.
			if("1".equals(registData.getSTATUS())&&"成功".equals(registData.getMSG())){
				if(saveFlag==1){
					saveFlag = 0;
					savePaperExamInfo();
				}
			}
		}
	}



	/**
	 * These gesture callbacks return false, but onTouch ignores the detector's result, so they do
	 * not change which events arrive.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}
 
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true keeps the rest of the gesture coming to this listener, so the detector
		// also sees the up event it needs for onFling.
		detector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The finger moving left by more than FLING_MIN_DISTANCE pixels goes to the next question;
		// moving right goes to the previous one. Like the buttons, the swipe builds answerSel
		// for the question being left, and it is ignored while a request is pending.
		if (activityState == 1) return false;
		// Example: down at x=400 and up at x=250 is a 150-pixel move to the left, above 110, so
		// the next question loads.
		if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE) {
			flag = "110";
			questType = question_type;
			nextquestion.setEnabled(false);
			lastquestion.setEnabled(false);
			// On the last question a left swipe only re-enables previous.
			if (num >= Integer.parseInt(question_count)) {
				lastquestion.setEnabled(true);
			} else {
				// An unanswered question blocks a forward swipe without the prompt that the next
				// button shows.
				if(StringUtil.isEmpty(donequest.get(num))){
					nextquestion.setEnabled(true);
					lastquestion.setEnabled(true);
					return false;
				}
				for(int i=0;i<option_select.length;i++){
					option_select[i]="";
				}
				buildAnswerSel();
				num++;
				sendRequest();
			}
		} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE) {
			flag = "110";
			questType = question_type;
			lastquestion.setEnabled(false);
			nextquestion.setEnabled(false);
			// On the first question a right swipe shows a prompt and re-enables only next.
			if (num <= 1) {
				Toast.makeText(this, "已经是第一题了！", Toast.LENGTH_SHORT).show();
				nextquestion.setEnabled(true);
			} else {
				for(int i=0;i<option_select.length;i++){
					option_select[i]="";
				}
				buildAnswerSel();
				num--;
				sendRequest();
			}
		}

		return false;
	}

	/**
	 * Turns the stored answer of the current question into option ids, joined by commas in A..F
	 * order. "1" counts as A and "0" as B, matching how type "3" answers are stored. Example:
	 * "A@@@@@C" becomes optionIdA + "," + optionIdC.
	 */
	private void buildAnswerSel() {
		// Needs donequest to hold num, which bindData ensures for loaded question numbers; a
		// missing entry would throw on contains.
		String done = donequest.get(num);
		String[] ids = { optionIdA, optionIdB, optionIdC, optionIdD, optionIdE, optionIdF };
		String[] letters = { "A", "B", "C", "D", "E", "F" };
		answerSel = "";
		for (int i = 0; i < ids.length; i++) {
			if (done.contains(letters[i]) || (i == 0 && done.contains("1"))
					|| (i == 1 && done.contains("0"))) {
				// Ids come out in A..F order whatever order the letters were stored in, e.g.
				// stored "C@@@@@A" still gives A's id before C's.
				answerSel = answerSel.isEmpty() ? answerSel + ids[i] : answerSel + "," + ids[i];
			}
		}
	}

	// 返回按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a held back key opens the exit dialog. That press is consumed
		// here; other events go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			showMyDialog2();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	/**
	 * Counts the remaining time down by one second per message 112 and shows it as MM:SS with
	 * leading zeros, e.g. minute 10 and second 5 become "10:04" after one tick. At 0:00 it shows a
	 * time-out text, stops the timer and opens the submit dialog.
	 */
	Handler handler1 = new Handler() {

		public void handleMessage(Message msg) {
			System.out.println("handle!");
			if (msg.what == 112) {
				// With minute 0 the display always gets a leading zero, since 0 is below 10.
				if (minute == 0) {
					if (second == 0) {
						title.setText("Time out !");
						if (timer != null) {
							timer.cancel();
							timer = null;
						}
						if (timerTask != null) {
							timerTask = null;
						}
						// The dialog still needs a choice; choosing not to submit leaves the exam
						// open with the timer stopped.
						showMyDialog();
					} else {
						second--;
						if (second >= 10) {
							title.setText("0" + minute + ":" + second);
						} else {
							title.setText("0" + minute + ":0" + second);
						}
					}
				} else {
					if (second == 0) {
						// A minute boundary borrows a minute: 5:00 becomes 4:59, so the seconds
						// here always have two digits.
						second = 59;
						minute--;
						if (minute >= 10) {
							title.setText(minute + ":" + second);
						} else {
							title.setText("0" + minute + ":" + second);
						}
					} else {
						second--;
						if (second >= 10) {
							if (minute >= 10) {
								title.setText(minute + ":" + second);
							} else {
								title.setText("0" + minute + ":" + second);
							}
						} else {
							if (minute >= 10) {
								title.setText(minute + ":0" + second);
							} else {
								title.setText("0" + minute + ":0" + second);
							}
						}
					}
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks, so handler1 gets no messages after the screen is gone;
		// the image queue is stopped for the same reason.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask = null;
		}
		if (imageQueue != null) {
			imageQueue.stop();
			imageQueue = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Used both by bindData and by the download callback, so both render the question text through
	 * the same file lookup.
	 */
	private NetWorkImageGetter mNetWorkImageGetter = new NetWorkImageGetter();
	private RequestQueue imageQueue;

	/**
	 * Supplies images for the question HTML from local files and starts a download for any image
	 * not yet stored.
	 */
	class NetWorkImageGetter implements Html.ImageGetter {

		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			// The file name is the source with every '/' removed, the same rule the download
			// callback uses when saving. saveMyBitmap writes under /sdcard, so that path and the
			// external storage directory must name the same place for a file to be found.
			File file = new File(Environment.getExternalStorageDirectory(), source.replace("/", ""));
			if(file.exists()){
				drawable = Drawable.createFromPath(file.getAbsolutePath());
				// Bounds of twice the intrinsic size draw the image at double scale, e.g. 40x30
				// becomes 80x60.
				drawable.setBounds(0, 0,drawable.getIntrinsicWidth() * 2 ,drawable.getIntrinsicHeight() * 2 );
			}else{
				// Null is returned for now; once the file is saved, the download callback renders
				// the text again.
				getNetworkImg(source);
			}
			return drawable;
		}
	}
	
	private void getNetworkImg(final String url) {
		// One Volley queue is shared by all image requests and stopped in onDestroy.
		if (imageQueue == null) {
			imageQueue = Volley.newRequestQueue(this);
		}
		RequestQueue queue = imageQueue;
		// Zero max width and height ask Volley for the bitmap without scaling, decoded as RGB_565;
		// errors are ignored, so a failed image is requested again at the next render.
		ImageRequest request = new ImageRequest(
				url, new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap bitmap) {
						// Once saved, the question text is rendered again so the getter finds
						// the cached file this time.
						if (saveMyBitmap(url.replace("/", ""), bitmap)) {
							option_title_tv.setText(Html.fromHtml("　　　" + num + "/"
									+ question_count + " " + option_title_tv1, mNetWorkImageGetter, null));
						}
					}
				}, 0, 0, ImageView.ScaleType.CENTER, Bitmap.Config.RGB_565,
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		queue.add(request);
	}
	
	/**
	 * Writes the bitmap as PNG to /sdcard under bitName. It returns false only when the stream
	 * cannot be opened; failures in flush or close are printed and still report true.
	 */
	public boolean saveMyBitmap(String bitName, Bitmap mBitmap) {
		File f = new File("/sdcard/" + bitName);
		try {
			// A failed create is ignored because FileOutputStream creates or truncates the file
			// itself.
			f.createNewFile();
		} catch (IOException e) {
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		// PNG is lossless, so the quality argument of 100 has no effect.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return true;
	}
}
