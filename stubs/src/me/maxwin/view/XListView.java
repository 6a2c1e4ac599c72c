// Stand-in for the XListView pull-to-refresh list (me.maxwin.view.XListView), not served by any
// registry here: a plain ListView with only the members the app calls. Dragging down from the
// top of the list calls onRefresh; with pull-load enabled, a "Load more" footer calls onLoadMore
// when tapped. Each stays busy until stopRefresh() or stopLoadMore().
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	// How far, in dp, the list must be dragged down from the top to start a refresh.
	private static final int PULL_REFRESH_DISTANCE_DP = 60;

	private IXListViewListener mListViewListener;
	private TextView mFooterView;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	private boolean mPullRefreshing = false;
	private String mRefreshTime;
	private float mDownY = -1;

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds the "Load more" footer when enabled and removes it when disabled.
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			if (mFooterView == null) {
				int padding = (int) (12 * getResources().getDisplayMetrics().density);
				mFooterView = new TextView(getContext());
				mFooterView.setGravity(Gravity.CENTER);
				mFooterView.setPadding(padding, padding, padding, padding);
				mFooterView.setText("Load more");
				mFooterView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startLoadMore();
					}
				});
				addFooterView(mFooterView);
			}
		} else if (mFooterView != null) {
			removeFooterView(mFooterView);
			mFooterView = null;
			mPullLoading = false;
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/**
	 * Ends a refresh, so the next pull can start another.
	 */
	public void stopRefresh() {
		mPullRefreshing = false;
	}

	/**
	 * Ends a load, so the footer reads "Load more" and can be tapped again.
	 */
	public void stopLoadMore() {
		mPullLoading = false;
		if (mFooterView != null) {
			mFooterView.setText("Load more");
		}
	}

	/**
	 * Stores the text describing the last refresh.
	 */
	public void setRefreshTime(String time) {
		mRefreshTime = time;
	}

	private void startLoadMore() {
		// Ignored while a load is already running.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setText("Loading...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			float pulled = ev.getY() - mDownY;
			float needed = PULL_REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density;
			// Counts only when the list was at its very top, so a normal scroll back up does not
			// refresh.
			boolean atTop = getFirstVisiblePosition() == 0
					&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
			if (mDownY >= 0 && pulled > needed && atTop && !mPullRefreshing) {
				mPullRefreshing = true;
				if (mListViewListener != null) {
					mListViewListener.onRefresh();
				}
			}
			mDownY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Told when the list is pulled down from its top and when the footer asks for more.
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
