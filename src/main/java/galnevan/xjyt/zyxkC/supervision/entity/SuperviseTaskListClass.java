/*
 * Holds one supervision task as plain string fields with getters and setters and no logic of its
 * own. WasteSupervisionAdapter reads from it a row's status name, id, name or kind name, creation
 * time and progress. It also reads the start and end dates, duty user and phone, kind, creator,
 * department and site. Every field is a String, numeric-looking ones included, so any arithmetic
 * or comparison is up to the caller.
 */
package galnevan.xjyt.zyxkC.supervision.entity;

public class SuperviseTaskListClass {

	/**
	 * Kept as a String, so a count must be parsed before use; nothing here checks its format.
	 */
	private String total;	//总数
	private String rows;
	
	private String activity_name;//消减任务: [1]消减任务 <br> 整改任务 : [2]整改任务 <br> 监督抽检 : [3]监督抽检 <br>突发事件:[4]突发事件 <br>常规民情 : [5]常规民情 <br>试点工作：[6] 
	private String create_date;
	/**
	 * Separate from flow_accept_status_name, which is the one WasteSupervisionAdapter displays in
	 * the status view.
	 */
	private String flow_accept_status;
	private String flow_accept_status_name;// 下发 ， 反馈-未评价,反馈-评价未开始，反馈-评价中，评价结束 , 反馈-未计划，反馈-进行中，反馈-完成 ， 已处理 
	private String work_flow_id;
	private String start_date;
	private String end_date;
	private String isaccept;
	
	private String creatime;
	/**
	 * WasteSupervisionAdapter compares this with "1" and "2" by equals to pick an icon, so a null
	 * or any other value selects no icon.
	 */
	private String kind;
	private String id;
	/**
	 * Shown in the adapter's kind label, and also used as the row title when name is empty.
	 */
	private String kind_name;
	private String code;
	/**
	 * Preferred over kind_name as the row title in WasteSupervisionAdapter whenever
	 * StringUtil.isEmpty reports it as non-empty.
	 */
	private String name;
	/**
	 * The adapter's accept-date view is filled from creatime, not from this field.
	 */
	private String accept_date;
	private String task_progress;
	private String distribute_status;
	private String difference_day;
	private String task_status;
	private String duty_user_name;
	/**
	 * The adapter appends this after duty_user_name with a plus sign. Name "x" and phone "y"
	 * therefore show as "x+y", and a null phone shows as the text null.
	 */
	private String duty_tel;
	/**
	 * Not what the adapter's typename view shows; that view gets the start and end dates joined by
	 * a dash.
	 */
	private String typename;
	
	
	/**
	 * Shown together with dept_name, separated by two spaces, in the adapter's creator line.
	 */
	private String creator;
	
	private String dept_name;
	private String site_name;
	
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public String getSite_name() {
		return site_name;
	}
	public void setSite_name(String site_name) {
		this.site_name = site_name;
	}
	public void setKind(String kind) {
		this.kind = kind;
	}
	public String getKind() {
		return kind;
	}
	
	public void setCreatime(String creatime) {
		this.creatime = creatime;
	}
	public void setKind_name(String kind_name) {
		this.kind_name = kind_name;
	}
	public String getCreatime() {
		return creatime;
	}
	public String getKind_name() {
		return kind_name;
	}

	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getRows() {
		return rows;
	}
	public void setRows(String rows) {
		this.rows = rows;
	}
	public String getActivity_name() {
		return activity_name;
	}
	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}
	public String getCreate_date() {
		return create_date;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public String getFlow_accept_status() {
		return flow_accept_status;
	}
	public void setFlow_accept_status(String flow_accept_status) {
		this.flow_accept_status = flow_accept_status;
	}
	public String getFlow_accept_status_name() {
		return flow_accept_status_name;
	}
	public void setFlow_accept_status_name(String flow_accept_status_name) {
		this.flow_accept_status_name = flow_accept_status_name;
	}
	public String getWork_flow_id() {
		return work_flow_id;
	}
	public void setWork_flow_id(String work_flow_id) {
		this.work_flow_id = work_flow_id;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getIsaccept() {
		return isaccept;
	}
	public void setIsaccept(String isaccept) {
		this.isaccept = isaccept;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTypename() {
		return typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTask_status() {
		return task_status;
	}
	public void setTask_status(String task_status) {
		this.task_status = task_status;
	}
	public String getDuty_user_name() {
		return duty_user_name;
	}
	public void setDuty_user_name(String duty_user_name) {
		this.duty_user_name = duty_user_name;
	}
	public String getDuty_tel() {
		return duty_tel;
	}
	public void setDuty_tel(String duty_tel) {
		this.duty_tel = duty_tel;
	}
	public String getAccept_date() {
		return accept_date;
	}
	public void setAccept_date(String accept_date) {
		this.accept_date = accept_date;
	}
	public String getTask_progress() {
		return task_progress;
	}
	public void setTask_progress(String task_progress) {
		this.task_progress = task_progress;
	}
	public String getDistribute_status() {
		return distribute_status;
	}
	public void setDistribute_status(String distribute_status) {
		this.distribute_status = distribute_status;
	}
	public String getDifference_day() {
		return difference_day;
	}
	public void setDifference_day(String difference_day) {
		this.difference_day = difference_day;
	}
	
}
