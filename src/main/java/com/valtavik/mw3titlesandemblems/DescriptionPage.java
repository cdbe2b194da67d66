/*
 * Shows the detail screen for one title. onCreate reads the asset name, challenge text, key name
 * and display name from the launching intent. It then loads and scales the image and ticks the
 * check box when the saved flag is true. Ticking or clearing the box flips the unlocked field of
 * the matching entry in the list from TitleList and writes the same boolean under the title's
 * name. The options menu opens the legal and help screens by intent action.
 */
package com.valtavik.mw3titlesandemblems;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DescriptionPage extends Activity {
	
	ImageView ivTitle;
	TextView tvChallenge;
	TextView tvTitle;
	TextView tvUnlockedWhen;
	CheckBox cbUnlocked;
	String imagePath;
	String challenge;
	boolean unlockedStatus;
	/**
	 * Key for both the list search and the preference entry; displayName is only used in the
	 * window title and the toasts.
	 */
	String name;
	String displayName;
	String unlockStatus;
	
	/**
	 * The emblem list screen opens the same file by this literal name, so flags saved here share
	 * one store with it.
	 */
	public static final String PREFS_NAME = "UnlockedStatus";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.description_page);
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Has to follow setContentView, because it looks up views in the inflated layout.
        initialize();
        
        //load ad
        AdView ad = (AdView)findViewById(R.id.adViewTitleDescription);
		AdRequest request = new AdRequest();
		ad.loadAd(request);
		
        Bundle extras = getIntent().getExtras(); 
        if (extras != null) {
        	// The extra holds only a file name; the folder prefix is added here to form an asset
        	// path.
        	imagePath = "Images/" + extras.getString("imagePath");
        	challenge = extras.getString("challengeText");
        	name = extras.getString("Name");
        	displayName = extras.getString("displayName");
        }
        
        this.setTitle("Titles - " + displayName);
        
        cbUnlocked.setOnClickListener(new OnClickListener() {
	         public void onClick(View v) {
	        	ArrayList<Title> newTitleList = TitleList.getTitleList();
	        	SharedPreferences unlockedPreference = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
             	SharedPreferences.Editor preferenceEditor = unlockedPreference.edit();
             	
             	// The click is delivered after the box has toggled, so isChecked already reports
             	// the new state.
             	if (((CheckBox) v).isChecked()){
		        	Toast.makeText(DescriptionPage.this, displayName + " unlocked", Toast.LENGTH_SHORT).show();
		        	//make updates to title based on the name
	             	for (int i = 0; i < newTitleList.size(); i++) {
						if (newTitleList.get(i).name.contentEquals(name)) {
							newTitleList.get(i).unlocked = true;
							
							preferenceEditor.putBoolean(name, true);
							
							break;
						}
					}
			     }
			     else {
			     	Toast.makeText(DescriptionPage.this, displayName + " locked", Toast.LENGTH_SHORT).show();
					for (int i = 0; i < newTitleList.size(); i++) {
						if (newTitleList.get(i).name.contentEquals(name)) {
							newTitleList.get(i).unlocked = false;
							
							preferenceEditor.putBoolean(name, false);
							
							break;
						}
					}
			     }
	        	
	        	TitleList.setTitleList(newTitleList);
	        	// commit writes synchronously and returns once the change is saved.
	        	preferenceEditor.commit();
	        }
		});
        
        try {	
			
			InputStream ims = getResources().getAssets().open(imagePath);
			Bitmap bitMap = BitmapFactory.decodeStream(ims);
			ims.close();
		  
			// Resizes to a fixed 335 by 67 pixels without filtering, whatever the asset's own
			// size.
			Bitmap title = Bitmap.createScaledBitmap(bitMap, 335, 67, false);
			ivTitle.setImageBitmap(title);
			
			tvChallenge.setText(challenge);
			
			SharedPreferences unlockedPreference = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			// A missing key reads as false, so only a saved true ticks the box; otherwise the
			// layout's initial state stays.
			unlockedStatus = unlockedPreference.getBoolean( name, false);
			
			if (unlockedStatus) {
	    		cbUnlocked.setChecked(true);
	    	}

		} catch (IOException e) {
		  e.printStackTrace();
		}
        
    }
	
	private void initialize() {
    	Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/bankgothic.ttf");
    	
    	ivTitle = (ImageView) findViewById(R.id.ivTitle);
    	tvChallenge = (TextView) findViewById(R.id.tvChallengeDescription);
    	tvTitle = (TextView) findViewById(R.id.tvTitleHeader);
    	tvUnlockedWhen = (TextView) findViewById(R.id.tvUnlockedWhen);
    	cbUnlocked = (CheckBox) findViewById(R.id.cbUnlocked);
    	
    	tvTitle.setTypeface(tf);
    	tvUnlockedWhen.setTypeface(tf);
    	tvChallenge.setTypeface(tf);
    	cbUnlocked.setTypeface(tf);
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
    	
    	// Each menu item starts its screen through an implicit intent action string; other ids
    	// start nothing.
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
