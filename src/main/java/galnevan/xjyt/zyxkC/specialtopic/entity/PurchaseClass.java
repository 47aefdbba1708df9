/*
 * Groups the values of one purchase record: purchaser name and phone, codes, kind, id and date,
 * supplier and peasant names, quantities and totals, inventory and warehouse names, status, and a
 * second set of fields under pur-prefixed names. All twenty-three fields are Strings, each with a
 * getter and a setter that store and return the value unchanged, so dates, amounts and counts stay
 * text and any parsing falls to the caller.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

/**
 * It neither implements Serializable nor overrides equals or hashCode. Two instances holding the
 * same values therefore compare unequal, and an instance cannot be passed as a Serializable extra.
 */
public class PurchaseClass {
    /**
     * Each field is null until its setter runs; setters accept null and empty strings alike
     * without checks.
     */
    private String purchasing_name;
    private String purchase_code;
    private String kind;
    private String id;
    private String purchase_date;
    private String purchasing_tel;
    private String supplier_name;
    private String peasantname;
    /**
     * purchase_num, dpnums and nums, like the price totals, are held as text. Comparing or summing
     * them needs parsing, which throws NumberFormatException on empty or non-numeric input.
     */
    private String purchase_num;
    private String dpnums;
    private String purchase_price_total;
    private String inventory_name;
    /**
     * purName, purDate, purId, purUser and purDept are fields separate from purchasing_name,
     * purchase_date and id; setting one does not change the other.
     */
    private String purName;
    private String purDate;
    private String purId;
    private String code;
    /**
     * put_num and put_price_total sit beside purchase_num and purchase_price_total as independent
     * values; neither pair is derived from the other.
     */
    private String put_num;
    /**
     * status is a String, so comparisons must use equals rather than ==, as the adapters do for
     * their own status codes.
     */
    private String status;
    private String put_price_total;
    private String purUser;
    private String purDept;
    private String nums;
    private String warehousename;

    public String getWarehousename() {
        return warehousename;
    }

    public void setWarehousename(String warehousename) {
        this.warehousename = warehousename;
    }

    public String getPurchasing_tel() {
        return purchasing_tel;
    }

    public void setPurchasing_tel(String purchasing_tel) {
        this.purchasing_tel = purchasing_tel;
    }

    public String getPut_num() {
        return put_num;
    }

    public void setPut_num(String put_num) {
        this.put_num = put_num;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    public String getPut_price_total() {
        return put_price_total;
    }

    public void setPut_price_total(String put_price_total) {
        this.put_price_total = put_price_total;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getSupplier_name() {
		return supplier_name;
	}

	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}

	public String getInventory_name() {
		return inventory_name;
	}

	public void setInventory_name(String inventory_name) {
		this.inventory_name = inventory_name;
	}

	public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }

    public String getPurchasing_name() {
        return purchasing_name;
    }

    public void setPurchasing_name(String purchasing_name) {
        this.purchasing_name = purchasing_name;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getPurchase_code() {
        return purchase_code;
    }

    public void setPurchase_code(String purchase_code) {
        this.purchase_code = purchase_code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPurchase_price_total() {
        return purchase_price_total;
    }

    public void setPurchase_price_total(String purchase_price_total) {
        this.purchase_price_total = purchase_price_total;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public String getPeasantname() {
        return peasantname;
    }

    public void setPeasantname(String peasantname) {
        this.peasantname = peasantname;
    }

    public String getDpnums() {
        return dpnums;
    }

    public void setDpnums(String dpnums) {
        this.dpnums = dpnums;
    }

    public String getPurchase_num() {
        return purchase_num;
    }

    public void setPurchase_num(String purchase_num) {
        this.purchase_num = purchase_num;
    }

    public String getPurName() {
        return purName;
    }

    public void setPurName(String purName) {
        this.purName = purName;
    }

    public String getPurDate() {
        return purDate;
    }

    public void setPurDate(String purDate) {
        this.purDate = purDate;
    }

    public String getPurId() {
        return purId;
    }

    public void setPurId(String purId) {
        this.purId = purId;
    }

    public String getPurUser() {
        return purUser;
    }

    public void setPurUser(String purUser) {
        this.purUser = purUser;
    }

    public String getPurDept() {
        return purDept;
    }

    public void setPurDept(String purDept) {
        this.purDept = purDept;
    }
}
