/*
 * Drives one launch under Robolectric. open resolves each Intent's component to an Activity class
 * and sets it up. start chains the launcher screen to whatever screen it starts once the main
 * looper has advanced.
 */
package com.selviren.cash.money.couponcodes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: Robolectric, the host here, creates the Application named in the manifest, then this
 * starts the manifest's MAIN/LAUNCHER activity, lets the splash delay pass and prints the screen
 * that opened. Not a test (surefire skips it); run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Resolves the launcher activity declared in the manifest, as a home screen would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        // Moves the paused main looper six seconds ahead, running every delayed post due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Null when nothing was started in those six seconds, for example if the splash waits
        // longer.
        if (next == null) {
            System.out.println("No screen opened after the splash");
            return;
        }
        open(next);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Intents here must be explicit, since getComponent is used without a null check.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the screen is fully shown
        // before it is reported.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Screen opened: " + screen.getSimpleName());
        return activity;
    }
}
