/*
 * Plain holder for KPI figures together with data, msg and success values. Every value, counts and
 * dates included, is kept as a String, so callers must parse numbers and dates themselves. Each
 * field stays null until its setter runs, and no accessor does more than read or write its one
 * field.
 */
package galnevan.xjyt.zyxkC.schedule.entity;

public class KPIInfo {
	private String data;
	private String msg;
	/**
	 * success is a String, not a boolean, so callers must compare it by content.
	 */
	private String success;
	/**
	 * kpiDays and kpi_days are two separate fields with separate accessors; setting one never
	 * changes the other.
	 */
	private String kpiDays;
	private String listc;
	private String overtimedays;
	/**
	 * The numbered night and overtime fields (night_1 to night_3, overtime_1 and overtime_2) are
	 * independent slots; nothing here links or sums them.
	 */
	private String night_2;
	private String overtime_1;
	private String night_1;
	private String kpi_days;
	private String night_3;
	private String overtime_2;
	/**
	 * Dates are stored as raw strings, and no format is enforced here.
	 */
	private String kpi_start_date;
	private String absencedays;
	private String workdays;
	private String day;
	
	
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public String getKpiDays() {
		return kpiDays;
	}
	public void setKpiDays(String kpiDays) {
		this.kpiDays = kpiDays;
	}
	public String getListc() {
		return listc;
	}
	public void setListc(String listc) {
		this.listc = listc;
	}
	public String getOvertimedays() {
		return overtimedays;
	}
	public void setOvertimedays(String overtimedays) {
		this.overtimedays = overtimedays;
	}
	public String getNight_2() {
		return night_2;
	}
	public void setNight_2(String night_2) {
		this.night_2 = night_2;
	}
	public String getOvertime_1() {
		return overtime_1;
	}
	public void setOvertime_1(String overtime_1) {
		this.overtime_1 = overtime_1;
	}
	public String getNight_1() {
		return night_1;
	}
	public void setNight_1(String night_1) {
		this.night_1 = night_1;
	}
	public String getKpi_days() {
		return kpi_days;
	}
	public void setKpi_days(String kpi_days) {
		this.kpi_days = kpi_days;
	}
	public String getNight_3() {
		return night_3;
	} 
	public void setNight_3(String night_3) {
		this.night_3 = night_3;
	}
	public String getOvertime_2() {
		return overtime_2;
	}
	public void setOvertime_2(String overtime_2) {
		this.overtime_2 = overtime_2;
	}
	public String getKpi_start_date() {
		return kpi_start_date;
	}
	public void setKpi_start_date(String kpi_start_date) {
		this.kpi_start_date = kpi_start_date;
	}
	public String getAbsencedays() {
		return absencedays;
	}
	public void setAbsencedays(String absencedays) {
		this.absencedays = absencedays;
	}
	public String getWorkdays() {
		return workdays;
	}
	public void setWorkdays(String workdays) {
		this.workdays = workdays;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	
	
	
}
