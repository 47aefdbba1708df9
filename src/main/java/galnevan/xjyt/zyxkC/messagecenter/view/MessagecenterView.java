/*
 * Holds the widgets of one message-center row, so the adapter looks them up once per inflated row
 * and then reuses them through the row's tag. Every member is a plain getter or setter with no
 * logic.
 */
package galnevan.xjyt.zyxkC.messagecenter.view;

import android.widget.CheckBox;
import android.widget.TextView;

public class MessagecenterView {
	/**
	 * The selection box, shown or hidden by the adapter's flage switch.
	 */
	private CheckBox checkbox_operate_data;
	private TextView messageId;
	/**
	 * The message-center adapter shown never assigns this field, so its getter returns null there.
	 */
	private TextView messageType;
	private TextView redFlag;
	private TextView messageTitle;
	private TextView messageTime;
	private TextView messageContent;

	public CheckBox getCheckbox_operate_data() {
		return checkbox_operate_data;
	}

	public void setCheckbox_operate_data(CheckBox checkbox_operate_data) {
		this.checkbox_operate_data = checkbox_operate_data;
	}

	public TextView getMessageId() {
		return messageId;
	}

	public void setMessageId(TextView messageId) {
		this.messageId = messageId;
	}

	public TextView getRedFlag() {
		return redFlag;
	}

	public void setRedFlag(TextView redFlag) {
		this.redFlag = redFlag;
	}

	public TextView getMessageType() {
		return messageType;
	}

	public void setMessageType(TextView messageType) {
		this.messageType = messageType;
	}

	public TextView getMessageTitle() {
		return messageTitle;
	}

	public void setMessageTitle(TextView messageTitle) {
		this.messageTitle = messageTitle;
	}

	public TextView getMessageTime() {
		return messageTime;
	}

	public void setMessageTime(TextView messageTime) {
		this.messageTime = messageTime;
	}

	public TextView getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(TextView messageContent) {
		this.messageContent = messageContent;
	}

}
