/*
 * Keeps references to five TextView widgets for one row of a list of check records. Each accessor
 * pair only stores or returns its own field, and a getter yields null before its setter is called.
 */
package galnevan.xjyt.zyxkC.eventacquisition.view;

import android.widget.TextView;

/**
 * 列表显示重点检查信息头
 *
 */
public class EmphasisCheckedView {
	
	private TextView id;
	private TextView jcjg;
	private TextView jcbz;
	private TextView jcyy;
	private TextView jcrq;

	public TextView getJcrq() {
		return jcrq;
	}
	public void setJcrq(TextView jcrq) {
		this.jcrq = jcrq;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getJcyy() {
		return jcyy;
	}
	public void setJcyy(TextView jcyy) {
		this.jcyy = jcyy;
	}
	public TextView getJcbz() {
		return jcbz;
	}
	public void setJcbz(TextView jcbz) {
		this.jcbz = jcbz;
	}
	public TextView getJcjg() {
		return jcjg;
	}
	public void setJcjg(TextView jcjg) {
		this.jcjg = jcjg;
	}
	

}
