/*
 * Shows a full-screen splash with ads, then after a fixed delay opens one of three screens, chosen
 * from two stored string values, and finishes itself. The Handler field queues this delayed
 * routing, and onDestroy removes anything still queued, so leaving the splash early cancels the
 * jump.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.selviren.cash.money.couponcodes.R;

import unnamed.AdsHelper;
import unnamed.AppConstants;
import unnamed.CommonUtils;

public class Invovay_Rewardable_Splesh_Activity extends AppCompatActivity {

    /**
     * 5000 milliseconds, so routing runs five seconds after onCreate posts it.
     */
    private final int splashDelayMillis = 5000;

    /** Runs the delayed routing; its callback is removed when the splash is destroyed. */
    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.invovay_rewardable_splesh_activity);
        AdsHelper.showAds(Invovay_Rewardable_Splesh_Activity.this);

        // After the delay, open the welcome, login or main screen depending on the stored values
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing first-launch value reads as the empty default, so a fresh install goes
                // to the welcome screen; the login value is checked only when the first-launch
                // value is set, and the main screen opens only when both are non-empty.
                if (CommonUtils.getString(Invovay_Rewardable_Splesh_Activity.this, AppConstants.firstTimeLaunchKey, "").equalsIgnoreCase("")) {

                    Intent intent = new Intent(Invovay_Rewardable_Splesh_Activity.this, Invovay_Rewardable_Welcome_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.invovay_rewardable_slide_from_right, R.anim.invovay_rewardable_slide_to_left);
                    // Finishing after each start removes the splash from the back stack, so Back
                    // does not return to it.
                    finish();

                } else if (CommonUtils.getString(Invovay_Rewardable_Splesh_Activity.this, AppConstants.loginKey, "").equalsIgnoreCase("")) {
                    Intent intent = new Intent(Invovay_Rewardable_Splesh_Activity.this, Invovay_Rewardable_Login_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.invovay_rewardable_slide_from_right, R.anim.invovay_rewardable_slide_to_left);
                    finish();

                } else {
                    Intent intent = new Intent(Invovay_Rewardable_Splesh_Activity.this, Invovay_Rewardable_MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.invovay_rewardable_slide_from_right, R.anim.invovay_rewardable_slide_to_left);
                    finish();
                }
            }
        }, splashDelayMillis);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The null token removes every pending callback and message on this handler, including the
        // routing runnable if it has not run yet.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
