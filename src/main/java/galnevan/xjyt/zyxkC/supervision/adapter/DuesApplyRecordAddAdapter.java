/*
 * Renders one row per FinanceDetailClass item from the inherited list, using the view-holder
 * pattern. getDataView inflates xml_add_detail_item_dues only when there is no view to recycle or
 * the offered view is the footer. At that point it finds the eleven text views once and stores
 * them in a FinanceDetailView set as the row's tag. Later calls pull that holder back from the tag
 * and skip the lookups. Every call then writes all eleven values from the item, so a recycled row
 * never keeps text from an earlier position.
 */
package galnevan.xjyt.zyxkC.supervision.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.financereimbursement.entity.FinanceDetailClass;
import galnevan.xjyt.zyxkC.financereimbursement.view.FinanceDetailView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class DuesApplyRecordAddAdapter extends BaseListAdapter{

	public DuesApplyRecordAddAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		FinanceDetailClass gsc = (FinanceDetailClass) list.get(position);
		FinanceDetailView gsv;
		// A footer view is never reused as a data row; it is replaced by a freshly inflated row,
		// just as when no view is offered at all.
		if ((convertView == null) || (convertView == footerView)) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_add_detail_item_dues, null);
			gsv = new FinanceDetailView();
			gsv.setId((TextView) convertView.findViewById(R.id.id));
			gsv.setKsTime((TextView) convertView.findViewById(R.id.tv_kstime));
			gsv.setJsTime((TextView) convertView.findViewById(R.id.tv_jstime));
			
			gsv.setStartAddress((TextView) convertView.findViewById(R.id.startAddress));
			gsv.setDays((TextView) convertView.findViewById(R.id.num));
			gsv.setEndAddress((TextView) convertView.findViewById(R.id.endAddress));
			gsv.setSubsidy((TextView) convertView.findViewById(R.id.bznum));
			gsv.setLongDistanceFee((TextView) convertView.findViewById(R.id.ctfnum));
			gsv.setCityFee((TextView) convertView.findViewById(R.id.snfnum));
			gsv.setHotelFee((TextView) convertView.findViewById(R.id.zsnum));
			gsv.setRemark((TextView) convertView.findViewById(R.id.remark));
			convertView.setTag(gsv);
		} else {
			gsv = (FinanceDetailView) convertView.getTag();
		}
		gsv.getId().setText(gsc.getId());
		gsv.getKsTime().setText(gsc.getKsTime());
		gsv.getJsTime().setText(gsc.getJsTime());
		gsv.getStartAddress().setText(gsc.getStartAddress());
		gsv.getDays().setText(gsc.getDays());
		gsv.getEndAddress().setText(gsc.getEndAddress());
		gsv.getSubsidy().setText(gsc.getSubsidy());
		gsv.getLongDistanceFee().setText(gsc.getLongDistanceFee());
		gsv.getCityFee().setText(gsc.getCityFee());
		gsv.getHotelFee().setText(gsc.getHotelFee());
		gsv.getRemark().setText(gsc.getRemark());
		return convertView;
	}


}
