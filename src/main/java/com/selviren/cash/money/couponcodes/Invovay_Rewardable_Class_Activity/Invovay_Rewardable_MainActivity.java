/*
 * Runs the app's main dashboard screen, which grants and displays coins. onCreate shows a splash,
 * inflates the layout, sends every tile's taps to the single onClick switch, and on first launch
 * opens a one-time invitation-code dialog. Every reward path reads the coin total stored under
 * AppConstants.earnCoinKey as a decimal string, adds its points, writes it back and redraws
 * coinText; onResume redraws it with a "Coins" label. The daily reward and the 3x points video are
 * rate-limited by a pair of stored keys: a flag (empty means the reward is available) and a
 * "MM/dd/yyyy HH:mm:ss" timestamp, both written only when the user confirms the reward dialog.
 * Confirming also enables a receiver and schedules a repeating alarm to it; the other tiles check
 * the network and then start other activities.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzmb;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Constant_Data.Invovay_Rewardable_textview;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver.Invovay_Rewardable_Alarmreciver3xPoints;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver.Invovay_Rewardable_DailyRewards;
import com.selviren.cash.money.couponcodes.R;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AdRequest;
import unnamed.AppConstants;
import unnamed.CommonUtils;
import unnamed.ToastHelper;
import unnamed.VideoAd;
import unnamed.VideoAdListener;
import unnamed.VideoReward;

/**
 * Holds no state beyond view references, the shared launch intent and the rewarded video instance;
 * all persistent state goes through CommonUtils string storage.
 */
