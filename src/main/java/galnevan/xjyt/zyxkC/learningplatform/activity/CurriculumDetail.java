/*
 * Shows one curriculum: a header built from Intent extras, then a flat list that draws the
 * course's chapter and courseware tree fetched from the server. onCreate runs bindData first,
 * which reads the extras and finds the views, then sendRequest, which posts curriculumId and
 * planId. The reply goes to dataHandle, which turns it into PlatformCurrClass items, keeps them in
 * treelist and passes them to setTreeData. setTreeData flattens the parent links into depth-tagged
 * Node rows and installs an adapter that picks icons and click targets by courseware type, using
 * treelist.
 */
package galnevan.xjyt.zyxkC.learningplatform.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.adapter.CurTreeAdapter;
import galnevan.xjyt.zyxkC.learningplatform.entity.Node;
import galnevan.xjyt.zyxkC.learningplatform.entity.PlatformCurrClass;
import galnevan.xjyt.zyxkC.learningplatform.entity.ShuJU;
import galnevan.xjyt.zyxkC.sdk.activity.ListActivity;
import galnevan.xjyt.zyxkC.sdk.request.DataDao;
import galnevan.xjyt.zyxkC.sdk.request.RequestMethod;
import galnevan.xjyt.zyxkC.sdk.request.ResultDataMethod;
import galnevan.xjyt.zyxkC.sdk.util.ImageLoader;
import galnevan.xjyt.zyxkC.sdk.util.RegistData;
import galnevan.xjyt.zyxkC.sdk.util.StringUtil;
import galnevan.xjyt.zyxkC.settingActivity.uploadpic.ImageUtils;

public class CurriculumDetail extends ListActivity{

	private ImageLoader il;
	private String curriculumId;
	private String imgurl;
	private String planId;
	private String remark;
	private String currName;
	private String currNum;
	private String currNumStu;
	private ListView listView;
	private TextView tv_describe;
	private ImageView img_bg;
	private TextView tv_name;
	private TextView tv_kczj;
	private Node root = null;
	List<Object> treelist = null;

