/*
 * Ends a one-day wait whose start time is saved in preferences. On boot, when
 * dailyRewardsTimezoneValueKey is "1", it schedules a repeating alarm that sends broadcasts back
 * to this receiver. Each broadcast parses the start time saved under dailyRewardsTimezoneKey, and
 * once a full day has passed it clears both keys, posts a notification that opens the main
 * activity, disables the receiver and cancels that alarm. Unlike the 3x points receiver, it
 * doesn't re-enable its own component on boot.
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

public class Invovay_Rewardable_DailyRewards extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Swallows failures such as a null action on the alarm's broadcasts, so the day check
        // below runs for every broadcast.
        try {
            if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
                if (CommonUtils.getString(context, AppConstants.dailyRewardsTimezoneValueKey, "").equalsIgnoreCase("1")) {
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Intent alarmIntent = new Intent(context, Invovay_Rewardable_DailyRewards.class);
                    PendingIntent pintent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
                    // Fires every 1000 ms. Request code 0 with an intent naming this class matches
                    // the PendingIntent cancelled below, so that cancel removes this alarm.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000, pintent);
                }
            }
        } catch (Exception ex) {
        }
        Calendar c = Calendar.getInstance();
        // Formatting and then reparsing in the saved pattern drops milliseconds and keeps both
        // dates in the same default timezone.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());

        String oldTimezone = CommonUtils.getString(context, AppConstants.dailyRewardsTimezoneKey, "");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            // An empty or malformed saved value throws here and is only logged, so nothing happens
            // until a start time exists.
            Date d1 = simpleDateFormat.parse(oldTimezone);
            Date d2 = simpleDateFormat.parse(formattedDate);
            long differenceInMilliSeconds = d2.getTime() - d1.getTime();
            // Whole days at 86,400,000 ms each: 23h59m gives 0 and 25h gives 1.
            long differenceInDays = differenceInMilliSeconds / (24 * 60 * 60 * 1000);
            if (differenceInDays >= 1) {
                // Once both keys are cleared, later broadcasts fail to parse and a reboot no
                // longer schedules the alarm.
                CommonUtils.saveString(context, AppConstants.dailyRewardsTimezoneValueKey, "");
                CommonUtils.saveString(context, AppConstants.dailyRewardsTimezoneKey, "");
                Intent msgIntent = new Intent(context, Invovay_Rewardable_MainActivity.class);
                PendingIntent pIntent = PendingIntent.getActivity(context, 0, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Build notification
                NotificationCompat.Builder noti = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(context.getResources().getString(R.string.dailyrewardsvideo)).setContentText(context.getResources().getString(R.string.dailyrewardsvideodescription)).setContentIntent(pIntent).setAutoCancel(true);
                noti.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                long[] pattern = {1000, 1000};
                noti.setVibrate(pattern);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Id 12 is the same one the 3x points receiver uses, so these two notifications
                // replace each other.
                notificationManager.notify(12, noti.build());
                ComponentName receiver = new ComponentName(context, Invovay_Rewardable_DailyRewards.class);
                PackageManager pm = context.getPackageManager();
                // Disabled, the receiver gets no further broadcasts, including BOOT_COMPLETED,
                // until it is enabled again.
                pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(PendingIntent.getBroadcast(context, 0, new Intent(context, Invovay_Rewardable_DailyRewards.class), 0));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
