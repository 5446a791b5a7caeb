/*
 * Exports the edited picture. The background thread requests a capture frame from the GL view and
 * waits for captureRequested to clear. It then has the UI show filteredBitmap in place of the GL
 * view, and onPostExecute saves the on-screen layout as a JPEG and opens the gallery on it.
 * Progress is shown in a dialog from onPreExecute until onPostExecute.
 */
package com.alsavel.instatext.free;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveScreenshotTask extends AsyncTask<Void, Void, Void> {
    final MainActivity activity;
    private ProgressDialog progressDialog;
   
    SaveScreenshotTask(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new EnableRenderRunnable(this));
        // Polls once a second, checking only after each sleep, until captureRequested reads false.
        do
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        while (activity.captureRequested);
        activity.runOnUiThread(new ShowResultRunnable(this));
        try {
            // onPostExecute starts at least half a second after ShowResultRunnable is posted.
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (progressDialog != null)
            progressDialog.dismiss();
        // The snapshot is relativeLayout's drawing cache, so it holds what that view tree draws
        // now, with exportedImageView swapped in.
        View rl = activity.findViewById(R.id.relativeLayout);

        rl.setDrawingCacheEnabled(true);
        rl.buildDrawingCache();
        Bitmap bm = rl.getDrawingCache();
        String storagePath = Environment.getExternalStorageDirectory().toString();
        // Files go to an InstaTextOver folder on external storage, named InstaTextOver-<current
        // millis>.jpg.
        File file = new File(storagePath + "/InstaTextOver");
        file.mkdirs();
        String fileName = "InstaTextOver-" + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(file, fileName);
        if (imageFile.exists())
            imageFile.delete();
        // Writes JPEG at quality 100, the highest; try-with-resources closes the stream on every
        // path.
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            // compress reports a failed write by returning false, not by throwing.
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, out))
                throw new IOException("JPEG not written");
            out.flush();
            rl.invalidate();
        } catch (Exception e) {
            // On a write failure the partial file goes, the user is told and stays here with the
            // GL view back, and no gallery opens.
            e.printStackTrace();
            imageFile.delete();
            Toast.makeText(activity, "Error! The picture was not saved.", Toast.LENGTH_LONG).show();
            activity.glSurfaceView.setVisibility(View.VISIBLE);
            activity.exportedImageView.setVisibility(View.GONE);
            return;
        } finally {
            // Runs on success and failure alike, including the early return, so the drawing cache
            // is always switched off.
            rl.setDrawingCacheEnabled(false);
        }
        Intent intent = new Intent(activity, GalleryActivity.class);
        // Preview mode is set on the static field before the gallery starts, and the saved file's
        // absolute path goes in the "path" extra.
        GalleryActivity.inPreviewMode = true;
        intent.putExtra("path", imageFile.getAbsolutePath());
        Log.d("", "path" + imageFile.getAbsolutePath());
        activity.startActivity(intent);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait, Processing...");
        progressDialog.show();

        // The ads layout is hidden here and this task never makes it visible again.
        activity.adsLayout.setVisibility(View.GONE);
    }
}
