/*
 * Drives the titles screen under Robolectric against the shipped data, ordered longshot, nightowl,
 * quickdraw, and supplies the static helpers EmblemListTest also uses. Each test seeds or reads
 * the unlock flags and the saved filter in the app's preferences file, then checks the list, the
 * count line, the toasts and the detail page.
 */
package com.valtavik.mw3titlesandemblems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 4: the titles list, its filter, the long press and the detail page. */
@RunWith(RobolectricTestRunner.class)
public class TitleListTest {
	private final SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("UnlockedStatus", Context.MODE_PRIVATE);

	/**
	 * Spinner selections and other posted work only run when the main looper is drained.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * setup runs create, start and resume; idling afterwards lets the first filter pass finish.
	 */
	static <T extends Activity> T start(Class<T> screen) {
		T started = Robolectric.buildActivity(screen).setup().get();
		idle();
		return started;
	}

	/** The names of the titles or emblems that a list or grid shows, in order: their toString. */
	static String shownNames(AdapterView<?> list) {
		StringBuilder names = new StringBuilder();
		// Counts through the adapter, so only entries the current filter lets through are listed.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.append(list.getItemAtPosition(i)).append(' ');
		return names.toString().trim();
	}

	static String count(Activity screen) {
		return ((TextView) screen.findViewById(R.id.tvUnlockedPercentage)).getText().toString();
	}

	@Test
	public void listShowsEveryTitleWithItsImagesAndTheCount() {
		// Seeded before start so the screen reads nightowl as unlocked when building the list.
		saved.edit().putBoolean("nightowl", true).commit();
		TitleList titles = start(TitleList.class);
		ListView list = titles.getListView();

		assertEquals("longshot nightowl quickdraw", shownNames(list));
		assertEquals("1/3 (33%)", count(titles));
		// Each row holds the title picture and an arrow image, both decoded.
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.title)).getDrawable());
		assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.arrow)).getDrawable());
	}

	@Test
	public void filterShowsLockedOrUnlockedTitlesAndIsRestoredAtTheNextStart() {
		saved.edit().putBoolean("nightowl", true).commit();
		TitleList titles = start(TitleList.class);
		Spinner filter = (Spinner) titles.findViewById(R.id.ddlFilter);

		// Position 1 is Locked and 2 is Unlocked; the saved value is the entry's text, not its
		// position.
		filter.setSelection(1);
		idle();
		assertEquals("longshot quickdraw", shownNames(titles.getListView()));
		filter.setSelection(2);
		idle();
		assertEquals("nightowl", shownNames(titles.getListView()));
		assertEquals("Unlocked", saved.getString("filterByTitles", null));

		// A new screen restores Unlocked from the saved string and filters at once.
		TitleList again = start(TitleList.class);
		assertEquals(2, ((Spinner) again.findViewById(R.id.ddlFilter)).getSelectedItemPosition());
		assertEquals("nightowl", shownNames(again.getListView()));
	}

	@Test
	public void longPressTogglesSavesAndRecountsTheTitle() {
		TitleList titles = start(TitleList.class);
		ListView list = titles.getListView();

		// Position 0 is longshot; unlike emblems, title toasts name the display name.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertTrue(saved.getBoolean("longshot", false));
		assertEquals("Long Shot unlocked", ShadowToast.getTextOfLatestToast());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
		// Two of three rounds to 67%.
		assertEquals("2/3 (67%)", count(titles));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertFalse(saved.getBoolean("longshot", true));
		assertEquals("Long Shot locked", ShadowToast.getTextOfLatestToast());
		assertEquals("1/3 (33%)", count(titles));
	}

	@Test
	public void tapOpensTheDescriptionPageWhoseCheckboxSavesTheFlagAndChangesTheList() {
		// The controller is kept for the pause and resume below.
		ActivityController<TitleList> controller = Robolectric.buildActivity(TitleList.class).setup();
		idle();
		TitleList titles = controller.get();
		((Spinner) titles.findViewById(R.id.ddlFilter)).setSelection(1);
		idle();

		// Nothing is unlocked, so the Locked filter shows all three and position 1 is nightowl.
		shadowOf(titles.getListView()).performItemClick(1);
		Intent opened = shadowOf(titles).getNextStartedActivity();
		assertEquals(DescriptionPage.class.getName(), opened.getComponent().getClassName());
		assertEquals("nightowl", opened.getStringExtra("Name"));
		assertEquals("nightowl.png", opened.getStringExtra("imagePath"));

		DescriptionPage page = Robolectric.buildActivity(DescriptionPage.class, opened).setup().get();
		// The page title joins a fixed prefix with the display name.
		assertEquals("Titles - Night Owl", page.getTitle().toString());
		assertEquals("Win 10 matches on night maps.",
				((TextView) page.findViewById(R.id.tvChallengeDescription)).getText().toString());
		assertNotNull(((ImageView) page.findViewById(R.id.ivTitle)).getDrawable());
		CheckBox unlocked = (CheckBox) page.findViewById(R.id.cbUnlocked);
		assertFalse(unlocked.isChecked());
		unlocked.performClick();
		assertTrue(saved.getBoolean("nightowl", false));
		// The page changes the shared static list as well as the saved flag.
		assertTrue(TitleList.titleList.get(1).unlocked);

		// Resuming refilters: nightowl drops out of the Locked view and the count reads 1/3.
		controller.pause().resume();
		assertEquals("longshot quickdraw", shownNames(titles.getListView()));
		assertEquals("1/3 (33%)", count(titles));
		// A fresh page from the same Intent restores the checkbox from the saved flag.
		DescriptionPage reopened = Robolectric.buildActivity(DescriptionPage.class, opened).setup().get();
		assertTrue(((CheckBox) reopened.findViewById(R.id.cbUnlocked)).isChecked());
	}
}
