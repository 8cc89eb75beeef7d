package com.galvolia.api;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileUtils {

    /**
     * Authority of the FileProvider that the manifest declares: the package name plus this suffix.
     */
    public static final String FILEPROVIDER_SUFFIX = ".galvolia.fileprovider";

    private FileUtils() {
    }

    /**
     * True if the folder exists or was created, with its parents.
     */
    public static boolean createPath(String path) {
        if (null == path)
            return false;
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Writes data to dir/name, or to name when dir is null. An existing file is kept, and counts
     * as success, unless overwrite is set.
     */
    public static boolean createFile(String dir, String name, byte[] data, boolean overwrite) {
        File file = (null == dir) ? new File(name) : new File(dir, name);
        if (file.exists() && !overwrite)
            return true;

        try (OutputStream out = new FileOutputStream(file)) {
            if (null != data)
                out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean exists(String path) {
        return null != path && new File(path).exists();
    }

    public static boolean copyFile(String src, String dst) {
        if (null == src || null == dst)
            return false;
        try {
            // Copying a file onto itself keeps it: opening the output would empty it first.
            if (new File(src).getCanonicalPath().equals(new File(dst).getCanonicalPath()))
                return new File(src).isFile();
        } catch (IOException e) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * An existing target is replaced only when overwrite is set, and kept when oldName is missing.
     */
    public static boolean renameFile(String oldName, String newName, boolean overwrite) {
        File to = new File(newName);
        if (!new File(oldName).exists())
            return false;
        if (to.exists()) {
            if (!overwrite || !to.delete())
                return false;
        }
        return new File(oldName).renameTo(to);
    }

    public static boolean deleteFile(String path) {
        return null != path && new File(path).delete();
    }

    /**
     * Moves the folder; files already at the target are replaced only when overwrite is set.
     */
    public static boolean moveDirectory(String from, String to, boolean overwrite) {
        File src = new File(from);
        if (!src.isDirectory())
            return false;
        createPath(to);
        boolean ok = true;
        File[] children = src.listFiles();
        if (null != children) {
            for (File f : children) {
                String target = to + File.separator + f.getName();
                ok &= f.isDirectory() ? moveDirectory(f.getPath(), target, overwrite)
                        : renameFile(f.getPath(), target, overwrite);
            }
        }
        return src.delete() && ok;
    }

    /**
     * The last path segment of a path or URL, without query or fragment; "" for null.
     */
    public static String baseName(String urlOrPath) {
        if (null == urlOrPath)
            return "";
        String s = urlOrPath;
        int cut = s.indexOf('?');
        if (cut >= 0) s = s.substring(0, cut);
        cut = s.indexOf('#');
        if (cut >= 0) s = s.substring(0, cut);
        return s.substring(s.lastIndexOf('/') + 1);
    }

    /**
     * The extension of the last segment without the dot; "" when it has none.
     */
    public static String extension(String urlOrPath) {
        String name = baseName(urlOrPath);
        int dot = name.lastIndexOf('.');
        return (dot > 0) ? name.substring(dot + 1) : "";
    }

    /**
     * The same URL always gives the same path in dir: its base name, or a name made from its hash
     * when it has none.
     */
    public static String generatePath(String base, String dir, String url, boolean relative, boolean temporary) {
        String name = baseName(url);
        if (TextUtils.isEmpty(name))
            name = "file-" + Integer.toHexString(String.valueOf(url).hashCode());
        return place(base, dir, name, relative, temporary);
    }

    /**
     * A new name in dir, prefix + date and time + "." + ext, that no file there has yet.
     */
    public static String generatePath(String base, String dir, String prefix, String ext, boolean relative, boolean temporary) {
        String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
        String suffix = TextUtils.isEmpty(ext) ? "" : "." + ext;
        String name = prefix + stamp + suffix;
        for (int i = 1; new File(place(base, dir, name, false, temporary)).exists(); i++)
            name = prefix + stamp + "-" + i + suffix;
        return place(base, dir, name, relative, temporary);
    }

    /**
     * A temporary file goes into the SDK's temp folder instead of dir. A relative path is relative
     * to base.
     */
    private static String place(String base, String dir, String name, boolean relative, boolean temporary) {
        String folder = temporary ? Galvolia.getTempFilesPath() : base + dir;
        String path = folder + (folder.endsWith(File.separator) || folder.isEmpty() ? "" : File.separator) + name;
        return (relative && path.startsWith(base)) ? path.substring(base.length()) : path;
    }

    public static void scanMediaFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * The whole file; a missing file throws when mustExist is set, else gives null.
     */
    public static byte[] readFileBytes(String path, boolean mustExist) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            if (mustExist)
                throw new FileNotFoundException(path);
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; )
                off += n;
        }
        return data;
    }

    /**
     * Must run on a looper thread. A null text shows nothing.
     */
    public static void showToast(Context context, String text, int durationMs) {
        if (TextUtils.isEmpty(text))
            return;
        Toast.makeText(context, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void openLocation(Context context, Galvolia.Location location) {
        String label = TextUtils.isEmpty(location.title) ? "" : "(" + Uri.encode(location.title) + ")";
        Uri uri = Uri.parse("geo:" + location.lat + "," + location.lon + "?q=" + location.lat + "," + location.lon + label);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openFile(Context context, String path) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(path).toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri(context, path), null == mime ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * From API 24 a content Uri of the FileProvider that the manifest declares, before that a
     * file Uri.
     */
    public static Uri fileUri(Context context, String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24)
            return FileProvider.getUriForFile(context, context.getPackageName() + FILEPROVIDER_SUFFIX, file);
        return Uri.fromFile(file);
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
