/*
 * Runs the offers screen against a local OffersServer that serves files from stubs/offers on a
 * free port, with the app's API base URL pointed at it for each test and restored afterwards. The
 * first test follows one offer from the list to its install dialog, through the alarm it schedules
 * and the package-added broadcasts, to the earned-points dialog and the alarm's reset. The second
 * covers a list the server reports as unavailable and a server that is down. Helpers open screens
 * through the dashboard, deliver install broadcasts by hand and poll the main looper while
 * requests finish.
 */
package com.selviren.cash.money.couponcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_MainActivity;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity.Invovay_Rewardable_Offer_Activity;
import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Reciver.Invovay_Rewardable_AlarmReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import offers.OffersServer;
import unnamed.AppConstants;
import unnamed.AppListDatabaseHelper;
import unnamed.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    /**
     * JUnit makes a new instance per test, and Robolectric gives each test a fresh Application, so
     * preferences and databases start empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured before startServer changes it, so stopServer can restore the shared static for
     * later tests.
     */
    private final String defaultUrl = AppConstants.apiBaseUrl;
    private OffersServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port; getPort reports the one it chose.
        server = OffersServer.start(0, new File("stubs/offers"));
        AppConstants.apiBaseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        // Written before any screen is built, so every dashboard opened here reads it during
        // setup.
        CommonUtils.saveString(app, AppConstants.firstTimeLaunchKey, "1");
    }

    @After
    public void stopServer() {
        // @After runs even when a test fails, so later tests never keep a URL pointing at a
        // stopped server.
        server.stop();
        AppConstants.apiBaseUrl = defaultUrl;
    }

    @Test
    public void offerInstallCreditsPointsOnceUntilAlarm() throws Exception {
        // null asks for the default list, which the stub serves with three offers.
        final ActivityController<Invovay_Rewardable_Offer_Activity> c = open(null);
        final RecyclerView list = (RecyclerView) c.get().findViewById(R.id.recycler_view);
        // The list arrives from a background request, so the test polls until the adapter reports
        // three rows.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        // Measuring and laying out at 480 by 2000 px attaches the row views, so getChildAt can
        // return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        String[] names = {"Tile Match Puzzle", "Road Racer 3D", "Word Quest"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(list.getChildAt(i), R.id.tv_offer_name));
        }
        // The third row is tapped with a real down/up pair at its centre, so the list's touch
        // listeners handle the event rather than a direct click call.
        View row = list.getChildAt(2);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Both events share downTime t, and the up comes 50 ms later, well inside a tap's timeout.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The dialog is read right after the touch events, without idling the looper.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Word Quest", text(offer, R.id.tv_app_title));
        assertEquals("Complete Condition and get +40 Points", text(offer, R.id.tv_condition));
        assertEquals("word quest crossword", text(offer, R.id.tv_keyword));
        // The install click stores the offer's points and package and schedules an alarm; all
        // three are checked below.
        offer.findViewById(R.id.tv_install).performClick();
        assertEquals("40", pref(AppConstants.lastPointKey));
        assertEquals("com.example.wordquest", pref(AppConstants.lastPackageKey));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The trigger must be now plus timerDuration seconds, allowing one second of slack for the
        // time between setting the alarm and this check.
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - AppConstants.timerDuration * 1000L) < 1000);
        // The alarm's PendingIntent must target the receiver class by explicit component.
        assertEquals(Invovay_Rewardable_AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // An unrelated package is added to applist but earns nothing and posts no notification.
        install("com.example.game");
        assertEquals(1, applistRows());
        // earnCoinKey stays unset, so pref returns its null default.
        assertNull(pref(AppConstants.earnCoinKey));
        assertEquals(0, shadowOf(nm).size());
        // The package saved by the install click earns its 40 points and posts notification id 0.
        install("com.example.wordquest");
        assertEquals(2, applistRows());
        assertEquals("40", pref(AppConstants.earnCoinKey));
        assertNotNull(shadowOf(nm).getNotification(0));

        // Pausing and resuming the offers screen makes it show the earned-points dialog.
        c.pause().resume();
        Dialog earned = ShadowDialog.getLatestDialog();
        assertEquals("You have earn +40 point", text(earned, R.id.tv_earn_point));
        // A second pause and resume shows no new dialog, so the reward is announced only once.
        c.pause().resume();
        assertSame(earned, ShadowDialog.getLatestDialog());

        // Sets the installed flag to true so the alarm's reset of it can be seen.
        CommonUtils.saveString(app, AppConstants.appInstalledKey, "true");
        // Sending the alarm's PendingIntent directly replaces waiting for its trigger time. Idling
        // then runs the broadcast it delivers.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The alarm resets the flag to false, clears the saved package and empties applist.
        assertEquals("false", pref(AppConstants.appInstalledKey));
        assertEquals("", pref(AppConstants.lastPackageKey));
        assertEquals(0, applistRows());
    }

    @Test
    public void failedOrMissingListShowsDialogs() throws Exception {
        // The nolist list leads to the not-available dialog checked below.
        final Activity screen = open("nolist").get();
        // Only a dialog containing tv_title_dialog ends the wait, so other dialogs shown first do
        // not.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.findViewById(R.id.tv_title_dialog) != null;
            }
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Failed!!", text(d, R.id.tv_title_dialog));
        assertEquals("Offer not available right now", text(d, R.id.tv_earn_point));
        // Tapping Okay finishes the offers screen.
        d.findViewById(R.id.tv_okay).performClick();
        assertTrue(screen.isFinishing());

        // With the server stopped the request fails, and the screen must report it with an
        // AlertDialog carrying the error text.
        server.stop();
        open(null);
        final String oops = "Opps Something went wrong plz try again";
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                android.app.AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
                return a != null && oops.equals(String.valueOf(shadowOf(a).getMessage()));
            }
        });
        // The error dialog must still be showing, not merely created.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Opens the offers screen as the dashboard's hot offer button does, optionally asking for another list. */
    private ActivityController<Invovay_Rewardable_Offer_Activity> open(String list) {
        // A fresh dashboard is built for each call; its hot offer button is how the test starts
        // the offers screen.
        Activity main = Robolectric.buildActivity(Invovay_Rewardable_MainActivity.class).setup().get();
        main.findViewById(R.id.iv_hot_offer).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Invovay_Rewardable_Offer_Activity.class.getName(), next.getComponent().getClassName());
        if (list != null) {
            // The extra goes onto the captured Intent before the screen is built, so the screen
            // sees it during setup.
            next.putExtra(AppConstants.paramKey, list);
        }
        // setup drives the screen to resumed. The controller is returned so tests can pause and
        // resume it.
        return Robolectric.buildActivity(Invovay_Rewardable_Offer_Activity.class, next).setup();
    }

    /** Robolectric registers manifest receivers without their data schemes, so a package: broadcast
     *  reaches none: hand it to the one receiver the manifest resolves for it, as Android does. */
    private void install(String pkg) throws Exception {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        // Asks the package manager which manifest receivers handle PACKAGE_ADDED for this package:
        // URI; exactly one must.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(added, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, added);
        // Runs any main-looper work the receiver posted before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long applistRows() {
        // try-with-resources closes the helper after counting.
        try (AppListDatabaseHelper db = new AppListDatabaseHelper(app)) {
            // Counts every row of the applist table.
            return DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "applist");
        }
    }

    private String pref(String key) {
        // A null default tells an unset key apart from a stored empty value, as the lastPackageKey
        // check needs.
        return CommonUtils.getString(app, key, null);
    }

    private static String text(Object from, int id) {
        // Dialog and View both offer findViewById but share no type, hence the instanceof. A
        // missing id ends in a NullPointerException at getText.
        View v = from instanceof Dialog ? ((Dialog) from).findViewById(id) : ((View) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // A five-second wall-clock deadline: requests run on real threads, so real time has to
        // pass.
        long end = System.nanoTime() + 5_000_000_000L;
        while (true) {
            // Idling first lets callbacks posted from the request thread run before the condition
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            // Fails the test once the deadline passes with the condition still false.
            assertTrue("timed out", System.nanoTime() < end);
            // A short sleep gives the request thread time to post its result.
            Thread.sleep(20);
        }
    }
}
