/*
 * Shows a full-screen splash layout without a title bar for three seconds, then opens
 * RTO_MainActivity and finishes itself so Back does not return to the splash.
 */
package com.xml.Interface.DrivingLicenceTest_RTOExam.RTO_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.xml.Interface.DrivingLicenceTest_RTOExam.R;

import unnamed.BaseActivity;

public class RTO_Splash_screen extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rto_activity_splash_screen);
        Log.e("SPLASH", "onCreate: ---1");
        // The Handler posts to the looper of the thread running onCreate, and the delay is 3000
        // ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(RTO_Splash_screen.this, RTO_MainActivity.class);
                startActivity(intent);
                finish();
                Log.e("SPLASH", "onCreate: ---5");
            }
        }, 3000);
    }
}
