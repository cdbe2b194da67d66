/*
 * Shows the title list with a count of unlocked titles and lets the user filter it to all, locked
 * or unlocked titles. onCreate parses the raw titles resource and restores each title's unlocked
 * flag from the "UnlockedStatus" preferences, keyed by title name. It then splits the titles into
 * locked and unlocked lists through filterList. The spinner listener swaps the list adapter among
 * the three lists and saves the choice, a long press toggles a title's flag and stores it, and a
 * tap opens the detail page with the title's fields as extras. The three lists hold the same Title
 * objects, so a flag changed through one shows in all.
 */
package com.valtavik.mw3titlesandemblems;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.InputStream;
import java.util.ArrayList;

public class TitleList extends ListActivity {
	/**
	 * Static so getTitleList and setTitleList share one list; it is replaced on each onCreate.
	 */
	public static ArrayList<Title> titleList;
	private boolean unlockedStatus;
	/**
	 * Adjusted by one on each long press and recounted from unlockedList in onResume.
	 */
	public int numberOfUnlockedTitles;
	int percentageUnlocked;
	TextView tvUnlockedPercentage;
	Spinner filterBy;
	/**
	 * Both lists are refilled in place by filterList, so adapters built over them see the change
	 * after notifyDataSetChanged.
	 */
	ArrayList<Title> unlockedList = new ArrayList<Title>();
	ArrayList<Title> lockedList = new ArrayList<Title>();
	/**
	 * The adapter currently on the list view; it is read again after each change because the
	 * spinner may have swapped it.
	 */
	private ArrayAdapter<Title> currentAdapter = null;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        AdView ad = (AdView)findViewById(R.id.adViewTitles);
        ad.loadAd(new AdRequest());
        // initialize must run before filterList and the spinner lookups below, since it sets
        // tvUnlockedPercentage and filterBy.
        initialize();
        //  parse titles from file
       	TitleParser titleParser = new TitleParser();
       	InputStream inputStream = getResources().openRawResource(R.raw.titles);
       	titleParser.parse(inputStream);
       	titleList = titleParser.getList();
       	numberOfUnlockedTitles = 0;
       	// Titles with no stored value default to locked; only those stored as true are counted.
       	for(int i = 0; i < titleList.size(); i++)
       	{
       		SharedPreferences unlockedPreference = getSharedPreferences("UnlockedStatus", MODE_PRIVATE);
    		unlockedStatus = unlockedPreference.getBoolean(titleList.get(i).name, false);
       		if(unlockedStatus == true)
    		{
    			titleList.get(i).unlocked = true;
    			numberOfUnlockedTitles++;
    		}
       	}
       	// currentAdapter is still null here, so this call only fills the two filtered lists.
       	filterList();
       
 		SharedPreferences filter = getSharedPreferences("UnlockedStatus", MODE_PRIVATE);
		String filterByPreference = filter.getString("filterByTitles", "Unfound Preference");
		// Restores the last filter: the saved word ("All", "Locked" or "Unlocked") is looked up
		// among the spinner adapter's items by getPosition.
		if(!(filterByPreference.contentEquals("Unfound Preference")))
		{
			ArrayAdapter filterByAdapter = (ArrayAdapter)filterBy.getAdapter();
			int position = filterByAdapter.getPosition(filterByPreference);
			filterBy.setSelection(position);
		}
       	// Adding .5 before truncating rounds to the nearest percent: 2 of 3 gives 66.67 + .5 =
       	// 67.17, shown as "2/3 (67%)"; with no titles, 0/0 is NaN and the int cast gives 0.
       	percentageUnlocked = (int)(.5 + (100*((float)numberOfUnlockedTitles/(float)titleList.size())));
		String unlockedText = Integer.toString(numberOfUnlockedTitles) + "/" + Integer.toString(titleList.size())
				 + " (" + Integer.toString(percentageUnlocked) + "%)";
		if(tvUnlockedPercentage != null)
			tvUnlockedPercentage.setText(unlockedText);
       	// Starts on the full list; the spinner's selection handler can replace this adapter with a
       	// filtered one.
       	TitleArrayAdapter adapter = new TitleArrayAdapter(this, R.layout.title_listitem, titleList);
       	
