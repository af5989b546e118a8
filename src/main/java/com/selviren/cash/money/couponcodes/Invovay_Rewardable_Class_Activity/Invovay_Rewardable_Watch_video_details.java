/*
 * Runs one of three once-a-day rewarded-video offers, chosen by the "VIDEO" extra, which fixes the
 * preference key, point amount and title for the whole screen. A tap on the watch button must pass
 * a network check and the per-day key check before playRewardedVideo loads an ad. The ad listener
 * drives the rest: it shows the video once loaded and, on reward, adds the points to the stored
 * balance, sets the key to "1", refreshes the coin view and shows the earn dialog. The balance is
 * kept only as a string under earnCoinKey and is re-read in onResume.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzmb;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Constant_Data.Invovay_Rewardable_textview;
import com.selviren.cash.money.couponcodes.R;

import unnamed.AdRequest;
import unnamed.AppConstants;
import unnamed.CommonUtils;
import unnamed.ToastHelper;
import unnamed.VideoAd;
import unnamed.VideoAdListener;
import unnamed.VideoReward;

/**
 * One of the three once-a-day video offers, picked by the "VIDEO" extra (WATCH_VIDEO,
 * BRILLIANT_VIDEO or COOL_VIDEO). Watching the rewarded video to the end adds that offer's points
 * to the balance and marks the offer as done until the date-change receiver empties its key.
 */
public class Invovay_Rewardable_Watch_video_details extends AppCompatActivity {

    /**
     * Points per offer; onCreate copies the matching one into videoPoints, and that copy is what
     * onRewarded adds.
     */
    public static final int WATCH_VIDEO_POINTS = 20;
    public static final int BRILLIANT_VIDEO_POINTS = 30;
    public static final int COOL_VIDEO_POINTS = 40;

    Invovay_Rewardable_textview coinText;
    TextView videoTitleView;
    TextView watchVideoButton;
    /**
     * Reassigned by each play, which also sets a new listener on it.
     */
    VideoAd rewardedVideoAd;

    /**
     * The per-day key of this offer; empty means the video can still be watched today.
     */
    String videoKey;
    /**
     * Set once in onCreate together with videoKey and videoTitle; onRewarded and the earn dialog
     * both read it.
     */
    int videoPoints;
    String videoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why the layout is set only after both window
        // calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.invovay_rewardable_watch_video_details);

        coinText = (Invovay_Rewardable_textview) findViewById(R.id.tv_coin);
        videoTitleView = (TextView) findViewById(R.id.tv_video_title);
        watchVideoButton = (TextView) findViewById(R.id.tv_watch_video);

        // A missing or unknown extra is treated as the plain watch-video offer.
        String kind = getIntent().getStringExtra("VIDEO");
        // Putting the literal on the left keeps a null extra from throwing and sends it to the
        // else branch.
        if ("BRILLIANT_VIDEO".equals(kind)) {
            videoKey = AppConstants.brilliantVideoKey;
            videoPoints = BRILLIANT_VIDEO_POINTS;
            videoTitle = "Brilliant Video";
        } else if ("COOL_VIDEO".equals(kind)) {
            videoKey = AppConstants.coolVideoKey;
            videoPoints = COOL_VIDEO_POINTS;
            videoTitle = "Cool Video";
        } else {
            videoKey = AppConstants.watchVideoKey;
            videoPoints = WATCH_VIDEO_POINTS;
            videoTitle = "Watch Video";
        }
        videoTitleView.setText(videoTitle);

        watchVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked first, so offline taps only toast and never reach the daily-key check or
                // the ad request.
                if (!CommonUtils.isNetworkAvailable(Invovay_Rewardable_Watch_video_details.this)) {
                    ToastHelper.showToast(Invovay_Rewardable_Watch_video_details.this, "Please Check Your Internet Connection");
                } else if (CommonUtils.getString(Invovay_Rewardable_Watch_video_details.this, videoKey, "").equals("")) {
                    playRewardedVideo();
                } else {
                    ToastHelper.showToast(Invovay_Rewardable_Watch_video_details.this, "You have already watched this video today");
                }
            }
        });
    }

    private void playRewardedVideo() {
        // Not cancelable, so it stays until onAdLoaded, onAdError or onAdFailed dismisses it.
        CommonUtils.showProgress(this, "Please wait video is loading.....");
        rewardedVideoAd = zzmb.zziv().getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new VideoAdListener() {
            @Override
            public void onVideoCompleted() {

            }

            @Override
            public void onAdLoaded() {
                CommonUtils.dismissProgress();
                // Played as soon as it loads, with no further tap from the user.
                rewardedVideoAd.show();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onVideoStarted() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdError(int errorCode) {
                // Only the progress dialog is removed; unlike onAdFailed, no dialog is shown.
                CommonUtils.dismissProgress();
            }

            @Override
            public void onRewarded(VideoReward reward) {
                // Reads the stored string balance with "0" as default, so the first reward starts
                // from zero; for example, 120 stored plus a Brilliant video gives 120 + 30 = 150,
                // written back as "150".
                int point = Integer.parseInt(CommonUtils.getString(Invovay_Rewardable_Watch_video_details.this, AppConstants.earnCoinKey, "0"));
                point = point + videoPoints;
                CommonUtils.saveString(Invovay_Rewardable_Watch_video_details.this, AppConstants.earnCoinKey, String.valueOf(point));
                // Marks this offer as watched; the date-change receiver empties the key again.
                CommonUtils.saveString(Invovay_Rewardable_Watch_video_details.this, videoKey, "1");
                // Runs after the save, so the coin view shows the new total read back from the
                // preferences, which apply() updates in memory at once.
                showBalance();
                showEarnPointsDialog();
            }

            @Override
            public void onAdFailed() {
                CommonUtils.dismissProgress();
                final Dialog dialog = new Dialog(Invovay_Rewardable_Watch_video_details.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Set on the window attributes before show, so the dialog animates in with
                // DialogAnimation_2.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                dialog.setContentView(R.layout.invovay_rewardable_dialog_video_ad_faild);
                TextView okButton = (TextView) dialog.findViewById(R.id.tv_okay);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        rewardedVideoAd.loadAd(AppConstants.rewardedAdUnitId, new AdRequest.Builder().build());
    }

    private void showEarnPointsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.setContentView(R.layout.invovay_rewardable_dialog_earn_points);
        // Back and outside taps do nothing; only the OK button dismisses it.
        dialog.setCancelable(false);
        TextView title = (TextView) dialog.findViewById(R.id.tv_title_dialog);
        // For the Cool offer, for example, the title reads "Cool Video", two line breaks, then
        // "Congratulation".
        title.setText(videoTitle + "\n\nCongratulation");
        TextView earnPointView = (TextView) dialog.findViewById(R.id.tv_earn_point);
        earnPointView.setText("You Have Earn +" + videoPoints + " Point");
        TextView okBtn = (TextView) dialog.findViewById(R.id.tv_okay);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showBalance() {
        // Shows the raw stored string, or "0" when nothing is saved, above a second line reading
        // Coins.
        coinText.setText(CommonUtils.getString(this, AppConstants.earnCoinKey, "0") + "\nCoins");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and the balance is re-read here too, so coins changed on other
        // screens show on return.
        coinText.setStroke(3, Color.parseColor("#ffffff"), Paint.Join.BEVEL, 2);
        showBalance();
    }
}
