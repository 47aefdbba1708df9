/*
 * Lists gas-test history records (ProductBatchesClass) as timeline rows on BaseListAdapter.
 * getDataView caches five core TextViews in a ProductBatchesView tag. On every call it looks up
 * the remaining sections, hides every optional one, and shows each only when its value is
 * non-empty. The timeline lines are trimmed at the first and next-to-last positions. A signature,
 * when present, is loaded from URL_BASE plus its path and opens ShowPic when tapped.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.activity.ShowPic;
import galnevan.xjyt.zyxkC.order.entity.ProductBatchesClass;
import galnevan.xjyt.zyxkC.order.view.ProductBatchesView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class GasHisAdapter extends BaseListAdapter {
	private TextView line1, line2;
	private LinearLayout linear_remark ;
	private TextView tv_remark ;
	private LinearLayout linear_qm ;
	private ImageView image_qm ;
	/**
	 * Created once per adapter and reused for every row's signature image.
	 */
	private ImageLoader il = new ImageLoader(context) ;

	/**
	 * Like the other view fields, these are re-pointed at the current row's views on each bind and
	 * carry nothing between calls.
	 */
	private LinearLayout llYdqtnd , llCond , llHsnd ,  llLhq , llQtqt , llCswz ;
	private TextView tvCond , tvHsnd , tvLhq , tvQtqt ;

	public GasHisAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		ProductBatchesClass pbc = (ProductBatchesClass) list.get(position);
		ProductBatchesView pbv;

		if (convertView == null
				|| (convertView != null && convertView == footerView)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_main_gas_history_item, null);
			pbv = new ProductBatchesView();
			pbv.setPbName((TextView) convertView
					.findViewById(R.id.tv_checkTimeS));
			pbv.setAddress((TextView) convertView.findViewById(R.id.tv_address));
			pbv.setLel_concentration((TextView) convertView
					.findViewById(R.id.tv_Lel_concentration));
			pbv.setO2_concentration((TextView) convertView
					.findViewById(R.id.tv_O2_concentration));
			pbv.setToxic_gas_concentration((TextView) convertView
					.findViewById(R.id.tv_Toxic_gas_concentration));
			convertView.setTag(pbv);
		} else {
			pbv = (ProductBatchesView) convertView.getTag();
		}
		line1 = (TextView) convertView.findViewById(R.id.line1);
		line2 = (TextView) convertView.findViewById(R.id.line2);
		tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
		linear_remark = (LinearLayout) convertView.findViewById(R.id.linear_remark);

		linear_qm = (LinearLayout) convertView.findViewById(R.id.linear_qm);
		image_qm = (ImageView) convertView.findViewById(R.id.image_qm);

		llYdqtnd = (LinearLayout) convertView.findViewById(R.id.ll_ydqtnd) ;
		llCond = (LinearLayout) convertView.findViewById(R.id.ll_cond) ;
		tvCond = (TextView) convertView.findViewById(R.id.tv_cond) ;
		llHsnd = (LinearLayout) convertView.findViewById(R.id.ll_hsnd) ;
		tvHsnd = (TextView) convertView.findViewById(R.id.tv_hsnd) ;
		llLhq = (LinearLayout) convertView.findViewById(R.id.ll_lhq) ;
		tvLhq = (TextView) convertView.findViewById(R.id.tv_lhq) ;
		llQtqt = (LinearLayout) convertView.findViewById(R.id.ll_qtqt) ;
		tvQtqt = (TextView) convertView.findViewById(R.id.tv_qtqt) ;
		llCswz = (LinearLayout) convertView.findViewById(R.id.ll_cswz) ;
		// 默认隐藏
		linear_remark.setVisibility(View.GONE);
		// 隐藏
		llYdqtnd.setVisibility(View.GONE);
		llCond.setVisibility(View.GONE);
		llHsnd.setVisibility(View.GONE);
		llLhq.setVisibility(View.GONE);
		llQtqt.setVisibility(View.GONE);
		llCswz.setVisibility(View.GONE);

		pbv.getPbName().setText(pbc.getCheck_time());
		pbv.getAddress().setText(pbc.getAddress());
		// 爆炸下限
		pbv.getLel_concentration().setText(pbc.getLel_concentration());
		// 氧气
		pbv.getO2_concentration().setText(pbc.getO2_concentration());
		// 有毒气体浓度
		pbv.getToxic_gas_concentration().setText(pbc.getToxic_gas_concentration());

		// Each optional section appears only for a non-null, non-empty value, so an empty co_ppm
		// leaves llCond hidden.
		if (pbc.getCo_ppm() != null && !pbc.getCo_ppm().isEmpty()) {
			llCond.setVisibility(View.VISIBLE);
			tvCond.setText(pbc.getCo_ppm());
		}
		if (pbc.getHs_ppm() != null && !pbc.getHs_ppm().isEmpty()) {
			llHsnd.setVisibility(View.VISIBLE);
			tvHsnd.setText(pbc.getHs_ppm());
		}
		if (pbc.getPpm() != null && !pbc.getPpm().isEmpty()) {
			llLhq.setVisibility(View.VISIBLE);
			tvLhq.setText(pbc.getPpm());
		}
		if (pbc.getQt_ppm() != null && !pbc.getQt_ppm().isEmpty()) {
			llQtqt.setVisibility(View.VISIBLE);
			tvQtqt.setText(pbc.getQt_ppm());
		}
		if (pbc.getRemark() != null && !pbc.getRemark().isEmpty()) {
			linear_remark.setVisibility(View.VISIBLE);
			tv_remark.setText(pbc.getRemark());
		}

		// These two rows only have their visibility decided here; their text was already written
		// through the holder above.
		if (pbc.getToxic_gas_concentration() != null && !pbc.getToxic_gas_concentration().isEmpty()) {
			llYdqtnd.setVisibility(View.VISIBLE);
		}
		if (pbc.getAddress() != null && !pbc.getAddress().isEmpty()) {
			llCswz.setVisibility(View.VISIBLE);
		}


		// Both lines start visible so a recycled row keeps no hidden line. For a list of 5,
		// position 0 hides line1 and position 3 hides line2. With size 2, position 0 is both first
		// and next-to-last, so the last check hides both.
		line1.setVisibility(View.VISIBLE);
		line2.setVisibility(View.VISIBLE);
		if (position == 0) {
			line1.setVisibility(View.INVISIBLE);
			line2.setVisibility(View.VISIBLE);
		}
		if (position == list.size() - 2) {
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.INVISIBLE);
		}
		if (position == list.size() - 2 && position == 0) {
			line1.setVisibility(View.INVISIBLE);
			line2.setVisibility(View.INVISIBLE);
		}
		/**
		 * 签名
		 */
		if (!StringUtil.isEmpty(pbc.getSiginture())) {
			linear_qm.setVisibility(View.VISIBLE);
			// The signature path loses its first character before being appended to URL_BASE; the
			// click handler builds the same address for ShowPic.
			il.DisplayImage(http.URLConstant.URL_BASE + pbc.getSiginture().substring(1), activity, image_qm);

			// 签名查看
			image_qm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!StringUtil.isEmpty(pbc.getSiginture())) {
						Intent intent = new Intent();
						intent.putExtra("url", http.URLConstant.URL_BASE + pbc.getSiginture().substring(1));
						intent.setClass(activity, ShowPic.class);
						activity.startActivity(intent);
					}
				}
			});
		} else {
			linear_qm.setVisibility(View.GONE);
		}

		return convertView;
	}

}
