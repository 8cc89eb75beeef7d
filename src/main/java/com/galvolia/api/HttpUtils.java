/*
 * Blocking HTTP helpers for plain fetches, multipart uploads and file downloads. Every request
 * opens its connection through open, which applies the testing delay and the timeouts. Replies
 * pass through check, so any non-2xx status becomes an IOException, and bodies are read as UTF-8.
 * Bodies and files stream through copy, which reports percentages to an optional ProgressListener.
 * Callers then send 100 on success, and upload and download send -1 on failure.
 */
package com.galvolia.api;

import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain blocking HTTP over java.net, apart from the native engine: run it off the UI thread.
 */
public final class HttpUtils {

    /**
     * Progress of an upload or download in percent; -1 when it failed.
     */
    public interface ProgressListener {
        void Galvolia_onHttpProgress(Object cbdata, int percent);
    }

    /**
     * Volatile so that a delay set on one thread is seen by requests running on other threads.
     */
    private static volatile int testingDelay = 0;

    private HttpUtils() {
    }

    /**
     * Every following request waits this long first, to test slow transfers.
     */
    public static void setTestingDelay(int delayInMs) {
        testingDelay = delayInMs;
    }

    /**
     * GET, or a form POST of the bundle when one is given; the reply's body.
     */
    public static String fetch(String url, Bundle post) throws IOException {
        HttpURLConnection c = open(url);
        try {
            if (null != post) {
                // With output enabled, HttpURLConnection sends the request as a POST instead of a
                // GET.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(HttpManager.bundleToQuery(post).getBytes(StandardCharsets.UTF_8));
                }
            }
            // readReply checks the status first, so an error reply throws instead of returning its
            // body.
            return readReply(c);
        } finally {
            // Disconnecting in finally frees the connection even when writing or reading throws.
            c.disconnect();
        }
    }

    /**
     * A multipart POST of the file under formField with the bundle's fields; the reply's body.
     */
    public static String upload(Object cbdata, String filePath, String url, Bundle post, String formField,
                                ProgressListener listener) throws IOException {
        File file = new File(filePath);
        try (InputStream in = new FileInputStream(file)) {
            // The file's length is the total for the percentages; an empty file reports nothing
            // until the final 100.
            return multipart(url, post, formField, file.getName(), in, file.length(), cbdata, listener);
        } catch (IOException e) {
            // This also covers a file that cannot be opened and a rejected reply, so the listener
            // sees -1 before the exception reaches the caller.
            notify(listener, cbdata, -1);
            throw e;
        }
    }

    /**
     * The same with bytes in memory; null when the upload fails.
     */
    public static String uploadFile(String url, Bundle params, String fieldName, String fileName, byte[] data) {
        try {
            return multipart(url, params, fieldName, fileName, new ByteArrayInputStream(data), data.length, null, null);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * GET into the file, tried up to 1 + retries times; true once it is written whole.
     */
    public static boolean download(Object cbdata, String url, String file, int retries, ProgressListener listener) {
        // With retries 2 there are three attempts; a negative value makes none and goes straight
        // to -1. Each attempt reopens the target file, so the previous partial write is emptied.
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                HttpURLConnection c = open(url);
                try {
                    check(c);
                    // This is -1 when the server sends no length; copy then reports no
                    // intermediate percentages.
                    long total = c.getContentLengthLong();
                    try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        copy(in, out, total, cbdata, listener);
                    }
                } finally {
                    c.disconnect();
                }
                // Sent only after the stream has closed and the connection has disconnected, so
                // 100 means the file is complete on disk.
                notify(listener, cbdata, 100);
                return true;
            } catch (IOException e) {
                // tried again below
            }
        }
        notify(listener, cbdata, -1);
        return false;
    }

    private static String multipart(String url, Bundle fields, String fieldName, String fileName, InputStream data,
                                    long length, Object cbdata, ProgressListener listener) throws IOException {
        // The boundary is made from the clock, so each request gets a new one.
        String boundary = "----galvolia" + Long.toHexString(System.nanoTime());
        HttpURLConnection c = open(url);
        try {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = c.getOutputStream()) {
                if (null != fields) {
                    for (String key : fields.keySet()) {
                        // Each bundle entry becomes its own part, written with the value's string
                        // form, in the order of the bundle's key set.
                        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n"
                                + fields.get(key) + "\r\n");
                    }
                }
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldName
                        + "\"; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                copy(data, out, length, cbdata, listener);
                write(out, "\r\n--" + boundary + "--\r\n");
            }
            // Reading the reply waits for the server's answer, so 100 is reported only once a 2xx
            // reply has arrived.
            String reply = readReply(c);
            notify(listener, cbdata, 100);
            return reply;
        } finally {
            c.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        // The delay runs before every connection, including each download retry. An interrupt ends
        // the sleep early and the request still goes ahead.
        if (testingDelay > 0) {
            try {
                Thread.sleep(testingDelay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A timeout surfaces as an IOException, which download treats like any other failed
        // attempt.
        c.setConnectTimeout(30000);
        c.setReadTimeout(60000);
        return c;
    }

    private static void check(HttpURLConnection c) throws IOException {
        int code = c.getResponseCode();
        // For example, a 404 reply throws "HTTP 404", and so does a 304.
        if (code < 200 || code >= 300)
            throw new IOException("HTTP " + code);
    }

    private static String readReply(HttpURLConnection c) throws IOException {
        check(c);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            copy(in, body, -1, null, null);
        }
        return body.toString("UTF-8");
    }

    /**
     * Reports progress below 100 while copying when the length is known.
     */
    private static void copy(InputStream in, OutputStream out, long total, Object cbdata, ProgressListener listener)
            throws IOException {
        byte[] buf = new byte[16384];
        long done = 0;
        int last = -1;
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            done += n;
            if (total > 0) {
                // The cap at 99 leaves 100 to the callers' success paths. For example, with a
                // total of 50000, the first 16384 bytes give 32. Only changes are sent, so there
                // is at most one call per percent.
                int percent = (int) Math.min(99, done * 100 / total);
                if (percent != last)
                    notify(listener, cbdata, last = percent);
            }
        }
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    private static void notify(ProgressListener listener, Object cbdata, int percent) {
        if (null != listener)
            listener.Galvolia_onHttpProgress(cbdata, percent);
    }
}
