/*
 * Shows a fixed description of the non-AC cottage tent under a two-line header. The back button
 * closes the screen, the list button toggles the SlideHolder drawer, and onRestart closes the
 * drawer if it is open.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrelix.runnutsav.util.SlideHolder;

public class Tent_NoneAc_activity extends Activity implements View.OnClickListener{

	Button back,list;
	TextView txt_header,textnoneac;
	SlideHolder slider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tent_noneac);
		init();
		back.setOnClickListener(this);
		list.setOnClickListener(this);
	}
	private void init(){
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		back=(Button)findViewById(R.id.back);
		list=(Button)findViewById(R.id.list);
		txt_header=(TextView)findViewById(R.id.header_txt);
		// The \n splits the header title over two lines.
		txt_header.setText("None AC\n Swiss Cottages");
		textnoneac=(TextView)findViewById(R.id.tent_delux_txtnoneacdetail);
		textnoneac.setText("NON A.C. Swiss Cottage Tent is a luxurious economy tent. This tent is of approx. 36 sq. mt in area." +
				" It comprises of porch, 2 Single Beds with a centre " +
				"table, 2 chairs inside the tent. The flooring of this tent is \u201cmati lipan\u201d with carpet overlaid. " +
				"These tents are not equipped with Air Conditioners & Heaters..");
	}
	@Override
	protected void onRestart() {
		super.onRestart();

		// Closes a drawer left open when the user returns to this screen.
		if (slider.isOpened()) {
			slider.toggle();
		}
	}
	@Override
	public void onClick(View v) {
		if(v==back){
			this.finish();
		}
		if(v==list){
			slider.toggle();
		}
	}
}
