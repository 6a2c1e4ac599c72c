/*
 * Shows the package list screen. On creation it binds the header buttons and two package labels,
 * then, if the network check passes, hands post_async the packagelist URL with the tag
 * "PackagesActivity". getpackagelist turns a JSON array response string into pkgId/pkgName maps
 * kept in packagelist, and shows one or two package labels depending on how many entries arrived.
 * Tapping a label opens PackagesDetailsActivity with the fixed id "1" or "2", whatever pkgId
 * values the server sent.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.IsNetworkConnection;
import com.garrelix.runnutsav.util.SlideHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PackagesActivity extends Activity implements View.OnClickListener {

	ArrayList<HashMap<String, String>> packagelist;
	Button back, home, list;
	TextView header;
	SlideHolder slider;
	TextView onenight_btn, twonight_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.packages);
		// init must run before getdata, because it creates packagelist and binds the labels that
		// getpackagelist later reads and updates.
		this.init();
		this.getdata();
	}

	private void init() {
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		list.setVisibility(View.INVISIBLE);
		home = (Button) findViewById(R.id.home);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Packages");
		onenight_btn = (TextView) findViewById(R.id.onenight_btn);
		twonight_btn = (TextView) findViewById(R.id.twonight_btn);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);

		back.setOnClickListener(this);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		onenight_btn.setOnClickListener(this);
		twonight_btn.setOnClickListener(this);
		list.setOnClickListener(this);

		packagelist = new ArrayList<HashMap<String, String>>();
	}
	private void getdata() {
		// With no connection nothing is requested and no message appears, so both labels keep the
		// visibility set in the layout.
		if (IsNetworkConnection.checkNetworkConnection(this)) {
			String url = Constants.SERVER_URL + "action=packagelist";
			new post_async(this, "PackagesActivity").execute(url);
		}
	}
	public void getpackagelist(String value) {
		Log.d("System out", "Gallery list" + value);
		try {
			// The loop stops at the first malformed element, but entries already added stay in
			// packagelist and still drive the visibility checks below.
			JSONArray jarray = new JSONArray(value);
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobj = jarray.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("pkgId", jobj.getString("pkgId"));
				map.put("pkgName", jobj.getString("pkgName"));
				packagelist.add(map);
			}

		} catch (Exception e) {

		}

		// Only exact sizes 1, 2 and 3 are handled. Only the single-entry case copies a pkgName
		// into a label. For example, three entries show both labels with their layout text, and
		// four or more change nothing.
		if (packagelist.size() == 1) {
			onenight_btn.setVisibility(View.VISIBLE);
			onenight_btn.setText(packagelist.get(0).get("pkgName"));
		}
		if (packagelist.size() == 2) {
			onenight_btn.setVisibility(View.VISIBLE);
			twonight_btn.setVisibility(View.VISIBLE);
		}
		if (packagelist.size() == 3) {
			onenight_btn.setVisibility(View.VISIBLE);
			twonight_btn.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onClick(View v) {
		if (v == home) {
			Intent i = new Intent(this, DashboardActivity.class);
			// The current screen is finished before the dashboard starts, so pressing back from
			// the dashboard does not return here.
			finish();
			startActivity(i);
		}
		if (v == back) {
			finish();
		}
		if (v == onenight_btn) {
			Intent i = new Intent(this, PackagesDetailsActivity.class);
			// This id is the label's position, not a server pkgId. PackagesDetailsActivity uses it
			// to pick a background and sends it with its detail request.
			i.putExtra("id", "1");
			startActivity(i);
		}
		if (v == twonight_btn) {
			Intent i = new Intent(this, PackagesDetailsActivity.class);
			i.putExtra("id", "2");
			startActivity(i);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
