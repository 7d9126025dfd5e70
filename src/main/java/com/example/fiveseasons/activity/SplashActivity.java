/*
 * Shows the splash layout for three seconds, then starts MainActivity and finishes itself. When it
 * is launched by bringing an existing task to the front, it finishes at once instead. The timer is
 * kept in a field so onDestroy can cancel it, which stops MainActivity from being opened after the
 * splash has already been destroyed.
 */
package com.example.fiveseasons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.example.fiveseasons.R;
import com.example.fiveseasons.base.AppActivity;

public class SplashActivity extends AppActivity {

    private CountDownTimer tiemr;
     @Override
    protected  void onDestroy(){
         super.onDestroy();
         // Null when init finished early and no timer was created.
         if(tiemr!=null){
             tiemr.cancel() ;
         }
     }
    @Override
    protected int getContentView() {

        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // An existing task was brought to the front; don't show the splash again
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        goMainActivity();
    }


    private void goMainActivity() {
        // Runs 3000 ms in total with 200 ms ticks; onTick is empty, so only onFinish has an
        // effect.
        tiemr = new CountDownTimer(3000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {

                goActivity(MainActivity.class);
                // Finishing after the start removes the splash from the back stack, so back from
                // MainActivity does not return here.
                finish();
            }
        }.start();
    }
}
