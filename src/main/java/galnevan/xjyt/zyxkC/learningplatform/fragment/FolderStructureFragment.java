/*
 * Fetches all knowledge points in one POST request, rebuilds their parent/child hierarchy from
 * each entry's id and pid, and shows it as an expandable tree. onCreate binds the container and
 * creates the empty root before sendRequest runs, so dataHandle can attach nodes to root and add
 * the finished tree view to containerView. The list field and the nodeIds map are both filled in
 * dataHandle and shared with the click listener, which maps a clicked node back to its entry id.
 * Nodes whose child count is "0" act as leaves, and clicking one starts VideoListActivity with
 * that id.
 */
package galnevan.xjyt.zyxkC.learningplatform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.activity.VideoListActivity;
import galnevan.xjyt.zyxkC.learningplatform.entity.AddressList;
import galnevan.xjyt.zyxkC.learningplatform.holder.IconTreeItemHolder2;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.JSONParseUtil;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;

/**
 * Shows the knowledge point hierarchy as a tree; leaf nodes open their video list.
 */
public class FolderStructureFragment extends ListActivity {
    private AndroidTreeView tView;
    private int counter = 0;
    /**
     * Maps each tree node built in dataHandle and initAll to the id of the entry it was made from.
     */
    private final Map<TreeNode, String> nodeIds = new HashMap<TreeNode, String>();
    private TextView statusBar;
    ViewGroup containerView;
    /**
     * Parsed AddressList entries, stored as Object and cast back on each use; null until
     * dataHandle parses a response.
     */
    List<Object> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_default2);
        // bindData must run before sendRequest, because dataHandle adds nodes to root and the tree
        // view to containerView, and both are set there.
        bindData();
        sendRequest();
    }

    public void back_bt(View view) {
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so any menu selection counts as handled while no action is
        // taken.
        return true;
    }

    /**
     * Builds a chain of nested nodes, one per call, and numbers each from the shared counter;
     * recursion stops once counter reaches 5, so starting from 0 it adds five nested nodes,
     * Downloads0 through Downloads4.
     */
    private void fillDownloadsFolder(TreeNode node) {
        TreeNode downloads = new TreeNode(new IconTreeItemHolder2.IconTreeItem(R.string.ic_folder, "Downloads" + (counter++), null));
        node.addChild(downloads);
        if (counter < 5) {
            fillDownloadsFolder(downloads);
        }

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // the tree only exists once the request has returned
        if (tView != null) {
            outState.putString("tState", tView.getSaveState());
        }
    }
    TreeNode root ;
    @Override
    protected void bindData() {
        containerView =  (ViewGroup)findViewById(R.id.container);
        statusBar = (TextView) findViewById(R.id.status_bar);
        // Holds only the top-level nodes; dataHandle adds its children and passes it to
        // AndroidTreeView.
        root = TreeNode.root();
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void sendRequest() {

        // Posts queryAllKP to /app/home with no parameters, passing AddressList.class, the type
        // that dataHandle checks for.
        DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,"/app/home","queryAllKP",null, RequestMethod.POST, AddressList.class);
    }

    @Override
    protected void dataHandle(Object data) {
        // Null results, other result types and an empty data string are all ignored, which leaves
        // the container empty.
        if(data == null){
            return;
        }
        if(data instanceof AddressList){
            AddressList al = (AddressList)data;
            if(!StringUtil.isEmpty(al.getData())){
                try {
                    // The outer AddressList's data field holds the whole entry array as a JSON
                    // string, and each element is mapped to its own AddressList by reflection.
                    JSONArray array = new JSONArray(al.getData());
                    // Kept in a field because the click listener later looks up the clicked
                    // node's id in it.
                    list = new ArrayList<Object>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        AddressList ali = (AddressList) JSONParseUtil.reflectObject(AddressList.class, array.getJSONObject(i));
                        list.add(ali);
                    }

                    // top-level entries (no parent) become root nodes, labelled with their child count
                    for (int i = 0; i < list.size(); i++) {
                        AddressList ad = (AddressList)list.get(i);
                        // An entry with an empty pid is top-level. For example, entries A (id 1,
                        // no pid), B (id 2, pid 1) and C (id 3, pid 1) give one root node for A
                        // with num "2", and B and C become its children with num "0".
                        if(StringUtil.isEmpty(ad.getPid())){
                            int num = 0;
                            for (int j = 0; j < list.size(); j++) {
                                AddressList ad1 = (AddressList)list.get(j);
                                // This counts direct children by scanning the whole list; together
                                // with initAll's scans, building the tree takes on the order of n
                                // squared comparisons for n entries. A null id on a top-level
                                // entry throws here, and the catch below turns that into the
                                // failure toast.
                                if(ad.getId().equals(ad1.getPid())){
                                    num++;
                                }
                            }
                            // num is stored as a string, and "0" is the value that both the click
                            // listener and IconTreeItemHolder2 test to treat a node as a leaf.
                            TreeNode computerRoot = new TreeNode(new IconTreeItemHolder2.IconTreeItem(R.string.ic_laptop, ad.getTitle(),num+""));
                            nodeIds.put(computerRoot, ad.getId());
                            // Children are attached before computerRoot joins root, so each whole
                            // branch exists before AndroidTreeView is created.
                            initAll(computerRoot,list,ad);
                            root.addChildren(computerRoot);
                        }
                    }

                    // The tree view is created only after every entry has been attached under
                    // root.
                    tView = new AndroidTreeView(this, root);
                    tView.setDefaultAnimation(false);
                    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                    // Nodes without their own holder are drawn by IconTreeItemHolder2, which reads
                    // the icon, text and num set above.
                    tView.setDefaultViewHolder(IconTreeItemHolder2.class);
                    tView.setDefaultNodeClickListener(nodeClickListener);
                    tView.setDefaultNodeLongClickListener(nodeLongClickListener);


                    containerView.addView(tView.getView());
                    tView.expandLevel(1);

                } catch (Exception e) {
                    // If a parse, reflection or null-id failure happens before the tree view is
                    // created, no view is added; nodes already attached to root stay there.
                    e.printStackTrace();
                    Toast.makeText(this, "Failed to load data", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /** Recursively attaches every entry whose pid is ad's id below the given node. */
    private void initAll(TreeNode computerRoot, List<Object> list, AddressList ad) {

        // The walk is depth-first: each child's subtree is finished before the next sibling is
        // scanned. It relies on the pid links forming a tree, because the recursion keeps no
        // record of visited ids.
        for (int j = 0; j < list.size(); j++) {
            AddressList ad1 = (AddressList)list.get(j);
            if(ad.getId().equals(ad1.getPid())){
                int num = 0;
                for (int k = 0; k < list.size(); k++) {
                    AddressList ad2 = (AddressList)list.get(k);
                    if(ad1.getId().equals(ad2.getPid())){
                        num++;
                    }
                }
                // Nested nodes use the drive-file icon, and top-level nodes use the laptop icon.
                TreeNode file1 = new TreeNode(new IconTreeItemHolder2.IconTreeItem(R.string.ic_drive_file, ad1.getTitle(),num+""));
                computerRoot.addChildren(file1);
                nodeIds.put(file1, ad1.getId());
                initAll(file1,list,ad1);
            }
        }
    }

    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {
            // value is the IconTreeItem given to the node in dataHandle or initAll, and only nodes
            // whose num is "0" act on a click.
            IconTreeItemHolder2.IconTreeItem item = (IconTreeItemHolder2.IconTreeItem) value;
            if("0".equals(item.num)){
                for (int i = 0; i < list.size(); i++) {
                    AddressList add = (AddressList)list.get(i);
                    // Entries are matched by the clicked node's id, so only its own
                    // VideoListActivity starts.
                    if(add.getId() != null && add.getId().equals(nodeIds.get(node))){
                        Intent intent = new Intent();
                        intent.putExtra("itemId",add.getId());
                        intent.setClass(FolderStructureFragment.this, VideoListActivity.class);
                        startActivity(intent);
                    }
                }
            }

        }
    };

    private TreeNode.TreeNodeLongClickListener nodeLongClickListener = new TreeNode.TreeNodeLongClickListener() {
        @Override
        public boolean onLongClick(TreeNode node, Object value) {
            IconTreeItemHolder2.IconTreeItem item = (IconTreeItemHolder2.IconTreeItem) value;
            Toast.makeText( FolderStructureFragment.this, "Long click: " + item.text, Toast.LENGTH_SHORT).show();
            // Returning true marks the long click as handled after the toast shows the node's
            // text.
            return true;
        }
    };
}
