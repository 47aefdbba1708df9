/*
 * Groups the TextViews for one stock item row, each with a plain getter and setter; it holds
 * references only and never sets any text itself. The field comments show that some views serve
 * the stock list and others the outbound record. A given screen may therefore fill only part of
 * them and leave the rest null.
 */
package galnevan.xjyt.zyxkC.stock.view;

import android.widget.TextView;

/**
 * 目录：库存物品view
 */
public class StockView {
	/**
	 * Even the ID fields are TextViews rather than values, so reading an ID here means reading the
	 * text shown in that view.
	 */
	private TextView warehousename; //仓库名称
	private TextView warehouseid; //仓库ID
	private TextView id;
	public TextView getWarehousename() {
		return warehousename;
	}
	public void setWarehousename(TextView warehousename) {
		this.warehousename = warehousename;
	}
	public TextView getWarehouseid() {
		return warehouseid;
	}
	public void setWarehouseid(TextView warehouseid) {
		this.warehouseid = warehouseid;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getPzpid() {
		return pzpid;
	}
	public void setPzpid(TextView pzpid) {
		this.pzpid = pzpid;
	}
	public TextView getPzid() {
		return pzid;
	}
	public void setPzid(TextView pzid) {
		this.pzid = pzid;
	}
	public TextView getKc() {
		return kc;
	}
	public void setKc(TextView kc) {
		this.kc = kc;
	}
	public TextView getPzname() {
		return pzname;
	}
	public void setPzname(TextView pzname) {
		this.pzname = pzname;
	}
	public TextView getFund() {
		return fund;
	}
	public void setFund(TextView fund) {
		this.fund = fund;
	}
	public TextView getGuige() {
		return guige;
	}
	public void setGuige(TextView guige) {
		this.guige = guige;
	}
	public TextView getGly() {
		return gly;
	}
	public void setGly(TextView gly) {
		this.gly = gly;
	}
	public TextView getName() {
		return name;
	}
	public void setName(TextView name) {
		this.name = name;
	}
	public TextView getImgurl() {
		return imgurl;
	}
	public void setImgurl(TextView imgurl) {
		this.imgurl = imgurl;
	}
	public TextView getNum() {
		return num;
	}
	public void setNum(TextView num) {
		this.num = num;
	}
	public TextView getCount() {
		return count;
	}
	public void setCount(TextView count) {
		this.count = count;
	}
	public TextView getType() {
		return type;
	}
	public void setType(TextView type) {
		this.type = type;
	}
	private TextView pzpid;
	private TextView pzid;
	private TextView kc;	//库存数
	/**
	 * The comment lists two different contents for pzname, so the same view shows different text
	 * depending on which screen fills it.
	 */
	private TextView pzname; //仓品类型编号，物品编号，物品名称   /分类名  物品名称
	private TextView fund;
	private TextView guige;
	private TextView gly;	  //物品管理员
	private TextView name;    //出库信息：物品编号 物品名称
	private TextView imgurl;   //出库信息：物品图片信息
	private TextView num;      //申领数量
	/**
	 * count carries two meanings, outbound amount or stock amount, and which one it shows depends
	 * on the screen that sets it.
	 */
	private TextView count;      //出库数量 //库存数量
	private TextView type;    //按照使用年限出库（一般/短周期：periodic）/（保质期：cyclical）
	
}
