/*
 * Bundles six TextView references behind getters and setters. Each setter stores whatever widget
 * is passed in, null included, and the matching getter returns it unchanged.
 */
package galnevan.xjyt.zyxkC.settingActivity.view;

import android.widget.TextView;

public class NewsInfoView {
	private TextView id;
	private TextView title;//报文题目
	private TextView createtime;//创建时间
	private TextView classifyname;//分类网页
	private TextView content;
	/**
	 * url, like content, is held as a TextView, so any link text lives inside the widget. The
	 * class neither parses that text nor opens it.
	 */
	private TextView url;
	
	
	
	
	
	public TextView getContent() {
		return content;
	}
	public void setContent(TextView content) {
		this.content = content;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getTitle() {
		return title;
	}
	public void setTitle(TextView title) {
		this.title = title;
	}
	public TextView getCreatetime() {
		return createtime;
	}
	public void setCreatetime(TextView createtime) {
		this.createtime = createtime;
	}
	public TextView getClassifyname() {
		return classifyname;
	}
	public void setClassifyname(TextView classifyname) {
		this.classifyname = classifyname;
	}
	public TextView getUrl() {
		return url;
	}
	public void setUrl(TextView url) {
		this.url = url;
	}
	
	
}
