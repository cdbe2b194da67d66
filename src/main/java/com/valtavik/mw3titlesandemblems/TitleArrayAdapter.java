/*
 * Builds each list row for a list of Title objects. It reuses the recycled row when one is given,
 * or else inflates the title row layout. It then decodes the title's image and a shared arrow
 * image from the Images/ assets folder into the row's two image views. Rows are read from the list
 * passed to the constructor, so a filtered list works the same as the full one.
 */
package com.valtavik.mw3titlesandemblems;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows each title's image with a right arrow. The file names come from Title.imageFileName and
 * are read from the Images/ assets folder.
 */
public class TitleArrayAdapter extends ArrayAdapter<Title> {
	private static final String ASSETS_DIR = "Images/";
	private ImageView arrow;
	private ImageView titleImage;
	private ArrayList<Title> titles = new ArrayList<Title>();
	private Context context;
	
	public TitleArrayAdapter(Context context, int textViewResourceId, ArrayList<Title> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.titles = objects;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if(row == null)
		{
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.title_listitem, parent, false);
		}
		// position indexes the list given to the constructor, not necessarily the full title list,
		// and both images are decoded again on every call, even for a recycled row.
		Title title = titles.get(position);
		titleImage = (ImageView)row.findViewById(R.id.title);
		arrow = (ImageView)row.findViewById(R.id.arrow);
		String imgFilePath = ASSETS_DIR + title.imageFileName;
		
			try {
				InputStream imageStream = context.getResources().getAssets().open(imgFilePath);
				Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
				imageStream.close();
				InputStream arrowStream = context.getResources().getAssets().open(ASSETS_DIR + "rightarrow.png");
				Bitmap bitmapArrow = BitmapFactory.decodeStream(arrowStream);
				arrowStream.close();
				titleImage.setImageBitmap(bitmap);
				arrow.setImageBitmap(bitmapArrow);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		return row;
	}
}
