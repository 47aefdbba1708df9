package galnevan.xjyt.zyxkC.sdk.activity;

/**
 * 视图状态
 * 
 */
public class BaseView {
	/**
	 * ViewFlag gives the state, and ViewType picks which view ListActivity.setViewType applies it
	 * to.
	 */
	public static enum ViewFlag {
		LOADING,// 加载状态
		TRY,// 尝试（界面展示“重试”按钮）
		NONE// 隐藏
	};

	public static enum ViewType {
		BASE,// 基础视图
		LOAD_MORE,// 加载更多视图
		OPERATE_RESULT// 操作提示（进度对话框）
	};
}
