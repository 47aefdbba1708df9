/*
 * Holds the TextView references for one list entry: its id, title, origin, release date and visit
 * count. Setters store the widget and getters return it with no text handling, and each field
 * stays null until set.
 */
package galnevan.xjyt.zyxkC.specialtopic.view;

import android.widget.TextView;

public class SpecialListView {


	private TextView id;
	private TextView title;//标题
	private TextView origin;//来源
	private TextView release_date;//发布时间
	private TextView visits;//浏览次数

	public TextView getVisits() {
		return visits;
	}

	public void setVisits(TextView visits) {
		this.visits = visits;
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
	public TextView getTitle() {
		return title;
	}
	public void setTitle(TextView title) {
		this.title = title;
	}
}
