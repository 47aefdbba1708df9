/*
 * Holds one detail row, and each screen fills only the group of fields it needs, leaving the rest
 * null. All fields are Strings with plain getters and setters. No field is computed from another:
 * setting ksTime or jsTime does not change days, and setting the fees does not change all_cost.
 * Dates, counts and amounts therefore come in as text, and any sum or comparison needs the caller
 * to parse them first.
 */
package galnevan.xjyt.zyxkC.financereimbursement.entity;

/**
 * 明细行, shared by several screens: licence rows (title, sno, issue/end date, issuer, job_kind,
 * status, wid, review_date, metanfo), trip/cost rows (ksTime ... hotelFee, remark), check-in persons and budget
 * rows (all_cost, item_name, participate_no, prize_name, winning_no).
 */
public class FinanceDetailClass {

    /**
     * id is the only field that every row group shares; all other fields belong to one group.
     */
    private String id;
    /**
     * These are the licence-row fields, up to metanfo. Their dates are stored as text and never
     * compared, so an end_date that falls before its issue_date is not caught.
     */
    private String title;
    private String sno;
    private String issue_date;
    private String end_date;
    private String issuer;
    private String job_kind;
    /**
     * status is free text, not an enum, so there is no fixed list of allowed values at this level.
     */
    private String status;
    private String wid;
    private String review_date;
    private String metanfo;
    /**
     * ksTime and jsTime hold the start and end of a trip as given. Nothing ties them to the split
     * month, day and hour fields below, so both forms can be filled in and can disagree.
     */
    private String ksTime;
    private String jsTime;
    /**
     * The start and end times are also kept split into month, day and hour strings, each set on
     * its own; for example, startMonth can be updated while startDay keeps an older value.
     */
    private String startMonth;
    private String startDay;
    private String startHour;
    private String endMonth;
    private String endDay;
    private String endHour;
    private String startAddress;
    private String endAddress;
    /**
     * days is stored as given and is not worked out from the start and end fields, so a caller
     * that changes the dates must also update days.
     */
    private String days;
    /**
     * The subsidy and the three fees are amounts kept as text. A total over them, for example
     * "100" plus "50.5", needs each one parsed first, and a null or empty value has to be treated
     * as missing rather than zero.
     */
    private String subsidy;
    private String longDistanceFee;
    private String cityFee;
    private String hotelFee;
    private String remark;
    /**
     * These are the budget-row fields. all_cost is a stored total that is not recomputed from any
     * other field here.
     */
    private String all_cost;
    private String item_name;
    /**
     * participate_no and winning_no are counts stored as text, so comparing them as strings would
     * put "10" before "9".
     */
    private String participate_no;
    private String prize_name;
    private String winning_no;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getJob_kind() {
        return job_kind;
    }

    public void setJob_kind(String job_kind) {
        this.job_kind = job_kind;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getReview_date() {
        return review_date;
    }

    public void setReview_date(String review_date) {
        this.review_date = review_date;
    }

    public String getMetanfo() {
        return metanfo;
    }

    public void setMetanfo(String metanfo) {
        this.metanfo = metanfo;
    }

    public String getKsTime() {
        return ksTime;
    }

    public void setKsTime(String ksTime) {
        this.ksTime = ksTime;
    }

    public String getJsTime() {
        return jsTime;
    }

    public void setJsTime(String jsTime) {
        this.jsTime = jsTime;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public String getLongDistanceFee() {
        return longDistanceFee;
    }

    public void setLongDistanceFee(String longDistanceFee) {
        this.longDistanceFee = longDistanceFee;
    }

    public String getCityFee() {
        return cityFee;
    }

    public void setCityFee(String cityFee) {
        this.cityFee = cityFee;
    }

    public String getHotelFee() {
        return hotelFee;
    }

    public void setHotelFee(String hotelFee) {
        this.hotelFee = hotelFee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAll_cost() {
        return all_cost;
    }

    public void setAll_cost(String all_cost) {
        this.all_cost = all_cost;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getParticipate_no() {
        return participate_no;
    }

    public void setParticipate_no(String participate_no) {
        this.participate_no = participate_no;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    public String getWinning_no() {
        return winning_no;
    }

    public void setWinning_no(String winning_no) {
        this.winning_no = winning_no;
    }
}
