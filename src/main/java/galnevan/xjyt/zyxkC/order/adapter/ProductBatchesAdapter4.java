/*
 * Renders RiskConQueryClass risk records with description, factor, harm, grade, consequence,
 * assessment level, solution name, a numbered heading and a score line whose letters depend on
 * addkind. Only the description TextView is cached in the ProductBatchesView tag. The other nine
 * views are found again on every bind and stored in fields, which therefore point at the last row
 * bound.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.entity.RiskConQueryClass;
import galnevan.xjyt.zyxkC.order.view.ProductBatchesView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class ProductBatchesAdapter4 extends BaseListAdapter {

	private TextView tv_factor;//因素
	private TextView tv_harmid;//危害
	private TextView tv_gradeid;//级别
	private TextView tv_czzyfx;//后果

	private TextView tv_num;
	private TextView tv_assesslevel;

	private TextView tv_zyfx;
	private TextView tv_wxname;
 	private TextView tv_solution_name;

	public ProductBatchesAdapter4(Context context, Activity a) {
		super(context, a);
	}

	public View getDataView(int index, View convertView) {

		// The cast assumes every list entry is a RiskConQueryClass.
		RiskConQueryClass pbc = (RiskConQueryClass) list.get(index);
		ProductBatchesView pbv;
		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_main_order_product_batchesatches_item4, null);
			pbv = new ProductBatchesView();
			pbv.setPbName((TextView) convertView.findViewById(R.id.tv_intro));//描述
			convertView.setTag(pbv);
		} else
			pbv = (ProductBatchesView) convertView.getTag();
		// These lookups run on every bind because the tag caches only the description view.
		tv_factor = (TextView) convertView.findViewById(R.id.tv_factor);
		tv_harmid = (TextView) convertView.findViewById(R.id.tv_harmid);
		tv_gradeid = (TextView) convertView.findViewById(R.id.tv_gradeid);
		tv_num = (TextView) convertView.findViewById(R.id.tv_num);
		tv_wxname = (TextView) convertView.findViewById(R.id.tv_wxname);
		tv_assesslevel = (TextView) convertView.findViewById(R.id.tv_assesslevel);
		tv_solution_name = (TextView) convertView.findViewById(R.id.tv_solution_name);
		tv_zyfx = (TextView) convertView.findViewById(R.id.tv_zyfx);
		tv_czzyfx = (TextView) convertView.findViewById(R.id.tv_czzyfx);



		pbv.getPbName().setText(pbc.getDescs());
		tv_factor.setText(pbc.getFactor());
		tv_harmid.setText(pbc.getHarmid());
		tv_gradeid.setText(pbc.getGradeid());
		 // The consequence text fills tv_czzyfx.
		 tv_czzyfx.setText(pbc.getConsequence());
		// The assess level and solution name are set only when non-empty. An empty value clears
		// the text a recycled row already had.
		if (!StringUtil.isEmpty(pbc.getAssesslevel())){
			tv_assesslevel.setText(pbc.getAssesslevel());
		} else {
			tv_assesslevel.setText("");
		}
		if (!StringUtil.isEmpty(pbc.getSolution_name())){
			tv_solution_name.setText(pbc.getSolution_name());
		} else {
			tv_solution_name.setText("");
		}
		// Empty score values are replaced with "" on the list item itself, so the concatenation
		// below prints "L" instead of "Lnull" for a null value. The cleanup changes the data
		// object, not just the display.
		if (StringUtil.isEmpty(pbc.getL_num())){
			pbc.setL_num("");
		}
		if (StringUtil.isEmpty(pbc.getS_num())){
			pbc.setS_num("");
		}
		if (StringUtil.isEmpty(pbc.getR_num())){
			pbc.setR_num("");
		}

		if (StringUtil.isEmpty(pbc.getE_num())){
			pbc.setE_num("");
		}
		if (StringUtil.isEmpty(pbc.getC_num())){
			pbc.setC_num("");
		}
		if (StringUtil.isEmpty(pbc.getD_num())){
			pbc.setD_num("");
		}

		// The heading follows the position, so index 2 shows "主要风险3:".
		tv_zyfx.setText("主要风险" +(index + 1) +":");


		// "0" shows L S R, e.g. "L3 S2 R6". "1" shows L E C D. Any other value, including null,
		// shows C D E L and clears tv_wxname.
		if ("0".equals(pbc.getAddkind())){
			tv_wxname.setText("单元风险");
			tv_num.setText("L"+pbc.getL_num()+" S"+pbc.getS_num()+" R"+pbc.getR_num());
		}else if ("1".equals(pbc.getAddkind())){
			tv_wxname.setText("步骤风险");

			// With L=1, E=2, C=3 and D=4 this shows "L1 E2 C3 D4".
			tv_num.setText("L"+pbc.getL_num()+" E"+pbc.getE_num()+" C"+pbc.getC_num()+" D"+pbc.getD_num());
		}else {
			tv_wxname.setText("");
			// The same values give "C3 D4 E2 L1" in this branch.
			tv_num.setText("C"+pbc.getC_num()+" D"+pbc.getD_num()+" E"+pbc.getE_num()+" L"+pbc.getL_num());
		}

		return convertView;
	}

}
