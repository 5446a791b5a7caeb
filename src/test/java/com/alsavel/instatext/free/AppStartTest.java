/*
 * Builds the launcher splash under Robolectric with native graphics and waits until it starts the
 * next screen. It then builds that screen from the same intent, checks that its key views are
 * shown, and writes a PNG of its whole window for inspection.
 */
package com.alsavel.instatext.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the launcher splash sends its intent after its delay, MainActivity starts from it, and a
 * picture of its window is saved under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

	@Test
	public void splashOpensTheMainScreen() throws Exception {
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
		Intent next = null;
		// Polls every 100 ms, for up to 10 s of wall time, because the splash starts the next
		// screen only after its delay; the loop ends as soon as an intent appears.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(100))
			next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Runs the work the new screen posted to the main looper during setup before its views are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.glSurfaceView.isShown());
		assertTrue(main.findViewById(R.id.imvMenu).isShown());

		View window = main.getWindow().getDecorView();
		// Draws the decor view at its laid-out size into an ARGB bitmap; native graphics mode is
		// what gives these pixels real content.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		File file = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen saved to " + file.getAbsolutePath());
	}
}
