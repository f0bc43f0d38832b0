package com.telvatra.worldclockwidget.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Analog clock showing the current time in its zone, the device's own here; redrawn each second
 * while it shows.
 */
public class MyAnalogClock extends View {

	TimeZone zone = TimeZone.getDefault();

	public MyAnalogClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		DrawClock(canvas, getWidth(), getHeight(), Calendar.getInstance(zone));
		// Each draw schedules the next one a second later, so redraws keep going for as long as
		// the view is drawn.
		postInvalidateDelayed(1000);
	}

	/**
	 * Draws the dial, the hour marks and the hour, minute and second hands for the given time,
	 * centred in a width by height area; shared with the widget's clocks.
	 */
	public static void DrawClock(Canvas canvas, int width, int height, Calendar time) {
		// Leaving 5% of the half-side keeps the rim stroke inside the view. For example, 200 by
		// 100 gives a centre of (100, 50) and a radius of 47.5.
		float cx = width / 2f, cy = height / 2f, radius = Math.min(cx, cy) * 0.95f;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(Color.DKGRAY);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(radius / 20);
		// The same circle again in STROKE style draws the grey rim over the white face.
		canvas.drawCircle(cx, cy, radius, paint);
		for (int mark = 0; mark < 12; mark++) {
			// Each mark runs from 85% of the radius out to the rim, one per twelfth of a turn.
			DrawHand(canvas, cx, cy, radius * 0.85f, radius, mark / 12f, paint);
		}
		float seconds = time.get(Calendar.SECOND);
		float minutes = time.get(Calendar.MINUTE) + seconds / 60;
		// Calendar.HOUR runs 0 to 11, so hours / 12 stays within one turn. Carrying minutes and
		// seconds moves the hands between marks; 3:30:00 gives 3.5 / 12.
		float hours = time.get(Calendar.HOUR) + minutes / 60;
		paint.setStrokeWidth(radius / 12);
		DrawHand(canvas, cx, cy, 0, radius * 0.5f, hours / 12, paint);
		paint.setStrokeWidth(radius / 18);
		DrawHand(canvas, cx, cy, 0, radius * 0.75f, minutes / 60, paint);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(radius / 40);
		DrawHand(canvas, cx, cy, 0, radius * 0.85f, seconds / 60, paint);
	}

	// A line along the direction of the given fraction of a turn, from inner to outer.
	private static void DrawHand(Canvas canvas, float cx, float cy, float inner, float outer,
			float turn, Paint paint) {
		// A turn of 0 points up (sin 0, cos 1). y is subtracted because canvas y grows downward,
		// so 0.25 points right.
		double sin = Math.sin(turn * 2 * Math.PI), cos = Math.cos(turn * 2 * Math.PI);
		canvas.drawLine(cx + (float) (inner * sin), cy - (float) (inner * cos),
				cx + (float) (outer * sin), cy - (float) (outer * cos), paint);
	}
}