public class Invovay_Rewardable_MainActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Each of these tiles, and redeemGiftCardView, is bound in onCreate with this activity as
     * listener, so onClick tells them apart only by view id.
     */
    ImageView rateUsView, dailyRewardsView, hotOfferView, supperOfferView, threeXPointsOfferView, brilliantOfferView, coolOfferView, luckySpinView, inviteFriendsView, watchVideoOfferView, diamondOfferView;
    TextView redeemGiftCardView;
    /**
     * Reused by every tile that opens an activity; each case overwrites it before calling
     * startActivity, so no extras carry over between taps.
     */
    Intent launchIntent;
    /**
     * Shows the coin total; written by the invitation, daily and video reward paths and by
     * onResume.
     */
    Invovay_Rewardable_textview coinText;
    /**
     * Set to this in onCreate so the anonymous listeners below can reach the activity and cast it
     * back for ToastHelper.
     */
    Context context;
    /**
     * Kept as a field rather than a local because onAdLoaded, which runs later inside the
     * listener, calls show() on the instance that loadAd was called on.
     */
    VideoAd rewardedVideoAd;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both window changes are made before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Called before setContentView and configured with the app's name, launcher logo and
        // portrait orientation, taken from resources.
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.OCEAN)
                        .setAppName(getResources().getString(R.string.app_name))
                        .setLogo(R.drawable.invovay_rewardable_ic_launcher)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT));
        setContentView(R.layout.invovay_rewardable_dashboard);

        context = this;


        rateUsView = (ImageView) findViewById(R.id.iv_rateus);
        dailyRewardsView = (ImageView) findViewById(R.id.iv_daily_rewards);
        hotOfferView = (ImageView) findViewById(R.id.iv_hot_offer);
        supperOfferView = (ImageView) findViewById(R.id.iv_supper_offer);
        threeXPointsOfferView = (ImageView) findViewById(R.id.iv_3xpoints_offer);
        brilliantOfferView = (ImageView) findViewById(R.id.iv_brilliant_offer);
        coolOfferView = (ImageView) findViewById(R.id.iv_cool_offer);
        luckySpinView = (ImageView) findViewById(R.id.iv_lucky_spin);
        inviteFriendsView = (ImageView) findViewById(R.id.iv_invitefriends);
        watchVideoOfferView = (ImageView) findViewById(R.id.iv_watch_video_offer);
        diamondOfferView = (ImageView) findViewById(R.id.iv_diamond_offer);
        redeemGiftCardView = (TextView) findViewById(R.id.tv_redeem_giftcard);


        // Looked up as the project's own text view type because onResume calls its setStroke
        // method, which a plain TextView lacks.
        coinText = (Invovay_Rewardable_textview) findViewById(R.id.tv_coin);

        // Registering this one listener for all twelve views means any new tile also needs a
        // matching case in onClick, or its taps do nothing.
        rateUsView.setOnClickListener(this);
        dailyRewardsView.setOnClickListener(this);
        hotOfferView.setOnClickListener(this);
        supperOfferView.setOnClickListener(this);
        threeXPointsOfferView.setOnClickListener(this);
        brilliantOfferView.setOnClickListener(this);
        coolOfferView.setOnClickListener(this);
        luckySpinView.setOnClickListener(this);
        inviteFriendsView.setOnClickListener(this);
        watchVideoOfferView.setOnClickListener(this);
        diamondOfferView.setOnClickListener(this);
        redeemGiftCardView.setOnClickListener(this);


        // First launch: ask for an invitation code
        if (CommonUtils.getString(Invovay_Rewardable_MainActivity.this, AppConstants.firstTimeLaunchKey, "").equalsIgnoreCase(""))
        {
            // Not cancelable, so back or an outside tap cannot close it. The first-launch key is
            // saved only from Skip or a correct code, so if the app is closed while the dialog is
            // open it appears again on the next launch.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.invovay_rewardable_refeel_code);
            dialog.setCancelable(false);
            // The custom font is loaded from assets each time the dialog is built and applied only
            // to the code input field.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "gomarice_gogono_cocoa_mochi.ttf");
            final EditText codeInput = (EditText) dialog.findViewById(R.id.et_referral_code);
            codeInput.setTypeface(typeface);
            TextView skip = (TextView) dialog.findViewById(R.id.tv_skip);
            TextView enter = (TextView) dialog.findViewById(R.id.tv_enter);

            skip.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    dialog.dismiss();
                    // Any non-empty value makes the emptiness check above fail, so after Skip the
                    // dialog never returns and no invitation points can be claimed later.
                    CommonUtils.saveString(context, AppConstants.firstTimeLaunchKey, "1");
                }
            });

            enter.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    // After trimming, blank input gets the same toast as a wrong code, and the
                    // dialog stays open in both cases.
                    if (codeInput.getText().toString().trim().equalsIgnoreCase(""))
                    {

                        ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Enter Correct Code");
                    } else
                    {
                        String invitation_code = getResources().getString(R.string.invitation_code);
                        // The match is exact and case-sensitive against the string resource, after
                        // trimming only the user's input.
                        if (codeInput.getText().toString().trim().equals(invitation_code))
                        {
                            dialog.dismiss();
                            // The stored total is parsed as an int, with "0" passed as the
                            // default. If it is stored as 120, the new total is 120 plus
                            // invitationCodePoints, written back as a string.
                            int point = Integer.parseInt(CommonUtils.getString(context, AppConstants.earnCoinKey, "0"));
                            point = point + AppConstants.invitationCodePoints;

                            CommonUtils.saveString(context, AppConstants.earnCoinKey, String.valueOf(point));
                            // Shows the bare number; the "\nCoins" suffix returns only when
                            // onResume next rewrites the view.
                            coinText.setText("" + CommonUtils.getString(Invovay_Rewardable_MainActivity.this, AppConstants.earnCoinKey, "0"));
                            // This confirmation dialog only informs the user; its OK button just
                            // dismisses it, because the points were saved a few lines above.
                            final Dialog dialog2 = new Dialog(context);
                            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                            dialog2.setContentView(R.layout.invovay_rewardable_dialog_earn_points);
                            TextView earnPointView = (TextView) dialog2.findViewById(R.id.tv_earn_point);
                            earnPointView.setText("You have earn +" + AppConstants.invitationCodePoints + " point");
                            TextView okBtn = (TextView) dialog2.findViewById(R.id.tv_okay);
                            okBtn.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    dialog2.dismiss();
                                }
                            });
                            dialog2.show();
                            // Saved after the reward is granted and the confirmation is shown, so
                            // a correct code ends the first-launch prompt just as Skip does.
                            CommonUtils.saveString(context, AppConstants.firstTimeLaunchKey, "1");
                        } else
                        {
                            ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Enter Correct Code");
                        }
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onClick(View view)
    {
        // Every case first calls CommonUtils.isNetworkAvailable and shows the same internet toast
        // when it fails, so no tile acts while offline.
        switch (view.getId())
        {
            case R.id.iv_daily_rewards:
                if (CommonUtils.isNetworkAvailable(this))
                {
                    // An empty flag means no claim is on record, so the reward is granted at once.
                    // The timestamp is read only when the flag is set.
                    if (CommonUtils.getString(Invovay_Rewardable_MainActivity.this, AppConstants.dailyRewardsTimezoneValueKey, "").equalsIgnoreCase(""))
                    {
                        showDailyRewardDialog();
                    } else
                    {
                        String currenttime = getCurrentDateTime();
                        String prevtime = CommonUtils.getString(Invovay_Rewardable_MainActivity.this, AppConstants.dailyRewardsTimezoneKey, "");


                        // The pattern must match getCurrentDateTime. If the stored timestamp is
                        // empty or malformed, parse throws, the outer catch only prints the stack
                        // trace, and the tap shows nothing.
                        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                        try
                        {
                            Date date1 = format.parse(prevtime);
                            Date date2 = format.parse(currenttime);

                            // Elapsed milliseconds are split into whole days plus the remaining
                            // hours, minutes and seconds. For example, a claim stored at 10:00:00
                            // and a tap at 15:30:20 the same day give 19,820,000 ms, which is 0
                            // days, 5 hours, 30 minutes and 20 seconds.
                            long difference = date2.getTime() - date1.getTime();
                            long diffSeconds = difference / 1000 % 60;
                            long diffMinutes = difference / (60 * 1000) % 60;
                            long diffHours = difference / (60 * 60 * 1000) % 24;
                            long diffDays = difference / (24 * 60 * 60 * 1000);
                            // Written to standard output only; diffDays is used nowhere else, and
                            // the other three parts feed the countdown below.
                            System.out.print(diffDays + " days, ");
                            System.out.print(diffHours + " hours, ");
                            System.out.print(diffMinutes + " minutes, ");
                            System.out.print(diffSeconds + " seconds.");

                            // At 86,400,000 ms or more, both keys are cleared so the state matches
                            // a first claim, then the reward is granted at once. The return skips
                            // the countdown dialog.
                            if (difference >= (24 * 60 * 60 * 1000))
                            {
                                CommonUtils.saveString(this, AppConstants.dailyRewardsTimezoneValueKey, "");
                                CommonUtils.saveString(this, AppConstants.dailyRewardsTimezoneKey, "");
                                showDailyRewardDialog();
                                return;
                            }

                            // Inside the 24 hour window, the earn-points layout is reused to show
                            // the time remaining instead of a reward.
                            final Dialog openDialog = new Dialog(this);
                            openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            openDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                            openDialog.setContentView(R.layout.invovay_rewardable_dialog_earn_points);
                            TextView title = (TextView) openDialog.findViewById(R.id.tv_title_dialog);
                            title.setText("Time Left");
                            TextView earnPointView = (TextView) openDialog.findViewById(R.id.tv_earn_point);
                            // Builds an unpadded elapsed time such as "5:30:20". SimpleDateFormat
                            // is lenient by default, so single-digit fields still parse.
                            String a = diffHours + ":" + diffMinutes + ":" + diffSeconds;
                            SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
                            try
                            {
                                // Remaining time until the next daily reward
                                Date date3 = format1.parse(a);
                                // Leniently parsed as the end of the parsed base day. Both values
                                // share that base, so the difference is simply 24 hours minus the
                                // elapsed time, for example 24:00:00 minus 5:30:20 gives 18:29:40.
                                Date date4 = format1.parse("24:00:00");
                                long differenceTime = date4.getTime() - date3.getTime();
                                long diffSeconds2 = differenceTime / 1000 % 60;
                                long diffMinutes2 = differenceTime / (60 * 1000) % 60;
                                long diffHours2 = differenceTime / (60 * 60 * 1000) % 24;
                                // Displayed unpadded with spaced colons, for example "18 : 29 :
                                // 40".
                                earnPointView.setText(diffHours2 + " : " + diffMinutes2 + " : " + diffSeconds2);
                            } catch (Exception e)
                            {
                                // A parse failure here still lets the dialog open, showing
                                // whatever text the layout defines for tv_earn_point.
                                e.printStackTrace();
                            }

                            // The button is relabelled because the layout is shared with the
                            // reward dialogs. Pressing it only dismisses, so the stored keys stay
                            // unchanged.
                            TextView okBtn = (TextView) openDialog.findViewById(R.id.tv_okay);
                            okBtn.setText("OK");
                            okBtn.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    openDialog.dismiss();

                                }
                            });
                            openDialog.show();

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }


                    }
                } else
                {
                    ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Check Your Internet Connection");
                }
                break;
            case R.id.iv_3xpoints_offer:
                if (CommonUtils.isNetworkAvailable(this))
                {
                    // Mirrors the daily reward branch with the threeX keys, except that an empty
                    // flag opens the video prompt instead of granting points directly.
                    if (CommonUtils.getString(Invovay_Rewardable_MainActivity.this, AppConstants.threeXTimezoneValueKey, "").equalsIgnoreCase(""))
                    {
                        showWatchVideoDialog();
                    } else
                    {
                        String currenttime = getCurrentDateTime();
                        String prevtime = CommonUtils.getString(Invovay_Rewardable_MainActivity.this, AppConstants.threeXTimezoneKey, "");


                        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                        try
                        {
                            Date date1 = format.parse(prevtime);
                            Date date2 = format.parse(currenttime);

                            long difference = date2.getTime() - date1.getTime();
                            long diffSeconds = difference / 1000 % 60;
                            long diffMinutes = difference / (60 * 1000) % 60;
                            // Unlike the daily branch, hours are not reduced modulo 24, so this is
                            // the total number of whole hours elapsed.
                            long diffHours = difference / (60 * 60 * 1000);

                            // The cooldown is one hour. With 0:45:10 elapsed, the countdown below
                            // is 01:00:00 minus 0:45:10, shown as "0 : 14 : 50".
                            if (diffHours >= 1)
                            {
                                // Clearing both keys before showing the prompt means the cooldown
                                // only restarts once a new video reward is confirmed.
                                CommonUtils.saveString(this, AppConstants.threeXTimezoneValueKey, "");
                                CommonUtils.saveString(this, AppConstants.threeXTimezoneKey, "");
                                showWatchVideoDialog();
                                return;
                            }

                            final Dialog openDialog = new Dialog(this);
                            openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            openDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                            openDialog.setContentView(R.layout.invovay_rewardable_dialog_earn_points);
                            TextView title = (TextView) openDialog.findViewById(R.id.tv_title_dialog);
                            title.setText("Time Left");
                            TextView earnPointView = (TextView) openDialog.findViewById(R.id.tv_earn_point);
                            String a = diffHours + ":" + diffMinutes + ":" + diffSeconds;
                            SimpleDateFormat format1 = new SimpleDateFormat("HH:mm:ss");
                            try
                            {
                                // Remaining time until the next 3x points video
                                Date date3 = format1.parse(a);
                                // The same lenient HH:mm:ss parsing as the daily countdown, with a
                                // one hour target instead of twenty-four.
                                Date date4 = format1.parse("01:00:00");
                                long differenceTime = date4.getTime() - date3.getTime();
                                long diffSeconds2 = differenceTime / 1000 % 60;
                                long diffMinutes2 = differenceTime / (60 * 1000) % 60;
                                long diffHours2 = differenceTime / (60 * 60 * 1000) % 24;
                                earnPointView.setText(diffHours2 + " : " + diffMinutes2 + " : " + diffSeconds2);
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            TextView okBtn = (TextView) openDialog.findViewById(R.id.tv_okay);
                            okBtn.setText("OK");
                            okBtn.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    openDialog.dismiss();

                                }
                            });
                            openDialog.show();

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                } else
                {
                    ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Check Your Internet Connection");
                }
                break;
            // Opens the rating link with an ACTION_VIEW intent. If no activity accepts it
            // directly, the same intent is retried through a system chooser titled "Rate us".
            case R.id.iv_rateus:
                if (CommonUtils.isNetworkAvailable(this))
                {
                    try
                    {
                        Intent intent_back = new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/rate"));
                        startActivity(intent_back);
                    } catch (ActivityNotFoundException anfe)
                    {
                        Intent intent_back = new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/rate"));
                        startActivity(Intent.createChooser(intent_back, "Rate us"));
                    }
                } else
                {
                    ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Check Your Internet Connection");
                }
                break;
            // The hot, supper and diamond tiles all call openOffer with the same "hotoffers"
            // parameter, so they open identical screens.
            case R.id.iv_hot_offer:
                if (CommonUtils.isNetworkAvailable(this))
                {
                    openOffer("hotoffers");
                } else
                {
                    ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Check Your Internet Connection");
                }
                break;
            case R.id.iv_supper_offer:
                if (CommonUtils.isNetworkAvailable(this))
                {
                    openOffer("hotoffers");
                } else
                {
                    ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Check Your Internet Connection");
                }
                break;
            case R.id.iv_brilliant_offer:
                if (CommonUtils.isNetworkAvailable(this))
                {
                    // The brilliant, cool and watch-video tiles open the same details activity and
                    // differ only in the "VIDEO" extra value.
                    launchIntent = new Intent(Invovay_Rewardable_MainActivity.this, Invovay_Rewardable_Watch_video_details.class);
                    launchIntent.putExtra("VIDEO", "BRILLIANT_VIDEO");
                    startActivity(launchIntent);
                    overridePendingTransition(R.anim.invovay_rewardable_slide_from_right, R.anim.invovay_rewardable_slide_to_left);
                } else
                {
                    ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Check Your Internet Connection");
                }
                break;
            case R.id.iv_cool_offer:
                if (CommonUtils.isNetworkAvailable(this))
                {
                    launchIntent = new Intent(Invovay_Rewardable_MainActivity.this, Invovay_Rewardable_Watch_video_details.class);
                    launchIntent.putExtra("VIDEO", "COOL_VIDEO");
                    startActivity(launchIntent);
                    overridePendingTransition(R.anim.invovay_rewardable_slide_from_right, R.anim.invovay_rewardable_slide_to_left);
                } else
                {
                    ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Check Your Internet Connection");
                }
                break;
            case R.id.iv_invitefriends:
                if (CommonUtils.isNetworkAvailable(this))
                {
                    // Invite and redeem tiles pass no extras; everything else they need comes from
                    // the target activity itself.
                    launchIntent = new Intent(Invovay_Rewardable_MainActivity.this, Invovay_Rewardable_Invite_Friends.class);
                    startActivity(launchIntent);
                    overridePendingTransition(R.anim.invovay_rewardable_slide_from_right, R.anim.invovay_rewardable_slide_to_left);
                } else
                {
                    ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Check Your Internet Connection");
                }
                break;
            case R.id.iv_lucky_spin:
                if (CommonUtils.isNetworkAvailable(this))
                {
                    launchIntent = new Intent(Invovay_Rewardable_MainActivity.this, Invovay_Rewardable_WheelActivity.class);
                    // context holds this activity, so starting through it matches the other cases,
                    // and the transition override still applies.
                    context.startActivity(launchIntent);
                    overridePendingTransition(R.anim.invovay_rewardable_slide_from_right, R.anim.invovay_rewardable_slide_to_left);
                } else
                {
                    ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Check Your Internet Connection");
                }
                break;
            case R.id.iv_watch_video_offer:
                if (CommonUtils.isNetworkAvailable(this))
                {
                    launchIntent = new Intent(Invovay_Rewardable_MainActivity.this, Invovay_Rewardable_Watch_video_details.class);
                    launchIntent.putExtra("VIDEO", "WATCH_VIDEO");
                    startActivity(launchIntent);
                    overridePendingTransition(R.anim.invovay_rewardable_slide_from_right, R.anim.invovay_rewardable_slide_to_left);
                } else
                {
                    ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Check Your Internet Connection");
                }
                break;
            case R.id.iv_diamond_offer:
                if (CommonUtils.isNetworkAvailable(this))
                {
                    openOffer("hotoffers");
                } else
                {
                    ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Check Your Internet Connection");
                }
                break;
            case R.id.tv_redeem_giftcard:
                if (CommonUtils.isNetworkAvailable(this))
                {
                    launchIntent = new Intent(Invovay_Rewardable_MainActivity.this, Invovay_Rewardable_Reddem_Gift_Card_Activity.class);
                    startActivity(launchIntent);
                    overridePendingTransition(R.anim.invovay_rewardable_slide_from_right, R.anim.invovay_rewardable_slide_to_left);
                } else
                {
                    ToastHelper.showToast((Invovay_Rewardable_MainActivity) context, "Please Check Your Internet Connection");
                }
                break;
        }
    }

    /**
     * Passes the offer type under AppConstants.paramKey. overridePendingTransition is called right
     * after startActivity, which is when Android applies the slide animation.
     */
    private void openOffer(String param)
    {
        Intent openOfferIntent = new Intent(this, Invovay_Rewardable_Offer_Activity.class);
        openOfferIntent.putExtra(AppConstants.paramKey, param);
        startActivity(openOfferIntent);
        overridePendingTransition(R.anim.invovay_rewardable_slide_from_right, R.anim.invovay_rewardable_slide_to_left);
    }

    /**
     * Shows a prompt naming the threeXVideoPoints reward. Only its OK button starts loading a
     * rewarded video, and only the video's onRewarded callback grants coins.
     */
    private void showWatchVideoDialog()
    {
        final Dialog openDialog = new Dialog(this);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        openDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        openDialog.setContentView(R.layout.invovay_rewardable_dialog_watch_video);
        TextView earnPointView = (TextView) openDialog.findViewById(R.id.tv_earn_point);
        earnPointView.setText("Watch Video Completed and Earn +" + AppConstants.threeXVideoPoints + " point");
        TextView okBtn = (TextView) openDialog.findViewById(R.id.tv_okay);
        okBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                openDialog.dismiss();
                // This progress indicator is dismissed only in onAdLoaded and onAdFailed.
                CommonUtils.showProgress(Invovay_Rewardable_MainActivity.this,  "Please wait video is loading.....");
               // The instance is stored in the field before loadAd and before the listener is set,
               // so the callbacks can call show on this same object.
               rewardedVideoAd = zzmb.zziv().getRewardedVideoAdInstance(Invovay_Rewardable_MainActivity.this);
               rewardedVideoAd.loadAd(AppConstants.bannerAdUnitId,new AdRequest.Builder().build());
               rewardedVideoAd.setRewardedVideoAdListener(new VideoAdListener()
                {
                    @Override
                    public void onVideoCompleted()
                    {

                    }

                    // Shows the video as soon as it loads, after removing the progress indicator
                    // so it does not sit over the ad.
                    @Override
                    public void onAdLoaded()
                    {
                        CommonUtils.dismissProgress();
                        rewardedVideoAd.show();
                    }

                    @Override
                    public void onAdOpened()
                    {

                    }

                    @Override
                    public void onVideoStarted()
                    {

                    }

                    @Override
                    public void onAdClosed()
                    {

                    }

                    @Override
                    public void onAdError(int errorCode)
                    {

                    }

                    // Coins are added the same way as in the other reward paths, but the one hour
                    // cooldown is not recorded until the user presses OK on the dialog below.
                    @Override
                    public void onRewarded(VideoReward reward)
                    {
                        int point = Integer.parseInt(CommonUtils.getString(Invovay_Rewardable_MainActivity.this, AppConstants.earnCoinKey, "0"));
                        point = point + AppConstants.threeXVideoPoints;

                        CommonUtils.saveString(Invovay_Rewardable_MainActivity.this, AppConstants.earnCoinKey, String.valueOf(point));
                        coinText.setText("" + CommonUtils.getString(Invovay_Rewardable_MainActivity.this, AppConstants.earnCoinKey, "0"));
                        final Dialog openDialog2 = new Dialog(Invovay_Rewardable_MainActivity.this);
                        openDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        openDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        openDialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                        openDialog2.setContentView(R.layout.invovay_rewardable_dialog_earn_points);
                        // Not cancelable, so the only way to close it is the OK button, which
                        // records the cooldown.
                        openDialog2.setCancelable(false);
                        TextView earnPointView2 = (TextView) openDialog2.findViewById(R.id.tv_earn_point);
                        earnPointView2.setText("You Have Earn +" + AppConstants.threeXVideoPoints + " Point");
                        TextView okBtn = (TextView) openDialog2.findViewById(R.id.tv_okay);
                        okBtn.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                String currenttime = getCurrentDateTime();
                                // These are the flag and timestamp that the iv_3xpoints_offer case
                                // reads to decide between the prompt and the countdown.
                                CommonUtils.saveString(Invovay_Rewardable_MainActivity.this, AppConstants.threeXTimezoneValueKey, "1");
                                CommonUtils.saveString(Invovay_Rewardable_MainActivity.this, AppConstants.threeXTimezoneKey, currenttime);

                                // Enables the receiver component before scheduling, so the alarm's
                                // broadcast can reach it. DONT_KILL_APP keeps the process running
                                // while the component state changes.
                                ComponentName receiver = new ComponentName(context, Invovay_Rewardable_Alarmreciver3xPoints.class);
                                PackageManager pm = context.getPackageManager();
                                pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                Intent intent = new Intent(getApplicationContext(), Invovay_Rewardable_Alarmreciver3xPoints.class);
                                // getBroadcast with an equal intent and request code returns the
                                // same PendingIntent, so confirming again replaces the earlier
                                // alarm instead of adding another. The daily path targets a
                                // different receiver class, so the two alarms never replace each
                                // other.
                                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
                                // The first trigger is now and the requested repeat interval is
                                // 1000 ms, with RTC_WAKEUP waking the device. From API 19 onward
                                // Android treats repeating alarms as inexact, so real intervals
                                // can be longer.
                                am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000, pendingIntent);
                                openDialog2.dismiss();
                            }
                        });

                        openDialog2.show();
                    }

                    // A failed load removes the progress indicator and shows a failure dialog. No
                    // coins are added and neither threeX key is written, so the tile stays
                    // available.
                    @Override
                    public void onAdFailed()
                    {
                        CommonUtils.dismissProgress();
                        final Dialog openDialog = new Dialog(Invovay_Rewardable_MainActivity.this);
                        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        openDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                        openDialog.setContentView(R.layout.invovay_rewardable_dialog_video_ad_faild);

                        TextView okButton = (TextView) openDialog.findViewById(R.id.tv_okay);
                        okButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                openDialog.dismiss();
                            }
                        });
                        openDialog.show();
                    }
                });
            }
        });
        openDialog.show();
    }


    /**
     * Static because it does no instance work. It formats the local time as two-digit month and
     * day, a four-digit year and a 24-hour clock; onClick parses stored values with this same
     * pattern, so the two must stay identical.
     */
    static String getCurrentDateTime()
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        return sdf.format(cal.getTime());
    }

    /**
     * Coins are added and saved as soon as this runs, before the user presses anything. The 24
     * hour cooldown starts only when OK is pressed.
     */
    private void showDailyRewardDialog()
    {
        int point = Integer.parseInt(CommonUtils.getString(Invovay_Rewardable_MainActivity.this, AppConstants.earnCoinKey, "0"));
        point = point + AppConstants.dailyRewardPoints;

        CommonUtils.saveString(Invovay_Rewardable_MainActivity.this, AppConstants.earnCoinKey, String.valueOf(point));
        coinText.setText("" + CommonUtils.getString(Invovay_Rewardable_MainActivity.this, AppConstants.earnCoinKey, "0"));
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        // Not cancelable, so the dialog closes only through OK, which records the claim time and
        // schedules the alarm.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.invovay_rewardable_dialog_earn_points);
        TextView title = (TextView) dialog.findViewById(R.id.tv_title_dialog);
        // The title is replaced because the layout is shared with the countdown and invitation
        // dialogs.
        title.setText("Daily Rewards\n\nCongratulation");
        TextView earnPointView = (TextView) dialog.findViewById(R.id.tv_earn_point);
        earnPointView.setText("You Have Earn +" + AppConstants.dailyRewardPoints + " Point");
        TextView okBtn = (TextView) dialog.findViewById(R.id.tv_okay);
        okBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String currenttime = getCurrentDateTime();
                // A flag of "1" with the current timestamp is what makes the iv_daily_rewards case
                // show the countdown until 24 hours have passed.
                CommonUtils.saveString(Invovay_Rewardable_MainActivity.this, AppConstants.dailyRewardsTimezoneValueKey, "1");
                CommonUtils.saveString(Invovay_Rewardable_MainActivity.this, AppConstants.dailyRewardsTimezoneKey, currenttime);

                // Same enable-then-schedule order as the video path, aimed at the daily rewards
                // receiver with its own PendingIntent.
                ComponentName receiver = new ComponentName(context, Invovay_Rewardable_DailyRewards.class);
                PackageManager pm = context.getPackageManager();
                pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent i = new Intent(getApplicationContext(), Invovay_Rewardable_DailyRewards.class);
                PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, i, 0);
                // Fires from now with a requested 1000 ms repeat. Because the PendingIntent
                // matches any earlier one, a new claim replaces the previous daily alarm.
                am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000, pi);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both lifecycle overrides only delegate to the superclass; no ad or dialog cleanup happens
     * here.
     */
    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Runs on every return to the screen, so any change to earnCoinKey made while another activity
     * was in front shows up here.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // The stroke is reapplied, with a white colour, every time the text is rewritten on
        // resume.
        coinText.setStroke(3f, Color.parseColor("#ffffff"), Paint.Join.BEVEL, 2.0f);
        // Shows the stored total with "Coins" on a second line. The reward paths above write only
        // the number, so the label appears again after the next resume.
        coinText.setText(CommonUtils.getString(this, AppConstants.earnCoinKey, "0") + "\nCoins");
    }


}
