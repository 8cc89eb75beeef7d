/*
 * Static helpers that wrap ImageScaler and BitmapFactory for loading and scaling bitmaps, and that
 * decode bytes, compare strings and format timestamps for display. In every bitmap helper the
 * boolean crop picks ImageScaler's CROP mode, and false picks FIT. ValueReader gives independent
 * sequential cursors over parallel arrays of strings, byte arrays and longs.
 */
package com.galvolia.api;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GalvoliaUtils {
    public static final String TAG = "GalvoliaUtils";

    public static Bitmap loadBitmapFromFile(String pathName, int width, int height, boolean crop) {
        // Passes the target width and height with side 0.
        return ImageScaler.loadBitmap(pathName, width, height, 0, crop ? ImageScaler.ScaleMode.CROP : ImageScaler.ScaleMode.FIT, null);
    }

    public static Bitmap loadBitmapFromFile(String pathName, int side, boolean crop) {
        // Passes a single side with width and height 0.
        return ImageScaler.loadBitmap(pathName, 0, 0, side, crop ? ImageScaler.ScaleMode.CROP : ImageScaler.ScaleMode.FIT, null);
    }

    public static Bitmap scaleBitmap(Bitmap bm, int side, boolean crop) {
        return ImageScaler.scaleBitmap(bm, side, crop ? ImageScaler.ScaleMode.CROP : ImageScaler.ScaleMode.FIT, null);
    }

    /**
     * Decodes in two passes. The first pass sets inJustDecodeBounds, so only outWidth and
     * outHeight are filled and no pixels are allocated. The second pass decodes the pixels with an
     * inSampleSize computed from those bounds, and a value of 2 halves each dimension.
     */
    public static Bitmap loadBitmapFromResource(Resources res, int id, int width, int height, boolean crop) {
        ImageScaler.ScaleMode scaleMode = crop ? ImageScaler.ScaleMode.CROP : ImageScaler.ScaleMode.FIT;
        BitmapFactory.Options optionsBounds = new BitmapFactory.Options();
        optionsBounds.inJustDecodeBounds = true;
        optionsBounds.inDither = false;
        optionsBounds.inPreferredConfig = Bitmap.Config.ARGB_8888;

        BitmapFactory.decodeResource(res, id, optionsBounds);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = ImageScaler.computeSampleSize(optionsBounds.outWidth, optionsBounds.outHeight, width, height, scaleMode);

        return BitmapFactory.decodeResource(res, id, options);
    }

    public static int getFileType(String pathName) {
        return FileTypeDetector.detectType(pathName);
    }

    /**
     * Returns null for null input or if construction throws. Malformed UTF-8 bytes become
     * replacement characters rather than an exception.
     */
    public static String byteToString(final byte[] data) {
        try {
        if(null == data)
            return null;
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static int bytesToInt(byte[] data) {
        int n = 0;
        if (data == null) return 0;

        // Java takes int shift distances modulo 32, so a fifth byte (index 4, shift 32) is added
        // at shift 0 onto the lowest byte.
        for(int i=0; i<data.length; i++) {
            // Little-endian: each byte is taken unsigned and shifted by its index in whole bytes,
            // so {1, 1} gives 1 + (1 << 8) = 257. Null or empty input gives 0.
            n += (data[i] & 0xFF) << (8 * i);
        }

        return n;
    }

    /**
     * Sequential cursors over three independent arrays. Once an array is exhausted or null,
     * nextString and nextBytes return null and nextLong returns its default.
     */
    public static final class ValueReader {
        private String [] strings = null;
        private byte[][] bytes = null;
        private long[] longs = null;
        private int longIndex = 0;
        private int byteIndex = 0;
        private int stringIndex = 0;

        /**
         * The given arrays are stored directly, and each of the three cursors starts at 0 and
         * advances on its own.
         */
        ValueReader(String [] s, byte[][] b, long [] l) {
            strings = s;
            bytes = b;
            longs = l;
        }

        private String nextString() {
            if(null == strings || stringIndex >= strings.length)
                return null;
            return strings[stringIndex++];
        }

        public final byte[] nextBytes() {
            if(null == bytes || byteIndex >= bytes.length)
                return null;
            return bytes[byteIndex++];
        }

        public final long nextLong(long defaultvalue) {
            if(null == longs || longIndex >= longs.length)
                return defaultvalue;
            return longs[longIndex++];
        }
    }

    /**
     * Null and "" both count as empty, so ("", null) gives false, while ("a", null) gives true.
     * With ignoreCase, ("A", "a") gives false. Without it, the same pair gives true.
     */
    public static boolean stringChanged(String cur, String old, boolean ignoreCase) {
        boolean curEmpty = TextUtils.isEmpty(cur);
        boolean oldEmpty = TextUtils.isEmpty(old);

        if(curEmpty != oldEmpty)
            return true;

        if(curEmpty && oldEmpty)
            return false;

        if(curEmpty) cur = "";
        if(oldEmpty) old = "";

        if(ignoreCase && cur.equalsIgnoreCase(old))
            return false;
        else if(!ignoreCase && cur.equals(old))
            return false;

        return true;

    }

    public static Drawable getRoundImageDrawable(Bitmap bitmap) {
        return new RoundImageDrawable(bitmap);
    }

    /**
     * Formats with the default time zone and locale. The time uses 24-hour "HH:mm", for example
     * 09:05, and the date uses "dd/MM/yy". dateVerbal is the date string unless
     * Galvolia.daysElapsed returns 0 ("Today") or 1 ("Yesterday").
     */
    public static TimeStamps getTimestamps(long ts) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        Date d = cal.getTime();
        TimeStamps ret = new TimeStamps();

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        ret.time = sdf.format(d);

        sdf = new SimpleDateFormat("dd/MM/yy");
        ret.date = sdf.format(d);
        ret.dateVerbal = ret.date;
        ret.days = Galvolia.daysElapsed(ts);
        if (ret.days == 0)
            ret.dateVerbal = "Today";
        else if (1 == ret.days)
            ret.dateVerbal = "Yesterday";

        return ret;
    }

    public static class TimeStamps {
        public String date = null;
        public String time = null;
        public String dateVerbal = null;
        /**
         * Stays -1 until getTimestamps fills it.
         */
        public int days = -1;
    }



}
