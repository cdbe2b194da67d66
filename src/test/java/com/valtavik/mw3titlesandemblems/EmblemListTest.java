/*
 * Drives the emblems screen under Robolectric against the shipped data, whose order is comet,
 * anvil, lantern, using TitleListTest's helpers. Each test seeds or reads the same preferences
 * file the app uses, then checks grid contents, the unlocked count, the saved filter and the
 * detail page's checkbox.
 */
package com.valtavik.mw3titlesandemblems;

import static com.valtavik.mw3titlesandemblems.TitleListTest.count;
import static com.valtavik.mw3titlesandemblems.TitleListTest.idle;
import static com.valtavik.mw3titlesandemblems.TitleListTest.shownNames;
import static com.valtavik.mw3titlesandemblems.TitleListTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 to 8: the emblems grid, its filter, the long press and the detail page. */
@RunWith(RobolectricTestRunner.class)
public class EmblemListTest {
	/**
	 * Robolectric gives each test a fresh application, so flags seeded here do not carry into the
	 * next test.
	 */
	private final SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("UnlockedStatus", Context.MODE_PRIVATE);

	private static GridView grid(EmblemList emblems) {
		return (GridView) emblems.findViewById(R.id.gridview);
	}

	@Test
	public void gridShowsEveryEmblemImageAndTheCount() {
		// Seeded before start so the screen reads anvil as unlocked while it builds the grid.
		saved.edit().putBoolean("anvil", true).commit();
		EmblemList emblems = start(EmblemList.class);

		assertEquals("comet anvil lantern", shownNames(grid(emblems)));
		// All three cells are laid out, and a cell's drawable proves its asset decoded.
		assertEquals(3, grid(emblems).getChildCount());
		assertNotNull(((ImageView) grid(emblems).getChildAt(2)).getDrawable());
		// One of three unlocked: 1 * 100 / 3 shows as 33%.
		assertEquals("1/3 (33%)", count(emblems));
	}

	@Test
	public void filterShowsLockedOrUnlockedEmblemsAndIsRestoredAtTheNextStart() {
		saved.edit().putBoolean("anvil", true).commit();
		EmblemList emblems = start(EmblemList.class);
		Spinner filter = (Spinner) emblems.findViewById(R.id.ddlFilter);

		// Position 2 is Unlocked and 1 is Locked; the selection reaches the listener only through
		// a posted message, hence idle.
		filter.setSelection(2);
		idle();
		assertEquals("anvil", shownNames(grid(emblems)));
		filter.setSelection(1);
		idle();
		assertEquals("comet lantern", shownNames(grid(emblems)));
		assertEquals("Locked", saved.getString("filterByEmblems", null));

		// A second screen reads the saved filter back, selecting Locked and showing only the
		// locked emblems.
		EmblemList again = start(EmblemList.class);
		assertEquals(1, ((Spinner) again.findViewById(R.id.ddlFilter)).getSelectedItemPosition());
		assertEquals("comet lantern", shownNames(grid(again)));
	}

	@Test
	public void longPressTogglesSavesAndRecountsTheEmblem() {
		EmblemList emblems = start(EmblemList.class);
		GridView grid = grid(emblems);

		// Calls the listener directly; position 1 is anvil, and the id repeats the position as the
		// adapter does.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
		assertTrue(saved.getBoolean("anvil", false));
		assertEquals("Unlocked", ShadowToast.getTextOfLatestToast());
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 2, 2);
		// Two of three: 66.7% shows as 67, so the percentage is rounded, not truncated.
		assertEquals("2/3 (67%)", count(emblems));

		// A second press on the same emblem relocks it and the count drops back.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
		assertFalse(saved.getBoolean("anvil", true));
		assertEquals("Locked", ShadowToast.getTextOfLatestToast());
		assertEquals("1/3 (33%)", count(emblems));
	}

	@Test
	public void tapOpensTheDescriptionPageWhoseCheckboxSavesTheFlagAndChangesTheGrid() {
		// The controller is kept so the screen can later be paused and resumed.
		ActivityController<EmblemList> controller = Robolectric.buildActivity(EmblemList.class).setup();
		idle();
		EmblemList emblems = controller.get();
		((Spinner) emblems.findViewById(R.id.ddlFilter)).setSelection(1);
		idle();

		// No view is passed, so the click handler must rely on the position alone.
		grid(emblems).performItemClick(null, 2, 2);
		Intent opened = shadowOf(emblems).getNextStartedActivity();
		assertEquals(EmblemDescriptionPage.class.getName(), opened.getComponent().getClassName());
		assertEquals("lantern", opened.getStringExtra("Name"));
		assertEquals("lantern.png", opened.getStringExtra("imagePath"));

		EmblemDescriptionPage page = Robolectric.buildActivity(EmblemDescriptionPage.class, opened).setup().get();
		assertEquals("Revive 30 teammates.", ((TextView) page.findViewById(R.id.tvChallengeDescription)).getText().toString());
		assertNotNull(((ImageView) page.findViewById(R.id.ivEmblem)).getDrawable());
		CheckBox unlocked = (CheckBox) page.findViewById(R.id.cbUnlocked);
		assertFalse(unlocked.isChecked());
		unlocked.performClick();
		assertTrue(saved.getBoolean("lantern", false));
		// The page changes the shared static list as well as the saved flag.
		assertTrue(EmblemList.emblemList.get(2).isUnlocked);

		// Resuming refilters the grid: lantern, now unlocked, leaves the Locked view and the count
		// reads 1/3.
		controller.pause().resume();
		assertEquals("comet anvil", shownNames(grid(emblems)));
		assertEquals("1/3 (33%)", count(emblems));
		// A fresh page built from the same Intent restores the checkbox from the saved flag.
		EmblemDescriptionPage reopened = Robolectric.buildActivity(EmblemDescriptionPage.class, opened).setup().get();
		assertTrue(((CheckBox) reopened.findViewById(R.id.cbUnlocked)).isChecked());
	}
}
