/*
 * Renders ResourceFile entries as media rows from study_video_item. Title, URL, id and kind go
 * through a cached VideoView holder. Size, update time, viewer count, favourite icons and
 * file-type icon are looked up on each call. The file size is formatted as KB or MB. The entry's
 * resUrl is set from its file URL, and its suffix then picks the type icon.
 */
package galnevan.xjyt.zyxkC.learningplatform.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.entity.ResourceFile;
import galnevan.xjyt.zyxkC.learningplatform.view.VideoView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class VideoListAdapter extends BaseListAdapter {

	private ImageView img_sp_sc;
	private ImageView img_sp_qxsc;
	private ImageView img_type;
	private TextView tv_size;
	private TextView tv_time;
	private TextView tv_seenum;

	public VideoListAdapter(Context context, Activity activity) {
		super(context, activity);

	}

	@Override
	public View getDataView(int position, View convertView) {
		final ResourceFile video = (ResourceFile) list.get(position);
		VideoView holder;
		// Only a non-null, non-footer view is reused through its tag. Otherwise a fresh row and
		// holder are created.
		if (convertView != null
				&& (convertView == null || convertView != footerView)) {
			holder = (VideoView) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.study_video_item, null);
			holder = new VideoView();
			holder.setVideo_title((TextView) convertView
					.findViewById(R.id.video_title));
			holder.setVideo_url((TextView) convertView
					.findViewById(R.id.video_url));
			holder.setVideo_id((TextView) convertView
					.findViewById(R.id.video_id));
			holder.setVideo_type((TextView) convertView
					.findViewById(R.id.video_type));
			convertView.setTag(holder);
		}

		// These views are not kept in the holder, so they are looked up again per row and stored
		// in fields that each call overwrites.
		tv_size = (TextView) convertView.findViewById(R.id.tv_size);
		tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		tv_seenum = (TextView) convertView.findViewById(R.id.tv_seenum);
		img_sp_sc = (ImageView) convertView.findViewById(R.id.img_sp_sc);
		img_sp_qxsc = (ImageView) convertView.findViewById(R.id.img_sp_qxsc);
		img_type = (ImageView) convertView.findViewById(R.id.img_type);

		if (!StringUtil.isEmpty(video.getFilesize())) {
			// Long.parseLong throws on a non-numeric size; sizes past int range (over 2GB) are read
			// whole. Exactly 1048576 bytes is not above the limit, so it shows as "1024KB".
			if (Long.parseLong(video.getFilesize()) > 1024 * 1024) {
				// Multiplying by 100 before the long division keeps two decimals, truncated. For
				// example, 1572864 bytes gives 150, and 150/100F gives "1.5MB". 1500000 bytes
				// gives 143, which shows as "1.43MB".
				tv_size.setText((Long.parseLong(video.getFilesize()) * 100L
						/ (1024 * 1024) / 100F)
						+ "MB");
			} else {
				// Integer division drops the remainder, so 1500 bytes shows as "1KB".
				tv_size.setText((Long.parseLong(video.getFilesize()) / 1024)
						+ "KB");
			}
		} else {
			// A null or empty size is shown as "0KB" rather than parsed.
			tv_size.setText(0 + "KB");
		}
		tv_time.setText(video.getUpdatime());
		// The study count is inserted into the fixed viewer-count phrase. A null count appears as
		// the text null.
		tv_seenum.setText("已有" + video.getStudy_num() + "人观看");
		// Any other value, including null, shows the collect icon and hides the cancel icon.
		// Exactly one of the two is visible.
		if ("1".equals(video.getCollected())) {// 1代表已收藏
			img_sp_sc.setVisibility(View.GONE);
			img_sp_qxsc.setVisibility(View.VISIBLE);
		} else {
			img_sp_sc.setVisibility(View.VISIBLE);
			img_sp_qxsc.setVisibility(View.GONE);
		}
		video.setResUrl(video.getFileurl());// 当前视频的存放地址

		// 设置ListView里 item的内容(text,id...)
		holder.getVideo_title().setText(video.getTitle());
		// getResUrl now returns the file URL copied above, so the displayed URL and the suffix
		// checks below both use fileurl.
		holder.getVideo_url().setText(video.getResUrl());
		holder.getVideo_id().setText(video.getId());
		holder.getVideo_type().setText(video.getKind());

		// 根据后缀设置文件类型图标
		if (!StringUtil.isEmpty(video.getResUrl())) {
			// Suffix matching is case-sensitive for the listed spellings only. For example, ".Mp4"
			// or ".PDF" matches nothing, and no icon is set for it.
			if (video.getResUrl().endsWith(".mp3")
					|| video.getResUrl().endsWith(".MP3")) {
				img_type.setImageResource(R.drawable.mp3);
			} else if (video.getResUrl().endsWith(".mp4")
					|| video.getResUrl().endsWith(".MP4")) {
				img_type.setImageResource(R.drawable.mp4);
			} else {
				if (video.getResUrl().endsWith(".pdf")) {
					img_type.setImageResource(R.drawable.pdf);
				} else if (video.getResUrl().endsWith(".png")
						|| video.getResUrl().endsWith(".jpg")
						|| video.getResUrl().endsWith(".JPEG")) {
					img_type.setImageResource(R.drawable.tupian);
				} else if (video.getResUrl().endsWith(".doc")
						|| video.getResUrl().endsWith(".docx")) {
					img_type.setImageResource(R.drawable.word);
				} else if (video.getResUrl().endsWith(".xls")) {
					// An unmatched suffix sets no icon, so the view keeps whatever image it
					// already showed.
					img_type.setImageResource(R.drawable.xls);
				}
			}
		} else {
			// A null or empty URL falls back to the word icon.
			img_type.setImageResource(R.drawable.word);
		}
		return convertView;
	}
}
