/*
 * Draws one tree row from an IconTreeItemHolder2.IconTreeItem: text, count, icon glyph and an
 * arrow that is hidden for leaf nodes, with the text size chosen by tree depth. createNodeView
 * stores the arrow, icon and background views in fields, and toggle later changes them to show the
 * open or closed state, so toggle depends on createNodeView having run first on the same holder.
 */
package galnevan.xjyt.zyxkC.learningplatform.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;

import galnevan.xjyt.zyxkC.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * Header Node
 */
public class HeaderHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder2.IconTreeItem> {
    private PrintView arrowView;
    PrintView iconView;
    private RelativeLayout item_bg;

    public HeaderHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItemHolder2.IconTreeItem value) {
        View view =  LayoutInflater.from(context).inflate(R.layout.layout_header_node, null, false);
        TextView tvValue =  (TextView) view.findViewById(R.id.node_value);
        TextView tv_num = (TextView)view.findViewById(R.id.tv_num);
        tvValue.setText(value.text);
        tv_num.setText(value.num);
        iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setIconText(context.getResources().getString(value.icon));
        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        item_bg = (RelativeLayout)view.findViewById(R.id.item_bg);
        if (node.isLeaf()) {
            // INVISIBLE rather than GONE keeps the arrow's space, so the text of leaf and branch
            // rows stays aligned.
            arrowView.setVisibility(View.INVISIBLE);
        }

        // Level 1 gets 19sp text, level 2 gets 14sp, and level 3 and deeper get 13sp; the colour
        // is black at every level.
        if(node.getLevel() == 1){
            tvValue.setTextColor(Color.BLACK);
            tvValue.setTextSize(19);
        }else if(node.getLevel() == 2){
            tvValue.setTextColor(Color.BLACK);
            tvValue.setTextSize(14);
        }else if(node.getLevel() == 3){
            tvValue.setTextColor(Color.BLACK);
            tvValue.setTextSize(13);
        }else{
            tvValue.setTextColor(Color.BLACK);
            tvValue.setTextSize(13);
        }

        iconView.setBackgroundResource(R.drawable.icon_sanjiao_h);

        node.getChildren().isEmpty();

        return view;
    }

    @Override
    public void toggle(boolean active) {
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
        iconView.setBackgroundResource(active ? R.drawable.icon_sanjiao_f : R.drawable.icon_sanjiao_h);
        // Open rows get a light grey background and closed rows a white one, along with the down
        // or right arrow glyph and the matching icon background.
        if(active){
            item_bg.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }else{
            item_bg.setBackgroundColor(Color.WHITE);
        }
    }
}
