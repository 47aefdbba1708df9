/*
 * Pairs one dispatch (ObjBean) with its approval steps, and reuses
 * TellTruthDetailBean.StepListBean so that both detail screens read steps of the same shape. Only
 * getters are declared, so code going through these methods can read the detail but cannot set it.
 */
package bean;

import java.util.List;

/**
 * Detail of a test-evaluation dispatch: the dispatch itself and its approval steps.
 */
public class MeasureDetailBean {
    private ObjBean obj;
    /**
     * Shares its element type with TellTruthDetailBean, so changing a field of StepListBean
     * changes both details.
     */
    private List<TellTruthDetailBean.StepListBean> stepList;

    public ObjBean getObj() {
        return obj;
    }

    public List<TellTruthDetailBean.StepListBean> getStepList() {
        return stepList;
    }

    /**
     * The dispatch.
     */
    public static class ObjBean {
        private String code;
        private String creatime;
        private String pgr;
        private String dept_name;
        private String cname;
        private String step_name;

        public String getCode() {
            return code;
        }

        public String getCreatime() {
            return creatime;
        }

        public String getPgr() {
            return pgr;
        }

        public String getDept_name() {
            return dept_name;
        }

        public String getCname() {
            return cname;
        }

        public String getStep_name() {
            return step_name;
        }
    }
}
