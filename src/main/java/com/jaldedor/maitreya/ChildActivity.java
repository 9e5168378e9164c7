/*
 * Shows an Android screen whose buttons go back, open the developer's store page, share the app
 * link, start live wallpaper setup, or open the ChuongMo and LichViet screens. The last three
 * actions are gated behind an interstitial ad: their handlers store a choice code in chon and call
 * showAd. The AdListener registered in onCreate reads chon when the ad closes, loads a fresh ad
 * and starts the matching action. If no ad is loaded yet, only a toast appears, so these actions
 * run only after an ad has been shown and dismissed. onCreate also loads a banner ad, and it shows
 * the calendar button only when an integer string resource equals 84.
 */
package com.jaldedor.maitreya;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ChildActivity extends Activity {
    private Button NutLich;
    /**
     * Choice code read by onAdClosed: 1 starts wallpaper setup, 7 opens ChuongMo and 8 opens
     * LichViet. Its initial 0 falls to the default branch, which does nothing.
     */
    private int chon;
    private String BatTatLich;
    /**
     * Assigned in onCreate, so showAd and requestNewInterstitial can only work after onCreate has
     * run.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Called once in onCreate and again after every close, because a shown interstitial must load
     * a new request before it can be shown again.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    public void doBackActivity() {
        finish();
    }

    public void openWebURL(){
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper") );
        startActivity( browse );
    }

    /**
     * chon is set after show() returns, which is still before the user can close the ad, so
     * onAdClosed reads 1. If no ad was loaded, chon still becomes 1 and is acted on whenever the
     * next ad closes, unless another gated button overwrites it first.
     */
    public void gotoSetWallpaper(){
        showAd();
        chon =1;
    }
    /**
     * Shares the store link at once with no ad, building the same intent as case 4 of onAdClosed.
     */
    public void ChiaSe(){
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=com.example.livewallpaper";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.wallpaper_description));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.shareapps)));

    }

    public void ChuongMoOpen(){
        showAd();
        chon =7;
     }


    public void gotoLich(){
        showAd();
        chon =8;
     }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * When the ad is not ready, nothing is queued: the user must tap again after loading finishes.
     */
    public void showAd(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(getBaseContext(), getString(R.string.wait_text), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Re-requests portrait after each configuration change that reaches this method.
     */
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child);
        Button btnhome= (Button) findViewById(R.id.btnBackActivity);
        btnhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBackActivity();
            }
        });
        Button btnSet= (Button) findViewById(R.id.setButton);
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSetWallpaper();
            }
        });
        Button btnDeveloper= (Button) findViewById(R.id.btnJaldedor);
        btnDeveloper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebURL();
            }
        });
        Button btnshare= (Button) findViewById(R.id.btnShare);
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChiaSe();
            }
        });
        Button btnChuongMo= (Button) findViewById(R.id.btnMoChuong);
        btnChuongMo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChuongMoOpen();
            }
        });

        // Kept in a field, unlike the other buttons, so its visibility can be set after the
        // resource check below.
        NutLich= (Button) findViewById(R.id.btnCalendar);
        NutLich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLich();
            }
        });
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        BatTatLich = getString(R.string.ma_vung_qt);
        // parseInt throws NumberFormatException if the resource is not integer text. For example,
        // "84" makes the button VISIBLE, while "85" makes it GONE, which removes it from the
        // layout instead of only hiding it.
        if (Integer.parseInt(BatTatLich)==84 ){
            NutLich.setVisibility(View.VISIBLE);
        }  else {
            NutLich.setVisibility(View.GONE);
        };

        // The interstitial is created after all click listeners are wired, so a tap before loading
        // completes gets the wait toast.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload first so that an ad can be ready for the next gated tap, whichever branch
                // runs below.
                requestNewInterstitial();
                switch (chon) {
                    case 1:
                        final Intent intent = new Intent();
                        // ICE_CREAM_SANDWICH_MR1 is API 15, so API 16 and above go straight to the
                        // preview of this app's LiveWallpaperService. Older versions get the
                        // generic live wallpaper chooser, plus a toast telling the user to pick
                        // it.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                        {
                            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            // The package and canonical class name of LiveWallpaperService
                            // together form the ComponentName that the wallpaper preview expects.
                            final String packageName = LiveWallpaperService.class.getPackage().getName();
                            final String className = LiveWallpaperService.class.getCanonicalName();
                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    new ComponentName(packageName, className));
                        }
                        else // older devices
                        {
                            Toast.makeText(getBaseContext(), getString(R.string.message_choose), Toast.LENGTH_LONG).show();
                            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        }
                        startActivityForResult(intent, 0);
                        break;
                    case 2:
                        startActivity(new Intent(ChildActivity.this, ChildActivity.class));
                        break;
                    case 3:
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper" ));
                        startActivity( browse );
                        break;
                    case 4:
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=com.example.livewallpaper";
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.wallpaper_description));
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, getString(R.string.shareapps)));
                        break;
                    // Closes this screen, the same as the back button and onBackPressed.
                    case 6: finish();
                        break;
                    case 7:
                        startActivity(new Intent(ChildActivity.this, ChuongMo.class));
                        break;
                    case 8:
                        startActivity(new Intent(ChildActivity.this, LichViet.class));
                        break;
                    default:
                        break;
                }

            }
        });
    }
}
