/*
 * Shows each SelectJobTypeBean as a title with its children as tags in a FlowlayoutTags view.
 * Binding copies the parent's id, code and title onto each child. A tag click toggles the matching
 * child's selection flag and passes that child to the OnChildClickListener.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import bean.SelectJobTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltatro.flowlayouttags.FlowlayoutTags;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class SelectJobItemAdapter extends BaseQuickAdapter<SelectJobTypeBean, BaseViewHolder> {
    private FlowlayoutTags fl_red;

    private OnChildClickListener onItemClickListener;


    public void setOnChildPositionListener(OnChildClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnChildClickListener {
        void success(SelectJobTypeBean.Child child);
    }

    public SelectJobItemAdapter(List<SelectJobTypeBean> data) {
        super(R.layout.task_aqcs_item_view, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SelectJobTypeBean item) {
        List<String> childStr = new ArrayList<>();
        fl_red = (FlowlayoutTags) helper.itemView.findViewById(R.id.fl_red);

        helper.setText(R.id.tv_name, item.getTitle());


        // The parent data is stamped on every bind, so a child handed to the listener carries its
        // parent's context. The child's own id is overwritten with the parent's id.
        for (SelectJobTypeBean.Child child : item.getChild()) {
            child.setId(item.getId());
            child.setZ_code(item.getCode());
            child.setZ_title(item.getTitle());
            childStr.add(child.getTitle());
        }

        refreshCategorys(fl_red, childStr);

        fl_red.setOnTagClickListener(new FlowlayoutTags.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                SelectJobTypeBean.Child bean1 = null;
                // Children are matched by title. Every child with that title is toggled, bean1
                // ends as the last match, and it stays null if none matches.
                for (SelectJobTypeBean.Child b : item.getChild()) {
                    if (b.getTitle().equals(s)) {
                        bean1 = b;
                        if (b.isSelect()) {
                            b.setSelect(false);
                        } else {
                            b.setSelect(true);

                        }

                    }
                }
                // setOnChildPositionListener must be called before any tag is clicked, because the
                // listener is called without a null check.
                onItemClickListener.success(bean1);


            }
        });
    }

    public void refreshCategorys(FlowlayoutTags flowlayoutTags, List<String> list) {

        // The old tags are removed first, so rebinding a recycled holder does not append to the
        // previous row's tags.
        flowlayoutTags.removeAllViews();
        flowlayoutTags.setTags(list);
        flowlayoutTags.setTagsUncheckedColorAnimal(false);
    }
}
