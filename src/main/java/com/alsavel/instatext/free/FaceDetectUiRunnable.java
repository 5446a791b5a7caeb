/*
 * Runs on the handler's thread after face detection. It adds a crop window per found face or the
 * default one, redraws the crop view, and makes a sole window the active one.
 */
package com.alsavel.instatext.free;

import android.widget.Toast;

class FaceDetectUiRunnable implements Runnable {
   
    final FaceDetectTask task;

    FaceDetectUiRunnable(FaceDetectTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.multiFace = task.faceCount > 1;
        if (task.faceCount > 0) {
            for (int i = 0; i < task.faceCount; i++)
                task.addFaceRegion(task.faces[i]);

        } else {
            task.initCropRegion();
        }
        task.activity.cropView.invalidate();
        // Only a single window is activated here; with several faces none is, and the toast below
        // appears.
        if (task.activity.cropView.cropWindows.size() == 1) {
            task.activity.cropWindow = task.activity.cropView.cropWindows.get(0);
            task.activity.cropWindow.setActive(true);
        }
        if (task.faceCount > 1)
            Toast.makeText(task.activity, "Multi face crop help", Toast.LENGTH_SHORT).show();
    }
}
