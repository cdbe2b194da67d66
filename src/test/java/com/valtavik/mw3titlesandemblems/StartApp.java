/*
 * Finds every MAIN/LAUNCHER activity the manifest declares for this package, starts each through
 * Robolectric with the launcher's intent, lets posted work run, prints its title and renders its
 * whole window to a PNG. NATIVE graphics mode lets drawing produce real pixels for the saved
 * picture.
 */
package com.valtavik.mw3titlesandemblems;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here (run on demand: mvn test -Dtest=StartApp).
 * Starts each MAIN/LAUNCHER activity that the manifest resolves, as a launcher would, prints its
 * title and saves a picture of its screen as target/<activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void startLauncherEntries() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// setPackage keeps the query to this app's own activities.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(launcher, 0);
		assertFalse("no launcher entry in the manifest", entries.isEmpty());
		for (ResolveInfo entry : entries) {
			Intent intent = new Intent(launcher).setClassName(context, entry.activityInfo.name);
			// The manifest gives only a class name, so the class is loaded by name and must be an
			// Activity.
			Class<? extends Activity> screen = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			// Runs posted work such as spinner callbacks before the title is read and the screen
			// drawn.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(screen.getSimpleName() + ": " + activity.getTitle());

			View screenView = activity.getWindow().getDecorView();
			// setup has already laid out the window; a zero width or height would make
			// createBitmap throw.
			Bitmap picture = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
			screenView.draw(new Canvas(picture));
			// The path is relative to the working directory, which is the project root under
			// Maven.
			try (FileOutputStream out = new FileOutputStream("target/" + screen.getSimpleName() + ".png")) {
				// PNG is lossless, so the quality argument has no effect.
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
