/*
 * Turns on the tree's selection mode and replaces its default node click handling so that only
 * taps on leaves act. Each such tap flips the leaf's selected state, repaints its row light blue
 * or transparent to match, and rewrites the status line with the number of selected nodes in the
 * tree.
 */
package galnevan.xjyt.zyxkC.learningplatform.fragment;

import android.graphics.Color;
import android.view.View;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

/**
 * The knowledge tree with selectable nodes: tapping a leaf selects or deselects it (highlighted),
 * and the status line counts the selection.
 */
public class SelectableTreeFragment extends TwoDScrollingFragment {

    @Override
    protected void configure(final AndroidTreeView treeView) {
        treeView.setSelectionModeEnabled(true);
        treeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                // Branch nodes return here, so only leaves can ever be selected.
                if (!node.isLeaf()) {
                    return;
                }
                // The new state is the inverse of the current one, so a second tap on the same
                // leaf deselects it.
                treeView.selectNode(node, !node.isSelected());
                View nodeView = node.getViewHolder().getNodeView();
                // Only a row view that has been built is recoloured; the selection itself is
                // stored on the node either way.
                if (nodeView != null) {
                    nodeView.setBackgroundColor(node.isSelected() ? Color.parseColor("#D6EEFF") : Color.TRANSPARENT);
                }
                statusBar.setText("已选 " + treeView.getSelected().size() + " 项");
            }
        });
    }
}
