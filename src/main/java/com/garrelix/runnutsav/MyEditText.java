package com.garrelix.runnutsav;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText used for the name, age and mobile fields of each traveller row in tent_inflater_lay.
 */
public class MyEditText extends EditText {

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
