/*
 * Renders the rows of the knowledge point tree from an IconTreeItem: the label with its child
 * count, an icon glyph, a branch marker, and an expand indicator that only nodes with children
 * show. Text size falls with tree depth, and level-1 rows hide their delete button. createNodeView
 * keeps the arrow and expand views in fields so that toggle can swap their look when the node
 * opens or closes, so toggle must follow createNodeView on the same holder.
 */
package galnevan.xjyt.zyxkC.learningplatform.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.johnkil.print.PrintView;

import java.util.List;

import galnevan.xjyt.zyxkC.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * Icon Tree Item Holder
 */
public class IconTreeItemHolder2 extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder2.IconTreeItem> {
    private PrintView arrowView;
    private PrintView addView;
    private LinearLayout linear_1;
    private TextView tvValue;
    private TextView tv_num;
    public IconTreeItemHolder2(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_icon_node2, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        // A num of "0" marks a leaf, so its label omits the count; for example, text Algebra with
        // num "3" shows as Algebra(3).
        if("0".equals(value.num)){
            tvValue.setText(value.text);
        }else{
            tvValue.setText(value.text+"(" + value.num + ")");
        }
        tv_num.setText(value.num);
        final PrintView iconView = (PrintView) view.findViewById(R.id.icon);
        iconView.setIconText(context.getResources().getString(value.icon));
        arrowView = (PrintView) view.findViewById(R.id.arrow_icon);
        addView =(PrintView) view.findViewById(R.id.btn_addFolder);
        linear_1 =(LinearLayout)view.findViewById(R.id.linear_1);
        linear_1.setVisibility(View.GONE);
        view.findViewById(R.id.btn_addFolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if(node.getLevel() == 1){
            // Top-level rows never show the delete button.
            view.findViewById(R.id.btn_delete).setVisibility(View.GONE);
        }
        if(node.getLevel() == 1){
            tvValue.setTextColor(Color.BLACK);
            tvValue.setTextSize(17);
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

        addView.setBackgroundResource(R.drawable.icon_jiantou_x);

        final List<TreeNode> children = node.getChildren();
        // The choice depends on the children attached to the node when the row view is created,
        // and INVISIBLE keeps the indicator's space so rows line up.
        if(!children.isEmpty()){
            arrowView.setBackgroundResource(R.drawable.icon_jiedian_f);
            addView.setVisibility(View.VISIBLE);
        }else{
            arrowView.setBackgroundResource(R.drawable.icon_jiedian_z);
            addView.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void toggle(boolean active) {
        arrowView.setIconText(context.getResources().getString(active ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
        // An open row shows the down arrow glyph and icon_jiantou_s, and a closed row shows the
        // right arrow and icon_jiantou_x, which matches the initial icon_jiantou_x set in
        // createNodeView.
        addView.setBackgroundResource(active ? R.drawable.icon_jiantou_s : R.drawable.icon_jiantou_x);
    }

    /**
     * Value object for one node. num is a decimal count kept as a string, and "0" is the value
     * that both this holder and FolderStructureFragment's click listener test to detect a leaf.
     */
    public static class IconTreeItem {
        public int icon;
        public String text;
        public String num;
        public String id;
        public IconTreeItem(int icon, String text,String num) {
            this.icon = icon;
            this.text = text;
            this.num = num;
            this.id = id;
        }
    }
}
