/*
 * Holds three TextView references for one push-message row (option, content and time) so callers
 * can look the views up once and reach them through getters. It creates and inflates no views
 * itself.
 */
package galnevan.xjyt.zyxkC.login.view;

import android.widget.TextView;

public class PushView {
	private TextView push_option;
	private TextView push_content;
	private TextView push_time;
	public TextView getPush_option() {
		return push_option;
	}
	public void setPush_option(TextView push_option) {
		this.push_option = push_option;
	}
	public TextView getPush_content() {
		return push_content;
	}
	public void setPush_content(TextView push_content) {
		this.push_content = push_content;
	}
	public TextView getPush_time() {
		return push_time;
	}
	public void setPush_time(TextView push_time) {
		this.push_time = push_time;
	}
}
