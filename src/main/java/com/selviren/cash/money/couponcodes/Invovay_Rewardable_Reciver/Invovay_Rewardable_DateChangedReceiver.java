/*
 * On each broadcast, clears the saved watchVideoKey, brilliantVideoKey and coolVideoKey values so
 * that all three start empty again.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppConstants;
import unnamed.CommonUtils;

public class Invovay_Rewardable_DateChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonUtils.saveString(context, AppConstants.watchVideoKey, "");
        CommonUtils.saveString(context, AppConstants.brilliantVideoKey, "");
        CommonUtils.saveString(context, AppConstants.coolVideoKey, "");
    }
}
