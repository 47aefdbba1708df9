/*
 * Renders each group row with its title, an icon chosen by that title, a collapse arrow and a
 * nested list of its children. Before building the nested adapter, it numbers the children so that
 * only the first child with each ordinal gets that ordinal as its xh. Ticks are stored on the
 * child objects themselves, so they persist when a row is rebound, because each bind builds a new
 * nested adapter over the same child list.
 */
package galnevan.xjyt.zyxkC.wjd.adapter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bean.EngineeringPlanItemBean;
import bean.SelectPlanBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.R;

public class EngineeringPlanAllAdapter extends BaseQuickAdapter<EngineeringPlanItemBean, BaseViewHolder> {

    /**
     * Overwritten on every convert call, so it only refers to the most recently bound row's nested
     * adapter.
     */
    private TellTruthFAItemAdapter tellTruthFAItemAdapter;

    public EngineeringPlanAllAdapter( List<EngineeringPlanItemBean> data) {
        super(R.layout.xml_tell_truth_fa_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EngineeringPlanItemBean item) {
        RecyclerView rv = (RecyclerView) helper.itemView.findViewById(R.id.rv_item);
        helper.setText(R.id.tv_name,item.getTitle());
        // This default icon is kept for any title not listed below. A null title would make the
        // String switch throw a NullPointerException.
        int img = R.mipmap.icon_wjd_gcfa;
        switch (item.getTitle()){
            case "应急预案":
                img = R.mipmap.icon_wjd_yjya;
                break;
            case "关联工艺":
                img = R.mipmap.icon_wjd_glgy;
                break;
            case "防范措施":
                img = R.mipmap.icon_wjd_ffcs;
                break;
            case "场所风险":
                img = R.mipmap.icon_wjd_csfx;
                break;
            case "工程方案":
                img = R.mipmap.icon_wjd_gcfa;
                break;
        }
        helper.setImageResource(R.id.img_icon,img);
        // isChilk true hides the nested list and shows one arrow; false shows the list and the
        // other arrow.
        if (item.isChilk()){
            helper.setImageResource(R.id.img_fx,R.mipmap.icon_wjd_xia);
            rv.setVisibility(View.GONE);
        }else {
            helper.setImageResource(R.id.img_fx,R.mipmap.icon_wjd_sha);
            rv.setVisibility(View.VISIBLE);
        }
        // Builds one marker per child, each keyed by the child's ordinal and starting unselected.
        List<SelectPlanBean> beans = new ArrayList<>();
        List<SelectPlanBean> Rbeans = new ArrayList<>();
        for (EngineeringPlanItemBean.ChildBean i:item.getChild()){
            SelectPlanBean bean = new SelectPlanBean();
            bean.setId(i.getOrdinal());
            bean.setSelect(false);
            beans.add(bean);
        }
        for (SelectPlanBean i:beans) {
            if (!Rbeans.contains(i)){
                Rbeans.add(i);
            }
        }
        // For each child, every marker with a matching ordinal that is still unselected sets that
        // child's xh and becomes selected. Example: with ordinals [1,1,2], the first child gets xh
        // 1 and the third gets 2. The second finds every id-1 marker already selected, so it keeps
        // the xh it already had. A null ordinal would throw at equals.
        for (EngineeringPlanItemBean.ChildBean j:item.getChild()){
            for (SelectPlanBean z:Rbeans){
                if (z.getId().equals(j.getOrdinal())){
                    if (!z.isSelect()){
                        j.setXh(z.getId());
                        z.setSelect(true);
                    }
                }
            }
        }
        // The nested adapter wraps the group's own child list, so ticking a child changes the item
        // itself.
        tellTruthFAItemAdapter = new TellTruthFAItemAdapter(item.getChild());
        // A tap ticks or unticks the item; the ticked ones are sent as typeIds.
        tellTruthFAItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EngineeringPlanItemBean.ChildBean child = (EngineeringPlanItemBean.ChildBean) adapter.getItem(position);
                child.setSelect(!child.isSelect());
                // Redraws only the tapped row, which is enough because only that child's flag
                // changed.
                adapter.notifyItemChanged(position);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setHasFixedSize(true);
        // Nested scrolling is turned off so the inner list moves with the outer list instead of
        // scrolling on its own.
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(tellTruthFAItemAdapter);

    }

}
