/*
 * Keeps one FileInfo per transfer key in a static map shared by all instances, so repeated
 * requests for the same upload path or download URL return the same object with its status.
 * getOrCreateFileInfo stores the key in FileInfo.key, and removeFileInfo uses that key, rebuilding
 * it only when it is empty. Each instance also holds its own map of the 32 most recently written
 * string values.
 */
package com.galvolia.api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FileCache {

    private static Map<String, Galvolia.FileInfo> fileInfoMap = new HashMap<>();

    private static void reset() {
    }

    /**
     * The key is "mode:src:" followed by the path for MODE_UPLOAD, or by the URL otherwise. For
     * example, MODE_UPLOAD, src 2 and "/a.jpg" give "1:2:/a.jpg".
     */
    private static String buildKey(long mid, int mode, int src, String f, String u) {
        // An upload without a path is keyed by its message id; mid 42, MODE_UPLOAD and src 2 give
        // "1:2:42".
        if (Galvolia.FileInfo.MODE_UPLOAD == mode && null == f) {
            f = String.valueOf(mid);
        }
        if (null == f) f = "";
        if (null == u) u = "";

        String key = String.valueOf(mode) + ":" + String.valueOf(src) + ":";
        if (mode == Galvolia.FileInfo.MODE_UPLOAD) key += f;
        else key += u;

        return key;
    }

    private String keyFor(Galvolia.FileInfo finfo) {
        if (!TextUtils.isEmpty(finfo.key))
            return finfo.key;


        return buildKey(finfo.mid, finfo.mode, finfo.source, finfo.getPath(), finfo.getUrl());
    }

    public final Galvolia.FileInfo getOrCreateFileInfo(Galvolia.MessageParams params, long mid, int mode, int type, int src, String f, String u, Galvolia.FileTransferListener listener) {
        String key = buildKey(mid, mode, src, f, u);
        Galvolia.FileInfo finfo = fileInfoMap.get(key);

        // A found entry keeps its status and fields; only the listener below is replaced on each
        // call.
        if (null == finfo || finfo.mode != mode) {
            finfo = new Galvolia.FileInfo();

            finfo.mode = mode;
            finfo.params = params;
            finfo.mid = mid;
            finfo.status = Galvolia.FileInfo.STATUS_IDLE;

            finfo.type = type;
            finfo.source = src;
            finfo.filePath = f;
            finfo.setUrl(u);

            finfo.key = key;
            fileInfoMap.put(key, finfo);
        }

        finfo.setListener(listener);
        return finfo;
    }

    public final void removeFileInfo(Galvolia.FileInfo finfo) {

        if (!TextUtils.isEmpty(finfo.key))
            fileInfoMap.remove(finfo.key);
        else {
            String key = buildKey(finfo.mid, finfo.mode, finfo.source, finfo.getPath(), finfo.getUrl());
            fileInfoMap.remove(key);
        }

    }

    LinkedHashMap<String, String> recentValues = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            // Returning true past 32 entries makes the 33rd distinct key drop the oldest one.
            return size() > 32;
        }
    };

    public final void putValue(String key, String value) {

        // Removing first moves a rewritten key to the newest position; a plain put would leave it
        // in its old insertion place, so it would be evicted early.
        if (recentValues.containsKey(key)) {
            recentValues.remove(key);
        }

        recentValues.put(key, value);
    }

    public final String getValue(String key) {
        return recentValues.get(key);
    }
}
