/*
 * Base for list screens built on BaseBusinessActivity. setViewType drives three loading
 * indicators: a full-screen loading or retry view, an inflated load-more footer and a progress
 * dialog. It hides the refresh menu item while loading. Subclasses must assign mBaseView,
 * mRetryLayout and mRetryBtn before initViews runs, since initViews and setBaseView dereference
 * them directly.
 */
package galnevan.xjyt.zyxkC.sdk.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.activity.BaseView.ViewFlag;
import galnevan.xjyt.zyxkC.sdk.activity.BaseView.ViewType;

public abstract class ListActivity extends BaseBusinessActivity {

	protected Context mContext;
	protected View mBaseView;// 基础视图
	protected View mRetryLayout;// 重试视图
	protected ImageButton mRetryBtn;// 重试按钮
	protected TextView mRetryText;// 重试文字
	protected View mLoadingLayout;// 加载视图
	protected View mLoadMoreView;// 加载更多视图
	protected TextView mLoadMoreBtn;// 加载更多按钮
	protected ProgressBar mLoadMorePB;// 加载更多进度条
	protected MenuItem mRefreshItem;// 刷新按钮
	protected MenuItem mSearchItem;// 搜索按钮

	protected int mVisibleLastIndex = 0;// 末尾可见项索引
	protected int mVisibleItemCount;// 可见项总数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	@Override
	protected void initViews() {
		mLoadingLayout = mBaseView.findViewById(R.id.loading_layout);

		// Tapping retry only switches the base view back to loading through setViewType; no
		// request is sent from here.
		mRetryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setViewType(ViewFlag.LOADING, ViewType.BASE);
			}
		});

		// The load-more view is inflated with no parent, so it is not attached anywhere until
		// other code adds it.
		mLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.load_more_re, null);
		mLoadMoreBtn = (TextView) mLoadMoreView.findViewById(R.id.load_more_btn);
		mLoadMoreBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setViewType(ViewFlag.LOADING, ViewType.LOAD_MORE);
			}
		});
		mLoadMorePB = (ProgressBar) mLoadMoreView.findViewById(R.id.load_more_pb);
	}

	/**
	 * 加载视图逻辑管理
	 * 
	 * @param viewFlag 加载状态：LOADING、TRY、NONE
	 * @param viewType 加载视图类型：BASE、LOAD_MORE、OPERATE_RESULT
	 */
	protected void setViewType(ViewFlag viewFlag, ViewType viewType) {
		// A null viewType matches no branch and leaves every view unchanged.
		if (viewType == ViewType.BASE) {// 基础视图
			setBaseView(viewFlag);
		} else if (viewType == ViewType.LOAD_MORE) {// 加载更多视图
			setLoadMoreView(viewFlag);
		} else if (viewType == ViewType.OPERATE_RESULT) {// 操作提示
			setOperateView(viewFlag);
		}
	}

	/**
	 * 设置基础视图状态
	 */
	protected void setBaseView(ViewFlag flag) {
		// LOADING and TRY swap the loading and retry layouts inside the visible base view, while
		// NONE hides the base view as a whole; the refresh item is hidden only while loading.
		if (flag == ViewFlag.LOADING) {
			mBaseView.setVisibility(View.VISIBLE);
			mLoadingLayout.setVisibility(View.VISIBLE);
			mRetryLayout.setVisibility(View.GONE);

			if (mRefreshItem != null)
				mRefreshItem.setVisible(false);
		} else if (flag == ViewFlag.TRY) {
			mBaseView.setVisibility(View.VISIBLE);
			mLoadingLayout.setVisibility(View.GONE);
			mRetryLayout.setVisibility(View.VISIBLE);

			if (mRefreshItem != null)
				mRefreshItem.setVisible(true);
		} else if (flag == ViewFlag.NONE) {
			mBaseView.setVisibility(View.GONE);

			if (mRefreshItem != null)
				mRefreshItem.setVisible(true);
		}
	}

	/**
	 * 设置加载更多视图状态
	 */
	private void setLoadMoreView(ViewFlag flag) {
		if (flag == ViewFlag.LOADING) {
			mLoadMoreView.setVisibility(View.VISIBLE);
			mLoadMoreBtn.setVisibility(View.GONE);
			mLoadMorePB.setVisibility(View.VISIBLE);

			if (mRefreshItem != null)
				mRefreshItem.setVisible(false);
		} else if (flag == ViewFlag.TRY) {
			mLoadMoreView.setVisibility(View.VISIBLE);
			mLoadMoreBtn.setVisibility(View.VISIBLE);
			// The button text is reset to the load-more string each time the TRY state is entered.
			mLoadMoreBtn.setText(R.string.load_more);
			mLoadMorePB.setVisibility(View.GONE);

			if (mRefreshItem != null)
				mRefreshItem.setVisible(true);
		} else if (flag == ViewFlag.NONE) {
			mLoadMoreView.setVisibility(View.GONE);
			mLoadMoreBtn.setVisibility(View.GONE);
			mLoadMorePB.setVisibility(View.GONE);

			if (mRefreshItem != null)
				mRefreshItem.setVisible(true);
		}
	}

	private ProgressDialog progressDialog;

	/**
	 * 提示框
	 */
	private void setOperateView(ViewFlag flag) {
		if (flag == ViewFlag.LOADING) {
			// The dialog is created once, indeterminate and cancelable, and later LOADING calls
			// show the same instance again.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(mContext,
						null,
						getString(R.string.request_progress_message), true, true);
				progressDialog.setIndeterminateDrawable(getResources().getDrawable(
						R.drawable.progress_rotate));
			} else {
				progressDialog.show();
			}
			// A new key listener replaces the old one on each LOADING call; it consumes every key
			// and dismisses the dialog on back.
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						progressDialog.dismiss();
					}
					return true;
				}
			});
		} else if (flag == ViewFlag.TRY) {
			// TRY and NONE both just dismiss, so a LOADING call must have created the dialog
			// first; otherwise progressDialog is null.
			progressDialog.dismiss();
		} else if (flag == ViewFlag.NONE) {
			progressDialog.dismiss();
		}
	}
}
