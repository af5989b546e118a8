/*
 * Robolectric tests for the timed reward offers on the main screen: the daily reward, the 3x video
 * offer and three video offers that can each be claimed once per date. Each test opens the main
 * screen through main(), taps tiles and dialog buttons, and reads both the dialog text and the
 * coin total saved through CommonUtils. A timer counts as armed when its flag key holds "1" and
 * its time key holds a stamp. Tests move that stamp into the past with ago(), then fire the alarm
 * or broadcast straight to the receiver. They then expect both keys to be cleared and a
 * notification to be posted.
 */
package com.selviren.cash.money.couponcodes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.*;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver.*;
import com.google.android.gms.internal.ads.RewardedVideoAdInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppConstants;
import unnamed.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    /**
     * Both values are in milliseconds and ago() subtracts them from now; for example 24 * HOUR +
     * MIN is a stamp one minute past a full day.
     */
    static final long MIN = 60000, HOUR = 60 * MIN;
    /**
     * Every helper saves, reads and looks up system services through this one application object.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * The daily reward is credited once and then armed; a second tap shows the countdown dialog
     * and adds no coins. A stamp one minute past a day then expires the timer when the alarm
     * fires.
     */
    @Test
    public void dailyRewardCreditsOnceThenAlarmNotifiesAfterADay() throws Exception {
        Activity main = main();
        tap(main, R.id.iv_daily_rewards);
        assertEquals("You Have Earn +" + AppConstants.dailyRewardPoints + " Point", text(R.id.tv_earn_point));
        assertEquals("" + AppConstants.dailyRewardPoints, get(AppConstants.earnCoinKey));
        // The timer is checked only after the earned dialog is dismissed with Okay.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_okay));
        assertArmed(Invovay_Rewardable_DailyRewards.class, AppConstants.dailyRewardsTimezoneValueKey, AppConstants.dailyRewardsTimezoneKey);
        tap(main, R.id.iv_daily_rewards);
        assertEquals("Time Left", text(R.id.tv_title_dialog));
        assertEquals("" + AppConstants.dailyRewardPoints, get(AppConstants.earnCoinKey));
        // Backdating the saved stamp stands in for a day passing, because fireAlarm sends the
        // alarm's intent without moving the clock.
        put(AppConstants.dailyRewardsTimezoneKey, ago(24 * HOUR + MIN));
        fireAlarm();
        assertExpired(AppConstants.dailyRewardsTimezoneValueKey, AppConstants.dailyRewardsTimezoneKey, R.string.dailyrewardsvideo);
    }

    /**
     * Here the first tap opens an offer dialog, and its Okay starts the video. idle() lets the
     * reward callback run before the earned dialog is read. Expiry is checked at one hour plus one
     * minute.
     */
    @Test
    public void threeXVideoCreditsThenAlarmNotifiesAfterAnHour() throws Exception {
        Activity main = main();
        tap(main, R.id.iv_3xpoints_offer);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_okay));
        idle();
        assertEquals("You Have Earn +" + AppConstants.threeXVideoPoints + " Point", text(R.id.tv_earn_point));
        assertEquals("" + AppConstants.threeXVideoPoints, get(AppConstants.earnCoinKey));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_okay));
        assertArmed(Invovay_Rewardable_Alarmreciver3xPoints.class, AppConstants.threeXTimezoneValueKey, AppConstants.threeXTimezoneKey);
        tap(main, R.id.iv_3xpoints_offer);
        assertEquals("Time Left", text(R.id.tv_title_dialog));
        put(AppConstants.threeXTimezoneKey, ago(HOUR + MIN));
        fireAlarm();
        assertExpired(AppConstants.threeXTimezoneValueKey, AppConstants.threeXTimezoneKey, R.string.threexpointstitle);
    }

    @Test
    public void threeXVideoWithoutFillShowsTheFailureAndNoProgress() {
        Activity main = main();
        tap(main, R.id.iv_3xpoints_offer);
        // With the static fill flag cleared, the test expects the video to give no reward.
        RewardedVideoAdInstance.fill = false;
        try {
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_okay));
            idle();
        } finally {
            // The flag is restored in finally so that later tests in the same run see it set
            // again, even if the tap throws.
            RewardedVideoAdInstance.fill = true;
        }
        // A null lookup means the latest dialog is not the earned dialog. The coin key stays at
        // its "" default, and exactly one progress dialog must have been shown and then hidden.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_earn_point));
        assertEquals("", get(AppConstants.earnCoinKey));
        WheelTest.assertNoProgress();
    }

    /**
     * For each offer, the screen's VIDEO extra must match the kind. A second watch on the same
     * date only shows a toast, and a date-change broadcast then allows one more credit. coins
     * keeps a running total, so after the first offer it holds 2 * WATCH_VIDEO_POINTS.
     */
    @Test
    public void eachVideoOfferCreditsOncePerDate() {
        Activity main = main();
        int[] ids = {R.id.iv_watch_video_offer, R.id.iv_brilliant_offer, R.id.iv_cool_offer};
        String[] kinds = {"WATCH_VIDEO", "BRILLIANT_VIDEO", "COOL_VIDEO"};
        int[] points = {Invovay_Rewardable_Watch_video_details.WATCH_VIDEO_POINTS,
                Invovay_Rewardable_Watch_video_details.BRILLIANT_VIDEO_POINTS,
                Invovay_Rewardable_Watch_video_details.COOL_VIDEO_POINTS};
        int coins = 0;
        for (int i = 0; i < 3; i++) {
            tap(main, ids[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(kinds[i], intent.getStringExtra("VIDEO"));
            // The intent captured from the main screen is not started by Robolectric, so the video
            // screen is built from it by hand.
            Activity video = Robolectric.buildActivity(Invovay_Rewardable_Watch_video_details.class, intent).setup().get();
            tap(video, R.id.tv_watch_video);
            idle();
            coins += points[i];
            assertEquals("You Have Earn +" + points[i] + " Point", text(R.id.tv_earn_point));
            assertEquals("" + coins, get(AppConstants.earnCoinKey));
            tap(video, R.id.tv_watch_video);
            idle();
            assertEquals("You have already watched this video today", ShadowToast.getTextOfLatestToast());
            assertEquals("" + coins, get(AppConstants.earnCoinKey));
            // ACTION_DATE_CHANGED is the only step between the refused watch and the next credited
            // one in this loop.
            app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
            idle();
            tap(video, R.id.tv_watch_video);
            idle();
            coins += points[i];
            assertEquals("" + coins, get(AppConstants.earnCoinKey));
        }
    }

    /**
     * A stamp 24h30m old with the flag set makes the tile clear the flag and show the fresh offer
     * text. The receiver leaves a 59-minute-old stamp alone and posts nothing, but the same 24h30m
     * stamp expires it.
     */
    @Test
    public void threeXOfferAndReceiverTreatMoreThanADayAsExpired() throws Exception {
        Activity main = main();
        put(AppConstants.threeXTimezoneValueKey, "1");
        put(AppConstants.threeXTimezoneKey, ago(24 * HOUR + 30 * MIN));
        tap(main, R.id.iv_3xpoints_offer);
        assertEquals("", get(AppConstants.threeXTimezoneValueKey));
        assertEquals("Watch Video Completed and Earn +" + AppConstants.threeXVideoPoints + " point", text(R.id.tv_earn_point));
        put(AppConstants.threeXTimezoneValueKey, "1");
        put(AppConstants.threeXTimezoneKey, ago(59 * MIN));
        broadcast(Invovay_Rewardable_Alarmreciver3xPoints.class);
        assertEquals("1", get(AppConstants.threeXTimezoneValueKey));
        assertNull(notification());
        put(AppConstants.threeXTimezoneKey, ago(24 * HOUR + 30 * MIN));
        broadcast(Invovay_Rewardable_Alarmreciver3xPoints.class);
        assertExpired(AppConstants.threeXTimezoneValueKey, AppConstants.threeXTimezoneKey, R.string.threexpointstitle);
    }

    /**
     * Boundary of the daily receiver: a stamp one minute short of a day keeps the flag, and one
     * five seconds past a day expires it.
     */
    @Test
    public void dailyReceiverExpiresAtAFullDay() throws Exception {
        put(AppConstants.dailyRewardsTimezoneValueKey, "1");
        put(AppConstants.dailyRewardsTimezoneKey, ago(24 * HOUR - MIN));
        broadcast(Invovay_Rewardable_DailyRewards.class);
        assertEquals("1", get(AppConstants.dailyRewardsTimezoneValueKey));
        assertNull(notification());
        put(AppConstants.dailyRewardsTimezoneKey, ago(24 * HOUR + 5000));
        broadcast(Invovay_Rewardable_DailyRewards.class);
        assertExpired(AppConstants.dailyRewardsTimezoneValueKey, AppConstants.dailyRewardsTimezoneKey, R.string.dailyrewardsvideo);
    }

    /**
     * Saving the first-launch flag stops the invitation-code dialog from opening, so the latest
     * dialog is always the one a tile opened.
     */
    private Activity main() {
        put(AppConstants.firstTimeLaunchKey, "1");
        put(AppConstants.loginKey, "1");
        return Robolectric.buildActivity(Invovay_Rewardable_MainActivity.class).setup().get();
    }

    /**
     * peekNextScheduledAlarm returns only the earliest alarm, so this assumes the receiver's alarm
     * is the next one due. The alarm must repeat every 1000 ms.
     */
    private void assertArmed(Class<?> receiver, String valueKey, String timeKey) {
        assertEquals("1", get(valueKey));
        assertFalse(get(timeKey).isEmpty());
        ComponentName c = new ComponentName(app, receiver);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(c));
        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(c, shadowOf(alarm.operation).getSavedIntent().getComponent());
        assertEquals(1000, alarm.interval);
    }

    /**
     * Expiry means both keys are back to "" and a notification's title equals the given string
     * resource.
     */
    private void assertExpired(String valueKey, String timeKey, int title) {
        assertEquals("", get(valueKey));
        assertEquals("", get(timeKey));
        assertEquals(app.getString(title), notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /**
     * Sends the alarm's PendingIntent directly and then idles the looper so the receiver runs
     * before the assertions.
     */
    private void fireAlarm() throws Exception {
        alarms().peekNextScheduledAlarm().operation.send();
        idle();
    }

    /**
     * An explicit intent reaches the receiver without waiting for its alarm.
     */
    private void broadcast(Class<?> receiver) {
        app.sendBroadcast(new Intent(app, receiver));
        idle();
    }

    private org.robolectric.shadows.ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Returns the notification posted under id 12, or null when there is none, which is what the
     * no-expiry checks rely on.
     */
    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(12);
    }

    private static String text(int id) {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static void tap(View v) {
        assertTrue(v.performClick());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stamp is formatted to the second in the default time zone, so offsets smaller than a
     * second are lost.
     */
    private static String ago(long ms) {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(new Date().getTime() - ms));
    }

    private void put(String key, String value) {
        CommonUtils.saveString(app, key, value);
    }

    /**
     * A missing key reads as "", so "" means either never set or cleared.
     */
    private String get(String key) {
        return CommonUtils.getString(app, key, "");
    }
}
