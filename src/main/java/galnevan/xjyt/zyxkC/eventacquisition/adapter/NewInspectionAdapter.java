/*
 * Fills one list row per EmphasisChecked item from the inherited list. Each row is inflated from
 * xml_new_inspection_item, and its TextViews are cached in an EmphasisCheckedView holder set as
 * the row's tag, so recycled rows skip the lookups.
 */
package galnevan.xjyt.zyxkC.eventacquisition.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.eventacquisition.entity.EmphasisChecked;
import galnevan.xjyt.zyxkC.eventacquisition.view.EmphasisCheckedView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;

public class NewInspectionAdapter extends BaseListAdapter2 {
    public NewInspectionAdapter(Context context, Activity _ac) {
        super(context, _ac);
    }

    @Override
    public View getDataView(int position, View convertView) {
        EmphasisChecked cl = (EmphasisChecked) list.get(position);
        EmphasisCheckedView clv;
        // The base class's footer view lacks this holder tag, so it is never reused here.
        if (convertView == null || (convertView != null && convertView == footerView)) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.xml_new_inspection_item, null);
            clv = new EmphasisCheckedView();
            // The view ids match those in the event list layout: jcjg goes into problem_found,
            // jcyy into tv_dept_name and jcrq into tv_ygbycs.
            clv.setJcjg((TextView) convertView.findViewById(R.id.problem_found));
            clv.setId((TextView) convertView.findViewById(R.id.id));
            clv.setJcyy((TextView) convertView.findViewById(R.id.tv_dept_name));
            clv.setJcrq((TextView) convertView.findViewById(R.id.tv_ygbycs));
            convertView.setTag(clv);
        } else {
            clv = (EmphasisCheckedView) convertView.getTag();
        }
        clv.getJcjg().setText(cl.getJcjg());
        clv.getJcyy().setText(cl.getJcyy());
        clv.getId().setText(cl.getId());
        // A null jcrq is concatenated as the text null after the fixed label.
        clv.getJcrq().setText("检查时间："+cl.getJcrq());
        return convertView;
    }

}
