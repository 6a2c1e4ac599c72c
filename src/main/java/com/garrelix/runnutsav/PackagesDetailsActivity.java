/*
 * Shows the rates for one package. It reads the "id" extra, picks a background from it, and, when
 * online, hands post_async the packagedetail URL plus that id under the tag
 * "PackagesDetailsActivity". responseofpackagedetails parses a JSON array of rate rows, fills the
 * rent, extra and senior-discount cells for each recognised room type, and records the package
 * name and the inclusion and exclusion values. The Itinerary, Inclusion and Exclusion buttons then
 * open PackageWebviewActivity with the recorded values, so they send whatever was last parsed, or
 * the field defaults if nothing was.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.IsNetworkConnection;
import com.garrelix.runnutsav.util.SlideHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PackagesDetailsActivity extends Activity implements
		View.OnClickListener {

	Button back, home, list, readmore, inclusion_btn, exclusion_btn,
			onenight_btn, twonight_btn;
	TextView header, pre_rent, ac_rent, non_rent, pre_extra, ac_extra,
			nonac_extra, pre_sr, ac_sr, nonac_sr;
	String id;
	RelativeLayout backimage;
	SlideHolder slider;
	ArrayList<HashMap<String, String>> packagelist; 
	/**
	 * Until a response overwrites them, name holds a two-night label and inclusion and exclusion
	 * are empty; these defaults are what the buttons send.
	 */
	String name = "2 Night/ 3 Day Package",click;
    String inclusion = "",exclusion="",iternaris = "", packageinfo;
    DBAdapter database;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.package1);

		this.init();
		Intent i = getIntent();
		// Callers must always pass an "id" extra: a missing bundle or id would throw here or at
		// the comparison below.
		id = i.getExtras().getString("id");
		back.setOnClickListener(this);
		home.setOnClickListener(this);
		readmore.setOnClickListener(this);
		inclusion_btn.setOnClickListener(this);
		exclusion_btn.setOnClickListener(this);
		backimage = (RelativeLayout) findViewById(R.id.backimage);
		
		// Only "1" selects bg5; any other id, including "2", gets bg6.
		if (id.equalsIgnoreCase("1")) {
			backimage.setBackgroundResource(R.drawable.bg5);
		} else {
			backimage.setBackgroundResource(R.drawable.bg6);
		}

		this.getdata();
	}

	private void init() {

		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		list.setVisibility(View.INVISIBLE);
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Packages");
		readmore = (Button) findViewById(R.id.readmore_btn);
		readmore.setText("Itinerary");
		slider = (SlideHolder) findViewById(R.id.drawer_layout);

		packagelist = new ArrayList<HashMap<String, String>>();

		inclusion_btn = (Button) findViewById(R.id.inclusion_btn);
		exclusion_btn = (Button) findViewById(R.id.exclusion_btn);

		pre_rent = (TextView) findViewById(R.id.pre_rent);
		ac_rent = (TextView) findViewById(R.id.ac_rent);
		non_rent = (TextView) findViewById(R.id.non_rent);

		pre_extra = (TextView) findViewById(R.id.pre_extra);
		ac_extra = (TextView) findViewById(R.id.ac_extra);
		nonac_extra = (TextView) findViewById(R.id.nonac_extra);

		pre_sr = (TextView) findViewById(R.id.pre_sr);
		ac_sr = (TextView) findViewById(R.id.ac_sr);
		nonac_sr = (TextView) findViewById(R.id.nonac_sr);

	}

	private void getdata() {
		if (IsNetworkConnection.checkNetworkConnection(this)) {
			String url = Constants.SERVER_URL + "action=packagedetail";
			// Unlike the list request, which sends only the URL, this call passes the package id
			// as a second argument.
			new post_async(PackagesDetailsActivity.this,
					"PackagesDetailsActivity").execute(url, id);

		} else {
			Toast.makeText(this, "No network", Toast.LENGTH_LONG).show();
		}
	}

	public void responseofpackagedetails(String value) {
		Log.d("System out", "Gallery list" + value);
		try {
			// Clearing first means a repeated response replaces the stored rows instead of adding
			// to them.
			packagelist.clear();
			JSONArray jarray = new JSONArray(value);
			for (int i = 0; i < jarray.length(); i++) {

				JSONObject jobj = jarray.getJSONObject(i);

				HashMap<String, String> map = new HashMap<String, String>();

				map.put("pkgId", jobj.getString("pkgId"));
				map.put("pkgName", jobj.getString("pkgName"));
				// Every row overwrites the header, name, inclusion and exclusion, so with several
				// rows the last row's values are the ones kept.
				header.setText(jobj.getString("pkgName"));
				name = jobj.getString("pkgName");
				map.put("pkgInfo", jobj.getString("pkgInfo"));
				map.put("rateAcRate", jobj.getString("rateAcRate"));
				map.put("rateNonAcRate", jobj.getString("rateNonAcRate"));
				map.put("rateSeniorDisc", jobj.getString("rateSeniorDisc"));
				map.put("roomExtra", jobj.getString("roomExtra"));
				map.put("rmtypeName", jobj.getString("rmtypeName"));
				map.put("rateApplicationStDate",
						jobj.getString("rateApplicationStDate"));
				map.put("rateApplicationEndDate",
						jobj.getString("rateApplicationEndDate"));
				map.put("pkgInclusion", jobj.getString("pkgInclusion"));
				map.put("pkgExclusion", jobj.getString("pkgExclusion"));
				inclusion = jobj.getString("pkgInclusion");
				exclusion = jobj.getString("pkgExclusion");
				// Room types are matched case-insensitively against three fixed names. A row with
				// any other rmtypeName is still stored in packagelist but fills no cell.
				if (jobj.getString("rmtypeName").equalsIgnoreCase(
						"AC Swiss Cottages")) {
					// AC cottages show rateAcRate, non-AC cottages show rateNonAcRate, and the
					// premium tent also shows rateAcRate; each amount gets "/-" appended.
					ac_rent.setText(jobj.getString("rateAcRate") + "/-");
					ac_extra.setText(jobj.getString("roomExtra") + "/-");
					// Only the exact string "0" shows as Nil. For example, "10" shows as "10%",
					// and "0.0" would show as "0.0%".
					if (jobj.getString("rateSeniorDisc").equalsIgnoreCase("0")) {
						ac_sr.setText("Nil");
					} else {
						ac_sr.setText(jobj.getString("rateSeniorDisc") + "%");
					}

				}
				if (jobj.getString("rmtypeName").equalsIgnoreCase(
						"NON-AC Swiss Cottages")) {
					non_rent.setText(jobj.getString("rateNonAcRate") + "/-");
					nonac_extra.setText(jobj.getString("roomExtra") + "/-");
					if (jobj.getString("rateSeniorDisc").equalsIgnoreCase("0")) {
						nonac_sr.setText("Nil");
					} else {
						nonac_sr.setText(jobj.getString("rateSeniorDisc") + "%");
					}

				}

				if (jobj.getString("rmtypeName").equalsIgnoreCase(
						"Premium Tent")) {
					pre_rent.setText(jobj.getString("rateAcRate") + "/-");
					pre_extra.setText(jobj.getString("roomExtra") + "/-");
					if (jobj.getString("rateSeniorDisc").equalsIgnoreCase("0")) {
						pre_sr.setText("Nil");
					} else {
						pre_sr.setText(jobj.getString("rateSeniorDisc") + "%");
					}

				}

				packagelist.add(map);
				this.setdata();

			}

		} catch (Exception e) {
			
		}

	}
	private void setdata() {
	}

	@Override
	public void onClick(View v) {
		if (v == home) {
			Intent i = new Intent(this, DashboardActivity.class);
			finish();
			startActivity(i);
		}
		if (v == back) {
			finish();
		}
		if (v == readmore) {
			// Only the name chooses the itinerary page. A name containing "1 Night" sends the
			// one-night action; anything else, including the default name, sends the two-night
			// action.
			if (name.contains("1 Night")) {
				Intent i = new Intent(this, PackageWebviewActivity.class);
				i.putExtra("banner", name);
				i.putExtra("header", "Itinerary");
				i.putExtra("action", "1night-2daypackage");
				startActivity(i);
			} else {
				Intent i = new Intent(this, PackageWebviewActivity.class);
				i.putExtra("banner", name);
				i.putExtra("header", "Itinerary");
				i.putExtra("action", "2night-3daypackage");
				startActivity(i);
			}
		}
		if (v == inclusion_btn) {
			Intent i = new Intent(this, PackageWebviewActivity.class);
			i.putExtra("banner", name);
			i.putExtra("header", "Inclusion");
			// Here the action extra carries the raw pkgInclusion value rather than a fixed page
			// key, so the web view gets whatever the server sent, or an empty string before any
			// response.
			i.putExtra("action", inclusion);
			startActivity(i);
}
		if (v == exclusion_btn) {
			Intent i = new Intent(this, PackageWebviewActivity.class);
			i.putExtra("banner", name);
			i.putExtra("header", "Exclusion");
			// Same as inclusion but with pkgExclusion, and it is subject to the same empty
			// default.
			i.putExtra("action", exclusion);
			startActivity(i);
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
