/*
 * Animates a custom ImageView by redrawing itself in a loop: each onDraw shows the next of three
 * background frames, sometimes spawns a falling sprite, moves and draws every live sprite, drops
 * those past the limits, then posts r to call invalidate again after tocdoroi ms. onTouchEvent
 * writes shared fields (tocdoroi, thu, xx, yy, bienmove) that onDraw and the Snowflake constructor
 * read, so touching speeds up the loop and spawns sprites at the finger.
 */
package com.jaldedor.maitreya;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class AnimatedView extends ImageView {
    private Set<Snowflake> flakes = new HashSet<Snowflake>();
    /**
     * Holds sprites found out of bounds during iteration; removing them from flakes inside the
     * for-each would throw ConcurrentModificationException.
     */
    private Set<Snowflake> oobFlakes = new HashSet<Snowflake>();
    private Bitmap bk;
    int x;
    int y;
    int bienrong;
    int kenh = 0;
    int bien = 0;
    int bieny = 0;
    int thu = 30;
    int tocdoroi = 20;
    int chuyen = 0;
    int dai;
    int wind;
    int bienmove;
    int rong;
    int biendai;
    private Handler h;
    private Random random = new Random();
    private Bitmap flakeImage;
    private Context mContext;
    float xx, yy;
    int leaf;
    /**
     * Calling invalidate schedules another onDraw, which posts this runnable again, keeping the
     * loop alive.
     */
    private Runnable r = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        h = new Handler();
    }
    protected void onDraw(Canvas c) {
        // bien is incremented first and set to -1 after frame 2, so frames cycle 0,1,2; the very
        // first draw shows frame 1.
        bien++;
        chuyen++;
        rong = getWidth();
        // Leftover height below a 43/32-aspect area; e.g. width 320 and height 480 give
        // 480-430=50, so dai=430 and no top offset, while height 600 gives 170, so dai=450 and
        // y=16.
        biendai = getHeight() - getWidth() * 43/32;
        if (biendai <= 50) {
             dai =  getHeight() - 50;
            y=0;
            bieny=0;
        } else {
            dai = getWidth() * 450/320;
            y=16;
            bieny=16;
        };
        if (bien == 0) {
            c.drawBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.h001),
                    getWidth(), dai, true), x, 0, null);
        }
        if (bien == 1) {
            c.drawBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.h002),
                    getWidth(), dai, true), x, 0, null);
        }
        if (bien == 2) {
            c.drawBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.h003),
                    getWidth(), dai, true), x, 0, null);
            bien = -1;
        }
        // With thu at 30 a sprite spawns every 31 frames, because chuyen restarts at 0; with thu
        // at -1 during a touch, one spawns every frame.
        if (chuyen > thu) {

            leaf = random.nextInt(4);
            switch (leaf) {
                case 0:
                    flakeImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.hoa001);
                    // Sprite size is a fraction of the view width, e.g. width 320 gives 22 px
                    // here; bienrong keeps the last spawned size and is also the bottom limit used
                    // for every sprite.
                    bienrong = rong / 14;
                    break;
                case 1:
                    flakeImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.hoa002);
                     bienrong = rong / 10;
                    break;
                case 2:
                    flakeImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.hoa001);
                    bienrong = rong / 12;
                    break;
                case 3:
                    flakeImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.tienvang001);
                    bienrong = rong / 10;
                    break;
                default:
                    break;
            }
            flakeImage = Bitmap.createScaledBitmap(flakeImage, bienrong, bienrong, true);

            // Starts at a random x and one sprite-width above the top so it enters from
            // off-screen, unless a touch overrides the position in the constructor.
            flakes.add(new Snowflake(
                            random.nextFloat() * c.getWidth(),
                            -flakeImage.getWidth(),
                            flakeImage
                    )
            );
            chuyen = 0;
        }
        for (Snowflake sf : flakes) {
            sf.update(wind);
            c.drawBitmap(sf.bitmap, sf.x, sf.y, null);
            // Queues sprites that left either side or passed the bottom limit dai-bienrong*2 this
            // frame.
            if (sf.x > c.getWidth() ||
                    sf.x < -sf.bitmap.getWidth() ||
                    sf.y > dai-bienrong*2
                    ) {
                oobFlakes.add(sf);
            }
        }
        flakes.removeAll(oobFlakes);
        oobFlakes.clear();
        h.postDelayed(r, tocdoroi);
    }
    /**
     * Inner class, so each sprite reads the view's touch state, random source and limits directly.
     */
    class Snowflake {
        // pixel position
        float x, y;
        // horizontal drift per frame
        int bias = 0;

        // less than zero means pick new bias
        int biasTime = 0;

        // true when the next pick should be a random drift, false when it should reset to zero
        boolean interBias = false;

        // image
        public Bitmap bitmap;

        /**
         * While a finger is down the given coordinates are ignored and the raw screen touch point
         * is used instead.
         */
        Snowflake(float _x, float _y, Bitmap _bitmap) {
            if (bienmove == 1) {
                x = xx;
                y = yy;
            } else {
                x = _x;
                y = _y;
            }
            bitmap = _bitmap;
        }

        /**
         * Drift alternates between a random value and zero, each held for 1 to 30 frames, since
         * biasTime starts at 0..29 and a new pick happens only below zero.
         */
        void update(int wind) {

            // see if we should pick a new drift
            if (biasTime < 0) {
                // pick a drift of -1, 0 or 1
                if (interBias) {
                    interBias = false;
                    bias = random.nextInt(3) - 1;
                } else {
                    // else, reset back to 0
                    bias = 0;
                    interBias = true;
                }
                // reset our drift change time
                biasTime = random.nextInt(30);
            }

            // subtract from our bias timer
            biasTime--;
            // apply to x
            x += bias;
            // wrap back to the top past the bottom edge, then fall
             if (y >= dai - bienrong * 2 ) {
                    y = bieny;
            }
            // Fixed fall of 4 px per frame, so the pace depends on the frame delay tocdoroi.
            y = y + 4;

        }
    }
    /**
     * Down and move cut the delay to 1 ms and make every frame spawn at the touch point; up
     * restores the 20 ms delay and 31-frame spawn interval. Returning true keeps move and up
     * events coming after down.
     */
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
            tocdoroi =1;
            thu = -1;
            xx = event.getRawX();
            yy = event.getRawY();
            bienmove =1;
        }
        if (event.getAction() == MotionEvent.ACTION_UP ) {
            tocdoroi=20;
            thu =30;
            bienmove =0;
        }
        return true;
    }
}
