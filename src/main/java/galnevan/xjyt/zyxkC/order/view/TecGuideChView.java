/*
 * Holds the TextViews that display one technical guide file's fields. Each getter returns the
 * stored view and each setter stores the given reference unchanged, so all nine fields stay null
 * until set.
 */
package galnevan.xjyt.zyxkC.order.view;

import android.widget.TextView;

public class TecGuideChView {
	private TextView tgId;   // id
	private TextView tgType;   // 文件类型
	private TextView tgName;   // 文件名称
	private TextView tgNum;
	private TextView tgUrl;   // 技术指南
	private TextView tgFlag;
	private TextView downNum;   // 下载次数
	private TextView uploadDate;   // 更新日期
	/**
	 * FileName1 starts with a capital letter, unlike the other fields, while its accessors use the
	 * usual getFileName1 and setFileName1 names.
	 */
	private TextView FileName1;
	
	
	public TextView getFileName1() {
		return FileName1;
	}
	public void setFileName1(TextView fileName1) {
		// No this prefix is needed because the parameter fileName1 differs in case from the field
		// it assigns.
		FileName1 = fileName1;
	}
	public TextView getUploadDate() {
		return uploadDate;
	}
	public void setUploadDate(TextView uploadDate) {
		this.uploadDate = uploadDate;
	}
	public TextView getDownNum() {
		return downNum;
	}
	public void setDownNum(TextView downNum) {
		this.downNum = downNum;
	}
	public TextView getTgUrl() {
		return tgUrl;
	}
	public void setTgUrl(TextView tgUrl) {
		this.tgUrl = tgUrl;
	}
	public TextView getTgFlag() {
		return tgFlag;
	}
	public void setTgFlag(TextView tgFlag) {
		this.tgFlag = tgFlag;
	}
	public TextView getTgType() {
		return tgType;
	}
	public void setTgType(TextView tgType) {
		this.tgType = tgType;
	}
	public TextView getTgNum() {
		return tgNum;
	}
	public void setTgNum(TextView tgNum) {
		this.tgNum = tgNum;
	}
	public TextView getTgName() {
		return tgName;
	}
	public void setTgName(TextView tgName) {
		this.tgName = tgName;
	}
	public TextView getTgId() {
		return tgId;
	}
	public void setTgId(TextView tgId) {
		this.tgId = tgId;
	}
}
