/*
 * Builds one list row for each CarDetailBean.StepListBean step. A recycled row view is reused
 * unless it is null or is the base adapter's footer view. Each bind fills in the user name and the
 * due date. It then shows either a pending-approval image or a status text coloured by the accept
 * status code. Finally it sets the visibility of the two connector lines from the row's position
 * in the list.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.CarDetailBean;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter2;
import galnevan.xjyt.zyxkC.sdk.util.MyGridView;

public class StockCarAdapter extends BaseListAdapter2 {

    /**
     * These fields are overwritten on every getDataView call, so they only ever point at the child
     * views of the row bound most recently and must not be read outside that method.
     */
    private   TextView line1                     ;
	private   TextView num                       ;
	private   TextView line2                     ;
	private   TextView userName                  ;
	private   TextView tvAgree                   ;
	private   ImageView itemDelete               ;
	private   ImageView itemFinish               ;
		   private TextView content                     ;
		   private ImageView imgPic                     ;
		   private MyGridView gridPic                   ;
		   private TextView time                        ;
		   private TextView address                     ;
		   private TextView brief                       ;
		   private ImageView imgDsp                     ;
		   private TextView tvPurname                   ;
		   private LinearLayout linearItem;

    public StockCarAdapter(Context context,Activity activity) {
        super(context,activity);
    }

    @Override
    public View getDataView(final int position,  View convertView) {
        // The cast assumes every entry of the inherited list is a StepListBean; any other item
        // type throws ClassCastException here.
        final CarDetailBean.StepListBean scc = (CarDetailBean.StepListBean) list.get(position);
        // A footer view has a different layout, so it is never reused as a data row; a fresh item
        // layout is inflated instead.
        if (convertView == null||convertView!=null&&convertView == footerView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xml_stock_consume_list_item, null);
        }
             // No holder tag is kept, so every child view is looked up again on each bind, for
             // both new and recycled rows.
             linearItem= (LinearLayout) convertView.findViewById(R.id.linear_item);
            line1 = (TextView) convertView.findViewById(R.id.line1);
         num = (TextView) convertView.findViewById(R.id.num);
         line2 = (TextView) convertView.findViewById(R.id.line2);
         userName = (TextView) convertView.findViewById(R.id.user_name);
         tvAgree = (TextView) convertView.findViewById(R.id.tv_agree);
         itemDelete = (ImageView) convertView.findViewById(R.id.item_delete);
         itemFinish = (ImageView) convertView.findViewById(R.id.item_finish);
             content = (TextView) convertView.findViewById(R.id.content);
             imgPic = (ImageView) convertView.findViewById(R.id.img_pic);
             gridPic = (MyGridView) convertView.findViewById(R.id.grid_pic);
             time = (TextView) convertView.findViewById(R.id.time);
             address = (TextView) convertView.findViewById(R.id.address);
             brief = (TextView) convertView.findViewById(R.id.brief);
             imgDsp = (ImageView) convertView.findViewById(R.id.img_dsp);
             tvPurname = (TextView) convertView.findViewById(R.id.tv_purname);
      userName.setText(scc.getUser_name());
      time.setText(scc.getShould_end_date());

        // The match is on the exact status-name string, so only that name shows the image; every
        // other name shows the status text.
        if ("待审批".equals(scc.getAccept_status_name())){
            imgDsp.setVisibility(View.VISIBLE);
            tvAgree.setVisibility(View.GONE);
        }else {
            imgDsp.setVisibility(View.GONE);
            tvAgree.setVisibility(View.VISIBLE);
        }
        // Codes 0 to 3 pick the colour and set the text. Any other code leaves both untouched, so
        // a recycled row keeps the text and colour of the item it showed before.
        if ("0".equals(scc.getAccept_status())){
            tvAgree.setTextColor(Color.parseColor("#06A7FE"));
            tvAgree.setText(scc.getAccept_status_name());
        }else if ("1".equals(scc.getAccept_status())){
            tvAgree.setTextColor(Color.parseColor("#14AFF1"));
            tvAgree.setText(scc.getAccept_status_name());
        }else if ("2".equals(scc.getAccept_status())){
            tvAgree.setTextColor(Color.parseColor("#FF4A0A"));
            tvAgree.setText(scc.getAccept_status_name());
        }else if ("3".equals(scc.getAccept_status())){
            tvAgree.setTextColor(Color.parseColor("#FF4A0A"));
            tvAgree.setText(scc.getAccept_status_name());
        }

        // Both lines are reset to visible first, because a recycled row may still have one hidden
        // from its earlier position.
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        if (position==0){
               line1.setVisibility(View.INVISIBLE);
               line2.setVisibility(View.VISIBLE);
           }
           // The lower line is hidden at size()-2, not at size()-1. For example, with 4 entries
           // the row at position 2 hides line2, while position 3 keeps both lines.
           if (position==list.size()-2){
               line1.setVisibility(View.VISIBLE);
               line2.setVisibility(View.INVISIBLE);
           }
           // This runs last so it wins over the two checks above. With exactly 2 entries, position
           // 0 matches both checks, and both lines end up hidden.
           if (position==list.size()-2&&position==0){
               line1.setVisibility(View.INVISIBLE);
               line2.setVisibility(View.INVISIBLE);
           }

        return convertView;
    }

}
