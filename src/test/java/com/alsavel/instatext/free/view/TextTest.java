/*
 * Starts MainActivity and drives it through drawer rows, the shapes dialog, the style tabs and
 * synthetic multi-finger touches, then checks what the two canvas views actually draw. Each check
 * draws a view into a fresh Rec, which keeps the last text, path and paint given to drawTextOnPath
 * and the first translation, so text, style and position come from the drawing itself. Style tests
 * also read back the size bar, list checks and picker colour to see which values Finish, Cancel
 * and back leave. The last test drives RotationDetector alone with hand-built events.
 */
package com.alsavel.instatext.free.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.alsavel.instatext.free.MainActivity;
import com.alsavel.instatext.free.R;
import com.alsavel.instatext.free.gesture.RotationDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPaint;

/**
 * Text on a shape or a drawn path, with its font, size, colour and glow. In the view
 * package to reach CanvasView's paths, scale and rotation; the text and paint show through what
 * the canvases draw.
 */
@RunWith(RobolectricTestRunner.class)
public class TextTest {
    static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;
    /**
     * The pointer index sits above ACTION_POINTER_INDEX_SHIFT, so with ACTION_POINTER_DOWN 5 and
     * shift 8 this is 5 | 256 = 261: the finger at index 1 going down.
     */
    static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    /**
     * The shape canvas and the free-draw canvas; typed text and style are expected on both.
     */
    static final int[] CANVASES = {R.id.signature_canvas, R.id.canvas_draw};

    /** Records the text a canvas view draws along its path, its paint and its first translation. */
    static class Rec extends Canvas {
        String text;
        Path path;
        Paint paint;
        /**
         * NaN marks that no translation has come yet, so only the first call is kept; ty means
         * something only once tx is a number.
         */
        float tx = Float.NaN, ty;

        /**
         * No super call, so nothing is rendered; each call overwrites, leaving the last text
         * drawn.
         */
        @Override
        public void drawTextOnPath(String text, Path path, float h, float v, Paint paint) {
            this.text = text;
            this.path = path;
            this.paint = paint;
        }

        /**
         * Also skips super, so the canvas matrix never changes during the recorded draw.
         */
        @Override
        public void translate(float x, float y) {
            if (Float.isNaN(tx)) {
                tx = x;
                ty = y;
            }
        }
    }

    /**
     * A new Rec per call leaves the fields null when a draw puts no text on a path, which is how
     * an empty free canvas shows.
     */
    static Rec draw(View view) {
        Rec rec = new Rec();
        view.draw(rec);
        return rec;
    }

