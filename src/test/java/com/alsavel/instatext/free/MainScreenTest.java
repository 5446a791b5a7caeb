/*
 * Builds MainActivity under Robolectric for each test and checks the screen through its views: the
 * GL box against the background bitmap's aspect, the drawer opened by the menu button and closed
 * by row 0 or back, and the two-press exit. Back handling keeps its count in static fields, so
 * setUp clears them before building the activity.
 */
package com.alsavel.instatext.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * The main screen: the background in the GL box, the drawer menu, and the back button.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private MainActivity a;
	private DrawerLayout drawer;
	private ListView menu;

	@Before
	public void setUp() {
		// Being static, these can carry over from an earlier test in the same run.
		MainActivity.backPressState = 0;
		MainActivity.exitPending = false;
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		drawer = a.findViewById(R.id.drawer_layout);
		menu = a.findViewById(R.id.drawerlist);
	}

	private static void idle() {
		// Advances the looper's clock three seconds and runs every task due in that span, so
		// posted layout and animation work is done.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	// The drawer's slide ends in computeScroll, which a real screen calls on every frame.
	private void settleDrawer() {
		idle();
		drawer.computeScroll();
		idle();
	}

	@Test
	public void glBoxTakesTheBackgroundAspect() {
		View box = a.findViewById(R.id.relBoxGLView);
		ViewGroup.LayoutParams gl = a.findViewById(R.id.relativeLayout).getLayoutParams();
		Bitmap background = BitmapFactory.decodeResource(a.getResources(), R.drawable.background);
		// A box that was never laid out would make the size checks below meaningless.
		assertTrue(box.getWidth() > 0 && box.getHeight() > 0);
		// The picture fills the box in one direction and keeps its aspect in the other.
		assertTrue(gl.width == box.getWidth() || gl.height == box.getHeight());
		assertTrue(gl.width <= box.getWidth() && gl.height <= box.getHeight());
		// A 1000x500 background gives 0.5, so an 800-wide box should hold params of 800 by 400.
		assertEquals((float) background.getHeight() / background.getWidth(), (float) gl.height / gl.width, 0.01f);
	}

	@Test
	public void menuButtonOpensTheDrawerAndItemZeroClosesIt() {
		a.findViewById(R.id.imvMenu).performClick();
		settleDrawer();
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		assertEquals(8, menu.getCount());

		// getChildAt finds a row only once settleDrawer has laid out the open list.
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		settleDrawer();
		assertFalse(drawer.isDrawerOpen(Gravity.START));
	}

	@Test
	public void backClosesTheDrawerAndTheCreateNewAndShapesDialogs() {
		a.findViewById(R.id.imvMenu).performClick();
		settleDrawer();
		a.onBackPressed();
		settleDrawer();
		assertFalse(drawer.isDrawerOpen(Gravity.START));
		for (int item : new int[] {1, 3}) {
			a.findViewById(R.id.imvMenu).performClick();
			settleDrawer();
			menu.performItemClick(menu.getChildAt(item), item, item);
			settleDrawer();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());

			// Back goes to the activity, which must dismiss the dialog itself and leave the drawer
			// shut.
			a.onBackPressed();
			settleDrawer();
			assertFalse(dialog.isShowing());
			assertFalse(drawer.isDrawerOpen(Gravity.START));
		}
		// None of these presses may count toward exiting.
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(a.isFinishing());
		assertEquals(0, MainActivity.backPressState);
	}

	@Test
	public void secondBackWithinASecondExits() {
		a.onBackPressed();
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		// After more than a second the prompt starts over.
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
		// The 1100 ms wait passes the one-second window, so this press counts as a first one
		// again.
		a.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(a.isFinishing());

		// No time passes first, so this press falls inside the window.
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}
}
