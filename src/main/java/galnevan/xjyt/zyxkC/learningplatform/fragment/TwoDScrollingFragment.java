/*
 * Requests a flat list of records from /app/home queryAllKP in onCreateView. The reply reaches a
 * main-looper handler, which passes it to dataHandle or shows a failure text. dataHandle parses
 * the records and links them into a tree by matching each record's pid to another record's id. It
 * then asks the subclass hooks viewHolderClass and configure for the row holder and tree
 * behaviour. Finally it puts the tree view into tree_container and expands the first level.
 */
package galnevan.xjyt.zyxkC.learningplatform.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.entity.AddressList;
import galnevan.xjyt.zyxkC.learningplatform.holder.IconTreeItemHolder2;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * 知识点树 (/app/home queryAllKP, the tree FolderStructureFragment shows), scrollable in both
 * directions. Subclasses change how the tree behaves in configure.
 */
public class TwoDScrollingFragment extends Fragment {

    /**
     * Replaced by a new tree view on every handled reply; null until the first one.
     */
    protected AndroidTreeView tView;
    /**
     * Shared with subclasses, which write their own text into it, such as the selection count.
     */
    protected TextView statusBar;
    private ViewGroup containerView;

    /**
     * Bound to the main looper, so dataHandle and the status text changes run on the UI thread
     * where views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what 1 and 2 are both treated as a delivered reply; any other value shows the load
            // failure text.
            if (msg.what == 1 || msg.what == 2) {
                dataHandle(msg.obj);
            } else if (statusBar != null) {
                statusBar.setText("加载失败");
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xml_tree_fragment, container, false);
        containerView = (ViewGroup) view.findViewById(R.id.tree_container);
        statusBar = (TextView) view.findViewById(R.id.tree_status);
        statusBar.setText("加载中…");
        // The reply is to be parsed as an AddressList and sent to handler; the view is returned at
        // once and shows the loading text until then.
        DataDao.getInstance().requestData(getActivity(), handler, ResultDataMethod.OBJECT,
                "/app/home", "queryAllKP", null, RequestMethod.POST, AddressList.class);
        return view;
    }

    /** 2D scrolling; subclasses set their own behaviour. */
    protected void configure(AndroidTreeView treeView) {
        // An override that does not call super leaves this setting off.
        treeView.setUse2dScroll(true);
    }

    /** The row layout of the nodes. */
    protected Class<? extends TreeNode.BaseNodeViewHolder> viewHolderClass() {
        // AndroidTreeView builds a holder of this class for every node created without a holder of
        // its own.
        return IconTreeItemHolder2.class;
    }

    private void dataHandle(Object data) {
        // The fragment may have been detached while the request ran, and a reply of another type
        // cannot be read; both cases show the empty text and build no tree.
        if (!isAdded() || !(data instanceof AddressList)) {
            if (statusBar != null) {
                statusBar.setText("暂无数据");
            }
            return;
        }
        AddressList al = (AddressList) data;
        List<AddressList> list = new ArrayList<AddressList>();
        // A parse error stops reading, but the records read so far are kept and the tree is still
        // built from them.
        try {
            if (!StringUtil.isEmpty(al.getData())) {
                // The data field holds the records as JSON array text; each element is mapped to
                // an AddressList by reflection.
                JSONArray array = new JSONArray(al.getData());
                for (int i = 0; i < array.length(); i++) {
                    list.add((AddressList) JSONParseUtil.reflectObject(AddressList.class, array.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TreeNode root = TreeNode.root();
        for (AddressList ad : list) {
            // Records with an empty pid are top level and sit under the invisible root with a
            // laptop icon. A record whose pid matches no record's id is never shown.
            if (StringUtil.isEmpty(ad.getPid())) {
                TreeNode top = new TreeNode(new IconTreeItemHolder2.IconTreeItem(R.string.ic_laptop, ad.getTitle(),
                        childCount(list, ad) + ""));
                addChildren(top, list, ad);
                root.addChild(top);
            }
        }
        // The loading text is cleared once any record was parsed, even if no node came out of
        // them.
        statusBar.setText(list.isEmpty() ? "暂无数据" : "");
        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(false);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(viewHolderClass());
        // configure must run before getView, which creates the scroll container and rows from the
        // settings in place at that moment.
        configure(tView);
        // Drops the tree from an earlier reply so the container holds only the new one.
        containerView.removeAllViews();
        containerView.addView(tView.getView());
        // Expands the top-level nodes so their direct children are visible.
        tView.expandLevel(1);
    }

    /**
     * Scans the whole list once per call; a parent with a null id always gets 0.
     */
    private static int childCount(List<AddressList> list, AddressList parent) {
        int num = 0;
        for (AddressList ad : list) {
            if (parent.getId() != null && parent.getId().equals(ad.getPid())) {
                num++;
            }
        }
        return num;
    }

    /**
     * Depth first: each matching record is added and filled with its own children before the next
     * sibling, so siblings keep list order.
     */
    private static void addChildren(TreeNode node, List<AddressList> list, AddressList parent) {
        for (AddressList ad : list) {
            if (parent.getId() != null && parent.getId().equals(ad.getPid())) {
                TreeNode child = new TreeNode(new IconTreeItemHolder2.IconTreeItem(R.string.ic_drive_file, ad.getTitle(),
                        childCount(list, ad) + ""));
                node.addChild(child);
                addChildren(child, list, ad);
            }
        }
    }
}
