/*
 * Builds menu list rows for NoticeData items on top of BaseListAdapter2, which supplies list,
 * context, activity and footerView. Each row shows the title, menu name and code, source, date and
 * ids, plus a menu image loaded from URL_BASE. It shows either the score block or the sub block,
 * depending on whether the item has an epid.
 */
package galnevan.xjyt.zyxkC.homescreen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.NoticeData;
import galnevan.xjyt.zyxkC.homescreen.view.NoticeDataView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class MenuNameAdapter extends BaseListAdapter2 {
	private LinearLayout linear_score,linear_sub;
	private TextView tv_score;
	private ImageView img_pic;
	ImageLoader imageLoader=new ImageLoader(context);
	public MenuNameAdapter(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	public View getDataView(int position, View convertView) {
		NoticeData onic = (NoticeData) list.get(position);
		NoticeDataView oniv = null;
		// A fresh row is inflated when there is nothing to reuse or the given view is the footer;
		// otherwise the NoticeDataView in the tag is reused.
		if (convertView == null || (convertView == footerView && convertView != null)) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xml_menu_name_item, null);
			oniv = new NoticeDataView();
			oniv.setTitle((TextView) convertView.findViewById(R.id.title));
			oniv.setOrigin((TextView) convertView.findViewById(R.id.origin));
			oniv.setRelease_date((TextView) convertView.findViewById(R.id.release_date));
			oniv.setId((TextView) convertView.findViewById(R.id.id));
			oniv.setEqid((TextView) convertView.findViewById(R.id.eqid));
			oniv.setName((TextView) convertView.findViewById(R.id.name));
			oniv.setCode((TextView) convertView.findViewById(R.id.code));
			
			convertView.setTag(oniv);
		} else {
			oniv = (NoticeDataView) convertView.getTag();
		}
		// These views are not kept in the holder, so each call looks them up again in the row.
		linear_score = (LinearLayout) convertView.findViewById(R.id.linear_score);
		linear_sub = (LinearLayout) convertView.findViewById(R.id.linear_sub);
		tv_score = (TextView) convertView.findViewById(R.id.tv_score);
		img_pic = (ImageView) convertView.findViewById(R.id.img_pic);

		if (!StringUtil.isEmpty(onic.getMenuUrl())) {
			// The menu URL loses its first character before URL_BASE is added, so "/img/a.png"
			// loads URL_BASE + "img/a.png". An empty URL clears the image so recycled rows show
			// none.
			imageLoader.DisplayImage( http.URLConstant.URL_BASE+onic.getMenuUrl().substring(1), activity, img_pic);
		} else {
			imageLoader.DisplayImage("", activity, img_pic);
			img_pic.setImageDrawable(null);
		}
		
		// An empty epid shows linear_sub and hides linear_score; a non-empty one does the reverse.
		if (StringUtil.isEmpty(onic.getEpid())) {
			linear_score.setVisibility(View.GONE);
			linear_sub.setVisibility(View.VISIBLE);
		}else{
			linear_score.setVisibility(View.VISIBLE);
			linear_sub.setVisibility(View.GONE);
		}
		tv_score.setText(onic.getScore());
		
		oniv.getTitle().setText(onic.getTitle());
		oniv.getName().setText(onic.getMenuName());
		oniv.getCode().setText(onic.getMenuCode());
		
		// An empty origin is shown as the fixed text "未知来源" ("unknown source").
		if (StringUtil.isEmpty(onic.getOrigin())) {
			oniv.getOrigin().setText("未知来源");
		}else{
			oniv.getOrigin().setText(onic.getOrigin());
		}
		oniv.getRelease_date().setText(onic.getRelease_date());
		oniv.getId().setText(onic.getId());
		// The eqid view is filled from getEpid, the same value that chose the visible block above.
		oniv.getEqid().setText(onic.getEpid());
		return convertView;
	}
}
