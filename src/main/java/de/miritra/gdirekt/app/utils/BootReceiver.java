package de.miritra.gdirekt.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.miritra.gdirekt.app.MainApplication;

import javax.inject.Inject;

/**
 * Alarms do not survive a reboot, so the reminder for the next appointment is set again. AlarmUtils
 * enables this receiver only while a reminder is set.
 */
public class BootReceiver extends BroadcastReceiver {
    @Inject
    AlarmUtils mAlarmUtils;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            ((MainApplication) context.getApplicationContext()).component().inject(this);
            mAlarmUtils.updateAlarm();
        }
    }
}
