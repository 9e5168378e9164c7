/*
 * Robolectric tests of the main screen: the animated view's frames and its response to touch, the
 * wallpaper button, the developer and share buttons, the bell and calendar buttons, and back
 * navigation. clickAndCloseAd clicks a button, lets the main looper run the work the click posted,
 * and returns the next activity the screen started.
 */
package com.jaldedor.maitreya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ChildActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh activity that
     * setup() has taken through create, start, resume and visible.
     */
    private final ChildActivity activity = Robolectric.buildActivity(ChildActivity.class).setup().get();

    private Intent clickAndCloseAd(int id) {
        activity.findViewById(id).performClick();
        // Without idling, work posted by the click has not run yet, so no started activity would
        // be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenAnimatesFramesAndTouchDropsFlowersFasterFromTouchPoint() {
        // The content frame's first child is the inflated layout root, and the animation is
        // expected to be its first child and as wide as the root.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        AnimatedView animation = (AnimatedView) root.getChildAt(0);
        assertEquals(root.getWidth(), animation.getWidth());
        Bitmap bitmap = Bitmap.createBitmap(animation.getWidth(), animation.getHeight(), Bitmap.Config.ARGB_8888);
        Set<Integer> frames = new HashSet<>();
        // Each draw is expected to advance one frame, so the pixel at x = y = half the width
        // should differ on each of the three draws. The set keeps the distinct colours.
        for (int i = 0; i < 3; i++) {
            animation.draw(new Canvas(bitmap));
            frames.add(bitmap.getPixel(animation.getWidth() / 2, animation.getWidth() / 2));
        }
        // h001, h002 and h003, the placeholders' figure colours
        assertEquals(new HashSet<>(Arrays.asList(0xFFE8892B, 0xFFD9731F, 0xFFC85E14)), frames);

        // A touch down at (100, 100) is expected to drop tocdoroi to 1 and start an item falling
        // from that point. (105, 110) is a pixel just below and to the right of the touch.
        animation.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(1, animation.tocdoroi);
        animation.draw(new Canvas(bitmap));
        // a flower (hoa001, hoa002) or a gold coin (tienvang001) falls from the touch point
        assertTrue(Arrays.asList(0xFFF078A0, 0xFFFA5078, 0xFFFFD700).contains(bitmap.getPixel(105, 110)));
        // Releasing the touch is expected to put tocdoroi back to 20, the delay the wallpaper
        // engine reposts frames with.
        animation.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(20, animation.tocdoroi);
    }

    @Test
    public void setWallpaperOpensLiveWallpaperScreenForTheService() {
        activity.findViewById(R.id.setButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The wallpaper picker is started for a result, so it is read with
        // getNextStartedActivityForResult, not getNextStartedActivity.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(activity, LiveWallpaperService.class), service);

        // Checks the manifest: the service must answer the wallpaper-service action and require
        // BIND_WALLPAPER.
        List<ResolveInfo> found = activity.getPackageManager().queryIntentServices(
                new Intent("android.service.wallpaper.WallpaperService").setPackage(activity.getPackageName()), 0);
        assertEquals(LiveWallpaperService.class.getName(), found.get(0).serviceInfo.name);
        assertEquals(android.Manifest.permission.BIND_WALLPAPER, found.get(0).serviceInfo.permission);
    }

    @Test
    public void developerPageOpensPlayAddressInBrowser() {
        Intent intent = clickAndCloseAd(R.id.btnJaldedor);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", intent.getDataString());
    }

    @Test
    public void shareOpensChooserOfPlainTextSend() {
        // The share button is expected to wrap a plain-text ACTION_SEND in a chooser. The inner
        // intent is read back from EXTRA_INTENT.
        Intent chooser = clickAndCloseAd(R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Chia sẻ ứng dụng", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.livewallpaper",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bellAndCalendarButtonsOpenTheirScreensAfterTheAd() {
        assertEquals(ChuongMo.class.getName(), clickAndCloseAd(R.id.btnMoChuong).getComponent().getClassName());
        // Visibility is checked before the click because performClick fires even on a hidden view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCalendar).getVisibility());
        assertEquals(LichViet.class.getName(), clickAndCloseAd(R.id.btnCalendar).getComponent().getClassName());
    }

    @Test
    public void tapWhileAdIsShowingOnlyAsksToWait() {
        // The second tap lands while the first tap's ad is still showing.
        activity.findViewById(R.id.btnMoChuong).performClick();
        activity.findViewById(R.id.btnCalendar).performClick();
        assertEquals("Xin chờ", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // the ad closed once, for the calendar: the tap that came last chose the screen
        assertEquals(LichViet.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // One started activity and no second one: the first tap's bell screen must not open as
        // well.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backButtonAndSystemBackCloseTheScreens() {
        // Each screen is built fresh through setup, so onBackPressed acts on a resumed activity.
        activity.findViewById(R.id.btnBackActivity).performClick();
        assertTrue(activity.isFinishing());
        for (Class<? extends android.app.Activity> screen : Arrays.asList(ChildActivity.class, ChuongMo.class,
                LichViet.class, Setting_calendar.class)) {
            android.app.Activity opened = Robolectric.buildActivity(screen).setup().get();
            opened.onBackPressed();
            assertTrue(screen.getSimpleName(), opened.isFinishing());
        }
    }
}
