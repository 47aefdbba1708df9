/*
 * Builds notice list rows for NoticeData items on top of BaseListAdapter, which supplies list,
 * context and footerView. Each row shows the title, source, release date and ids through a
 * NoticeDataView kept as the row's tag. It shows either the score block or the sub block,
 * depending on the item's epid.
 */
package galnevan.xjyt.zyxkC.homescreen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.NoticeData;
import galnevan.xjyt.zyxkC.homescreen.view.NoticeDataView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**公告通知
 * @ClassName NoticeBulletinAdapter
 */
public class NoticeBulletinAdapter extends BaseListAdapter {
	private LinearLayout linear_score,linear_sub;
	private TextView tv_score;
	public NoticeBulletinAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		NoticeData onic = (NoticeData) list.get(position);
		NoticeDataView oniv = null;
		// A new row is inflated when there is no view to reuse or the offered view is the footer;
		// otherwise the holder from the tag is reused.
		if (convertView == null || (convertView == footerView && convertView != null)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_notice_bulletin_item, null);
			oniv = new NoticeDataView();
			oniv.setTitle((TextView) convertView.findViewById(R.id.title));
			oniv.setOrigin((TextView) convertView.findViewById(R.id.origin));
			oniv.setRelease_date((TextView) convertView.findViewById(R.id.release_date));
			oniv.setId((TextView) convertView.findViewById(R.id.id));
			oniv.setEqid((TextView) convertView.findViewById(R.id.eqid));
			convertView.setTag(oniv);
		} else {
			oniv = (NoticeDataView) convertView.getTag();
		}
		// These views are not in the holder, so each call finds them again in the current row.
		linear_score = (LinearLayout) convertView.findViewById(R.id.linear_score);
		linear_sub = (LinearLayout) convertView.findViewById(R.id.linear_sub);
		tv_score = (TextView) convertView.findViewById(R.id.tv_score);
		
		// Items without an epid show linear_sub; items with one show linear_score and the score
		// text.
		if (StringUtil.isEmpty(onic.getEpid())) {
			linear_score.setVisibility(View.GONE);
			linear_sub.setVisibility(View.VISIBLE);
		}else{
			linear_score.setVisibility(View.VISIBLE);
			linear_sub.setVisibility(View.GONE);
		}
		tv_score.setText(onic.getScore());
		
		oniv.getTitle().setText(onic.getTitle());
		// An empty origin falls back to the fixed text "未知来源" ("unknown source").
		if (StringUtil.isEmpty(onic.getOrigin())) {
			oniv.getOrigin().setText("未知来源");
		}else{
			oniv.getOrigin().setText(onic.getOrigin());
		}
		oniv.getRelease_date().setText(onic.getRelease_date());
		oniv.getId().setText(onic.getId());
		// The eqid view holds the item's epid.
		oniv.getEqid().setText(onic.getEpid());
		return convertView;
	}
}