    static <T extends View> T v(MainActivity a, int id) {
        return a.findViewById(id);
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static void item(MainActivity a, int position) {
        ((ListView) v(a, R.id.drawerlist)).performItemClick(null, position, position);
        idle();
    }

    static GridView openShapes(MainActivity a) {
        item(a, 3);
        // Row 3 shows the shapes dialog, so the latest dialog is that one and its grid lists the
        // shapes.
        return ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
    }

    /** One event with a finger at each (x, y) pair, finger ids 0, 1... */
    static MotionEvent ev(int action, float... xy) {
        // A trailing odd coordinate is ignored; pointer ids equal their index.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // Pointer count n, no meta or button state, precision 1, device 0, no edge flags,
        // touchscreen source, no flags; coordinates are in the target view's space.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    static void touch(View view, int action, float... xy) {
        view.dispatchTouchEvent(ev(action, xy));
    }

    static void stroke(View view) {
        touch(view, DOWN, 100, 100);
        touch(view, MOVE, 200, 200);
        touch(view, UP, 200, 200);
    }

    static void typeHiAndDraw(MainActivity a) {
        ((EditText) v(a, R.id.editText)).setText("Hi");
        // The free canvas draws text only along a drawn stroke, so typing alone is not enough
        // there.
        stroke(v(a, R.id.canvas_draw));
    }

    /** Picks a font, a size, a colour at a fraction of the picker's width, and a glow row. */
    static void restyle(MainActivity a, int font, int size, float across, int glow) {
        ((ListView) v(a, R.id.lv_font)).performItemClick(null, font, font);
        // The size bar's progress becomes the text size as is: 80 gives 80.
        v(a, R.id.btnSize).performClick();
        ((SeekBar) v(a, R.id.sbSize)).setProgress(size);
        v(a, R.id.btnColor).performClick();
        // Runs pending work before the picker's size is read; across is a fraction of its width,
        // so 0.8 on a 500-px picker touches x = 400.
        idle();
        View picker = v(a, R.id.colorPicker);
        float x = picker.getWidth() * across, y = picker.getHeight() / 2f;
        touch(picker, DOWN, x, y);
        touch(picker, UP, x, y);
        // Glow row 5 is expected to give red, and the starting row 3 cyan.
        v(a, R.id.btnGlow).performClick();
        ((ListView) v(a, R.id.lv_glow)).performItemClick(null, glow, glow);
    }

    /**
     * Size must match exactly; glow is the colour of the paint's shadow layer, read through
     * Robolectric's ShadowPaint.
     */
    static void assertStyle(MainActivity a, float size, int color, int glow) {
        for (int id : CANVASES) {
            Paint p = draw(v(a, id)).paint;
            assertEquals(size, p.getTextSize(), 0);
            assertEquals(color, p.getColor());
            assertEquals(glow, ((ShadowPaint) Shadow.extract(p)).getShadowColor());
        }
    }

    @Test
    public void typedTextReachesBothCanvasesAndTouchingTheInputClosesPanels() {
        MainActivity a = start();
        item(a, 2);
        EditText input = v(a, R.id.editText);
        assertEquals(View.VISIBLE, input.getVisibility());
        assertTrue(shadowOf((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        typeHiAndDraw(a);
        for (int id : CANVASES) {
            assertEquals("Hi", draw(v(a, id)).text);
        }

        item(a, 4);
        item(a, 6);
        int[] hidden = {R.id.rlchange, R.id.rllscroll, R.id.rlAdsview, R.id.imv_logo};
        // Only the first three are checked as shown here; all four must be gone after the touch.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, v(a, hidden[i]).getVisibility());
        }
        touch(input, DOWN, 10, 10);
        for (int id : hidden) {
            assertEquals(View.GONE, v(a, id).getVisibility());
        }
    }

    @Test
    public void shapesDialogPicksTheCanvasAndFingersMoveScaleAndTurnTheText() {
        MainActivity a = start();
        ((EditText) v(a, R.id.editText)).setText("Hi");
        CanvasView shape = v(a, R.id.signature_canvas);
        View free = v(a, R.id.canvas_draw);
        GridView grid = openShapes(a);
        assertEquals(9, grid.getAdapter().getCount());
        // Shape 3 hides the free canvas and shows the shape canvas, which puts the text on its
        // fourth stored path.
        grid.performItemClick(null, 3, 3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, shape.getVisibility());
        assertEquals(View.GONE, free.getVisibility());
        assertSame(shape.paths.get(3), draw(shape).path);

        // One finger drags the text from its start offset (3, 3).
        touch(shape, DOWN, 50, 50);
        touch(shape, MOVE, 80, 90);
        touch(shape, UP, 80, 90);
        Rec rec = draw(shape);
        // Start offset 3 plus the drag of (30, 40) gives a translation of (33, 43).
        assertEquals(33, rec.tx, 0.01f);
        assertEquals(43, rec.ty, 0.01f);
        // The second finger turns a quarter clockwise round the first, then the span doubles.
        touch(shape, DOWN, 100, 100);
        // The second finger starts 200 px right of the first and moves to 300 px below it: angle 0
        // to 90, clockwise with y pointing down.
        touch(shape, SECOND_DOWN, 100, 100, 300, 100);
        touch(shape, MOVE, 100, 100, 100, 400);
        touch(shape, MOVE, 100, 100, 100, 700);
        assertEquals(90, shape.rotation, 0.01f);
        // Spans are 200, 300 and 600; the expected scale of 2 is 600 / 300, so the change during
        // the turning move is not counted.
        assertEquals(2, shape.scale, 0.01f);

        // Shape 0 switches back to the free canvas, which draws no text until a stroke is made.
        openShapes(a).performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, free.getVisibility());
        assertEquals(View.GONE, shape.getVisibility());
        assertNull(draw(free).text);
        stroke(free);
        assertEquals("Hi", draw(free).text);
    }

    @Test
    public void settingTabsStyleTheTextAndFinishKeepsItAgainstBack() {
        MainActivity a = start();
        typeHiAndDraw(a);
        Typeface startFont = draw(v(a, R.id.signature_canvas)).paint.getTypeface();
        item(a, 4);
        assertEquals(View.VISIBLE, v(a, R.id.rlchange).getVisibility());
        assertEquals(View.VISIBLE, v(a, R.id.lv_font).getVisibility());
        int[][] tabs = {{R.id.btnSize, R.id.llSize}, {R.id.btnColor, R.id.rlColor},
                {R.id.btnGlow, R.id.lv_glow}, {R.id.btnFont, R.id.lv_font}};
        // Each tab disables its own button and shows only its own panel, whichever tab was open
        // before.
        for (int[] tab : tabs) {
            v(a, tab[0]).performClick();
            assertFalse(v(a, tab[0]).isEnabled());
            for (int[] other : tabs) {
                assertEquals(other == tab ? View.VISIBLE : View.GONE, v(a, other[1]).getVisibility());
            }
        }

        restyle(a, 5, 80, 0.8f, 5);
        int color = ((ColorPicker) v(a, R.id.colorPicker)).getColor();
        // 0xFF00BCD4 is the starting colour, so the touch must have picked another.
        assertNotEquals(0xFF00BCD4, color);
        assertStyle(a, 80, color, Color.RED);
        Typeface font = draw(v(a, R.id.signature_canvas)).paint.getTypeface();
        assertNotSame(startFont, font);
        assertSame(font, draw(v(a, R.id.canvas_draw)).paint.getTypeface());

        // Finish closes the panel and keeps these values as the saved style.
        v(a, R.id.tv_finish).performClick();
        assertEquals(View.GONE, v(a, R.id.rlchange).getVisibility());
        item(a, 4);
        restyle(a, 7, 20, 0.3f, 1);
        // Back after further edits discards them: the bar, font row, colour and drawn style all
        // return to what Finish kept.
        a.onBackPressed();
        assertEquals(View.GONE, v(a, R.id.rlchange).getVisibility());
        assertEquals(80, ((SeekBar) v(a, R.id.sbSize)).getProgress());
        assertEquals(5, ((ListView) v(a, R.id.lv_font)).getCheckedItemPosition());
        assertEquals(color, ((ColorPicker) v(a, R.id.colorPicker)).getColor());
        assertStyle(a, 80, color, Color.RED);
        assertSame(font, draw(v(a, R.id.canvas_draw)).paint.getTypeface());
    }

    @Test
    public void cancelRestoresTheSavedSizeFontColourAndGlow() {
        MainActivity a = start();
        typeHiAndDraw(a);
        item(a, 4);
        restyle(a, 5, 80, 0.8f, 5);
        Typeface picked = draw(v(a, R.id.signature_canvas)).paint.getTypeface();
        // Nothing was finished, so Cancel falls back to the starting style: size 50, font row 1,
        // glow row 3 (cyan) and colour 0xFF00BCD4.
        v(a, R.id.tvCancel).performClick();
        assertEquals(View.GONE, v(a, R.id.rlchange).getVisibility());
        assertEquals(50, ((SeekBar) v(a, R.id.sbSize)).getProgress());
        assertEquals(1, ((ListView) v(a, R.id.lv_font)).getCheckedItemPosition());
        assertEquals(3, ((ListView) v(a, R.id.lv_glow)).getCheckedItemPosition());
        assertEquals(0xFF00BCD4, ((ColorPicker) v(a, R.id.colorPicker)).getColor());
        assertStyle(a, 50, 0xFF00BCD4, Color.CYAN);
        assertNotSame(picked, draw(v(a, R.id.signature_canvas)).paint.getTypeface());
    }

    @Test
    public void sizeOnlyFinishKeepsTheStartFontAndGlowAgainstCancelAndBack() {
        MainActivity a = start();
        typeHiAndDraw(a);
        Typeface startFont = draw(v(a, R.id.signature_canvas)).paint.getTypeface();
        item(a, 4);
        v(a, R.id.btnSize).performClick();
        ((SeekBar) v(a, R.id.sbSize)).setProgress(70);
        // Finish after only a size change must save 70 together with the starting font, colour and
        // glow.
        v(a, R.id.tv_finish).performClick();
        // The same checks run once with Cancel and once with back as the discard.
        for (boolean cancel : new boolean[] {true, false}) {
            item(a, 4);
            restyle(a, 7, 20, 0.3f, 5);
            if (cancel) {
                v(a, R.id.tvCancel).performClick();
            } else {
                a.onBackPressed();
            }
            assertStyle(a, 70, 0xFF00BCD4, Color.CYAN);
            assertEquals(startFont, draw(v(a, R.id.canvas_draw)).paint.getTypeface());
            // A Finish with no pick after the discarded edit keeps what shows, against a Cancel.
            item(a, 4);
            v(a, R.id.tv_finish).performClick();
            item(a, 4);
            v(a, R.id.tvCancel).performClick();
            assertStyle(a, 70, 0xFF00BCD4, Color.CYAN);
            assertEquals(startFont, draw(v(a, R.id.canvas_draw)).paint.getTypeface());
        }
    }

    @Test
    public void rotationDetectorReportsTheSignedTurnTheShortWayRound() {
        List<Float> turns = new ArrayList<>();
        // The listener gets each turn in degrees; turns collects them in order.
        RotationDetector detector = new RotationDetector(RuntimeEnvironment.getApplication(), turns::add);
        // One-finger moves, before the second finger goes down and after it lifts, report nothing,
        // so only 4 of the 9 events add a turn.
        detector.onTouchEvent(ev(DOWN, 0, 0));
        detector.onTouchEvent(ev(MOVE, 10, 0));
        detector.onTouchEvent(ev(SECOND_DOWN, 0, 0, 100, 0));
        // Screen y points down: turning to (0, 100) is a quarter turn clockwise, +90.
        detector.onTouchEvent(ev(MOVE, 0, 0, 0, 100));
        // Back to (100, 0) reports -90: each report is the change since the last two-finger event,
        // not the total.
        detector.onTouchEvent(ev(MOVE, 0, 0, 100, 0));
        // atan2(-10, -100) is about -174.29 degrees, reached from 0 in one step.
        detector.onTouchEvent(ev(MOVE, 0, 0, -100, -10));
        // From -174.3 to +174.3 degrees is 11.4 anticlockwise, not 348.6 clockwise.
        detector.onTouchEvent(ev(MOVE, 0, 0, -100, 10));
        // Lifting the second finger ends the turn; the one-finger move after it adds nothing.
        detector.onTouchEvent(ev(SECOND_UP, 0, 0, -100, 10));
        detector.onTouchEvent(ev(MOVE, 0, 0));
        assertEquals(4, turns.size());
        assertEquals(90, turns.get(0), 0.01f);
        assertEquals(-90, turns.get(1), 0.01f);
        assertEquals(-174.29f, turns.get(2), 0.01f);
        assertEquals(-11.42f, turns.get(3), 0.01f);
    }
}
