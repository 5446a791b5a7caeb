/*
 * Drives the flow from the main screen's camera choice into the crop screen, and then the crop
 * screen itself, under Robolectric with native graphics. Helpers write a real JPEG with a red
 * quarter on blue and start CropImageActivity with the extras the main screen sends. They then
 * wait on the main looper until its off-thread work has added crop windows, and turn image-pixel
 * touches into view-pixel events through the view's image matrix. Face detection is replaced by a
 * shadow that reports faces built by reflection, so window placement per face can be checked.
 */
package com.alsavel.instatext.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alsavel.instatext.free.view.CropWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The camera and the crop screen. Real pixels, so JPEGs decode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    /** The face detector has no library here; this one reports the faces in found. */
    @Implements(FaceDetector.class)
    public static class FakeFaceDetector {
        /**
         * Static, so it is shared by every test where the shadow is active; the test sets it
         * before the crop screen starts.
         */
        static FaceDetector.Face[] found = {};

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            // Fills the caller's array from the front and returns the count; that array must be at
            // least as long as found, or arraycopy throws.
            System.arraycopy(found, 0, faces, 0, found.length);
            return found.length;
        }
    }

    /** MediaStore's scanner, which a file:// camera output goes through; it keeps the file. */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * The remaining provider operations do nothing and return true, null or 0.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static FaceDetector.Face face(float x, float y, float eyes) {
        // The constructor takes the enclosing FaceDetector, passed as null here; the private
        // midpoint and eye-distance fields are then set directly, as a real detection would fill
        // them.
        FaceDetector.Face f = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
                ClassParameter.from(FaceDetector.class, null));
        ReflectionHelpers.setField(f, "mMidPointX", x);
        ReflectionHelpers.setField(f, "mMidPointY", y);
        ReflectionHelpers.setField(f, "mEyesDist", eyes);
        return f;
    }

    /** Runs the main looper while background threads work, until done holds (5 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each round runs the due main-looper tasks and then sleeps 10 ms, for at most 500 rounds;
        // the final assert fails the test if done still doesn't hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Writes a 400 x 300 JPEG as the camera would: red top-left quarter, blue elsewhere. */
    static String photo(File file) throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(b).drawRect(0, 0, 200, 150, red);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file.getPath();
    }

    static String photo() throws Exception {
        // Uses a fresh temporary file, so no two tests share a photo.
        return photo(File.createTempFile("photo", ".jpg"));
    }

    /** The main screen after a tap on drawer item 1, Create new. */
    static MainActivity createNew() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = a.findViewById(R.id.drawerlist);
        // Clicks position 1 with id 1 and no item view; this opens the camera-or-album dialog that
        // later tests read as confirmDialog.
        drawer.performItemClick(null, 1, 1);
        return a;
    }

    /** The crop screen, started as MainActivity.startCrop does, once its windows are up. */
    static CropImageActivity crop(String path) throws Exception {
        // These extras match the ones cameraPhotoGoesToTheCropScreen asserts the main screen
        // sends.
        Intent i = new Intent().putExtra("image-path", path).putExtra("scale", true)
                .putExtra("aspectX", 0).putExtra("aspectY", 0);
        CropImageActivity c = Robolectric.buildActivity(CropImageActivity.class, i).setup().get();
        // Setup returns before any window exists, so waiting on the list makes every test start
        // from the screen's settled state.
        await(() -> !c.cropView.cropWindows.isEmpty());
        return c;
    }

    static CropWindow window(CropImageActivity c, int i) {
        return (CropWindow) c.cropView.cropWindows.get(i);
    }

    /** A touch at image pixel x, y, dragged by dx, dy view pixels. */
    static void drag(CropImageActivity c, float x, float y, float dx, float dy) {
        float[] p = {x, y};
        // mapPoints converts the image pixel to view coordinates in place, applying the fit and
        // centring the view uses for the picture.
        c.cropView.getImageMatrix().mapPoints(p);
        // All three events share down time and event time 0, and the move goes straight to the end
        // point, so the view sees one jump of dx, dy.
        c.cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        c.cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, p[0] + dx, p[1] + dy, 0));
        c.cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p[0] + dx, p[1] + dy, 0));
    }

    @Test
    public void cameraPhotoGoesToTheCropScreen() throws Exception {
        // Registers the provider under the MediaStore authority before the camera result arrives,
        // so MediaStore calls from the main screen reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        MainActivity a = createNew();
        AlertDialog dialog = a.confirmDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnCamera).performClick();
        IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Request code 2 is the camera request; 3, asserted below, is the crop screen.
        assertEquals(2, camera.requestCode);
        assertEquals(Uri.fromFile(a.tempFile), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertFalse(dialog.isShowing());

        // Writes the photo into the temp file that EXTRA_OUTPUT named, as a camera app would,
        // before the result is delivered.
        photo(a.tempFile);
        // Replies to the captured camera intent with RESULT_OK and no data, so the main screen has
        // only its temp file to go on.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(3, crop.requestCode);
        assertEquals(a.tempFile.getPath(), crop.intent.getStringExtra("image-path"));
        assertTrue(crop.intent.getBooleanExtra("scale", false));
        assertEquals(0, crop.intent.getIntExtra("aspectX", -1) + crop.intent.getIntExtra("aspectY", -1));
    }

    @Test
    public void albumOffersTheProVersionAndCancelCloses() {
        MainActivity a = createNew();
        AlertDialog choose = a.confirmDialog;
        choose.findViewById(R.id.btnAlbum).performClick();
        // The album button opens a second dialog, which is read as the latest one Robolectric has
        // seen.
        AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
        buy.findViewById(R.id.tv_buy_buypro).performClick();
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.alsavel.instatext.pro", market.getDataString());
        assertFalse(buy.isShowing());

        choose.findViewById(R.id.btnAlbum).performClick();
        buy = ShadowAlertDialog.getLatestAlertDialog();
        buy.findViewById(R.id.tv_cancel_buypro).performClick();
        assertFalse(buy.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Cancelling the offer leaves the choice dialog open; only its own cancel button closes
        // it.
        assertTrue(choose.isShowing());
        choose.findViewById(R.id.btnCancel).performClick();
        assertFalse(choose.isShowing());
    }

    @Test
    public void cropScreenShowsThePhotoWithOneCentredWindowThatMoves() throws Exception {
        CropImageActivity c = crop(photo());
        // The view draws the same bitmap object the activity holds.
        assertSame(c.bitmap, ((BitmapDrawable) c.cropView.getDrawable()).getBitmap());
        assertEquals(1, c.cropView.cropWindows.size());
        assertSame(window(c, 0), c.cropWindow);
        // The picture is fitted and centred in the view.
        float[] p = {200, 150};
        c.cropView.getImageMatrix().mapPoints(p);
        assertEquals(c.cropView.getWidth() / 2F, p[0], 1);
        assertEquals(c.cropView.getHeight() / 2F, p[1], 1);

        Rect r = c.cropWindow.getCropRect();
        // s is view pixels per image pixel, so a 16 px view drag moves the window 16 / s image
        // pixels; with s = 2 that is 8.
        float s = c.cropView.getScale();
        drag(c, 200, 150, 16, -8);
        Rect moved = c.cropWindow.getCropRect();
        assertEquals(r.left + 16 / s, moved.left, 1);
        assertEquals(r.top - 8 / s, moved.top, 1);
        // A drag past the picture's edge stops at it.
        drag(c, 200, 150, -1000, 0);
        assertEquals(0, c.cropWindow.getCropRect().left);
    }

    @Test
    @Config(shadows = FakeFaceDetector.class)
    public void oneWindowPerFaceAndATapPicksOne() throws Exception {
        // Faces are found on a copy 256 px wide, 0.64 of the photo's 400 px.
        FakeFaceDetector.found = new FaceDetector.Face[] {face(64, 96, 16), face(192, 96, 16)};
        CropImageActivity c = crop(photo());
        // Dividing by 0.64 turns the midpoints 64 and 192 into x 100 and 300, y 96 into 150, and
        // eye distance 16 into 25. The expected windows are 100 px squares, four eye distances
        // wide, centred on those points.
        assertEquals(2, c.cropView.cropWindows.size());
        assertEquals(new Rect(50, 100, 150, 200), window(c, 0).getCropRect());
        assertEquals(new Rect(250, 100, 350, 200), window(c, 1).getCropRect());
        assertTrue(c.multiFace);
        // With several windows, none is current until a tap picks one, and the toast shown is the
        // help for that case.
        assertNull(c.cropWindow);
        assertEquals("Multi face crop help", ShadowToast.getTextOfLatestToast());
        // A zero-length drag at image x 300 is a tap inside the second window, which spans 250 to
        // 350.
        drag(c, 300, 150, 0, 0);
        assertSame(window(c, 1), c.cropWindow);
    }

    @Test
    public void rotateAndFlipButtonsReplaceThePicture() throws Exception {
        CropImageActivity c = crop(photo());
        // A quarter turn of the 400 x 300 picture swaps its sides, and the view must then show the
        // new bitmap.
        c.findViewById(R.id.btn_rotate_left).performClick();
        assertEquals(300, c.bitmap.getWidth());
        assertEquals(400, c.bitmap.getHeight());
        assertSame(c.bitmap, ((BitmapDrawable) c.cropView.getDrawable()).getBitmap());
        c.findViewById(R.id.btn_rotate_right).performClick();
        assertEquals(400, c.bitmap.getWidth());
        assertEquals(300, c.bitmap.getHeight());

        Bitmap before = c.bitmap;
        c.findViewById(R.id.btn_flip_horizontal).performClick();
        assertEquals(300, c.bitmap.getHeight());
        // Red starts at the top left, so after the flip pixel 0, 0 must hold the blue of 399, 0;
        // the not-equals check shows the corner really changed.
        assertEquals(before.getPixel(399, 0), c.bitmap.getPixel(0, 0));
        assertNotEquals(before.getPixel(0, 0), c.bitmap.getPixel(0, 0));
        before = c.bitmap;
        c.findViewById(R.id.btn_flip_vertical).performClick();
        assertEquals(400, c.bitmap.getWidth());
        // After the horizontal flip red sits at the top right, so the vertical flip must turn
        // pixel 399, 0 from red to the blue of 399, 299.
        assertEquals(before.getPixel(399, 299), c.bitmap.getPixel(399, 0));
        assertNotEquals(before.getPixel(399, 0), c.bitmap.getPixel(399, 0));
    }

    @Test
    public void cancelAndSaveReturnToTheMainScreen() throws Exception {
        MainActivity m = createNew();
        // The photo goes into the main screen's own temp file, so the saved crop replaces the file
        // the main screen later reads.
        String path = photo(m.tempFile);
        CropImageActivity cancelled = crop(path);
        cancelled.findViewById(R.id.btn_crop_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        // A second crop screen opens on the same photo, which the cancel left unchanged.
        CropImageActivity c = crop(path);
        // A drag on the right edge widens the 240 px window on both sides.
        float s = c.cropView.getScale();
        // Image x 320 is the right edge of the default window, 80 + 240.
        drag(c, 320, 150, 24, 0);
        Rect r = c.cropWindow.getCropRect();
        assertEquals(240 + 48 / s, r.width(), 1);
        assertEquals(240, r.height());
        c.findViewById(R.id.btn_crop_save).performClick();
        // Saving finishes the activity only after its work is done, so the test waits for
        // isFinishing.
        await(c::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        Intent data = shadowOf(c).getResultIntent();
        assertEquals(path, data.getStringExtra("image-path"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The file at the same path now holds just the cropped area.
        assertEquals(r.width(), saved.getWidth());
        assertEquals(r.height(), saved.getHeight());

        // The crop result is fed straight to the main screen under request code 3, and the main
        // screen loads the cropped file as its background.
        shadowOf(m).callOnActivityResult(3, Activity.RESULT_OK, data);
        assertEquals(r.width(), m.backgroundBitmap.getWidth());
        ViewGroup.LayoutParams box = m.findViewById(R.id.relativeLayout).getLayoutParams();
        // The box takes the crop's height-to-width ratio; the 0.02 tolerance allows for
        // whole-pixel rounding of the box sides.
        assertEquals((float) r.height() / r.width(), (float) box.height / box.width, 0.02);
    }

    @Test
    public void defaultWindowIsFourFifthsOfTheShorterSideCentred() throws Exception {
        CropImageActivity c = crop(photo());
        // The shorter side of 300 gives 4/5 × 300 = 240; centred in 400 x 300, that spans x 80 to
        // 320 and y 30 to 270.
        assertEquals(new Rect(80, 30, 320, 270), window(c, 0).getCropRect());
        c.aspectX = 16;
        c.aspectY = 9;
        // Rerunning initCropRegion after the aspect change rebuilds the window; the size check
        // shows it replaced the old one rather than adding a second.
        c.faceDetectTask.initCropRegion();
        // Centring the 135 px height in 300 gives a top of (300 - 135) / 2 = 82 in integer terms,
        // and a bottom of 82 + 135 = 217.
        assertEquals(1, c.cropView.cropWindows.size());
        // 16:9 keeps 240 wide and truncates the height: 9 * 240 / 16 = 135.
        assertEquals(new Rect(80, 82, 320, 217), window(c, 0).getCropRect());
    }

    @Test
    public void faceWindowAtThePictureEdgeStaysInsideAndSquare() throws Exception {
        CropImageActivity c = crop(photo());
        // Scale 1 makes the face coordinates image pixels directly.
        c.faceDetectTask.scale = 1F;
        // Window 0 is the default one, so the face window is added at index 1.
        c.faceDetectTask.addFaceRegion(face(10, 150, 25));
        // The 100 px square about x 10 is 40 over the left edge, so every side moves in 40.
        assertEquals(new Rect(0, 140, 20, 160), window(c, 1).getCropRect());
    }
}
