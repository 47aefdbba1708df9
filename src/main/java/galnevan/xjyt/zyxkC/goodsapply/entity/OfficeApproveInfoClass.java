/*
 * Holds the approval-information header for an application: applicant image, applicant name, apply
 * date and three free-text fields, all stored as strings with plain getters and setters and no
 * checks.
 */
package galnevan.xjyt.zyxkC.goodsapply.entity;

public class OfficeApproveInfoClass {
		
		/**
		 * Stored as given; nothing here loads or validates it.
		 */
		private String img_url;
	       /**申请人**/
	    private String applyUserName;
		   /**申请日期**/
	    private String applyDate;
		    
		private String approveInfo;
		
		/**
		 * Free text kept separate from approveInfo.
		 */
		private String askInfo;
		
		/**
		 * A single String despite its name; nothing in this class splits it into entries.
		 */
		private String infoList;
		
		public String getInfoList() {
			return infoList;
		}

		public void setInfoList(String infoList) {
			this.infoList = infoList;
		}

		public String getAskInfo() {
			return askInfo;
		}

		public void setAskInfo(String askInfo) {
			this.askInfo = askInfo;
		}

		public String getApplyUserName() {
			return applyUserName;
		}
		public void setApplyUserName(String applyUserName) {
			this.applyUserName = applyUserName;
		}
		public String getApplyDate() {
			return applyDate;
		}
		public void setApplyDate(String applyDate) {
			this.applyDate = applyDate;
		}
		public String getImg_url() {
			return img_url;
		}
		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}
		public String getApproveInfo() {
			return approveInfo;
		}
		public void setApproveInfo(String approveInfo) {
			this.approveInfo = approveInfo;
		}
	

}
