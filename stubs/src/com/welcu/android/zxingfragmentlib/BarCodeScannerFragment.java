// Stand-in for the welcu zxing fragment library (com.welcu.android.zxingfragmentlib), not served
// by any registry here: only the members the app calls. The camera is a device, so this fragment
// decodes nothing itself; a Result handed to handleResult() goes to the callback set with
// setmCallBack(), as a scan would.
package com.welcu.android.zxingfragmentlib;

import android.app.Fragment;

import com.google.zxing.Result;

public class BarCodeScannerFragment extends Fragment {

	private IResultCallback mCallBack;

	public void setmCallBack(IResultCallback callBack) {
		mCallBack = callBack;
	}

	/**
	 * Passes one decoded result to the callback; ignored while none is set.
	 */
	public void handleResult(Result lastResult) {
		if (mCallBack != null) {
			mCallBack.result(lastResult);
		}
	}

	public interface IResultCallback {
		void result(Result lastResult);
	}
}
