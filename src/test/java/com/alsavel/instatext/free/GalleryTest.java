/*
 * Drives the main screen's filter panel and save button, and the gallery screen, under
 * Robolectric. Static state in MainActivity and GalleryActivity is reset before each test, and the
 * image loader singleton is destroyed after it, since both outlive an activity. Helpers put files
 * in the picture folder on external storage, build the gallery and idle the main looper, and send
 * taps and long presses straight to the grid. Each test checks which preview and menu views are
 * visible, the list the gallery holds, and what is left in the folder.
 */
package com.alsavel.instatext.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alsavel.instatext.free.model.GalleryItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Filters (the 21 effect tiles) and saving: the saved picture, the gallery grid, its share view and
 * its delete mode.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Before
	public void setUp() {
		// These statics outlive an activity, so values left by an earlier test would change
		// back-press and preview behaviour here.
		MainActivity.backPressState = 0;
		MainActivity.exitPending = false;
		GalleryActivity.inPreviewMode = false;
		// Every test starts with storage mounted; galleryWithoutSdcardWarnsAndListsNothing
		// unmounts it itself.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		// The loader is a process-wide singleton that each GalleryAdapter initialises.
		if (ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().destroy();
	}

	@Test
	public void effectTileIsSelectedKeptByOkAndRestoredByCancelOrBack() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(1, selectedTile(a));
		openFilters(a);
		// ll_05 is the sixth tile, so label tv6 becomes the disabled one: the tile ids count from
		// 0 and the labels from 1.
		a.findViewById(R.id.ll_05).performClick();
		assertEquals(6, selectedTile(a));
		a.findViewById(R.id.imv_ok_ft).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.rllscroll).getVisibility());
		assertEquals(6, selectedTile(a));

		openFilters(a);
		a.findViewById(R.id.ll_10).performClick();
		assertEquals(11, selectedTile(a));
		// Cancel returns to the tile kept by the last OK, 6, not to tile 1.
		a.findViewById(R.id.imv_cancel_ft).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.rllscroll).getVisibility());
		assertEquals(6, selectedTile(a));

		openFilters(a);
		a.findViewById(R.id.ll_20).performClick();
		assertEquals(21, selectedTile(a));
		// Back closes the open panel instead of counting toward exit: backPressState stays 0 and
		// the activity keeps running.
		a.onBackPressed();
		assertEquals(View.GONE, a.findViewById(R.id.rllscroll).getVisibility());
		assertEquals(6, selectedTile(a));
		assertEquals(0, MainActivity.backPressState);
		assertFalse(a.isFinishing());
	}

	@Test
	public void okSavesThePictureAndOpensItForSharing() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The deadline save returns, 15 s after OK, also bounds this wait for the gallery to be
		// started.
		long end = save(a);
		Intent next;
		while ((next = shadowOf(a).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(50);
		}
		assertNotNull(next);
		assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
		File saved = new File(next.getStringExtra("path"));
		assertEquals(folder(), saved.getParentFile());
		assertTrue(saved.getName(), saved.getName().matches("InstaTextOver-\\d+\\.jpg"));
		assertTrue(saved.length() > 0);
		// The main screen sets the gallery's static preview flag, so the gallery opens on the
		// saved picture rather than the grid.
		assertTrue(GalleryActivity.inPreviewMode);

		GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, next).setup().get();
		assertPreview(g, true);
		g.findViewById(R.id.imv_check_share).performClick();
		assertEquals(Uri.fromFile(saved), shadowOf(g).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void okWithAnUnwritableFolderSaysSoAndOpensNoGallery() throws Exception {
		// A plain file where the folder should be: the folder can't be made and the JPEG not written.
		Files.write(folder().toPath(), new byte[] {1});
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		long end = save(a);
		// Polls until any toast appears or the deadline passes.
		while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(50);
		}
		assertEquals("Error! The picture was not saved.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		// After a failed save, the live editor view stays up and the exported image stays hidden.
		assertEquals(View.VISIBLE, a.glSurfaceView.getVisibility());
		assertEquals(View.GONE, a.exportedImageView.getVisibility());
	}

	@Test
	public void galleryListsEveryFileAndSharesTheTappedOne() throws Exception {
		// Absolute paths are compared as sets, because the grid's order isn't asserted.
		Set<String> files = new HashSet<>();
		for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg"})
			files.add(shot(name).getAbsolutePath());
		GalleryActivity g = gallery();
		GridView grid = g.findViewById(R.id.gv_image);
		assertEquals(3, grid.getCount());
		Set<String> listed = new HashSet<>();
		for (Object item : g.imagePaths)
			listed.add(((GalleryItem) item).getPath());
		assertEquals(files, listed);

		// Outside delete mode, a plain tap opens the preview for that item.
		tap(grid, 1);
		assertPreview(g, true);
		assertTrue(GalleryActivity.inPreviewMode);
		// The stand-in loads at once; GalleryAdListener then shows the ad, so none is left waiting.
		assertNotNull(g.interstitialAd);
		assertFalse(g.interstitialAd.isLoaded());
		g.findViewById(R.id.imv_check_share).performClick();
		Intent share = shadowOf(g).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		assertEquals(Uri.fromFile(new File(path(g, 1))), share.getParcelableExtra(Intent.EXTRA_STREAM));

		// The back button and onBackPressed both leave the preview for the grid without finishing
		// the activity.
		g.findViewById(R.id.imv_back_gallery).performClick();
		assertPreview(g, false);
		assertFalse(GalleryActivity.inPreviewMode);
		tap(grid, 0);
		assertPreview(g, true);
		g.onBackPressed();
		assertPreview(g, false);
		assertFalse(g.isFinishing());
	}

	@Test
	public void longPressSelectsForDeleteAndCancelUnselects() throws Exception {
		shot("a.jpg");
		shot("b.jpg");
		shot("c.jpg");
		GalleryActivity g = gallery();
		GridView grid = g.findViewById(R.id.gv_image);
		// A long press enters delete mode and also selects the pressed item, as the later
		// selection check shows.
		longPress(grid, 0);
		assertEquals(View.VISIBLE, g.findViewById(R.id.ll_option_gallery).getVisibility());
		// While the option bar is shown, the ad area sits 104 above the bottom.
		assertEquals(104, ((RelativeLayout.LayoutParams) g.findViewById(R.id.rlAdsview).getLayoutParams()).bottomMargin);
		assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.cb).getVisibility());
		assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.overlay).getVisibility());
		// In delete mode taps toggle: item 1 is selected and then unselected, item 2 is selected,
		// and no preview opens.
		tap(grid, 1);
		tap(grid, 1);
		tap(grid, 2);
		assertEquals(Arrays.asList(true, false, true), selection(g));
		assertPreview(g, false);

		String kept = path(g, 1);
		// Delete removes the selected items 0 and 2 from disk and from the list and leaves delete
		// mode; item 1 shifts to position 0.
		g.findViewById(R.id.tv_delete).performClick();
		idle();
		assertEquals(View.GONE, g.findViewById(R.id.ll_option_gallery).getVisibility());
		assertEquals(1, grid.getCount());
		assertEquals(1, grid.getChildCount());
		assertEquals(kept, path(g, 0));
		assertArrayEquals(new String[] {new File(kept).getName()}, folder().list());

		longPress(grid, 0);
		assertEquals(Arrays.asList(true), selection(g));
		// Cancel clears the selection and leaves delete mode without deleting anything.
		g.findViewById(R.id.tv_cancel).performClick();
		idle();
		assertEquals(Arrays.asList(false), selection(g));
		assertEquals(View.GONE, g.findViewById(R.id.ll_option_gallery).getVisibility());
		assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.cb).getVisibility());
		assertTrue(new File(kept).exists());

		g.findViewById(R.id.imv_back).performClick();
		assertTrue(g.isFinishing());
		// The gallery's own back button finishes with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
	}

	@Test
	public void galleryWithoutSdcardWarnsAndListsNothing() throws Exception {
		shot("a.jpg");
		// Storage is unmounted after the file is written, so the empty grid comes from the storage
		// state and not from an empty folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		GalleryActivity g = gallery();
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((GridView) g.findViewById(R.id.gv_image)).getCount());
	}

	private static void idle() {
		// Advances the main looper's clock by 100 ms and runs every task that falls due in that
		// time.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
	}

	/** Presses OK and clears the capture flag as onDrawFrame would; no GL thread draws here. */
	private static long save(MainActivity a) throws InterruptedException {
		a.findViewById(R.id.imvOk).performClick();
		// The 15 s wall-clock deadline is returned so the caller can keep polling within it.
		long end = System.currentTimeMillis() + 15000;
		while (!a.captureRequested && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(50);
		}
		assertTrue(a.captureRequested);
		a.captureRequested = false;
		return end;
	}

	private static void openFilters(MainActivity a) {
		ListView drawer = a.findViewById(R.id.drawerlist);
		// Drawer position 6 opens the filter panel, rllscroll.
		drawer.performItemClick(drawer.getChildAt(6), 6, 6);
		idle();
		assertEquals(View.VISIBLE, a.findViewById(R.id.rllscroll).getVisibility());
	}

	/** The number n of the one disabled label tvn, which marks the selected tile. */
	private static int selectedTile(MainActivity a) {
		int found = 0;
		for (int i = 1; i <= 21; i++) {
			// Labels are looked up by name, tv1 to tv21, through the resources.
			int id = a.getResources().getIdentifier("tv" + i, "id", a.getPackageName());
			if (!a.findViewById(id).isEnabled()) {
				// A second disabled label fails the test at once.
				assertEquals("one label only", 0, found);
				found = i;
			}
		}
		return found;
	}

	private static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "InstaTextOver");
	}

	private static File shot(String name) throws Exception {
		// mkdirs comes first, since the folder may not exist yet on the storage a test starts
		// with.
		folder().mkdirs();
		File file = new File(folder(), name);
		// The listing tests need only that the files exist, so each holds three bytes rather than
		// a real picture.
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		return file;
	}

	private static GalleryActivity gallery() {
		GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class).setup().get();
		idle();
		return g;
	}

	private static void tap(GridView grid, int pos) {
		// Clicks with the child view at that position, then idles so the work the click posted
		// runs.
		grid.performItemClick(grid.getChildAt(pos), pos, pos);
		idle();
	}

	private static void longPress(GridView grid, int pos) {
		// GridView has no long-press counterpart to performItemClick, so the registered listener
		// is called directly with the child view, position and id.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(pos), pos, pos);
		idle();
	}

	private static String path(GalleryActivity g, int pos) {
		return ((GalleryItem) g.imagePaths.get(pos)).getPath();
	}

	private static List<Boolean> selection(GalleryActivity g) {
		List<Boolean> selected = new ArrayList<>();
		for (Object item : g.imagePaths)
			selected.add(((GalleryItem) item).isSelected());
		return selected;
	}

	private static void assertPreview(GalleryActivity g, boolean shown) {
		int on = shown ? View.VISIBLE : View.GONE;
		int off = shown ? View.GONE : View.VISIBLE;
		assertEquals(on, g.findViewById(R.id.imv).getVisibility());
		assertEquals(on, g.findViewById(R.id.ll_menu_share).getVisibility());
		assertEquals(off, g.findViewById(R.id.gv_image).getVisibility());
		assertEquals(off, g.findViewById(R.id.ll_menu_gallery).getVisibility());
	}
}
