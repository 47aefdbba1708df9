/*
 * Holder for the nine TextView references that show one courseware entry: id, title, origin,
 * release time, file and the four course fields. It mirrors part of TreasuryCategoryClass, but it
 * holds widgets instead of strings and has no counterpart for the TOP, number, keyword, preview or
 * date fields of that class. Every reference is null until set, and the getters return exactly
 * what was stored, so filling in the text is up to the caller.
 */
package galnevan.xjyt.zyxkC.homescreen.view;

import android.widget.TextView;

public class TreasuryCategoryView {
	private TextView id;
	private TextView title;  //标题
	private TextView origin;  //来源
	private TextView treacatName;  //课程名称
	private TextView treacatId;  //课程ID
	private TextView treacatPro;  //专业名称
	private TextView treacatSum;  //课件总量
	private TextView release_date;  //发布时间
	private TextView file_url;  //课件文件
	
	
	/**
	 * The accessors are not in the same order as the fields; each one still reads and writes only
	 * the field it names.
	 */
	public TextView getTitle() {
		return title;
	}
	public void setTitle(TextView title) {
		this.title = title;
	}
	public TextView getFile_url() {
		return file_url;
	}
	public void setFile_url(TextView file_url) {
		this.file_url = file_url;
	}
	public TextView getRelease_date() {
		return release_date;
	}
	public void setRelease_date(TextView release_date) {
		this.release_date = release_date;
	}
	public TextView getOrigin() {
		return origin;
	}
	public void setOrigin(TextView origin) {
		this.origin = origin;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getTreacatName() {
		return treacatName;
	}
	public void setTreacatName(TextView treacatName) {
		this.treacatName = treacatName;
	}
	public TextView getTreacatId() {
		return treacatId;
	}
	public void setTreacatId(TextView treacatId) {
		this.treacatId = treacatId;
	}
	public TextView getTreacatPro() {
		return treacatPro;
	}
	public void setTreacatPro(TextView treacatPro) {
		this.treacatPro = treacatPro;
	}
	public TextView getTreacatSum() {
		return treacatSum;
	}
	public void setTreacatSum(TextView treacatSum) {
		this.treacatSum = treacatSum;
	}
	
}
