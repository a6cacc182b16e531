/*
 * Puts bitmaps into ImageViews at one of two targets, the fixed thumbnail size or the screen's
 * longer side. Each load runs on the calling thread: a bounds-only decode reads the dimensions,
 * sampleSize turns them and the target into a power-of-two step, and a second decode builds the
 * bitmap. Files that give no bitmap go to videoFrame, and resources that give none are set with
 * setImageResource.
 */
package com.valvatec.flashvault.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

/**
 * Decodes images and video frames into ImageViews, down-sampled so large files fit in memory.
 * A file that is not an image is tried as a video. The optional progress view is hidden once
 * the load is done.
 */
public class ImageUtils {

    /**
     * Target for the longer side of thumbnails, in pixels; sampleSize keeps the decoded longer
     * side at or above it.
     */
    private static final int THUMB_SIZE = 320;

    private Context context;

    public ImageUtils(Context context) {
        this.context = context;
    }

    public void loadImageFromStorage(String filePath, ImageView imageView, View progressView) {
        imageView.setImageBitmap(decodeFile(filePath, THUMB_SIZE));
        hide(progressView);
    }

    public void loadImageFromStorageOriginal(String filePath, ImageView imageView, View progressView) {
        imageView.setImageBitmap(decodeFile(filePath, screenSize()));
        hide(progressView);
    }

    public void loadImageFromDrawable(int drawableRes, ImageView imageView, View progressView) {
        setResource(drawableRes, imageView, THUMB_SIZE);
        hide(progressView);
    }

    public void loadImageFromDrawableOriginal(int drawableRes, ImageView imageView, View progressView) {
        setResource(drawableRes, imageView, screenSize());
        hide(progressView);
    }

    /**
     * Bitmap drawables are down-sampled; anything else (vector or shape XML) is set as it is.
     */
    private void setResource(int drawableRes, ImageView imageView, int reqSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode fills only outWidth and outHeight and returns no
        // bitmap, so reading the size costs no pixel memory; both stay at or below zero when the
        // resource is not a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), drawableRes, options);
        Bitmap bitmap = null;
        if (options.outWidth > 0 && options.outHeight > 0) {
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqSize);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes, options);
        }
        if (bitmap != null) imageView.setImageBitmap(bitmap);
        else imageView.setImageResource(drawableRes);
    }

    /**
     * Returns null for a null or unreadable path, which clears the view.
     */
    private Bitmap decodeFile(String filePath, int reqSize) {
        if (filePath == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqSize);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap != null) return bitmap;
        }
        // Reached when the bounds decode found no size or the full decode returned null, so the
        // path is tried as a video.
        return videoFrame(filePath, reqSize);
    }

    private Bitmap videoFrame(String filePath, int reqSize) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) return null;
            int max = Math.max(frame.getWidth(), frame.getHeight());
            if (max <= reqSize) return frame;
            // A frame whose longer side is at most reqSize is returned as it is; otherwise a
            // 1920x1080 frame with reqSize 320 gets scale 1/6 and becomes 320x180, and Math.max(1,
            // ...) keeps a very thin side from rounding to zero.
            float scale = (float) reqSize / max;
            return Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(frame.getWidth() * scale)),
                    Math.max(1, Math.round(frame.getHeight() * scale)), true);
        } catch (RuntimeException e) {
            // Runtime exceptions from setDataSource or getFrameAtTime become null, which clears
            // the view.
            return null;
        } finally {
            try {
                // Released in finally on every path; an exception from release is swallowed so it
                // cannot replace the returned frame.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Largest power of two that keeps the longer side at or above reqSize.
     */
    private int sampleSize(int width, int height, int reqSize) {
        int inSampleSize = 1;
        // Example: 4000x3000 with reqSize 320 doubles while 4000/(2n) is at least 320, so 2000,
        // 1000 and 500 pass and 250 fails; the result is 8 and the decoded longer side is 500.
        while (Math.max(width, height) / (inSampleSize * 2) >= reqSize) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private int screenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    private void hide(View progressView) {
        if (progressView != null) progressView.setVisibility(View.GONE);
    }
}
