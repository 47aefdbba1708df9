/*
 * Holds the TextViews that display one product batch's fields. Each getter returns the stored view
 * and each setter stores the given reference unchanged; all eight fields start null, and nothing
 * is computed or validated.
 */
package galnevan.xjyt.zyxkC.order.view;

import android.widget.TextView;

public class ProductBatchesView {
	private TextView id;
	private TextView pbName;   // 批次名称
	/**
	 * o2_concentration has no label comment but is stored and returned like the other
	 * concentration views.
	 */
	private TextView o2_concentration;
	private TextView toxic_gas_concentration;   //有毒气体浓度
	private TextView lel_concentration;   // 可燃气体浓度
	private TextView address;   // 存放地点
	/**
	 * url holds a view whose text carries the guide link, not the link string itself.
	 */
	private TextView url;   // 技术指南
	private TextView regionid;   // 区域id
	
	public TextView getRegionid() {
		return regionid;
	}
	public void setRegionid(TextView regionid) {
		this.regionid = regionid;
	}
	public void setUrl(TextView url) {
		this.url = url;
	}
	public TextView getUrl() {
		return url;
	}
	public TextView getLel_concentration() {
		return lel_concentration;
	}
	public void setLel_concentration(TextView lel_concentration) {
		this.lel_concentration = lel_concentration;
	}
	public TextView getAddress() {
		return address;
	}
	public void setAddress(TextView address) {
		this.address = address;
	}
	public TextView getO2_concentration() {
		return o2_concentration;
	}
	public void setO2_concentration(TextView o2_concentration) {
		this.o2_concentration = o2_concentration;
	}
	public TextView getToxic_gas_concentration() {
		return toxic_gas_concentration;
	}
	public void setToxic_gas_concentration(TextView toxic_gas_concentration) {
		this.toxic_gas_concentration = toxic_gas_concentration;
	}
	public TextView getId() {
		return id;
	}
	public void setId(TextView id) {
		this.id = id;
	}
	public TextView getPbName() {
		return pbName;
	}
	public void setPbName(TextView pbName) {
		this.pbName = pbName;
	}
}
