/*
 * Starts the backend harness, builds SplashActivity under Robolectric and prints the text of its
 * window. It then advances the main looper three seconds so the splash starts its next activity.
 * The intent it started is taken from the application shadow and used to build MainActivity, whose
 * screen text is printed after Harness.settle.
 */
package com.example.fiveseasons;

import android.content.Intent;
import android.os.Looper;

import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the backend stand-in, then the launcher activity under Robolectric;
 * prints what each screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Harness.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("== SplashActivity ==\n" + Harness.screenText(splash.getWindow().getDecorView()));
        // Three seconds matches the splash delay that StartTest bounds. With less time,
        // getNextStartedActivity returns null and next.getComponent() throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Harness.settle();
        System.out.println("== " + next.getComponent().getShortClassName() + " ==\n"
                + Harness.screenText(main.getWindow().getDecorView()));
    }
}
