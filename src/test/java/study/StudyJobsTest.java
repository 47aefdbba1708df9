/*
 * Drives the training, practice and exam screens through Robolectric, logging the test account in
 * before each test so requests carry a session. Each test builds an activity and waits for the
 * server's reply with Host.waitFor. It then taps views and checks texts, toasts, started intents,
 * private fields read by reflection, or rows in the server's store. Tests that need extra
 * questions or papers copy existing store rows, insert the copies and remove them in a finally
 * block, so the next test sees the seeded data unchanged. Where a reply lands with nothing visible
 * to wait for, a pause whose condition never holds lets it arrive.
 */
package study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import study.activity.FormalExamActivity;
import study.activity.MyExamActivity;
import study.activity.PracticeQuestionsActivity;
import study.activity.TrainingDetailActivity;
import study.activity.TrainingListActivity;

/** Training, practice and exams (study/) against the stand-in server, logged in as zhangsan. */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /**
     * A RecyclerView built in a test is not laid out by itself, so
     * findViewHolderForAdapterPosition would return null. Measuring and laying it out at 1080 by
     * 4000 binds the rows that fit, which covers the low positions these tests tap.
     */
    private static void clickRow(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Compares only the latest toast, so a later toast with other text makes this false even if
     * the wanted one was shown earlier.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void trainingRowOpensProgressAndPracticeFollowsTheServersPermission() {
        TrainingListActivity list = Robolectric.buildActivity(TrainingListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_pxgl);
        // Waits up to 30 s for the list reply to fill the adapter before tapping a row.
        assertTrue(Host.waitFor(() -> rv.getAdapter().getItemCount() > 0, 30000));
        clickRow(rv, 0);
        // The first row is training 1401, so the started intent must carry that id.
        Intent open = Host.started(list, TrainingDetailActivity.class, 5000);
        assertEquals("1401", open.getStringExtra("id"));

        TrainingDetailActivity detail = Robolectric.buildActivity(TrainingDetailActivity.class, open).setup().get();
        // tv_ylx turning to 3 shows that the detail reply has been bound; the checks after it read
        // the same reply.
        assertTrue(Host.waitFor(() -> "3".equals(text(detail, R.id.tv_ylx)), 30000));
        assertEquals("/7", text(detail, R.id.tv_zts));
        assertEquals("1", text(detail, R.id.tv_yl_num));
        // The study time is shown as three zero-padded parts separated by newlines.
        assertEquals("01小时 \n02分钟 \n05秒", text(detail, R.id.tv_sc_num));
        RecyclerView files = detail.findViewById(R.id.rv_dbsx);
        assertEquals(2, files.getAdapter().getItemCount());
        // the permission answer "1" arrives separately; then practice opens with the training id
        Host.waitFor(() -> false, 1500);
        detail.findViewById(R.id.img_qlx).performClick();
        Intent practice = Host.started(detail, PracticeQuestionsActivity.class, 5000);
        assertEquals("1401", practice.getStringExtra("knowledgeId"));

        // training 1402: the server answers "0", so practice stays closed; no files -> no-data view
        TrainingDetailActivity other = Robolectric.buildActivity(TrainingDetailActivity.class,
                new Intent().putExtra("id", "1402")).setup().get();
        // /5 shows that training 1402's reply has arrived.
        assertTrue(Host.waitFor(() -> "/5".equals(text(other, R.id.tv_zts)), 30000));
        Host.waitFor(() -> false, 1500);
        other.findViewById(R.id.img_qlx).performClick();
        // Practice is refused with a toast rather than a started activity, so the test waits for
        // the toast text.
        assertTrue(Host.waitFor(() -> toast("您无练习权限，如需练习请联系管理员！"), 3000));
        assertEquals(View.VISIBLE, other.findViewById(R.id.linear_nodata).getVisibility());
    }

    @Test
    public void practiceWalksTheQuestionsAndStopsAtBothEnds() {
        PracticeQuestionsActivity p = Robolectric.buildActivity(PracticeQuestionsActivity.class,
                new Intent().putExtra("knowledgeId", "1401")).setup().get();
        assertTrue(Host.waitFor(() -> text(p, R.id.tv_title).contains("动火作业前必须办理什么"), 30000));
        assertEquals("/2", text(p, R.id.tv_all_num));
        p.findViewById(R.id.tv_previous_question).performClick();
        // At the first question, the previous tap shows its toast at once, so it is read without
        // waiting.
        assertEquals("这已经是第一题了！", ShadowToast.getTextOfLatestToast());

        p.findViewById(R.id.tv_next_question).performClick();
        assertTrue(Host.waitFor(() -> text(p, R.id.tv_title).contains("现场必须配备灭火器材"), 30000));
        assertEquals("2", text(p, R.id.tv_now_num));
        assertEquals("/2", text(p, R.id.tv_all_num));
        p.findViewById(R.id.tv_next_question).performClick();
        assertEquals("这已经是最后一题了！", ShadowToast.getTextOfLatestToast());
        // the last question's tap still reloads that question: let its reply land before going back
        Host.waitFor(() -> false, 1500);

        p.findViewById(R.id.tv_previous_question).performClick();
        assertTrue(Host.waitFor(() -> text(p, R.id.tv_title).contains("动火作业前必须办理什么"), 30000));

        // the count follows the exercise's questions
        JsonObject third = Host.live("practiceQuestions", "3002").deepCopy();
        // Removing id lets the store assign a new one, which insert returns and the finally block
        // uses to delete the row.
        third.remove("id");
        JsonObject elsewhere = third.deepCopy();
        elsewhere.addProperty("exerid", "3199");
        String thirdId = Host.server().store().insert("practiceQuestions", third).get("id").getAsString();
        String elsewhereId = Host.server().store().insert("practiceQuestions", elsewhere).get("id").getAsString();
        try {
            PracticeQuestionsActivity again = Robolectric.buildActivity(PracticeQuestionsActivity.class,
                    new Intent().putExtra("knowledgeId", "1401")).setup().get();
            assertTrue(Host.waitFor(() -> "/3".equals(text(again, R.id.tv_all_num)), 30000));
        } finally {
            Host.server().store().remove("practiceQuestions", thirdId);
            Host.server().store().remove("practiceQuestions", elsewhereId);
        }

        // another training's exercise: its own first question, then its next one
        String[] other = new String[2];
        // Copies questions 3001 and 3002 into a new exercise 3130 under training 1403, which must
        // open with its own first question and then its second.
        for (int k = 0; k < 2; k++) {
            JsonObject q = Host.live("practiceQuestions", "300" + (k + 1)).deepCopy();
            q.remove("id");
            q.addProperty("exerid", "3130");
            q.addProperty("knowledgeId", "1403");
            other[k] = Host.server().store().insert("practiceQuestions", q).get("id").getAsString();
            // The inner question id can only be set to the new row's id once insert has returned
            // it.
            q.getAsJsonObject("questionDe").getAsJsonObject("question").addProperty("id", other[k]);
            q.getAsJsonObject("questionDe").getAsJsonObject("question").addProperty("title", "特种设备练习题" + (k + 1));
        }
        try {
            PracticeQuestionsActivity special = Robolectric.buildActivity(PracticeQuestionsActivity.class,
                    new Intent().putExtra("knowledgeId", "1403")).setup().get();
            assertTrue(Host.waitFor(() -> text(special, R.id.tv_title).contains("特种设备练习题1"), 30000));
            special.findViewById(R.id.tv_next_question).performClick();
            assertTrue(Host.waitFor(() -> text(special, R.id.tv_title).contains("特种设备练习题2"), 30000));
        } finally {
            Host.server().store().remove("practiceQuestions", other[0]);
            Host.server().store().remove("practiceQuestions", other[1]);
        }
    }

    @Test
    public void typedPracticeAnswerIsReadBeforeTheBoxIsCleared() {
        String[] ids = new String[2];
        for (int k = 0; k < 2; k++) {
            JsonObject q = Host.live("practiceQuestions", "300" + (k + 1)).deepCopy();
            q.remove("id");
            q.addProperty("exerid", "3131");
            q.addProperty("knowledgeId", "1404");
            ids[k] = Host.server().store().insert("practiceQuestions", q).get("id").getAsString();
            q.getAsJsonObject("questionDe").getAsJsonObject("question").addProperty("id", ids[k]);
            // Kind 4 is the type whose topic text the wait below checks; its answer is typed into
            // the EditText et_con.
            q.getAsJsonObject("questionDe").getAsJsonObject("question").addProperty("kind", "4");
        }
        try {
            PracticeQuestionsActivity p = Robolectric.buildActivity(PracticeQuestionsActivity.class,
                    new Intent().putExtra("knowledgeId", "1404")).setup().get();
            assertTrue(Host.waitFor(() -> "填空".equals(text(p, R.id.tv_topic_type)), 30000));
            ((EditText) p.findViewById(R.id.et_con)).setText("动火作业许可证");
            p.findViewById(R.id.tv_next_question).performClick();
            // the answer the request for the next question carries
            assertEquals("动火作业许可证", ReflectionHelpers.getField(p, "myAnswer"));
        } finally {
            Host.server().store().remove("practiceQuestions", ids[0]);
            Host.server().store().remove("practiceQuestions", ids[1]);
        }
    }

    @Test
    public void eachPracticeAnswerCarriesOnlyItsOwnChoice() {
        PracticeQuestionsActivity p = Robolectric.buildActivity(PracticeQuestionsActivity.class,
                new Intent().putExtra("knowledgeId", "1401")).setup().get();
        assertTrue(Host.waitFor(() -> text(p, R.id.tv_title).contains("动火作业前必须办理什么"), 30000));
        clickRow(p.findViewById(R.id.rv_question_list), 0);
        p.findViewById(R.id.tv_next_question).performClick();
        // Option row 0 on the first question gives A, read right after the tap.
        assertEquals("A", ReflectionHelpers.getField(p, "myAnswer"));
        assertTrue(Host.waitFor(() -> text(p, R.id.tv_title).contains("现场必须配备灭火器材"), 30000));
        clickRow(p.findViewById(R.id.rv_question_list), 1);
        p.findViewById(R.id.tv_next_question).performClick();
        // Row 1 on the second question gives B alone; a choice left over from the first question
        // must not make it AB.
        assertEquals("B", ReflectionHelpers.getField(p, "myAnswer"));
    }

    @Test
    public void nextBeforeTheFirstQuestionHasComeBackLeavesTheFirstQuestionShown() {
        PracticeQuestionsActivity p = Robolectric.buildActivity(PracticeQuestionsActivity.class,
                new Intent().putExtra("knowledgeId", "1401")).setup().get();
        // Next is tapped before the first question's reply arrives, and the screen must still end
        // on question 1, not skip ahead.
        p.findViewById(R.id.tv_next_question).performClick();
        assertTrue(Host.waitFor(() -> text(p, R.id.tv_title).contains("动火作业前必须办理什么"), 30000));
        assertEquals("1", text(p, R.id.tv_now_num));
    }

    @Test
    public void answerSheetJumpCarriesTheAnswerLeftAndHidesTheReveal() {
        PracticeQuestionsActivity p = Robolectric.buildActivity(PracticeQuestionsActivity.class,
                new Intent().putExtra("knowledgeId", "1401")).setup().get();
        assertTrue(Host.waitFor(() -> text(p, R.id.tv_title).contains("动火作业前必须办理什么"), 30000));
        // Option row 1 is chosen on question 1 but not sent by a next tap, so the jump through the
        // dialog's rv_dtk list must carry that B.
        clickRow(p.findViewById(R.id.rv_question_list), 1);
        p.findViewById(R.id.tv_lxk).performClick();
        // Row 1 of the dialog's list is question 2, which the wait below confirms by its title.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_dtk), 1);
        assertEquals("B", ReflectionHelpers.getField(p, "myAnswer"));
        assertTrue(Host.waitFor(() -> text(p, R.id.tv_title).contains("现场必须配备灭火器材"), 30000));
        // the new question's options come unrevealed
        assertEquals(false, ReflectionHelpers.getField(ReflectionHelpers.getField(p, "optionsItemAdapter"), "showAnswer"));
    }

    /**
     * Waits for at least five rows because the exam test looks up five exam ids by row.
     */
    private MyExamActivity examList() {
        MyExamActivity list = Robolectric.buildActivity(MyExamActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_recycler);
        assertTrue(Host.waitFor(() -> rv.getAdapter().getItemCount() >= 5, 30000));
        return list;
    }

    /**
     * Finds a row by exam id rather than by position, so the order in which the server sends rows
     * does not matter. A missing exam fails the test with its id.
     */
    private static int row(MyExamActivity list, String examid) {
        bean.ExamListBean.RowsBean[] found = new bean.ExamListBean.RowsBean[1];
        RecyclerView rv = list.findViewById(R.id.rv_recycler);
        @SuppressWarnings("unchecked")
        java.util.List<bean.ExamListBean.RowsBean> rows =
                ((com.chad.library.adapter.base.BaseQuickAdapter<bean.ExamListBean.RowsBean, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (examid.equals(rows.get(i).getExamid())) {
                return i;
            }
        }
        throw new AssertionError("no exam " + examid);
    }

    @Test
    public void examRowsAnswerByStatusAndOpenTheExamAfterThePost() {
        MyExamActivity list = examList();
        RecyclerView rv = list.findViewById(R.id.rv_recycler);

        // The not-started and already-submitted rows answer with a toast at once, so those are
        // read without waiting. Row 3505's toast is waited for, up to 30 s.
        clickRow(rv, row(list, "3502"));
        assertEquals("考试未开始!", ShadowToast.getTextOfLatestToast());
        clickRow(rv, row(list, "3504"));
        assertEquals("试卷已提交，请等待考试结束!", ShadowToast.getTextOfLatestToast());
        clickRow(rv, row(list, "3505"));
        assertTrue(Host.waitFor(() -> toast("学习时长未满8小时，无法考试!"), 30000));

        // an ended row opens the finished paper read-only
        clickRow(rv, row(list, "3503"));
        Intent review = Host.started(list, FormalExamActivity.class, 3000);
        assertEquals("N", review.getStringExtra("onlinExam"));
        assertEquals("3303", review.getStringExtra("epid"));

        // Row 3501 opens a dialog holding the post field dilog_con, and the wait checks for that
        // field rather than for any dialog.
        clickRow(rv, row(list, "3501"));
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dilog_con) != null, 30000));
        Dialog post = ShadowDialog.getLatestDialog();
        post.findViewById(R.id.bt_sure).performClick();
        assertEquals("请填写岗位信息！", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.dilog_con)).setText("动火监护人");
        post.findViewById(R.id.bt_sure).performClick();
        Intent exam = Host.started(list, FormalExamActivity.class, 30000);
        assertNotNull(exam);
        assertEquals("Y", exam.getStringExtra("onlinExam"));
        assertEquals("3401", exam.getStringExtra("sceneId"));
        assertEquals("3501", exam.getStringExtra("examid"));
        // The typed post is stored on exam entry 3201.
        assertEquals("动火监护人", Host.server().store().get("examEntries", "3201").get("post_name").getAsString());
    }

    @Test
    public void onlineExamSavesEachAnswerAndSubmitsAfterConfirming() {
        Intent in = new Intent().putExtra("onlinExam", "Y").putExtra("sceneId", "3401").putExtra("examid", "3501");
        FormalExamActivity exam = Robolectric.buildActivity(FormalExamActivity.class, in).setup().get();
        assertTrue(Host.waitFor(() -> text(exam, R.id.tv_title).contains("有效期"), 30000));
        assertEquals("单选题", text(exam, R.id.tv_topic_type));
        assertEquals("/2", text(exam, R.id.tv_all_num));
        // one hour left: the clock shows hours, counting down from the server's seconds
        assertTrue(Host.waitFor(() -> !text(exam, R.id.tv_countdown).isEmpty(), 5000));
        String clock = text(exam, R.id.tv_countdown);
        // Either value passes because a second may tick between the clock being set and read. 3600
        // s left shows 01:00:00, and one second later it shows 00:59:59.
        assertTrue(clock, clock.equals("01:00:00") || clock.startsWith("00:59:"));

        // Choosing option row 0 on the single-choice question and moving on leads to answer 33111
        // for question 3311, checked at the end.
        clickRow(exam.findViewById(R.id.rv_question_list), 0);
        exam.findViewById(R.id.tv_next_question).performClick();
        assertEquals("简答题", text(exam, R.id.tv_topic_type));
        ((EditText) exam.findViewById(R.id.et_con)).setText("清理可燃物，配备灭火器");
        exam.findViewById(R.id.tv_next_question).performClick();
        assertEquals("这已经是最后一题了！", ShadowToast.getTextOfLatestToast());

        exam.findViewById(R.id.tv_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bt_sure).performClick();
        assertTrue(Host.waitFor(() -> toast("试卷提交成功!"), 30000));
        assertTrue(exam.isFinishing());
        JsonObject paper = Host.server().store().get("examPapers", "3301");
        // A manual submit leaves paper 3301 with status 2; the time-out test below expects 1 for a
        // paper submitted by itself.
        assertEquals("2", paper.get("paper_status").getAsString());
        // each answer goes out without waiting for its reply: wait until both are stored
        assertTrue(Host.waitFor(() -> answered("3311", "answersT", "['33111']"), 10000));
        assertTrue(Host.waitFor(() -> answered("3312", "content", "清理可燃物，配备灭火器"), 10000));
    }

    @Test
    public void goingBackToAnUnansweredTextQuestionDoesNotCarryTheTypedText() {
        // Builds a paper for scene 3407 and exam 3507 from paper 3301. Its first question is
        // turned into kind 5 with no options.
        JsonObject paper = Host.live("examPapers", "3301").deepCopy();
        paper.remove("id");
        paper.addProperty("sceneid", "3407");
        paper.addProperty("examid", "3507");
        JsonObject first = paper.getAsJsonArray("examStructVos").get(0).getAsJsonObject()
                .getAsJsonArray("examQuestionVos").get(0).getAsJsonObject();
        first.addProperty("kind", 5);
        first.add("examQuestionOptionVos", new com.google.gson.JsonArray());
        String paperId = Host.server().store().insert("examPapers", paper).get("id").getAsString();
        paper.addProperty("epId", paperId);
        try {
            Intent in = new Intent().putExtra("onlinExam", "Y").putExtra("sceneId", "3407").putExtra("examid", "3507");
            FormalExamActivity exam = Robolectric.buildActivity(FormalExamActivity.class, in).setup().get();
            assertTrue(Host.waitFor(() -> text(exam, R.id.tv_title).contains("有效期"), 30000));
            // Text is typed on question 2, which is then left by going back.
            exam.findViewById(R.id.tv_next_question).performClick();
            ((EditText) exam.findViewById(R.id.et_con)).setText("清理可燃物");
            exam.findViewById(R.id.tv_previous_question).performClick();
            // Question 1 has no answer, so the box must come back empty rather than keep question
            // 2's text.
            assertEquals("", text(exam, R.id.et_con));
            exam.findViewById(R.id.tv_next_question).performClick();
            // Going forward again must not save that text as question 1's answer. Because the
            // condition should stay false, waitFor runs its full 3 s.
            assertFalse(Host.waitFor(() -> answered("3311", "content", "清理可燃物"), 3000));
        } finally {
            Host.server().store().remove("examPapers", paperId);
        }
    }

    /**
     * Scans every stored exam answer for one with this tqid whose field holds value. Answers
     * without the field are skipped by the has check, so no null is read.
     */
    private static boolean answered(String tqid, String field, String value) {
        for (JsonObject a : Host.server().store().all("examAnswers")) {
            if (tqid.equals(a.get("tqid").getAsString()) && a.has(field) && value.equals(a.get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void paperIsSubmittedByItselfWhenTimeRunsOutAndReviewIsReadOnly() {
        Intent in = new Intent().putExtra("onlinExam", "Y").putExtra("sceneId", "3406").putExtra("examid", "3506");
        FormalExamActivity exam = Robolectric.buildActivity(FormalExamActivity.class, in).setup().get();
        // Scene 3406's paper is submitted by the activity itself, with no tap, and the success
        // toast is waited for.
        assertTrue(Host.waitFor(() -> toast("试卷提交成功!"), 15000));
        assertEquals("1", Host.server().store().get("examPapers", "3306").get("paper_status").getAsString());
        assertTrue(exam.isFinishing());

        // Review mode is opened by epid, and sceneId and examid are passed empty.
        Intent seen = new Intent().putExtra("onlinExam", "N").putExtra("epid", "3303")
                .putExtra("sceneId", "").putExtra("examid", "");
        FormalExamActivity review = Robolectric.buildActivity(FormalExamActivity.class, seen).setup().get();
        assertTrue(Host.waitFor(() -> text(review, R.id.tv_title).contains("持证上岗"), 30000));
        assertEquals(View.GONE, review.findViewById(R.id.tv_submit).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.ll_countdown).getVisibility());
        // Unlike the online exam, review hides submit and the countdown and does not finish on its
        // own.
        assertFalse(review.isFinishing());
    }
}
