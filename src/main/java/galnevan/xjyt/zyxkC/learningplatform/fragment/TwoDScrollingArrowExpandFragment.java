/*
 * Keeps the base fragment's 2D scrolling but turns off toggling on a row tap. It supplies a row
 * holder that puts expand and collapse on the arrow icon alone. Because viewHolderClass returns
 * ArrowExpandHolder, the base class builds every row with it. A tap elsewhere on a row therefore
 * no longer opens or closes that node.
 */
package galnevan.xjyt.zyxkC.learningplatform.fragment;

import android.content.Context;
import android.view.View;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.holder.IconTreeItemHolder2;

/**
 * The knowledge tree scrollable in both directions, where only a tap on a node's arrow expands or
 * collapses it.
 */
public class TwoDScrollingArrowExpandFragment extends TwoDScrollingFragment {

    @Override
    protected void configure(AndroidTreeView treeView) {
        // Calling super keeps the 2D scrolling set by the base class.
        super.configure(treeView);
        // With auto toggle left on, a tap anywhere on the row would also toggle the node, in
        // addition to the arrow's listener.
        treeView.setUseAutoToggle(false);
    }

    @Override
    protected Class<? extends TreeNode.BaseNodeViewHolder> viewHolderClass() {
        return ArrowExpandHolder.class;
    }

    /** IconTreeItemHolder2 row whose arrow toggles the node. */
    public static class ArrowExpandHolder extends IconTreeItemHolder2 {

        public ArrowExpandHolder(Context context) {
            super(context);
        }

        @Override
        public View createNodeView(final TreeNode node, IconTreeItem value) {
            View view = super.createNodeView(node, value);
            // The listener is set on each newly created row, so every node's arrow toggles that
            // node.
            view.findViewById(R.id.arrow_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getTreeView() can be null before the holder is attached to a tree view, and
                    // a leaf has nothing to expand, so in both cases the tap does nothing.
                    if (getTreeView() != null && !node.isLeaf()) {
                        getTreeView().toggleNode(node);
                    }
                }
            });
            return view;
        }
    }
}
