/*
 * On any broadcast, clears the saved install flag and last offered package and deletes every row
 * of the applist table, resetting the state that AppListener fills in.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import unnamed.AppConstants;
import unnamed.AppListDatabaseHelper;
import unnamed.CommonUtils;

public class Invovay_Rewardable_AlarmReceiver extends BroadcastReceiver {

    SQLiteDatabase database;
    AppListDatabaseHelper dbHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonUtils.saveString(context, AppConstants.appInstalledKey, "false");
        CommonUtils.saveString(context, AppConstants.lastPackageKey, "");
        dbHelper = new AppListDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null where clause and null arguments delete all rows.
        db.delete("applist", null, null);
        dbHelper.close();
    }
}
