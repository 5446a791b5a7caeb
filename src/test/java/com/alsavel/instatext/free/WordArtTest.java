/*
 * Drives the word-art flow of MainActivity by clicking drawer row 5, grid cells and buttons, and
 * by sending synthetic touches to a sticker's image and handles. Results are read from the
 * activity's own fields (current sticker, sticker list, panel and buttons) and from layout params,
 * where a sticker's position is its margins. setUp does not idle, so the first idle comes from
 * openWordArt.
 */
package com.alsavel.instatext.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alsavel.instatext.free.view.WordArtView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Word-art stickers: pick from the grid, drag, resize, tint, delete in trash mode, and
 * confirm or discard them.
 */
@RunWith(RobolectricTestRunner.class)
public class WordArtTest {
	private MainActivity a;
	private RelativeLayout container;

	@Before
	public void setUp() {
		MainActivity.backPressState = 0;
		MainActivity.exitPending = false;
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		container = a.findViewById(R.id.container);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	private void openWordArt() {
		ListView drawer = a.findViewById(R.id.drawerlist);
		// A null view is enough, since only the position and id reach the list's click listener;
		// the drawer need not be open.
		drawer.performItemClick(null, 5, 5);
		idle();
	}

	// Picks a grid cell; a collapsed panel (grid disabled) is expanded first, as a user would.
	private WordArtView place(int position) {
		// Placing a sticker collapses the panel, so every place() after the first takes this
		// branch.
		if (a.wordArtCollapsed) {
			a.updownButton.performClick();
			idle();
		}
		GridView grid = a.findViewById(R.id.gv_wordart);
		grid.performItemClick(null, position, position);
		idle();
		return a.currentItem;
	}

	private static FrameLayout.LayoutParams lp(View v) {
		return (FrameLayout.LayoutParams) v.getLayoutParams();
	}

	private static int resId(ImageView v) {
		// Robolectric remembers which resource a drawable was loaded from, so images are compared
		// by resource id.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static void touch(View v, int action, int x, int y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * A single move carries the whole offset, so the expected change is (x1 - x0, y1 - y0).
	 */
	private static void drag(View v, int x0, int y0, int x1, int y1) {
		touch(v, MotionEvent.ACTION_DOWN, x0, y0);
		touch(v, MotionEvent.ACTION_MOVE, x1, y1);
		touch(v, MotionEvent.ACTION_UP, x1, y1);
	}

	@Test
	public void pickPlacesCentredStickerAndUpDownTogglesPanel() {
		openWordArt();
		GridView grid = a.findViewById(R.id.gv_wordart);
		assertEquals(View.VISIBLE, a.wordArtLayout.getVisibility());
		assertEquals(44, grid.getAdapter().getCount());
		int full = a.wordArtLayout.getLayoutParams().height;

		WordArtView s = place(3);
		ImageView image = s.findViewById(R.id.view);
		assertSame(container, s.getParent());
		assertTrue(a.stickers.contains(s));
		// Position 3 shows wordart_4: cells count from 0, resources from 1.
		assertEquals(R.drawable.wordart_4, resId(image));
		// The sticker starts 300 px square and centred: in a 1080 x 1500 container its margins are
		// 540 - 150 = 390 and 750 - 150 = 600.
		assertEquals(container.getWidth() / 2 - 150, lp(image).leftMargin);
		assertEquals(container.getHeight() / 2 - 150, lp(image).topMargin);
		assertEquals(View.VISIBLE, a.trashButton.getVisibility());
		// Placing collapses the panel to 35% of its full height with integer division, e.g. 1000
		// to 350.
		int collapsed = full * 35 / 100;
		assertEquals(collapsed, a.wordArtLayout.getLayoutParams().height);
		assertEquals(R.drawable.up, resId(a.updownButton));

		a.updownButton.performClick();
		idle();
		// Expected from the collapsed height, not the full one, because rounding can lose pixels:
		// full 999 collapses to 349, and 349 * 100 / 35 is 997.
		int expanded = collapsed * 100 / 35;
		assertEquals(expanded, a.wordArtLayout.getLayoutParams().height);
		assertTrue(a.wordArtGrid.isEnabled());
		a.updownButton.performClick();
		idle();
		assertEquals(expanded * 35 / 100, a.wordArtLayout.getLayoutParams().height);
		assertFalse(a.wordArtGrid.isEnabled());
	}

	@Test
	public void dragMovesResizesAndPickerTints() {
		openWordArt();
		WordArtView s = place(0);
		ImageView image = s.findViewById(R.id.view);
		View push = s.findViewById(R.id.push_view);
		View del = s.findViewById(R.id.push_delete);
		int left = lp(image).leftMargin, top = lp(image).topMargin;
		int pushLeft = lp(push).leftMargin, pushTop = lp(push).topMargin;

		// Dragging the image by (40, 30) moves it, its resize handle and the delete button's left
		// edge by the same amount.
		drag(image, 100, 100, 140, 130);
		assertEquals(left + 40, lp(image).leftMargin);
		assertEquals(top + 30, lp(image).topMargin);
		assertEquals(pushLeft + 40, lp(push).leftMargin);
		assertEquals(pushTop + 30, lp(push).topMargin);
		assertEquals(pushLeft + 40, lp(del).leftMargin);

		// Dragging the handle by (20, 10) grows the 300 x 300 image to 320 x 310, one side per
		// axis.
		drag(push, 50, 50, 70, 60);
		assertEquals(320, lp(image).width);
		assertEquals(310, lp(image).height);
		// The handle is re-centred on the image's new bottom-right corner: image left plus width,
		// minus half the handle's width.
		assertEquals(left + 40 + 320 - lp(push).width / 2, lp(push).leftMargin);
		assertEquals(top + 30 + 310 - lp(push).height / 2, lp(push).topMargin);
		assertEquals(lp(push).leftMargin, lp(del).leftMargin);
		assertEquals(lp(push).topMargin, lp(del).topMargin);

		a.colorTabButton.performClick();
		idle();
		View picker = a.findViewById(R.id.colorPicker_war);
		assertEquals(View.VISIBLE, picker.getVisibility());
		int x = picker.getWidth() / 2, y = picker.getHeight() / 2;
		touch(picker, MotionEvent.ACTION_DOWN, x, y);
		touch(picker, MotionEvent.ACTION_MOVE, x, y);
		touch(picker, MotionEvent.ACTION_UP, x, y);
		// The tint is expected as a MULTIPLY filter of whatever colour the picker reports, so the
		// test does not depend on the colour at the centre.
		assertEquals(new PorterDuffColorFilter(a.wordArtColorPicker.getColor(), PorterDuff.Mode.MULTIPLY),
				image.getColorFilter());
	}

	@Test
	public void trashTogglesDeleteModeAndDeleteRemovesStickers() {
		openWordArt();
		WordArtView[] stickers = {place(0), place(1)};

		// Trash mode swaps each sticker's resize handle for an animated delete button; a second
		// click undoes both and clears the animation.
		a.trashButton.performClick();
		assertEquals(R.drawable.trash_change, resId(a.trashButton));
		for (WordArtView s : stickers) {
			assertEquals(View.VISIBLE, s.findViewById(R.id.push_delete).getVisibility());
			assertEquals(View.GONE, s.findViewById(R.id.push_view).getVisibility());
			assertNotNull(s.findViewById(R.id.push_delete).getAnimation());
		}
		a.trashButton.performClick();
		assertEquals(R.drawable.trash, resId(a.trashButton));
		for (WordArtView s : stickers) {
			assertEquals(View.GONE, s.findViewById(R.id.push_delete).getVisibility());
			assertEquals(View.VISIBLE, s.findViewById(R.id.push_view).getVisibility());
			assertNull(s.findViewById(R.id.push_delete).getAnimation());
		}

		a.trashButton.performClick();
		stickers[0].findViewById(R.id.push_delete).performClick();
		idle();
		assertNull(stickers[0].getParent());
		assertFalse(a.stickers.contains(stickers[0]));
		// The trash button stays while any sticker remains and hides with the last one.
		assertEquals(View.VISIBLE, a.trashButton.getVisibility());

		stickers[1].findViewById(R.id.push_delete).performClick();
		idle();
		assertNull(stickers[1].getParent());
		assertTrue(a.stickers.isEmpty());
		assertEquals(View.GONE, a.trashButton.getVisibility());
	}

	@Test
	public void okKeepsStickersAndCancelBackMenuDropOnlyNewOnes() {
		openWordArt();
		WordArtView kept = place(0);
		// OK commits the sticker: it stays on the container with both handles hidden and its image
		// no longer clickable.
		a.findViewById(R.id.tv_wart_ok).performClick();
		idle();
		assertSame(container, kept.getParent());
		assertEquals(View.GONE, kept.findViewById(R.id.push_view).getVisibility());
		assertEquals(View.GONE, kept.findViewById(R.id.push_delete).getVisibility());
		assertFalse(kept.findViewById(R.id.view).isClickable());

		// 0 stands for the back key.
		for (int id : new int[] {R.id.tv_wart_cel, 0, R.id.imvMenu}) {
			// Each pass reopens the panel and places a new sticker; the exit path must remove only
			// that one while the sticker kept by OK stays.
			openWordArt();
			WordArtView added = place(1);
			assertSame(container, added.getParent());
			if (id == 0) {
				a.onBackPressed();
			} else {
				a.findViewById(id).performClick();
			}
			idle();
			assertNull(added.getParent());
			assertFalse(a.stickers.contains(added));
			assertSame(container, kept.getParent());
		}
	}
}
