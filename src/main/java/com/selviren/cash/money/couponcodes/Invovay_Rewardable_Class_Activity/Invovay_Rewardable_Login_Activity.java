/*
 * Collects an email address on a full-screen screen and treats a pattern-valid address as a
 * successful sign-in. On success it stores a login flag and the trimmed address through
 * CommonUtils, opens the main activity with a slide transition and finishes itself. Empty or
 * malformed input only produces a toast and leaves the screen open. The only check made is the
 * platform email pattern.
 */
package com.selviren.cash.money.couponcodes.Invovay_Rewardable_Class_Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selviren.cash.money.couponcodes.Invovay_Rewardable_Constant_Data.Invovay_Rewardable_textview;
import com.selviren.cash.money.couponcodes.R;

import unnamed.AdsHelper;
import unnamed.AppConstants;
import unnamed.CommonUtils;
import unnamed.StatusToast;
import unnamed.ToastHelper;

public class Invovay_Rewardable_Login_Activity extends AppCompatActivity {

    Context context;
    EditText emailInput;
    TextView signInButton;

    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.invovay_rewardable_login_activity);

        context = this;
        AdsHelper.prepareAds();
        AdsHelper.showAds(this);
        // The font is looked up by asset file name; if the asset is missing, createFromAsset
        // throws while the screen is being created.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "gomarice_gogono_cocoa_mochi.ttf");
        // Both headings must be Invovay_Rewardable_textview in the layout, or the cast fails; each
        // gets the same black bevel stroke.
        Invovay_Rewardable_textview textview1 = (Invovay_Rewardable_textview) findViewById(R.id.tv_login_text1);
        textview1.setStroke(5, Color.parseColor("#000000"), Paint.Join.BEVEL, 2);
        Invovay_Rewardable_textview textview2 = (Invovay_Rewardable_textview) findViewById(R.id.tv_login_text2);
        textview2.setStroke(5, Color.parseColor("#000000"), Paint.Join.BEVEL, 2);

        emailInput = (EditText) findViewById(R.id.et_email);
        emailInput.setTypeface(typeFace);

        signInButton = (TextView) findViewById(R.id.tv_sign_in);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of spaces is caught here and gets its own message, separate from
                // the malformed-address one.
                if (emailInput.getText().toString().trim().equalsIgnoreCase("")) {
                    ToastHelper.showToast((Invovay_Rewardable_Login_Activity) context, "Please Enter Email Address");
                } else {
                    if (isValidEmail(emailInput.getText().toString().trim())) {
                        // The flag "1" and the email are saved before the main activity starts, so
                        // both are already stored when it opens.
                        CommonUtils.saveString(Invovay_Rewardable_Login_Activity.this, AppConstants.loginKey, "1");
                        CommonUtils.saveString(Invovay_Rewardable_Login_Activity.this, AppConstants.emailKey, emailInput.getText().toString().trim());
                        Intent goToMain = new Intent(Invovay_Rewardable_Login_Activity.this, Invovay_Rewardable_MainActivity.class);
                        startActivity(goToMain);
                        StatusToast.makeText((Invovay_Rewardable_Login_Activity) context, "Login Successfully", StatusToast.SUCCESS, 1).show();
                        overridePendingTransition(R.anim.invovay_rewardable_slide_from_right, R.anim.invovay_rewardable_slide_to_left);
                        // Finishing removes the login screen from the back stack, so Back from the
                        // main screen does not return here.
                        finish();
                    } else {
                        ToastHelper.showToast((Invovay_Rewardable_Login_Activity) context, "Please Enter Valid Email Address");
                    }
                }
            }
        });
    }
}
