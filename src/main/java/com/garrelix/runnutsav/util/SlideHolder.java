package com.garrelix.runnutsav.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Side drawer at R.id.drawer_layout. The first child is the menu and the second the screen
 * content. While closed the menu is GONE; toggle() shows it on top of the content or hides it
 * again.
 */
public class SlideHolder extends FrameLayout {

	private View mMenu;
	private View mContent;
	private boolean mOpened = false;

	public SlideHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The children are kept by reference, because bringToFront() below changes their order.
		mMenu = getChildAt(0);
		mContent = getChildAt(1);
		mMenu.setVisibility(View.GONE);
		mContent.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the drawer when it is closed and closes it when it is open.
	 */
	public void toggle() {
		mOpened = !mOpened;
		if (mOpened) {
			mMenu.setVisibility(View.VISIBLE);
			// Drawn and touched above the content.
			mMenu.bringToFront();
		} else {
			mMenu.setVisibility(View.GONE);
		}
		invalidate();
	}

	public boolean isOpened() {
		return mOpened;
	}
}
