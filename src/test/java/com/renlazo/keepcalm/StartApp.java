/*
 * Nothing is asserted; the test passes if the launch activity starts and draws, and the PNG is
 * there to be looked at.
 */
package com.renlazo.keepcalm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (run with mvn -q test -Dtest=StartApp): the manifest's launcher
 * entry decides what starts, and its window is drawn into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		// The class comes from the launch intent, so this follows whatever the manifest names;
		// asSubclass fails at once if it is not an Activity.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		// Drawing the decor view takes in the whole window, including the window's own background,
		// not just the content.
		Bitmap screen = ViewsTest.draw(activity.getWindow().getDecorView());
		// The relative path resolves against the process's working directory.
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(type.getName() + " drawn into " + file.getAbsolutePath());
	}
}
