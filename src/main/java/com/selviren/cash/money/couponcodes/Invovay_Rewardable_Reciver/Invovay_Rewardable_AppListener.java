/*
 * Reads a package name from the scheme-specific part of the broadcast's data URI, stores it with
 * its label in applist, and compares it with the saved last offered package. A match sets
 * appInstalledKey to "true", posts a notification that opens the main activity, and adds
 * lastPointKey to earnCoinKey. AlarmReceiver later empties applist and resets the install keys.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_MainActivity;
import com.selviren.cash.money.couponcodes.R;

import unnamed.AppConstants;
import unnamed.AppListDatabaseHelper;
import unnamed.CommonUtils;

/**
 * Records each package from the broadcast in applist; when it matches the last offered package, it
 * notifies and adds lastPointKey to the earned total.
 */
public class Invovay_Rewardable_AppListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // For a URI such as package:com.example.app, this yields com.example.app. A broadcast
        // without data throws here.
        String pkgName = intent.getData().getEncodedSchemeSpecificPart();
        AppListDatabaseHelper dbHelper = new AppListDatabaseHelper(context);
        ContentValues values = new ContentValues();
        // The empty-string prefix makes sure the value is a String; getAppName returns "" when the
        // package can't be found.
        values.put("app_name", "" + getAppName(context, pkgName));
        values.put("package", pkgName);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert("applist", null, values);
        db.close();
        // The comparison ignores case. When nothing has been saved, the default "" matches no real
        // package name.
        if (CommonUtils.getString(context, AppConstants.lastPackageKey, "").equalsIgnoreCase(pkgName)) {
            CommonUtils.saveString(context, AppConstants.appInstalledKey, "true");
            Intent msgIntent = new Intent(context, Invovay_Rewardable_MainActivity.class);
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The launcher icon is decoded only when a notification will actually be shown.
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            // Build notification
            NotificationCompat.Builder noti = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(largeIcon)
                    .setContentTitle("Earn Point")
                    .setContentText("You have earn +" + CommonUtils.getString(context, AppConstants.lastPointKey, "") + " point")
                    .setContentIntent(pIntent).setAutoCancel(true);
            noti.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            long[] pattern = {1000, 1000};
            noti.setVibrate(pattern);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification id 0 is also used by the lucky wheel receiver, so either one replaces
            // the other.
            notificationManager.notify(0, noti.build());
            // Both values are parsed as ints, so a saved value that is empty or not numeric throws
            // NumberFormatException here; for example, a saved 150 plus a last point of 25 stores
            // "175".
            int totalEarningCoins = Integer.parseInt(CommonUtils.getString(context, AppConstants.earnCoinKey, "0")) + Integer.parseInt(CommonUtils.getString(context, AppConstants.lastPointKey, "0"));
            CommonUtils.saveString(context, AppConstants.earnCoinKey, String.valueOf(totalEarningCoins));
        }
    }

    private static String getAppName(Context context, String appPackageName) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing package yields an empty name, and the failed lookup is only logged, so the
        // receiver keeps going.
        String applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : "");

        return applicationName;

    }
}
