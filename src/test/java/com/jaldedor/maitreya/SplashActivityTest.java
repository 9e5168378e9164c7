/*
 * Tests the splash screen. Taps count down with wait toasts, and the third tap or seven seconds
 * without one shows an ad. Closing the ad opens the main screen. While the ad is showing, further
 * taps only ask to wait, and the thirty-second tap opens the main screen directly.
 */
package com.jaldedor.maitreya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The controller is kept so a test can pause and stop the activity later.
     */
    private final ActivityController<SplashActivity> controller =
            Robolectric.buildActivity(SplashActivity.class).setup();
    private final SplashActivity activity = controller.get();
    private final View button = activity.findViewById(R.id.btnOpenChildActivity1);

    private String nextStartedClass() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void thirdTapShowsAdAndClosingItOpensMainScreen() {
        button.performClick();
        assertEquals("Xin chờ 2", ShadowToast.getTextOfLatestToast());
        button.performClick();
        assertEquals("Xin chờ 1", ShadowToast.getTextOfLatestToast());
        button.performClick();
        // After the third tap nothing starts until the looper runs the ad's closing.
        assertNull(nextStartedClass());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChildActivity.class.getName(), nextStartedClass());

        // the main screen now covers the splash: its 7 s timer shows no ad and opens nothing more
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(nextStartedClass());
    }

    @Test
    public void adShowsByItselfAfterSevenSeconds() {
        // Waiting 6.9 s and then 0.1 s more checks that the timer fires at 7 s and not before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertNull(nextStartedClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ChildActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void thirtyTwoTapsOpenMainScreenWhileAdIsShowing() {
        // Of 31 taps, 2 count down, the third shows the ad and 28 only ask to wait. The 32nd opens
        // the main screen without idling the looper.
        for (int i = 0; i < 31; i++) {
            button.performClick();
        }
        // the ad shown on the third tap is still open: taps only ask to wait
        assertEquals("Xin chờ", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedClass());
        button.performClick();
        assertEquals(ChildActivity.class.getName(), nextStartedClass());
    }
}
