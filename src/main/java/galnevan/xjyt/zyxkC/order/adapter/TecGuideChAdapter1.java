/*
 * Binds TecGuideChClass items into list rows through a TecGuideChView holder, which is created
 * when the row is inflated and stored as the view's tag. On every bind the title view is stretched
 * to the full screen width. The id column shows the code, or the id when the code is empty. The
 * text fields are filled from the item, and the linear_wj block is shown only when the count is
 * non-empty.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.entity.TecGuideChClass;
import galnevan.xjyt.zyxkC.order.view.TecGuideChView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class TecGuideChAdapter1 extends BaseListAdapter {

    public TecGuideChAdapter1(Context context,Activity activity) {
        super(context,activity);
    }
    /**
     * Reassigned on each bind, so this field only refers to the block of the row bound most
     * recently.
     */
    private LinearLayout linear_wj;

    @Override
    public View getDataView(int position, View convertView) {
        TecGuideChClass tgc = (TecGuideChClass) list.get(position);
        TecGuideChView tgv = null;

        // The holder is built only when a new layout is inflated. Recycled rows get their holder
        // back from the tag, which relies on every non-footer row having been tagged here.
        if (convertView == null || convertView != null && convertView == footerView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_tecguidech2, null);
            tgv = new TecGuideChView();
            tgv.setTgId((TextView) convertView.findViewById(R.id.tv_tgid));
            tgv.setTgName((TextView) convertView.findViewById(R.id.tv_tgname));
            tgv.setTgNum((TextView) convertView.findViewById(R.id.tv_tgnum));
            tgv.setTgType((TextView) convertView.findViewById(R.id.tv_tgtype));
            tgv.setTgUrl((TextView) convertView.findViewById(R.id.tv_tgurl));
            tgv.setTgFlag((TextView) convertView.findViewById(R.id.tv_tgflag));
            convertView.setTag(tgv);
        } else {
            tgv = (TecGuideChView) convertView.getTag();
        }
        // This block is not part of the holder, so it is looked up on every bind.
        linear_wj= (LinearLayout) convertView.findViewById(R.id.linear_wj);

        // The width comes from the default display and is wrapped in LinearLayout params. Any
        // exception is only printed, so binding goes on and the title keeps its previous layout
        // params.
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth(); // 得到宽度
            wm.getDefaultDisplay().getHeight(); // 得到高度
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            tgv.getTgName().setLayoutParams(layoutparams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tgv.getTgName().setText(tgc.getTitle());
        // The code is preferred; when it is empty, the id is shown in the same view.
        if (StringUtil.isEmpty(tgc.getCode())) {
            tgv.getTgId().setText(tgc.getId());
        }else {
            tgv.getTgId().setText(tgc.getCode());
        }

        tgv.getTgNum().setText(tgc.getCount());
        tgv.getTgType().setText(tgc.getType());
        tgv.getTgFlag().setText(tgc.getFlag());
        tgv.getTgUrl().setText(tgc.getRes_url_app());

        // The block is shown only when the count is non-empty; rows with an empty count hide it
        // entirely.
        if (!StringUtil.isEmpty(tgc.getCount())){
            linear_wj.setVisibility(View.VISIBLE);
        }else {
            linear_wj.setVisibility(View.GONE);
        }


        return convertView;
    }

}
