/*
 * Gathers twelve TextView references behind getters and setters with no logic. Each setter
 * overwrites its field, null included, and each getter returns that same widget, so a caller must
 * set every slot it later reads.
 */
package galnevan.xjyt.zyxkC.settingActivity.view;

import android.widget.TextView;

/**
 * 用户建议View
 *
 */
public class UserAdviceView {
	private TextView id;
	private TextView user_id;
	private TextView content;
	/**
	 * createrId and createrName are kept as separate widgets, as user_id is kept apart from id. No
	 * link between the paired fields is enforced.
	 */
	private TextView  createrId;
	private TextView createrName;
	private TextView createDate;
	private TextView updateDate;
	/**
	 * reply, replier, replyFlag and replyName are four independent widget slots. Setting one
	 * changes none of the others, so keeping them in agreement is up to the caller.
	 */
	private TextView reply;//1:已经回复；0:尚未回复
	/**
	 * delSign is only stored and returned. No code in this class hides or skips anything based on
	 * its value.
	 */
	private TextView delSign;
	private TextView replier;//回复人id
	private TextView replyFlag;
	private TextView replyName;
	
	public TextView getUser_id() {
		return user_id;
	}
	public void setUser_id(TextView user_id) {
		this.user_id = user_id;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getContent() {
		return content;
	}
	public void setContent(TextView content) {
		this.content = content;
	}
	public TextView getCreaterId() {
		return createrId;
	}
	public void setCreaterId(TextView createrId) {
		this.createrId = createrId;
	}
	public TextView getCreaterName() {
		return createrName;
	}
	public void setCreaterName(TextView createrName) {
		this.createrName = createrName;
	}
	public TextView getCreateDate() {
		return createDate;
	}
	public void setCreateDate(TextView createDate) {
		this.createDate = createDate;
	}
	public TextView getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(TextView updateDate) {
		this.updateDate = updateDate;
	}
	public TextView getReply() {
		return reply;
	}
	public void setReply(TextView reply) {
		this.reply = reply;
	}
	public TextView getDelSign() {
		return delSign;
	}
	public void setDelSign(TextView delSign) {
		this.delSign = delSign;
	}
	public TextView getReplier() {
		return replier;
	}
	public void setReplier(TextView replier) {
		this.replier = replier;
	}
	public TextView getReplyFlag() {
		return replyFlag;
	}
	public void setReplyFlag(TextView replyFlag) {
		this.replyFlag = replyFlag;
	}
	public TextView getReplyName() {
		return replyName;
	}
	public void setReplyName(TextView replyName) {
		this.replyName = replyName;
	}
}
