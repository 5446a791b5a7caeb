/*
 * Loads the picture named by the image-path extra, shows it in CropImageView under its crop
 * windows, and wires the rotate, flip, cancel and save buttons to their listeners. Save cuts the
 * bitmap to the active CropWindow. A background thread then writes the JPEG over the source file
 * and finishes with that path as the result. The bitmap field is the one picture every listener
 * reads and replaces.
 */
package com.alsavel.instatext.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alsavel.instatext.free.view.CropImageView;
import com.alsavel.instatext.free.view.CropWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The crop screen. It shows the picture at the image-path extra with one crop window, or one per
 * detected face, and writes the crop back to the same path.
 */
public class CropImageActivity extends Activity {
    /**
     * The picture as currently shown, replaced by each flip; crop rectangles index into it in
     * image pixels.
     */
    Bitmap bitmap;
    /**
     * Bound to the main looper, so whatever is posted through it runs on the UI thread, whichever
     * thread posts it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    FaceDetectTask faceDetectTask;
    CropImageView cropView;
    /**
     * The window that Save crops to. Public, like multiFace, because CropImageView sets it when a
     * touch picks a face.
     */
    public CropWindow cropWindow;
    public boolean multiFace;
    int aspectX, aspectY;
    int cropShape;
    boolean detectFaces = true;
    Uri sourceUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        cropView = (CropImageView) findViewById(R.id.crop_image_view);
        Bundle extras = getIntent().getExtras();
        // Zero in either aspect extra means a free-form crop.
        aspectX = extras.getInt("aspectX");
        aspectY = extras.getInt("aspectY");
        // The extra must hold a file path; the same path is read here and overwritten on save.
        sourceUri = Uri.fromFile(new File(extras.getString("image-path")));
        bitmap = loadBitmap(this, sourceUri);
        // The true flag asks the view to fit and centre the new picture.
        cropView.setImageBitmap(bitmap, true);
        faceDetectTask = new FaceDetectTask(this);
        // BitmapSyncRunnable waits for the UI thread, so it needs a thread of its own.
        new Thread(new BitmapSyncRunnable(this)).start();
        findViewById(R.id.btn_rotate_left).setOnClickListener(new RotateLeftClickListener(this));
        findViewById(R.id.btn_rotate_right).setOnClickListener(new RotateRightClickListener(this));
        findViewById(R.id.btn_flip_horizontal).setOnClickListener(new FlipHorizontalClickListener(this));
        findViewById(R.id.btn_flip_vertical).setOnClickListener(new FlipVerticalClickListener(this));
        findViewById(R.id.btn_crop_cancel).setOnClickListener(new CropCancelListener(this));
        findViewById(R.id.btn_crop_save).setOnClickListener(new CropConfirmClickListener(this));
    }

    /**
     * Decodes the file at the URI's path at full resolution, with default options.
     */
    static Bitmap loadBitmap(CropImageActivity activity, Uri uri) {
        return BitmapFactory.decodeFile(uri.getPath());
    }

    /**
     * Crops the bitmap to the active window and saves the result off the UI thread. With no
     * active window this throws, and CropConfirmClickListener closes the screen.
     */
    void onSaveClicked() {
        Rect rect = cropWindow.getCropRect();
        // The crop rectangle is in pixels of this same bitmap, so it indexes it directly;
        // CropWindow keeps it inside the picture, which createBitmap requires.
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        // Compressing and writing the JPEG happens on another thread, so the UI thread is not held
        // up by file work.
        new Thread(new ApplyBitmapRunnable(this, cropped)).start();
    }

    /**
     * Writes the bitmap as JPEG over the picture at image-path and returns that path with
     * RESULT_OK. A failed write finishes with RESULT_CANCELED.
     */
    static void applyBitmap(CropImageActivity activity, Bitmap bitmap) {
        String path = activity.sourceUri.getPath();
        try {
            FileOutputStream out = new FileOutputStream(path);
            // Quality 90 of 100; the file keeps its name whatever format it had before.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            Intent data = new Intent();
            data.putExtra("image-path", path);
            activity.setResult(RESULT_OK, data);
        } catch (IOException e) {
            Log.e("CropImageActivity", "Error while saving the crop", e);
        }
        activity.finish();
    }
}
