/*
 * Tests MainActivity: the clocks and labels it opens with, and how choosing a foreign zone in the
 * spinner moves both foreign clocks and the second preview label. It also covers how a colour from
 * the picker recolours both labels, and how save writes one row only after a change, which a later
 * start loads back.
 */
package com.telvatra.worldclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvatra.worldclockwidget.database.DB_Pojo;
import com.telvatra.worldclockwidget.database.MySQLiteHandler;

import java.util.Arrays;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends AppTest {

	/**
	 * The one-second idle lets the screen's delayed start-up work run before the asserts.
	 */
	private static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return main;
	}

	private static String zone(MainActivity main, int clock) {
		// Reads the clock view's field named zone by reflection, so renaming that field breaks
		// these tests only at run time.
		TimeZone zone = ReflectionHelpers.getField(main.findViewById(clock), "zone");
		return zone.getID();
	}

	private static void choose(MainActivity main, String zone) {
		// The spinner position is taken as the zone's index in getAvailableIDs, so the spinner
		// must list the IDs in that order; a count check below ties its size to that array.
		int index = Arrays.asList(TimeZone.getAvailableIDs()).indexOf(zone);
		((Spinner) main.findViewById(R.id.foreignspinner)).setSelection(index);
		ShadowLooper.idleMainLooper();
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithTheLocalZoneAndADefaultForeignZone() {
		MainActivity main = start();
		String[] ids = TimeZone.getAvailableIDs();
		assertEquals(TimeZone.getDefault().getDisplayName(), text(main, R.id.timezone1));
		assertEquals(TimeZone.getDefault().getID(), zone(main, R.id.time1));
		// With nothing saved, the foreign clock starts on the sixth available ID, index 5.
		assertEquals(ids[5], zone(main, R.id.time2));
		assertEquals(TimeZone.getDefault().getID(), text(main, R.id.location_1));
		assertEquals(ids.length, ((Spinner) main.findViewById(R.id.foreignspinner)).getCount());
	}

	@Test
	public void choosingAZoneMovesTheForeignClocksAndThePreviewLabel() {
		MainActivity main = start();
		choose(main, "Asia/Tokyo");
		assertEquals("Asia/Tokyo", zone(main, R.id.time2));
		assertEquals("Asia/Tokyo", zone(main, R.id.analogClock2));
		assertEquals("Asia/Tokyo", text(main, R.id.location_2));
	}

	@Test
	public void aPickedColourRecoloursThePreviewLabels() {
		MainActivity main = start();
		main.findViewById(R.id.selectcolor).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The content frame's first child is the picker's row; its child 2 is Color.RED, after the
		// current colour at 0 and black at 1.
		ViewGroup row = (ViewGroup) picker.findViewById(android.R.id.content);
		((ViewGroup) row.getChildAt(0)).getChildAt(2).performClick();
		assertEquals(Color.RED, ((TextView) main.findViewById(R.id.location_1)).getCurrentTextColor());
		assertEquals(Color.RED, ((TextView) main.findViewById(R.id.location_2)).getCurrentTextColor());
		assertFalse(picker.isShowing());
	}

	@Test
	public void saveKeepsOneRowThatTheNextStartLoads() {
		MainActivity main = start();
		main.settextcolor(Color.GREEN);
		choose(main, "Asia/Tokyo");
		MainActivity.selecte_bg = R.drawable.bg4;
		main.findViewById(R.id.savesetting).performClick();
		// A second save still leaves one row, so saving replaces the row rather than adding one.
		main.findViewById(R.id.savesetting).performClick();
		assertEquals("Settings Saved", ShadowToast.getTextOfLatestToast());
		MySQLiteHandler db = MySQLiteHandler.getInstance(main);
		assertEquals(1, db.getDetailsCount());
		DB_Pojo row = db.GetDetails();
		// The font colour is stored as the int's decimal string.
		assertEquals("" + Color.GREEN, row.getFontColor());
		assertEquals("Asia/Tokyo", row.getTimeZone());

		MainActivity.selecte_bg = 0; // as in a new process
		MainActivity next = start();
		assertEquals(R.drawable.bg4, shadowOf(((ImageView) next.findViewById(R.id.background)).getDrawable()).getCreatedFromResId());
		assertEquals(Color.GREEN, ((TextView) next.findViewById(R.id.location_1)).getCurrentTextColor());
		assertEquals("Asia/Tokyo", zone(next, R.id.time2));
		assertEquals("Asia/Tokyo", text(next, R.id.location_2));
	}

	@Test
	public void saveWithNothingChangedWritesNothing() {
		MainActivity main = start();
		main.findViewById(R.id.savesetting).performClick();
		assertEquals("No Changes Made", ShadowToast.getTextOfLatestToast());
		assertEquals(0, MySQLiteHandler.getInstance(main).getDetailsCount());
	}
}
