/*
 * Shows every emblem in a grid with an unlocked count and percentage, and a spinner that filters
 * to all, locked or unlocked emblems. onCreate parses the raw emblems resource into the static
 * emblemList and marks each emblem unlocked when the UnlockedStatus preferences hold true under
 * its name. It also restores the last filter choice. filterEmblems splits emblemList into
 * lockedList and unlockedList, which back the grid for the other two filters. A tap or long press
 * maps the grid position back through the current filter's list; a tap opens the detail page and a
 * long press toggles and saves the flag.
 */
package com.valtavik.mw3titlesandemblems;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.InputStream;
import java.util.ArrayList;

public class EmblemList extends Activity {
	/**
	 * Static, so it survives recreation. onCreate and onResume recount it, and long-press adjusts
	 * it by one per toggle.
	 */
	private static int numberOfUnlockedEmblems;
	private TextView tvUnlockedPercentage;
    /**
     * Filtered views holding the same Emblem objects as emblemList; filterEmblems clears and
     * refills them in place, so each is only current after a call to it.
     */
    ArrayList<Emblem> unlockedList = new ArrayList<Emblem>();
    ArrayList<Emblem> lockedList = new ArrayList<Emblem>();
    
    private Spinner filterBy;
        
    /**
     * Static so the detail page can reach it through getEmblemList and setEmblemList; each run of
     * onCreate replaces it with a fresh parse.
     */
    public static ArrayList<Emblem> emblemList;
    private GridView gridview;
    /**
     * Adapter notified by filterEmblems; null until onResume or a long press captures the grid's
     * adapter.
     */
    private BaseAdapter currentAdapter = null;
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emblem_gridview);
        setTitle("Modern Warfare 3 - Emblems");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        gridview = (GridView) findViewById(R.id.gridview);
        
        initialize();
        
        //load ad
        AdView ad = (AdView)findViewById(R.id.adViewEmblems);
		AdRequest request = new AdRequest();
		ad.loadAd(request);
        
        EmblemParser emblemParser = new EmblemParser();
        // Reparses the raw resource on each creation, so in-memory flags are rebuilt from
        // preferences below.
        InputStream inputStream = getResources().openRawResource(R.raw.emblems);
    	emblemParser.parse(inputStream);
    	emblemList = emblemParser.getList();
    	
    	//set unlocked status for each emblem
    	numberOfUnlockedEmblems = 0;
    	for (int i = 0; i < emblemList.size(); i++) {
    		SharedPreferences unlockedPreference = getSharedPreferences("UnlockedStatus", MODE_PRIVATE);
		    boolean unlockedStatus = unlockedPreference.getBoolean( emblemList.get(i).name, false);
		    
		    if (unlockedStatus) {
		    	emblemList.get(i).isUnlocked = true;
		    	numberOfUnlockedEmblems++;
		    }
    	}
    	
    	//set filter by preference
    	String filterByPreference = getSharedPreferences("UnlockedStatus", MODE_PRIVATE).getString("filterByEmblems","Unfound Preference");
    	
    	if (!filterByPreference.contentEquals("Unfound Preference")){
    		ArrayAdapter filterByAdapter = (ArrayAdapter) filterBy.getAdapter();
        	// Finds the saved label among the spinner's items; the selection listener builds the
        	// matching adapter once the spinner reports the selection.
        	int position = filterByAdapter.getPosition(filterByPreference);
        	filterBy.setSelection(position);
    	}
    	
    	// Rounds to the nearest whole percent by adding .5 before truncating: 1 of 3 gives 33.3 +
    	// .5, shown as 33, and 2 of 3 gives 66.7 + .5, shown as 67. With no emblems the float
    	// division gives NaN, which the cast turns into 0.
    	int percentageUnlocked = (int)(.5 + 100.0f * ((float)numberOfUnlockedEmblems / emblemList.size()));
		String unlockedText = Integer.toString(numberOfUnlockedEmblems) + "/" + Integer.toString(emblemList.size()) + " (" + Integer.toString(percentageUnlocked) + "%)";
		tvUnlockedPercentage.setText(unlockedText);
        
    	// Starts on the full list; the spinner's selection callback swaps in the adapter for the
    	// chosen filter.
    	EmblemAdapter adapter = new EmblemAdapter(this, emblemList);
    	gridview.setAdapter(adapter);
    	
    	gridview.setFastScrollEnabled(true);
    	
    	//respond to clicks
    	gridview.setOnItemClickListener(new OnItemClickListener() {
    		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    			Emblem emblem = null;
    			
    			// The position is relative to the list the grid shows, so it is mapped through the
    			// list for the spinner's current selection, which must match the grid's adapter.
    			if (filterBy.getSelectedItemPosition() ==  0) {
    				emblem = emblemList.get(position);
    			} else if (filterBy.getSelectedItemPosition() ==  1) {
    				emblem = lockedList.get(position);
    			}
    			else if (filterBy.getSelectedItemPosition() ==  2) {
    				emblem = unlockedList.get(position);
    			}
    			
    			Class<?> className = null;
    			try {
    				// The class is loaded by name, so a renamed detail page fails only at runtime,
    				// with the exception logged here.
    				className = Class.forName("com.valtavik.mw3titlesandemblems.EmblemDescriptionPage");
					Intent i = new Intent(EmblemList.this, className);
		            
		
		            // The detail page prefixes Images/, so the asset must be named exactly as the
		            // emblem plus .png.
		            String imageFilePath = emblem.name + ".png";
		            i.putExtra("imagePath", imageFilePath);
		            i.putExtra("challengeText", emblem.challenge);
		            i.putExtra("Name", emblem.name);
		            
		            startActivity(i);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
    			
    		}
    	});
    	
    	//long press
    	gridview.setOnItemLongClickListener(new OnItemLongClickListener() {
    		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    			Emblem emblem = null;
    			
    			if (filterBy.getSelectedItemPosition() ==  0) {
    				emblem = emblemList.get(position);
    			} else if (filterBy.getSelectedItemPosition() ==  1) {
    				emblem = lockedList.get(position);
    			}
    			else if (filterBy.getSelectedItemPosition() ==  2) {
    				emblem = unlockedList.get(position);
    			}
    			
    			Toast toast = null;
    			SharedPreferences preference = getSharedPreferences("UnlockedStatus", MODE_PRIVATE);
    			SharedPreferences.Editor editor = preference.edit();
    			
    			// The emblem taken from the filtered list is located again in emblemList by name,
    			// and that entry is the one toggled; both lists share the object.
    			for (int i = 0; i < emblemList.size(); i++) {
    				//find the emblem by name
    				if (emblemList.get(i).name.contentEquals(emblem.name)) {
    					
    					if (emblemList.get(i).isUnlocked) {
    						//lock
    						emblemList.get(i).isUnlocked = false;
    						toast = Toast.makeText(EmblemList.this, "Locked", Toast.LENGTH_SHORT);
    						editor.putBoolean(emblemList.get(i).name, false);
    						// The counter moves by one instead of being recounted, keeping the
    						// label in step without another pass over the list.
    						numberOfUnlockedEmblems--;
    						filterEmblems();
    						// Takes whatever adapter the grid holds now, which the filter callback
    						// may have replaced since the last capture.
    						currentAdapter = (BaseAdapter)gridview.getAdapter();
    				        currentAdapter.notifyDataSetChanged();
    					} else {
    						//unlock
    						emblemList.get(i).isUnlocked =true;
    						toast = Toast.makeText(EmblemList.this, "Unlocked", Toast.LENGTH_SHORT);
    						editor.putBoolean(emblemList.get(i).name, true);
    						numberOfUnlockedEmblems++;
    						filterEmblems();
    						currentAdapter = (BaseAdapter)gridview.getAdapter();
    				        currentAdapter.notifyDataSetChanged();
    					}
    					
    					//update text view
    					int percentageUnlocked = (int)(.5 + 100.0f * ((float)numberOfUnlockedEmblems / emblemList.size()));
    					String unlockedText = Integer.toString(numberOfUnlockedEmblems) + "/" + Integer.toString(emblemList.size()) + " (" + Integer.toString(percentageUnlocked) + "%)";
    					tvUnlockedPercentage.setText(unlockedText);
    					
    					break;
    				}
    			}
    			// One commit covers the single key put above.
    			editor.commit();
    			toast.show();
    			filterEmblems();
    			// Returning true consumes the long press, so no click and no detail page follow
    			// it.
    			return true;
    		}
    	});
    }
    private void initialize() {
        tvUnlockedPercentage = (TextView)findViewById(R.id.tvUnlockedPercentage);
        filterBy = (Spinner)findViewById(R.id.ddlFilter);
        // Each selection refilters, installs a new adapter over the chosen list and saves its
        // label, which onCreate restores next time.
        filterBy.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				filterEmblems();
				
				//persist any changes
				SharedPreferences unlockedPreference = getSharedPreferences("UnlockedStatus", MODE_PRIVATE);
             	SharedPreferences.Editor preferenceEditor = unlockedPreference.edit();
             	
				if (filterBy.getSelectedItemPosition() == 0) {
					EmblemAdapter adapter = new EmblemAdapter(EmblemList.this, emblemList);
			        gridview.setAdapter(adapter);
			        preferenceEditor.putString("filterByEmblems", "All");
			        
				} else if (filterBy.getSelectedItemPosition() == 1) {
					EmblemAdapter adapter = new EmblemAdapter(EmblemList.this, lockedList);
			        gridview.setAdapter(adapter);
			        preferenceEditor.putString("filterByEmblems", "Locked");
				} else if (filterBy.getSelectedItemPosition() ==2) {
					EmblemAdapter adapter = new EmblemAdapter(EmblemList.this, unlockedList);
			        gridview.setAdapter(adapter);
			        preferenceEditor.putString("filterByEmblems", "Unlocked");
				}
				
				preferenceEditor.commit();
			}
			
			// Falls back to the all filter.
			public void onNothingSelected(AdapterView<?> parentView) {
				filterBy.setSelection(0);
			}
		});
    }
    
    /**
     * Returns the field itself rather than a copy, so callers change the list this screen shows.
     */
    public static ArrayList<Emblem> getEmblemList() {
    	return emblemList;
    }
    
    public static void setEmblemList(ArrayList<Emblem> emblemList) {
    	EmblemList.emblemList = emblemList;
    }
    
    /**
     * Splits emblemList by isUnlocked into the two filter lists, keeping emblemList's order in
     * each.
     */
    public void filterEmblems() {
		unlockedList.clear();
		lockedList.clear();
		
        for (int i = 0; i < emblemList.size(); i++) {
        	Emblem emblem = emblemList.get(i);
        	if (emblem.isUnlocked) {
        		unlockedList.add(emblem);
        	} else {
        		lockedList.add(emblem);
        	}
        }
        
        // Skipped until an adapter has been captured.
        if (currentAdapter != null) {
        	currentAdapter.notifyDataSetChanged();
        }
	}
    
    protected void onResume() {
		super.onResume();
		// Captures the adapter the grid holds at this point so filterEmblems can notify it.
		currentAdapter = (BaseAdapter)gridview.getAdapter();
	    filterEmblems();
	    // The detail page may have changed flags, so the count is taken again from the refilled lists.
	    numberOfUnlockedEmblems = unlockedList.size();
	    // Same rounding as in onCreate.
	    int percentageUnlocked = (int)(.5 + 100.0f * ((float)numberOfUnlockedEmblems / emblemList.size()));
		String unlockedText = Integer.toString(numberOfUnlockedEmblems) + "/" + Integer.toString(emblemList.size()) + " (" + Integer.toString(percentageUnlocked) + "%)";
		tvUnlockedPercentage.setText(unlockedText);
	    // Requests a new ad each time the screen comes back.
	    AdView ad = (AdView)findViewById(R.id.adViewEmblems);
		AdRequest request = new AdRequest();
		ad.loadAd(request);
	}
    
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    

    public boolean onOptionsItemSelected(MenuItem item) {
        Intent actionIntent;
    	
    	switch (item.getItemId()) {
        case R.id.legal:
            actionIntent = new Intent("com.valtavik.mw3titlesandemblems.LEGAL");
            startActivity(actionIntent);
            break;
        case R.id.usingthisapp:
        	actionIntent = new Intent("com.valtavik.mw3titlesandemblems.USINGTHISAPP");
            startActivity(actionIntent);
            break;
        }
    	
    	return false;
    }

}
