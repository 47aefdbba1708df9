/*
 * Holds a five-disclosure record's status code and its list of approval steps. MeasureDetailBean
 * also uses StepListBean as its step type, so this one type serves both details. Every value is
 * text, including the status code and the step dates, and nothing here parses or orders them.
 */
package bean;

import java.util.List;

/**
 * Detail of a five-disclosure record; its approval steps are also read by other screens.
 */
public class TellTruthDetailBean {
    private List<StepListBean> stepList;
    /** 0 未审批, 1 审批中 (both wait for approval), 2 通过, 3 不通过. */
    private String status;

    public List<StepListBean> getStepList() {
        return stepList;
    }

    public void setStepList(List<StepListBean> stepList) {
        this.stepList = stepList;
    }

    /**
     * Returns the text code; with the codes above, "0" and "1" both mean the record is still
     * waiting, so a check for a pending record has to accept either one.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One approval step of a workflow.
     */
    public static class StepListBean {
        private String user_name;
        private String current_step_name;
        private String accept_status;
        /**
         * Planned and actual end dates are text as sent, so comparing them requires parsing both
         * into dates first, unless they share one fixed text format.
         */
        private String should_end_date;
        private String actual_end_date;
        /**
         * Text that is null until setSignature is called; no format is enforced here.
         */
        private String signature;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getCurrent_step_name() {
            return current_step_name;
        }

        public void setCurrent_step_name(String current_step_name) {
            this.current_step_name = current_step_name;
        }

        public String getAccept_status() {
            return accept_status;
        }

        public void setAccept_status(String accept_status) {
            this.accept_status = accept_status;
        }

        public String getShould_end_date() {
            return should_end_date;
        }

        public void setShould_end_date(String should_end_date) {
            this.should_end_date = should_end_date;
        }

        public String getActual_end_date() {
            return actual_end_date;
        }

        public void setActual_end_date(String actual_end_date) {
            this.actual_end_date = actual_end_date;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
