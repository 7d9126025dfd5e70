/*
 * Checks the splash screen's timing and hand-off under Robolectric. After the harness backend
 * starts, no activity is launched within 2.9 s of main-looper time, but one is by 3.1 s. That
 * activity must be MainActivity, and the splash must be finishing. MainActivity, built from that
 * same intent, must show a visible bottom navigation bar of five items whose fifth is titled 我的.
 */
package com.example.fiveseasons;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The splash waits 3 s, then opens MainActivity, which shows its five-tab bar. */
    @Test
    public void splashOpensMainWithTabBarAfterThreeSeconds() throws Exception {
        Harness.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // peekNextStartedActivity leaves the queue untouched, so the later getNextStartedActivity
        // still finds the intent if it had been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Idling is cumulative, so the clock now stands at 2900 + 200 = 3100 ms, and the start
        // must fall in (2.9 s, 3.1 s].
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(5, tabs.getMenu().size());
        assertEquals("我的", tabs.getMenu().getItem(4).getTitle().toString());
    }
}
