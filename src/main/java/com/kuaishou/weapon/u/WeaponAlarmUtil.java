package com.kuaishou.weapon.u;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.kuaishou.weapon.gp.AlarmRequestCodes;
import com.kuaishou.weapon.gp.ErrorLogger;
import com.kuaishou.weapon.gp.ThreadRunner;

public class WeaponAlarmUtil {
    /**
     * AlarmManager matches PendingIntents by action, data, package and request code, and ignores
     * extras. Every field set below must therefore equal what setRTCAlarm uses, or nothing is
     * cancelled.
     */
    public static void cancelRTCAlarm(final Context context, final String action) {
        try {
            final AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            final Intent intent = new Intent(action);
            intent.setData(Uri.parse("env://"));
            intent.setPackage(context.getPackageName());
            // Apps that target Android 12 (S) or later must state mutability when they create a
            // PendingIntent, so FLAG_IMMUTABLE is added only for them. FLAG_UPDATE_CURRENT reuses
            // a matching PendingIntent that already exists instead of creating another.
            int flags = context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S ?
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                    PendingIntent.FLAG_UPDATE_CURRENT;
            final PendingIntent pIndent = PendingIntent.getBroadcast(context,
                    Integer.valueOf(AlarmRequestCodes.REQUEST_CODE).intValue(), intent,
                    flags);
            mAlarmManager.cancel(pIndent);
        } catch (Throwable e1) {
            ErrorLogger.report();
        }
    }

    /**
     * The trigger time is computed when the deferred task runs, so with milliseconds = 60000 the
     * alarm is due about 66 s after this call: a 6 s post delay plus 60 s. A null milliseconds
     * fails on unboxing inside the task and is dropped silently.
     */
    public static void setRTCAlarm(final Context context, final String action, final Long milliseconds) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThreadRunner.prepare();
                    ThreadRunner.execute(new Runnable() {
                        public void run() {
                            try {
                                AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                Intent intent = new Intent(action);
                                intent.setData(Uri.parse("env://"));
                                intent.setPackage(context.getPackageName());
                                int flags = context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S ?
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                                        PendingIntent.FLAG_UPDATE_CURRENT;
                                PendingIntent pIndent = PendingIntent.getBroadcast(context,
                                        Integer.valueOf(AlarmRequestCodes.REQUEST_CODE), intent,
                                        flags);
                                try {
                                    // Any earlier alarm with this PendingIntent is cleared first.
                                    // A failure here is ignored so the new alarm is still set.
                                    mAlarmManager.cancel(pIndent);
                                } catch (Throwable e1) {
                                }

                                // RTC uses wall-clock time and does not wake a sleeping device, so
                                // delivery can wait until the device is next awake.
                                mAlarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + milliseconds, pIndent);
                            } catch (Throwable e1) {
                            }
                        }
                    });
                }
            }, 6 * 1000);
        } catch (Throwable e) {
            // Only errors raised while posting the task reach ErrorLogger; errors inside the
            // deferred task are swallowed.
            ErrorLogger.report();
        }
    }
}
