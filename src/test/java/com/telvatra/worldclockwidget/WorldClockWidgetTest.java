/*
 * Tests WorldClockWidget through Robolectric's AppWidgetManager shadow. It checks what a new
 * widget shows with and without a saved row and that a tap starts MainActivity. It also checks how
 * the clocks are redrawn each second, with the saved row read again once
 * MainActivity.valueschanged is set.
 */
package com.telvatra.worldclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvatra.worldclockwidget.database.DB_Pojo;
import com.telvatra.worldclockwidget.database.MySQLiteHandler;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

public class WorldClockWidgetTest extends AppTest {

	private final ShadowAppWidgetManager widgets =
			shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));

	private View create() {
		View widget = widgets.getViewFor(widgets.createWidget(WorldClockWidget.class, R.layout.widgetclock));
		// Idles the main looper so work the provider posted while creating the widget has run.
		ShadowLooper.idleMainLooper();
		return widget;
	}

	/**
	 * Theme and colour are written as decimal strings, the form WidgetForeignClock parses back
	 * with Integer.parseInt.
	 */
	private static void save(String zone, int theme, int colour) {
		DB_Pojo pojo = new DB_Pojo();
		pojo.setTimeZone(zone);
		pojo.setTheme("" + theme);
		pojo.setFontColor("" + colour);
		MySQLiteHandler.getInstance(RuntimeEnvironment.getApplication()).WriteData(pojo);
	}

	private static Bitmap clock(View widget, int id) {
		// The clock ImageViews are expected to hold BitmapDrawables; the cast fails on any other
		// drawable.
		return ((BitmapDrawable) ((ImageView) widget.findViewById(id)).getDrawable()).getBitmap();
	}

	// Each label's text and colour, and the background's drawable.
	private static void assertShows(View widget, String local, String foreign, int colour, int theme) {
		TextView label1 = widget.findViewById(R.id.location_1), label2 = widget.findViewById(R.id.location_2);
		assertEquals(local, label1.getText().toString());
		assertEquals(foreign, label2.getText().toString());
		assertEquals(colour, label1.getCurrentTextColor());
		assertEquals(colour, label2.getCurrentTextColor());
		ImageView background = widget.findViewById(R.id.background);
		assertEquals(theme, shadowOf(background.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void drawsBothClocksWithTheLocalZoneWhileNothingIsSaved() {
		View widget = create();
		assertNotNull(clock(widget, R.id.analogClock1));
		assertNotNull(clock(widget, R.id.analogClock2));
		String local = TimeZone.getDefault().getID();
		// White comes from AppTest's reset of fontcolor, and bg1 is the widget's background when
		// no theme is saved.
		assertShows(widget, local, local, Color.WHITE, R.drawable.bg1);
	}

	@Test
	public void showsTheSavedZoneColourAndBackground() {
		save("Asia/Tokyo", R.drawable.bg5, Color.YELLOW);
		assertShows(create(), TimeZone.getDefault().getID(), "Asia/Tokyo", Color.YELLOW, R.drawable.bg5);
	}

	@Test
	public void aTapOpensTheMainScreen() {
		create().findViewById(R.id.clock_layout).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void redrawsEachSecondAndTakesANewSaveAfterValuesChanged() {
		View widget = create();
		Bitmap first = clock(widget, R.id.analogClock1);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// DoDraw creates a new bitmap on each call, so a different instance shows that a redraw
		// happened.
		assertNotSame(first, clock(widget, R.id.analogClock1));

		save("Europe/Paris", R.drawable.bg9, Color.CYAN);
		// The next tick is expected to see this flag and read the saved row again.
		MainActivity.valueschanged = true;
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertShows(widget, TimeZone.getDefault().getID(), "Europe/Paris", Color.CYAN, R.drawable.bg9);
	}

	@Test
	public void oneTimerRedrawsEveryWidgetEachSecond() {
		create();
		// Trace: the first widget comes at 0 ms and the second at 500 ms. The bitmap is unchanged
		// at 1000 ms and new at 1500 ms, so the single timer ticks one second after the latest
		// update, not on the first widget's schedule.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// A new provider instance takes this update, as it takes each update broadcast.
		View second = create();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		Bitmap drawn = clock(second, R.id.analogClock1);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertSame(drawn, clock(second, R.id.analogClock1));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertNotSame(drawn, clock(second, R.id.analogClock1));
	}
}
