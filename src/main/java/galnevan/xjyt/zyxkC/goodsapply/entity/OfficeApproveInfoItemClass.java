/*
 * Holds one entry of an approval record: the approving user's id, name, department and image, the
 * opinion and status, the end and creation dates, an urge message, and two notification flags.
 * Every field is a String with a plain getter and setter. Values are stored exactly as received,
 * including null, and no field is parsed, checked or derived from another.
 */
package galnevan.xjyt.zyxkC.goodsapply.entity;

public class OfficeApproveInfoItemClass {
		
		/**
		 * Identifier kept as text, separate from the display name in user_name.
		 */
		private String user_id;
	       /**用户名称**/
	    private String user_name;
		   /**用户所属部门**/
	    private String dept_name;
		    
		/**审批意见**/
		private String accept_opinion;
		
		private String img_url;
		
		/**
		 * Date kept as an unparsed string; no format is enforced here.
		 */
		private String actual_end_date;
		
		/**
		 * Status code held as text; its values are interpreted outside this class.
		 */
		private String accept_status;
		
		/**
		 * Message text stored alongside the approval entry.
		 */
		private String urge_content;
		
		/**
		 * Unparsed date string, independent of actual_end_date.
		 */
		private String create_date;
		
		/**
		 * Flag held as a String, not a boolean, so callers must compare its text.
		 */
		private String is_sms;
		
		/**
		 * Kept separately from user_name, so the creator and the approving user can differ.
		 */
		private String create_user_name;
		
		/**
		 * Also a String flag, set independently of is_sms.
		 */
		private String is_msg;
		
		public String getIs_msg() {
			return is_msg;
		}

		public void setIs_msg(String is_msg) {
			this.is_msg = is_msg;
		}

		public String getCreate_user_name() {
			return create_user_name;
		}

		public void setCreate_user_name(String create_user_name) {
			this.create_user_name = create_user_name;
		}

		public String getIs_sms() {
			return is_sms;
		}

		public void setIs_sms(String is_sms) {
			this.is_sms = is_sms;
		}

		public String getCreate_date() {
			return create_date;
		}

		public void setCreate_date(String create_date) {
			this.create_date = create_date;
		}

		public String getUrge_content() {
			return urge_content;
		}

		public void setUrge_content(String urge_content) {
			this.urge_content = urge_content;
		}

		public String getAccept_status() {
			return accept_status;
		}

		public void setAccept_status(String accept_status) {
			this.accept_status = accept_status;
		}

		public String getActual_end_date() {
			return actual_end_date;
		}

		public void setActual_end_date(String actual_end_date) {
			this.actual_end_date = actual_end_date;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getAccept_opinion() {
			return accept_opinion;
		}

		public void setAccept_opinion(String accept_opinion) {
			this.accept_opinion = accept_opinion;
		}

		public String getDept_name() {
			return dept_name;
		}

		public void setDept_name(String dept_name) {
			this.dept_name = dept_name;
		}
	}