	/**
	 * bindData must come before sendRequest, because sendRequest reads curriculumId and planId,
	 * and those are set only in bindData.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xml_curriculum_detail);
		il = new ImageLoader(mContext);
		bindData();
		sendRequest();
	}
	
	public void back_bt(View v){
		this.finish();
	}

	@Override
	protected void bindData() {
		curriculumId = getIntent().getStringExtra("curriculumId");
		imgurl = getIntent().getStringExtra("imgurl");
		planId = getIntent().getStringExtra("planId");
		remark = getIntent().getStringExtra("remark");
		currName = getIntent().getStringExtra("currName");
		currNum = getIntent().getStringExtra("currNum");
		currNumStu = getIntent().getStringExtra("currNumStu");
		img_bg = (ImageView)findViewById(R.id.img_bg);
		tv_describe = (TextView)findViewById(R.id.tv_describe);
		tv_name = (TextView)findViewById(R.id.tv_name);
		tv_kczj = (TextView)findViewById(R.id.tv_kczj);
		listView = (ListView)findViewById(R.id.stu_plan_listview);
		// If no image address was passed, the default background is kept. Otherwise the address
		// with every "/" removed is passed together with the parsed URL, and the callback puts the
		// bitmap into img_bg.
		if(!StringUtil.isEmpty(imgurl)) {
			URL url = null;
			try {
				url =  new URL(imgurl);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			ImageUtils.onLoadImage(imgurl.replace("/",""), url, new ImageUtils.OnLoadImageListener() {
				@Override
				public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
					img_bg.setImageBitmap(bitmap);
				}
			});
		}
		// The remark is shown as HTML. A null or empty remark shows "无" instead.
		if(!StringUtil.isEmpty(remark)){
			tv_describe.setText(Html.fromHtml(remark));
		}else {
			tv_describe.setText("无");
		}
		tv_name.setText(currName);
		// For example, currNum "12" and currNumStu "3" give "共12个课件，已学3个". A missing extra is
		// joined into the text as "null".
		tv_kczj.setText("共"+currNum+"个课件，已学"+currNumStu+"个");
	}

	@Override
	protected void bindListener() {

	}
	
	/**
	 * Turns the flat list into rows. Each item whose pId is "-1" becomes a depth 0 node. The whole
	 * list is then scanned again for items whose pId is that node's id, which become depth 1, and
	 * so on down to depth 3. Items nested deeper are never added. Every node is attached directly
	 * to root, so the list order is the only thing that shows nesting. For example, A(pId -1),
	 * B(pId A) and C(pId B) give the rows A(0), B(1), C(2), in that order.
	 */
	private void setTreeData(List<Object> list){
 		/*
		根据id和pId为各项设置树层级关系
		*/
		String rootid = "-1";		//rootid是根元素的id
		root = new Node("", String.valueOf(rootid), "");		//创建根元素
		root.setCheckBox(false);		//设置是否带有CheckBox
		
		//将所有元素依次绑定树形结构
		PlatformCurrClass pmc = new PlatformCurrClass();
		// rootid is fixed at "-1" just above, so this branch is the one that builds the rows.
		if ("-1".equals(rootid)) {		//根元素是“-1”时，pId为“-1”的一级节点与根元素绑定，下级节点最多展开到第四层
			for (int i = 0; i < list.size(); i++) {
				pmc = (PlatformCurrClass) list.get(i);
				String pId = pmc.getpId();
				// Every item needs a non-null pId, since equals is called on it.
				if (pId.equals(String.valueOf(rootid))) {
					Node node = new Node(pmc.getName(), pmc.getId(),pmc.getStatus());
					node.setParent(root);
					BindNode(node, list, String.valueOf(rootid));
					node.setCheckBox(false);
					node.setDeepLevel(0);
					root.add(node);
					String rootid1 = pmc.getId();
					// BindNode has just set havingCh. Only a node it marked 1 has its children
					// searched for, so this call must stay before the test.
					if (node.getHavingCh() == 1) {
						for (int j = 0; j < list.size(); j++) {
							pmc = (PlatformCurrClass) list.get(j);
							pId = pmc.getpId();
							if (pId.equals(String.valueOf(rootid1))) {
								Node node1 = new Node(pmc.getName(), pmc.getId(),pmc.getStatus());
								node1.setParent(root);
								BindNode(node1, list, rootid1);
								node1.setCheckBox(false);
								node1.setDeepLevel(1);
								root.add(node1);
								String rootid2 = pmc.getId();
								if (node1.getHavingCh() == 1) {
									for (int k = 0; k < list.size(); k++) {
										pmc = (PlatformCurrClass) list.get(k);
										if (pmc.getpId().equals(rootid2)) {
											Node node2 = new Node(pmc.getName(), pmc.getId(),pmc.getStatus());
											node2.setParent(root);
											BindNode(node2, list, rootid2);
											node2.setCheckBox(false);
											node2.setDeepLevel(2);
											root.add(node2);
											String rootid3 = pmc.getId();
											if (node2.getHavingCh() == 1) {
												for (int p = 0; p < list.size(); p++) {
													pmc = (PlatformCurrClass) list.get(p);
													if (pmc.getpId().equals(rootid3)) {
														Node node3 = new Node(pmc.getName(), pmc.getId(),pmc.getStatus());
														node3.setParent(root);
														BindNode(node3, list, rootid3);
														node3.setCheckBox(false);
														node3.setDeepLevel(3);
														root.add(node3);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} else {		//否则，父节点不在列表中的节点与根元素绑定
			for (int i = 0; i < list.size(); i++) {
				pmc = (PlatformCurrClass) list.get(i);
				String pId = pmc.getpId();
				if (isRoot(pId, list)) {
					Node node = new Node(pmc.getName(), pmc.getId(),pmc.getStatus());
					node.setParent(root);
					BindNode(node, list, null);
					node.setCheckBox(false);
					root.add(node);
				}
			}
		}

		// getView finds the PlatformCurrClass whose id matches the row's ShuJU tag. Types "0", "1"
		// and "2" each get their own icon and 14sp grey text. Any other type gets 16sp dark text
		// and a hidden icon.
		CurTreeAdapter ta = new CurTreeAdapter(this, root) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				View v = super.getView(position, view, parent);
				ImageView image1 = (ImageView)v.findViewById(R.id.image1);
				TextView text =(TextView) v.findViewById(R.id.text);
				ShuJU shuju = (ShuJU) v.getTag();
				for(int i = 0;i<treelist.size();i++){
					PlatformCurrClass pcc = (PlatformCurrClass)treelist.get(i);
					if(pcc.getId().equals(shuju.getId())){
						text.setTextSize(16);
						if("0".equals(pcc.getCourseware_type())){
							image1.setImageResource(R.drawable.icon_l_kj_wendang);
							text.setTextSize(14);
							text.setTextColor(Color.parseColor("#999999"));
						}else if("1".equals(pcc.getCourseware_type())){
							image1.setImageResource(R.drawable.icon_l_kj_shipin);
							text.setTextSize(14);
							text.setTextColor(Color.parseColor("#999999"));
						}else if("2".equals(pcc.getCourseware_type())){
							image1.setImageResource(R.drawable.icon_l_kj_yinpin);
							text.setTextSize(14);
							text.setTextColor(Color.parseColor("#999999"));
						}else {
							text.setTextSize(16);
							text.setTextColor(Color.parseColor("#333333"));
							image1.setVisibility(View.GONE);
						}
					}
				}
				// On click, type "0" opens OpenFile with the course and chapter ids and the name
				// as advName. Type "1" opens OpenVideoPlayer without the name. Type "2" and any
				// other type only trigger notifyDataSetChanged.
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						notifyDataSetChanged();
						ShuJU shuju = (ShuJU) view.getTag();
						for(int i = 0;i<treelist.size();i++){
							PlatformCurrClass pcc = (PlatformCurrClass)treelist.get(i);
							if(pcc.getId().equals(shuju.getId())){
								if("0".equals(pcc.getCourseware_type()) ){
									Intent intent = new Intent();
									intent.putExtra("coursewareId", pcc.getId().toString());
									intent.putExtra("chapterId", pcc.getpId().toString());
									intent.putExtra("curriculumId", curriculumId);
									intent.putExtra("planId", planId);
									intent.putExtra("advName", pcc.getName().toString());
									intent.setClass(CurriculumDetail.this, OpenFile.class);
									startActivity(intent);
								}else if("1".equals(pcc.getCourseware_type())){
									Intent intent = new Intent();
									intent.putExtra("coursewareId", pcc.getId().toString());
									intent.putExtra("chapterId", pcc.getpId().toString());
									intent.putExtra("curriculumId", curriculumId);
									intent.putExtra("planId", planId);
									intent.setClass(CurriculumDetail.this, OpenVideoPlayer.class);
									startActivity(intent);
								}
							}
						}
					}
				});
				return v;
			}
		};
		listView.setAdapter(ta);
	}
	
	/**
	 * Returns true when no item's id equals pId, meaning the parent is not in the list.
	 */
	private boolean isRoot(String pId, List<Object> list) {
		boolean isRoot = true;
		PlatformCurrClass pmc = new PlatformCurrClass();
		for (int i = 0; i < list.size(); i++) {
			pmc = (PlatformCurrClass) list.get(i);
			if (pId.equals(pmc.getId())) {
				isRoot = false;
				break;
			}
		}
		return isRoot;
	}
	
	/**
	 * Finds the first item that is either a child of node (its pId equals node's id) or any item
	 * at all when node's id equals rootid. It sets havingCh to 0 in the second case and to 1 in
	 * the first. If no item matches, for example when the list is empty, havingCh is left as Node
	 * set it. A null rootid never matches.
	 */
	private void BindNode(Node node, List<Object> list, String rootid) {
		PlatformCurrClass pmc = new PlatformCurrClass();
		for (int i = 0; i < list.size(); i++) {
			pmc = (PlatformCurrClass) list.get(i);
			if (node.getValue().equals(pmc.getpId())
					|| node.getValue().equals(rootid)) {
				if (node.getValue().equals(rootid)) {
					node.setHavingCh(0);
				} else {
					node.setHavingCh(1);
				}
				break;
			}
		}
	}

	@Override
	protected void sendRequest() {
		Map<String,String> params = new HashMap<String,String>();
		params.put("curriculumId", curriculumId);
		params.put("planId",planId);
		DataDao.getInstance().requestData(this, handler, ResultDataMethod.OBJECT,
				"/app/mycenter", "queryStudyCurrTree", params, RequestMethod.POST, RegistData.class);
	}

	@Override
	protected void dataHandle(Object data) {
		// A null reply leaves the list without an adapter, so nothing is drawn.
		if(data == null)
			return ;
		RegistData registData = new RegistData((RegistData)data,PlatformCurrClass.class,null);
		List<Object> list = (List<Object>)registData.getDataList();
		// treelist must be filled before setTreeData, because the adapter's getView and click
		// handler look up each row's item in it.
		treelist = (List<Object>)registData.getDataList();
		setTreeData(list);
	}

}
