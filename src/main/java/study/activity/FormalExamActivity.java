/*
 * Runs an exam screen that either takes a live exam or reviews a finished one, chosen by the
 * "onlinExam" intent extra. bindData reads the extras and starts getExamDetail (live) or
 * seeExamDetail (review). Both loaders flatten every section's questions into
 * examQuestionVosBeanList and call initTopicView to show the question at nowNum. The next button,
 * previous button and answer-sheet dialog move nowNum and textNum together; saveAns turns the
 * current selection or typed text into answersT, which submitQues sends in live mode. In live mode
 * a per-second countdown from leftTime ends in submitDetail("1"), the confirm dialog calls
 * submitDetail("2"), and onDestroy disposes the countdown they share.
 */
package study.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.AnswerSheetBean;
import bean.ExamDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

import study.adapter.AnswerSheetAdapter;
import study.adapter.FormalExamItemAdapter;

public class FormalExamActivity extends ListActivity {

    private RelativeLayout appMainBg, rlBar;
    private LinearLayout llBack, llCountdown;
    private ImageView topleftButton;
    private TextView topTv;
    private TextView tvCountdown, tvNowNum, tvAllNum, tvLxk, tvLin, tvTopicType, tvTitle;
    private RecyclerView rvQuestionList;
    private EditText etCon;
    private TextView tvPreviousQuestion, tvNextQuestion;
    private TextView tvSubmit;

    private FormalExamItemAdapter formalExamItemAdapter;
    private List<AnswerSheetBean> answerSheetBeans = new ArrayList<>();
    private AnswerSheetAdapter answerSheetAdapter;
    private ExamDetailBean examDetailBean;
    /**
     * sceneId and examid come from intent extras and feed the live exam request. epid is copied
     * from the loaded exam on each initTopicView and is used for answer and paper submission.
     * examEpid is the review id from the "epid" extra. epdid is always reset to "0" before it is
     * sent.
     */
    private String sceneId, examid, epid, epdid, examEpid;

    /**
     * onlinExam is "Y" for live mode and "N" for review; bindData replaces this default with the
     * extra. answersT holds the answer last built by saveAns, and qid and tqid identify the
     * question on screen.
     */
    private String onlinExam = "Y", answersT, qid, tqid;
    /**
     * nowNum is the zero-based index into examQuestionVosBeanList and textNum the one-based number
     * shown to the user, so every navigation path keeps textNum == nowNum + 1. topicType caches
     * the kind of the question on screen, and saveAns, submitQues and the option click listener
     * read it.
     */
    private int nowNum = 0, textNum = 1, topicType = 0;

    /**
     * Filled by the load callbacks with questions from all sections in server order, so an index
     * runs across section boundaries.
     */
    private List<ExamDetailBean.ExamStructVosBean.ExamQuestionVosBean> examQuestionVosBeanList = new ArrayList<>();
    /**
     * Only the adapter's initial empty data source; initTopicView swaps in the current question's
     * own option list.
     */
    private List<ExamDetailBean.ExamStructVosBean.ExamQuestionVosBean.ExamQuestionOptionVosBean> examQuestionOptionVosBeans = new ArrayList<>();

