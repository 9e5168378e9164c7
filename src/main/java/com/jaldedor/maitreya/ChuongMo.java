/*
 * Shows a full-screen screen with two side-by-side image buttons in the lower half, each playing
 * its own sound clip, plus a banner ad and a preloaded interstitial ad. At most one MediaPlayer is
 * held at a time: dung releases the current player before a new clip starts and when the activity
 * is destroyed. Closing the interstitial requests a new one and ends the activity.
 */
package com.jaldedor.maitreya;

import android.app.Activity;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ChuongMo extends Activity {
    private int rong;
    private int dai;
    private int tdxc;
    private int tdxm;
    private int tdy;
    InterstitialAd mInterstitialAd;
    private  MediaPlayer myMediaPlayer;
    private LinearLayout lChuong,lMo;

    /**
     * Builds a request for the test device and starts loading the interstitial; called again after
     * each close so a fresh ad is ready.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // finish leads to onDestroy, which releases any playing clip.
        finish();
    }

    /**
     * Stops and releases the previous clip first, so taps never leave two players alive or drop a
     * reference to one still playing.
     */
    public void doChuong() {
        dung();
        myMediaPlayer = MediaPlayer.create(this, R.raw.chuong);
            myMediaPlayer.start();
    }

    public void doMo() {
        dung();
        myMediaPlayer = MediaPlayer.create(this, R.raw.mo);
        myMediaPlayer.start();
    }

    public void dung(){
        if (myMediaPlayer != null) {
            myMediaPlayer.release();
            myMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        dung();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title and fullscreen must be set before setContentView, or requesting the window feature
        // fails.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mochuong);
        Display display = getWindowManager().getDefaultDisplay();
        Point thongso = new Point();
        display.getSize(thongso);
        rong=thongso.x / 2;
        // Buttons are half the screen wide with a 200:170 shape; e.g. width 1080 gives rong 540
        // and dai 459.
        dai =rong * 170 / 200;
        // Because rong equals half the width this offset is 0, so the first button sits at x 0 and
        // the second at half the width, e.g. 540, both with their top at mid-height.
        tdxc = ((thongso.x / 2) - rong) / 2;
        tdxm = thongso.x / 2 + tdxc;
        tdy = thongso.y / 2;
        ImageButton btnChuong= (ImageButton) findViewById(R.id.ibtnChuong);
        btnChuong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 doChuong();
            }
        });
        // The existing params are changed and set back so the new size is applied.
        ViewGroup.LayoutParams layoutParams = btnChuong.getLayoutParams();
        layoutParams.height = dai;
        layoutParams.width = rong;
        btnChuong.setLayoutParams(layoutParams);
        btnChuong.setX(tdxc);
        btnChuong.setY(tdy);
        ImageButton btnMo= (ImageButton) findViewById(R.id.ibtnMo);
        btnMo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 doMo();
            }
        });
        ViewGroup.LayoutParams layoutParams2 = btnMo.getLayoutParams();
        layoutParams2.height = dai;
        layoutParams2.width = rong;
        btnMo.setLayoutParams(layoutParams2);
        btnMo.setX(tdxm) ;
        btnMo.setY(tdy);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        requestNewInterstitial();
        // After the user closes the interstitial a new one is loaded and the activity finishes.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                finish();
            }
        });
    }

}
