/*
 * Receives network-change and crash-log callbacks and keeps one static SomeListener, which
 * setListener replaces and getListener returns for every instance.
 */
package com.galvolia.api;

public class GalvoliaCore implements NetworkStateReceiver.NetworkListener, CrashLogger.CrashLogListener {

    @Override
    public void onNetworkChanged(int connectionType, String networkName, int ipaddress, int gateway) {

    }

    /**
     * Callback pair stored in mListener; both methods receive the Galvolia message parameters.
     */
    public interface SomeListener {
        public boolean GalvoliaCore_onMessage(Galvolia.MessageParams params, byte[] data);
        public void GalvoliaCore_onActivity(Galvolia.MessageParams params, int activity);
    };

    /**
     * Static, so setListener replaces the listener for every GalvoliaCore instance. Passing null
     * clears it.
     */
    private static SomeListener mListener = null;
    public static void setListener(SomeListener myListener) {
        mListener = myListener;
    }

    public SomeListener getListener() {
        return mListener;
    }

    @Override
    public boolean onCrashLogs(String signature, String logs) {
        return false;
    }

    @Override
    public void onCrashLogsCompleted() {

    }

}
