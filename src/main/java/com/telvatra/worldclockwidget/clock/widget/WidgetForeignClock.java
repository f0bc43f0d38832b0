package com.telvatra.worldclockwidget.clock.widget;

import android.content.Context;

import com.telvatra.worldclockwidget.WorldClockWidget;
import com.telvatra.worldclockwidget.database.DB_Pojo;
import com.telvatra.worldclockwidget.database.MySQLiteHandler;

import java.util.TimeZone;

/**
 * The widget's foreign clock: takes the saved zone, and hands the saved background and font
 * colour to WorldClockWidget; the device's zone while nothing is saved.
 */
public class WidgetForeignClock extends WidgetLocalClock {

	public WidgetForeignClock(Context context) {
		super(context);
		MySQLiteHandler sqlitehandler = MySQLiteHandler.getInstance(context);
		// With no saved row the zone stays the device's, set in WidgetLocalClock.
		if (sqlitehandler.getDetailsCount() != 0) {
			DB_Pojo pojo = sqlitehandler.GetDetails();
			zone = TimeZone.getTimeZone(pojo.getTimeZone());
			// Zero means no background was chosen: the widget keeps its own.
			int theme = Integer.parseInt(pojo.getTheme());
			if (theme != 0) {
				WorldClockWidget.selected = theme;
			}
			// The font colour is taken even when the theme is zero.
			WorldClockWidget.fontcolor = Integer.parseInt(pojo.getFontColor());
		}
	}

	public String GetLocation() {
		return zone.getID();
	}
}