       	setListAdapter(adapter);
       	setTitle("Modern Warfare 3 - Titles");
       	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       	final ListView lv = getListView();
       	currentAdapter = (ArrayAdapter<Title>)lv.getAdapter();
       	lv.setFastScrollEnabled(true);
        // Long press toggles the pressed title's flag, finding it in titleList by name, saves the
        // new value under that name and refreshes the lists and the count. Returning true consumes
        // the press, so it is not also taken as a tap.
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        	public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Title title = (Title)lv.getItemAtPosition(position);
				Toast toast = null;
				SharedPreferences preference = getSharedPreferences("UnlockedStatus", MODE_PRIVATE);
				// Create new editor with preferences above
				SharedPreferences.Editor editor = preference.edit();
				for(int i = 0; i < titleList.size(); i++)
				{
					if(titleList.get(i).name.contentEquals(title.name))
					{
						if(titleList.get(i).unlocked == true)
						{
							titleList.get(i).unlocked = false;
							toast = Toast.makeText(TitleList.this, titleList.get(i).displayName + " locked", Toast.LENGTH_SHORT);
							editor.putBoolean(titleList.get(i).name, false);
							numberOfUnlockedTitles--;
							// Refilling the shared lists and notifying the adapter now on the view
							// redraws whichever filter is shown, so under the Unlocked filter a
							// title just locked drops out.
							filterList();
							currentAdapter = (ArrayAdapter<Title>)lv.getAdapter();
							currentAdapter.notifyDataSetChanged();
							
						}
						else
						{
							titleList.get(i).unlocked = true;
							toast = Toast.makeText(TitleList.this, titleList.get(i).displayName + " unlocked", Toast.LENGTH_SHORT);
							editor.putBoolean(titleList.get(i).name, true);
							numberOfUnlockedTitles++;
							filterList();
							currentAdapter = (ArrayAdapter<Title>)lv.getAdapter();
							currentAdapter.notifyDataSetChanged();
						}
						percentageUnlocked = (int)(.5 + (100*((float)numberOfUnlockedTitles/(float)titleList.size())));
						String unlockedText = Integer.toString(numberOfUnlockedTitles) + "/" + Integer.toString(titleList.size())
												 + " (" + Integer.toString(percentageUnlocked) + "%)";
						if(tvUnlockedPercentage != null)
							tvUnlockedPercentage.setText(unlockedText);
						break;
					}
				}
				// The commit writes the changed flag out before the toast appears.
				editor.commit();
				toast.show();
				return true;
			}
        });
        
    }
    
    private void initialize()
    {
    	tvUnlockedPercentage = (TextView)findViewById(R.id.tvUnlockedPercentage);
    	filterBy = (Spinner) findViewById(R.id.ddlFilter);
    	filterBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Each selection refills the lists and installs a new adapter: position 0 shows all
			// titles, 1 locked and 2 unlocked. The matching word is saved under "filterByTitles"
			// in the same preferences file as the unlock flags.
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				filterList();
				SharedPreferences unlockedPreference = getSharedPreferences("UnlockedStatus", MODE_PRIVATE);
				// Create new editor with preferences above
				SharedPreferences.Editor preferenceEditor = unlockedPreference.edit();
				if(filterBy.getSelectedItemPosition() == 0)
				{
					TitleArrayAdapter adapter = new TitleArrayAdapter(TitleList.this, R.layout.title_listitem, titleList);
					setListAdapter(adapter);
					preferenceEditor.putString("filterByTitles", "All");
				}
				else if(filterBy.getSelectedItemPosition() == 1)
				{
					TitleArrayAdapter adapter = new TitleArrayAdapter(TitleList.this, R.layout.title_listitem, lockedList);
					setListAdapter(adapter);
					preferenceEditor.putString("filterByTitles", "Locked");
				}
				else if(filterBy.getSelectedItemPosition() == 2)
				{
					TitleArrayAdapter adapter = new TitleArrayAdapter(TitleList.this, R.layout.title_listitem, unlockedList);
					setListAdapter(adapter);
					preferenceEditor.putString("filterByTitles", "Unlocked");
				}
				preferenceEditor.commit();

			}

			// With nothing selected, the spinner falls back to the first entry, the full list.
			public void onNothingSelected(AdapterView<?> parentView) {
				filterBy.setSelection(0);
			}  		
    	});
    }
    
    /**
     * Splits titleList by flag into the two lists, keeping its order; clearing first stops
     * repeated calls from adding duplicates.
     */
    private void filterList()
    {
    	unlockedList.clear();
    	lockedList.clear();
    	
    	for(int i = 0; i < titleList.size(); i++)
    	{
    		Title title = titleList.get(i);
    		if(title.unlocked)
    			unlockedList.add(title);
    		else
    			lockedList.add(title);
    	}
    	if(currentAdapter != null)
    		currentAdapter.notifyDataSetChanged();
    	
    }
    
    public static ArrayList<Title> getTitleList()
    {
    	return titleList;
    }
    
    public static void setTitleList(ArrayList<Title> newList)
    {
    	titleList = newList;
    }
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		// position counts rows in the list the current filter shows, so the same spinner position
		// picks the list to index; the empty Title remains only if no branch matches.
		Title title = new Title();
		if(filterBy.getSelectedItemPosition() == 0)
		{
			title = titleList.get(position);
		}
		else if(filterBy.getSelectedItemPosition() == 1)
		{
			title = lockedList.get(position);
		}
		else if(filterBy.getSelectedItemPosition() == 2)
		{
			title = unlockedList.get(position);
		}
			
		String unlockStatus = title.unlockStatusToString();
		try {
			// Loads the detail activity class by name and passes the title's fields as string
			// extras, with the unlocked state sent as "true" or "false".
			Class clazz = Class.forName("com.valtavik.mw3titlesandemblems.DescriptionPage");
			Intent i = new Intent(this, clazz);
			i.putExtra("imagePath", title.imageFileName);
			i.putExtra("challengeText", title.challenge);
			i.putExtra("Name", title.name);
			i.putExtra("unlockStatus", unlockStatus);
			i.putExtra("displayName", title.displayName);
			startActivity(i);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	static final int DIALOG_LEGAL = 0;
	
	/**
	 * Only DIALOG_LEGAL builds a dialog, using the application context; any other id returns null.
	 */
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch(id)
		{
			case DIALOG_LEGAL:
				{
					// Create context to pass into dialog constructor
					Context mContext = getApplicationContext();
					
					//create new dialog using R.layout.legal_dialog
					dialog = new Dialog(mContext);
					dialog.setContentView(R.layout.legal_dialog);
					dialog.setTitle("Legal");
					TextView legalText = (TextView)dialog.findViewById(R.id.tvLegal);
					legalText.setText("This is an unofficial guide for Call of Duty: Modern Warfare 3, a game made by \"Infinity Ward\", \"Sledgehammer Games\", and published by \"Activision\". This app is in no way affiliated or associated with \"Activision\", \"Infinity Ward\", or \"Sledgehammer Games\". All images and game content are copyright to their respective owners and their use falls under fair use guidelines.");
					break;
				}
		}
		
		return dialog;
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	/**
	 * Both menu items open activities by intent action string, and the method returns false either
	 * way.
	 */
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
			case R.id.legal:
			{
				Intent j = new Intent("com.valtavik.mw3titlesandemblems.LEGAL");
				startActivity(j);
				break;
			}
			case R.id.usingthisapp:
			{
				Intent k = new Intent("com.valtavik.mw3titlesandemblems.USINGTHISAPP");
				startActivity(k);
			}
		}
		return false;
	}
	
	protected void onResume()
	{
		super.onResume();
		final ListView lv = getListView();
		// The adapter is read again because the spinner may have swapped it while the activity was
		// away.
		currentAdapter = (ArrayAdapter<Title>)lv.getAdapter();
		filterList();
		// The detail page may have changed flags, so the count is taken again from the refilled lists.
		numberOfUnlockedTitles = unlockedList.size();
		percentageUnlocked = (int)(.5 + (100*((float)numberOfUnlockedTitles/(float)titleList.size())));
		String unlockedText = Integer.toString(numberOfUnlockedTitles) + "/" + Integer.toString(titleList.size())
				 + " (" + Integer.toString(percentageUnlocked) + "%)";
		if(tvUnlockedPercentage != null)
			tvUnlockedPercentage.setText(unlockedText);
		// The ad is requested again each time the activity returns to the foreground.
		AdView ad = (AdView)findViewById(R.id.adViewTitles);
        ad.loadAd(new AdRequest());
		
	}
}
