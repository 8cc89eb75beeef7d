package com.galvolia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

/**
 * Follows the screen and the device's idle mode: when the screen comes on or the device leaves
 * idle mode, the foreground state is synced on; when the screen goes off or the device goes idle,
 * off. init registers it at run time, since screen broadcasts reach only registered receivers;
 * runInBackground enables its manifest entry.
 */
public class GenericReceiver extends BroadcastReceiver {
    private static GenericReceiver registered = null;

    public static synchronized void init(Context context) {
        if (null != registered)
            return;

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        if (Build.VERSION.SDK_INT >= 23)
            filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);

        registered = new GenericReceiver();
        context.getApplicationContext().registerReceiver(registered, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent)
            return;

        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            Galvolia.syncForegroundStateOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            Galvolia.syncForegroundStateOff();
        } else if (Build.VERSION.SDK_INT >= 23 && PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(action)) {
            if (DeviceUtils.isDeviceIdle(context))
                Galvolia.syncForegroundStateOff();
            else
                Galvolia.syncForegroundStateOn();
        }
    }
}
