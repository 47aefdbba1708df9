/*
 * Keeps six TextView references behind getters and setters and has no logic of its own. Every
 * field is null until set, and a getter returns the same widget instance that was passed in.
 */
package galnevan.xjyt.zyxkC.settingActivity.view;

import android.widget.TextView;

/**
 * 我的专题
 * 
 *
 */
public class MySpecialListView {
	private TextView id;//编号
	private TextView name;//标题
	private TextView file_url;//介绍url
	/**
	 * remark has no note beside it. Like the other fields it is a widget slot rather than the text
	 * itself, so a caller reads or writes its text through the TextView.
	 */
	private TextView remark;
	private TextView studynum;//学习人数
	private TextView contentNum;//专题内容数量
	
	
	
	
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getName() {
		return name;
	}
	public void setName(TextView name) {
		this.name = name;
	}
	public TextView getFile_url() {
		return file_url;
	}
	public void setFile_url(TextView file_url) {
		this.file_url = file_url;
	}
	public TextView getRemark() {
		return remark;
	}
	public void setRemark(TextView remark) {
		this.remark = remark;
	}
	public TextView getStudynum() {
		return studynum;
	}
	public void setStudynum(TextView studynum) {
		this.studynum = studynum;
	}
	public TextView getContentNum() {
		return contentNum;
	}
	public void setContentNum(TextView contentNum) {
		this.contentNum = contentNum;
	}
}
