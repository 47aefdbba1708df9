package galnevan.xjyt.zyxkC.approvalList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bean.TellTruthDetailBean;

import com.blankj.utilcode.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;

/** Approval steps handed over in the "Detail" extra (as the change-order detail sends them). */
@RunWith(RobolectricTestRunner.class)
public class ApprovalListActivityTest {

    private static TellTruthDetailBean.StepListBean step(String user, String stepName, String status, String done, String due) {
        TellTruthDetailBean.StepListBean s = new TellTruthDetailBean.StepListBean();
        s.setUser_name(user);
        s.setCurrent_step_name(stepName);
        s.setAccept_status(status);
        s.setActual_end_date(done);
        s.setShould_end_date(due);
        s.setSignature("");
        return s;
    }

    @Test
    public void stepsFromTheDetailExtra() {
        List<TellTruthDetailBean.StepListBean> steps = new ArrayList<>();
        steps.add(step("张三", "部门审批", "1", "2024-05-02 09:00:00", "2024-05-02 18:00:00"));
        steps.add(step("王五", "安全审批", "2", "2024-05-02 10:00:00", "2024-05-02 18:00:00"));
        steps.add(step("李四", "待审批", "0", "", "2024-05-03 18:00:00"));
        Intent intent = new Intent();
        intent.putExtra("Detail", GsonUtils.toJson(steps));
        ApprovalListActivity page = Robolectric.buildActivity(ApprovalListActivity.class, intent).setup().get();

        RecyclerView rv = page.findViewById(R.id.rv_smart_refresh);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.linear_nodata).getVisibility());
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        String screen = Host.screen(page);
        assertTrue(screen, screen.contains("张三\n2024-05-02 09:00:00\n已通过"));
        assertTrue(screen, screen.contains("王五\n2024-05-02 10:00:00\n不通过"));
        assertTrue(screen, screen.contains("李四\n2024-05-03 18:00:00"));
        assertEquals(View.VISIBLE, rv.getChildAt(2).findViewById(R.id.img_dsp).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.tv_agree).getVisibility());
    }

    @Test
    public void noStepsShowTheNoDataView() {
        for (Intent intent : new Intent[] {new Intent(), new Intent().putExtra("Detail", "")}) {
            ApprovalListActivity page = Robolectric.buildActivity(ApprovalListActivity.class, intent).setup().get();
            assertEquals(View.GONE, page.findViewById(R.id.rv_smart_refresh).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.linear_nodata).getVisibility());
            page.findViewById(R.id.topleftButton).performClick();
            assertTrue(page.isFinishing());
        }
    }
}
