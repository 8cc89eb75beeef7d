/*
 * Long-running service that holds the shared Galvolia instance. Callers can get it through the
 * static getApi or by binding and calling LocalBinder.getService, which only works in the same
 * process. onStartCommand asks the system to recreate the service after it is killed. onDestroy
 * builds its broadcast from the intent given to setRestartIntent, so that intent must be set
 * before the service is destroyed.
 */
package com.galvolia.api;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Keeps the Galvolia instance in a static field and schedules a restart broadcast whenever the
 * service is destroyed.
 */
public class GalvoliaService extends Service {
    public static final String TAG = "GalvoliaService";
    /**
     * Static, so the instance survives across service objects and can be read without binding. The
     * setApi instance method writes this shared field.
     */
    private static Galvolia mApi = null;
    private static Intent mRestartIntent = null;

    private PendingIntent mAlarmIntent;
    private AlarmManager mAlarmManager;

    private final IBinder mBinder = new LocalBinder();

    public void setApi(Galvolia api) {
        mApi = api;
    }

    public static Galvolia getApi() {
        return mApi;
    }

    public static void setRestartIntent(Intent intent) {
        mRestartIntent = intent;
    }


    public static final class RestartReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if(null == intent)
                return;

            intent.getExtras();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // schedule the restart intent shortly after the service goes away; from Android 12 a
        // PendingIntent must say whether it is mutable
        PendingIntent restartServicePendingIntent = PendingIntent.getBroadcast(this, 0, mRestartIntent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmService = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // Fires 2000 ms after destruction on the wall clock, waking the device if needed.
        alarmService.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2000, restartServicePendingIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after it is killed. The redelivered
        // intent may be null, and it is ignored here anyway.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public final class LocalBinder extends Binder {
        public final GalvoliaService getService() {
            return GalvoliaService.this;
        }
    }
}
