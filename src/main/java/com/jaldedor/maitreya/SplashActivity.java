/*
 * Shows a full-screen splash screen with a banner ad and an interstitial ad, and leads to
 * ChildActivity. Taps on the one image button go to doOpenChildActivity, which either opens
 * ChildActivity directly or counts toward showing the interstitial. Each time the activity
 * resumes, a 7-second timer tries to show the interstitial, and pausing cancels that timer. When
 * the interstitial closes, its listener loads a fresh one and starts ChildActivity.
 * mInterstitialAd is created in onCreate, which runs before onResume, so the timer always finds it
 * set.
 */
package com.jaldedor.maitreya;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends Activity {
    private String BatTatLich;
    private int tapCount = 0;
    private int adTapCount = 0;
    private Handler mHandler = new Handler();
    private Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {

            mInterstitialAd.show();

        }

    };
    InterstitialAd mInterstitialAd;

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Example: taps while no interstitial is loaded only raise tapCount. Once one is loaded, the
     * next two taps show the wait text with 2 and then 1, and the third shows the ad. adTapCount
     * is never reset, so each later tap while an ad is loaded shows it again. The 32nd tap overall
     * opens ChildActivity directly, whatever the ad state.
     */
    public void doOpenChildActivity() {
        tapCount++;
        if (tapCount >= 32) {

            Intent i = new Intent(SplashActivity.this, ChildActivity.class);
            startActivity(i);
            return;

        }

        if (mInterstitialAd.isLoaded()) {
            adTapCount++;
            if (adTapCount >= 3) {
                mInterstitialAd.show();
            } else {
                Toast.makeText(getBaseContext(),
                        getString(R.string.wait_text) + " " + (3 - adTapCount),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getBaseContext(),
                    getString(R.string.wait_text),
                    Toast.LENGTH_LONG).show();
        }

    }

    float rong, dai;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Locks the screen to portrait after any configuration change that reaches this method.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private String tam;
    private String[] mangtext;
    private String doc;

    /**
     * Called when the activity is first created.
     * This is where you should do all of your normal static set up to create views, bind data to lists, and so on.
     * This method is passed a Bundle object containing the activity's previous state,
     * if that state was captured. Always followed by onStart().
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ImageButton imageButton = (ImageButton) findViewById(R.id.btnOpenChildActivity1);

        rong = size.x;

        dai = size.y;

        // The scale factors are the raw screen size in pixels, and the position is half of it. On
        // a 1080x1920 screen this gives scales of 1080 and 1920 and puts the button's top-left
        // corner at (540, 960).
        imageButton.setScaleX(rong);
        imageButton.setScaleY(dai);
        imageButton.setX(rong / 2);
        imageButton.setY(dai / 2);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOpenChildActivity();
            }
        });
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        requestNewInterstitial();
        // Closing the ad loads the next interstitial first, so a later tap or timer can show it,
        // and then opens ChildActivity.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                Intent intent = new Intent(SplashActivity.this, ChildActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Called when activity start-up is complete (after onStart() and onRestoreInstanceState() have been called).
     * The onResume() method is the opposite of onPause(). Always followed by onPause().
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume posts a fresh 7000 ms delay, so the countdown restarts after each return to
        // this screen.
        mHandler.postDelayed(mUpdateTimeTask, 1000 * 7);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending task here keeps the ad from being shown while the activity is not
        // in the foreground.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

}
