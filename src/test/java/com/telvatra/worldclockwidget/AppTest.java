/*
 * Base for the Robolectric tests: before each one, clearStatics nulls MySQLiteHandler's static
 * fields and resets the static choices of MainActivity and WorldClockWidget, so no test sees state
 * another left.
 */
package com.telvatra.worldclockwidget;

import android.graphics.Color;

import com.telvatra.worldclockwidget.database.MySQLiteHandler;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Clears the app's static state, which outlives Robolectric's fresh application and database
 * between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void clearStatics() {
		// These fields are set by name, so renaming them in MySQLiteHandler breaks this only at
		// run time.
		for (String field : new String[] { "myhandler", "database", "dbhandler" }) {
			ReflectionHelpers.setStaticField(MySQLiteHandler.class, field, null);
		}
		MainActivity.selecte_bg = 0;
		MainActivity.valueschanged = false;
		WorldClockWidget.selected = 0;
		WorldClockWidget.fontcolor = Color.WHITE;
		ReflectionHelpers.setStaticField(WorldClockWidget.class, "widgetrunning", false);
	}
}
