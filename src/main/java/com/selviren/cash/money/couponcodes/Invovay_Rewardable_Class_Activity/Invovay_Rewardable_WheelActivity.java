/*
 * Runs a prize wheel screen that credits coins and meters free spins through values stored as
 * strings by CommonUtils. onCreate builds twelve numeric prizes and hands them to the wheel view.
 * It also wires the play button, which picks a random index and asks the wheel to spin. The
 * wheel's selection callback credits the matching prize through addPoints and bumps the stored try
 * count. When a spin completes with the stored count already at 2 or more, the callback records a
 * timestamp and starts a receiver alarm; later taps compare that timestamp with now and either
 * reset the count after four hours or show the time left. State lives in stored keys rather than
 * fields, so it survives restarts.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.zzmb;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Constant_Data.Invovay_Rewardable_textview;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver.Invovay_Rewardable_LuckyWheel_Reciver;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_lukcywheel.Invovay_Rewardable_LuckyWheelView;
import com.selviren.cash.money.couponcodes.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import unnamed.AdError;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdsHelper;
import unnamed.AppConstants;
import unnamed.CommonUtils;
import unnamed.Prize;
import unnamed.RewardedAd;
import unnamed.RewardedAdListener;
import unnamed.ToastHelper;

public class Invovay_Rewardable_WheelActivity extends AppCompatActivity
{

    Invovay_Rewardable_LuckyWheelView wheelView;
    TextView playButton;
    Invovay_Rewardable_textview coinLabel;
    /**
     * Set to 1 or 2 on each play tap; the round count in onCreate uses a local of the same name,
     * not this field.
     */
    int spinResult;
    Context context;
    /**
     * List order fixes each prize's index: 0 is "5" and 11 is "175", for the wheel and for the
     * selection callback.
     */
    List<Prize> prizes = new ArrayList<>();
    AdView adView;
    TextView triesLabel;
    /**
     * Scratch copy only; the stored luckyCountKey string is the value every check reads.
     */
    int triesUsed=0;
    /**
     * Kept in a field so the load listener can call show on the same instance once loading
     * finishes.
     */
    RewardedAd rewardedAd;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.invovay_rewardable_lucky_wheel);
        AdsHelper.prepareAds();
        AdsHelper.showAds(this);
        coinLabel = (Invovay_Rewardable_textview) findViewById(R.id.tv_coin);
        triesLabel = (TextView) findViewById(R.id.tv_count);
        context = this;
        wheelView = (Invovay_Rewardable_LuckyWheelView) findViewById(R.id.luckyWheel);

        // The wheel calls this when a spin finishes, passing the index it landed on; it is the
        // only place that increments the stored try count.
        wheelView.setLuckyRoundItemSelectedListener(new Invovay_Rewardable_LuckyWheelView.LuckyRoundItemSelectedListener()
        {
            @Override
            public void onItemSelected(int index)
            {

                // Runs before the increment below, so it fires when the third spin of a cycle
                // completes: counts go 0→1, 1→2, then 2 triggers and becomes 3. A non-numeric
                // stored value would throw NumberFormatException here.
                if(Integer.parseInt(CommonUtils.getString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey,"0"))>=2)
                {
                    // Free tries used up: remember when the cooldown started and enable the receiver
                    Calendar calendar = Calendar.getInstance();
                    // The play button parses this text back with the same pattern, so the two
                    // patterns must stay identical.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                    String dateString = simpleDateFormat.format(calendar.getTime());
                    // Any non-empty value here makes the play button take the cooldown path
                    // instead of spinning.
                    CommonUtils.saveString(Invovay_Rewardable_WheelActivity.this,AppConstants.luckyWheelTimezoneValueKey,"1");
                    CommonUtils.saveString(Invovay_Rewardable_WheelActivity.this,AppConstants.luckyWheelTimezoneKey,dateString);
                    // DONT_KILL_APP keeps the running process alive while the receiver's enabled
                    // state changes.
                    context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, Invovay_Rewardable_LuckyWheel_Reciver.class),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

                    AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                    Intent intent = new Intent(getApplicationContext(), Invovay_Rewardable_LuckyWheel_Reciver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
                    // First delivery is immediate, then every 1000 ms; the PendingIntent uses
                    // request code 0 and flags 0, so a later call with the same intent replaces
                    // this alarm rather than adding a second one.
                    alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),1000, pendingIntent);
                }

                // An in-range index is treated as 1-based: index 1 credits prizes[0] ("5") and
                // index 12 credits prizes[11] ("175"). Index 0 falls to the else branch and
                // credits prizes[0].
                if (null != prizes && (index - 1) >= 0 && (index - 1) < prizes.size()) {
                    // Labels are parsed as integers, so every prize label must stay numeric.
                    addPoints(Integer.parseInt(prizes.get(index - 1).label));
                    // Read, add one, write back; the label then shows 3 minus the count, so a
                    // stored "1" displays "FREE TRIES :2".
                    triesUsed = Integer.parseInt(CommonUtils.getString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey,"0"));
                    triesUsed = triesUsed+1;
                    CommonUtils.saveString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey,""+triesUsed);
                    triesLabel.setText("FREE TRIES :"+(3-Integer.parseInt(CommonUtils.getString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey,"0"))));

                }else {
                    // Same credit-and-count steps as above, but using the index directly.
                    addPoints(Integer.parseInt(prizes.get(index).label));
                    triesUsed = Integer.parseInt(CommonUtils.getString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey,"0"));
                    triesUsed = triesUsed+1;
                    CommonUtils.saveString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey,""+triesUsed);
                    triesLabel.setText("FREE TRIES :"+(3-Integer.parseInt(CommonUtils.getString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey,"0"))));
                }
            }
        });

        playButton = (TextView) findViewById(R.id.tv_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offline taps only show a toast; neither the wheel nor any stored value changes.
                if(CommonUtils.isNetworkAvailable(Invovay_Rewardable_WheelActivity.this))
                {

                    // An empty value key means no cooldown has been recorded, so the spin proceeds
                    // at once.
                    if(CommonUtils.getString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyWheelTimezoneValueKey,"").equalsIgnoreCase(""))
                    {
                        // Picks 0 to 11 from the twelve-entry list; the result comes back later
                        // through the selection callback.
                        int index = new Random().nextInt(prizes.size());
                        Random random = new Random();
                        spinResult = random.nextInt(2) + 1;
                        wheelView.spinTo(index);

                    }else {

                        // Both times go through the same pattern, so each is cut to whole seconds
                        // before subtracting; a parse failure lands in the outer catch and the tap
                        // does nothing.
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                        String dateString = simpleDateFormat.format(calendar.getTime());
                        String savedTimezone = CommonUtils.getString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyWheelTimezoneKey, "");
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                        try
                        {
                            Date d2 = simpleDateFormat1.parse(savedTimezone);
                            Date d1 = simpleDateFormat1.parse(dateString);

                            // Example: 9,000,000 ms elapsed gives 0 seconds, 30 minutes, 2 hours,
                            // 0 days.
                            long diff = d1.getTime() - d2.getTime();
                            long diffSeconds = diff / 1000 % 60;
                            long diffMinutes = diff / (60 * 1000) % 60;
                            long diffHours = diff / (60 * 60 * 1000) % 24;
                            long diffDays = diff / (24 * 60 * 60 * 1000);

                            // Printed to standard output only; nothing on screen uses these lines.
                            System.out.print(diffDays + " days, ");
                            System.out.print(diffHours + " hours, ");
                            System.out.print(diffMinutes + " minutes, ");
                            System.out.print(diffSeconds + " seconds.");


                            // diffHours is the remainder within a day, so the day check is needed:
                            // 25 hours gives diffHours 1 but diffDays 1 and passes, while 3:59:59
                            // fails and shows the dialog.
                            if (diffHours >= 4 || diffDays >= 1)
                            {
                                // Clearing all three keys sends the next tap down the empty-value
                                // path and restores three free tries.
                                CommonUtils.saveString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey, "0");
                                CommonUtils.saveString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyWheelTimezoneValueKey, "");
                                CommonUtils.saveString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyWheelTimezoneKey, "");

                                // Checked again because the reset has already happened; an offline
                                // result keeps the reset but skips the spin.
                                if (CommonUtils.isNetworkAvailable(Invovay_Rewardable_WheelActivity.this))
                                {
                                    int index = new Random().nextInt(prizes.size());
                                    Random random = new Random();
                                    spinResult = random.nextInt(2) + 1;
                                    wheelView.spinTo(index);

                                }
                                else
                                {
                                    ToastHelper.showToast(((Invovay_Rewardable_WheelActivity) context), "Please Check Your Internet Connection");
                                }

                            }else {

                                // Reuses the earn-points layout with the title changed to show the
                                // remaining wait.
                                final Dialog dialog = new Dialog(Invovay_Rewardable_WheelActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                        android.graphics.Color.TRANSPARENT));
                                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                dialog.setContentView(R.layout.invovay_rewardable_dialog_earn_points);

                                TextView textView = (TextView) dialog.findViewById(R.id.tv_title_dialog);
                                textView.setText("Time Left");

                                TextView mTextView = (TextView) dialog.findViewById(R.id.tv_earn_point);
                                // Time left is computed by parsing both clock strings on the same
                                // base day: elapsed "2:30:0" against "04:00:00" gives 1 h 30 m,
                                // shown as "1 : 30 : 0".
                                String targetTime = "04:00:00";
                                final String currentTime = diffHours +":"+diffMinutes+":"+diffSeconds;
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                                try
                                {
                                    Date date1 = sdf.parse(currentTime);
                                    Date date2 = sdf.parse(targetTime);

                                    long difference = date2.getTime() - date1.getTime();

                                    long diffSeconds1 = difference / 1000 % 60;
                                    long diffMinutes1 = difference / (60 * 1000) % 60;
                                    long diffHours1 = difference / (60 * 60 * 1000) % 24;
                                    mTextView.setText(diffHours1+ " : " +diffMinutes1+ " : " +diffSeconds1);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                // OK only closes the dialog; the cooldown keeps running until four
                                // hours pass.
                                TextView okay = (TextView) dialog.findViewById(R.id.tv_okay);
                                okay.setText("OK");
                                okay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else
                {
                    ToastHelper.showToast(((Invovay_Rewardable_WheelActivity) context), "Please Check Your Internet Connection");
                }


            }
        });

        // Colors are stored as raw ARGB ints as given; some values repeat on different prizes.
        Prize mprize = new Prize();
        mprize.label = "5";
        mprize.color = -2162573;
        prizes.add(mprize);

        mprize = new Prize();
        mprize.label = "10";
        mprize.color = -16176252;
        prizes.add(mprize);

        mprize = new Prize();
        mprize.label = "15";
        mprize.color = -15439155;
        prizes.add(mprize);

        mprize = new Prize();
        mprize.label = "20";
        mprize.color = -15364033;
        prizes.add(mprize);

        mprize = new Prize();
        mprize.label = "30";
        mprize.color = -7290574;
        prizes.add(mprize);

        mprize = new Prize();
        mprize.label = "50";
        mprize.color = -70090;
        prizes.add(mprize);


        mprize = new Prize();
        mprize.label = "75";
        mprize.color = -747995;
        prizes.add(mprize);

        mprize = new Prize();
        mprize.label = "100";
        mprize.color = -1090017;
        prizes.add(mprize);

        mprize = new Prize();
        mprize.label = "110";
        mprize.color = -70090;
        prizes.add(mprize);

        mprize = new Prize();
        mprize.label = "120";
        mprize.color = -7290574;
        prizes.add(mprize);

        mprize = new Prize();
        mprize.label = "130";
        mprize.color = -15364033;
        prizes.add(mprize);

        mprize = new Prize();
        mprize.label = "175";
        mprize.color = -15439155;
        prizes.add(mprize);

        // Called after all twelve entries are added, so the wheel draws the full list.
        wheelView.setData(prizes);
        Random random = new Random();
        // Local round count from 5 to 14, handed to the wheel.
        int spinResult = random.nextInt(10) + 5;
        wheelView.setRound(spinResult);

        // The container must be a RelativeLayout; any other view type makes this cast throw.
        View rootLayout = findViewById(R.id.adMobView);
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConstants.bannerAdUnitId);
        ((RelativeLayout) rootLayout).addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.a(adRequest);
        // Initial label from the stored count; with no key stored it reads "0" and shows "FREE
        // TRIES :3".
        triesLabel.setText("FREE TRIES :"+(3-Integer.parseInt(CommonUtils.getString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey,"0"))));
    }


    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }

        super.onPause();
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.c();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();

        // Coin text is reread from storage on every resume, so a stored "40" shows as "40" above
        // "Coins".
        coinLabel.setStroke(3, Color.parseColor("#ffffff"), Paint.Join.BEVEL, 2);
        coinLabel.setText(CommonUtils.getString(this,AppConstants.earnCoinKey,"0") + "\nCoins");
    }

    /**
     * Reads the stored coin total, adds the prize and writes it back as text: "40" plus 15 stores
     * "55". It then shows a dialog whose OK button may start an ad, chosen by the try count.
     */
    public final void addPoints(int points)
    {
        int point = Integer.parseInt(CommonUtils.getString(this,AppConstants.earnCoinKey,"0"));
        point = point+points;
        CommonUtils.saveString(this,AppConstants.earnCoinKey, String.valueOf(point));
        final Dialog dialog = new Dialog(Invovay_Rewardable_WheelActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        dialog.setContentView(R.layout.invovay_rewardable_dialog_earn_points);
        // Not cancelable, so only the OK button below can close it and run the ad choice.
        dialog.setCancelable(false);

        TextView mTextView = (TextView) dialog.findViewById(R.id.tv_earn_point);
        mTextView.setText("You have earn +" + points + " point");
        // Unlike onResume, this sets only the number, without the "Coins" line.
        coinLabel.setText("" +CommonUtils.getString(this,AppConstants.earnCoinKey,"0"));
        // Runs before the caller increments, so this shows the older count, and the caller's label
        // update replaces it right after.
        triesLabel.setText("FREE TRIES :"+(3-Integer.parseInt(CommonUtils.getString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey,"0"))));
        TextView textView = (TextView) dialog.findViewById(R.id.tv_okay);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // By the time OK is tapped the caller has already incremented, so the count here
                // is 1, 2 or 3 after the first, second or third spin; any other value only
                // dismisses.
                if(CommonUtils.getString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey,"0").equalsIgnoreCase("1"))
                {
                    // The progress indicator is dismissed in both the received and the failed
                    // callbacks, so it never stays up after a load result.
                    CommonUtils.showProgress(Invovay_Rewardable_WheelActivity.this,"Please wait..");
                    final StartAppAd startAppAd = new StartAppAd(Invovay_Rewardable_WheelActivity.this);
                    startAppAd.setVideoListener(new VideoListener() {
                        @Override
                        public void onVideoCompleted() {

                        }
                    });
                    // A rewarded video is requested and shown as soon as it arrives; the video
                    // listener above is empty, so finishing the video adds nothing.
                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,new AdEventListener()
                    {
                        @Override
                        public void onReceiveAd(Ad ad)
                        {
                            startAppAd.showAd();
                            CommonUtils.dismissProgress();
                        }
                        @Override
                        public void onFailedToReceiveAd(Ad ad)
                        {
                            CommonUtils.dismissProgress();
                        }
                    });

                }else if(CommonUtils.getString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey,"0").equalsIgnoreCase("2"))
                {
                    CommonUtils.showProgress(Invovay_Rewardable_WheelActivity.this,"Please wait");
                    rewardedAd = zzmb.zziv().getRewardedVideoAdInstance(Invovay_Rewardable_WheelActivity.this);
                    rewardedAd.loadAd(AppConstants.rewardedAdUnitId,
                            new AdRequest.Builder().build());
                    // onAdLoaded shows the video and onAdFailedToLoad only hides progress;
                    // onAdReward is empty, so watching credits no coins.
                    rewardedAd.setRewardedVideoAdListener(new RewardedAdListener()
                    {

                        @Override
                        public void onAdLoaded()
                        {
                            CommonUtils.dismissProgress();
                            rewardedAd.show();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void onAdStarted() {

                        }

                        @Override
                        public void onAdFailedToLoad(AdError adError) {
                            CommonUtils.dismissProgress();
                        }

                        @Override
                        public void onAdCompleted() {

                        }

                        @Override
                        public void onAdReward(int amount) {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                    });

                }else if(CommonUtils.getString(Invovay_Rewardable_WheelActivity.this, AppConstants.luckyCountKey,"0").equalsIgnoreCase("3"))
                {
                    // Same ad calls as onCreate, made after the third spin of a cycle.
                    AdsHelper.prepareAds();
                    AdsHelper.showAds(Invovay_Rewardable_WheelActivity.this);

                }

                // Runs for every branch right away, so the dialog closes while an ad may still be
                // loading.
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    protected void onStop() {
        // Only delegates to the superclass; nothing is saved here because every change is written
        // to storage as it happens.
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity as usual; the stored counts and the alarm are left as they are.
        super.onBackPressed();
    }
}
