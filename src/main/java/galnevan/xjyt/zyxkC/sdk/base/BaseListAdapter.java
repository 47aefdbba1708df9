package galnevan.xjyt.zyxkC.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.sdk.activity.FooterView;

/**
 * 基本数据列表适配器，继承自BaseAdapter。
 */
public abstract class BaseListAdapter extends BaseAdapter {
	/**
	 * 脚部视图
	 */
	protected FooterView footerView;

	protected View.OnClickListener footerViewOnClickListener;
	/**
	 * 是否有更多
	 */
	protected boolean haveMore = true;
	/**
	 * 数据列表
	 */
	protected List<Object> list = new ArrayList<Object>(0);
	/**
	 * Activity
	 */
	protected Activity activity;
	protected Context context;

	public BaseListAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	/**
	 * @Title: setHaveMore
	 * @Description: 设置是否有更多
	 * 
	 * @param haveMore
	 * @return: void
	 */
	public void setHaveMore(boolean haveMore) {
		this.haveMore = haveMore;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 最后一项显示为脚部视图
		if (position == list.size() - 1) {
			// The entry at the last position never reaches getDataView; that slot always shows the
			// footer. The layout params are rebuilt on each call, using the activity's display
			// width, so activity must be set.
			AbsListView.LayoutParams pl = new AbsListView.LayoutParams(
					getDisplayWidth(), AbsListView.LayoutParams.WRAP_CONTENT);

			// The footer is built once and reused. A listener passed to
			// setFooterViewOnClickListener later is not attached to an existing footer.
			if (footerView == null) {
				footerView = new FooterView(parent.getContext());
				footerView.setOnClickListener(footerViewOnClickListener);
			}
			footerView.setLayoutParams(pl);
			if (haveMore) {
				footerView.setStatus(1);
			} else {
				// With no more data and an even, non-empty size (say 4 entries), the footer
				// collapses to zero height; with 3 it stays visible. Each call starts from the full
				// height again.
				if (list.size() > 0 && (list.size() % 2 == 0)) {
					pl.height = 0;
					footerView.setLayoutParams(pl);
				}

				footerView.setStatus(0);
			}
			return footerView;
		}
		return getDataView(position, convertView);
	}

	private int getDisplayWidth() {
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		return width;
	}

	/**
	 * 
	 * @return: 获取此适配器中的所有列表数据.
	 */
	public List<Object> getList() {
		return list;
	}

	/**
	 * 设置适配器中的数据列表
	 * 
	 * @param list
	 *            list数据.
	 */
	public void setList(List<Object> list) {
		// Stores the given reference, so later changes to that list show here after
		// notifyDataSetChanged.
		this.list = list;
	}

	public void setFooterViewStatus(int status) {
		if (footerView != null) {
			footerView.setStatus(status);
		}
	}

	public FooterView getFooterView() {
		return footerView;
	}

	/**
	 * 获取数据视图
	 * 
	 * @param position
	 * @param convertView
	 * @return: View
	 */
	public abstract View getDataView(int position, View convertView);

	public void setFooterViewOnClickListener(View.OnClickListener onClickListener) {
		footerViewOnClickListener = onClickListener;
	}
}
