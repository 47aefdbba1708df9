/*
 * Binds stock records to list rows through a StockView holder kept as the view tag. A new view is
 * inflated only when no view is recycled or the recycled one is the footer. On each bind, the
 * record's title, content, da and id are written into the code, tv_content, tv_sj and id
 * TextViews.
 */
package galnevan.xjyt.zyxkC.stock.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.stock.entity.StocktInfoClass;
import galnevan.xjyt.zyxkC.stock.view.StockView;

public class StockCheckAdapter extends BaseListAdapter2 {
        public StockCheckAdapter(Context context, Activity activity) {
		super(context, activity);
	}

    /**
     * Field initializers run after the super constructor, so activity here is whatever
     * BaseListAdapter2 set during construction.
     */
    ImageLoader imageLoader = new ImageLoader(activity);
	@Override
	public View getDataView(int position, View convertView) {

		final StocktInfoClass sc = (StocktInfoClass) list.get(position);
		StockView sv;
		// The footer view carries no StockView tag, so it is never reused for a data row.
		if (convertView == null || (convertView != null && convertView == footerView)) { 
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_stock_list_item, null);			
			sv = new StockView();
			sv.setName((TextView)convertView.findViewById(R.id.code));
			sv.setKc((TextView)convertView.findViewById(R.id.tv_content));
			sv.setGuige((TextView)convertView.findViewById(R.id.tv_sj)); 
			sv.setFund((TextView)convertView.findViewById(R.id.fund));
			sv.setId((TextView)convertView.findViewById(R.id.id));
			sv.setWarehousename((TextView)convertView.findViewById(R.id.warehousename));
			convertView.setTag(sv);
		} else {
			sv = (StockView) convertView.getTag();
		}
		sv.getName().setText(sc.getTitle());
		sv.getKc().setText(sc.getContent());
		sv.getGuige().setText(sc.getDa());
		sv.getId().setText(sc.getId());
		return convertView;
	}
}
