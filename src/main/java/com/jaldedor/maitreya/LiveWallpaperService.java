/*
 * Runs AnimatedView's animation as a live wallpaper. Each engine lays the view out to the surface
 * size, draws it on the locked surface canvas and reposts itself on the handler after tocdoroi
 * milliseconds for as long as it is visible. The surface, visibility and destroy callbacks all
 * lead into drawFrame. drawFrame cancels any pending frame first, so no more than one frame waits
 * at a time.
 */
package com.jaldedor.maitreya;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * LiveWallpaperService shows the Maitreya animation of AnimatedView
 * as a live wallpaper
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new AnimatedEngine();
    }

    class AnimatedEngine extends Engine {
        private final Handler handler = new Handler();
        /**
         * The view is never attached to a window, so its size comes only from the layout call in
         * onSurfaceChanged.
         */
        private final AnimatedView animatedView = new AnimatedView(LiveWallpaperService.this, null);
        private SurfaceHolder surfaceHolder;
        private boolean visible;
        private final Runnable drawTask = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            surfaceHolder = holder;
            // Without this layout the detached view keeps zero width and height and would draw
            // nothing.
            animatedView.layout(0, 0, width, height);
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            drawFrame();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            visible = false;
            handler.removeCallbacks(drawTask);
        }

        /**
         * Draws one frame of the animation and, while visible, asks for the next one
         * at the pace of AnimatedView
         */
        private void drawFrame() {
            // Removing the pending frame first keeps a single one queued when callbacks arrive
            // between frames. On the early return it also ends the loop.
            handler.removeCallbacks(drawTask);
            if (!visible || surfaceHolder == null) {
                return;
            }
            Canvas canvas = surfaceHolder.lockCanvas();
            // lockCanvas may return null when the surface is not ready. The frame is then skipped,
            // but the next one is still scheduled.
            if (canvas != null) {
                animatedView.draw(canvas);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
            handler.postDelayed(drawTask, animatedView.tocdoroi);
        }
    }
}
