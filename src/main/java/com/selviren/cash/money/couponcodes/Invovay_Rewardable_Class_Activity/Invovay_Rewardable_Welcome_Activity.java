/*
 * Welcome screen whose single button replaces it with the login screen, sliding in from the right.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selviren.cash.money.couponcodes.R;

/**
 * First-launch welcome screen. Its only button opens the login screen and closes this one.
 */
public class Invovay_Rewardable_Welcome_Activity extends AppCompatActivity {

    TextView getStartedButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView; with the fullscreen flag it hides both the title bar and
        // the status bar on this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.invovay_rewardable_welcome_activity);

        getStartedButton = (TextView) findViewById(R.id.tv_get_started);
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent with no extras, so login opens in its default state.
                Intent intent = new Intent(Invovay_Rewardable_Welcome_Activity.this, Invovay_Rewardable_Login_Activity.class);
                startActivity(intent);
                // Called straight after startActivity so that the slide animations replace the
                // default transition for this switch.
                overridePendingTransition(R.anim.invovay_rewardable_slide_from_right, R.anim.invovay_rewardable_slide_to_left);
                // Finishing keeps the welcome screen out of the back stack, so Back from login
                // does not return here.
                finish();
            }
        });
    }
}
