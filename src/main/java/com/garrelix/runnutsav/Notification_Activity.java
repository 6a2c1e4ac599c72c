/*
 * Shows the device's notifications in a paged list. onCreate binds an XListView to an ArrayAdapter
 * backed by notificationList and calls getData for the first page, and each load-more gesture
 * calls getData again. getData increments page and posts the stored device token and page number
 * with the "notifi" tag. ResponseofNotificationlist appends the returned rows to the shared list,
 * refreshes the adapter and stops the list's loading indicators through onLoad.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.runnutsav.Beans.Notification_Beans;
import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.IsNetworkConnection;
import com.garrelix.runnutsav.util.SlideHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import me.maxwin.view.XListView;
import me.maxwin.view.XListView.IXListViewListener;

public class Notification_Activity extends Activity implements OnClickListener,
		IXListViewListener {

	SlideHolder slider;
	private SharedPreferences preferance;
	private SharedPreferences.Editor editor;
	Button list, back, btn_my_booking_submit;
	TextView txtheder;
	/**
	 * The last page requested. It starts at 0, so the first getData asks for page 1.
	 */
	private int page = 0;
	public XListView listview;
	public Notification_Beans notifi_beans;

	/**
	 * The same list object the adapter displays, so rows appended here show up after
	 * notifyDataSetChanged.
	 */
	public ArrayList notificationList;
	ArrayAdapter adapter;
	boolean loadingMore = false;
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_layout);
		mHandler = new Handler();

		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor = preferance.edit();
		txtheder = (TextView) findViewById(R.id.header_txt);
		txtheder.setText("Notifications");
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		listview = (XListView) findViewById(R.id.speed_list);

		listview.setPullLoadEnable(true);
		listview.setXListViewListener(this);

		notificationList = new ArrayList();
		// One row per notification: its title (ntfdesText) over its message (ntfmsgText).
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_2, android.R.id.text1, notificationList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView first puts the bean's toString into text1. Both lines are then
				// overwritten from the bean's fields.
				View v = super.getView(position, convertView, parent);
				Notification_Beans bean = (Notification_Beans) notificationList.get(position);
				((TextView) v.findViewById(android.R.id.text1)).setText(bean.getNtfdesText());
				((TextView) v.findViewById(android.R.id.text2)).setText(bean.getNtfmsgText());
				return v;
			}
		};
		listview.setAdapter(adapter);
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		getData();

	}

	/**
	 * Stops the refresh indicator and the load-more indicator, whichever one is running.
	 */
	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();

		listview.setRefreshTime("Loading");
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		getData();
	}

	public void getData() {

		if (IsNetworkConnection.checkNetworkConnection(Notification_Activity.this)) {

			// Incremented only when a request is actually sent, so a failed network check does not
			// skip a page. The second call sends page 2.
			page++;

			String Url = Constants.SERVER_URL + "action=getNotifications";
			// The body is a one-element JSON array holding the device token saved under
			// devicetoken and the page number as a quoted string.
			String post_parm = "[{\"ntfUdid\":\""
					+ preferance.getString("devicetoken", "") + "\",\"page\":\"" + page + "\"}]";

			System.out.println("     " + Url);

			new post_async(Notification_Activity.this, "notifi").execute(Url,post_parm);
			
		} else {
			Toast.makeText(Notification_Activity.this, "No network",
					Toast.LENGTH_LONG).show();

		}

	}

	/**
	 * Expects a JSON array of objects with ntfId, ntfdesText and ntfmsgText. Each is appended to
	 * notificationList, so every page adds its rows below the earlier pages'. A parse error or missing key
	 * stops the loop, but rows added before it are still shown. The list's indicators stop either
	 * way.
	 */
	public void ResponseofNotificationlist(String response) {
		Log.d("System out", "Reponse of notification list " + response);
		try {
			JSONArray jarr = new JSONArray(response);
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject jobj = jarr.getJSONObject(i);
				notifi_beans = new Notification_Beans();
				notifi_beans.setNtfId(jobj.getString("ntfId"));
				notifi_beans.setNtfdesText(jobj.getString("ntfdesText"));
				notifi_beans.setNtfmsgText(jobj.getString("ntfmsgText"));
				notificationList.add(notifi_beans);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter.notifyDataSetChanged();
		onLoad();
	}

	@Override
	public void onClick(View v) {
		if(v==back){
			finish();
		}else if(v==list){
			slider.toggle();
		}

	}

}
