package galnevan.xjyt.zyxkC.learningplatform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.entity.Node;
import galnevan.xjyt.zyxkC.learningplatform.entity.ShuJU;

/**
 * 课程树形菜单的适配器
 *
 */
public class CurTreeAdapter extends MyBaseAdapter<ShuJU>{

	private List<ShuJU> list; //本适配器是通过本list来进行显示的
	private Node rootNode; //表示数据的根节点
	private Context con;
	
	/**
	 * getList1 fills list, which getView indexes by position, before the same list is passed to
	 * setList.
	 */
	public CurTreeAdapter(Context context,Node node){
		super(context);
		this.rootNode=node; 
		getList1(); //将rootNode中的树形菜单加载到本地对应的list中
		setList(list);
	}
	
	@Override
	public View getView(int position, View conveiew, ViewGroup arg2) {
		if(conveiew==null){
			conveiew=inflater.inflate(R.layout.cur_tree_list_item, null); 
		}
		
		ShuJU dataItem = list.get(position); 
		View view1 = conveiew.findViewById(R.id.view1);
		View view2 = conveiew.findViewById(R.id.view2);
		ImageView image1 = (ImageView) conveiew.findViewById(R.id.image1); //节点图标的ImageView
		ImageView imgread = (ImageView) conveiew.findViewById(R.id.imgread); //圆点的ImageView
		TextView text = (TextView) conveiew.findViewById(R.id.text); //标题的TextView
		text.setText(dataItem.getTitle());
		
		conveiew.setTag(dataItem); //将对象放到view中，方便取出
		if (dataItem.isIs()) { //一级节点
			view2.setVisibility(View.INVISIBLE);
			text.setTextColor(Color.RED);
			text.setTextColor(Color.BLACK);
			text.setTextSize(18);
			dataItem.getIszilei();
		} else {
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			text.setTextColor(Color.RED);
			text.setTextColor(Color.GRAY);
			text.setTextSize(18);
		}
        
		//是否显示圆点
		
		imgread.setVisibility(View.GONE);
		
		// The dot is hidden first so a recycled view never keeps it. It shows only when havCh is
		// not "1" and uread is exactly "0".
		if(!"1".equals(dataItem.getHavCh())){
		if("1".equals(dataItem.getUread())){ //已读
			imgread.setVisibility(View.GONE);
		}else if("0".equals(dataItem.getUread())){ //未读
			imgread.setVisibility(View.VISIBLE);
			imgread.setImageResource(R.drawable.weidu_somor);
		}else{
			imgread.setVisibility(View.GONE);
		}
		}
		
		//根据节点的深度level确定显示的左边距
		List<Node> list=rootNode.getChildren();
		// Only the root's direct children are searched. A row whose id matches none of them keeps
		// the padding and icon of the recycled view.
		for(int i=0;i<list.size();i++){
			Node node=list.get(i);
			if(node.getId().equals(dataItem.getId())){
				// The left padding grows 60 px per level plus 6, e.g. deep level 1 gives 66.
				conveiew.setPadding(node.getDeepLevel()*60+6, 10, 10, 10);
				if(node.getHavingCh()==1){
					image1.setImageResource(R.drawable.icon_fjd);
				}else{
					image1.setImageResource(R.drawable.icon_zjd);
				}
			}
		}
		
		return conveiew;
	}
	
	
	//将根结点进行遍历，放到列表展开显示
		private void getList1(){
			list=new ArrayList<ShuJU>();
			List<Node> column=rootNode.getChildren();
			
			// The list is flat: each first-level node comes first, followed by its direct
			// children. Deeper levels are not added.
			for(Node node1:column){
				if(node1.getChildren().size()>0){
					//有子集的一级节点
					list.add(new ShuJU(node1.getText(),true,node1.getValue(),true,""+node1.getHavingCh(),node1.getUread()));
					//一级节点的二级子节点
					for(Node node2:node1.getChildren()){
						// Child rows carry their parent's havingCh and uread, so their read dot
						// follows the parent's state.
						list.add(new ShuJU(node2.getText(),false,node2.getValue(),false,""+node1.getHavingCh(),node1.getUread()));
					}
				}else{
					//没有子集的一级节点
					list.add(new ShuJU(node1.getText(),true,node1.getValue(),false,""+node1.getHavingCh(),node1.getUread()));
				}
			}
		}
	
}
