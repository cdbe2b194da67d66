/*
 * Backs the emblems grid: each position becomes an ImageView decoded from the emblem's asset
 * picture, and count, item and id all come straight from the held list, so grid position i is
 * always list index i.
 */
package com.valtavik.mw3titlesandemblems;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One image cell per emblem, showing Images/<name>.png from the assets. It reads the list it was
 * given on every call, so a list refilled in place shows after notifyDataSetChanged.
 */
public class EmblemAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Emblem> emblems;

	public EmblemAdapter(Context context, ArrayList<Emblem> emblems) {
		this.context = context;
		this.emblems = emblems;
	}

	public int getCount() {
		return emblems.size();
	}

	public Object getItem(int position) {
		return emblems.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, which is why the tests pass the same number as position and
		// id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The grid hands back only views this adapter returned, so a recycled cell is always an
		// ImageView.
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		try (InputStream image = context.getAssets().open("Images/" + emblems.get(position).name + ".png")) {
			imageView.setImageBitmap(BitmapFactory.decodeStream(image));
		} catch (IOException e) {
			e.printStackTrace();
			// Clears the picture so a recycled cell whose asset is missing does not keep showing
			// the previous emblem.
			imageView.setImageDrawable(null);
		}
		return imageView;
	}
}
