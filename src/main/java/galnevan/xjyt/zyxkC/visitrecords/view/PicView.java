/*
 * Holds the two TextView widgets of one picture entry, its id and its url, through plain getters
 * and setters.
 */
package galnevan.xjyt.zyxkC.visitrecords.view;

import android.widget.TextView;

public class PicView {
	private TextView id;
	private TextView url;
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getUrl() {
		return url;
	}
	public void setUrl(TextView url) {
		this.url = url;
	}

}
