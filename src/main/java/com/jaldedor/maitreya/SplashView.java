/*
 * Paints a faint copy of a drawable stretched to the view's size, and each onDraw queues the
 * invalidate that triggers the next draw.
 */
package com.jaldedor.maitreya;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * SplashView draws a faded, stretched background image and keeps
 * redrawing itself
 */
public class SplashView extends View{

    @SuppressWarnings("unused")
	private Context mContext;
    @SuppressWarnings("unused")
	int delay;
    @SuppressWarnings("unused")
	int changed;
    private Handler redrawHandler;
    /**
     * With x and y at -1, the image is drawn one pixel up and left of the view's corner.
     */
    int x = -1;
    int y = -1;

    private Runnable redrawTask = new Runnable() {
        public void run() {
            invalidate();
        }
    };


    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        redrawHandler = new Handler();
    }

    protected void onDraw(Canvas canvas) {
        Bitmap bg = BitmapFactory.decodeResource(getResources(),
                R.drawable.h001);
        Paint p = new Paint();
        // Alpha 50 out of 255 is about 20% opaque.
        p.setAlpha(50);
        Bitmap b = Bitmap.createScaledBitmap(bg, getWidth(), getHeight(), false);
        canvas.drawBitmap(b, x, y, p);
        // A zero delay still defers invalidate to a later message instead of recursing inside
        // onDraw.
        redrawHandler.postDelayed(redrawTask, 0);
    }
}
