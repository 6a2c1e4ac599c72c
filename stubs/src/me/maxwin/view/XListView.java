// Stand-in for the XListView pull-to-refresh list (me.maxwin.view.XListView), not served by any
// registry here: a plain ListView with only the members the app calls. With pull-load enabled, a
// "Load more" footer calls onLoadMore when tapped and stays busy until stopLoadMore(). Nothing in
// the app refreshes on a pull, so there is no pull gesture.
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	private IXListViewListener mListViewListener;
	private TextView mFooterView;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	private String mRefreshTime;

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
	 * Ends a refresh; with no pull gesture none is running.
	 */
	public void stopRefresh() {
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

	/**
	 * Told when the footer asks for more; onRefresh is never called.
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
