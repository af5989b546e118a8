/*
 * Shows a full-screen invite screen whose button opens the system share chooser with a fixed
 * invitation message, and hosts a banner ad view built in code. The adView field is created in
 * onCreate and then used by onPause, onResume and onDestroy. Each of those checks it for null
 * first, so a lifecycle call made before the banner exists is skipped instead of throwing.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.selviren.cash.money.couponcodes.R;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdsHelper;
import unnamed.AppConstants;

public class Invovay_Rewardable_Invite_Friends extends AppCompatActivity {

    AdView adView;
    Context context;

    TextView inviteCodeText;
    TextView inviteFriendsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; once content is set, the
        // framework rejects the request with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.invovay_rewardable_invite_friends);

        AdsHelper.prepareAds();
        AdsHelper.showAds(this);

        context = this;


        inviteCodeText = (TextView) findViewById(R.id.tv_invite_code);
        inviteFriendsButton = (TextView) findViewById(R.id.tv_invite_friends);

        // Each click builds a fresh ACTION_SEND intent, so nothing carries over between shares.
        inviteFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link starts with two newlines, so it appends to the message as its own
                // paragraph below the text.
                String link = "\n\nhttp://invite.example/app";
                String message = getResources().getString(R.string.app_name) + "\nEnter this Invitation Code \"20QBL5C5\"  Our Best Online Earn Cash Money App for Android. Install application within using this code get 300 Bonus Coins.\n" +
                        "Get it here:-";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The app name resource supplies the subject and the chooser title, so renaming
                // the app changes both.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, message + link);
                // Wrapping the intent in a chooser makes the user pick a target app each time
                // instead of reusing a remembered default.
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name)));
            }
        });


        // The adMobView container must be a RelativeLayout in this layout, or the cast throws at
        // startup.
        RelativeLayout mainView = (RelativeLayout) findViewById(R.id.adMobView);
        // The banner uses the activity as its context and is attached to the container after the
        // share button is wired.
        adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConstants.rewardedAdUnitId);
        mainView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.a(adRequest);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPause() {
        // Null check guards against onCreate having stopped before the banner was assigned.
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.c();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }


}
