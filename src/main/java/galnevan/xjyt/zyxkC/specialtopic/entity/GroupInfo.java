/*
 * Adds no state to BaseInfo; the two-argument constructor passes the id and name on to it.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

public class GroupInfo extends BaseInfo {	
	public GroupInfo(){
	}
	
	public GroupInfo(String Id,String name){
		super(Id,name);
	}
}
