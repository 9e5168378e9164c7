package com.jaldedor.maitreya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void thirdTapShowsAdAndClosingItOpensMainScreen() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View button = activity.findViewById(R.id.btnOpenChildActivity1);

        button.performClick();
        assertEquals("Xin chờ 2", ShadowToast.getTextOfLatestToast());
        button.performClick();
        assertEquals("Xin chờ 1", ShadowToast.getTextOfLatestToast());
        button.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChildActivity.class.getName(), started.getComponent().getClassName());
    }
}
