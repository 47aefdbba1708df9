/*
 * Holds one line item of a purchase as a flat set of string fields: product identity and codes,
 * category, quantities, units, several kinds of price and total, inventory placement, and an image
 * path. Each setter stores its argument as given and each getter returns it with no conversion, so
 * numeric values such as prices and counts stay text and may be null until set. The class keeps no
 * links between fields: totals are not derived from unit price and quantity, and purchase figures
 * and put figures are stored side by side without reconciliation.
 */
package galnevan.xjyt.zyxkC.specialtopic.entity;

public class PurchaseItemInfo {
	private String  id ;
	private String agricultural_id  ;//农产品条码 
	private String goodsname  ;//商品名
	/**
	 * Stored independently of purchase_price and purchase_num; setting a price of "3" and a count
	 * of "4" leaves this field null unless "12" is also set explicitly.
	 */
	private String purchase_price_total  ;//采购总价
	private String   purchase_price; //采购价格
	private String fenlei;//父类
	private String fenleiname;//父类名称
	private String purchase_num  ;//商品数量
	private String zzwname  ;
	/**
	 * Separate from purchase_num, so the two counts can differ, for example 10 purchased and 8
	 * put, without any check here.
	 */
	private String put_num ; //入库数量
	private String unitname ;//单位
	/**
	 * Both this field and inventory_commodity_id carry product identifiers; they are set
	 * separately and nothing keeps them equal.
	 */
	private String goods ;//商品id
	/**
	 * Nullable text like every other field, and nothing ties it to inventory_id.
	 */
	private String inventory_name ;
	private String measure_unit_code ;
	/**
	 * The bazaar, put, purchase and out prices are four separate strings, with no ordering or
	 * comparison between them.
	 */
	private String bazaar_price ;
	private String style ;
	private String put_price ;
	private String commodity_code;
	private String inventory_id;
	private String put_price_total;//总价
	/**
	 * Held as a plain string; the class does not resolve or load it.
	 */
	private String picurl;//商品图片

	private String out_price;//销售单价
	private String inventory_commodity_id;//商品id
	private String specification_code;
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public String getPut_price_total() {
		return put_price_total;
	}
	public void setPut_price_total(String put_price_total) {
		this.put_price_total = put_price_total;
	}
	public String getInventory_id() {
		return inventory_id;
	}
	public void setInventory_id(String inventory_id) {
		this.inventory_id = inventory_id;
	}
	public String getCommodity_code() {
		return commodity_code;
	}
	public void setCommodity_code(String commodity_code) {
		this.commodity_code = commodity_code;
	}
	public String getPut_price() {
		return put_price;
	}
	public void setPut_price(String put_price) {
		this.put_price = put_price;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getBazaar_price() {
		return bazaar_price;
	}
	public void setBazaar_price(String bazaar_price) {
		this.bazaar_price = bazaar_price;
	}
	public String getMeasure_unit_code() {
		return measure_unit_code;
	}
	public void setMeasure_unit_code(String measure_unit_code) {
		this.measure_unit_code = measure_unit_code;
	}
	public String getInventory_name() {
		return inventory_name;
	}
	public void setInventory_name(String inventory_name) {
		this.inventory_name = inventory_name;
	}
	public String getGoods() {
		return goods;
	}
	public void setGoods(String goods) {
		this.goods = goods;
	}
	public String getUnitname() {
		return unitname;
	}
	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}
	public String getPut_num() {
		return put_num;
	}
	public void setPut_num(String put_num) {
		this.put_num = put_num;
	}
	public String getOut_price() {
		return out_price;
	}
	public void setOut_price(String out_price) {
		this.out_price = out_price;
	}
	public String getInventory_commodity_id() {
		return inventory_commodity_id;
	}
	public void setInventory_commodity_id(String inventory_commodity_id) {
		this.inventory_commodity_id = inventory_commodity_id;
	}
	public String getSpecification_code() {
		return specification_code;
	}
	public void setSpecification_code(String specification_code) {
		this.specification_code = specification_code;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAgricultural_id() {
		return agricultural_id;
	}
	public void setAgricultural_id(String agricultural_id) {
		this.agricultural_id = agricultural_id;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	public String getPurchase_price_total() {
		return purchase_price_total;
	}
	public void setPurchase_price_total(String purchase_price_total) {
		this.purchase_price_total = purchase_price_total;
	}
	public String getPurchase_price() {
		return purchase_price;
	}
	public void setPurchase_price(String purchase_price) {
		this.purchase_price = purchase_price;
	}
	public String getFenlei() {
		return fenlei;
	}
	public void setFenlei(String fenlei) {
		this.fenlei = fenlei;
	}
	public String getFenleiname() {
		return fenleiname;
	}
	public void setFenleiname(String fenleiname) {
		this.fenleiname = fenleiname;
	}
	public String getPurchase_num() {
		return purchase_num;
	}
	public void setPurchase_num(String purchase_num) {
		this.purchase_num = purchase_num;
	}
	public String getZzwname() {
		return zzwname;
	}
	public void setZzwname(String zzwname) {
		this.zzwname = zzwname;
	}
}
