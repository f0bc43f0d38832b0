package com.telvatra.worldclockwidget.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.telvatra.worldclockwidget.MainActivity;

/**
 * Offers a row of colours, the given one first; a tap hands the colour to the MainActivity that
 * opened the dialog and closes it.
 */
public class ColorPickerDialog extends Dialog {

	public ColorPickerDialog(final Context context, int color) {
		super(context);
		setTitle("Text colour");
		LinearLayout row = new LinearLayout(context);
		// 40 dp in pixels; a density of 2 gives 80.
		int size = (int) (40 * context.getResources().getDisplayMetrics().density);
		// The given colour is child 0, so RED is child 2.
		int[] colors = { color, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
				Color.CYAN, Color.BLUE, Color.MAGENTA };
		for (final int pick : colors) {
			View swatch = new View(context);
			swatch.setBackgroundColor(pick);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((MainActivity) context).settextcolor(pick);
					dismiss();
				}
			});
			row.addView(swatch, size, size);
		}
		setContentView(row);
	}
}
