/*
 * Schedules an alarm broadcast through AlarmManager and, each time it arrives, starts a stored
 * activity intent, but only if a named process is not among the running app processes. setAlarm
 * stores the process name and intent in static fields and registers one dynamic instance of this
 * receiver for the alarm action. onReceive later reads those fields, so it does nothing until
 * setAlarm has stored both values.
 */
package com.galvolia.api;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

public final class AlarmReceiver extends BroadcastReceiver {
    public static final String TAG = "GalvoliaAlarmReceiver";
    private static final String ALARM_ACTION = "com.galvolia.api.alarm";
    private static AlarmManager alarmManager = null;
    private static AlarmReceiver receiver = null;
    private static String processName = null;
    private static Intent alarmIntent = null;

    /**
     * Scans the running app processes in order and returns true on the first exact, case-sensitive
     * name match. It returns false when nothing matches.
     */
    private static boolean isProcessRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
        for (int i = 0; i < runningProcesses.size(); i++) {
            if (runningProcesses.get(i).processName.equals(processName))
                return true;
        }

        return false;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null)
            return;

        String action = intent.getAction();
        if(!action.equals(ALARM_ACTION))
            return;


        // Both values come only from setAlarm. Without them there is no process to check and no
        // intent to start.
        if(null == processName || null == alarmIntent)
            return;


        // start the intent only when the process is not running
        if (!isProcessRunning(context, processName)) {
             if(null != alarmIntent)
                 context.startActivity(alarmIntent);
        }
    }

    /**
     * The second argument is the delay before the first alarm, in seconds. The interval argument
     * is the repeat period, in seconds, and zero or below gives a one-shot alarm. For example,
     * second=5 and interval=60 fire at now+5000 ms and then every 60000 ms. A null process or
     * intent keeps the value stored by an earlier call.
     */
    private static void setAlarm(final Context context, final String process, final Intent intent, int second, int interval){
        if(null != process)
            processName = process;

        if(null != intent)
            alarmIntent = intent;

        // The receiver is static, so it is registered once and later calls reuse it.
        if(null == receiver) {
            receiver = new AlarmReceiver();
            context.registerReceiver(receiver, new IntentFilter(ALARM_ACTION));
        }

        // The broadcast that fires the alarm. Same action and request code 0 give the same
        // PendingIntent, so a new alarm replaces the previous one.
        Intent triggerIntent = new Intent(ALARM_ACTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,triggerIntent,0);
        AlarmManager manager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        if(interval > 0) {
            // RTC_WAKEUP times are wall-clock milliseconds and wake the device when they fire.
            manager.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis() + second * 1000, interval*1000,pendingIntent);
        }
        else {
            manager.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis() + second * 1000,pendingIntent);
        }

    }
}
