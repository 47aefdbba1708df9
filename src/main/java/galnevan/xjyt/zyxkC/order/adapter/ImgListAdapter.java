package galnevan.xjyt.zyxkC.order.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

/**
 * 证件列表adapter
 */
public class ImgListAdapter extends BaseQuickAdapter<String , BaseViewHolder> {

    public ImgListAdapter(List<String> data) {
        super(R.layout.xml_img_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.itemView.findViewById(R.id.img_view) ;
        // The first character of each path is dropped before it is joined to URL_BASE, so every
        // item must be at least one character long.
        Glide.with(helper.itemView.getContext()).load(http.URLConstant.URL_BASE + item.substring(1)).into(imageView) ;

        helper.addOnClickListener(R.id.img_del) ;
    }
}
