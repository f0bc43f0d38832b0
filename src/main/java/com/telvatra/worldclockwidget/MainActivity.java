/*
 * Main settings screen: it shows a local and a foreign analog clock with a preview and lets the
 * user choose the foreign time zone from a spinner of all time zone IDs, a text color through a
 * color picker, and a background through GalleryActivity. Saved settings are read from the SQLite
 * handler in onCreate and written back by WriteDB when save is pressed and something changed. The
 * changed flag gathers edits from the spinner, settextcolor and onResume; onDestroy copies it into
 * the static valueschanged, which WorldClockWidget reads to rebuild its foreign clock.
 */
package com.telvatra.worldclockwidget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.appnextsdk.Appnext;
import com.telvatra.worldclockwidget.clock.MyAnalogClock;
import com.telvatra.worldclockwidget.clock.MyForeignClock;
import com.telvatra.worldclockwidget.colorpicker.ColorPickerDialog;
import com.telvatra.worldclockwidget.database.DB_Pojo;
import com.telvatra.worldclockwidget.database.MySQLiteHandler;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.TimeZone;

public class MainActivity extends Activity implements
		android.view.View.OnClickListener {

	// Declare Variables
	private Spinner timespinner;
	private ArrayAdapter<String> adapter;
	private String[] idArray;
	private MyForeignClock foreign, preview_foreign;
	private MyAnalogClock local;
	private TextView timezone_local, preview_localtime, preview_foreigntime;
	private String selectedTimeZone = "";
	private ImageView theme, font, save;
	private ColorPickerDialog colorpickerdialog;
	private ImageView backgroundview;
	private int textcolor = Color.WHITE;
	// The background loaded from the database; zero when nothing is saved.
	private int saved_bg = 0;
	MySQLiteHandler sqlitehandler;
	/**
	 * Drawable ID of the chosen background, written by GalleryActivity and applied here in
	 * onResume; zero means none has been chosen.
	 */
	public static int selecte_bg = 0;
	/**
	 * oncreate lets the spinner's first selection event at position 0 pass without changing
	 * anything; changed decides whether save writes to the database.
	 */
	private boolean changed = false, oncreate = true;
	/**
	 * Set from changed in onDestroy and by WriteDB; WorldClockWidget reads it to rebuild its
	 * foreign clock and then clears it.
	 */
	public static boolean valueschanged = false;
	private StartAppAd startAppAd = new StartAppAd(this);

	// Called when the activity is first started
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Appnext appnext = new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		appnext.showBubble();
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
		oncreate = true;
		sqlitehandler = MySQLiteHandler.getInstance(this);
		// Settings are stored as strings, so the theme and font color are parsed back to ints;
		// with no stored row the field defaults stay in place.
		int count = sqlitehandler.getDetailsCount();
		if (count != 0) {
			DB_Pojo pojo = sqlitehandler.GetDetails();
			selecte_bg = Integer.parseInt(pojo.getTheme());
			saved_bg = selecte_bg;
			textcolor = Integer.parseInt(pojo.getFontColor());
			selectedTimeZone = pojo.getTimeZone();
		}
		Log.e("count", "" + count);
		font = (ImageView) findViewById(R.id.selectcolor);
		font.setOnClickListener(this);
		theme = (ImageView) findViewById(R.id.selecttheme);
		theme.setOnClickListener(this);
		save = (ImageView) findViewById(R.id.savesetting);
		save.setOnClickListener(this);

		colorpickerdialog = new ColorPickerDialog(this, Color.WHITE);

		// Get Reference of Views
		local = (MyAnalogClock) findViewById(R.id.time1);
		foreign = (MyForeignClock) findViewById(R.id.time2);

		timezone_local = (TextView) findViewById(R.id.timezone1);

		// All available time zone IDs
		idArray = TimeZone.getAvailableIDs();

		// Set Value in Local Clock
		timezone_local.setText(TimeZone.getDefault().getDisplayName());

		// Set Default Value in Foreign Clock
		foreign.SetTimeZone(TimeZone.getTimeZone(idArray[5]).getID());
		foreign.setOnClickListener(this);

		// Application of the Array to the Spinner
		timespinner = (Spinner) findViewById(R.id.foreignspinner);
		// Spinner positions match indexes into idArray, which the selection listener relies on.
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, idArray);
		adapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);

		timespinner.setAdapter(adapter); // Set Adapter to the Spinner

		preview_localtime = (TextView) findViewById(R.id.location_1);
		preview_foreigntime = (TextView) findViewById(R.id.location_2);
		preview_foreign = (MyForeignClock) findViewById(R.id.analogClock2);

		preview_localtime.setText(TimeZone.getDefault().getID());
		backgroundview = (ImageView) findViewById(R.id.background);

		// Set Listener on Spinner fo Selected Item
		timespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The spinner reports position 0 when it first lays out; skipping that keeps the
				// default zone set above. Any later pick, even position 0, applies the zone, but
				// only a nonzero position marks the settings as changed.
				if (oncreate && position == 0) {
					oncreate = false;
				} else {

					foreign.SetTimeZone(TimeZone.getTimeZone(idArray[position])
							.getID());
					preview_foreign.SetTimeZone(TimeZone
							.getTimeZone(idArray[position]).getID());
					selectedTimeZone = TimeZone.getTimeZone(idArray[position])
							.getID();
					preview_foreigntime.setText(TimeZone
							.getTimeZone(idArray[position]).getID());
					if (position != 0)
						changed = true;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		preview_localtime.setTextColor(textcolor);
		preview_foreigntime.setTextColor(textcolor);
		if (selecte_bg != 0) {
			backgroundview.setImageResource(selecte_bg);
		}

		// Applies the saved time zone one second after creation, after the spinner's first
		// selection event, so the saved zone replaces the default one set above. An empty
		// selectedTimeZone means nothing was saved and leaves the clocks as they are.
		Handler handler = new Handler();
		Runnable runTimer = new Runnable() {
			@Override
			public void run() {
				if (!selectedTimeZone.equals("")) {
					foreign.SetTimeZone(selectedTimeZone);
					preview_foreign.SetTimeZone(selectedTimeZone);
					preview_foreigntime.setText(selectedTimeZone);
				}
			}
		};
		handler.postDelayed(runTimer, 1000);

	}// End of Oncreate Method

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startAppAd.onBackPressed();
		this.finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onClick(View v) {
		if (v == theme) {
			Intent themepicker = new Intent(this, GalleryActivity.class);
			startActivity(themepicker);
		} else if (v == font) {
			colorpickerdialog.show();
		}

		else if (v == save) {
			if (changed) {
				WriteDB();
				Toast.makeText(this, "Settings Saved", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(this, "No Changes Made", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

	/**
	 * Updates both preview labels, keeps the color for WriteDB and marks the settings as changed.
	 */
	public void settextcolor(int color) {

		preview_localtime.setTextColor(color);
		preview_foreigntime.setTextColor(color);
		textcolor = color;
		changed = true;

	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
		try {
			// A background other than the saved one, as picked in the gallery, marks settings as
			// changed.
			if (selecte_bg != 0) {
				if (selecte_bg != saved_bg)
					changed = true;
				backgroundview.setImageResource(selecte_bg);
			}
		} catch (Exception ex) {

		} catch (Error ex2) {

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Passes whether anything changed to the widget through the static flag.
		valueschanged = changed;
	}

	private void WriteDB() {
		sqlitehandler = MySQLiteHandler.getInstance(this);
		// When no zone was ever picked, the device's default zone is stored.
		if (selectedTimeZone.equals("")) {
			selectedTimeZone = TimeZone.getDefault().getID();
		}

		// Clears existing rows first, so only the row written below is stored.
		if (sqlitehandler.getDetailsCount() != 0) {
			sqlitehandler.DeleteAll();

		}

		DB_Pojo pojo = new DB_Pojo();
		// The background and color are stored as decimal strings, matching the parseInt calls in
		// onCreate.
		pojo.setTheme("" + selecte_bg);
		pojo.setFontColor("" + textcolor);
		pojo.setTimeZone(selectedTimeZone);
		valueschanged = true;
		sqlitehandler.WriteData(pojo);
		changed = true;
	}

}// End of Activity
