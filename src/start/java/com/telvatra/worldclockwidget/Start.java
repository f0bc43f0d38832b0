/*
 * Drives the app in Robolectric with native graphics, so drawing yields real pixels for the PNGs.
 * start builds MainActivity through setup, idles the main looper, then prints the local zone and
 * both preview labels and renders the screen. It then creates one WorldClockWidget through the
 * shadow AppWidgetManager, lays its view out at a fixed size, and prints and renders it the same
 * way. Both helpers look views up by id, so those ids must exist in each layout.
 */
package com.telvatra.worldclockwidget;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the main screen and the home-screen widget in Robolectric, prints what they
 * show and saves each as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// The decor view is the window's root, so text finds the activity's views from it and save
		// draws the whole window.
		View main = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow()
				.getDecorView();
		// MainActivity applies the saved zone a second after it starts
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		System.out.println("Main screen: local zone " + text(main, R.id.timezone1)
				+ "; preview " + text(main, R.id.location_1) + " / " + text(main, R.id.location_2));
		save(main, "main-screen.png");

		AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		int id = shadowOf(manager).createWidget(WorldClockWidget.class, R.layout.widgetclock);
		View widget = shadowOf(manager).getViewFor(id);
		// getViewFor does not lay the view out, and save sizes its bitmap from getWidth and
		// getHeight, which createBitmap rejects at zero; so the widget gets an exact 640 by 300
		// layout first.
		widget.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		widget.layout(0, 0, 640, 300);
		System.out.println("Widget: " + text(widget, R.id.location_1) + " / "
				+ text(widget, R.id.location_2));
		save(widget, "widget.png");
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void save(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + file.getAbsolutePath());
	}
}
