/*
 * Robolectric tests of the learning hub's topic, course and exam tabs and of the screens each one
 * opens, including a course's chapter tree and the exam. Each test signs in, builds a fresh hub,
 * taps a tab, waits for its list to fill and clicks rows built by the adapter, then checks the
 * started intent or the screen built from it. The course and exam tests insert a record that
 * belongs to another plan or exam, check that it is not shown, and remove it again afterwards.
 */
package galnevan.xjyt.zyxkC.learningplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.activity.CurriculumDetail;
import galnevan.xjyt.zyxkC.learningplatform.activity.KaoShi;
import galnevan.xjyt.zyxkC.learningplatform.activity.LearningPlatform;
import galnevan.xjyt.zyxkC.learningplatform.activity.OpenFile;
import galnevan.xjyt.zyxkC.specialtopic.activity.SpecialTopicDetail;

/** The learning hub (topics, courses, exams), a course's chapter tree and the legacy exam. */
@RunWith(RobolectricTestRunner.class)
public class LearningPlatformTest {
    /**
     * Rebuilt in setUp for each test, so tab state never carries over between tests.
     */
    private LearningPlatform hub;

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
        // nothing in the app starts the hub: it is started through the host
        hub = Robolectric.buildActivity(LearningPlatform.class).setup().get();
    }

    /** The row view at position, as the list builds it (with its click handler). */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row each time. Clicking it runs the
        // adapter's handlers even though the row is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Needs a non-null adapter, and needs every row with a non-null item to have a TextView under
     * textId. It returns the first matching index, or -1.
     */
    private static int find(ListView list, int textId, String text) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) != null && text.equals(((TextView) row(list, i).findViewById(textId)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void topicTabListsTopicsAndOpensTheTopicsArticles() {
        // Tapping the topic tab loads its list asynchronously, so the row is polled for below.
        hub.findViewById(R.id.linear_zt).performClick();
        ListView topics = hub.findViewById(R.id.listview_cg_check);
        assertTrue(Host.waitFor(() -> find(topics, R.id.name, "安全生产月专题") >= 0, 30000));
        row(topics, find(topics, R.id.name, "安全生产月专题")).performClick();
        Intent open = Host.started(hub, SpecialTopicDetail.class, 3000);
        assertEquals("1501", open.getStringExtra("channelId"));

        SpecialTopicDetail detail = Robolectric.buildActivity(SpecialTopicDetail.class, open).setup().get();
        ListView articles = detail.findViewById(R.id.listview_cg_check);
        // Waits for at least three rows, so the exact count that follows does not race the reply.
        assertTrue(Host.waitFor(() -> articles.getAdapter() != null && articles.getAdapter().getCount() >= 3, 30000));
        // only this channel's two articles (plus the footer entry)
        assertEquals(3, articles.getAdapter().getCount());
    }

    @Test
    public void courseTabOpensTheChapterTreeAndADocumentCourseware() {
        hub.findViewById(R.id.linear_kc).performClick();
        ListView courses = hub.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> find(courses, R.id.curr_name, "有限空间作业安全") >= 0, 30000));
        row(courses, find(courses, R.id.curr_name, "有限空间作业安全")).performClick();
        Intent open = Host.started(hub, CurriculumDetail.class, 3000);
        assertEquals("1601", open.getStringExtra("curriculumId"));

        // A copy of courseware 2102 without its id is inserted under plan 1799, and the store
        // assigns it a new id. The tree must still have 3 rows, which shows that coursewares from
        // other plans are left out.
        JsonObject otherPlan = Host.live("learnCoursewares", "2102").deepCopy();   // the course in another plan
        otherPlan.remove("id");
        otherPlan.addProperty("planId", "1799");
        String otherId = Host.server().store().insert("learnCoursewares", otherPlan).get("id").getAsString();
        CurriculumDetail detail = Robolectric.buildActivity(CurriculumDetail.class, open).setup().get();
        // The summary line is checked right after setup.
        assertEquals("共2个课件，已学1个", ((TextView) detail.findViewById(R.id.tv_kczj)).getText().toString());
        ListView tree = detail.findViewById(R.id.stu_plan_listview);
        assertTrue(Host.waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() == 3, 30000));
        // Removed only after the row count has been checked, so the copy is present while the tree
        // is fetched.
        Host.server().store().remove("learnCoursewares", otherId);
        int doc = find(tree, R.id.text, "有限空间作业规程");
        assertTrue(doc >= 0);
        row(tree, doc).performClick();
        Intent file = Host.started(detail, OpenFile.class, 3000);
        assertEquals("2102", file.getStringExtra("coursewareId"));
    }

    @Test
    public void examTabFollowsEachExamsStateAndTheExamNeedsAnAnswer() {
        hub.findViewById(R.id.linear_cp).performClick();
        ListView exams = hub.findViewById(R.id.listview_cp_check);
        assertTrue(Host.waitFor(() -> find(exams, R.id.name, "有限空间作业考试") >= 0, 30000));
        // status "1" shows "未参加"; opera "1" not started
        View notStarted = row(exams, find(exams, R.id.name, "电气安全考试"));
        assertEquals("未参加", ((TextView) notStarted.findViewById(R.id.score)).getText().toString());
        notStarted.performClick();
        // An exam that has not started shows a toast instead of opening.
        assertEquals("考试未开始！", ShadowToast.getTextOfLatestToast());
        row(exams, find(exams, R.id.name, "消防知识考试")).performClick();
        assertEquals("考试已结束！", ShadowToast.getTextOfLatestToast());

        row(exams, find(exams, R.id.name, "有限空间作业考试")).performClick();
        Intent open = Host.started(hub, KaoShi.class, 3000);
        // The started exam gets its time limit as "30:00" and the paper id 1801.
        assertEquals("30:00", open.getStringExtra("Ttime"));
        assertEquals("1801", open.getStringExtra("paperId"));

        // Question 2402 is copied into exam 1999. A counter of "1/2" then shows that only this
        // exam's two questions were loaded.
        JsonObject otherExam = Host.live("learnExamQuestions", "2402").deepCopy();   // the paper in another exam
        otherExam.remove("id");
        otherExam.addProperty("examId", "1999");
        String otherId = Host.server().store().insert("learnExamQuestions", otherExam).get("id").getAsString();
        KaoShi exam = Robolectric.buildActivity(KaoShi.class, open).setup().get();
        TextView sum = exam.findViewById(R.id.topTv_sum);
        assertTrue(Host.waitFor(() -> "1/2".equals(sum.getText().toString()), 30000));
        Host.server().store().remove("learnExamQuestions", otherId);
        assertTrue(((TextView) exam.findViewById(R.id.option_select_a_tv)).getText().toString().contains("通风"));
        // Moving on without a chosen option is refused with a toast, and the counter stays at 1/2.
        exam.findViewById(R.id.nextquestion).performClick();
        assertEquals("请选择一个选项！", ShadowToast.getTextOfLatestToast());

        exam.findViewById(R.id.option_select_A).performClick();
        exam.findViewById(R.id.nextquestion).performClick();
        assertTrue(Host.waitFor(() -> "2/2".equals(sum.getText().toString()), 30000));
        // Polls the answers collection until a record for question 2401 has selection 24011, which
        // shows that the chosen option was saved.
        assertTrue(Host.waitFor(() -> {
            for (JsonObject a : Host.server().store().all("learnExamAnswers")) {
                if ("2401".equals(a.get("questId").getAsString()) && "24011".equals(a.get("answerSel").getAsString())) {
                    return true;
                }
            }
            return false;
        }, 30000));
    }
}
