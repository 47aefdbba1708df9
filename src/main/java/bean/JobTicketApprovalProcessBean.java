/*
 * A flat mutable record of twenty-six String values, each with a plain getter and setter and no
 * other logic. No value is parsed, checked or derived from another, so dates, limits and flag-like
 * values all stay as text. A caller that needs a number, date or boolean must convert it and
 * handle null, because any field that was never set stays null.
 */
package bean;

public class JobTicketApprovalProcessBean {
    /**
     * Independent of work_flow_id, business_id, current_step_id, user_id and hand_id; setting one
     * never touches the others.
     */
    private String id;
    private String work_flow_id;
    private String business_id;
    /**
     * The four current_step fields are set separately, so nothing guarantees that the id, code,
     * name and show name describe the same entry.
     */
    private String current_step_id;
    private String current_step_code;
    private String current_step_show_name;
    private String current_step_name;
    /**
     * start_date, should_end_date and actual_end_date are text with no enforced format or order;
     * actual_end_date can stay null while should_end_date is set.
     */
    private String start_date;
    /**
     * accept_limit and warn_limit are strings, so they must be parsed before any comparison;
     * compared as text, "10" sorts before "9".
     */
    private String accept_limit;
    private String should_end_date;
    private String actual_end_date;
    private String warn_limit;
    /**
     * Kept separately from warn_limit and start_date; it is never computed from them.
     */
    private String warn_date;
    private String user_id;
    /**
     * user_name is not looked up from user_id; both are stored exactly as given and can disagree.
     */
    private String user_name;
    /**
     * accept_status and accept_status_name are separate values; setting one leaves the other
     * unchanged.
     */
    private String accept_status;
    private String accept_opinion;
    private String transact_mode;
    /**
     * have_done_flag and auto_over hold flag-like values as String, not boolean, so null, empty or
     * unexpected text reaches the caller unchanged.
     */
    private String have_done_flag;
    private String auto_over;
    /**
     * Stored as an opaque string; this class neither checks nor transforms it.
     */
    private String signature;
    private String hand_id;
    private String accept_status_name;
    /**
     * Stored as plain text and never derived from user_id or user_name.
     */
    private String dept_name;
    private String results;
    /**
     * A single String, not a list; this class does no splitting of its contents.
     */
    private String files;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWork_flow_id() {
        return work_flow_id;
    }

    public void setWork_flow_id(String work_flow_id) {
        this.work_flow_id = work_flow_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getCurrent_step_id() {
        return current_step_id;
    }

    public void setCurrent_step_id(String current_step_id) {
        this.current_step_id = current_step_id;
    }

    public String getCurrent_step_code() {
        return current_step_code;
    }

    public void setCurrent_step_code(String current_step_code) {
        this.current_step_code = current_step_code;
    }

    /**
     * These accessors come before those for current_step_show_name, unlike the field order; the
     * order has no effect on behaviour.
     */
    public String getCurrent_step_name() {
        return current_step_name;
    }

    public void setCurrent_step_name(String current_step_name) {
        this.current_step_name = current_step_name;
    }

    public String getCurrent_step_show_name() {
        return current_step_show_name;
    }

    public void setCurrent_step_show_name(String current_step_show_name) {
        this.current_step_show_name = current_step_show_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getAccept_limit() {
        return accept_limit;
    }

    public void setAccept_limit(String accept_limit) {
        this.accept_limit = accept_limit;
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

    public String getWarn_limit() {
        return warn_limit;
    }

    public void setWarn_limit(String warn_limit) {
        this.warn_limit = warn_limit;
    }

    public String getWarn_date() {
        return warn_date;
    }

    public void setWarn_date(String warn_date) {
        this.warn_date = warn_date;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAccept_status() {
        return accept_status;
    }

    public void setAccept_status(String accept_status) {
        this.accept_status = accept_status;
    }

    public String getAccept_opinion() {
        return accept_opinion;
    }

    public void setAccept_opinion(String accept_opinion) {
        this.accept_opinion = accept_opinion;
    }

    public String getTransact_mode() {
        return transact_mode;
    }

    public void setTransact_mode(String transact_mode) {
        this.transact_mode = transact_mode;
    }

    public String getHave_done_flag() {
        return have_done_flag;
    }

    public void setHave_done_flag(String have_done_flag) {
        this.have_done_flag = have_done_flag;
    }

    public String getAuto_over() {
        return auto_over;
    }

    public void setAuto_over(String auto_over) {
        this.auto_over = auto_over;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHand_id() {
        return hand_id;
    }

    public void setHand_id(String hand_id) {
        this.hand_id = hand_id;
    }

    public String getAccept_status_name() {
        return accept_status_name;
    }

    public void setAccept_status_name(String accept_status_name) {
        this.accept_status_name = accept_status_name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getResults() {
        return results;
    }

    /**
     * Overwrites any previous value, including with null; no history of earlier values is kept.
     */
    public void setResults(String results) {
        this.results = results;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }
}
