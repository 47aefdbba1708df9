/*
 * Turns each FinanceDetailClass item of the inherited list into one row of the staff detail
 * layout, showing its id, start and end times, start and end addresses, days, city fee, hotel fee
 * and remark. Child views are looked up once per inflated row and kept in a FinanceDetailView tag,
 * so later binds only copy text into them.
 */
package galnevan.xjyt.zyxkC.specialtopic.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.entity.FinanceDetailClass;
import galnevan.xjyt.zyxkC.financereimbursement.view.FinanceDetailView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class CheckinStaffAdapter extends BaseListAdapter {

	public CheckinStaffAdapter (Context context,Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		FinanceDetailClass gsc = (FinanceDetailClass) list.get(position);
		FinanceDetailView gsv;
		// A recycled footer view is treated like no view at all: a fresh row is inflated, so the
		// getTag cast in the else branch only ever meets a holder this method stored.
		if (convertView == null || (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_add_detail_item_staff, null);
			// 页面信息窗
			gsv = new FinanceDetailView();
			gsv.setId((TextView) convertView.findViewById(R.id.id));
			gsv.setKsTime((TextView) convertView.findViewById(R.id.tv_kstime));
			gsv.setJsTime((TextView) convertView.findViewById(R.id.tv_jstime));
			gsv.setStartAddress((TextView) convertView.findViewById(R.id.startAddress));
			gsv.setDays((TextView) convertView.findViewById(R.id.num));
			gsv.setEndAddress((TextView) convertView.findViewById(R.id.endAddress));
			gsv.setCityFee((TextView) convertView.findViewById(R.id.snfnum));
			gsv.setHotelFee((TextView) convertView.findViewById(R.id.zsnum));
			gsv.setRemark((TextView) convertView.findViewById(R.id.remark));
			convertView.setTag(gsv);
		} else {
			gsv = (FinanceDetailView) convertView.getTag();
		}
		// Every field is rewritten on each bind, so a recycled row never keeps text from the item
		// it showed before.
		gsv.getId().setText(gsc.getId());
		gsv.getKsTime().setText(gsc.getKsTime());
		gsv.getJsTime().setText(gsc.getJsTime());
		gsv.getStartAddress().setText(gsc.getStartAddress());
		gsv.getDays().setText(gsc.getDays());
		gsv.getEndAddress().setText(gsc.getEndAddress());
		gsv.getCityFee().setText(gsc.getCityFee());
		gsv.getHotelFee().setText(gsc.getHotelFee());
		gsv.getRemark().setText(gsc.getRemark());
		return convertView;
	}
}
