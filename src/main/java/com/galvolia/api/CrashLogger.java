/*
 * Captures uncaught exceptions into an appended text log in a configured directory, and later
 * uploads that log plus the newest ".dmp" file to a server on a background thread. install stores
 * the directory, server URL, package prefix and listener in static fields and puts a CrashHandler
 * in front of the previous default handler. The file methods read those fields and return early
 * while the directory is null, so install must run first. sendPendingReports fills in the device
 * model and SDK level used in later headers, picks files younger than maxAgeMillis and hands them
 * to ReportSender, which calls sendReport and then clearCrashLogs.
 */
package com.galvolia.api;

import android.os.Build;
import android.os.Bundle;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public final class CrashLogger {

    private static final String crashLogFileName = "crashlog.txt";
    private static final String dumpExtension = "dmp";
    /**
     * Age limit in milliseconds: 604800000 is 7 × 24 × 3600 × 1000, seven days. A log or newest
     * dump last modified before that is deleted instead of uploaded.
     */
    private static long maxAgeMillis = 604800000L;

    private static final String logDirName = "CrashLogs";

    private static CrashHandler crashHandler = null;
    /**
     * Handler that was the default before install; CrashHandler forwards every crash to it after
     * logging.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler = null;
    private static String serverUrl = null;
    private static String logDir = null;
    private static String packagePrefix = null;
    private static CrashLogListener crashListener = null;
    /**
     * sdkVersion and deviceModel are set only by sendPendingReports, so a crash logged before that
     * call has a header with 0 and an empty device.
     */
    private static int sdkVersion = 0;
    private static String deviceModel = "";

    /**
     * Replaces the process-wide default handler, so every uncaught exception on a thread without
     * its own handler passes through CrashHandler from then on.
     */
    public static void install(String uploadUrl, String logDirectory, String pkgPrefix, CrashLogListener listener) {

        serverUrl = uploadUrl;
        logDir = logDirectory;
        crashListener = listener;
        packagePrefix = pkgPrefix;

        crashHandler = new CrashHandler();
        // The previous handler is read before ours is set; reading it afterwards would make
        // CrashHandler forward to itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    public static void sendPendingReports() {
        sdkVersion = android.os.Build.VERSION.SDK_INT;

        // Manufacturer plus model is tried first, then the product name if sanitizing left
        // nothing, then a fixed fallback string, so deviceModel is never empty after this method.
        deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        deviceModel = DeviceUtils.sanitize(deviceModel);
        if(deviceModel.length() == 0) {
            deviceModel = Build.PRODUCT;
            deviceModel = DeviceUtils.sanitize(deviceModel);
        }

        if(deviceModel.length() == 0) {
            deviceModel = "TUnknown OEM";
        }

        long now = now();
        File crashFile = getCrashLogFile();
        File dmpFile = getLatestDump();

        // No thread is started when neither a usable log nor a usable dump exists.
        if(null == crashFile && null == dmpFile)
            return;

        // The upload runs on the ReportSender thread, so this method returns at once and a failure
        // to start the thread is ignored.
        try {
            ReportSender sender = new ReportSender(crashFile, dmpFile);
            sender.start();
        } catch (Exception e) {
            return;
        }
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Entry point used by CrashHandler; a null encoding makes writeCrashLog fall back to
     * FileWriter and the platform default charset.
     */
    public static void handleCrash(Thread thread, Throwable exception) {
        writeCrashLog(exception, null, true);
    }

    private static void recordCrash(Thread thread, Throwable exception, Charset encoding) {
        writeCrashLog(exception, encoding, true);
    }

    /**
     * Every exception inside is swallowed, so logging can never throw out of the
     * uncaught-exception path; at worst nothing is written.
     */
    private static void writeCrashLog(Throwable exception,Charset encoding, boolean useExternalFolder) {
        try {
            String signature;
            boolean isGalvoliaCrash = false;
            boolean sendToListener = true;
            String crashLogDir = logDir;

            if(null == crashLogDir)
                return;

            StackTraceElement[] elements = exception.getStackTrace();
            int count = elements.length;
            // An empty stack trace, as an OutOfMemoryError may have, gives an empty top element.
            String topElement = (count > 0) ? elements[0].toString() : "";
            // A null message gives the text "null\n", which then feeds the signature hash.
            String error = exception.getMessage() + "\n";

            // the first frame outside the platform libraries decides whether the crash is ours
            for (int i=0;i<count;i++) {
                if (elements[i].getClassName().startsWith("android")) {
                    continue;
                }

                if (elements[i].getClassName().startsWith("java")) {
                    continue;
                }

                if (elements[i].getClassName().startsWith("com.android")) {
                    continue;
                }

                if (elements[i].getClassName().startsWith("org.webrtc")) {
                    continue;
                }

                // Example with packagePrefix "com.galvolia": frames java.util.ArrayList.get then
                // com.galvolia.api.FileCache.putValue mark the crash as ours. A first non-platform
                // frame of org.json.JSONObject does not, even if a later frame is ours.
                if (elements[i].getClassName().startsWith(packagePrefix)) {
                    isGalvoliaCrash = true;
                }

                break;
            }

            signature = null;
            // Hashing the top frame text plus the message gives the same signature to crashes at
            // the same place with the same message. For other crashes the signature stays null and
            // the header prints "null".
            if(isGalvoliaCrash) {
                signature = HashUtils.hash(topElement + error);
            }

            // The listener can veto. On false nothing is written and onCrashLogsCompleted is
            // called here; CrashHandler calls it again after the previous handler runs.
            if(null != crashListener) {
                sendToListener = crashListener.onCrashLogs(signature, error);
                if(!sendToListener) {
                    crashListener.onCrashLogsCompleted();
                    return;
                }
            }

            File crashLogFileObject = new File(crashLogDir,crashLogFileName);
            OutputStreamWriter writer = null;
            // Append mode keeps every crash in one file until clearCrashLogs deletes it after a
            // successful upload.
            if (encoding != null) {
                writer = new OutputStreamWriter(new FileOutputStream(crashLogFileObject, true), encoding);
            } else {
                writer = new FileWriter(crashLogFileObject, true);
            }

            PrintWriter printer = new PrintWriter(writer, true);

            String header = "========================== GalvoliaCrashLog ==========================\n"
                    + "Galvolia Version: " + Galvolia.version() + ", Device: " +  deviceModel +", Android: " + sdkVersion + "\n"
                    + "Token: " + Galvolia.getAccessToken() + ", Address: " + Galvolia.getAddress() + "\n"
                    + "Time: " + (new Date()).toString() + "\n"
                    + "CrashSignature:" + signature + "\n"
                    + "====================================================================\n";
            printer.write(header);

            // The stack trace, including any causes, follows the header, and the blank line
            // separates it from the next crash's header.
            exception.printStackTrace(printer);
            printer.write("\n");

            printer.flush();
            printer.close();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Returns null when the directory is unset, the file is missing or empty, or it is older than
     * maxAgeMillis, which also deletes it. A file modified eight days ago is removed. A
     * maxAgeMillis of zero or less turns the age check off here only.
     */
    private static File getCrashLogFile() {
        try {
            String crashLogDir = logDir;
            if(null == crashLogDir)
                return null;

            File crashLogFileObject = new File(crashLogDir,crashLogFileName);

            if(!crashLogFileObject.exists() || 0 == crashLogFileObject.length())
                return null;

            if(0 < maxAgeMillis && crashLogFileObject.lastModified() < (System.currentTimeMillis() - maxAgeMillis)) {
                crashLogFileObject.delete();
                return null;
            }

            return crashLogFileObject;
        } catch (Exception e) {}

        return null;
    }

    /**
     * Deletes the text log and every file ending in "dmp" in the directory, not only the dump that
     * was sent; ReportSender calls this once all present uploads succeed.
     */
    public static void clearCrashLogs() {
        try {
            String crashLogDir = logDir;
            if(null == crashLogDir)
                return;

            File crashLogFileObject = new File(crashLogDir,crashLogFileName);
            if(crashLogFileObject.exists())
                crashLogFileObject.delete();

            File[] files = listFilesByExtension(dumpExtension);
            deleteFiles(files);

        } catch (Exception e) {
            return;
        }
    }

    private static String getLogDir() {
        return logDir;
    }


    /**
     * Matches any name ending in the extension in any letter case, without requiring a dot; with
     * "dmp", both "a.dmp" and "A.DMP" pass.
     */
    static public final class ExtensionFilter implements FilenameFilter {

        private String extension;

        public ExtensionFilter(String extension) {
            this.extension = extension.toLowerCase();
        }

        public final boolean accept(File dir, String name) {
            String lower = name.toLowerCase();

            if (lower.endsWith(extension))
                return true;

            return false;
        }
    }

    // newest file first
    private static File[] listFilesByExtension(String extension) {
        File dir = new File(logDir);
        File[] files = dir.listFiles(new ExtensionFilter(extension));
        Arrays.sort(files, new Comparator<File>() {
            public final int compare(File a, File b) {
                // Comparing b to a puts the larger modification time, the newest file, at index 0,
                // which getLatestDump relies on.
                return Long.valueOf(b.lastModified()).compareTo(a.lastModified());
            }

        });

        return files;
    }

    /**
     * Fixed size of the zero-padded block that sendReport puts before a dump's bytes.
     */
    private static final int maxSignatureLength = 256;
    /**
     * Builds a zero-filled 256-byte block holding the header text cut to 256 characters. A
     * 40-character text fills bytes 0 to 39 and leaves 216 zero bytes. sendReport passes the
     * dump's file name as error.
     */
    private static byte[] buildDumpHeader(String error) {
        byte[] header = new byte[maxSignatureLength];
        Arrays.fill(header, (byte)0);

        String signature = "=TMJNICrashLog=:" + sdkVersion +
                ":" + deviceModel + ":" +
                (new Date()).toString() + ":";

        signature = signature + "\n" + error + "\n";
        if(signature.length() > maxSignatureLength) {
            signature = signature.substring(0, maxSignatureLength);
        }

        System.arraycopy(signature.getBytes(), 0, header, 0, signature.length());
        return header;
    }

    /**
     * Only the newest dump is a candidate. If it is empty or older than maxAgeMillis, every dump
     * is deleted and null is returned, so stale dumps never pile up.
     */
    private static File getLatestDump() {
        File[] files = null;

        try {
            if(null == logDir)
                return null;

            files = listFilesByExtension(dumpExtension);
            if(null == files || 0 == files.length)
                return null;

            File dumpFile = files[0];
            if(null == dumpFile)
                return null;

            if(!dumpFile.exists() || 0 == dumpFile.length()) {
                deleteFiles(files);
                return null;
            }

            if(dumpFile.lastModified() < (System.currentTimeMillis() - maxAgeMillis)) {
                deleteFiles(files);
                return null;
            }

            return dumpFile;
        } catch (Exception e) {
        }

        return null;
    }



    private static void deleteFiles(File[] files) {
        if(null == files)
            return;

        for(int i=0; i<files.length; i++) {
            files[i].delete();
        }
    }

    /**
     * Reads the whole file into one array, behind the 256-byte header when useHeader is set, and
     * uploads it under "CrashLogs" with the file name. The file is deleted only when
     * HttpUtils.uploadFile returns non-null. It returns false for a null file, an open or read
     * failure, an empty read or a failed upload.
     */
    static boolean sendReport(File file, boolean useHeader) {
        boolean sent = false;
        byte[] data = null;
        if(null == file)
            return sent;

        int headerSize = 0;
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(
                    new BufferedInputStream(
                            new FileInputStream(file)));
        } catch (Exception e) {
            return false;
        }

        try {
            int size = (int)file.length();

            if(useHeader) {
                // For a 1000-byte dump this gives a 1256-byte array, with the file's bytes
                // starting at offset 256.
                size += maxSignatureLength;
                headerSize = maxSignatureLength;
            }

            data = new byte[size];

            if(useHeader) {
                String name = file.getName();
                byte[] header = buildDumpHeader(name);
                System.arraycopy(header, 0, data, 0, maxSignatureLength);
            }

            int len = dis.read(data, headerSize, size - headerSize);
            dis.close();

            dis = null;

            // A zero-length file reads nothing, so nothing is uploaded and the method reports
            // false.
            if(len > 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("none", 1);

                if (null != HttpUtils.uploadFile(serverUrl, bundle, "CrashLogs", file.getName(), data)){
                    sent = true;
                    file.delete();
                }
            }

        } catch (Exception e) {
            sent = false;
            new StringBuilder("Exception sending report to server ..:").append(e.getMessage());

            if(null != dis) {
                try {
                    dis.close();
                } catch (Exception e2) {}
            }
        }

        return sent;
    }

    /**
     * Same file selection and thread start as sendPendingReports, without refreshing the device
     * model or SDK level.
     */
    private static void sendPendingReportsAsync() {
        long now = now();
        File crashFile = getCrashLogFile();
        File dmpFile = getLatestDump();

        if(null == crashFile && null == dmpFile)
            return;

        try {
            ReportSender sender = new ReportSender(crashFile, dmpFile);
            sender.start();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Writes the log before handing the crash to the previous handler, because that handler may
     * end the process; the listener is told last.
     */
    static final class CrashHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public final void uncaughtException(Thread thread, Throwable ex) {
            handleCrash(thread, ex);

            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }

            if(null != crashListener) {
                crashListener.onCrashLogsCompleted();
            }
        }
    }

    /**
     * onCrashLogs receives the signature, which is null for crashes not attributed to
     * packagePrefix, plus the message. It returns whether the log should be written.
     */
    public interface CrashLogListener {
        boolean onCrashLogs(String signature, String error);
        void onCrashLogsCompleted();
    }
}
