package com.galvolia.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public final class ImageScaler {

    private ImageScaler() {
    }

    /**
     * FIT keeps the whole image inside the box; CROP fills the box with the centre of the image.
     */
    public enum ScaleMode {
        FIT,
        CROP
    }

    /**
     * Set by the scaling calls: resized is true when the result's size differs from the source's.
     */
    public static final class ScaleResult {
        public boolean resized = false;
    }

    /**
     * Bounded by width x height, or by side x side when width and height are 0.
     */
    public static Bitmap loadBitmap(String path, int width, int height, int side, ScaleMode mode, ScaleResult result) {
        if (0 == width && 0 == height) {
            width = side;
            height = side;
        }
        return scaleFile(path, width, height, mode, result);
    }

    public static Bitmap scaleFile(String path, int side, ScaleMode mode, ScaleResult result) {
        return scaleFile(path, side, side, mode, result);
    }

    /**
     * Decodes the file with the largest power-of-two sample size that keeps it at least as large
     * as needed, then scales it into width x height. Null if the file is not an image.
     */
    public static Bitmap scaleFile(String path, int width, int height, ScaleMode mode, ScaleResult result) {
        if (null == path)
            return null;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
            return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = computeSampleSize(bounds.outWidth, bounds.outHeight, width, height, mode);
        Bitmap b = BitmapFactory.decodeFile(path, options);
        if (null == b)
            return null;

        Bitmap scaled = scale(b, width, height, mode);
        if (null != result)
            result.resized = scaled.getWidth() != bounds.outWidth || scaled.getHeight() != bounds.outHeight;
        return scaled;
    }

    /**
     * Returns the same instance when it already fits.
     */
    public static Bitmap scaleBitmap(Bitmap b, int side, ScaleMode mode, ScaleResult result) {
        if (null == b)
            return null;

        Bitmap scaled = scale(b, side, side, mode);
        if (null != result)
            result.resized = scaled != b;
        return scaled;
    }

    /**
     * The largest power of two that, as a BitmapFactory sample size, still leaves the image at
     * least as large as the box needs for the mode. 1 when no box is given.
     */
    public static int computeSampleSize(int srcWidth, int srcHeight, int reqWidth, int reqHeight, ScaleMode mode) {
        if (reqWidth <= 0 || reqHeight <= 0 || srcWidth <= 0 || srcHeight <= 0)
            return 1;

        float wRatio = srcWidth / (float) reqWidth;
        float hRatio = srcHeight / (float) reqHeight;
        float ratio = (ScaleMode.CROP == mode) ? Math.min(wRatio, hRatio) : Math.max(wRatio, hRatio);
        int sample = 1;
        while (sample * 2 <= ratio)
            sample *= 2;
        return sample;
    }

    /**
     * Never enlarges. FIT: scaled down until it fits. CROP: the centre part with the box's
     * aspect ratio, scaled down to the box.
     */
    static Bitmap scale(Bitmap b, int width, int height, ScaleMode mode) {
        int bw = b.getWidth();
        int bh = b.getHeight();
        if (width <= 0 || height <= 0)
            return b;

        int x = 0, y = 0, cw = bw, ch = bh;
        if (ScaleMode.CROP == mode) {
            if (bw * (long) height > bh * (long) width) {
                cw = Math.max(1, Math.round(bh * width / (float) height));
                x = (bw - cw) / 2;
            } else {
                ch = Math.max(1, Math.round(bw * height / (float) width));
                y = (bh - ch) / 2;
            }
        }

        float factor = Math.min(1f, Math.min(width / (float) cw, height / (float) ch));
        if (cw == bw && ch == bh && factor >= 1f)
            return b;

        Matrix m = new Matrix();
        m.setScale(factor, factor);
        return Bitmap.createBitmap(b, x, y, cw, ch, m, true);
    }
}
