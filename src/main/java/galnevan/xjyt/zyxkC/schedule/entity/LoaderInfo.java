/*
 * Holds one leader's user id and name as Strings; SelectLoadAdapter reads both to fill a row, and
 * each stays null until set.
 */
package galnevan.xjyt.zyxkC.schedule.entity;

public class LoaderInfo {

	 private String leader_user_id;
	 private String leader_user_name;
	public String getLeader_user_id() {
		return leader_user_id;
	}
	public void setLeader_user_id(String leader_user_id) {
		this.leader_user_id = leader_user_id;
	}
	public String getLeader_user_name() {
		return leader_user_name;
	}
	public void setLeader_user_name(String leader_user_name) {
		this.leader_user_name = leader_user_name;
	}
	
}
