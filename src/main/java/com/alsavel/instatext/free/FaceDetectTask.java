/*
 * Builds the crop windows for the crop screen, either one per detected face or a single centred
 * default. run() copies the activity bitmap scaled to at most 256 pixels wide and searches that
 * copy for up to three faces when detectFaces is set. It then posts FaceDetectUiRunnable to the
 * handler, which calls addFaceRegion for each face or initCropRegion when there are none. The
 * shared field scale links these steps: run() inverts the down-scale factor, so face coordinates
 * from the small copy map back to full-size bitmap pixels.
 */
package com.alsavel.instatext.free;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.alsavel.instatext.free.view.CropWindow;

class FaceDetectTask implements Runnable {
   
    final CropImageActivity activity;
    /**
     * Down-scale factor inside createScaledBitmap and its inverse after run() flips it; for
     * example, width 1024 gives 0.25, then 4.
     */
    float scale;
    FaceDetector.Face faces[];
    Matrix imageMatrix;
    int faceCount;

    FaceDetectTask(CropImageActivity cropImageActivity) {
        super();
        scale = 1.0F;
        activity = cropImageActivity;
        // Three slots cap how many faces the detector may report.
        faces = new FaceDetector.Face[3];
    }

    /**
     * Default window: a box 4/5 of the bitmap's shorter side, shortened on one axis to the aspect
     * ratio when both aspect values are non-zero, and centred. For example, 1000x800 at aspect
     * 16:9 gives cropSize 640, cropWidth 640, cropHeight 9*640/16 = 360, left 180 and top 220.
     */
    final void initCropRegion() {
        CropWindow cropWindow = new CropWindow(activity.cropView);
        int width = activity.bitmap.getWidth();
        int height = activity.bitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        int cropSize = Math.min(width, height) * 4 / 5;
        int cropHeight;
        int cropWidth;
        if (activity.aspectX != 0 && activity.aspectY != 0) {
            if (activity.aspectX > activity.aspectY) {
                cropHeight = activity.aspectY * cropSize / activity.aspectX;
                cropWidth = cropSize;
            } else {
                cropWidth = activity.aspectX * cropSize / activity.aspectY;
                cropHeight = cropSize;
            }
        } else {
            cropHeight = cropSize;
            cropWidth = cropSize;
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        RectF cropRect = new RectF(left, top, cropWidth + left, cropHeight + top);
        // A zero in either aspect value means free-form cropping.
        boolean fixedAspect = activity.aspectX != 0 && activity.aspectY != 0;
        cropWindow.setup(imageMatrix, rect, cropRect, activity.cropShape, fixedAspect);
        // Clearing before adding leaves exactly one window, which FaceDetectUiRunnable then makes
        // active.
        activity.cropView.cropWindows.clear();
        activity.cropView.addCropWindow(cropWindow);
    }

    /**
     * Adds a square around the face's eye midpoint in full-size pixels, with a half side of twice
     * the scaled eye distance. Unlike initCropRegion it keeps existing windows, so each face adds
     * one.
     */
    final void addFaceRegion(FaceDetector.Face face) {
        PointF midPoint = new PointF();
        int faceSize = 2 * (int) (face.eyesDistance() * scale);
        face.getMidPoint(midPoint);
        midPoint.x = midPoint.x * scale;
        midPoint.y = midPoint.y * scale;
        int midX = (int) midPoint.x;
        int midY = (int) midPoint.y;
        CropWindow cropWindow = new CropWindow(activity.cropView);
        int width = activity.bitmap.getWidth();
        int height = activity.bitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        RectF cropRect = new RectF(midX, midY, midX, midY);
        cropRect.inset(-faceSize, -faceSize);
        // Each edge overhang is removed by insetting all four sides equally, so the square stays
        // centred on the face. For example, midpoint (50,300) with faceSize 80 gives left -30, and
        // insetting by 30 leaves 0..100 by 250..350.
        if (cropRect.left < 0.0F)
            cropRect.inset(-cropRect.left, -cropRect.left);
        if (cropRect.top < 0.0F)
            cropRect.inset(-cropRect.top, -cropRect.top);
        if (cropRect.right > rect.right)
            cropRect.inset(cropRect.right - rect.right, cropRect.right - rect.right);
        if (cropRect.bottom > rect.bottom)
            cropRect.inset(cropRect.bottom - rect.bottom, cropRect.bottom - rect.bottom);
        boolean fixedAspect = activity.aspectX != 0 && activity.aspectY != 0;
        cropWindow.setup(imageMatrix, rect, cropRect, activity.cropShape, fixedAspect);
        activity.cropView.addCropWindow(cropWindow);
    }

    private Bitmap createScaledBitmap() {
        if (activity.bitmap == null)
            return null;
        // Only bitmaps wider than 256 shrink, to exactly 256 wide; the height uses the same
        // factor, so the aspect ratio is kept.
        if (activity.bitmap.getWidth() > 256)
            scale = 256F / activity.bitmap.getWidth();

        // the bitmap was recycled, so reload it
        if (activity.bitmap.isRecycled())
            activity.bitmap = CropImageActivity.loadBitmap(activity, activity.sourceUri);

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        return Bitmap.createBitmap(activity.bitmap, 0, 0, activity.bitmap.getWidth(), activity.bitmap.getHeight(), matrix, true);
    }

    @Override
    public void run() {
        imageMatrix = activity.cropView.getImageMatrix();
        Bitmap bitmap = createScaledBitmap();
        // Inverting turns the factor into a multiplier from small-copy to full-size coordinates,
        // so 0.25 becomes 4. It runs even when no copy was made, leaving 1 as 1.
        scale = 1.0F / scale;
        if (bitmap != null) {
            // only detect if requested.
            if (activity.detectFaces) {
                // then detect face in the scaled bitmap
                FaceDetector detector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), faces.length);
                faceCount = detector.findFaces(bitmap, faces);
            }
            // the scaled copy is no longer needed.
            if (bitmap != activity.bitmap)
                bitmap.recycle();
        }
        // and show the UI with the result.
        activity.handler.post(new FaceDetectUiRunnable(this));
    }
}
