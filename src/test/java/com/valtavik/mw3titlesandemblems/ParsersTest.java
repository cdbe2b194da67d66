/*
 * Parses the shipped titles and emblems files for real and checks one known entry each, that every
 * entry starts locked, that its image exists in the assets, and that no name clashes with another
 * or with a filter key.
 */
package com.valtavik.mw3titlesandemblems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped data: every entry parsed whole and locked, with its image, under a key of its own. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void rawDataParsesIntoLockedEntriesWithImagesAndDistinctKeys() throws IOException {
		TitleParser titleParser = new TitleParser();
		titleParser.parse(context.getResources().openRawResource(R.raw.titles));
		ArrayList<Title> titles = titleParser.getList();
		EmblemParser emblemParser = new EmblemParser();
		emblemParser.parse(context.getResources().openRawResource(R.raw.emblems));
		ArrayList<Emblem> emblems = emblemParser.getList();

		Title first = titles.get(0);
		assertEquals(Arrays.asList("longshot", "Long Shot", "longshot.png", "Land 25 hits from across the map."),
				Arrays.asList(first.name, first.displayName, first.imageFileName, first.challenge));
		assertEquals("Revive 30 teammates.", emblems.get(2).challenge);

		// Seeded with the filter keys because they share the preferences file with the unlock
		// flags; a clash would overwrite one with the other.
		HashSet<String> keys = new HashSet<String>(Arrays.asList("filterByTitles", "filterByEmblems"));
		for (Title title : titles) {
			assertFalse(title.unlocked);
			assertTrue(title.name, keys.add(title.name));
			// Opening throws if the asset is missing, which fails the test; the stream is closed
			// at once.
			context.getAssets().open("Images/" + title.imageFileName).close();
		}
		for (Emblem emblem : emblems) {
			assertFalse(emblem.isUnlocked);
			assertTrue(emblem.name, keys.add(emblem.name));
			context.getAssets().open("Images/" + emblem.name + ".png").close();
		}
		// Three titles, three emblems and the two filter keys, all distinct.
		assertEquals(6 + 2, keys.size());
	}
}
