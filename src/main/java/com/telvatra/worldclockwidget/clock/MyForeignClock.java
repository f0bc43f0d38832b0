package com.telvatra.worldclockwidget.clock;

import android.content.Context;
import android.util.AttributeSet;

import java.util.TimeZone;

/**
 * Analog clock for the zone given by SetTimeZone.
 */
public class MyForeignClock extends MyAnalogClock {

	public MyForeignClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void SetTimeZone(String id) {
		zone = TimeZone.getTimeZone(id);
		// Redraws at once in the new zone rather than at the next second's redraw.
		invalidate();
	}
}
