/*
 * Checks that every screen's options menu starts Legal and UsingThisApp by intent action, that
 * Legal shows its disclaimer and that the suggestion button builds a plain-text send intent.
 */
package com.valtavik.mw3titlesandemblems;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** Job 9, the options menu and the Legal screen, and job 10, the suggestion e-mail. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
	/**
	 * Builds the menu by hand, selects one item and checks the started intent's action and where
	 * it resolves.
	 */
	private static void assertMenuStarts(Activity screen, int item, String action, Class<?> target) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		screen.onOptionsItemSelected(menu.findItem(item));
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(action, started.getAction());
		// Resolving the action through the manifest checks the intent filter, not just the class
		// name set on the intent.
		assertEquals(target.getName(), screen.getPackageManager()
				.resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
	}

	@Test
	public void everyMenuStartsLegalAndUsingThisAppByTheirActions() {
		// The description pages need these extras to build at all; comet is a valid key for either
		// page.
		Intent detail = new Intent().putExtra("imagePath", "comet.png").putExtra("Name", "comet");
		Activity[] screens = {
				Robolectric.buildActivity(TitleList.class).setup().get(),
				Robolectric.buildActivity(EmblemList.class).setup().get(),
				Robolectric.buildActivity(DescriptionPage.class, detail).setup().get(),
				Robolectric.buildActivity(EmblemDescriptionPage.class, detail).setup().get() };
		for (Activity screen : screens) {
			assertMenuStarts(screen, R.id.legal, "com.valtavik.mw3titlesandemblems.LEGAL", Legal.class);
			assertMenuStarts(screen, R.id.usingthisapp, "com.valtavik.mw3titlesandemblems.USINGTHISAPP", UsingThisApp.class);
		}
	}

	@Test
	public void legalShowsTheDisclaimer() {
		Legal legal = Robolectric.buildActivity(Legal.class).setup().get();
		assertTrue(((TextView) legal.findViewById(R.id.tvLegal)).getText().toString().startsWith("This is an unofficial guide"));
	}

	@Test
	public void suggestionButtonSendsAPlainTextEmail() {
		UsingThisApp screen = Robolectric.buildActivity(UsingThisApp.class).setup().get();
		screen.findViewById(R.id.btnSuggestion).performClick();
		Intent email = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("text/plain", email.getType());
		// The extra holds two addresses, the second one empty.
		assertArrayEquals(new String[] {"feedback@mail.example", ""}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("MW3 Titles and Emblems Comment/Suggestion", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
