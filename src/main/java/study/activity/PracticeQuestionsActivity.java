/*
 * Shows practice questions one at a time for a knowledge point and keeps an answer sheet with one
 * entry per question. bindData wires the views and listeners, then getExamDetail requests the
 * first question. Each successful reply records the exercise id the first time and goes to
 * initOptionsView, which lays out the screen by question kind and builds the answer sheet once
 * from the returned id list. Every move (previous, next or an answer-sheet cell) first calls
 * getMyAnswer, so the current answer and question id travel in the same request that fetches the
 * target question. nowSelectNum, questionId, knowledgeId and myAnswer are the shared state these
 * steps read and update in that order.
 */
package study.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.AnswerSheetBean;
import bean.PracticeQuesBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import http.BaseCompose;
import http.BaseSubscriber;
import http.HttpServiceUpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

import study.adapter.AnswerSheetAdapter;
import study.adapter.OptionsItemAdapter;

/**
 * 练习页面
 */
public class PracticeQuestionsActivity extends ListActivity {

    /**
     * 1-based position of the shown question within idsBeans; the listeners change it before the
     * reply arrives, and initOptionsView displays it.
     */
    private int nowSelectNum = 1;
    private RelativeLayout appMainBg;
    private RelativeLayout rlBar;
    private LinearLayout llBack;
    private ImageView topleftButton;
    private TextView topTv;
    private TextView tvNowNum;
    private TextView tvAllNum;
    private TextView tvLxk;
    private TextView tvTmjx;
    private TextView tvLin;
    private TextView tvTopicType;
    private RecyclerView rvQuestionList;
    private LinearLayout llCorrectAnswer;
    private TextView tvCorrectAnswer;
    private LinearLayout llTopicAnalysis;
    private TextView tvTopicAnalysis;
    private TextView tvPreviousQuestion;
    private TextView tvNextQuestion;
    /**
     * Question kind string from the server, read by getMyAnswer and the option click handler to
     * choose between option answers and text answers.
     */
    private String topicType;

    private OptionsItemAdapter optionsItemAdapter;
    /**
     * Starts as the intent extra and, after each reply, holds the id of the question on screen; it
     * is sent as knowledgeId and matched against answer-sheet ids.
     */
    private String knowledgeId;
    private PracticeQuesBean practiceQuesBean;
    /**
     * Answer for the question being left, built by getMyAnswer just before a request; options are
     * joined by commas and text answers are trimmed.
     */
    private String myAnswer = "";
    /**
     * Initial backing list for the option adapter; later questions replace the adapter's data
     * through setNewData.
     */
    private List<PracticeQuesBean.QuestionDeBean.QuOptionsBean> optionsBeans = new ArrayList<>();
    /**
     * One entry per id in idsBeans, in the same order, whose answered flag getMyAnswer sets; the
     * answer-sheet dialog displays it.
     */
    private List<AnswerSheetBean> answerSheetBeans = new ArrayList<>();
    /**
     * Id of the question to load next; it is empty on the first request.
     */
    private String questionId = "";
    private TextView tvTitle;
    private TextView tvSelectOk;

    private EditText etCon;
    private AnswerSheetAdapter answerSheetAdapter;
    /**
     * Ordered ids of all questions in the exercise, filled once from the first reply that carries
     * them.
     */
    private List<PracticeQuesBean.IdsBean> idsBeans = new ArrayList<>();
    private String sOrx = "Next";
    /**
     * Exercise id, empty until the first reply sets it, then sent with every later request.
     */
    private String exerid = "";
    private String questid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.setTm2(this);
        setContentView(R.layout.activity_practice_questions);
        StringUtil.setBlackTitle(this);
        StringUtil.setStatusBarHeight(this, findViewById(R.id.app_main_bg));

