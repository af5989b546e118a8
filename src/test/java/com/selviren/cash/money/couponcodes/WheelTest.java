/*
 * Robolectric tests for the lucky wheel. wheel() opens the dashboard with the start-up flags
 * stored and follows the lucky-spin tile into the wheel screen. spin() advances the looper five
 * seconds so the spin and any posted work finish. After three credited spins a cooldown flag and
 * an alarm to the wheel receiver are set. After four hours the receiver resets the spin count to
 * "0", clears both keys and posts notification 0. assertNoProgress is shared with RewardsTest.
 */
package com.selviren.cash.money.couponcodes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.*;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver.Invovay_Rewardable_LuckyWheel_Reciver;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_lukcywheel.Invovay_Rewardable_LuckyWheelView;
import com.google.android.gms.internal.ads.RewardedVideoAdInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import unnamed.AppConstants;
import unnamed.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {
    /**
     * The prize label for each slice index; spinTo(k) is expected to credit LABELS[k].
     */
    static final String[] LABELS = {"5", "10", "15", "20", "30", "50", "75", "100", "110", "120", "130", "175"};
    static final long MIN = 60000, HOUR = 60 * MIN;
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each play credits a prize from LABELS, raises the stored spin count and lowers the
     * free-tries text. The cooldown flag is set only on the third spin. A fourth play shows the
     * countdown and adds nothing. A stamp backdated by 4h1m then makes the alarm reset the wheel.
     */
    @Test
    public void threeFreeSpinsCreditPrizesThenCooldownEndsAfterFourHours() throws Exception {
        Activity wheel = wheel();
        int coins = 0;
        for (int i = 1; i <= 3; i++) {
            tap(wheel.findViewById(R.id.tv_play));
            spin();
            // The digits are pulled out, so "You have earn +50 point" gives "50". Text that does
            // not match stays whole and fails the contains check, with the text as the message.
            String won = text(R.id.tv_earn_point).replaceFirst("^You have earn \\+(\\d+) point$", "$1");
            assertTrue(won, Arrays.asList(LABELS).contains(won));
            coins += Integer.parseInt(won);
            assertEquals("" + coins, get(AppConstants.earnCoinKey));
            assertEquals("" + i, get(AppConstants.luckyCountKey));
            assertEquals("FREE TRIES :" + (3 - i), ((TextView) wheel.findViewById(R.id.tv_count)).getText().toString());
            assertEquals(i == 3 ? "1" : "", get(AppConstants.luckyWheelTimezoneValueKey));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_okay));
            // Idling after Okay lets work posted by the dismissal finish before the next play.
            spin();
        }
        tap(wheel.findViewById(R.id.tv_play));
        spin();
        assertEquals("Time Left", text(R.id.tv_title_dialog));
        assertEquals("" + coins, get(AppConstants.earnCoinKey));
        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(new ComponentName(app, Invovay_Rewardable_LuckyWheel_Reciver.class),
                shadowOf(alarm.operation).getSavedIntent().getComponent());
        put(AppConstants.luckyWheelTimezoneKey, ago(4 * HOUR + MIN));
        alarm.operation.send();
        spin();
        assertEquals("0", get(AppConstants.luckyCountKey));
        assertEquals("", get(AppConstants.luckyWheelTimezoneValueKey));
        assertEquals("", get(AppConstants.luckyWheelTimezoneKey));
        assertEquals(app.getString(R.string.luckywheel), notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /**
     * A stored count of "1" makes the next play the second spin. With the fill flag cleared, the
     * test expects the progress dialog to be hidden again.
     */
    @Test
    public void secondSpinAdWithoutFillLeavesNoProgressShowing() {
        Activity wheel = wheel();
        put(AppConstants.luckyCountKey, "1");
        RewardedVideoAdInstance.fill = false;
        try {
            tap(wheel.findViewById(R.id.tv_play));
            spin();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_okay));
            spin();
        } finally {
            RewardedVideoAdInstance.fill = true;
        }
        assertNoProgress();
    }

    /**
     * Exactly one progress dialog may ever have been shown, and it must no longer be showing. A
     * second one, or one left open, fails.
     */
    static void assertNoProgress() {
        int progress = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) {
                progress++;
                assertFalse(d.isShowing());
            }
        }
        assertEquals(1, progress);
    }

    /**
     * Slices 0, 6 and 11 credit 5, 75 and 175, so the stored total goes 5, 80, 255.
     */
    @Test
    public void eachSliceCreditsItsOwnLabel() {
        Activity wheel = wheel();
        Invovay_Rewardable_LuckyWheelView view = wheel.findViewById(R.id.luckyWheel);
        int coins = 0;
        for (int k : new int[]{0, 6, 11}) {
            view.spinTo(k);
            spin();
            coins += Integer.parseInt(LABELS[k]);
            assertEquals("You have earn +" + LABELS[k] + " point", text(R.id.tv_earn_point));
            assertEquals("" + coins, get(AppConstants.earnCoinKey));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_okay));
            spin();
        }
    }

    /**
     * A stamp one minute short of four hours leaves the count and flag alone and posts nothing.
     * Four hours exactly and 26 hours both reset, so the boundary is inclusive.
     */
    @Test
    public void cooldownReceiverResetsFromFourHoursOn() {
        long[] ages = {4 * HOUR - MIN, 4 * HOUR, 26 * HOUR};
        for (int i = 0; i < ages.length; i++) {
            put(AppConstants.luckyCountKey, "3");
            put(AppConstants.luckyWheelTimezoneValueKey, "1");
            put(AppConstants.luckyWheelTimezoneKey, ago(ages[i]));
            app.sendBroadcast(new Intent(app, Invovay_Rewardable_LuckyWheel_Reciver.class));
            spin();
            assertEquals(i == 0 ? "3" : "0", get(AppConstants.luckyCountKey));
            assertEquals(i == 0 ? "1" : "", get(AppConstants.luckyWheelTimezoneValueKey));
            // A notification must exist for every age except the first.
            assertEquals(i == 0, notification() == null);
        }
    }

    /**
     * Stores the first-launch and login flags, then builds the wheel screen from the intent the
     * dashboard tile started.
     */
    private Activity wheel() {
        put(AppConstants.firstTimeLaunchKey, "1");
        put(AppConstants.loginKey, "1");
        Activity main = Robolectric.buildActivity(Invovay_Rewardable_MainActivity.class).setup().get();
        tap(main.findViewById(R.id.iv_lucky_spin));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Invovay_Rewardable_WheelActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Invovay_Rewardable_WheelActivity.class, intent).setup().get();
    }

    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private static String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void tap(View v) {
        assertTrue(v.performClick());
    }

    /**
     * Five seconds of looper time is what every spin and dismissal step in these tests waits for.
     */
    private static void spin() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static String ago(long ms) {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(new Date().getTime() - ms));
    }

    private void put(String key, String value) {
        CommonUtils.saveString(app, key, value);
    }

    private String get(String key) {
        return CommonUtils.getString(app, key, "");
    }
}