    /**
     * Countdown subscription, replaced by initTimeView and disposed in onDestroy.
     */
    private Disposable mdDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.activity_formal_exam);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));
        // The UI is built straight from onCreate through bindData.
        bindData();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its tick and completion callbacks cannot update views or
        // auto-submit after the screen is gone.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Left empty; loading goes through getExamDetail and seeExamDetail instead of this
     * ListActivity hook.
     */
    @Override
    protected void sendRequest() {


    }

    @Override
    protected void dataHandle(Object result) {


    }

    @Override
    protected void bindData() {

        appMainBg = findViewById(R.id.app_main_bg);
        rlBar = findViewById(R.id.rl_bar);
        llBack = findViewById(R.id.ll_back);
        topleftButton = findViewById(R.id.topleftButton);
        topTv = findViewById(R.id.topTv);
        tvCountdown = findViewById(R.id.tv_countdown);
        tvNowNum = findViewById(R.id.tv_now_num);
        tvAllNum = findViewById(R.id.tv_all_num);
        tvLxk = findViewById(R.id.tv_lxk);
        tvLin = findViewById(R.id.tv_lin);
        tvTopicType = findViewById(R.id.tv_topic_type);
        tvTitle = findViewById(R.id.tv_title);
        rvQuestionList = findViewById(R.id.rv_question_list);
        etCon = findViewById(R.id.et_con);
        tvPreviousQuestion = findViewById(R.id.tv_previous_question);
        tvNextQuestion = findViewById(R.id.tv_next_question);
        tvSubmit = findViewById(R.id.tv_submit);
        llCountdown = findViewById(R.id.ll_countdown);

        onlinExam = getIntent().getStringExtra("onlinExam");
        sceneId = getIntent().getStringExtra("sceneId");
        examid = getIntent().getStringExtra("examid");

        // Live mode loads the exam and starts the timer. Review mode shows the back button, hides
        // submit and the countdown, and loads by the attempt id.
        if(onlinExam.equals("Y")){
            getExamDetail();
        }else{
            examEpid = getIntent().getStringExtra("epid");
            llBack.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.GONE);
            llCountdown.setVisibility(View.GONE);
            rvQuestionList.setNestedScrollingEnabled(false);
            seeExamDetail(examEpid);
        }
        // initTopicView uses this adapter, so it is created here before any load callback can
        // render a question.
        formalExamItemAdapter = new FormalExamItemAdapter(examQuestionOptionVosBeans);
        rvQuestionList.setLayoutManager(new LinearLayoutManager(this));
        rvQuestionList.setAdapter(formalExamItemAdapter);

        // Must run after the adapter exists, because it registers the option click listener on it.
        bindListener();

    }

    private void initTimeView(){

        // Disposes any earlier countdown so a repeated call never leaves two timers running.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        // leftTime is a string of seconds. Zero means no countdown is shown and no automatic
        // submission happens.
        if(Integer.valueOf(examDetailBean.getLeftTime()) == 0){
            return;
        }else{
            // intervalRange(0, leftTime, 0, 1s) emits 0 to leftTime-1, one per second, and then
            // completes. For example, leftTime 90 emits 0..89 and shows 00:01:30 down to 00:00:01
            // before completion triggers the submit.
            mdDisposable = Flowable.intervalRange(0, Integer.valueOf(examDetailBean.getLeftTime()), 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Remaining seconds are leftTime minus the tick; this is multiplied by
                            // 1000 because formatLongToTimeStr expects milliseconds.
                            tvCountdown.setText(formatLongToTimeStr((Integer.valueOf(examDetailBean.getLeftTime()) - aLong) * 1000));
                        }
                    }).doOnComplete(new Action() {
                        // Time-out submits with status "1", while the confirm dialog submits with
                        // "2".
                        @Override
                        public void run() throws Exception {
                            //在倒计时结束的时候

                            submitDetail("1");
                        }
                    }).subscribe();

        }
    }

    /**
     * Renders the question at index nowN but does not change nowNum or textNum; callers update
     * those themselves.
     */
    private void initTopicView(int nowN){
        topTv.setText(examDetailBean.getExamName());
        // The total comes from questionNumber, not from the list size, and the next button's
        // last-question check uses the same value.
        tvAllNum.setText("/"+examDetailBean.getQuestionNumber());
        // With no questions, only the name and total are shown and the answer sheet is never
        // built.
        if(examQuestionVosBeanList.size() > 0) {
            if(onlinExam.equals("N")){
                // In review mode the option adapter is told to show answers.
                formalExamItemAdapter.setShowAns(true);
            }
            topicType = examQuestionVosBeanList.get(nowN).getKind(); //题类型； 1：单选题、2：判断题、3：多选题、4：填空题，5：简答题，6：论述题
            String myAns = examQuestionVosBeanList.get(nowN).getMyanswer();
            tqid = examQuestionVosBeanList.get(nowN).getId();
            qid = examQuestionVosBeanList.get(nowN).getQid();
            // Question titles are HTML and are rendered through Html.fromHtml.
            tvTitle.setText(Html.fromHtml(examQuestionVosBeanList.get(nowN).getTitle()));

            epid = examDetailBean.getEpId();
            epdid = "0";

            String topicTypes;
            switch (examQuestionVosBeanList.get(nowN).getKind()) {
                case 1:
                    topicTypes = "单选题";
                    break;
                case 2:
                    topicTypes = "判断题";
                    break;
                case 3:
                    topicTypes = "多选题";
                    break;
                case 4:
                    topicTypes = "填空题";
                    break;
                case 5:
                    topicTypes = "简答题";
                    break;
                case 6:
                    topicTypes = "论述题";
                    break;
                default:
                    topicTypes = "未知题型";
                    break;
            }
            tvTopicType.setText(topicTypes);

            // Kinds 1 to 3 use the option list; every other kind, including unknown ones, uses the
            // text box.
            if(topicType == 1 || topicType == 2 || topicType == 3){
                rvQuestionList.setVisibility(View.VISIBLE);
                etCon.setVisibility(View.GONE);
                formalExamItemAdapter.setNewData(examQuestionVosBeanList.get(nowN).getExamQuestionOptionVos());

                // A stored answer is read as comma-separated letters A to I, which map to option
                // indexes 0 to 8; for example, "A,C" marks options 0 and 2. Any other token is
                // ignored.
                if(!myAns.isEmpty()){
                    String[] sArray = myAns.split(",");

                    for(int s = 0; s < sArray.length; s++){
                        switch (sArray[s]) {
                            case "A":
                                examQuestionVosBeanList.get(nowN).getExamQuestionOptionVos().get(0).setUserSelect(true);
                                break;
                            case "B":
                                examQuestionVosBeanList.get(nowN).getExamQuestionOptionVos().get(1).setUserSelect(true);
                                break;
                            case "C":
                                examQuestionVosBeanList.get(nowN).getExamQuestionOptionVos().get(2).setUserSelect(true);
                                break;
                            case "D":
                                examQuestionVosBeanList.get(nowN).getExamQuestionOptionVos().get(3).setUserSelect(true);
                                break;
                            case "E":
                                examQuestionVosBeanList.get(nowN).getExamQuestionOptionVos().get(4).setUserSelect(true);
                                break;
                            case "F":
                                examQuestionVosBeanList.get(nowN).getExamQuestionOptionVos().get(5).setUserSelect(true);
                                break;
                            case "G":
                                examQuestionVosBeanList.get(nowN).getExamQuestionOptionVos().get(6).setUserSelect(true);
                                break;
                            case "H":
                                examQuestionVosBeanList.get(nowN).getExamQuestionOptionVos().get(7).setUserSelect(true);
                                break;
                            case "I":
                                examQuestionVosBeanList.get(nowN).getExamQuestionOptionVos().get(8).setUserSelect(true);
                                break;
                        }
                    }


                }


            }else{
                rvQuestionList.setVisibility(View.GONE);
                etCon.setVisibility(View.VISIBLE);

                // An empty stored answer leaves the box as callers cleared it, so a new question
                // starts blank.
                if(!myAns.isEmpty()){
                    etCon.setText(myAns);
                }

            }

            // Built once, on the first render: one entry per question, id set to the zero-based
            // index as a string, all marked unanswered.
            if (answerSheetBeans.size() == 0) {
                for (int i = 0; i < examQuestionVosBeanList.size(); i++) {
                    AnswerSheetBean answerSheetBean = new AnswerSheetBean();
                    answerSheetBean.setId(i+"");
                    answerSheetBean.setAns(false);
                    answerSheetBeans.add(answerSheetBean);
                }
            }
        }
    }

    /**
     * Builds answersT from the question on screen and, when the answer is non-empty, stores it on
     * the question and marks its answer-sheet entry.
     */
    private void saveAns(){
        String answer = "";
        if(topicType == 1 || topicType == 2 || topicType == 3){
            // Each selected option id is quoted and comma-joined, then the trailing comma is cut.
            // For example, ids 5 and 7 give "'5','7'" and answersT becomes "['5','7']".
            for(ExamDetailBean.ExamStructVosBean.ExamQuestionVosBean.ExamQuestionOptionVosBean answerPostion : formalExamItemAdapter.getData()){
                if(answerPostion.isUserSelect()){
                    if(answer.isEmpty()){
                        answer = "'"+answerPostion.getId()+"',";
                    }else{
                        answer += "'"+answerPostion.getId()+"',";
                    }
                }
            }
            if(!answer.isEmpty()){
                answer = answer.substring(0,answer.length()-1);
            }

        }else{

            // Text that is only whitespace counts as unanswered. The untrimmed text stored here is
            // overwritten by the trimmed answer below.
            if(!etCon.getText().toString().trim().isEmpty()){

                examQuestionVosBeanList.get(nowNum).setMyanswer(etCon.getText().toString());
                answerSheetBeans.get(nowNum).setAns(true);
                answer = etCon.getText().toString().trim();
            }
        }

        // An empty answer leaves the question's earlier stored answer and its sheet flag
        // unchanged; nothing is cleared.
        if(!answer.isEmpty()){
            answerSheetBeans.get(nowNum).setAns(true);
            examQuestionVosBeanList.get(nowNum).setMyanswer(answer);
        }

        // Choice kinds are sent as a bracketed list, which is "[]" when nothing is selected; text
        // kinds are sent as plain, possibly empty, text.
        if(topicType == 1 || topicType == 2 || topicType == 3){
            answersT = "[" + answer + "]";
        }else {
            answersT = answer;
        }

    }

    @Override
    protected void bindListener() {

        // Saves the current answer and, in live mode, sends it before moving on. On the last
        // question the answer is still sent, but the screen stays.
        tvNextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAns();

                //提交单题
                if(onlinExam.equals("Y")){
                    submitQues(tqid,qid,epid,epdid,answersT);
                }

                // textNum is compared with questionNumber parsed as an int.
                if(textNum == Integer.valueOf(examDetailBean.getQuestionNumber())){
                    Toast.makeText(mContext, "这已经是最后一题了！", Toast.LENGTH_SHORT).show();
                }else{
                    // Clears the box before rendering so a previous typed answer does not carry
                    // over to a question with no saved text.
                    etCon.setText("");
                    // Pre-increment, so the new index is rendered before textNum is updated to
                    // match.
                    initTopicView(++nowNum);
                    textNum += 1;
                    tvNowNum.setText(""+textNum);
                }
            }
        });
        tvPreviousQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back calls neither saveAns nor submitQues; only the next and submit
                // buttons record the answer on screen.
                if(textNum == 1){
                    Toast.makeText(mContext, "这已经是第一题了！", Toast.LENGTH_SHORT).show();
                }else{
                    etCon.setText("");
                    initTopicView(--nowNum);
                    textNum -= 1;
                    tvNowNum.setText(""+textNum);
                }
            }
        });

        formalExamItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ExamDetailBean.ExamStructVosBean.ExamQuestionVosBean.ExamQuestionOptionVosBean item = (ExamDetailBean.ExamStructVosBean.ExamQuestionVosBean.ExamQuestionOptionVosBean) formalExamItemAdapter.getItem(position);
                // Multiple choice (kind 3) toggles each option on its own. Other kinds act like
                // radio buttons: tapping the selected option clears it, and tapping another
                // selects only that one, matched by id.
                if(topicType == 3){
                    if(item.isUserSelect()){
                        item.setUserSelect(false);
                    }else{
                        item.setUserSelect(true);
                    }
                }else{
                    if(item.isUserSelect()){
                        item.setUserSelect(false);
                    }else{
                        for(ExamDetailBean.ExamStructVosBean.ExamQuestionVosBean.ExamQuestionOptionVosBean answerPostion : formalExamItemAdapter.getData()){
                            if(answerPostion.getId().equals(item.getId())){
                                answerPostion.setUserSelect(true);
                            }else{
                                answerPostion.setUserSelect(false);
                            }
                        }
                    }
                }

                // Refreshes the whole list because one tap can change several rows.
                formalExamItemAdapter.notifyDataSetChanged();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves and sends the current question first, then asks for confirmation; the
                // paper itself is submitted only if the user confirms.
                saveAns();

                //提交单题
                if(onlinExam.equals("Y")){
                    submitQues(tqid,qid,epid,epdid,answersT);
                }

                ShowTJSJDialog();
            }
        });

        tvLxk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the answer-sheet grid for jumping to any question.
                showDTKDialog();
            }
        });
        // This button is made visible only in review mode.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK，同时没有重复，则拦截
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Posts epId, endpoint and status for the whole paper. epid is only set once initTopicView has
     * run. Success closes the screen; failure leaves it open.
     */
    private void submitDetail(String s){
        Map<String, Object> params = new HashMap<>();
        params.put("epId", epid);
        params.put("endpoint", "android");
        params.put("status", s);

        HttpServiceUpdateManager.getRetrofit().goSubmitAnsw(params).compose(BaseCompose.io_main(this)).subscribeWith(new BaseSubscriber<String>() {
            @Override
            public void handlerSuccess(String result) {
                Toast.makeText(FormalExamActivity.this, "试卷提交成功!", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void handlerError(String error) {
                Toast.makeText(FormalExamActivity.this, "试卷提交失败!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提交题目
     *
     * @param id:       题id
     * @param qid:      试题id
     * @param epid:     试卷id
     * @param epdid:    未知id
     * @param answer:   题答案
     */
    private void submitQues(String id, String qid, String epid, String epdid, String answer) {

        // Choice kinds go to submitQues with the bracketed list; text kinds go to submitQuesCon.
        // A failure is shown to the user; a success is ignored.
        if(topicType == 1 || topicType == 2 || topicType == 3){
            // topicType is read when the call is made, which is still the kind of the question
            // just saved, because navigation happens after this call.
            HttpServiceUpdateManager.getRetrofit().submitQues(id, qid, epid, epdid, answer).compose(BaseCompose.io_main(this)).subscribeWith(new BaseSubscriber<String>() {
                @Override
                public void handlerSuccess(String result) {
                }

                @Override
                public void handlerError(String error) {
                    Toast.makeText(FormalExamActivity.this, "答案提交失败!", Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            HttpServiceUpdateManager.getRetrofit().submitQuesCon(id, qid, epid, epdid, answer).compose(BaseCompose.io_main(this)).subscribeWith(new BaseSubscriber<String>() {
                @Override
                public void handlerSuccess(String result) {
                }

                @Override
                public void handlerError(String error) {
                    Toast.makeText(FormalExamActivity.this, "答案提交失败!", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * 获取在线考试详情
     */
    private void getExamDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("sceneId", sceneId);
        params.put("examid", examid);

        HttpServiceUpdateManager.getRetrofit().getRealExam(params).compose(BaseCompose.io_main(this)).subscribeWith(new BaseSubscriber<ExamDetailBean>() {
            @Override
            public void handlerSuccess(ExamDetailBean result) {
                examDetailBean = result;
                // Questions from every section are appended in order into one flat list before the
                // first render.
                if(!result.getExamStructVos().isEmpty() && result.getExamStructVos().size() > 0) {
                    for(ExamDetailBean.ExamStructVosBean str: result.getExamStructVos()){
                        if(!str.getExamQuestionVos().isEmpty() && str.getExamQuestionVos().size() > 0){
                            for(ExamDetailBean.ExamStructVosBean.ExamQuestionVosBean ques: str.getExamQuestionVos()){
                                examQuestionVosBeanList.add(ques);
                            }
                        }
                    }
                }
                // The timer starts before the first question is drawn; only live mode reaches
                // this.
                initTimeView();
                initTopicView(nowNum);
            }

            @Override
            public void handlerError(String error) {
                Toast.makeText(FormalExamActivity.this, "获取试题数据失败！", Toast.LENGTH_SHORT).show();
                // A failed load closes the screen, since nothing can be shown.
                finish();
            }
        });
    }

    private void seeExamDetail(String epid){
        // Review loading flattens the questions the same way as live loading, but starts no
        // countdown.
        HttpServiceUpdateManager.getRetrofit().seeExam(epid).compose(BaseCompose.io_main(this)).subscribeWith(new BaseSubscriber<ExamDetailBean>() {
            @Override
            public void handlerSuccess(ExamDetailBean result) {
                examDetailBean = result;
                if(!result.getExamStructVos().isEmpty() && result.getExamStructVos().size() > 0) {
                    for(ExamDetailBean.ExamStructVosBean str: result.getExamStructVos()){
                        if(!str.getExamQuestionVos().isEmpty() && str.getExamQuestionVos().size() > 0){
                            for(ExamDetailBean.ExamStructVosBean.ExamQuestionVosBean ques: str.getExamQuestionVos()){
                                examQuestionVosBeanList.add(ques);
                            }
                        }
                    }
                }
                initTopicView(nowNum);
            }

            @Override
            public void handlerError(String error) {
                Toast.makeText(FormalExamActivity.this, "获取试题数据失败！", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * 显示答题卡的弹窗
     */
    private void showDTKDialog() {
        final Dialog builder = new Dialog(this, R.style.DefaultDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_dtk_view, null);
        builder.setCanceledOnTouchOutside(true);
        Display display = getWindowManager().getDefaultDisplay();
        //设置弹窗的宽
        int w = (int) (display.getWidth() * 0.8);
        //设置弹窗的高
        int h = (int) (display.getHeight() * 0.5);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, h);
        builder.setContentView(view, lp);
        builder.show();
        RecyclerView rv_dtk = view.findViewById(R.id.rv_dtk);
        // A new adapter over the shared answerSheetBeans is made on each opening, so flags set by
        // saveAns since the last opening show up.
        answerSheetAdapter = new AnswerSheetAdapter(answerSheetBeans);
        // Five questions per row.
        rv_dtk.setLayoutManager(new GridLayoutManager(this, 5));
        rv_dtk.setAdapter(answerSheetAdapter);

        answerSheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Jumps without calling saveAns, so an unsaved typed answer on the current
                // question is not kept.
                etCon.setText("");
                // Renders the chosen index first, then sets nowNum and textNum to match it
                // (textNum = position + 1).
                initTopicView(position);
                nowNum = position;
                textNum = position+1;
                tvNowNum.setText(""+textNum);
                builder.dismiss();
            }
        });

    }

    /**
     * 显示提交时的弹窗
     */
    private void ShowTJSJDialog() {
        // The dialog cannot be closed by touching outside it. Cancel and the close icon only
        // dismiss it; confirm submits the paper.
        final Dialog builder = new Dialog(this, R.style.DefaultDialog);

        View view = getLayoutInflater().inflate(R.layout.dialog_tjsj_ts, null);
        builder.setCanceledOnTouchOutside(false);
        builder.setContentView(view);
        builder.show();

        Button cancle = view.findViewById(R.id.cancle);//获取取消
        Button bt_sure = view.findViewById(R.id.bt_sure);//获取确认
        TextView view1 = view.findViewById(R.id.dilog_con);//获取窗体中间信息
        ImageView img_gb = view.findViewById(R.id.img_gb);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    builder.dismiss();
                } catch (Exception e) {
                }
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // submitDetail is asynchronous, so the dialog closes at once; the activity
                    // finishes only when the server reports success.
                    submitDetail("2");
                    builder.dismiss();
                } catch (Exception e) {
                }

            }
        });
        img_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    /**
     * Converts milliseconds to HH:MM:SS. For example, 3725000 ms gives 3725 s, then minute 62 and
     * second 5, then hour 1 and minute 2, so the result is "01:02:05". Hours are not capped, so
     * they can show more than two digits.
     */
    private static String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = l.intValue() / 1000;
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (getTwoLength(hour) + ":" + getTwoLength(minute) + ":" + getTwoLength(second));
    }

    /**
     * Pads values below 10 with a leading zero, so 5 becomes "05" and 12 stays "12".
     */
    private static String getTwoLength(final int data) {
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }
}
