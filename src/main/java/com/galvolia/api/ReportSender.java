/*
 * Uploads the crash log, then the dump only if the log succeeded or was absent, and clears all
 * crash files when every upload succeeds; any exception ends the thread quietly.
 */
package com.galvolia.api;

import java.io.File;

final class ReportSender extends Thread {

    final File logFile;
    final File dumpFile;

    ReportSender(File l, File d) {
        logFile = l;
        dumpFile = d;
    }

    public final void run() {
        try {
            boolean sent = true;

            if (null != logFile)
                sent = CrashLogger.sendReport(logFile, false);

            if (sent && null != dumpFile) {
                sent = CrashLogger.sendReport(dumpFile, true);
            }

            if(sent) {
                CrashLogger.clearCrashLogs();
            }

        } catch (Exception e) {
        }
    }
}
