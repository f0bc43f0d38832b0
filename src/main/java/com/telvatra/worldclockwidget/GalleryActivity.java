/*
 * Lets the user page through sixteen background images in a Gallery and pick one for the main
 * screen. onCreate wires the buttons and starts loadbg, which fills resourceids with the sixteen
 * drawable IDs off the main thread and hands the array to the adapter. The back and forward
 * buttons move the selection one step and update the "n / 16" counter, which shows a 1-based
 * position while the Gallery uses 0-based ones. The start button writes the chosen drawable ID
 * into the static MainActivity.selecte_bg and finishes, and MainActivity picks it up in onResume.
 */
package com.telvatra.worldclockwidget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvatra.worldclockwidget.utils.GalleryAdapter;

public class GalleryActivity extends Activity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {

	private Gallery gallery;
	private GalleryAdapter adapter;
	private ImageView back;
	private ImageView forward;
	private ImageView moreapps, rateus, start;
	private TextView textview;
	/**
	 * Mostly holds the 1-based position shown in the counter; the button handlers reload it from
	 * the Gallery's 0-based position before using it.
	 */
	private int selected = 1;
	/**
	 * One drawable ID per background, indexed by 0-based Gallery position; all zeros until
	 * loadbg's doInBackground fills it.
	 */
	private int[] resourceids = new int[16];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		forward = (ImageView) findViewById(R.id.forward);
		forward.setOnClickListener(this);
		textview = (TextView) findViewById(R.id.count);
		rateus = (ImageView) findViewById(R.id.rateus);
		rateus.setOnClickListener(this);
		start = (ImageView) findViewById(R.id.start);
		start.setOnClickListener(this);
		moreapps = (ImageView) findViewById(R.id.moreapps);
		moreapps.setOnClickListener(this);
		textview.setText("1 / 16");

		gallery = (Gallery) findViewById(R.id.gallery_gallery);
		adapter = new GalleryAdapter(this);
		gallery.setAdapter(adapter);
		gallery.setOnItemClickListener(this);
		gallery.setSelection(0);
		textview.setText("1 / 16");
		// The first item is selected, so there is nothing to go back to yet.
		back.setVisibility(View.INVISIBLE);
		new loadbg().execute("");
	}

	@Override
	public void onClick(View v) {

		if (v == back) {
			// Steps back one item, then adds one again to show a 1-based count: from position 3
			// the Gallery moves to 2 and the counter reads "3 / 16".
			selected = gallery.getSelectedItemPosition();
			Log.e("selected", "" + selected);
			if (selected > 0) {
				--selected;
				gallery.setSelection(selected);
				forward.setVisibility(View.VISIBLE);
				++selected;
				textview.setText("" + selected + " / 16");
			} else {
				forward.setVisibility(View.VISIBLE);
				back.setVisibility(View.INVISIBLE);
			}

		} else if (v == forward) {
			// From position 4 the Gallery moves to 5 and the counter reads "6 / 16"; at 15, the
			// last item, only the button visibility changes.
			selected = gallery.getSelectedItemPosition();
			if (selected < 15) {
				back.setVisibility(View.VISIBLE);
				++selected;
				gallery.setSelection(selected);
				++selected;
				textview.setText("" + selected + " / 16");
			} else {
				forward.setVisibility(View.INVISIBLE);
				back.setVisibility(View.VISIBLE);
			}

		} else if (v == rateus) {
			GoToMarket();
		} else if (v == start) {
			try {
				// Looks up the drawable for the Gallery's current 0-based position; if that lookup
				// throws, the stored selected value is used as the index instead.
				MainActivity.selecte_bg = resourceids[gallery
						.getSelectedItemPosition()];
			} catch (Exception e) {
				MainActivity.selecte_bg = resourceids[selected];
			} catch (Error e) {
				MainActivity.selecte_bg = resourceids[selected];
			}

			this.finish();
		} else if (v == moreapps) {
			try {
				GoToMoreApps();
			} catch (Exception ex) {

			} catch (Error ex2) {

			}
		}
	}

	/**
	 * Opens the store's developer page through the market scheme, and when starting that intent
	 * throws, tries the web page instead; a failure of the second attempt is ignored.
	 */
	private void GoToMoreApps() {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://developer?id=Sample+Studio")));
		} catch (Exception anfe) {
			try {
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
				} catch (Exception anfe2) {
				}
			} catch (Error er) {
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Converts the 0-based position to the 1-based count shown in the counter.
		position += 1;
		try {
			selected = position;
			textview.setText("" + selected + " / 16");
			if (selected > 1)
				back.setVisibility(View.VISIBLE);
		} catch (Exception e2) {
		} catch (Error e) {
		}

	}

	private void GoToMarket() {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.telvatra.worldclockwidget")));
		} catch (Exception anfe) {
			try {
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.telvatra.worldclockwidget")));
				} catch (Exception anfe2) {
				}
			} catch (Error er) {
			}
		}
	}

	class loadbg extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Hands the array over again once doInBackground has filled every slot.
			adapter.SetData(resourceids);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the main thread before doInBackground, so the adapter first gets the array
			// while it still holds zeros.
			adapter.SetData(resourceids);
		}

		@Override
		protected String doInBackground(String... params) {
			resourceids[0] = R.drawable.bg1;
			resourceids[1] = R.drawable.bg2;
			resourceids[2] = R.drawable.bg3;
			resourceids[3] = R.drawable.bg4;
			resourceids[4] = R.drawable.bg5;
			resourceids[5] = R.drawable.bg6;
			resourceids[6] = R.drawable.bg7;
			resourceids[7] = R.drawable.bg8;
			resourceids[8] = R.drawable.bg9;
			resourceids[9] = R.drawable.bg10;
			resourceids[10] = R.drawable.bg11;
			resourceids[11] = R.drawable.bg12;
			resourceids[12] = R.drawable.bg13;
			resourceids[13] = R.drawable.bg14;
			resourceids[14] = R.drawable.bg15;
			resourceids[15] = R.drawable.bg16;

			Log.e("Background", "bg");
			return "ok";
		}

	}

}
