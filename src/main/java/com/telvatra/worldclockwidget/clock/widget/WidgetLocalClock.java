package com.telvatra.worldclockwidget.clock.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.telvatra.worldclockwidget.clock.MyAnalogClock;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The widget's local clock, drawn into a Bitmap since a widget cannot hold a custom view.
 */
public class WidgetLocalClock {

	private static final int SIZE = 200;
	TimeZone zone = TimeZone.getDefault();
	private Calendar time;

	public WidgetLocalClock(Context context) {
	}

	// Takes the clock's zone, which may have changed since the last call.
	public void onTimeChanged() {
		// Must run before onTickClock or DoDraw, which otherwise find time null.
		time = Calendar.getInstance(zone);
	}

	// Takes the current time.
	public void onTickClock() {
		time.setTimeInMillis(System.currentTimeMillis());
	}

	public Bitmap DoDraw() {
		// A fresh Bitmap on each call, SIZE pixels square whatever the widget's size.
		Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		MyAnalogClock.DrawClock(new Canvas(bitmap), SIZE, SIZE, time);
		return bitmap;
	}
}
