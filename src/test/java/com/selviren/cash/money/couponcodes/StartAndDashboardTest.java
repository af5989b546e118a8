/*
 * Robolectric tests for start-up routing and the dashboard. The splash screen picks welcome, login
 * or the main screen after five seconds, depending on the stored first-launch and login flags.
 * Login checks the email before saving it, and the first dashboard asks once for an invitation
 * code. Further tests cover invite sharing, the rate tile, the tiles' offline toast, tile
 * navigation, and boot re-arming only the timers whose flag is set. The helpers wrap the
 * CommonUtils string store and the paused main looper. click() idles and returns the next started
 * intent, or null when nothing opened.
 */
package com.selviren.cash.money.couponcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_Invite_Friends;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_Login_Activity;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_MainActivity;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_Offer_Activity;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_Reddem_Gift_Card_Activity;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_Splesh_Activity;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_WheelActivity;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_Welcome_Activity;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver.Invovay_Rewardable_Alarmreciver3xPoints;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver.Invovay_Rewardable_DailyRewards;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver.Invovay_Rewardable_LuckyWheel_Reciver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import unnamed.AppConstants;
import unnamed.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class StartAndDashboardTest {

    /**
     * Every dashboard tile is expected to show this toast while there is no active network.
     */
    private static final String NO_NET = "Please Check Your Internet Connection";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void save(String key, String value) {
        CommonUtils.saveString(app(), key, value);
    }

    private static String get(String key) {
        return CommonUtils.getString(app(), key, "");
    }

    /**
     * idleFor advances the paused looper's clock, so delayed posts due within millis run; idle(0)
     * runs only work that is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Invovay_Rewardable_MainActivity dashboard() {
        return open(Invovay_Rewardable_MainActivity.class, null);
    }

    /**
     * Returns null when the click started no activity, which the validation and offline tests
     * assert.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks at 4000 ms and again at 5000 ms to pin the splash delay: nothing has started and the
     * splash is still open before the delay ends, and the expected screen starts with the splash
     * finishing after it.
     */
    private static void route(Class<?> expected) {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = open(Invovay_Rewardable_Splesh_Activity.class, launch);
        idle(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        idle(1000);
        assertOpens(expected, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    /**
     * The steps build on the stored state in order: an empty store goes to welcome, the
     * first-launch flag goes to login, and the login flag as well goes to the main screen.
     */
    @Test
    public void splashRoutesAfterFiveSecondsByStoredState() {
        route(Invovay_Rewardable_Welcome_Activity.class);
        save(AppConstants.firstTimeLaunchKey, "1");
        route(Invovay_Rewardable_Login_Activity.class);
        save(AppConstants.loginKey, "1");
        route(Invovay_Rewardable_MainActivity.class);
        // Back before the delay ends destroys the splash, and no screen opens after it.
        Activity left = Robolectric.buildActivity(Invovay_Rewardable_Splesh_Activity.class).setup().pause().stop().destroy().get();
        idle(5000);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void welcomeGetStartedOpensLoginAndCloses() {
        Activity welcome = open(Invovay_Rewardable_Welcome_Activity.class, null);
        assertOpens(Invovay_Rewardable_Login_Activity.class, click(welcome, R.id.tv_get_started));
        assertTrue(welcome.isFinishing());
    }

    /**
     * Whitespace alone counts as an empty address, and "user@example" is refused as invalid.
     * Neither saves login state nor closes the screen.
     */
    @Test
    public void loginChecksEmailThenSavesItAndOpensDashboard() {
        Activity login = open(Invovay_Rewardable_Login_Activity.class, null);
        EditText email = (EditText) login.findViewById(R.id.et_email);
        email.setText("   ");
        assertNull(click(login, R.id.tv_sign_in));
        assertToast("Please Enter Email Address");
        email.setText("user@example");
        assertNull(click(login, R.id.tv_sign_in));
        assertToast("Please Enter Valid Email Address");
        assertEquals("", get(AppConstants.loginKey));
        assertFalse(login.isFinishing());

        email.setText("  user@example.com ");
        assertOpens(Invovay_Rewardable_MainActivity.class, click(login, R.id.tv_sign_in));
        assertEquals("1", get(AppConstants.loginKey));
        assertEquals("user@example.com", get(AppConstants.emailKey));
        assertTrue(login.isFinishing());
    }

    /**
     * Skip sets the first-launch flag without coins, and a second dashboard shows no new dialog.
     * Once the flag is cleared, the dialog returns. Wrong codes show a toast and change nothing,
     * while the matching code, after trimming, credits 300 and shows the earned dialog.
     */
    @Test
    public void firstDashboardAsksInvitationCodeOnce() {
        dashboard();
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(code.isShowing());
        code.findViewById(R.id.tv_skip).performClick();
        assertFalse(code.isShowing());
        assertEquals("1", get(AppConstants.firstTimeLaunchKey));
        assertEquals("", get(AppConstants.earnCoinKey));
        // The count of shown dialogs is compared because a reopened dashboard would add one.
        int shown = ShadowDialog.getShownDialogs().size();
        dashboard();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        save(AppConstants.firstTimeLaunchKey, "");
        Activity main = dashboard();
        code = ShadowDialog.getLatestDialog();
        EditText input = (EditText) code.findViewById(R.id.et_referral_code);
        // A blank entry and a code that differs only in its last character are both refused.
        for (String wrong : new String[] {" ", "20QBL5C6"}) {
            input.setText(wrong);
            code.findViewById(R.id.tv_enter).performClick();
            assertToast("Please Enter Correct Code");
            assertTrue(code.isShowing());
            assertEquals("", get(AppConstants.earnCoinKey));
            assertEquals("", get(AppConstants.firstTimeLaunchKey));
        }
        input.setText(" 20QBL5C5 ");
        code.findViewById(R.id.tv_enter).performClick();
        assertFalse(code.isShowing());
        assertEquals("300", get(AppConstants.earnCoinKey));
        assertEquals("1", get(AppConstants.firstTimeLaunchKey));
        assertEquals("300", ((TextView) main.findViewById(R.id.tv_coin)).getText().toString());
        Dialog earned = ShadowDialog.getLatestDialog();
        assertTrue(earned.isShowing());
        assertEquals("You have earn +300 point",
                ((TextView) earned.findViewById(R.id.tv_earn_point)).getText().toString());
    }

    /**
     * The share must be a chooser wrapping a plain-text ACTION_SEND whose text contains the
     * invitation code.
     */
    @Test
    public void inviteFriendsSharesTheInvitationCode() {
        save(AppConstants.firstTimeLaunchKey, "1");
        Intent next = click(dashboard(), R.id.iv_invitefriends);
        assertOpens(Invovay_Rewardable_Invite_Friends.class, next);
        Intent chooser = click(open(Invovay_Rewardable_Invite_Friends.class, next), R.id.tv_invite_friends);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("20QBL5C5"));
    }

    /**
     * Online, the rate tile opens a VIEW intent for the rate link. Offline, each of the twelve
     * tiles shows exactly one toast and opens nothing, and no dialog or coins appear.
     */
    @Test
    public void rateUsOpensLinkAndOfflineTilesOpenNothing() {
        save(AppConstants.firstTimeLaunchKey, "1");
        Activity main = dashboard();
        Intent rate = click(main, R.id.iv_rateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://link.example/rate", rate.getDataString());

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how this test makes the device offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        int[] tiles = {R.id.iv_rateus, R.id.iv_daily_rewards, R.id.iv_hot_offer, R.id.iv_supper_offer,
                R.id.iv_3xpoints_offer, R.id.iv_brilliant_offer, R.id.iv_cool_offer, R.id.iv_lucky_spin,
                R.id.iv_invitefriends, R.id.iv_watch_video_offer, R.id.iv_diamond_offer, R.id.tv_redeem_giftcard};
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (int tile : tiles) {
            // The toast count is taken per tile, so a tile that shows no toast fails even if an
            // earlier toast had the same text.
            int toasts = ShadowToast.shownToastCount();
            assertNull(click(main, tile));
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertToast(NO_NET);
        }
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("", get(AppConstants.earnCoinKey));
    }

    /**
     * Hot, super and diamond tiles all open the same offer screen with "hotoffers" under paramKey.
     */
    @Test
    public void dashboardTilesOpenTheirScreens() {
        save(AppConstants.firstTimeLaunchKey, "1");
        Activity main = dashboard();
        assertOpens(Invovay_Rewardable_Reddem_Gift_Card_Activity.class, click(main, R.id.tv_redeem_giftcard));
        assertOpens(Invovay_Rewardable_WheelActivity.class, click(main, R.id.iv_lucky_spin));
        for (int tile : new int[] {R.id.iv_hot_offer, R.id.iv_supper_offer, R.id.iv_diamond_offer}) {
            Intent offer = click(main, tile);
            assertOpens(Invovay_Rewardable_Offer_Activity.class, offer);
            assertEquals("hotoffers", offer.getStringExtra(AppConstants.paramKey));
        }
    }

    /**
     * With every stamp set and no flag set, boot schedules nothing. Setting one flag at a time
     * must schedule exactly one repeating 1000 ms alarm for that timer's receiver, and the flag
     * must stay set.
     */
    @Test
    public void bootRearmsEachTimerOnlyWhileItsFlagIsSet() {
        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // A stamp one minute old keeps the flag unchanged across boot, as asserted below.
        String recent = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 60000));
        String[][] timers = {
                {AppConstants.threeXTimezoneValueKey, AppConstants.threeXTimezoneKey},
                {AppConstants.dailyRewardsTimezoneValueKey, AppConstants.dailyRewardsTimezoneKey},
                {AppConstants.luckyWheelTimezoneValueKey, AppConstants.luckyWheelTimezoneKey}};
        Class<?>[] receivers = {Invovay_Rewardable_Alarmreciver3xPoints.class,
                Invovay_Rewardable_DailyRewards.class, Invovay_Rewardable_LuckyWheel_Reciver.class};
        for (String[] t : timers) {
            save(t[1], recent);
        }
        boot();
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());

        for (int i = 0; i < timers.length; i++) {
            save(timers[i][0], "1");
            boot();
            List<ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
            assertEquals(1, alarms.size());
            ScheduledAlarm alarm = alarms.get(0);
            assertEquals(receivers[i].getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            assertEquals(1000, alarm.interval);
            assertEquals("1", get(timers[i][0]));
            // The flag is cleared and the alarm cancelled so that the next timer's boot shows only
            // its own alarm.
            save(timers[i][0], "");
            am.cancel(alarm.operation);
        }
    }

    /**
     * Broadcasts boot-completed to the receivers and runs the resulting work before returning.
     */
    private static void boot() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
    }
}
