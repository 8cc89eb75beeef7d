package com.galvolia.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class FileTypeDetector {
    private static final Set<String> IMAGES = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));
    private static final Set<String> VIDEOS = new HashSet<>(Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi", "m4v"));
    private static final Set<String> AUDIOS = new HashSet<>(Arrays.asList("mp3", "m4a", "aac", "ogg", "oga", "wav", "amr", "opus", "flac"));

    private FileTypeDetector() {
    }

    /**
     * FileInfo.TYPE_IMAGE, TYPE_VIDEO or TYPE_AUDIO by the file's extension; a file without a
     * known extension that decodes as a bitmap is an image; anything else is TYPE_OTHER.
     */
    public static int detectType(String path) {
        String ext = FileUtils.extension(path).toLowerCase(Locale.ROOT);
        if (IMAGES.contains(ext)) return Galvolia.FileInfo.TYPE_IMAGE;
        if (VIDEOS.contains(ext)) return Galvolia.FileInfo.TYPE_VIDEO;
        if (AUDIOS.contains(ext)) return Galvolia.FileInfo.TYPE_AUDIO;

        if (null != path) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth > 0 && bounds.outHeight > 0)
                return Galvolia.FileInfo.TYPE_IMAGE;
        }
        return Galvolia.FileInfo.TYPE_OTHER;
    }

    /**
     * Writes the bitmap as PNG for a .png path, else as JPEG; false when there is no bitmap or
     * path, or the write fails.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        if (null == bitmap || null == path)
            return false;

        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.CompressFormat format = "png".equalsIgnoreCase(FileUtils.extension(path)) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            return bitmap.compress(format, quality, out);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * JPEG bytes of the bitmap scaled to fit width x height; a blur radius above 0 blurs it by
     * scaling it down by that factor and back up.
     */
    public static byte[] createThumbnail(Bitmap bitmap, int width, int height, int quality, int blurRadius) {
        if (null == bitmap)
            return null;

        Bitmap tn = ImageScaler.scale(bitmap, width, height, ImageScaler.ScaleMode.FIT);
        if (blurRadius > 0) {
            Bitmap small = Bitmap.createScaledBitmap(tn, Math.max(1, tn.getWidth() / blurRadius), Math.max(1, tn.getHeight() / blurRadius), true);
            tn = Bitmap.createScaledBitmap(small, tn.getWidth(), tn.getHeight(), true);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        tn.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * As above, from an image file or a video's first frame; null when neither gives a bitmap.
     */
    public static byte[] createThumbnail(String path, int width, int height, int quality, int blurRadius) {
        Bitmap b = null;
        if (Galvolia.FileInfo.TYPE_VIDEO == detectType(path)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                b = retriever.getFrameAtTime(0);
            } catch (RuntimeException e) {
                b = null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                }
            }
        } else {
            b = ImageScaler.scaleFile(path, width, height, ImageScaler.ScaleMode.FIT, null);
        }
        return createThumbnail(b, width, height, quality, blurRadius);
    }

    public static Bitmap decodeBitmap(byte[] data) {
        if (null == data || 0 == data.length)
            return null;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap loadBitmap(String path) {
        if (null == path)
            return null;
        return BitmapFactory.decodeFile(path);
    }
}
