/*
 * Binds TreasuryCategoryClass items into rows of xml_partybuilding_sylist_item as a name, a count
 * with a 笔 suffix, and a progress bar. The bar's progress is the item's topnum divided by maxex,
 * which is its treacatSum divided by 100. The first five positions each get their own progress
 * drawable. maxex and progressDrawable are fields that persist across calls, so a row that skips
 * an assignment reuses the value from the last row bound.
 */
package galnevan.xjyt.zyxkC.homescreen.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Random;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.TreasuryCategoryClass;
import galnevan.xjyt.zyxkC.homescreen.view.TreasuryCategoryView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class TreasuryCategoryAdapter2 extends BaseListAdapter {

	/**
	 * Set from the constructor argument and used for inflation and drawable lookup in getDataView.
	 */
	Context context;
	public TreasuryCategoryAdapter2(Context context, Activity activity) {
		super(context, activity);
		this.context = context;
	}

	private Double maxex = 0.0;
	String r, g, b;
	Drawable progressDrawable;
	private ProgressBar pb;

	@Override
	public View getDataView(final int position, View convertView) {

		TreasuryCategoryClass tcc = (TreasuryCategoryClass) list.get(position);
		TreasuryCategoryView tcv;

		if (convertView == null || convertView == footerView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xml_partybuilding_sylist_item, null);
			tcv = new TreasuryCategoryView();
			tcv.setTreacatName((TextView) convertView.findViewById(R.id.pro_name));
			tcv.setTreacatSum((TextView) convertView.findViewById(R.id.num));
			convertView.setTag(tcv);
		} else {
			tcv = (TreasuryCategoryView) convertView.getTag();
		}
		pb = (ProgressBar) convertView.findViewById(R.id.pb);

		// Each call draws three values in 0 to 255 and formats them as two-digit uppercase hex,
		// padding a single digit with a leading zero, so 10 becomes "A" and then "0A".
		Random rnd = new Random();
		r = Integer.toHexString(rnd.nextInt(256)).toUpperCase();
		g = Integer.toHexString(rnd.nextInt(256)).toUpperCase();
		b = Integer.toHexString(rnd.nextInt(256)).toUpperCase();

		r = r.length() == 1 ? "0" + r : r;
		g = g.length() == 1 ? "0" + g : g;
		b = b.length() == 1 ? "0" + b : b;

		/************** 主题进度条的实现方法 **************/
		if (!StringUtil.isEmpty(tcc.getTreacatSum())) {
			maxex = Double.parseDouble(tcc.getTreacatSum()) / 100;
		}
		if (!StringUtil.isEmpty(tcc.getTopnum()))
			pb.setProgress((int) ((Integer.parseInt(tcc.getTopnum())) / maxex));

		// Positions 0 to 4 each pick a distinct drawable; later positions get no assignment and
		// reuse whichever drawable was loaded last.
		if (position == 0) {
			progressDrawable = context.getResources().getDrawable(
					R.drawable.progress_ckpl2);
		} else if (position == 1) {
			progressDrawable = context.getResources().getDrawable(
					R.drawable.progress_ckpl);
		} else if (position == 2) {
			progressDrawable = context.getResources().getDrawable(
					R.drawable.progress_ckpl3);
		} else if (position == 3) {
			progressDrawable = context.getResources().getDrawable(
					R.drawable.progress_ckpl4);
		} else if (position == 4) {
			progressDrawable = context.getResources().getDrawable(
					R.drawable.progress_ckpl5);
		}

		pb.setProgressDrawable(progressDrawable);

		tcv.getTreacatName().setText(tcc.getTopname());
		// The count joins topnum to the suffix, so an empty topnum shows only the suffix and a
		// null one shows "null" before it.
		tcv.getTreacatSum().setText(tcc.getTopnum() + "笔");

		return convertView;

	}

}
