/*
 * Holds four TextView references for a video entry's id, type, title and URL, each stored and
 * returned unchanged by its own getter and setter; the class finds or fills no views itself, so a
 * caller must set each reference before reading it back.
 */
package galnevan.xjyt.zyxkC.learningplatform.view;

import android.widget.TextView;

public class VideoView {
	private TextView video_id;
	private TextView video_type;
	private TextView video_title;
	private TextView video_url;
	public TextView getVideo_id() {
		return video_id;
	}
	public void setVideo_id(TextView video_id) {
		this.video_id = video_id;
	}
	public TextView getVideo_type() {
		return video_type;
	}
	public void setVideo_type(TextView video_type) {
		this.video_type = video_type;
	}
	public TextView getVideo_title() {
		return video_title;
	}
	public void setVideo_title(TextView video_title) {
		this.video_title = video_title;
	}
	public TextView getVideo_url() {
		return video_url;
	}
	public void setVideo_url(TextView video_url) {
		this.video_url = video_url;
	}
}
