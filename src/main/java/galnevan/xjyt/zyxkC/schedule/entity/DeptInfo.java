package galnevan.xjyt.zyxkC.schedule.entity;

/**
 * A department or role row of the pickers: its id and name.
 */
public class DeptInfo {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
