/*
 * Fills one list row per CollectionList item from the inherited list. The row's TextViews are
 * cached in a CollectionListView holder kept as the row's tag. getDataView builds or reuses the
 * row, binds the item's fields, picks the state text colour from ygzdbs, and wires a button that
 * starts NewInspection from the stored Activity.
 */
package galnevan.xjyt.zyxkC.eventacquisition.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.eventacquisition.activity.NewInspection;
import galnevan.xjyt.zyxkC.eventacquisition.entity.CollectionList;
import galnevan.xjyt.zyxkC.eventacquisition.view.CollectionListView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

public class EventAcquisitionAdapter extends BaseListAdapter2 {
    /**
     * Kept so the click listener can build the Intent and call startActivity on this Activity.
     */
    private Activity ac;
    public EventAcquisitionAdapter(Context context, Activity _ac) {
        super(context, _ac);
        this.ac = _ac;
    }

    @Override
    public View getDataView(int position, View convertView) {
        CollectionList cl = (CollectionList) list.get(position);
        CollectionListView clv;
        // A fresh row is inflated when none is offered or when the offered view is the base
        // class's footerView, which does not hold this holder as its tag. Any other recycled row
        // must carry a CollectionListView tag, or the cast below fails.
        if (convertView == null || (convertView != null && convertView == footerView)) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.xml_event_acquisition_item, null);
            clv = new CollectionListView();
            clv.setCreate_date((TextView) convertView.findViewById(R.id.create_date));
            clv.setProblem_found((TextView) convertView.findViewById(R.id.problem_found));
            clv.setId((TextView) convertView.findViewById(R.id.id));
            clv.setIs_submit((TextView)convertView.findViewById(R.id.is_submit));
            clv.setIsSubmit((TextView)convertView.findViewById(R.id.tv_state2));
            clv.setDept_name((TextView)convertView.findViewById(R.id.tv_dept_name));
            clv.setYghyzk((TextView)convertView.findViewById(R.id.tv_yghyzk));
            clv.setYgbycs((TextView)convertView.findViewById(R.id.tv_ygbycs));
            clv.setYgsfzh((TextView)convertView.findViewById(R.id.ygsfzh));
            convertView.setTag(clv);
        } else {
            clv = (CollectionListView) convertView.getTag();
        }
        clv.getCreate_date().setText(cl.getCreate_date());
        // The view stored under problem_found shows the item's user name, not its problem_found
        // field.
        clv.getProblem_found().setText(cl.getUser_name());
        clv.getId().setText(cl.getId());
        clv.getYghyzk().setText(cl.getYghyzk());
        clv.getYgbycs().setText(cl.getYgbycs());
        clv.getDept_name().setText(cl.getDept_name());
        // The state text comes from ygzdbz, while its colour below depends on the separate field
        // ygzdbs.
        clv.getIsSubmit().setText(cl.getYgzdbz());
        clv.getYgsfzh().setText(cl.getYgsfzh());
        TextView tv_newinsp = (TextView)convertView.findViewById(R.id.tv_newinsp);
        // When StringUtil.isEmpty reports ygzdbs empty, the button is hidden and the first colour
        // is used; any other text shows the button and uses the second colour.
        if(StringUtil.isEmpty(cl.getYgzdbs())){
            tv_newinsp.setVisibility(View.GONE);
            clv.getIsSubmit().setTextColor(Color.parseColor("#FF06A7FE"));
        }else{
            tv_newinsp.setVisibility(View.VISIBLE);
            clv.getIsSubmit().setTextColor(Color.parseColor("#FFEC871E"));
        }
        // the entry button is always hidden, whatever the state above
        tv_newinsp.setVisibility(View.GONE);
        if (tv_newinsp != null) {
            // The values are read back from the row's views at click time. A recycled row
            // therefore sends what was last bound into it, not what it held when first built.
            final CollectionListView vrv = (CollectionListView) convertView.getTag();
            tv_newinsp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // itemId and businessId both carry the same id text.
                    intent.putExtra("itemId", vrv.getId().getText().toString());
                    intent.putExtra("businessId", vrv.getId().getText().toString());
                    intent.putExtra("ygsfzh", vrv.getYgsfzh().getText().toString());
                    intent.putExtra("userName",vrv.getProblem_found().getText().toString());
                    intent.putExtra("deptName",vrv.getDept_name().getText().toString());
                    intent.setClass(ac, NewInspection.class);
                    ac.startActivity(intent);
                }
            });
        }
        return convertView;
    }

}
