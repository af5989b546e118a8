package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppConstants;
import unnamed.NetworkUtils;

/**
 * Each broadcast empties the three per-day video keys.
 */
public class Invovay_Rewardable_DateChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.saveString(context, AppConstants.watchVideoKey, "");
        NetworkUtils.saveString(context, AppConstants.brilliantVideoKey, "");
        NetworkUtils.saveString(context, AppConstants.coolVideoKey, "");
    }
}
