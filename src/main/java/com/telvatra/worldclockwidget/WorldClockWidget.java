package com.telvatra.worldclockwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.telvatra.worldclockwidget.clock.widget.WidgetForeignClock;
import com.telvatra.worldclockwidget.clock.widget.WidgetLocalClock;

import java.util.TimeZone;

/**
 * Home-screen widget that draws both clocks as bitmaps and pushes them into RemoteViews.
 */
@SuppressWarnings("deprecation")
public class WorldClockWidget extends AppWidgetProvider {

	// Declaring Variables and Objects
	WidgetLocalClock clock1 = null;
	WidgetForeignClock clock2 = null;
	Bitmap clock_1, clock_2;
	RemoteViews updateViews = null;
	ViewGroup vg;
	LayoutInflater inflater;
	AppWidgetManager manager;
	int appWidgetIds[];
	public static int selected = 0;
	private Context context;
	public static int fontcolor = Color.WHITE;
	private static boolean widgetrunning = false;
	/**
	 * Counts down 1,800,000 ms, which is 30 minutes, and ticks every 1000 ms; each tick redraws
	 * the widget. Static, as each broadcast comes to a new provider instance.
	 */
	static MyCount counter;

	@Override
	public void onUpdate(Context mcontext, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(mcontext, appWidgetManager, appWidgetIds);

		// Intialize Variables on Main Ui Update Call
		if (selected == 0) {
			// Falls back to the first background when no background resource has been set.
			selected = R.drawable.bg1;

		}
		this.context = mcontext;
		this.appWidgetIds = appWidgetIds;
		manager = appWidgetManager;
		if (inflater == null)
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (vg == null)
			vg = (ViewGroup) inflater.inflate(R.layout.widgetclock, null);
		// Starts the redraw loop only once, so repeated onUpdate calls do not start more timers.
		if (!widgetrunning) {
			counter = new MyCount(1800000, 1000);
			Starter();
			counter.start();
		}
	}

	private void Starter() {

		widgetrunning = true;
		updateViews = null;
		updateViews = new RemoteViews(context.getPackageName(),
				R.layout.widgetclock);
		// Pushes an empty layout first, then pushes it again once the click intent is attached.
		manager.updateAppWidget(appWidgetIds, updateViews);

		Intent intent = new Intent(context, MainActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		updateViews.setOnClickPendingIntent(R.id.clock_layout, pendingIntent);
		manager.updateAppWidget(appWidgetIds, updateViews);
		// Start Clock
		if (clock1 == null)
			clock1 = new WidgetLocalClock(context);

		if (clock2 == null)
			clock2 = new WidgetForeignClock(context);

		// Recreates the foreign clock so it reads the newly saved settings, then clears the flag
		// so this happens only once per save.
		if (MainActivity.valueschanged) {
			clock2 = null;
			clock2 = new WidgetForeignClock(context);
			MainActivity.valueschanged = false;
		}
		clock2.onTimeChanged();
		clock2.onTickClock();
		clock_2 = clock2.DoDraw();

		clock1.onTimeChanged();
		clock1.onTickClock();
		clock_1 = clock1.DoDraw();

		// Set Values on Image Resources
		updateViews.setImageViewBitmap(R.id.analogClock1, clock_1);
		updateViews.setImageViewBitmap(R.id.analogClock2, clock_2);

		updateViews.setTextViewText(R.id.location_1, TimeZone.getDefault()
				.getID());
		updateViews.setTextViewText(R.id.location_2, clock2.GetLocation());
		updateViews.setTextColor(R.id.location_1, fontcolor);

		updateViews.setTextColor(R.id.location_2, fontcolor);
		updateViews.setImageViewResource(R.id.background, selected);
		manager.updateAppWidget(appWidgetIds, updateViews);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		// The last widget is gone: the redraw loop stops, and the next widget starts it again.
		if (counter != null)
			counter.cancel();
		widgetrunning = false;
	}

	public class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restarts the countdown when it ends, so redrawing goes on until the last widget is
			// removed.
			counter.start();
		}

		@Override
		public void onTick(long time) {
			// Redraws every widget, also those added after the loop started.
			appWidgetIds = manager.getAppWidgetIds(new ComponentName(context,
					WorldClockWidget.class));
			Starter();
		}
	}

}
