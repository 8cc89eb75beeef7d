package com.galvolia.api;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Screen and device facts that init hands to the native layer. The caller fills the display
     * fields; the device and OS fields are known here.
     */
    public static final class DisplayInfo {
        public int width = 0;
        public int height = 0;
        public float xdpi = 0;
        public float ydpi = 0;
        public int densityDpi = 0;
        public String packageName = null;
        public String deviceModel = Build.MODEL;
        public String[] osName = {"Android"};
        public String[] osVersion = {Build.VERSION.RELEASE};
    }

    /**
     * Doze mode exists from API 23; before that a device is never idle.
     */
    public static boolean isDeviceIdle(Context context) {
        if (null == context || Build.VERSION.SDK_INT < 23)
            return false;

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return null != pm && pm.isDeviceIdleMode();
    }

    /**
     * Never null. The crash report header separates fields with ':' and lines with newlines, so
     * both become spaces.
     */
    public static String sanitize(String s) {
        if (null == s)
            return "";
        return s.replaceAll("[:\\r\\n\\t]", " ").trim();
    }
}
