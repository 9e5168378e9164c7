/*
 * Drives a wallpaper engine by hand against a SurfaceHolder whose lockCanvas returns a canvas on a
 * bitmap and whose unlockCanvasAndPost counts posted frames. The test checks that frames are drawn
 * only while visible, rescheduled on the main looper, and stopped by hiding or onDestroy.
 */
package com.jaldedor.maitreya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    @Test
    public void engineDrawsAnimationOnSurfaceWhileVisible() {
        Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        int[] posted = {0};
        // A dynamic proxy implements SurfaceHolder. Methods other than the two handled return
        // null.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("lockCanvas")) {
                        return new Canvas(bitmap);
                    }
                    if (method.getName().equals("unlockCanvasAndPost")) {
                        posted[0]++;
                    }
                    return null;
                });
        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();

        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
        // Nothing is posted yet because the engine starts out not visible.
        assertEquals(0, posted[0]);
        engine.onVisibilityChanged(true);
        assertEquals(1, posted[0]);
        // the first frame of AnimatedView, h002's placeholder figure colour
        assertEquals(0xFFD9731F, bitmap.getPixel(160, 160));
        // Idling 20 ms is expected to run exactly one rescheduled frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(2, posted[0]);

        engine.onVisibilityChanged(false);
        // Hiding the engine removed the pending frame and returned early, so 200 ms pass without a
        // draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, posted[0]);
        engine.onVisibilityChanged(true);
        // Showing again draws one frame at once (count 3). onDestroy then removes the frame queued
        // after it, so the count stays at 3.
        engine.onDestroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(3, posted[0]);
    }
}
