/*
 * Supplies one image row per drawable resource id for a list or gallery view. SetData stores the
 * id array and calls notifyDataSetChanged so the attached view redraws.
 */
package com.telvatra.worldclockwidget.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvatra.worldclockwidget.R;

public class GalleryAdapter extends BaseAdapter
{

	private Activity activity;
	private int[] resources;

	private static LayoutInflater inflater = null;

	public GalleryAdapter(Activity activity)
	{

		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		resources = null;
	}

	@Override
	public int getCount() {
		int count = 0;
		try {
			// resources stays null until SetData is called; the exception is swallowed, so the
			// count is 0 and no row is requested.
			count = resources.length;
		}catch(Exception e){}catch(Error e){}
		return count;
	}

	public void SetData(int[] resours) {
		resources = resours;
		notifyDataSetChanged();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	class ProfileHolder
	{
		ImageView photo;
	}

	@Override
	public View getView(final int pos, View retView, ViewGroup parent)
	{
		final ProfileHolder profileHolder = new ProfileHolder();
		// Each call inflates a fresh row layout rather than reusing retView, then shows the
		// drawable whose resource id sits at pos in the array.
		retView = inflater.inflate(R.layout.fame_list_item, null);
		profileHolder.photo = (ImageView) retView.findViewById(R.id.list_item);
		profileHolder.photo.setImageResource(resources[pos]);

		return retView;
	}

}
