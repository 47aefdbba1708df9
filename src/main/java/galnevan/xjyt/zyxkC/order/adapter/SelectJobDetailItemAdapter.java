/*
 * Two-level list: each SelectJobTypeBean row shows its title and a nested RecyclerView of its
 * children through SelectJobDetailItemItemAdapter. A tap on a child is reported to the registered
 * OnChildClickListener as the child's position and the outer row's layout position.
 */
package galnevan.xjyt.zyxkC.order.adapter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bean.SelectJobTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class SelectJobDetailItemAdapter extends BaseQuickAdapter<SelectJobTypeBean, BaseViewHolder> {
    /**
     * Both fields are reassigned on every convert, so they refer to the row bound last.
     */
    private RecyclerView rv_item_list;
    private SelectJobDetailItemItemAdapter selectJobDetailItemItemAdapter;

    private OnChildClickListener onItemClickListener;


    public void setOnChildPositionListener(OnChildClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * In success, child_top receives the child's position in the inner list and top receives the
     * outer row's layout position.
     */
    public interface OnChildClickListener {
        void success(int child_top, int top);

    }

    public SelectJobDetailItemAdapter(List<SelectJobTypeBean> data) {
        super(R.layout.task_aqcs_detail_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectJobTypeBean item) {
        rv_item_list = (RecyclerView) helper.itemView.findViewById(R.id.rv_item_list);


        helper.setText(R.id.tv_name, item.getTitle());
        // A new inner adapter is created on each bind from the item's current child list.
        selectJobDetailItemItemAdapter = new SelectJobDetailItemItemAdapter(item.getChild());


        rv_item_list.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        rv_item_list.setItemAnimator(new DefaultItemAnimator());// 设置动画
        rv_item_list.setHasFixedSize(true);//确保RecyclerView能有一个固定的大小：这样可以提高RecyclerView的性能
        rv_item_list.setAdapter(selectJobDetailItemItemAdapter);
        selectJobDetailItemItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // If no listener has been registered, child taps are ignored.
                if (onItemClickListener != null) {

                    // getLayoutPosition is read when the tap happens rather than at bind time, so
                    // it reflects the holder's current position.
                    onItemClickListener.success(position, helper.getLayoutPosition());
                }


            }
        });
    }

}
