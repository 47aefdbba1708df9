/*
 * List footer that inflates a load-more layout holding a progress bar and a button-like text.
 * setStatus switches which of these shows and remembers the status for getStatus. Both
 * constructors run the same init, which starts in the MORE state.
 */
package galnevan.xjyt.zyxkC.sdk.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;

/**
 * 列表底部视图
 * 
 */
public class FooterView extends LinearLayout {
	/**
	 * HIDE and NODISPLAY have the same effect here: both only hide the whole footer content.
	 */
	public static final int HIDE = 0;// 隐藏
	public static final int MORE = 1;// 更多
	public static final int LOADING = 2;// 加载中...
	public static final int BADNETWORK = 3;// 网络异常，显示重试按钮
	public static final int NODISPLAY = 4;// 不显示

	private Context mContext;
	private int curStatus;
	private View loadMoreView;
	private ProgressBar progressBar;
	private TextView btn;

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public FooterView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		loadMoreView = inflater.inflate(R.layout.load_more_re, null);
		progressBar = (ProgressBar) loadMoreView.findViewById(R.id.load_more_pb);
		btn = (TextView) loadMoreView.findViewById(R.id.load_more_btn);
		LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// 居中
		params.gravity = Gravity.CENTER;
		addView(loadMoreView, params);
		setStatus(MORE);
	}

	/**
	 * The listener goes to the inner button, not to the footer itself, so taps elsewhere in the
	 * footer trigger nothing.
	 */
	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		btn.setOnClickListener(onClickListener);
	}

	/**
	 * 设置当前状态
	 */
	public void setStatus(int status) {
		// The status is stored even when it matches no case, so getStatus can return a value that
		// changed nothing on screen.
		curStatus = status;
		switch (status) {
		case HIDE:
			loadMoreView.setVisibility(View.GONE);
			break;
		case MORE:
			loadMoreView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);
			break;
		case LOADING:
			progressBar.setVisibility(View.VISIBLE);
			btn.setVisibility(View.GONE);
			loadMoreView.setVisibility(View.VISIBLE);
			break;
		// BADNETWORK shows the same views as MORE; the button text is not changed here.
		case BADNETWORK:
			progressBar.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);
			loadMoreView.setVisibility(View.VISIBLE);
			break;
		case NODISPLAY:
			loadMoreView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取当前状态
	 */
	public int getStatus() {
		return curStatus;
	}
}
