/*
 * Plain data row for the goods-apply management list. GoodsApplyManagementAdapter reads every
 * field as a string, and maps is_del and flow_status to status labels.
 */
package galnevan.xjyt.zyxkC.goodsapply.entity;

/**
 * 物品申请管理列表
 */
public class OfficeApplyListClass {
	private String id;
	private String code;
	private String apply_date;
	private String create_date;
	private String officeType;
	/**
	 * The management adapter labels "1" and "2"; other values leave the row's previous label.
	 */
	private String flow_status;
	/**
	 * Compared against "1" and "0" as strings, so a numeric value or surrounding spaces would
	 * match neither.
	 */
	private String is_del;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getApply_date() {
		return apply_date;
	}

	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getOfficeType() {
		return officeType;
	}

	public void setOfficeType(String officeType) {
		this.officeType = officeType;
	}

	public String getFlow_status() {
		return flow_status;
	}

	public void setFlow_status(String flow_status) {
		this.flow_status = flow_status;
	}

	public String getIs_del() {
		return is_del;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}
}
