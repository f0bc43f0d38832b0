/*
 * Tests GalleryActivity. MainActivity's theme button targets it, and it shows sixteen images with
 * an "n / 16" counter and arrows that hide at the ends. Its start button hands the shown image's
 * drawable to MainActivity. Its rate-us and more-apps buttons prefer a market link and fall back
 * to a web link when no app takes the market scheme.
 */
package com.telvatra.worldclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvatra.worldclockwidget.database.MySQLiteHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class GalleryActivityTest extends AppTest {

	private static GalleryActivity open() {
		// AsyncTask work then runs at once on the calling thread, and idling the main looper runs
		// what it posted, so the gallery is filled before the asserts.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return gallery;
	}

	private static String count(GalleryActivity gallery) {
		return ((TextView) gallery.findViewById(R.id.count)).getText().toString();
	}

	private static int visibility(GalleryActivity gallery, int id) {
		return gallery.findViewById(id).getVisibility();
	}

	@Test
	public void selectThemeOpensTheGalleryOnTheFirstOfSixteen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.selecttheme).performClick();
		// getNextStartedActivity only returns the recorded intent and starts nothing, so open
		// builds the gallery itself.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());

		GalleryActivity gallery = open();
		Gallery images = gallery.findViewById(R.id.gallery_gallery);
		assertEquals(16, images.getCount());
		assertNotNull(((ImageView) images.getSelectedView().findViewById(R.id.list_item)).getDrawable());
		assertEquals("1 / 16", count(gallery));
		assertEquals(View.INVISIBLE, visibility(gallery, R.id.back));
	}

	@Test
	public void arrowsAndTapsMoveTheCounterAndStopAtTheEnds() {
		GalleryActivity gallery = open();
		gallery.findViewById(R.id.forward).performClick();
		assertEquals("2 / 16", count(gallery));
		assertEquals(View.VISIBLE, visibility(gallery, R.id.back));
		gallery.findViewById(R.id.back).performClick();
		assertEquals("1 / 16", count(gallery));
		gallery.findViewById(R.id.back).performClick();
		assertEquals("1 / 16", count(gallery));
		assertEquals(View.INVISIBLE, visibility(gallery, R.id.back));

		Gallery images = gallery.findViewById(R.id.gallery_gallery);
		// Position 15 is the last of sixteen and shows as 16 / 16, since the counter is the
		// position plus one.
		images.performItemClick(null, 15, 15);
		assertEquals("16 / 16", count(gallery));
		// performItemClick only calls the click listener, so the selection is moved to the end
		// before forward is pressed.
		images.setSelection(15);
		gallery.findViewById(R.id.forward).performClick();
		assertEquals("16 / 16", count(gallery));
		assertEquals(View.INVISIBLE, visibility(gallery, R.id.forward));
	}

	@Test
	public void startHandsTheShownBackgroundToTheMainScreen() {
		ActivityController<MainActivity> controller =
				Robolectric.buildActivity(MainActivity.class).setup();
		// The main screen is paused, as while the gallery covers it, and resumed below to pick up
		// the static choice.
		controller.pause();
		GalleryActivity gallery = open();
		gallery.findViewById(R.id.forward).performClick();
		// Two steps forward from position 0 reach position 2, the third image, bg3.
		gallery.findViewById(R.id.forward).performClick();
		gallery.findViewById(R.id.start).performClick();
		assertEquals(R.drawable.bg3, MainActivity.selecte_bg);
		assertTrue(gallery.isFinishing());

		MainActivity main = controller.resume().get();
		ImageView background = main.findViewById(R.id.background);
		assertEquals(R.drawable.bg3, shadowOf(background.getDrawable()).getCreatedFromResId());
		main.findViewById(R.id.savesetting).performClick();
		// The theme column holds the drawable's resource id as a decimal string.
		assertEquals("" + R.drawable.bg3, MySQLiteHandler.getInstance(main).GetDetails().getTheme());
	}

	// An app that opens view intents of the given scheme.
	private static void handle(String scheme) throws Exception {
		// Implicit activity intents resolve only to filters with CATEGORY_DEFAULT, so the filter
		// carries it along with the scheme.
		ComponentName app = new ComponentName("viewer." + scheme, "viewer.View");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(app);
		packages.addIntentFilterForActivity(app, filter);
	}

	@Test
	public void rateUsAndMoreAppsOpenTheMarketOrElseTheWebPage() throws Exception {
		GalleryActivity gallery = open();
		// With activity checking on, startActivity throws when no activity resolves the intent,
		// which lets the gallery's fallback path run.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Only https is handled at first, so both buttons are expected to open web links; once
		// market is added they are expected to open market links.
		handle("https");
		gallery.findViewById(R.id.rateus).performClick();
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.telvatra.worldclockwidget"),
				shadowOf(gallery).getNextStartedActivity().getData());
		gallery.findViewById(R.id.moreapps).performClick();
		assertEquals("https", shadowOf(gallery).getNextStartedActivity().getData().getScheme());

		handle("market");
		gallery.findViewById(R.id.rateus).performClick();
		assertEquals(Uri.parse("market://details?id=com.telvatra.worldclockwidget"),
				shadowOf(gallery).getNextStartedActivity().getData());
		gallery.findViewById(R.id.moreapps).performClick();
		assertEquals("market", shadowOf(gallery).getNextStartedActivity().getData().getScheme());
	}
}
