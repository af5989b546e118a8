/*
 * Ends a one-hour window whose start time is saved in preferences. On boot, when
 * threeXTimezoneValueKey is "1", it re-enables itself and schedules a repeating alarm that sends
 * broadcasts back to this receiver. Each broadcast compares the start time saved under
 * threeXTimezoneKey with the current time. Once at least one whole hour has passed, it clears both
 * keys, posts a notification that opens the main activity, disables itself and cancels the alarm.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_MainActivity;
import com.selviren.cash.money.couponcodes.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppConstants;
import unnamed.CommonUtils;

public class Invovay_Rewardable_Alarmreciver3xPoints extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Exceptions here, such as a null action on the alarm's own broadcasts, are swallowed so
        // the time check below still runs.
        try {
            if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
                if (CommonUtils.getString(context, AppConstants.threeXTimezoneValueKey, "").equalsIgnoreCase("1")) {
                    ComponentName receiver = new ComponentName(context, Invovay_Rewardable_Alarmreciver3xPoints.class);
                    PackageManager pm = context.getPackageManager();
                    // Enables the component before scheduling so that the alarm's broadcasts can
                    // reach it.
                    pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Intent alarmIntent = new Intent(context, Invovay_Rewardable_Alarmreciver3xPoints.class);
                    PendingIntent pintent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
                    // Repeats every 1000 ms starting now; request code 0 with an intent naming
                    // this class matches the PendingIntent cancelled below.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000, pintent);
                }
            }
        } catch (Exception ex) {
        }
        Calendar c = Calendar.getInstance();
        // The current time is formatted and then reparsed in the same pattern, so both dates lose
        // their milliseconds and use the same default timezone as the saved value.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());

        String oldTimezone = CommonUtils.getString(context, AppConstants.threeXTimezoneKey, "");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            // An empty or malformed saved value makes parse throw, and the catch only logs it, so
            // nothing happens until a start time is saved.
            Date d1 = simpleDateFormat.parse(oldTimezone);
            Date d2 = simpleDateFormat.parse(formattedDate);

            long differenceInMilliSeconds = d2.getTime() - d1.getTime();
            // Integer division gives whole hours: 59 minutes gives 0 and 61 minutes gives 1, so
            // the window closes at the first broadcast an hour or more after the saved time.
            long differenceInHours = differenceInMilliSeconds / (60 * 60 * 1000);
            if (differenceInHours >= 1) {
                // Once both keys are cleared, later broadcasts fail to parse, and a reboot no
                // longer rearms the alarm because the value is no longer "1".
                CommonUtils.saveString(context, AppConstants.threeXTimezoneValueKey, "");
                CommonUtils.saveString(context, AppConstants.threeXTimezoneKey, "");
                Intent msgIntent = new Intent(context, Invovay_Rewardable_MainActivity.class);
                PendingIntent pIntent = PendingIntent.getActivity(context, 0, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Build notification
                NotificationCompat.Builder noti = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(context.getResources().getString(R.string.threexpointstitle)).setContentText(context.getResources().getString(R.string.threexpointsdescription)).setContentIntent(pIntent).setAutoCancel(true);
                noti.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                long[] pattern = { 1000, 1000 };
                noti.setVibrate(pattern);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Notification id 12 is also used by DailyRewards, so each replaces the other if
                // both are showing.
                notificationManager.notify(12, noti.build());
                ComponentName receiver = new ComponentName(context, Invovay_Rewardable_Alarmreciver3xPoints.class);
                PackageManager pm = context.getPackageManager();
                // A disabled component receives no further broadcasts, including BOOT_COMPLETED,
                // until it is enabled again.
                pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(PendingIntent.getBroadcast(context, 0, new Intent(context, Invovay_Rewardable_Alarmreciver3xPoints.class), 0));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
