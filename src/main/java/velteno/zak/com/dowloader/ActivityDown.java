/*
 * Simulates a download. onCreate wires up the views, loads a banner and an interstitial ad, then
 * starts a background thread that raises a shared counter from 0 to 100 with random pauses. Each
 * value is posted to the UI thread through a Handler. At 100 the thread also reveals a restart
 * button and a not-supported message; the button opens a new copy of this activity and shows the
 * interstitial if it has loaded.
 */
package velteno.zak.com.dowloader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class ActivityDown extends AppCompatActivity {
    private static String LOG_TAG = "EXAMPLE";
    private Handler mHandler = new Handler();
    private ProgressBar progBar;
    private TextView text, msj;
    /**
     * Shared counter: the worker thread advances it, and the posted UI runnables read it when they
     * run, not when they were posted.
     */
    private int mProgStatus = 0;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    Button restartButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        progBar =  findViewById(R.id.progressBar);
        text =findViewById(R.id.textView2);
        msj =findViewById(R.id.textView4);
        restartButton=findViewById(R.id.button3);
        // Kept hidden until the worker thread reaches 100.
        restartButton.setVisibility(View.INVISIBLE);
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityDown.this,ActivityDown.class);
                startActivity(intent);
                // The new activity starts first; if the interstitial has not finished loading, no
                // ad is shown.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }});

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Loaded only once here, so a click only shows it if loading finished beforehand.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ID_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

simulateDownload();
    }



    /**
     * A new Random each call; returns 0 to 399 inclusive.
     */
    public int ran(){
        Random rand = new Random();
        return rand.nextInt(400);

        }

public  void simulateDownload() {

    Random rand = new Random();
    rand.nextInt(9);

    rand.nextInt(40);


    // Start long running operation in a background thread
   new Thread(new Runnable() {

        @Override
        public void run() {
            // Starting from 0 with steps of one, the loop runs exactly 100 times.
            while (mProgStatus < 100 ) {

                mProgStatus = mProgStatus+1 ;


                // Queued before this step's progress update, so on the main thread the message
                // appears just before the bar shows 100%.
                if(mProgStatus== 100){
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            restartButton.setVisibility(View.VISIBLE);
                            msj.setText("\nthis video is not supported  \n to download");

                        }});
                }

                    // Update the progress bar
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        progBar.setProgress(mProgStatus);
                           text.setText(mProgStatus + "%");

                    }
                });
                // With 100 steps of 90 to 489 ms each, the whole run takes about 9 to 49 seconds.
                try {
                    // Sleep for a random 90 to 489 milliseconds
                    //  Just to display the progress slowly
                    Thread.sleep((ran()+90));



                } catch (InterruptedException e) {
                    // An interrupt is only logged, so the loop carries on.
                    e.printStackTrace();
                }
            }
        }
    }).start();
}
    }
