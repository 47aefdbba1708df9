/*
 * Builds contact-list rows from AddressList entries. A row view is inflated from
 * xml_address_list_item only when there is none to reuse, and its text views are cached in an
 * AddressListView holder stored as the view's tag. Each call then copies name, post name, phone,
 * email and id into that holder's views and sets the row image to one fixed drawable.
 */
package galnevan.xjyt.zyxkC.learningplatform.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.entity.AddressList;
import galnevan.xjyt.zyxkC.learningplatform.view.AddressListView;
import galnevan.xjyt.zyxkC.sdk.base.BaseListAdapter;

public class AddressListAdapter extends BaseListAdapter {

    private ImageView img_xin;
    public AddressListAdapter(Context context, Activity activity) {
        super(context, activity);

    }

    @Override
    public View getDataView(int position, View convertView) {
        final AddressList addresslist = (AddressList) list.get(position);
        AddressListView holder;
        // A null view or the footer view is never reused. Any other view is assumed to carry the
        // holder tag set in the else branch, or the cast fails.
        if (convertView != null && (convertView == null || convertView != footerView)) {
            holder = (AddressListView) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.xml_address_list_item, null);
            holder = new AddressListView();
            holder.setName((TextView) convertView.findViewById(R.id.username));
            holder.setPost_name((TextView) convertView.findViewById(R.id.tv_postname));
            holder.setPhone((TextView) convertView.findViewById(R.id.connections));
            holder.setEmail((TextView) convertView.findViewById(R.id.tv_email));
            holder.setId((TextView) convertView.findViewById(R.id.id));
            convertView.setTag(holder);
        }

        // The image view is looked up again on every call and held in a field, so the field only
        // refers to the row handled most recently.
        img_xin = (ImageView) convertView.findViewById(R.id.img_xin);

        holder.getName().setText(addresslist.getName());
        holder.getPost_name().setText(addresslist.getPost_name());
        holder.getPhone().setText(addresslist.getPhone());
        holder.getEmail().setText(addresslist.getEmail());
        holder.getId().setText(addresslist.getId());

        // Every row gets the same drawable, regardless of the entry's data.
        img_xin.setImageResource(R.drawable.icon_xin_s);

        return convertView;
    }


}
