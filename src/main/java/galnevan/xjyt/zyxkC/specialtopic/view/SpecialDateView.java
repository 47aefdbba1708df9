/*
 * Groups TextView references for displaying one course entry, covering its name, counts,
 * courseware progress, dates, type, image path, study plan, score and exam fields. Each setter
 * only stores the widget and each getter returns it, so the class never reads or writes any
 * displayed text. All fields are null until assigned, and a getter called earlier yields null, so
 * the holder must be filled before its views are used.
 */
package galnevan.xjyt.zyxkC.specialtopic.view;

import android.widget.TextView;

public class SpecialDateView {
	private TextView curr_name;
	private TextView id;
	private TextView contentNum;
	private TextView remark;
	private TextView name;
	private TextView studyNum;
	/**
	 * Holds a widget, not the path itself; whatever text the caller puts in it is what is shown,
	 * and nothing here opens or checks the address.
	 */
	private TextView file_url;//课件地址
	/**
	 * The rate is not computed from courseware_num_study and courseware_num; if 3 of 4 are
	 * written, the caller has to place its own text, such as 75%, in this view.
	 */
	private TextView  courseware_rate;//课件完成率
	private TextView courseware_num_study;//	已撰写课件数
	private TextView courseware_num;//	课件数
	/**
	 * No ordering between start_date and end_date is enforced, since both are only display
	 * widgets.
	 */
	private TextView end_date;//截至时间
	private TextView start_date;//开始时间
	private TextView  curr_property;//课程性质
	private TextView curriculum_type;//课程类型
	/**
	 * Like file_url, this is a TextView, so it can show the path as text but does not load an
	 * image.
	 */
	private TextView curr_img_url;//	图片路径
	
	private TextView   plan_id; //学习计划ID
	private TextView   opera;
	private TextView   status; 
	private TextView   score; 
	
	private TextView  examid;
	private TextView  paper_time;
	public TextView getPaper_time() {
		return paper_time;
	}
	public void setPaper_time(TextView paper_time) {
		this.paper_time = paper_time;
	}
	public TextView getExamid() {
		return examid;
	}
	public void setExamid(TextView examid) {
		this.examid = examid;
	}
	public TextView getScore() {
		return score;
	}
	public void setScore(TextView score) {
		this.score = score;
	}
	public TextView getStatus() {
		return status;
	}
	public void setStatus(TextView status) {
		this.status = status;
	}
	public TextView getOpera() {
		return opera;
	}
	public void setOpera(TextView opera) {
		this.opera = opera;
	}
	public TextView getPlan_id() {
		return plan_id;
	}
	public void setPlan_id(TextView plan_id) {
		this.plan_id = plan_id;
	}
	public TextView getCurr_name() {
		return curr_name;
	}
	public void setCurr_name(TextView curr_name) {
		this.curr_name = curr_name;
	}
	public TextView getCurr_img_url() {
		return curr_img_url;
	}
	public void setCurr_img_url(TextView curr_img_url) {
		this.curr_img_url = curr_img_url;
	}
	public TextView getCurriculum_type() {
		return curriculum_type;
	}
	public void setCurriculum_type(TextView curriculum_type) {
		this.curriculum_type = curriculum_type;
	}
	public TextView getCurr_property() {
		return curr_property;
	}
	public void setCurr_property(TextView curr_property) {
		this.curr_property = curr_property;
	}
	public TextView getStart_date() {
		return start_date;
	}
	public void setStart_date(TextView start_date) {
		this.start_date = start_date;
	}
	public TextView getEnd_date() {
		return end_date;
	}
	public void setEnd_date(TextView end_date) {
		this.end_date = end_date;
	}
	public TextView getCourseware_num() {
		return courseware_num;
	}
	public void setCourseware_num(TextView courseware_num) {
		this.courseware_num = courseware_num;
	}
	public TextView getCourseware_num_study() {
		return courseware_num_study;
	}
	public void setCourseware_num_study(TextView courseware_num_study) {
		this.courseware_num_study = courseware_num_study;
	}
	public TextView getCourseware_rate() {
		return courseware_rate;
	}
	public void setCourseware_rate(TextView courseware_rate) {
		this.courseware_rate = courseware_rate;
	}
	public TextView getFile_url() {
		return file_url;
	}
	public void setFile_url(TextView file_url) {
		this.file_url = file_url;
	}
	public TextView getStudyNum() {
		return studyNum;
	}
	public void setStudyNum(TextView studyNum) {
		this.studyNum = studyNum;
	}
	public TextView getName() {
		return name;
	}
	public void setName(TextView name) {
		this.name = name;
	}
	public TextView getContentNum() {
		return contentNum;
	}
	public void setContentNum(TextView contentNum) {
		this.contentNum = contentNum;
	}
	public TextView getRemark() {
		return remark;
	}
	public void setRemark(TextView remark) {
		this.remark = remark;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
}
