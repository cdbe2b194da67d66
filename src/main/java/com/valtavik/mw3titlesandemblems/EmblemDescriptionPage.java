/*
 * Shows the detail screen for one emblem. onCreate reads the asset name, challenge text and name
 * from the launching intent and draws the image at 100 by 100. It ticks the check box when the
 * UnlockedStatus preferences hold true under that name. The check box listener flips isUnlocked on
 * the matching Emblem in the static list owned by EmblemList and writes the same boolean to
 * preferences. The list screen recounts from that shared list when it resumes.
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

public class EmblemDescriptionPage extends Activity {
	ImageView ivEmblem;
	TextView tvChallenge;
	TextView tvEmblem;
	TextView tvUnlockedWhen;
	CheckBox cbUnlocked;
	private String imagePath;
	private String challenge;
	private boolean unlockedStatus;
	private String name;
	
	/**
	 * Matches the literal file name EmblemList reads, so both screens share one set of flags.
	 */
	public static final String PREFS_NAME = "UnlockedStatus";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.emblem_description_page);
        setTitle("Modern Warfare 3 - Emblems");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initialize();
        
        //load ad
        AdView ad = (AdView)findViewById(R.id.adViewEmblemDescription);
		AdRequest request = new AdRequest();
		ad.loadAd(request);
		
	    Bundle extras = getIntent().getExtras(); 
	    if (extras != null) {
	    	// The extra carries only the file name; the folder prefix makes it an asset path. With
	    	// no extras these fields stay null.
	    	imagePath = "Images/" + extras.getString("imagePath");
	    	challenge = extras.getString("challengeText");
	    	name = extras.getString("Name");
	    }
		
		try {	
			InputStream ims = getResources().getAssets().open(imagePath);
			Bitmap bitMap = BitmapFactory.decodeStream(ims);
			ims.close();
	     
			// Scales to a fixed 100 by 100 pixels without filtering, so non-square sources are
			// stretched.
			Bitmap emblem = Bitmap.createScaledBitmap(bitMap, 100, 100, false);
		  	ivEmblem.setImageBitmap(emblem);
		  	
		  	tvChallenge.setText(challenge);
		  	
			//check to see if it was already unlocked
		    SharedPreferences unlockedPreference = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			unlockedStatus = unlockedPreference.getBoolean( name, false);
			
		    if (unlockedStatus) {
		    	cbUnlocked.setChecked(true);
		    }

		} catch (IOException e) { 
		  e.printStackTrace();
		}
			
		//make sure to persist any changes in unlocked status
		cbUnlocked.setOnClickListener(new OnClickListener() {
	         public void onClick(View v) {
	        	// This is the very list object EmblemList.getEmblemList returns, so the change
	        	// below is visible to that screen without reparsing.
	        	ArrayList<Emblem> newEmblemList = EmblemList.getEmblemList();
	        	SharedPreferences unlockedPreference = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
             	SharedPreferences.Editor preferenceEditor = unlockedPreference.edit();
	             
	             // The box has already toggled when the click arrives, so isChecked is the new
	             // state.
	             if (((CheckBox) v).isChecked()){
		        	Toast.makeText(EmblemDescriptionPage.this, "Unlocked", Toast.LENGTH_SHORT).show();
		        	//make updates to emblem based on the name
	             	for (int i = 0; i < newEmblemList.size(); i++) {
						if (newEmblemList.get(i).name.contentEquals(name)) {
							newEmblemList.get(i).isUnlocked = true;
							
							preferenceEditor.putBoolean(name, true);
							
							break;
						}
					}
			     }
			     else {
			     	Toast.makeText(EmblemDescriptionPage.this, "Locked", Toast.LENGTH_SHORT).show();
					for (int i = 0; i < newEmblemList.size(); i++) {
						if (newEmblemList.get(i).name.contentEquals(name)) {
							newEmblemList.get(i).isUnlocked = false;
							
							preferenceEditor.putBoolean(name, false);
							
							break;
						}
					}
			     }
	        	
	        	// The entry was changed in place, so storing the list back leaves the static field
	        	// pointing at the same object as before.
	        	EmblemList.setEmblemList(newEmblemList);
	        	// Synchronous write; the list screen reads these keys again when it is recreated.
	        	preferenceEditor.commit();
	        }
		});
	}
	
	private void initialize() {
    	Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/bankgothic.ttf");
    	
    	ivEmblem = (ImageView) findViewById(R.id.ivEmblem);
    	tvChallenge = (TextView) findViewById(R.id.tvChallengeDescription);
    	tvEmblem = (TextView) findViewById(R.id.tvEmblemHeader);
    	tvUnlockedWhen = (TextView) findViewById(R.id.tvUnlockedWhen);
    	cbUnlocked = (CheckBox) findViewById(R.id.cbUnlocked);
    	
    	tvEmblem.setTypeface(tf);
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
