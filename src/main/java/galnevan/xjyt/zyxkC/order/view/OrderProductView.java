/*
 * Holds the TextViews that display one order product's fields. Each getter returns the stored view
 * and each setter stores the given reference unchanged, so a getter returns null until its setter
 * has run, and later text changes on that view show through it.
 */
package galnevan.xjyt.zyxkC.order.view;

import android.widget.TextView;

public class OrderProductView {
	private TextView proId;   // 产品id
	private TextView ischeck;
	private TextView proName;   // 产品名称
	private TextView proImg;   // 产品图片
	private TextView guige;   // 规格
	private TextView num;   // 数量
	private TextView price;   // 价格
	
	public TextView getIscheck() {
		return ischeck;
	}
	public void setIscheck(TextView ischeck) {
		this.ischeck = ischeck;
	}
	public TextView getGuige() {
		return guige;
	}
	public void setGuige(TextView guige) {
		this.guige = guige;
	}
	public TextView getNum() {
		return num;
	}
	public void setNum(TextView num) {
		this.num = num;
	}
	public TextView getPrice() {
		return price;
	}
	public void setPrice(TextView price) {
		this.price = price;
	}
	public TextView getProName() {
		return proName;
	}
	public void setProName(TextView proName) {
		this.proName = proName;
	}
	public TextView getProImg() {
		return proImg;
	}
	public void setProImg(TextView proImg) {
		this.proImg = proImg;
	}
	public TextView getProId() {
		return proId;
	}
	public void setProId(TextView proId) {
		this.proId = proId;
	}
}
