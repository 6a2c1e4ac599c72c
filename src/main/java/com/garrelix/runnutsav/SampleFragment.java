/*
 * Runs a barcode scanner fragment that shows each scan's text in a toast and opens it in a browser
 * when it looks like a web link.
 */
package com.garrelix.runnutsav;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.Result;
import com.welcu.android.zxingfragmentlib.BarCodeScannerFragment;

public class SampleFragment extends BarCodeScannerFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setmCallBack(new IResultCallback() {
			@Override
			public void result(Result lastResult) {
				Toast.makeText(getActivity(), "Scan: " + lastResult.toString(), Toast.LENGTH_SHORT).show();
				// Lower-casing lets HTTP and https prefixes match as well.
				if(lastResult.toString().toLowerCase().startsWith("http")){
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lastResult.toString()));
					startActivity(browserIntent);
				}
				
			}
		});
	}
}