        bindData();
    }

    /**
     * 获取练习题详情
     */
    private void getExamDetail(String id) {
        // The request carries the answer for the question being left (knowledgeId, myanswer)
        // together with the id of the question to load; on the first call questionId and myAnswer
        // are both empty.
        Map<String, Object> map = new HashMap<>();
        map.put("knowledgeId", id);//主键id
        map.put("questionId", questionId);//题目ID
        map.put("myanswer", myAnswer);//我的答案
        map.put("correct", "");
        map.put("endpoint", "android");
        map.put("questid", "");
        map.put("exerid", exerid);//需要从上个接口获取，进入页面为空

        HttpServiceUpdateManager.getRetrofit()
                .getPracticeQuestions(map).
                compose(BaseCompose.io_main(this))
                .subscribeWith(new BaseSubscriber<PracticeQuesBean>() {
                    @Override
                    public void handlerSuccess(PracticeQuesBean entity) {
                        practiceQuesBean = entity;
                        if (exerid.isEmpty()) {
                            //首次请求时记录练习id
                            exerid = entity.getExerid();
                        }
                        initOptionsView(entity);
                    }

                    @Override
                    public void handlerError(String msg) {
                        Toast.makeText(PracticeQuestionsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // A failed load closes the page, so no half-filled question stays on
                        // screen.
                        finish();
                    }
                });
    }

    @Override
    protected void bindData() {
        appMainBg = (RelativeLayout) findViewById(R.id.app_main_bg);
        rlBar = (RelativeLayout) findViewById(R.id.rl_bar);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        topleftButton = (ImageView) findViewById(R.id.topleftButton);
        topTv = (TextView) findViewById(R.id.topTv);
        tvNowNum = (TextView) findViewById(R.id.tv_now_num);
        tvAllNum = (TextView) findViewById(R.id.tv_all_num);
        tvLxk = (TextView) findViewById(R.id.tv_lxk);
        tvTmjx = (TextView) findViewById(R.id.tv_tmjx);
        tvLin = (TextView) findViewById(R.id.tv_lin);
        tvTopicType = (TextView) findViewById(R.id.tv_topic_type);
        rvQuestionList = (RecyclerView) findViewById(R.id.rv_question_list);
        llCorrectAnswer = (LinearLayout) findViewById(R.id.ll_correct_answer);
        tvCorrectAnswer = (TextView) findViewById(R.id.tv_correct_answer);
        llTopicAnalysis = (LinearLayout) findViewById(R.id.ll_topic_analysis);
        tvTopicAnalysis = (TextView) findViewById(R.id.tv_topic_analysis);
        tvPreviousQuestion = (TextView) findViewById(R.id.tv_previous_question);
        tvNextQuestion = (TextView) findViewById(R.id.tv_next_question);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etCon = (EditText) findViewById(R.id.et_con);
        tvSelectOk = (TextView) findViewById(R.id.tv_select_ok);


        knowledgeId = getIntent().getStringExtra("knowledgeId");

        optionsItemAdapter = new OptionsItemAdapter(optionsBeans);
        rvQuestionList.setLayoutManager(new LinearLayoutManager(this));
        rvQuestionList.setAdapter(optionsItemAdapter);

        // Listeners are attached before the first request, so the next button can be tapped before
        // any reply; its idsBeans check covers that case.
        bindListener();
        getExamDetail(knowledgeId);
    }


    /**
     * 初始化选项视图
     */
    private void initOptionsView(PracticeQuesBean await) {
        // Re-enables the option list that an earlier reveal disabled.
        rvQuestionList.setEnabled(true);

        // The title is parsed as HTML; the question fields are read without null checks, so the
        // reply has to contain a question.
        tvTitle.setText(Html.fromHtml(await.getQuestionDe().getQuestion().getTitle()));
        tvNowNum.setText(nowSelectNum + "");
        //练习类型：1 单选题 2判断题 3 多选题 4填空题 5、6 简答题
        topicType = await.getQuestionDe().getQuestion().getKind();
        // From here on knowledgeId names the displayed question, so getMyAnswer marks its
        // answer-sheet entry and the next request reports it as the question answered.
        knowledgeId = await.getQuestionDe().getQuestion().getId();
        tvCorrectAnswer.setText(await.getQuestionDe().getQuestion().getAnswer());
        tvTopicAnalysis.setText(await.getQuestionDe().getQuestion().getAnalysis());

        // Every view is reset to its default before the switch, so an edit box, its text or confirm
        // button from the previous question does not carry over.
        etCon.setText("");
        etCon.setVisibility(View.GONE);
        tvSelectOk.setVisibility(View.GONE);
        llTopicAnalysis.setVisibility(View.GONE);
        llCorrectAnswer.setVisibility(View.GONE);
        rvQuestionList.setVisibility(View.VISIBLE);

        // Kinds 1 and 2 keep the option list without a confirm button because a tap reveals the
        // answer; kind 3 needs the confirm button, and kinds 4 to 6 swap the list for the edit
        // box.
        switch (topicType) {
            case "1":
                //单选
                tvTopicType.setText("单选");
                break;
            case "2":
                //判断
                tvTopicType.setText("判断");
                break;
            case "3":
                //多选，底部确定
                tvTopicType.setText("多选");
                tvSelectOk.setVisibility(View.VISIBLE);
                break;
            case "4":
                //填空，编辑框
                tvTopicType.setText("填空");
                etCon.setVisibility(View.VISIBLE);
                rvQuestionList.setVisibility(View.GONE);
                tvSelectOk.setVisibility(View.VISIBLE);
                break;
            case "5":
            case "6":
                //简答，编辑框
                tvTopicType.setText("简答");
                etCon.setVisibility(View.VISIBLE);
                rvQuestionList.setVisibility(View.GONE);
                tvSelectOk.setVisibility(View.VISIBLE);
                break;
            default:
                tvTopicType.setText("未知");
                break;
        }


        // An empty option list, as text questions return, leaves the adapter's data as it was; the
        // list is hidden for those kinds.
        if (await.getQuestionDe() != null && !await.getQuestionDe().getQuOptions().isEmpty()) {
            optionsItemAdapter.setNewData(await.getQuestionDe().getQuOptions());
        }

        // The sheet is built only from the first reply with ids, so later replies keep the
        // existing entries and their answered flags; ten ids give ten entries, all unanswered.
        if (await.getIds() != null && idsBeans.isEmpty()) {
            idsBeans.addAll(await.getIds());
            for (int i = 1; i <= idsBeans.size(); i++) {
                AnswerSheetBean answerSheetBean = new AnswerSheetBean();
                answerSheetBean.setId(idsBeans.get(i - 1).getId());
                answerSheetBean.setAns(false);
                answerSheetBeans.add(answerSheetBean);
            }
        }
        // Shown as the total next to tvNowNum, for example 3 beside /10.
        tvAllNum.setText("/" + idsBeans.size());
    }

    /**
     * 根据类型，获去答案
     */
    private void getMyAnswer() {
        // Reset first so that an unanswered question sends an empty myanswer instead of the
        // previous question's answer.
        myAnswer = "";
        // For option kinds, each selected option appends its type and a comma in list order, and
        // the answer-sheet entry for the current question is flagged answered.
        if (topicType.equals("1") || topicType.equals("2") || topicType.equals("3")) {
            for (PracticeQuesBean.QuestionDeBean.QuOptionsBean select : optionsItemAdapter.getData()) {
                if (select.isSelect()) {
                    if (myAnswer.isEmpty()) {
                        myAnswer = select.getType() + ",";
                    } else {
                        myAnswer = myAnswer + select.getType() + ",";
                    }

                    // The flag is set once for each selected option; matching uses knowledgeId,
                    // which holds the shown question's id.
                    for (AnswerSheetBean bean : answerSheetBeans) {
                        if (bean.getId().equals(knowledgeId)) {
                            bean.setAns(true);
                        }
                    }
                }
            }
            if (!myAnswer.isEmpty()) {
                // Strips the last comma, so "A,C," becomes "A,C". If nothing is selected, myAnswer
                // stays empty.
                myAnswer = myAnswer.substring(0, myAnswer.length() - 1);
            }
        } else {
            // Blank or whitespace-only input leaves myAnswer empty and the answer sheet unchanged.
            if (!etCon.getText().toString().trim().isEmpty()) {
                for (AnswerSheetBean bean : answerSheetBeans) {
                    if (bean.getId().equals(knowledgeId)) {
                        bean.setAns(true);
                    }
                }
                myAnswer = etCon.getText().toString().trim();
            }
        }
    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void dataHandle(Object data) {

    }

    @Override
    protected void bindListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //确定答案，限制页面，显示解析
        tvSelectOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reveals the correct answer: the options are redrawn in answer mode, the list is
                // disabled, and the answer and analysis panels appear.
                optionsItemAdapter.setshowAnswer(true);
                rvQuestionList.setEnabled(false);
                llTopicAnalysis.setVisibility(View.VISIBLE);
                llCorrectAnswer.setVisibility(View.VISIBLE);

                optionsItemAdapter.setshowAnswer(true);
                optionsItemAdapter.notifyDataSetChanged();
            }
        });

        //上一题
        tvPreviousQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当答题编号为1时，代表这已经是第一题了，限制访问
                if (nowSelectNum == 1) {
                    Toast.makeText(mContext, "这已经是第一题了！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The current answer is captured before questionId changes, so it belongs to the
                // question being left.
                getMyAnswer();
                // nowSelectNum is 1-based, so index nowSelectNum - 2 is the previous question: at
                // 3 it picks index 1, which is question 2.
                questionId = idsBeans.get(nowSelectNum - 2).getId();
                //点上一题的时候，需要先缓存当前做的题目记录
                getExamDetail(knowledgeId);
                // The counter drops before the reply arrives; initOptionsView shows the new value
                // later.
                nowSelectNum--;
                // Answer mode is switched off so the fetched question starts unrevealed.
                optionsItemAdapter.setshowAnswer(false);

            }
        });

        //点下一题
        tvNextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the first question has come back there is no question to leave.
                if (idsBeans.isEmpty()) {
                    return;
                }
                getMyAnswer();
                // Index nowSelectNum is the next question in 0-based terms: with 10 ids, at 3 it
                // loads index 3 (question 4); at 10 it is clamped to index 9, which reloads the
                // last question while its answer is still sent.
                questionId = idsBeans.get(Math.min(nowSelectNum, idsBeans.size() - 1)).getId();
                //点下一题的时候，需要先缓存当前做的题目记录
                getExamDetail(knowledgeId);
                //判断当前选择的题目跟全部题目数量是否相同，相同则已经答完全部题目
                if (nowSelectNum == idsBeans.size()) {
                    // On the last question the request has still gone out, but the counter stays
                    // where it is.
                    Toast.makeText(mContext, "这已经是最后一题了！", Toast.LENGTH_SHORT).show();
                    return;
                }
                nowSelectNum++;
                optionsItemAdapter.setshowAnswer(false);
            }
        });


        //答题卡弹出
        tvLxk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDTKDialog();

            }
        });


        optionsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PracticeQuesBean.QuestionDeBean.QuOptionsBean bean = optionsItemAdapter.getData().get(position);
                //3为多选，选择对钩，不然全部单选样式
                if (topicType.equals("3")) {
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    } else {
                        bean.setSelect(true);
                    }
                } else {
                    // Tapping the selected option clears it; tapping another selects only that one
                    // by id, so at most one option stays selected.
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    } else {
                        //只保留当前选项
                        for (PracticeQuesBean.QuestionDeBean.QuOptionsBean b : optionsItemAdapter.getData()) {
                            if (b.getId().equals(bean.getId())) {
                                b.setSelect(true);
                            } else {
                                b.setSelect(false);
                            }
                        }
                    }
                    // For single-choice and true/false questions, the tap itself reveals the
                    // answer and the analysis, with no confirm button.
                    rvQuestionList.setEnabled(false);
                    llTopicAnalysis.setVisibility(View.VISIBLE);
                    llCorrectAnswer.setVisibility(View.VISIBLE);
                    optionsItemAdapter.setshowAnswer(true);
                }

                // Redraws every row, since a single-choice tap can change several rows at once.
                optionsItemAdapter.notifyDataSetChanged();
            }
        });

        tvTmjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点解析答案
                if (llTopicAnalysis.getVisibility() == View.VISIBLE) {
                    llTopicAnalysis.setVisibility(View.GONE);
                    llCorrectAnswer.setVisibility(View.GONE);
                } else {
                    llTopicAnalysis.setVisibility(View.VISIBLE);
                    llCorrectAnswer.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    private void submitPractice() {
    }

    /**
     * 答题卡弹窗
     */
    private void showDTKDialog() {

        // A new dialog and adapter are built on each opening over the shared answerSheetBeans, so
        // flags set by getMyAnswer show up.
        Dialog builder = new Dialog(this, R.style.DefaultDialog);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_dtk_view, null);
        builder.setCanceledOnTouchOutside(true);


        Display d = getWindowManager().getDefaultDisplay();

        // Sized from the display: a 1080 by 1920 screen gives a dialog of 864 by 960 pixels.
        int w = (int) (d.getWidth() * 0.8);
        int h = (int) (d.getHeight() * 0.5);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h);
        builder.setContentView(view, layoutParams);
        builder.show();

        RecyclerView rv_dtk = (RecyclerView) view.findViewById(R.id.rv_dtk);


        answerSheetAdapter = new AnswerSheetAdapter(answerSheetBeans);
        // Five cells per row.
        rv_dtk.setLayoutManager(new GridLayoutManager(this, 5));
        rv_dtk.setAdapter(answerSheetAdapter);
        answerSheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                AnswerSheetBean bean = (AnswerSheetBean) answerSheetAdapter.getItem(position);
                // Captures the current answer under the current knowledgeId, then jumps to the
                // tapped question; position + 1 keeps nowSelectNum 1-based, so the sixth cell
                // (position 5) gives 6.
                getMyAnswer();
                questionId = bean.getId();
                nowSelectNum = position + 1;
                getExamDetail(knowledgeId);
                optionsItemAdapter.setshowAnswer(false);
                builder.dismiss();
            }
        });


    }


}
